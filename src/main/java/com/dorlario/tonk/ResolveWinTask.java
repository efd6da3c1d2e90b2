/*
 * Runs 300 ms after a meld is laid and checks whether the seat that played has emptied its hand;
 * for seat 1 that is the activity's eventList, for seat 2 its seatTwoCards. On a win, the value
 * passed to awardSeatWin is GamePreferences.setGw2(5) when that seat's static hand-size counter is
 * 6, and setGw2(3) otherwise. The auto-win preference is set true or false to match, and the
 * winner task runs 200 ms later.
 */
package com.dorlario.tonk;

import core.DelayedRunner;

import utility.GamePreferences;

class ResolveWinTask implements Runnable {
    final PlayRoundBodyTask bodyTask;

    ResolveWinTask(PlayRoundBodyTask bodyTask) {
        this.bodyTask = bodyTask;
    }

    public void run() {
        if (this.bodyTask.playRoundTask.seat == 1 && this.bodyTask.playRoundTask.activity.eventList.size() == 0) {
            if (PlayingOfflineActivity.seatOneHandSize == 6) {
                GamePreferences.setAutoWinNew(true);
                // selectedIndex2 is set to the winning seat only on the hand-size-6 path.
                this.bodyTask.playRoundTask.activity.selectedIndex2 = 1;
                this.bodyTask.playRoundTask.activity.awardSeatWin(1, GamePreferences.setGw2(5));
            } else {
                GamePreferences.setAutoWinNew(false);
                this.bodyTask.playRoundTask.activity.awardSeatWin(1, GamePreferences.setGw2(3));
            }
            DelayedRunner delayedRunner = this.bodyTask.playRoundTask.activity.delayedRunner;
            if (delayedRunner != null) {
                delayedRunner.postDelayed(new WinnerSeatOneTask(this), 200);
            }
        } else if (this.bodyTask.playRoundTask.seat == 2 && this.bodyTask.playRoundTask.activity.seatTwoCards.size() == 0) {
            if (PlayingOfflineActivity.seatTwoHandSize == 6) {
                GamePreferences.setAutoWinNew(true);
                this.bodyTask.playRoundTask.activity.selectedIndex2 = 2;
                this.bodyTask.playRoundTask.activity.awardSeatWin(2, GamePreferences.setGw2(5));
            } else {
                GamePreferences.setAutoWinNew(false);
                this.bodyTask.playRoundTask.activity.awardSeatWin(2, GamePreferences.setGw2(3));
            }
            DelayedRunner delayedRunner2 = this.bodyTask.playRoundTask.activity.delayedRunner;
            if (delayedRunner2 != null) {
                delayedRunner2.postDelayed(new WinnerSeatTwoTask(this), 200);
            }
        }
        // Runs whether or not a win was found, so the playing seat's side cards animate after
        // every meld, with 200 and two false flags.
        this.bodyTask.playRoundTask.activity.animateSideCards(false, this.bodyTask.playRoundTask.seat, 200, false);
    }
}
