/*
 * Collects short string codes for quests, achievements, ads, table colour, avatar and follow
 * settings, one public static field each. Quest and achievement entries mostly come in threes: a
 * progress code plus matching _shown and _claim codes. The fields are not final, so any code can
 * reassign them at runtime. All values are currently distinct; keep them so when adding one.
 */
package com.dorlario.tonk.utility;

public class GameParamsKeys {
    public static String Luxury5Collection = "Luxury5Collection";
    public static String S_freesoinner = "fs1";

    /**
     * Values in a group are separate codes, not built from one another, so a new group needs three
     * fresh values.
     */
    public static String K_a_setWelComeToTonk = "a1";
    public static String K_a_setWelComeTonk_claim = "wttc";
    public static String K_a_setWelComeToTonk_shown = "as1";

    /**
     * The q numbers do not follow field order; this group uses q20 to q22 while the next uses q1,
     * q12 and q6.
     */
    public static String K_q_setDailyQuest = "q20";
    public static String K_q_setDailyQuest_Claim = "q21";
    public static String K_q_setDailyQuest_shown = "q22";

    public static String K_q_setGameWin = "q1";
    public static String K_q_setGameWin_shown = "q12";
    public static String K_q_setGameWin_claim = "q6";

    public static String K_q_setrummyGameWin = "q2";
    public static String K_q_setrummyGameWin_shown = "q13";
    public static String K_q_setrummyGameWin_claim = "q7";

    public static String K_q_setWatchVideo = "q4";
    public static String K_q_setWatchVideo_shown = "q14";
    public static String K_q_setWatchVideo_claim = "q10";

    public static String K_q_setSpinWheel = "q3";
    public static String K_q_setSpinshown = "q15";
    public static String K_q_setSpinClaim = "q11";

    public static String K_q_setMagicChest = "q17";
    public static String K_q_setMagicChest_shown = "q19";
    public static String K_q_setMagicChest_Claim = "q18";

    public static String K_q_setMiniGame = "q23";
    public static String K_q_setMiniGame_shown = "q25";
    public static String K_q_setMiniGame_Claim = "q24";

    public static String K_a_setGameWins = "a8";
    public static String K_a_setGamesWin_shown = "as5";
    public static String K_a_setGameWin_claim = "ac5";

    public static String K_a_setTenGameInRow = "a4";
    public static String K_a_setTenGameInRow_shown = "as11";
    public static String K_a_setTenGameInRow_claim = "ac11";

    public static String K_a_setThreeGameInRow = "a2";
    public static String K_a_setThreeGameInRow_shown = "as9";
    public static String K_a_setThreeGameInRow_claim = "ac9";

    public static String K_a_setFiveGameInRow = "a3";
    /**
     * Unlike its neighbours this value starts with asss, not as; copy it exactly rather than
     * rebuilding it from the pattern.
     */
    public static String K_a_setFiveGameInRow_shown = "asss10";
    public static String K_a_setFiveGameInRow_claim = "ac10";

    public static String K_a_setTonk = "a5";
    public static String K_a_setTonk_shown = "as2";
    public static String K_a_setTonk_claim = "ac2";

    public static String K_a_setWatchVideo = "a9";
    public static String K_a_setWatchVideo_shown = "as6";
    public static String K_a_setWatchVideo_claim = "ac6";

    public static String K_a_setspinWheel = "a10";
    public static String K_a_setSpinWheel_shown = "as7";
    public static String K_a_setSpinWheel_claim = "ac7";

    public static String K_a_setRemoveAds = "a11";
    public static String K_a_setRemoveAds_shown = "as8";
    public static String K_a_setRemoveAds_claim = "ac8";

    public static String K_a_setMagicChest = "a12";
    public static String K_a_setMagicChest_shown = "as15";
    public static String K_a_setMagicChest_claim = "ac15";

    public static String K_a_setInvite = "a15";
    public static String K_a_setInviteFriend_shown = "as16";
    /**
     * This claim code uses the a prefix, not ac.
     */
    public static String K_a_setInviteFriend_claim = "a18";

    /**
     * This group has no _shown field, and its progress value is a word rather than a code.
     */
    public static String K_a_setMiniGame = "MiniGmWin";
    public static String K_a_setMiniGame_claim = "ac16";

    //ads
    public static String K_set_showAd = "sa1";
    /**
     * Pairs with K_set_showAd, with a d added to the value.
     */
    public static String K_set_showAd_diam = "sad1";


    //table color
    public static String K_setTableColor = "sd4";
    //avtar
    public static String K_avatar ="avatar";
    //default avatar
    public static String K_DefaultAvtar ="deafaultuser";
    public static String K_FollowUs="fu1";


    /**
     * The numbers in these field names and values differ; K_a_set25lvl holds 15LvlWin and
     * K_a_set50lvl holds 25LvlWin, so refer to them by field.
     */
    public static String K_a_set7lvl = "7LvlWin";
    public static String K_a_set25lvl = "15LvlWin";
    public static String K_a_set50lvl = "25LvlWin";
    public static String K_a_setLevel7_shown = "as12";
    public static String K_a_setLevel7_claim = "ac12";
    public static String K_a_setLevel25_shown = "as13";
    public static String K_a_setLevel25_claim = "ac13";
    public static String K_a_setLevel50_shown = "as14";
    public static String K_a_setLevel50_claim = "ac14";

    /**
     * Only a progress and a claim code, with no _shown field; the claim uses the a prefix.
     */
    public static String K_a_setLuxury = "a14";
    public static String K_a_setLuxury_claim = "a17";

}
