/*
 * Integer codes for card groupings: 0 default, 1 same, 2 run.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

public class TypeOfCardsMultiPlayer {
    public static final int DEFAULT = 0;
    public static final int SAME = 1;
    public static final int RUN = 2;
}
