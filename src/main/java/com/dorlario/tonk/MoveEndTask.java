/*
 * Runs after a card move finishes, but acts only for the last card of seat 1. It resets the play
 * icon, sends the top card to the discard pile, and schedules a ScoreTextUpdater 300 ms later.
 */
package com.dorlario.tonk;

import android.os.Handler;

class MoveEndTask implements Runnable {
    final MoveAnimListener listener;

    MoveEndTask(MoveAnimListener listener) {
        this.listener = listener;
    }

    public void run() {
        // Only once the last card of seat 1 has finished moving
        if (this.listener.seat == 1 && this.listener.index == this.listener.cardList.size() - 1) {
            this.listener.activity.resetPlayIcon();
            this.listener.activity.animateTopCardToDiscard();
            new Handler().postDelayed(new ScoreTextUpdater(this), 300);
        }
    }
}
