/*
 * Holds two ints and converts them to and from a JSONObject under the PAIR_FIRST and PAIR_SECOND
 * keys; GameStateData uses one for each of its four slots.
 */
package app.tonk.multiplayer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.JsonKeys;

public class IntPairData implements Serializable {

    private int first;
    private int second;

    public IntPairData() {
    }

    public IntPairData(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * getTotal returns the first value and getWon the second; these are the only read accessors
     * for the pair.
     */
    public int getTotal() {
        return first;
    }

    public int getWon() {
        return second;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {

            json.put(JsonKeys.PAIR_FIRST, first);
            json.put(JsonKeys.PAIR_SECOND, second);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Both values are read before either setter runs, so a missing or non-integer member leaves
     * the pair at zero and zero.
     */
    public static IntPairData fromJson(JSONObject json) {
        IntPairData data = new IntPairData();

        try {

            int first = json.getInt(JsonKeys.PAIR_FIRST);
            int second = json.getInt(JsonKeys.PAIR_SECOND);

            data.setFirst(first);
            data.setSecond(second);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
}
