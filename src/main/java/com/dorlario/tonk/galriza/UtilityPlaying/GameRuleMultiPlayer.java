/*
 * Holds the game-rule settings for a multiplayer game and moves them to and from JSON. The
 * constructor fills every field from GamePreferences. makeDataUsingJson starts from such an object
 * and then overwrites it with the parsed values. toString writes the same five JsonKeysParams keys
 * back out. The challenge mode travels as an int through ChallengeModes.ToObj and ToInt on the
 * preference side, and as a name string on the JSON side.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import android.util.Log;

import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.JsonKeysParams;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRuleMultiPlayer implements Serializable {

    private static final String TAG = "GameRuleMultiPlayer";
    public enum ChallengeModes {
        HaveSecretMelds, DefaultChallengeMode, AnyoneChallenge;

        /**
         * Maps the stored preference number to a mode: 1, 2 and 3 give the three constants in
         * declaration order. Any other value, such as 0 or 7, gives DefaultChallengeMode.
         */
        public static ChallengeModes ToObj(int param) {
            switch (param) {
                case 1:
                    return ChallengeModes.HaveSecretMelds;

                case 2:
                    return ChallengeModes.DefaultChallengeMode;

                case 3:
                    return ChallengeModes.AnyoneChallenge;

            }

            return ChallengeModes.DefaultChallengeMode;
        }

        /**
         * Inverse of ToObj, so ToObj(ToInt(m)) returns m for each constant. The switch covers all
         * three constants, so no constant reaches the final return.
         */
        public static int ToInt(ChallengeModes e) {
            switch (e) {
                case HaveSecretMelds:
                    return 1;

                case DefaultChallengeMode:
                    return 2;

                case AnyoneChallenge:
                    return 3;
            }

            return 2;
        }
    }

    /**
     * The constructor always replaces this initial 1 with the preference value.
     */
    private int mBonusCardRank = 1;
    private int mMinDroppedMelds;
    private boolean mIncludeDroppedMelds;
    private boolean mSapowIsOptional;

    private ChallengeModes mChallengeMode;

    public GameRuleMultiPlayer() {
        mBonusCardRank = GamePreferences.getGameRuleBonusCardRank();
        mMinDroppedMelds = GamePreferences.getGameRuleMinDroppedMelds();
        mIncludeDroppedMelds = GamePreferences.getGameRuleIncludeDroppedMelds();
        mSapowIsOptional = GamePreferences.getGameRuleSapowIsOptional();
        mChallengeMode = ChallengeModes.ToObj(GamePreferences.getGameRuleChallengeMode());
    }

    public static GameRuleMultiPlayer makeDataUsingJson(String Data){
        Log.d(TAG, "makeDataUsingJson: data : " + Data);
        // Built from preferences first, so if parsing throws, the caller gets the local preference
        // values rather than zeros or a null mode.
        GameRuleMultiPlayer newData = new GameRuleMultiPlayer();
        try {
            JSONObject myObject = new JSONObject(Data);
            // All five reads finish before any setter runs. One missing or mistyped key therefore
            // leaves every field at its preference value, not a partial mix.
            int mvmBonusCardRank = myObject.getInt(JsonKeysParams.mBonusCardRank);
            int mvmMinDroppedMelds = myObject.getInt(JsonKeysParams.mMinDroppedMelds);
            boolean mvmIncludeDroppedMelds = myObject.getBoolean(JsonKeysParams.mIncludeDroppedMelds);
            boolean mvmSapowIsOptional = myObject.getBoolean(JsonKeysParams.mSapowIsOptional);
            String strChallengeModeInt = myObject.getString(JsonKeysParams.mChallengeMode);
            // unknown names fall back to AnyoneChallenge
            ChallengeModes mvmChallengeMode = ChallengeModes.AnyoneChallenge;
            // Matching is exact and case-sensitive. Note that this fallback differs from ToObj,
            // whose unknown ints give DefaultChallengeMode.
            if (strChallengeModeInt.equals("HaveSecretMelds")){
                mvmChallengeMode = ChallengeModes.HaveSecretMelds;
            }else if (strChallengeModeInt.equals("DefaultChallengeMode")){
                mvmChallengeMode = ChallengeModes.DefaultChallengeMode;
            }else if (strChallengeModeInt.equals("AnyoneChallenge")){
                mvmChallengeMode = ChallengeModes.AnyoneChallenge;
            }

            newData.setBonusCardRank(mvmBonusCardRank);
            newData.setMinDroppedMelds(mvmMinDroppedMelds);
            newData.setIncludeDroppedMelds(mvmIncludeDroppedMelds);
            newData.setSapowIsOptional(mvmSapowIsOptional);
            newData.setChallengeMode(mvmChallengeMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newData;
    }

    public int getBonusCardRank() {
        return mBonusCardRank;
    }

    public ChallengeModes getChallengeMode() {
        return mChallengeMode;
    }

    public int getMinDroppedMelds() {
        return mMinDroppedMelds;
    }

    public boolean isIncludeDroppedMelds() {
        return mIncludeDroppedMelds;
    }

    public boolean ismSapowIsOptional() {
        return mSapowIsOptional;
    }

    public void setBonusCardRank(int mBonusCardRank) {
        this.mBonusCardRank = mBonusCardRank;
    }

    public void setChallengeMode(ChallengeModes mChallengeMode) {
        this.mChallengeMode = mChallengeMode;
    }

    public void setIncludeDroppedMelds(boolean mIncludeDroppedMelds) {
        this.mIncludeDroppedMelds = mIncludeDroppedMelds;
    }

    public void setMinDroppedMelds(int mMinDroppedMelds) {
        this.mMinDroppedMelds = mMinDroppedMelds;
    }

    public void setSapowIsOptional(boolean mSapowIsOptional) {
        this.mSapowIsOptional = mSapowIsOptional;
    }

    @Override
    public String toString(){
        JSONObject myObject = new JSONObject();
        try {
            myObject.put(JsonKeysParams.mBonusCardRank,mBonusCardRank);
            myObject.put(JsonKeysParams.mMinDroppedMelds,mMinDroppedMelds);
            myObject.put(JsonKeysParams.mIncludeDroppedMelds,mIncludeDroppedMelds);
            myObject.put(JsonKeysParams.mSapowIsOptional,mSapowIsOptional);
            // The enum goes in as an object. makeDataUsingJson reads this key back with getString
            // and compares it against the constant names.
            myObject.put(JsonKeysParams.mChallengeMode,mChallengeMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myObject.toString();
    }
}
