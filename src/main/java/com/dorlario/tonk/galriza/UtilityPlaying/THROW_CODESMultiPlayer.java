/*
 * Integer event codes for multiplayer throws: 98 for initiating a fight, and 100 to 103 for the
 * throw kinds. 99 is not assigned here.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

public class THROW_CODESMultiPlayer {

    public static final int EVENT_INITIATE_FIGHT = 98;
    public static final int EVENT_THROW_GET_FROM_STACK_AND_THROW_MELDS = 100;
    public static final int EVENT_THROW_MELDS = 101;
    public static final int EVENT_THROW_ON_FRAMES = 102;
    public static final int EVENT_THROW_CARD = 103;
}
