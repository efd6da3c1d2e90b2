/*
 * Turn-phase states for a user, with NULL as the starting value in round data. toString wraps the
 * name, e.g. UserState[UserPickedCard].
 */
package com.dorlario.tonk.galriza.HandleActions;

public enum UserCurrentStateMultiPlayer {
    NULL("NULL"),
    UserTurnStarted("UserTurnStarted"),
    InitiateFight("InitiateFight"),
    UserPickedCard("UserPickedCard"),
    UserThrownMeld("UserThrownMeld"),
    UserMergeMeld("UserMergeMeld"),
    UserThrownCard("UserThrownCard");

    private String name;

    UserCurrentStateMultiPlayer(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "UserState[" + name + "]";
    }
}
