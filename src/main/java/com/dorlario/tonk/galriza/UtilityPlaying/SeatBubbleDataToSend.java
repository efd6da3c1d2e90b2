/*
 * Carries a bubble count for one player, identified by server seat, and serializes lists of these
 * entries. getJsonString turns each entry into JSON text. getJSONArrayFromList puts those strings,
 * not nested objects, into a JSONArray. getListFromJSONArray reverses this by reading each element
 * with getString and reparsing it through JsonObject_SeatBubbleData.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import android.util.Log;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatBubbleDataToSend implements Serializable {

    private static final String TAG = "SeatBubbleDataToSend";
    public int userServerSeat;
    public int bubbleCount;

    /**
     * Leaves both fields at 0 until the setters or the public fields are assigned.
     */
    public SeatBubbleDataToSend() {
    }

    public SeatBubbleDataToSend(int userServerSeat, int bubbleCount) {
        this.userServerSeat = userServerSeat;
        this.bubbleCount = bubbleCount;
    }

    public void setBubbleCount(int bubbleCount) {
        this.bubbleCount = bubbleCount;
    }

    public void setUserServerSeat(int userServerSeat) {
        this.userServerSeat = userServerSeat;
    }

    /**
     * A parse failure is caught here, and the returned object keeps 0 for both fields. A malformed
     * entry therefore becomes seat 0 with 0 bubbles, never null.
     */
    public static SeatBubbleDataToSend JsonObject_SeatBubbleData(String data) {
        SeatBubbleDataToSend newData = new SeatBubbleDataToSend();
        try {
            JSONObject myObject = new JSONObject(data);
            int userServerSeat = myObject.getInt(JsonKeysParams.userServerSeat);
            int bubbleCount = myObject.getInt(JsonKeysParams.bubbleCount);

            newData.setUserServerSeat(userServerSeat);
            newData.setBubbleCount(bubbleCount);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newData;
    }

    public String getJsonString() {
        JSONObject myObject = new JSONObject();
        try {
            myObject.put(JsonKeysParams.userServerSeat, userServerSeat);
            myObject.put(JsonKeysParams.bubbleCount, bubbleCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myObject.toString();
    }

    public static JSONArray getJSONArrayFromList(ArrayList<SeatBubbleDataToSend> models) {
        JSONArray dataJsonArrayObj = new JSONArray();
        Log.d(TAG, "getJSONArrayFromList: MODELS : " + models.toString());
        for (int i = 0; i < models.size(); i++) {
            // Each element is stored as a string, so the reading side must use getString, as
            // getListFromJSONArray does.
            dataJsonArrayObj.put(models.get(i).getJsonString());
        }
        Log.d(TAG, "getJSONFromArray: DataJson :  " + dataJsonArrayObj.toString());
        return dataJsonArrayObj;
    }


    public static ArrayList<SeatBubbleDataToSend> getListFromJSONArray(JSONArray dataJsonArrayObj) {
        ArrayList<SeatBubbleDataToSend> models = new ArrayList<>();
        Log.d(TAG, "getJSONFromArray: models :  " + dataJsonArrayObj.toString());
        // An element whose getString throws is skipped, so the list can be shorter than the array.
        // Entries that fail to parse are still added, as 0 and 0 objects.
        for (int i = 0; i < dataJsonArrayObj.length(); i++) {
            try {
                models.add(SeatBubbleDataToSend.JsonObject_SeatBubbleData(dataJsonArrayObj.getString(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getJSONFromArray: DataJson :  " + models);
        return models;
    }


    @Override
    public String toString() {
        // Delegates to getJsonString, so logging a list prints each entry as its JSON text.
        return getJsonString();
    }
}
