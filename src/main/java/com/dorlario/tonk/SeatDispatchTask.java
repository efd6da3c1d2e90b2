package com.dorlario.tonk;

/**
 * Holds the game for the seat tasks that end a round once a seat has run out of cards.
 */
class SeatDispatchTask {
    final PlayingOfflineActivity activity;

    SeatDispatchTask(PlayingOfflineActivity activity) {
        this.activity = activity;
    }
}
