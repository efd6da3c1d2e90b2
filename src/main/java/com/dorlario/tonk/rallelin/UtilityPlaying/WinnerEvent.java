/*
 * Names the ways a round can end and maps them to int codes 0 to 2, with NULL_TYPE for any other
 * code and -1 on the way back. Each constant also carries mutable winner and dealer seats,
 * starting at -1. Enum constants are singletons, so a seat set on one constant is seen everywhere
 * that constant is used.
 */
package com.dorlario.tonk.rallelin.UtilityPlaying;

import java.io.Serializable;

public enum WinnerEvent implements Serializable {
    ZERO_CARDS_OF_USER,
    ZERO_CARD_ON_STACK,
    DRAW_AND_FIGHT,
    NULL_TYPE;

    int WinnerSeat = -1;
    int DealerSeat = -1;

    /**
     * Any unknown code, for example -5, becomes NULL_TYPE, which WinnerEventToInt turns into -1.
     */
    public static WinnerEvent WinnerEventIntToEvent(int Event) {
        switch (Event) {
            case 0:
                return ZERO_CARDS_OF_USER;
            case 1:
                return ZERO_CARD_ON_STACK;
            case 2:
                return DRAW_AND_FIGHT;
            default:
                return NULL_TYPE;
        }
    }

    public static int WinnerEventToInt(WinnerEvent winnerEvent) {
        switch (winnerEvent) {
            case ZERO_CARDS_OF_USER:
                return 0;
            case ZERO_CARD_ON_STACK:
                return 1;
            case DRAW_AND_FIGHT:
                return 2;
            default:
                return -1;
        }
    }

    public int getDealerSeat() {
        return DealerSeat;
    }

    public int getWinnerSeat() {
        return WinnerSeat;
    }

    public void setDealerSeat(int dealerSeat) {
        DealerSeat = dealerSeat;
    }

    public void setWinnerSeat(int winnerSeat) {
        WinnerSeat = winnerSeat;
    }
}
