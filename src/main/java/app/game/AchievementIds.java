package app.game;

/**
 * The string values are the identifiers, not the field names. E.g. achievementAsss10 holds
 * "asss10" and achievementLuxury5 holds "Luxury5Collection". The fields are not final, so any code
 * can reassign them.
 */
public abstract class AchievementIds {
    public static String achievementAs1 = "as1";
    public static String achievementAs6 = "as6";
    public static String achievementAs7 = "as7";
    public static String achievementAs8 = "as8";
    public static String achievementAs9 = "as9";
    public static String achievementAsss10 = "asss10";
    public static String achievementAs11 = "as11";
    public static String achievementAs12 = "as12";
    public static String achievementAs13 = "as13";
    public static String achievementAs14 = "as14";
    public static String achievementAs15 = "as15";
    public static String achievementFs1 = "fs1";
    public static String achievementSa1 = "sa1";
    public static String achievementSad1 = "sad1";
    public static String achievementLuxury5 = "Luxury5Collection";
    public static String avatarAchievement = "avatar";
    public static String achievementSd4 = "sd4";
    public static String achievementA1 = "a1";
    public static String achievementA2 = "a2";
    public static String achievementA3 = "a3";
    public static String achievementA4 = "a4";
    public static String achievementA9 = "a9";
    public static String achievementA10 = "a10";
    public static String achievementA11 = "a11";
    public static String achievementA12 = "a12";
    public static String miniGameWinAchievement = "MiniGmWin";
    public static String level7WinAchievement = "7LvlWin";
    public static String level15WinAchievement = "15LvlWin";
    public static String level25WinAchievement = "25LvlWin";
    public static String wttcAchievement = "wttc";
    public static String achievementAc6 = "ac6";
    public static String achievementAc7 = "ac7";
    public static String achievementAc8 = "ac8";
    public static String achievementAc9 = "ac9";
    public static String achievementAc10 = "ac10";
    public static String achievementAc11 = "ac11";
    public static String achievementAc12 = "ac12";
    public static String achievementAc13 = "ac13";
    public static String achievementAc14 = "ac14";
    public static String achievementAc15 = "ac15";
    public static String achievementAc16 = "ac16";

}
