/*
 * Win check for a single card added to a meld. It uses the same seat and empty-hand test as
 * ResolveWinTask, but also sets the activity's isLocked flag on a win and schedules
 * RoundWinnerSeatOneTask or RoundWinnerSeatTwoTask 200 ms later. The callback's onComplete runs at
 * the end on every path, so the caller resumes before any round-ending task fires.
 */
package com.dorlario.tonk;

import core.DelayedRunner;

import utility.GamePreferences;

class RoundResolveTask implements Runnable {
    final RoundPlayTask roundPlayTask;

    RoundResolveTask(RoundPlayTask roundPlayTask) {
        this.roundPlayTask = roundPlayTask;
    }

    public void run() {
        if (this.roundPlayTask.seat == 1 && this.roundPlayTask.activity.eventList.size() == 0) {
            // isLocked is set only when the seat has won; on an ordinary play the flag keeps its
            // current value.
            this.roundPlayTask.activity.isLocked = true;
            // Example: a seatOneHandSize of 6 gives setGw2(5) and an auto-win flag of true; any
            // other size gives setGw2(3) and false.
            if (PlayingOfflineActivity.seatOneHandSize == 6) {
                GamePreferences.setAutoWinNew(true);
                this.roundPlayTask.activity.selectedIndex2 = 1;
                this.roundPlayTask.activity.awardSeatWin(1, GamePreferences.setGw2(5));
            } else {
                GamePreferences.setAutoWinNew(false);
                this.roundPlayTask.activity.awardSeatWin(1, GamePreferences.setGw2(3));
            }
            DelayedRunner delayedRunner = this.roundPlayTask.activity.delayedRunner;
            if (delayedRunner != null) {
                delayedRunner.postDelayed(new RoundWinnerSeatOneTask(this), 200);
            }
        } else if (this.roundPlayTask.seat == 2 && this.roundPlayTask.activity.seatTwoCards.size() == 0) {
            this.roundPlayTask.activity.isLocked = true;
            if (PlayingOfflineActivity.seatTwoHandSize == 6) {
                GamePreferences.setAutoWinNew(true);
                this.roundPlayTask.activity.selectedIndex2 = 2;
                this.roundPlayTask.activity.awardSeatWin(2, GamePreferences.setGw2(5));
            } else {
                GamePreferences.setAutoWinNew(false);
                this.roundPlayTask.activity.awardSeatWin(2, GamePreferences.setGw2(3));
            }
            DelayedRunner delayedRunner2 = this.roundPlayTask.activity.delayedRunner;
            if (delayedRunner2 != null) {
                delayedRunner2.postDelayed(new RoundWinnerSeatTwoTask(this), 200);
            }
        }
        this.roundPlayTask.callback.onComplete();
    }
}
