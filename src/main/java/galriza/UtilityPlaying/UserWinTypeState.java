/*
 * Records, for five kinds of win, whether the win happened and at which slot, in one process-wide
 * instance created on first use. Seats are turned into slots by SeatMapper when a win is marked,
 * and WinTypeState.getSeat turns them back. toJson and fromJson write one nested object per kind.
 * loadFromJson swaps in a freshly parsed shared instance.
 */
package galriza.UtilityPlaying;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;
import seat.SeatMapper;

public class UserWinTypeState implements Serializable {

    /**
     * Created lazily by getInstance and replaced wholesale by loadFromJson.
     */
    private static UserWinTypeState instance;

    private WinTypeState dealtWins = new WinTypeState();
    private WinTypeState sequenceWins = new WinTypeState();
    private WinTypeState setWins = new WinTypeState();
    private WinTypeState pureWins = new WinTypeState();
    private WinTypeState bonusWins = new WinTypeState();

    public static UserWinTypeState getInstance() {

        if (instance == null) {
            instance = new UserWinTypeState();
        }

        return instance;
    }

    /**
     * Resets each kind in place, so references already returned by the getters see the cleared
     * values.
     */
    public void resetAll() {
        dealtWins.reset();
        sequenceWins.reset();
        setWins.reset();
        pureWins.reset();
        bonusWins.reset();
    }

    /**
     * Replaces the static instance, not this object. Callers still holding the old object, this
     * one included, keep the old values. The Log.e line runs whether or not debug is on.
     */
    public void loadFromJson(String jsonString) {
        if (GameHelper.debug) {
            GameHelper.logDebug("UserWinTypeMultiPlayer", "CreteFromJson: " + jsonString);
        }
        instance = UserWinTypeState.fromJson(jsonString);
        Log.e("UserWinTypeMultiPlayer", "CreteFromJson: myObject data" + instance.toJson());
    }

    /**
     * A missing kind key throws from getJSONObject before any setter runs, so all five kinds stay
     * at their fresh defaults of not enabled and slot -1. A kind whose own fields are missing is
     * handled inside WinTypeState.fromJson and defaults on its own.
     */
    public static UserWinTypeState fromJson(String data) {
        UserWinTypeState userWinTypeState = new UserWinTypeState();

        try {
            JSONObject jsonObject = new JSONObject(data);

            WinTypeState dealtWins = WinTypeState.fromJson(jsonObject.getJSONObject(JsonKeys.dealtWinsKey));

            WinTypeState sequenceWins = WinTypeState.fromJson(jsonObject.getJSONObject(JsonKeys.sequenceWinsKey));

            WinTypeState setWins = WinTypeState.fromJson(jsonObject.getJSONObject(JsonKeys.setWinsKey));

            WinTypeState pureWins = WinTypeState.fromJson(jsonObject.getJSONObject(JsonKeys.pureWinsKey));

            WinTypeState bonusWins = WinTypeState.fromJson(jsonObject.getJSONObject(JsonKeys.bonusWinsKey));


            userWinTypeState.setDealtWins(dealtWins);
            userWinTypeState.setSequenceWins(sequenceWins);
            userWinTypeState.setSetWins(setWins);
            userWinTypeState.setPureWins(pureWins);
            userWinTypeState.setBonusWins(bonusWins);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userWinTypeState;
    }

    public WinTypeState getSequenceWins() {
        return this.sequenceWins;
    }

    public WinTypeState getSetWins() {
        return this.setWins;
    }

    public WinTypeState getBonusWins() {
        return this.bonusWins;
    }

    public WinTypeState getDealtWins() {
        return this.dealtWins;
    }

    public WinTypeState getPureWins() {
        return this.pureWins;
    }


    /**
     * Passes enabled through as given. markSetWin and markBonusWin always store true.
     */
    public void markSequenceWin(int seat, boolean enabled) {
        sequenceWins.setSlotAndEnabled(SeatMapper.seatToSlot(seat), enabled);
    }

    public void markSetWin(int seat) {
        setWins.setSlotAndEnabled(SeatMapper.seatToSlot(seat), true);
    }

    /**
     * Replaces the whole object, so references fetched earlier keep pointing at the old state.
     */
    public void setSequenceWins(WinTypeState winState) {
        this.sequenceWins = winState;
    }

    public void setSetWins(WinTypeState winState) {
        this.setWins = winState;
    }

    public void markBonusWin(int seat) {
        bonusWins.setSlotAndEnabled(SeatMapper.seatToSlot(seat), true);
    }

    public void setBonusWins(WinTypeState winState) {
        this.bonusWins = winState;
    }

    public void markDealtWin(int seat, boolean enabled) {
        dealtWins.setSlotAndEnabled(SeatMapper.seatToSlot(seat), enabled);
    }


    public void setDealtWins(WinTypeState winState) {
        this.dealtWins = winState;
    }

    public void markPureWin(int seat, boolean enabled) {
        pureWins.setSlotAndEnabled(SeatMapper.seatToSlot(seat), enabled);
    }


    public void setPureWins(WinTypeState winState) {
        this.pureWins = winState;
    }

    /**
     * Nests each kind's JSONObject under its key, the shape fromJson reads back.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put(JsonKeys.dealtWinsKey, this.dealtWins.toJson());
            jsonObject.put(JsonKeys.sequenceWinsKey, this.sequenceWins.toJson());
            jsonObject.put(JsonKeys.setWinsKey, this.setWins.toJson());
            jsonObject.put(JsonKeys.pureWinsKey, this.pureWins.toJson());
            jsonObject.put(JsonKeys.bonusWinsKey, this.bonusWins.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


}
