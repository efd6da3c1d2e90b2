/*
 * Pairs a yes/no outcome with the server seat index of the player it applies to, and converts the
 * pair to and from a two-key JSON object. The pair false with seat -1 is both the initial state
 * and what ClearData restores.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import com.dorlario.tonk.galriza.Helper.ServerSeatHelperMultiPlayer;
import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatAndWinType implements Serializable {
    private boolean value = false;
    private int serverSeat = -1;

    /**
     * Both keys are read before either setter runs, so if either key is missing the result stays
     * at false and -1.
     */
    public static SeatAndWinType JsonObject_SeatAndWinData(JSONObject dataJsonObject){
        SeatAndWinType data = new SeatAndWinType();
        try {
            boolean value = dataJsonObject.getBoolean(JsonKeysParams.value);
            int serverSeat = dataJsonObject.getInt(JsonKeysParams.serverSeat);

            data.setValue(value);
            data.setServerSeat(serverSeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public void ClearData(){
        value = false;
        serverSeat = -1;
    }
    /**
     * Translates the stored server index into this device's seat numbering through
     * ServerSeatHelperMultiPlayer. The stored field itself stays in server numbering.
     */
    public int getLocalSeat() {
        return ServerSeatHelperMultiPlayer.getLocalIndexOfUser(serverSeat);
    }

    public boolean getValue() {
        return value;
    }

    /**
     * Sets both fields in one call. seatIndex is taken in server numbering; the seat-based setters
     * in UserWinTypeMultiPlayer convert before calling here.
     */
    public void setData(int seatIndex, boolean value) {
        this.value=value;
        this.serverSeat = seatIndex;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void setServerSeat(int serverSeat) {
        this.serverSeat = serverSeat;
    }

    public JSONObject toJsonObject(){
        JSONObject myObject = new JSONObject();
        try {
            myObject.put(JsonKeysParams.value,value);
            myObject.put(JsonKeysParams.serverSeat,serverSeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myObject;
    }
}
