/*
 * Lists how a round can end and maps each outcome to an integer code, 0 or 1, with NULL_TYPE for
 * anything unknown. It also carries a winner seat that starts at -1. Because each enum constant is
 * a single shared object, setting the winner seat on a constant changes it for every holder of
 * that constant.
 */
package galriza.UtilityPlaying;

import java.io.Serializable;

public enum WinnerEvent implements Serializable {

    ZERO_CARDS_OF_USER,
    ZERO_CARD_ON_STACK,
    NULL_TYPE;

    int winnerLocalSeat = -1;

    /**
     * Any value other than 0 or 1 gives NULL_TYPE.
     */
    public static WinnerEvent WinnerEventIntToEvent(int value) {
        switch (value) {
            case 0:
                return ZERO_CARDS_OF_USER;
            case 1:
                return ZERO_CARD_ON_STACK;

        }
        return WinnerEvent.NULL_TYPE;
    }

    /**
     * NULL_TYPE maps to -1, which WinnerEventIntToEvent turns back into NULL_TYPE; a null value
     * throws in the switch.
     */
    public static int WinnerEventToInt(WinnerEvent value) {
        switch (value) {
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
