package LorriNix.DataHelpers;

import LorriNix.ClientClass;
import LorriNix.Models.ClientConnectionDataModel;
import LorriNix.MyDataTransferEvents;
import LorriNix.SendReceive;
import LorriNix.globalHelpers.WifiManagerBaseClass;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.utility.GamePreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state for one Wi-Fi multiplayer session: whether this device hosts, the host's per-client
 * links, and the client's link to the host. Every send method checks isServer first, so a call
 * made in the wrong role does nothing.
 */
public class ConnectionData {
    private static final String TAG = "ConnectionData";
    public static ConnectionData instance;
    public boolean isServer = false;

    public ArrayList<SendReceive> ClientList = new ArrayList<>();

    public ArrayList<ClientConnectionDataModel> allConnectedUserList;

    public SendReceive sendReceiveClientToServer;

    public ConnectionData() {
        allConnectedUserList = new ArrayList<>();
        ClearAllData();
    }


    /**
     * Creates the shared instance on the first call; later calls return that same object until the
     * field is replaced.
     */
    public static ConnectionData getInstance() {
        if (instance == null) {
            instance = new ConnectionData();
        }
        return instance;
    }

    /**
     * Returns true when Wi-Fi is on or the device is running a hotspot. Any exception, or a
     * missing application context, yields false.
     */
    public static boolean isInternetServiceEnabled(Context context) {
        boolean ret = false;
        try {

            if (context.getApplicationContext() != null) {
                WifiManager wifi = (WifiManager) context
                        .getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                if ((wifi != null && wifi
                        .isWifiEnabled()) || WifiManagerBaseClass
                        .isHotspotEnabled(context.getApplicationContext())) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * clear() empties the old list for anyone still holding a reference before the field gets a
     * fresh list. The role also resets to client.
     */
    public void ClearAllData() {
        ClientList.clear();
        ClientList = new ArrayList<>();

        allConnectedUserList = new ArrayList<>();
        isServer = false;
    }

    /**
     * Drops only the link the current role never uses: a host keeps its client list, and a client
     * keeps its server link.
     */
    public void OnChangeData() {
        if (isServer) {
            sendReceiveClientToServer = null;
        } else {
            ClientList = new ArrayList<>();
        }
    }

    /**
     * Seats follow list order and start at 1. A null entry is skipped but still uses up its
     * number, so [A, null, B] gives A seat 1 and B seat 3.
     */
    public void ResetSeatsToAllClient() {
        if (ClientList != null) {
            for (int i = 0; i < ClientList.size(); i++) {
                if (ClientList.get(i) != null)
                    ClientList.get(i).setUserIndex((i + 1));
            }
        }
        Log.d(TAG, "ResetSeatsToAllClient: ClientList=>" + (ClientList != null ? (ClientList.size() + "=>" + ClientList.toString()) : "NULL"));
        Log.d(TAG, "ResetSeatsToAllClient: allConnectedUserList=>" + (allConnectedUserList != null ? (allConnectedUserList.size() + "=>" + allConnectedUserList.toString()) : "NULL"));
    }

    /**
     * Routes the message by role. Any failure while building or writing is printed and swallowed,
     * so the caller never sees it.
     */
    public void SendData(MyDataTransferEvents event, JSONObject jsonObjectToPass) {
        try {
            if (isServer) {
                SendDataToAllClient(event, jsonObjectToPass);
            } else {
                SendDataToServer(event, jsonObjectToPass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SendDataToAllClient(MyDataTransferEvents event, JSONObject jsonObjectToPass) throws JSONException {
        SendDataToAllClient(event, jsonObjectToPass, -1);
    }

    /**
     * If no client matches clientSeat, nothing is sent. If several clients match, each one
     * receives the message.
     */
    public void SendDataToGivenClient(MyDataTransferEvents event, JSONObject dataJsonToSend, int clientSeat) throws JSONException {
        if (!ConnectionData.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToGivenClient() called with: event = [" + event.toString() + "], dataObject = [" + (dataJsonToSend == null ? "EMPTY" : dataJsonToSend.toString()) + "], clientSeat = [" + clientSeat + "]");
        //clientSeat is a 1-based seat index, as set by ResetSeatsToAllClient
        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        // A null value leaves eventData out instead of storing a null.
        eventJson.put("eventData", dataJsonToSend);
        eventJson.put("eventFromServer", true);

        Log.d(TAG, "SendDataToGivenClient: ClientList : " + ClientList.toString());

        for (int i = 0; i < ClientList.size(); i++) {
            if (ClientList.get(i).getUserIndex() == clientSeat) {
                ClientList.get(i).write(eventJson.toString());
            }
        }
    }

    public void SendDataToServer(MyDataTransferEvents event, JSONObject dataJson) throws JSONException {
        if (ConnectionData.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToServer() called with: event = [" + event.toString() + "], dataJson = [" + (dataJson == null ? "EMPTY" : dataJson.toString()) + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", false);
        // Tags the message with this client's seat as recorded in PlayingWifiMultiPlayerActivity.
        eventJson.put("eventFromSeat", PlayingWifiMultiPlayerActivity.MySeatIndexInServer);
        if (dataJson != null) {
            eventJson.put("eventData", dataJson);
        }

        ClientClass clientClass = HomeScreen_new.clientClass;
        // Without a client connection the message is dropped silently.
        if (clientClass != null) {
            clientClass.write(eventJson.toString());
        }
    }

    public void SendSeatIndexToAllClient(MyDataTransferEvents event) throws JSONException {
        if (!ConnectionData.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendSeatIndexToAllClient() called with: event = [" + event.toString() + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", true);

        Log.d(TAG, "SendSeatIndexToAllClient: ClientList : " + ClientList.toString());
        // With more than two clients, only the first two get a seat, numbered 1 and 2. Otherwise
        // each client gets its list position plus one. eventJson is reused, and each write
        // serializes it before eventData is replaced.
        if (ClientList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ServerSeat", (i + 1));
                eventJson.put("eventData", jsonObject);
                ClientList.get(i).write(eventJson.toString());
            }
        } else {
            for (int i = 0; i < ClientList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ServerSeat", (i + 1));
                eventJson.put("eventData", jsonObject);
                ClientList.get(i).write(eventJson.toString());
            }
        }
    }

    /**
     * Only builds the join message string from stored profile data; the caller sends it. Returns
     * null on the host.
     */
    public String sendClientJoinDataToServer(Context context, MyDataTransferEvents event) throws JSONException {
        if (ConnectionData.getInstance().isServer) {
            return null;
        }
        Log.d(TAG, "sendClientJoinDataToServer() called with: events = [" + event.toString() + "]");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uniqueID", GamePreferences.getUniqId());
        jsonObject.put("Username", GamePreferences.getUserName());
        jsonObject.put("UserChips", GamePreferences.getChips());
        jsonObject.put("Userimg", GamePreferences.getInstance().getUserAvatar());

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", false);
        eventJson.put("eventData", jsonObject);
        return (eventJson.toString());
    }


    public void SendDataToAllClient(MyDataTransferEvents event, JSONArray jsonArrayToPass) throws JSONException {
        SendDataToAllClient(event, jsonArrayToPass, -1);
    }

    /**
     * SeatToRemove skips the client with that seat. The -1 passed by the shorter overloads matches
     * no seat assigned by ResetSeatsToAllClient, so every client receives the message.
     */
    public void SendDataToAllClient(MyDataTransferEvents event, JSONObject jsonObjectToPass, int SeatToRemove) throws JSONException {
        if (!ConnectionData.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToAllClient() called with: event = [" + event.toString() + "], jsonObjectToPass = [" + (jsonObjectToPass == null ? "EMPTY" : jsonObjectToPass.toString()) + "], SeatToRemove = [" + SeatToRemove + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", true);
        if (jsonObjectToPass != null) {
            eventJson.put("eventData", jsonObjectToPass);
        }

        Log.d(TAG, "SendDataToAllClient: ClientList : " + ClientList.toString());
        for (int i = 0; i < ClientList.size(); i++) {
            if (ClientList.get(i).getUserIndex() != SeatToRemove) {
                ClientList.get(i).write(eventJson.toString());
            }
        }
    }

    public void SendDataToAllClient(MyDataTransferEvents event, JSONArray jsonArrayToPass, int SeatToRemove) throws JSONException {
        if (!ConnectionData.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToAllClient() called with: event = [" + event.toString() + "], jsonObjectToPass = [" + (jsonArrayToPass == null ? "EMPTY" : jsonArrayToPass.toString()) + "], SeatToRemove = [" + SeatToRemove + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", true);
        // An empty array is treated like null, and eventData is left out.
        if (jsonArrayToPass != null && jsonArrayToPass.length() != 0) {
            eventJson.put("eventData", jsonArrayToPass);
        }

        Log.d(TAG, "SendDataToAllClient: ClientList : " + ClientList.toString());
        for (int i = 0; i < ClientList.size(); i++) {
            if (ClientList.get(i).getUserIndex() != SeatToRemove) {
                ClientList.get(i).write(eventJson.toString());
            }
        }
    }


}
