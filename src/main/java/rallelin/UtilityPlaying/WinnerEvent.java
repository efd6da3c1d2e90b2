/*
 * Lists how a round can end, maps each outcome to an integer code from 0 to 2, and returns
 * NULL_TYPE for any other code. It also carries a winner seat and a dealer seat, both starting at
 * -1. They are stored on the shared enum constants, so a seat set on one constant is seen by every
 * holder of that constant until it is set again.
 */
package rallelin.UtilityPlaying;

import java.io.Serializable;

public enum  WinnerEvent implements Serializable {

    ZERO_CARDS_OF_USER,
    ZERO_CARD_ON_STACK,
    DRAW_AND_FIGHT,
    NULL_TYPE;

   /**
    * Fields on an enum constant: a value set for one round stays in place for the next use of that
    * constant unless it is overwritten.
    */
   int WinnerSeat=-1;
   int DealerSeat=-1;
    /**
     * Codes 0, 1 and 2 map to the three outcomes; anything else, negatives included, gives
     * NULL_TYPE.
     */
    public static WinnerEvent WinnerEventIntToEvent(int value){
        switch (value){
            case 0:
                return ZERO_CARDS_OF_USER;
            case 1:
                return ZERO_CARD_ON_STACK;
            case 2:
                return DRAW_AND_FIGHT;
        }
        return WinnerEvent.NULL_TYPE;
    }

    /**
     * NULL_TYPE maps to -1, which round-trips back to NULL_TYPE through WinnerEventIntToEvent. A
     * null value throws in the switch.
     */
    public static int WinnerEventToInt(WinnerEvent value){
        switch (value){
            case ZERO_CARDS_OF_USER:
                return 0;
            case ZERO_CARD_ON_STACK:
                return 1;
            case DRAW_AND_FIGHT:
                return 2;
        }
        return -1;
    }

    public int getDealerSeat() {
        return DealerSeat;
    }

    public int getWinnerSeat() {
        return WinnerSeat;
    }

    public void setDealerSeat(int dealerSeat) {
        this.DealerSeat = dealerSeat;
    }

    public void setWinnerSeat(int winnerSeat) {
        this.WinnerSeat = winnerSeat;
    }


}
