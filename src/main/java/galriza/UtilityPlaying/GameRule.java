/*
 * Holds the rules of a match: player count, time limit, fast and strict flags, and challenge mode.
 * These are sent as JSON by toString and read back by fromJson. The no-argument constructor seeds
 * every field from GamePreferences, so fromJson starts from the stored preferences and overwrites
 * them only when every key parses. ChallengeMode maps the modes to and from the integers 1 to 3.
 */
package galriza.UtilityPlaying;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.GameHelper;
import app.game.JsonKeys;
import utility.GamePreferences;

public class GameRule implements Serializable {

    private int playerCount = 1;
    private int timeLimit;
    private boolean fastMode;
    private boolean strictMode;
    private ChallengeMode challengeMode;

    /**
     * All five values are read before any setter runs. A JSONException from a missing key, a wrong
     * type or malformed text therefore applies none of them, and the result keeps its
     * preference-seeded values.
     */
    public static GameRule fromJson(String data) {
        if (GameHelper.debug) {
            GameHelper.logDebug("GameRuleMultiPlayer", "makeDataUsingJson: data : " + data);
        }

        GameRule gameRule = new GameRule();

        try{
            JSONObject jsonObject = new JSONObject(data);

            int playerCount = jsonObject.getInt(JsonKeys.playerCountKey);
            int timeLimit = jsonObject.getInt(JsonKeys.timeLimitKey);
            boolean fastMode = jsonObject.getBoolean(JsonKeys.fastModeKey);
            boolean strictMode = jsonObject.getBoolean(JsonKeys.strictModeKey);

            String challengeModeString = jsonObject.getString(JsonKeys.challengeModeKey);
            // A string that matches none of the three names leaves AnyoneChallenge.
            ChallengeMode challengeMode = ChallengeMode.AnyoneChallenge;

            if(challengeModeString.equals("DefaultChallengeMode")) {
                challengeMode = ChallengeMode.DefaultChallengeMode;
            }else if(challengeModeString.equals("HaveSecretMelds")) {
                challengeMode = ChallengeMode.HaveSecretMelds;
            }else if(challengeModeString.equals("AnyoneChallenge")) {
                challengeMode = ChallengeMode.AnyoneChallenge;
            }


            gameRule.setPlayerCount(playerCount);
            gameRule.setTimeLimit(timeLimit);
            gameRule.setFastMode(fastMode);
            gameRule.setStrictMode(strictMode);
            gameRule.setChallengeMode(challengeMode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return gameRule;
    }

    public int getPlayerCount() {
        return this.playerCount;
    }

    public boolean isFastMode() {
        return this.fastMode;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }

    public void setChallengeMode(ChallengeMode challengeMode) {
        this.challengeMode = challengeMode;
    }

    /**
     * Each field comes from the GamePreferences getter shown beside it, read when the object is
     * built. The stored challenge int goes through ChallengeMode.ToObj.
     */
    public GameRule() {
        this.playerCount = GamePreferences.getRuleBonusRank();
        this.timeLimit = GamePreferences.getMinDroppedMelds();
        this.fastMode = GamePreferences.isIncludeDroppedMelds();
        this.strictMode = GamePreferences.isSapowOptional();
        this.challengeMode = ChallengeMode.ToObj(GamePreferences.getChallengeMode());
    }

    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }


    /**
     * The challenge mode is put as the enum constant itself, whose name is the text fromJson
     * compares against. On a JSONException the object built so far is still returned as text.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(JsonKeys.playerCountKey, this.playerCount);
            jsonObject.put(JsonKeys.timeLimitKey, this.timeLimit);
            jsonObject.put(JsonKeys.fastModeKey, this.fastMode);
            jsonObject.put(JsonKeys.strictModeKey, this.strictMode);
            jsonObject.put(JsonKeys.challengeModeKey, this.challengeMode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }


    public enum ChallengeMode {
        HaveSecretMelds,
        DefaultChallengeMode,
        AnyoneChallenge;

        /**
         * Maps DefaultChallengeMode to 2 and AnyoneChallenge to 3; HaveSecretMelds and anything
         * else reach the default of 1. A null mode throws in the switch.
         */
        public static int ToInt(ChallengeMode mode) {
            switch (mode) {
                case DefaultChallengeMode:
                    return 2;
                case AnyoneChallenge:
                    return 3;
                default:
                    return 1;
            }

        }

        /**
         * Inverse of ToInt for 1 to 3. Any other value, 0 included, gives DefaultChallengeMode.
         */
        public static ChallengeMode ToObj(int value) {

            switch (value) {
                case 1:
                    return HaveSecretMelds;
                case 2:
                    return DefaultChallengeMode;
                case 3:
                    return AnyoneChallenge;
                default:
                    return DefaultChallengeMode;
            }

        }
    }

}
