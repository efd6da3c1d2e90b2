/*
 * Gathers the game's JSON field names as static strings, grouped by blank lines; a field's Java
 * name and its string value need not match, so the value alone decides which JSON field is meant.
 */
package app.game;

/**
 * JSON field names. Only the string value is written and read, so every party to the JSON must
 * agree on it.
 */
public class JsonKeys {

    /**
     * Java names here differ from the strings they hold, such as timeLimitKey holding
     * mMinDroppedMelds, so look up a key by its value before renaming or reusing it.
     */
    public static String timeLimitKey = "mMinDroppedMelds";
    public static String IS_ROBOT = "isRobot";
    public static String NOTE = "uImageDataString";
    public static String COINS = "uCoins";
    public static String USER_NAME = "uName";
    public static String pureWinsKey = "isTonkOut";
    public static String PAIR_SECOND = "totalwin";
    public static String PAIR_FIRST = "totalPlayed";
    public static String seatIndexKey = "userServerSeat";
    public static String RANK = "diamonds";
    public static String SEAT_INDEX = "level";
    /**
     * Similar keys stay distinct by value: coins is "coins" while COINS is "uCoins", and NAME is
     * "name" while USER_NAME is "uName".
     */
    public static String coins = "coins";
    public static String bubbleIdKey = "bubbleCount";
    public static String NAME = "name";
    public static String AVATAR_URL = "imgString";


    public static String STRING_VALUES = "GName";
    public static String FIRST_INT_VALUES = "GImages";
    public static String LONG_VALUES = "GCoins";
    public static String SECOND_INT_VALUES = "GQty";

    public static String SLOT_LIST = "LCollection";
    public static String KEY_GAME_TYPE = "GameType";
    public static String SEAT = "Seat";
    public static String KEY_TOTAL_PLAYERS = "TotalPlayers";

    /**
     * slotKey and seatIndexKey differ only by the "user" prefix in their values, so picking the
     * wrong one reads another field.
     */
    public static String slotKey = "serverSeat";

    public static String bonusWinsKey = "isKnock";
    public static String dealtWinsKey = "isTonk";
    public static String setWinsKey = "isDoublePlay";
    public static String sequenceWinsKey = "isAutoWin";

    public static String CLIENT_ID = "uniqueID";
    public static String enabledKey = "value";


    public static String WINS = "HighestChipsLevel";
    public static String LOSSES = "BiggestHandWon";
    public static String KEY_TIMESTAMP = "bootValue";

    public static String strictModeKey = "mSapowIsOptional";
    public static String fastModeKey = "mIncludeDroppedMelds";
    public static String playerCountKey = "mBonusCardRank";
    public static String challengeModeKey = "mChallengeMode";

    public static String SLOT_1 = "_2PlayerGame";
    public static String SLOT_2 = "_3PlayerGame";
    public static String SLOT_3 = "_KnockGame";
    public static String SLOT_4 = "_NOKnockGame";
}
