/*
 * Lists the supported table sizes, each constant carrying its seat count (2 or 3), which
 * IntentDataStartPlaying matches against raw integers and constant names.
 */
package com.dorlario.tonk.galriza;

import java.io.Serializable;

public enum GAME_TOTAL_PLAYERSMultiPlayer implements Serializable, Comparable<GAME_TOTAL_PLAYERSMultiPlayer> {
    TWO_PLAYER(2),
    THREE_PLAYER(3),
    ;
    private int NumberOfPlayers;

    GAME_TOTAL_PLAYERSMultiPlayer(int numberOfPlayers) {
        NumberOfPlayers = numberOfPlayers;
    }

    public int getNumberOfPlayers() {
        return NumberOfPlayers;
    }


    /**
     * Returns a debug form showing the count rather than the constant name, so code that needs the
     * name must call name().
     */
    @Override
    public String toString() {
        return "GAME_TOTAL_PLAYERSMultiPlayer{" +
                "NumberOfPlayers=" + NumberOfPlayers +
                '}';
    }
}
