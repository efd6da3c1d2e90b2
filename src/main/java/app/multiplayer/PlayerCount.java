/*
 * The number of players at a table, 2 or 3, read through getNumberOfPlayers.
 */
package app.multiplayer;

import java.io.Serializable;

public enum PlayerCount implements Serializable {
    TWO_PLAYER(2), THREE_PLAYER(3);

    private int NumberOfPlayers;

    PlayerCount(int NumberOfPlayers) {
        this.NumberOfPlayers = NumberOfPlayers;
    }

    public int getNumberOfPlayers() {
        return NumberOfPlayers;
    }

    /**
     * Returns a descriptive string, not the constant name, which is why GameSettings.toString maps
     * the constants to names explicitly.
     */
    @Override
    public String toString() {
        return "GAME_TOTAL_PLAYERSMultiPlayer{" +
                "NumberOfPlayers=" + NumberOfPlayers +
                '}';
    }
}
