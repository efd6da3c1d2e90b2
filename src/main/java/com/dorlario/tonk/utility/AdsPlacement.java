/*
 * Holds video placement name strings; the fields are public static but not final, so any code can
 * reassign them.
 */
package com.dorlario.tonk.utility;

public class AdsPlacement {
    public static String DEFAULT_VIDEO="DefaultRewardedVideo";
    public static String DEFAULT_VIDEODim="getdiamond";
    public static String SPINNER_VIDEO="Spinner_Start";
    public static String MAGICBONUS_VIDEO="Magic_Bonus";
    public static String LEVELUP_VIDEO="Level_Complete";
}
