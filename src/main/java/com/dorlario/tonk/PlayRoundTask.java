/*
 * Holds the arguments of one meld play: its cards, seat, board position and completion callback.
 * When run, it hands the work to a PlayRoundBodyTask on the activity's UI thread.
 */
package com.dorlario.tonk;

import java.util.ArrayList;

import callbacks.ActionData;

class PlayRoundTask implements Runnable {
    final ArrayList cards;

    final int seat;

    final ActionData callback;

    final PlayingOfflineActivity activity;

    final int position;

    PlayRoundTask(PlayingOfflineActivity activity, ArrayList cards, int seat, int position, ActionData callback) {
        this.activity = activity;
        this.cards = cards;
        this.seat = seat;
        this.position = position;
        this.callback = callback;
    }

    public void run() {
        // runOnUiThread runs the body at once when already on the UI thread and queues it
        // otherwise.
        this.activity.runOnUiThread(new PlayRoundBodyTask(this));
    }
}
