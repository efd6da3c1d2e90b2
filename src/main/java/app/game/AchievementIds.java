/*
 * Holds achievement identifier strings as public static fields of a class declared abstract, so it
 * cannot be instantiated directly and is read only through its fields.
 */
package app.game;

/**
 * The string values are the identifiers, not the field names. E.g. FLAG_F holds
 * "asss10" and PURCHASED_ITEMS holds "Luxury5Collection". The fields are not final, so any code
 * can reassign them.
 */
public abstract class AchievementIds {
    public static String FLAG_A = "as1";
    public static String FLAG_B = "as6";
    public static String FLAG_C = "as7";
    public static String FLAG_D = "as8";
    public static String FLAG_E = "as9";
    public static String FLAG_F = "asss10";
    public static String FLAG_G = "as11";
    public static String FLAG_H = "as12";
    public static String FLAG_I = "as13";
    public static String FLAG_J = "as14";
    public static String FLAG_K = "as15";
    /**
     * These values are short letter-number codes like the flags, while PURCHASED_ITEMS and IMAGE
     * use readable words. Compare against the field, not a copied literal, because the value can
     * be reassigned.
     */
    public static String STORED_L = "fs1";
    public static String STORED_M = "sa1";
    public static String STORED_N = "sad1";
    public static String PURCHASED_ITEMS = "Luxury5Collection";
    public static String IMAGE = "avatar";
    public static String STORED_B = "sd4";
    public static String COUNT_C = "a1";
    public static String COUNT_D = "a2";
    public static String COUNT_E = "a3";
    public static String COUNT_F = "a4";
    public static String COUNT_G = "a9";
    public static String COUNT_H = "a10";
    public static String COUNT_I = "a11";
    public static String COUNT_J = "a12";
    /**
     * COUNT_K and the LEVEL_ fields do not follow the short a-number form of COUNT_C to COUNT_J,
     * so the letter suffix says nothing about the value's form.
     */
    public static String COUNT_K = "MiniGmWin";
    public static String LEVEL_L = "7LvlWin";
    public static String LEVEL_M = "15LvlWin";
    public static String LEVEL_N = "25LvlWin";
    /**
     * FLAG_O's value is the only flag value outside the "as" and "ac" groups.
     */
    public static String FLAG_O = "wttc";
    public static String FLAG_P = "ac6";
    public static String FLAG_Q = "ac7";
    public static String FLAG_R = "ac8";
    public static String FLAG_S = "ac9";
    public static String FLAG_T = "ac10";
    public static String FLAG_U = "ac11";
    public static String FLAG_V = "ac12";
    public static String FLAG_W = "ac13";
    public static String FLAG_X = "ac14";
    public static String FLAG_Y = "ac15";
    public static String FLAG_Z = "ac16";

}
