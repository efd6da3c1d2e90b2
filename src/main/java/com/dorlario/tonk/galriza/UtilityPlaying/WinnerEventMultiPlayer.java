/*
 * Names the ways a multiplayer win can be triggered and maps them to and from ints, with NULL_TYPE
 * covering anything unmatched. Each constant also carries a mutable winnerLocalSeat that starts at
 * -1.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import java.io.Serializable;

public enum WinnerEventMultiPlayer implements Serializable {

    ZERO_CARDS_OF_USER,
    ZERO_CARD_ON_STACK,
    NULL_TYPE;
    /**
     * An enum constant is a single shared object, so a seat set on one constant is seen by every
     * user of that constant until it is set again.
     */
    int winnerLocalSeat = -1;

/**
 * Only 0 and 1 are recognized; for example, 5 or -1 gives NULL_TYPE. WinnerEventToInt turns
 * NULL_TYPE into -1, so -1 round-trips.
 */
public static WinnerEventMultiPlayer WinnerEventIntToEvent(int param){

    switch (param){
        case 0:
            return ZERO_CARDS_OF_USER;
        case 1:
            return ZERO_CARD_ON_STACK;
    }
    return NULL_TYPE;
}
public static int WinnerEventToInt(WinnerEventMultiPlayer param){

    switch (param){
        case ZERO_CARDS_OF_USER:
            return 0;

        case ZERO_CARD_ON_STACK:
            return 1;
    }
    return -1;
}
    public int getWinnerLocalSeat() {
        return winnerLocalSeat;
    }

    public void setWinnerLocalSeat(int winnerLocalSeat) {
        this.winnerLocalSeat = winnerLocalSeat;
    }
}
