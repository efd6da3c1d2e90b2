/*
 * Holds a player's games-played and games-won counts and converts them to and from a JSON object
 * keyed by JsonKeysParams.totalPlayed and JsonKeysParams.totalwin, so the reader and toJsonObject
 * use the same keys.
 */
package com.dorlario.tonk.galriza.Models;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePlayWonData implements Serializable {

    private int totalPlayed, totalwin;

    public GamePlayWonData() {

    }

    public GamePlayWonData(int totalPlayed, int totalwin) {
        this.totalPlayed = totalPlayed;
        this.totalwin = totalwin;
    }

    /**
     * Both values are read before either setter runs, so a missing or non-integer key leaves both
     * counts at 0 rather than setting only one; the error is printed, not thrown.
     */
    public static GamePlayWonData JsonObject_GamePlayWonData(JSONObject jsonObject) {
        GamePlayWonData gamePlayWonData = new GamePlayWonData();
        try {
            int total_Played = jsonObject.getInt(JsonKeysParams.totalPlayed);
            int total_Won = jsonObject.getInt(JsonKeysParams.totalwin);
            gamePlayWonData.setTotalPlayed(total_Played);
            gamePlayWonData.setTotalwin(total_Won);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return gamePlayWonData;
    }

    public int getTotalPlayed() {
        return totalPlayed;
    }

    public void setTotalPlayed(int totalPlayed) {
        this.totalPlayed = totalPlayed;
    }

    public int getTotalwin() {
        return totalwin;
    }

    public void setTotalwin(int totalwin) {
        this.totalwin = totalwin;
    }

    /**
     * If a put fails, the error is printed and the partly filled object is still returned.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKeysParams.totalPlayed, totalPlayed);
            jsonObject.put(JsonKeysParams.totalwin, totalwin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
