/*
 * A serializable record of one seated player: seat, unique id, name, coin count, image data string
 * and a robot flag. It converts to and from org.json objects keyed by JsonKeysParams. Writing goes
 * through toJsonObject for each model, and getJSONArrayFromList maps a whole list in order.
 * Reading goes through getListFromJSONArray, which calls getStringFromJsonObject on each element
 * and keeps only the entries that parse fully. setRobot(true) forces coins to zero, and the JSON
 * reader relies on calling it after setuCoins.
 */
package LorriNix.Models;

import android.util.Log;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClientConnectionDataModel implements Serializable {

    private static final String TAG = "ClientConnectionDataMod";

    private int Seat;
    private String uName;
    /**
     * Forced to 0 whenever setRobot(true) is called, but the constructor and ResetData store the
     * given value even for robots.
     */
    private long uCoins;
    private String uImageDataString;
    private boolean isRobot = false;

    private String uniqueID;


    public ClientConnectionDataModel ()  {

    }



    /**
     * Each model's toJsonObject is appended in list order, and an empty list gives an empty array.
     * A null list or a null element throws NullPointerException.
     */
    public static JSONArray getJSONArrayFromList (ArrayList<ClientConnectionDataModel> Models){
        JSONArray json = new JSONArray();
        Log.d(TAG, "getJSONArrayFromList: MODELS : " + Models.toString());
        for (int i = 0; i < Models.size(); i++) {
            json.put(Models.get(i).toJsonObject());
        }
        Log.d(TAG, "getJSONFromArray: DataJson :  " + json.toString());
        return json;
    }

    /**
     * An element that is not a JSON object, or that lacks any key, is printed and skipped, so the
     * result can be shorter than the array. A null array throws at the first log call.
     */
    public static ArrayList<ClientConnectionDataModel> getListFromJSONArray (JSONArray jsonArray){
        ArrayList<ClientConnectionDataModel> Models = new ArrayList<ClientConnectionDataModel>();
        Log.d(TAG, "getJSONFromArray: models :  " + jsonArray.toString());
        for (int i = 0; i < jsonArray.length() ; i++) {
            try {
                ClientConnectionDataModel model = getStringFromJsonObject(jsonArray.getJSONObject(i));
                if (model != null) Models.add(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getJSONFromArray: DataJson :  " + Models);
        return Models;
    }



    /**
     * All keys are read before any setter runs, so one missing or mistyped key returns null
     * rather than a half filled model.
     */
    private static ClientConnectionDataModel getStringFromJsonObject (JSONObject object){
        ClientConnectionDataModel model = new ClientConnectionDataModel();
        try {
            int obj_Seat = object.getInt(JsonKeysParams.Seat);
            String obj_uniqueID = object.getString(JsonKeysParams.uniqueID);
            String obj_uName = object.getString(JsonKeysParams.uName);
            long obj_uCoins = object.getLong(JsonKeysParams.uCoins);
            String obj_uImageDataString = object.getString(JsonKeysParams.uImageDataString);
            boolean obj_isRobot = object.getBoolean(JsonKeysParams.isRobot);

            model.setSeat(obj_Seat);
            model.setUniqueID(obj_uniqueID);
            model.setuName(obj_uName);
            model.setuCoins(obj_uCoins);
            model.setuImageDataString(obj_uImageDataString);
            // setRobot runs after setuCoins, so a robot entry ends with 0 coins whatever the JSON
            // held: uCoins 500 with isRobot true yields 0.
            model.setRobot(obj_isRobot);


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return model;
    }


    /**
     * Overwrites all six fields directly without going through the setters, so the caller keeps
     * the same instance with new contents.
     */
    public void ResetData (String uniqueID, int Seat, String uName, long uCoins, String uImageDataString, boolean isRobot){
        this.uniqueID = uniqueID;
        this.Seat = Seat;
        this.uName = uName;
        this.uCoins = uCoins;
        this.uImageDataString = uImageDataString;
        this.isRobot = isRobot;
    }

    public ClientConnectionDataModel (String uniqueID, int Seat, String uName, long uCoins, String uImageDataString, boolean isRobot){
        this.uniqueID = uniqueID;
        this.Seat = Seat;
        this.uName = uName;
        this.uCoins = uCoins;
        this.uImageDataString = uImageDataString;
        this.isRobot = isRobot;
    }

    public int getSeat() {
        return Seat;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public long getuCoins() {
        return uCoins;
    }

    public String getuImageDataString() {
        return uImageDataString;
    }

    public String getuName() {
        return uName;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
        // Only true clears coins; switching back to false leaves them at 0 until setuCoins is
        // called.
        if (robot) uCoins = 0;
    }

    public void setSeat(int seat) {
        Seat = seat;
    }

    /**
     * Returns the id it was given, so a caller can assign it and use it in one expression.
     */
    public String setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
        return uniqueID;
    }

    public void setuCoins(long uCoins) {
        this.uCoins = uCoins;
    }

    public void setuImageDataString(String uImageDataString) {
        this.uImageDataString = uImageDataString;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    //-- Json Helpers
    public JSONObject toJsonObject (){
        // If a put throws, the exception is printed and the fields written so far are still
        // returned.
        JSONObject JsonModal = new JSONObject();
        try {
            JsonModal.put(JsonKeysParams.Seat,Seat);
            // A null String field drops its key from the object, so reading it back with getString
            // fails and the entry is skipped.
            JsonModal.put(JsonKeysParams.uniqueID,uniqueID);
            JsonModal.put(JsonKeysParams.uName,uName);
            JsonModal.put(JsonKeysParams.uCoins,uCoins);
            JsonModal.put(JsonKeysParams.uImageDataString,uImageDataString);
            JsonModal.put(JsonKeysParams.isRobot,isRobot);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return JsonModal;
    }

    @Override
    public String toString() {
        // The unique id and image string are left out of this text, so the list helpers' logs show
        // only seat, name, coins and robot flag.
        return "ClientConnectionDataModel{" +
                "Seat=" + Seat +
                ", uName='" + uName + '\'' +
                ", uCoins=" + uCoins +
                ", isRobot=" + isRobot +
                '}';
    }
}
