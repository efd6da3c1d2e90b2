/*
 * Holds the rule settings for a game, read from GamePreferences once at construction. Later
 * changes go through setters, which update only this object and not the preferences.
 * ChallengeModes converts between the stored int code and the enum.
 */
package rallelin.UtilityPlaying;

import utility.GamePreferences;

public class GameRule {

    private int mBonusCardRank;
    private int mMinDroppedMelds;
    private boolean mIncludeDroppedMelds;
    private boolean mSapowIsOptional;
    private GameRule.ChallengeModes mChallengeMode;

    public GameRule() {
        mBonusCardRank = GamePreferences.getGameRuleBonusCardRank();
        mMinDroppedMelds = GamePreferences.getMinDroppedMelds();
        mIncludeDroppedMelds = GamePreferences.isIncludeDroppedMelds();
        mSapowIsOptional = GamePreferences.isSapowOptional();
        // The stored int goes through ToObj, so any value outside 1 to 3 yields
        // DefaultChallengeMode.
        mChallengeMode = ChallengeModes.ToObj(GamePreferences.getChallengeMode());
    }

    public static class BonusCardRank {
        public final static int ACE = 1;
    }


    public static class DroppedMelds {
        public final static int ONE = 1;
    }


    public enum ChallengeModes {
        HaveSecretMelds, DefaultChallengeMode, AnyoneChallenge;

        /**
         * Codes 1, 2 and 3 map to the three modes in declaration order. Any other value, such as
         * 0, falls back to DefaultChallengeMode, so ToInt(ToObj(0)) returns 2, not 0.
         */
        public static ChallengeModes ToObj(int int_ChallengeMode) {
            switch (int_ChallengeMode) {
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

        /**
         * For a non-null argument the default branch cannot be reached. A null argument throws
         * NullPointerException from the switch instead of returning 2.
         */
        public static int ToInt(ChallengeModes ChallengeMode) {
            switch (ChallengeMode) {
                case HaveSecretMelds:
                    return 1;
                case DefaultChallengeMode:
                    return 2;
                case AnyoneChallenge:
                    return 3;
                default:
                    return 2;
            }
        }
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
}
