/*
 * Pairs a seat index with a bubble id and converts the pair to and from JSON. When a list is sent,
 * each element is stored in the JSON array as its own JSON text, not as a nested object, and
 * fromJsonArray reads each element back as a string and parses it again. Elements that fail to
 * convert are skipped or left at zero rather than stopping the whole list.
 */
package galriza.UtilityPlaying;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;

public class SeatBubbleData implements Serializable {

    public int seatIndex;
    public int bubbleId;


    /**
     * Both fields are read before either is set, so bad input returns an object with seatIndex and
     * bubbleId both 0.
     */
    public static SeatBubbleData fromJson(String jsonString) {

        SeatBubbleData seatBubbleData = new SeatBubbleData();

        try {
            JSONObject jsonObj = new JSONObject(jsonString);

            int seat = jsonObj.getInt(JsonKeys.seatIndexKey);
            int bubble = jsonObj.getInt(JsonKeys.bubbleIdKey);

            seatBubbleData.setSeatIndex(seat);
            seatBubbleData.setBubbleId(bubble);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return seatBubbleData;
    }

    /**
     * Each array element is the string from toJson, the form fromJsonArray expects when it reads
     * elements with getString.
     */
    public static JSONArray toJsonArray(ArrayList<SeatBubbleData> models) {
        JSONArray json = new JSONArray();
        if (GameHelper.debug) {
            GameHelper.logDebug("SeatBubbleDataToSend", "getJSONArrayFromList: MODELS : " + models.toString());
        }
        for (int i = 0; i < models.size(); i++) {
            json.put(models.get(i).toJson());
        }
        if (GameHelper.debug) {
            GameHelper.logDebug("SeatBubbleDataToSend", "getJSONFromArray: DataJson :  " + json.toString());
        }
        return json;
    }

    /**
     * An element whose getString throws is skipped, so the result can be shorter than the array.
     */
    public static ArrayList<SeatBubbleData> fromJsonArray(JSONArray jsonArray) {
        ArrayList<SeatBubbleData> models = new ArrayList<>();
        if (GameHelper.debug) {
            GameHelper.logDebug("SeatBubbleDataToSend", "getJSONFromArray: models :  " + jsonArray.toString());
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                SeatBubbleData data = fromJson(jsonArray.getString(i));
                models.add(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (GameHelper.debug) {
            GameHelper.logDebug("SeatBubbleDataToSend", "getJSONFromArray: DataJson :  " + models);
        }
        return models;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(JsonKeys.seatIndexKey, this.seatIndex);
            jsonObject.put(JsonKeys.bubbleIdKey, this.bubbleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public SeatBubbleData(int seat, int bubble) {
        this.seatIndex = seat;
        this.bubbleId = bubble;
    }


    public void setBubbleId(int mBubbleIndex) {
        this.bubbleId = mBubbleIndex;
    }

    public void setSeatIndex(int mSeatIndex) {
        this.seatIndex = mSeatIndex;
    }

    /**
     * Leaves both fields at 0; fromJson relies on this before setting them.
     */
    public SeatBubbleData() {


    }

    /**
     * Returns the JSON text, so logging a list of these prints its JSON.
     */
    @Override
    public String toString() {
        return this.toJson();
    }
}
