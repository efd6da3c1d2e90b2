/*
 * A game variant and its numeric code: KNOCK is 0 and NO_KNOCK is 1.
 */
package app.multiplayer;

public enum KnockType {
    KNOCK(0), NO_KNOCK(1);

    private int GameType;

    KnockType(int GameType) {
        this.GameType = GameType;
    }

    public int getGameType() {
        return GameType;
    }
}
