/*
 * String constants used as shared keys, so callers refer to these names instead of repeating the
 * literals.
 */
package com.dorlario.tonk.utility;

public class Parameters {
    /**
     * Some keys are short codes and others equal their field names; changing a value changes the
     * key for every reader and writer.
     */
    public final static String Challenge = "ch";
    public final static String Resume = "rs";
    public final static String SpinMsg = "sm";
    public final static String SeatIndex = "si";
    public final static String Coins = "coins";
    public final static String Diamonds="Diamonds";
    public final static String Collect2x = "c2x";
    public final static String IsFromPlaying = "IsFromPlaying";
    public final static String QuestNum = "QuestNum";
    public final static String IsCoinStore = "IsCoinStore";
    public final static String IsQuestGo = "IsQuestGo";
    public final static String IsAchievements = "IsAchievements";

}
