/*
 * Keeps the shared Wi-Fi game link state and wraps game events into JSON envelopes carrying
 * eventName, eventCode, eventFromServer and, when given, eventData. The isServer flag picks the
 * path: on the host, seatList holds one handler per client, numbered by ResetSeatsToAllClient, and
 * the broadcast, relay and per-seat methods write to them; on a client, sendToHost writes through
 * HomeScreen_new.connectThread. Host-only methods return at once on a client and client-only ones
 * return on the host, so the flag must be set before sending. One instance is shared through
 * getInstance.
 */
package connection;

import LorriNix.globalHelpers.WifiManagerBaseClass;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import app.network.ListenerHandler;
import client.connection.ClientConnectionDataModel;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import utility.GamePreferences;
import transport.ClientConnectThread;
import transport.EventType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameConnection {
    private static final String TAG = "GameConnection";
    /**
     * Created on the first getInstance call and shared from then on.
     */
    public static GameConnection instance;
    /**
     * Starts false in reset; the send guards read this flag on the shared instance.
     */
    public boolean isServer = false;

    /**
     * Host side: the list position of each handler fixes its seat number once
     * ResetSeatsToAllClient has run.
     */
    public ArrayList<ListenerHandler> seatList = new ArrayList<>();

    public ArrayList<ClientConnectionDataModel> clients;

    public ListenerHandler sendReceiveClientToServer;

    /**
     * When set (by the game screen), received messages go to this handler; otherwise they are
     * broadcast locally for the lobby.
     */
    public static Handler activeListener;

    /**
     * Calls reset so both lists start empty and the connection starts in client mode.
     */
    public GameConnection() {
        clients = new ArrayList<>();
        reset();
    }


    public static GameConnection getInstance() {
        if (instance == null) {
            instance = new GameConnection();
        }
        return instance;
    }

    /**
     * Returns true when the Wi-Fi radio is on or WifiManagerBaseClass reports a hotspot; it
     * returns false with no application context or when any step throws.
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
     * Drops all seats and clients and returns to client mode; activeListener and
     * sendReceiveClientToServer are left as they are.
     */
    public void reset() {
        seatList.clear();
        seatList = new ArrayList<>();

        clients = new ArrayList<>();
        isServer = false;
    }

    /**
     * The host drops its client-to-host handler, while a client drops its seat list, since each
     * side uses only the other one.
     */
    public void OnChangeData() {
        if (isServer) {
            sendReceiveClientToServer = null;
        } else {
            seatList = new ArrayList<>();
        }
    }

    /**
     * Numbers the links 1..n by list position: with three links, they get 1, 2 and 3, which is the
     * numbering sendToSeat and relayFromSeat match against.
     */
    public void ResetSeatsToAllClient() {
        if (seatList != null) {
            for (int i = 0; i < seatList.size(); i++) {
                if (seatList.get(i) != null)
                    seatList.get(i).setUserIndex((i + 1));
            }
        }
        Log.d(TAG, "ResetSeatsToAllClient: seatList=>" + (seatList != null ? (seatList.size() + "=>" + seatList.toString()) : "NULL"));
        Log.d(TAG, "ResetSeatsToAllClient: clients=>" + (clients != null ? (clients.size() + "=>" + clients.toString()) : "NULL"));
    }

    /**
     * Sends to every client on the host or to the host on a client; any failure is printed and not
     * passed on.
     */
    public void dispatch(EventType event, JSONObject jsonObjectToPass) {
        try {
            if (isServer) {
                broadcast(event, jsonObjectToPass);
            } else {
                sendToHost(event, jsonObjectToPass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes -1 as the excluded seat, a number ResetSeatsToAllClient never assigns, so every
     * numbered link receives the event.
     */
    public void broadcast(EventType event, JSONObject jsonObjectToPass) throws JSONException {
        relayFromSeat(event, jsonObjectToPass, -1);
    }

    /**
     * Host only; the data goes into eventData even when it is null.
     */
    public void sendToSeat(EventType event, JSONObject dataJsonToSend, int clientSeat) throws JSONException {
        if (!GameConnection.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToGivenClient() called with: event = [" + event.toString() + "], dataObject = [" + (dataJsonToSend == null ? "EMPTY" : dataJsonToSend.toString()) + "], clientSeat = [" + clientSeat + "]");
        //clientSeat is a 1-based seat index, as set by ResetSeatsToAllClient
        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventData", dataJsonToSend);
        eventJson.put("eventFromServer", true);

        Log.d(TAG, "SendDataToGivenClient: seatList : " + seatList.toString());

        // Every link whose index equals clientSeat gets the message; if none match, nothing is
        // sent.
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUserIndex() == clientSeat) {
                seatList.get(i).write(eventJson.toString());
            }
        }
    }

    /**
     * Client only; tags the envelope with this device's seat number so the host can tell the
     * sender.
     */
    public void sendToHost(EventType event, JSONObject dataJson) throws JSONException {
        if (GameConnection.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToServer() called with: event = [" + event.toString() + "], dataJson = [" + (dataJson == null ? "EMPTY" : dataJson.toString()) + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", false);
        eventJson.put("eventFromSeat", PlayingWifiMultiPlayerActivity.MySeatIndexInServer);
        // With no data the envelope carries no eventData key at all.
        if (dataJson != null) {
            eventJson.put("eventData", dataJson);
        }

        ClientConnectThread clientClass = HomeScreen_new.connectThread;
        // If no client thread exists yet, the event is dropped without an error.
        if (clientClass != null) {
            clientClass.write(eventJson.toString());
        }
    }

    /**
     * Host only; tells each link its seat number in eventData as {"ServerSeat": n}.
     */
    public void sendEventOnly(EventType event) throws JSONException {
        if (!GameConnection.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendSeatIndexToAllClient() called with: event = [" + event.toString() + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", true);

        Log.d(TAG, "SendSeatIndexToAllClient: seatList : " + seatList.toString());
        // When more than two links exist, only the first two are sent a number (1 and 2);
        // otherwise each link gets its position plus one.
        if (seatList.size() > 2) {
            for (int i = 0; i < 2; i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ServerSeat", (i + 1));
                // The same envelope is reused, but eventData is replaced and the string is taken
                // before each write, so each link gets its own number.
                eventJson.put("eventData", jsonObject);
                seatList.get(i).write(eventJson.toString());
            }
        } else {
            for (int i = 0; i < seatList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ServerSeat", (i + 1));
                eventJson.put("eventData", jsonObject);
                seatList.get(i).write(eventJson.toString());
            }
        }
    }

    /**
     * Client only and returns null on the host; builds the join envelope with the player's id,
     * name, chip count and avatar, and returns it as a string without sending it.
     */
    public String sendClientJoinDataToServer(Context context, EventType event) throws JSONException {
        if (GameConnection.getInstance().isServer) {
            return null;
        }
        Log.d(TAG, "sendClientJoinDataToServer() called with: events = [" + event.toString() + "]");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uniqueID", GamePreferences.getUniqueId());
        jsonObject.put("Username", GamePreferences.getUserName());
        jsonObject.put("UserChips", GamePreferences.getChips());
        jsonObject.put("Userimg", GamePreferences.getInstance().getAvatarImage());

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", false);
        eventJson.put("eventData", jsonObject);
        return (eventJson.toString());
    }


    /**
     * Sends a JSON array to every numbered link by excluding seat -1.
     */
    public void broadcastAllUsers(EventType event, JSONArray jsonArrayToPass) throws JSONException {
        SendDataToAllClient(event, jsonArrayToPass, -1);
    }

    /**
     * Host only; skips the link whose index equals SeatToRemove, for example passing 2 sends to
     * seats 1 and 3 and not back to seat 2.
     */
    public void relayFromSeat(EventType event, JSONObject jsonObjectToPass, int SeatToRemove) throws JSONException {
        if (!GameConnection.getInstance().isServer) {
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

        Log.d(TAG, "SendDataToAllClient: seatList : " + seatList.toString());
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUserIndex() != SeatToRemove) {
                seatList.get(i).write(eventJson.toString());
            }
        }
    }

    /**
     * Same as relayFromSeat but with an array payload; a null or empty array leaves eventData out
     * of the envelope.
     */
    public void SendDataToAllClient(EventType event, JSONArray jsonArrayToPass, int SeatToRemove) throws JSONException {
        if (!GameConnection.getInstance().isServer) {
            return;
        }
        Log.d(TAG, "SendDataToAllClient() called with: event = [" + event.toString() + "], jsonObjectToPass = [" + (jsonArrayToPass == null ? "EMPTY" : jsonArrayToPass.toString()) + "], SeatToRemove = [" + SeatToRemove + "]");

        JSONObject eventJson = new JSONObject();
        eventJson.put("eventName", event.getEventName());
        eventJson.put("eventCode", event.getEventCode());
        eventJson.put("eventFromServer", true);
        if (jsonArrayToPass != null && jsonArrayToPass.length() != 0) {
            eventJson.put("eventData", jsonArrayToPass);
        }

        Log.d(TAG, "SendDataToAllClient: seatList : " + seatList.toString());
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUserIndex() != SeatToRemove) {
                seatList.get(i).write(eventJson.toString());
            }
        }
    }

    /**
     * Pushes out whatever the host's links still hold in their writers.
     */
    public void flushPending() {
        // Walks the links in seat order, calling flush on each.
        for (int i = 0; i < seatList.size(); i++) {
            seatList.get(i).flush();
        }
    }
}
