/*
 * Holds the boot value, game mode and table size chosen for a game, and converts them to and from
 * JSON. The enum constructor takes constants directly. The integer constructor maps raw codes onto
 * constants. CreateNewObject reads constant names from a JSONObject. toString writes the same
 * three JsonKeysParams keys back, so its output has the shape CreateNewObject parses.
 */
package com.dorlario.tonk.galriza;

import android.util.Log;

import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentDataStartPlaying implements Serializable {
    private static final String TAG = "IntentDataStartPlaying";
    public long bootValue;
    public GAME_TYPEMultiPlayer GameType;
    public GAME_TOTAL_PLAYERSMultiPlayer TotalPlayers;

    public void setBootValue(long bootValue) {
        this.bootValue = bootValue;
    }

    public void setGameType(GAME_TYPEMultiPlayer gameType) {
        this.GameType = gameType;
    }

    public void setTotalPlayers(GAME_TOTAL_PLAYERSMultiPlayer totalPlayers) {
        this.TotalPlayers = totalPlayers;
    }

    public IntentDataStartPlaying(long bootValue, GAME_TYPEMultiPlayer gameType, GAME_TOTAL_PLAYERSMultiPlayer totalPlayers) {
        this.bootValue = bootValue;
        GameType = gameType;
        TotalPlayers = totalPlayers;
    }

    /**
     * Any GameType other than 1 becomes KNOCK, and any TotalPlayers other than 3 becomes
     * TWO_PLAYER. For example, (500, 7, 4) yields KNOCK with two players, so unknown codes never
     * leave these fields null.
     */
    public IntentDataStartPlaying(long BootValue, int GameType, int TotalPlayers) {
        this.bootValue = BootValue;
        if (GameType == GAME_TYPEMultiPlayer.NO_KNOCK.getGameType())
            this.GameType = GAME_TYPEMultiPlayer.NO_KNOCK;
        else
            this.GameType = GAME_TYPEMultiPlayer.KNOCK;


        if (TotalPlayers == GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER.getNumberOfPlayers())
            this.TotalPlayers = GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER;
        else
            this.TotalPlayers = GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER;
    }

    /**
     * Leaves GameType and TotalPlayers null and bootValue 0 until the setters run.
     */
    public IntentDataStartPlaying() {

    }

    /**
     * Parses by constant name, not by integer code. If a key is missing, the JSONException is
     * caught and the object is returned as the no-arg constructor left it, with null enums and a
     * zero boot value.
     */
    public static IntentDataStartPlaying CreateNewObject(JSONObject jsonObject) {
        Log.d(TAG, "CreateNewObject: " + jsonObject);
        IntentDataStartPlaying startPlaying = new IntentDataStartPlaying();
        try {
            long bootValue = jsonObject.getLong(JsonKeysParams.bootValue);
            String gameType = jsonObject.getString(JsonKeysParams.GameType);
            String totalPlayers = jsonObject.getString(JsonKeysParams.TotalPlayers);

            // These defaults stand whenever the stored text matches neither constant name, so an
            // unrecognised game type still reads as KNOCK and an unrecognised table size as
            // TWO_PLAYER.
            GAME_TYPEMultiPlayer game_typeMultiPlayer = GAME_TYPEMultiPlayer.KNOCK;
            GAME_TOTAL_PLAYERSMultiPlayer game_total_playersMultiPlayer = GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER;

            if (gameType.equals(GAME_TYPEMultiPlayer.KNOCK.name())) {
                game_typeMultiPlayer = GAME_TYPEMultiPlayer.KNOCK;
            } else if (gameType.equals(GAME_TYPEMultiPlayer.NO_KNOCK.name())) {
                game_typeMultiPlayer = GAME_TYPEMultiPlayer.NO_KNOCK;
            }

            if (totalPlayers.equals(GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER.name())) {
                game_total_playersMultiPlayer = GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER;
            } else if (totalPlayers.equals(GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER.name())) {
                game_total_playersMultiPlayer = GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER;
            }

            // The setters run only after all three reads succeed, so a failed read never leaves a
            // half-filled object.
            startPlaying.setBootValue(bootValue);
            startPlaying.setGameType(game_typeMultiPlayer);
            startPlaying.setTotalPlayers(game_total_playersMultiPlayer);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return startPlaying;
    }


    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        try {

            object.put(JsonKeysParams.bootValue, bootValue);
            // The enum itself is put here, relying on an enum's default toString, which returns
            // its constant name, the form CreateNewObject compares against.
            object.put(JsonKeysParams.GameType, GameType);
            // If TotalPlayers is null, this stays empty and the key is still written with an empty
            // value. CreateNewObject then matches no name and reads it back as TWO_PLAYER.
            String total_players = "";
            if (TotalPlayers == GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER)
                total_players = GAME_TOTAL_PLAYERSMultiPlayer.TWO_PLAYER.name();
            else if (TotalPlayers == GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER)
                total_players = GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER.name();
            object.put(JsonKeysParams.TotalPlayers, total_players);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

}
