/*
 * Carries a multiplayer game's settings (timestamp, knock type, player count) and converts them to
 * and from JSON under the JsonKeys keys. fromJson turns the strings it reads back into enums. The
 * int constructor maps numeric codes through KnockType.getGameType and
 * PlayerCount.getNumberOfPlayers. Each conversion falls back to KNOCK and TWO_PLAYER when a value
 * is not recognised.
 */
package app.multiplayer;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;

public class GameSettings implements Serializable {
    public long timestamp;
    public KnockType knockType;
    public PlayerCount playerCount;

    public GameSettings() {
    }

    /**
     * Always returns an object, even on failure. The setters run only after all three reads
     * succeed, so a missing or mistyped key leaves the timestamp at 0 and both enums null.
     */
    public static GameSettings fromJson(JSONObject json) {
        if (GameHelper.debug)
            GameHelper.logDebug("IntentDataStartPlaying", "CreateNewObject: " + json);
        GameSettings GameSettingsMultiplayer = new GameSettings();
        try {
            long timestamp = json.getLong(JsonKeys.KEY_TIMESTAMP);
            String gameType = json.getString(JsonKeys.KEY_GAME_TYPE);
            String totalPlayers = json.getString(JsonKeys.KEY_TOTAL_PLAYERS);
            // Defaults for strings that match neither name; for example, "FOO" gives KNOCK and
            // TWO_PLAYER.
            KnockType gameTypeNew = KnockType.KNOCK;
            PlayerCount gameTotalPlayersMultiplayerNew = PlayerCount.TWO_PLAYER;

            if (gameType.equals("KNOCK")) {
                gameTypeNew = KnockType.KNOCK;
            } else if (gameType.equals("NO_KNOCK")) {
                gameTypeNew = KnockType.NO_KNOCK;
            }

            if (totalPlayers.equals("TWO_PLAYER")) {
                gameTotalPlayersMultiplayerNew = PlayerCount.TWO_PLAYER;
            } else if (totalPlayers.equals("THREE_PLAYER")) {
                gameTotalPlayersMultiplayerNew = PlayerCount.THREE_PLAYER;
            }

            GameSettingsMultiplayer.setTimestamp(timestamp);
            GameSettingsMultiplayer.setKnockType(gameTypeNew);
            GameSettingsMultiplayer.setPlayerCount(gameTotalPlayersMultiplayerNew);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return GameSettingsMultiplayer;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setKnockType(KnockType knockType) {
        this.knockType = knockType;
    }

    public void setPlayerCount(PlayerCount playerCount) {
        this.playerCount = playerCount;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(JsonKeys.KEY_TIMESTAMP, timestamp);
            // The knock type is stored as the enum object itself, not as a mapped string like the
            // player count below.
            jsonObject.put(JsonKeys.KEY_GAME_TYPE, knockType);

            // The player count is written by name explicitly because PlayerCount.toString is
            // overridden and does not yield TWO_PLAYER or THREE_PLAYER, the strings fromJson
            // checks for. A null playerCount writes an empty string, which fromJson reads back as
            // TWO_PLAYER.
            String gameTotalPlayersMultiplayerNew = "";
            if (playerCount == PlayerCount.TWO_PLAYER) {
                gameTotalPlayersMultiplayerNew = "TWO_PLAYER";
            } else if (playerCount == PlayerCount.THREE_PLAYER) {
                gameTotalPlayersMultiplayerNew = "THREE_PLAYER";
            }

            jsonObject.put(JsonKeys.KEY_TOTAL_PLAYERS, gameTotalPlayersMultiplayerNew);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * knockType 1 (NO_KNOCK's code) gives NO_KNOCK and any other value gives KNOCK. playerCount 3
     * gives THREE_PLAYER and any other value, such as 0 or 4, gives TWO_PLAYER.
     */
    public GameSettings(long timestamp, int knockType, int playerCount) {
        this.timestamp = timestamp;

        if (knockType == KnockType.NO_KNOCK.getGameType()) {
            this.knockType = KnockType.NO_KNOCK;
        } else {
            this.knockType = KnockType.KNOCK;
        }

        if (playerCount == PlayerCount.THREE_PLAYER.getNumberOfPlayers()) {
            this.playerCount = PlayerCount.THREE_PLAYER;
        } else {
            this.playerCount = PlayerCount.TWO_PLAYER;
        }
    }

}
