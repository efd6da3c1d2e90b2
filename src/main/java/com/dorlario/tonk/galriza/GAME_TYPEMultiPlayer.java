/*
 * Defines two game modes with integer codes, 0 for KNOCK and 1 for NO_KNOCK.
 */
package com.dorlario.tonk.galriza;

public enum GAME_TYPEMultiPlayer {
    KNOCK(0),
    NO_KNOCK(1);

    private int GameType;

    GAME_TYPEMultiPlayer(int gameType) {
        GameType = gameType;
    }

    public int getGameType() {
        return GameType;
    }
}
