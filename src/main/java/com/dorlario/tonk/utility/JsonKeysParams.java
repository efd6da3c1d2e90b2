package com.dorlario.tonk.utility;

/**
 * JSON field names. Each value equals its field name, but only the string value is written and
 * read, so every party to the JSON must agree on it.
 */
public class JsonKeysParams {

    public static String mMinDroppedMelds = "mMinDroppedMelds";
    public static String isRobot = "isRobot";
    public static String uImageDataString = "uImageDataString";
    public static String uCoins = "uCoins";
    public static String uName = "uName";
    public static String isTonkOut = "isTonkOut";
    public static String totalwin = "totalwin";
    public static String totalPlayed = "totalPlayed";
    public static String userServerSeat = "userServerSeat";
    public static String diamonds = "diamonds";
    public static String level = "level";
    public static String coins = "coins";
    public static String bubbleCount = "bubbleCount";
    public static String name = "name";
    public static String imgString = "imgString";


    public static String GName = "GName";
    public static String GImages = "GImages";
    public static String GCoins = "GCoins";
    public static String GQty = "GQty";

    public static String LCollection = "LCollection";
    public static String GameType = "GameType";
    public static String Seat = "Seat";
    public static String TotalPlayers = "TotalPlayers";

    public static String serverSeat = "serverSeat";

    public static String isKnock = "isKnock";
    public static String isTonk = "isTonk";
    public static String isDoublePlay = "isDoublePlay";
    public static String isAutoWin = "isAutoWin";

    public static String uniqueID = "uniqueID";
    public static String value = "value";


    public static String HighestChipsLevel = "HighestChipsLevel";
    public static String BiggestHandWon = "BiggestHandWon";
    public static String bootValue = "bootValue";

    public static String mSapowIsOptional = "mSapowIsOptional";
    public static String mIncludeDroppedMelds = "mIncludeDroppedMelds";
    public static String mBonusCardRank = "mBonusCardRank";
    public static String mChallengeMode = "mChallengeMode";

    /**
     * These names start with an underscore because a Java identifier cannot begin with a digit.
     * The string values mirror the names.
     */
    public static String _2PlayerGame = "_2PlayerGame";
    public static String _3PlayerGame = "_3PlayerGame";
    public static String _KnockGame = "_KnockGame";
    public static String _NOKnockGame = "_NOKnockGame";
}
