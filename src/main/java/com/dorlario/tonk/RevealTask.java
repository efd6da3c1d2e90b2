/*
 * Runs after a reveal step. For the last card of seat 2 it resets the play icon, calls
 * animateTopCardToDiscard and schedules a ScoreLabelTask 300 ms later.
 */
package com.dorlario.tonk;

import android.os.Handler;

class RevealTask implements Runnable {
    final RevealAnimatorListener listener;

    RevealTask(RevealAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // only after the last card of seat 2 has been revealed
        if (listener.seat == 2 && listener.index == listener.cards.size() - 1) {
            listener.activity.resetPlayIcon();
            listener.activity.animateTopCardToDiscard();
            // new Handler() binds to the calling thread's Looper, so the delayed task runs on this
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(new ScoreLabelTask(this), 300);
        }
    }
}
