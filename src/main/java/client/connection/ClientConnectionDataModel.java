/*
 * Holds one client's seat, id, user name, coin count, note string and robot flag, and converts it
 * to and from org.json objects. toJson writes six fields under JsonKeys names, and the private
 * fromJson reads the same keys back through the setters. toJsonArray and fromJsonArray map whole
 * lists through these two methods and log the lists when GameHelper.debug is on. fromJson calls
 * setRobot after setCoins, so a record with the robot flag true comes back with zero coins
 * whatever coin value the JSON held.
 */
package client.connection;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;

public class ClientConnectionDataModel implements Serializable
{

    private int Seat;
    private String userName;
    private String clientId;
    private boolean isRobot;
    private long uCoins;
    private String note;

    public ClientConnectionDataModel()
    {

    }

    /**
     * Assigns the robot flag directly rather than through setRobot, so a robot keeps the coin
     * count passed here.
     */
    public void setAll(String clientId, int seatNum, String playerName, long playerCoins, String Note, boolean isRobot)
    {
        this.clientId = clientId;
        this.Seat = seatNum;
        this.userName = playerName;
        this.uCoins = playerCoins;
        this.note = Note;
        this.isRobot = isRobot;
    }

    /**
     * org.json drops a key whose value is null, so a null clientId, userName or note leaves that
     * key out, and fromJson then rejects the record.
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();

        try
        {
            json.put(JsonKeys.SEAT, Seat);
            json.put(JsonKeys.CLIENT_ID, clientId);
            json.put(JsonKeys.USER_NAME, userName);
            json.put(JsonKeys.COINS, uCoins);
            json.put(JsonKeys.NOTE, note);
            json.put(JsonKeys.IS_ROBOT, isRobot);
        } catch (JSONException e)
        {
            // If a put fails, the object is still returned, without that key and any key after it.
            e.printStackTrace();
        }

        return json;
    }

    //return set clientId
    public String setClientId(String clientId)
    {
        this.clientId = clientId;
        return clientId;
    }

    /**
     * Like setAll, this stores coins as given even when isRobot is true.
     */
    public ClientConnectionDataModel(String clientId, int seatNum, String playerName, long playerCoins, String note, boolean isRobot)
    {
        this.clientId = clientId;
        Seat = seatNum;
        userName = playerName;
        uCoins = playerCoins;
        this.note = note;
        this.isRobot = isRobot;
    }

    /**
     * Set uCoins to be 0 if is a Robot
     */
    public void setRobot(boolean isRobot)
    {
        this.isRobot = isRobot;

        if (isRobot)
        {
            this.uCoins = 0;
        }

    }

    /**
     * Private, so the only path into it is fromJsonArray, which turns a null result into a skipped
     * entry.
     */
    private static ClientConnectionDataModel fromJson(JSONObject json)
    {
        ClientConnectionDataModel dataModel = new ClientConnectionDataModel();

        try
        {
            // Every key is read before any setter runs, so one missing or mistyped key gives null
            // instead of a half filled model.
            int seat = json.getInt(JsonKeys.SEAT);
            String cId = json.getString(JsonKeys.CLIENT_ID);
            String uName = json.getString(JsonKeys.USER_NAME);
            long uCoins = json.getLong(JsonKeys.COINS);
            String note = json.getString(JsonKeys.NOTE);
            boolean isRobot = json.getBoolean(JsonKeys.IS_ROBOT);

            dataModel.setSeatIndex(seat);
            dataModel.setClientId(cId);
            dataModel.setUserName(uName);
            dataModel.setCoins(uCoins);
            dataModel.setNote(note);
            dataModel.setRobot(isRobot);
        } catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
        return dataModel;
    }


    public static JSONArray toJsonArray(ArrayList<ClientConnectionDataModel> dataModels)
    {


        JSONArray jsonModels = new JSONArray();

        if (GameHelper.debug)
            GameHelper.logDebug("ClientConnectionDataMod", "getJSONArrayFromList: MODELS : " + dataModels.toString());

        // Output order follows list order, so each seat keeps its position in the array.
        for (int i = 0; i < dataModels.size(); i++)
        {
            jsonModels.put(dataModels.get(i).toJson());
        }

        if (GameHelper.debug)
            GameHelper.logDebug("ClientConnectionDataMod", "getJSONFromArray: DataJson :  " + jsonModels.toString());

        return jsonModels;
    }

    public static ArrayList<ClientConnectionDataModel> fromJsonArray(JSONArray modelsArrary)
    {
        ArrayList<ClientConnectionDataModel> list = new ArrayList<>();
        if (GameHelper.debug)
            GameHelper.logDebug("ClientConnectionDataMod", "getJSONFromArray: models :  " + modelsArrary.toString());


        for (int i = 0; i < modelsArrary.length(); i++)
        {
            // An entry that is not a JSON object, or lacks a key, is dropped, so the list can be
            // shorter than the array.
            try
            {
                // getJSONObject throws for a non-object entry, which the catch below handles.
                // fromJson returns null for a missing or mistyped key.
                ClientConnectionDataModel model = fromJson(modelsArrary.getJSONObject(i));
                if (model != null) list.add(model);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        if (GameHelper.debug)
            GameHelper.logDebug("ClientConnectionDataMod", "getJSONFromArray: DataJson :  " + list);

        return list;

    }

    public int getSeat()
    {
        return Seat;
    }

    /**
     * @return ClientId String
     */
    public String getUniqueId()
    {
        return clientId;
    }

    /**
     * Returns the coin count, the value written under JsonKeys.COINS.
     */
    public long getChips()
    {
        return uCoins;
    }

    /**
     * Returns the note field, the value written under JsonKeys.NOTE.
     */
    public String getImage()
    {
        return note;
    }

    public String getUserName()
    {
        return userName;
    }

    public boolean isRobot()
    {
        return isRobot;
    }

    public void setSeatIndex(int seat)
    {
        Seat = seat;
    }


    public void setCoins(long uCoins)
    {
        this.uCoins = uCoins;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    @Override
    public String toString()
    {
        // Leaves out clientId and note, so the debug logs of the lists show only seat, name, coins
        // and the robot flag.
        return "ClientConnectionDataModel{" +
                "Seat=" + Seat +
                ", uName='" + userName + '\'' +
                ", uCoins=" + uCoins +
                ", isRobot=" + isRobot +
                '}';
    }
}
