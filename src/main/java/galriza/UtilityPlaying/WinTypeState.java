/*
 * Stores one kind of win as an enabled flag and a slot, where false with slot -1 means no win
 * recorded. Seats are converted to and from slots through SeatMapper. toJson and fromJson use the
 * enabled and slot keys.
 */
package galriza.UtilityPlaying;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.JsonKeys;
import seat.SeatMapper;

public class WinTypeState implements Serializable {

    private boolean enabled = false;
    private int slot = -1;

    /**
     * Both values are read before either is set. A missing or mistyped key returns the defaults of
     * false and -1, not a half-filled object.
     */
    public static WinTypeState fromJson(JSONObject jsonOject) {
        WinTypeState winTypeState = new WinTypeState();

        try {
            boolean enabled = jsonOject.getBoolean(JsonKeys.enabledKey);
            int slot = jsonOject.getInt(JsonKeys.slotKey);

            winTypeState.setEnabled(enabled);
            winTypeState.setSlot(slot);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return winTypeState;
    }

    public void reset() {
        this.enabled = false;
        this.slot = -1;
    }

    /**
     * Converts the stored slot back to a seat. After reset the slot is -1, and what that maps to
     * is up to SeatMapper.slotToSeat.
     */
    public int getSeat() {
        return SeatMapper.slotToSeat(this.slot);
    }

    public boolean hasWins() {
        return this.enabled;
    }

    /**
     * Sets both values together so the flag and the slot always describe the same marking.
     */
    public void setSlotAndEnabled(int slot, boolean value) {
        this.enabled = value;
        this.slot = slot;
    }


    public void setSlot(int rot) {
        this.slot = rot;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(JsonKeys.enabledKey, this.enabled);
            jsonObject.put(JsonKeys.slotKey, this.slot);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


}
