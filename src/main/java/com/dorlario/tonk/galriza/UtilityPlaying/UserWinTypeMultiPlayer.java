/*
 * Records, for each of five win types, a flag and the server seat it applies to, and moves that
 * record to and from a JSON object keyed by JsonKeysParams. A lazily created static instance
 * serves as the shared copy. The seat-based setters convert a local seat to a server index before
 * storing it in a SeatAndWinType slot. CreteFromJson swaps in a freshly parsed copy, and ClearAll
 * resets the slots in place.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import android.util.Log;

import com.dorlario.tonk.galriza.Helper.ServerSeatHelperMultiPlayer;
import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWinTypeMultiPlayer implements Serializable {

    private static UserWinTypeMultiPlayer instance;
    private static final String TAG = "UserWinTypeMultiPlayer";
    private SeatAndWinType isTonk= new SeatAndWinType();
    private SeatAndWinType isAutoWin = new SeatAndWinType();
    private SeatAndWinType isDoublePlay = new SeatAndWinType();
    private SeatAndWinType isTonkOut = new SeatAndWinType();
    private SeatAndWinType isKnock = new SeatAndWinType();

    /**
     * Created on the first call and reused afterwards. CreteFromJson replaces it, so callers
     * should fetch it again rather than keep an old reference.
     */
    public static UserWinTypeMultiPlayer getInstance() {
        if(instance==null)
            instance = new UserWinTypeMultiPlayer();
        return instance;
    }

    /**
     * All five nested objects are fetched before any setter runs, so one missing key leaves every
     * slot in its cleared state. A bad value inside a slot is caught by SeatAndWinType and
     * defaults only that slot.
     */
    public static UserWinTypeMultiPlayer JsonObject_UserWinTypeDataData(String data) {
        UserWinTypeMultiPlayer newData = new UserWinTypeMultiPlayer();
        try {
            JSONObject myObject = new JSONObject(data);
            SeatAndWinType isTonk = SeatAndWinType.JsonObject_SeatAndWinData(myObject.getJSONObject(JsonKeysParams.isTonk));
            SeatAndWinType isAutoWin = SeatAndWinType.JsonObject_SeatAndWinData(myObject.getJSONObject(JsonKeysParams.isAutoWin));
            SeatAndWinType isDoublePlay = SeatAndWinType.JsonObject_SeatAndWinData(myObject.getJSONObject(JsonKeysParams.isDoublePlay));
            SeatAndWinType isTonkOut = SeatAndWinType.JsonObject_SeatAndWinData(myObject.getJSONObject(JsonKeysParams.isTonkOut));
            SeatAndWinType isKnock= SeatAndWinType.JsonObject_SeatAndWinData(myObject.getJSONObject(JsonKeysParams.isKnock));

            newData.setIsTonk(isTonk);
            newData.setIsAutoWin(isAutoWin);
            newData.setIsDoublePlay(isDoublePlay);
            newData.setIsTonkOut(isTonkOut);
            newData.setIsKnock(isKnock);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newData;
    }

    /**
     * Clears each slot object in place rather than replacing it. SeatAndWinType references already
     * handed out by the getters therefore see the reset.
     */
    public void ClearAll(){
        isTonk.ClearData();
        isAutoWin.ClearData();
        isDoublePlay.ClearData();
        isTonkOut.ClearData();
        isKnock.ClearData();
    }
    // replaces the shared instance with the one parsed from the json
    public void CreteFromJson(String jsonString){
        Log.d(TAG, "CreteFromJson: "+jsonString);
        instance = JsonObject_UserWinTypeDataData(jsonString);
        Log.e(TAG, "CreteFromJson: myObject data"+instance.toJsonObject() );
    }

    public SeatAndWinType getAutoWin() {
        return isAutoWin;
    }

    public SeatAndWinType getIsDoublePay() {
        return isDoublePlay;
    }

    public SeatAndWinType getIsKnock() {
        return isKnock;
    }

    public SeatAndWinType getIsTonk() {
        return isTonk;
    }

    public SeatAndWinType getIsTonkOut() {
        return isTonkOut;
    }

    /**
     * Takes a local seat and stores its server index. setDoublePay, setIsKnock(int),
     * setIsTonk(int, boolean) and setIsTonkOut(int, boolean) do the same. Read the seat back in
     * local numbering with SeatAndWinType.getLocalSeat.
     */
    public void setAutoWin(int playerSeat,boolean isWin) {
        this.isAutoWin.setData(ServerSeatHelperMultiPlayer.getServerIndexOfUser(playerSeat),isWin);
    }

    /**
     * Always stores true. This slot can be reset only through ClearAll or setIsDoublePlay.
     */
    public void setDoublePay(int playerSeat) {
        this.isDoublePlay.setData(ServerSeatHelperMultiPlayer.getServerIndexOfUser(playerSeat),true);
    }

    /**
     * The SeatAndWinType-taking setters replace the slot object itself. References taken earlier
     * from the getters then no longer track this instance.
     */
    public void setIsAutoWin(SeatAndWinType isAutoWin) {
        this.isAutoWin = isAutoWin;
    }

    public void setIsDoublePlay(SeatAndWinType isDoublePlay) {
        this.isDoublePlay = isDoublePlay;
    }

    public void setIsKnock(int playerSeat) {
        this.isKnock.setData(ServerSeatHelperMultiPlayer.getServerIndexOfUser(playerSeat),true);
    }

    public void setIsKnock(SeatAndWinType isKnock) {
        this.isKnock = isKnock;
    }

    public void setIsTonk(int playerSeat,boolean isTonk) {
        this.isTonk.setData(ServerSeatHelperMultiPlayer.getServerIndexOfUser(playerSeat),isTonk);
    }

    public void setIsTonk(SeatAndWinType isTonk) {
        this.isTonk = isTonk;
    }

    public void setIsTonkOut(int playerSeat,boolean isOut) {
        this.isTonkOut.setData(ServerSeatHelperMultiPlayer.getServerIndexOfUser(playerSeat),isOut);
    }

    public void setIsTonkOut(SeatAndWinType isTonkOut) {
        this.isTonkOut = isTonkOut;
    }


    /**
     * Writes the same five keys that JsonObject_UserWinTypeDataData reads. Each value is a nested
     * object from SeatAndWinType.toJsonObject.
     */
    public JSONObject toJsonObject(){
        JSONObject myObject = new JSONObject();
        try {
            myObject.put(JsonKeysParams.isTonk, isTonk.toJsonObject());
            myObject.put(JsonKeysParams.isAutoWin,isAutoWin.toJsonObject());
            myObject.put(JsonKeysParams.isDoublePlay,isDoublePlay.toJsonObject());
            myObject.put(JsonKeysParams.isTonkOut,isTonkOut.toJsonObject());
            myObject.put(JsonKeysParams.isKnock,isKnock.toJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return myObject;
    }
}
