/*
 * Ends the round with seat 2 as winner on the SeatSwitchTask path. It clears the card pile only
 * when one exists, sets the round result to WinnerEvent.ZERO_CARDS_OF_USER, and calls endRound
 * with false. setWinnerSeat is called first with the dealer seat and then with 2, in that order.
 */
package com.dorlario.tonk;

import rallelin.UtilityPlaying.WinnerEvent;

class SeatTwoTask implements Runnable {
    final SeatSwitchTask switchTask;

    SeatTwoTask(SeatSwitchTask switchTask) {
        this.switchTask = switchTask;
    }

    public void run() {
        PlayingOfflineActivity playingOfflineActivity = this.switchTask.dispatchTask.activity;
        if (playingOfflineActivity.cardPile != null) {
            playingOfflineActivity.cardPile.getCards().clear();
        }
        playingOfflineActivity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
        playingOfflineActivity.roundResult.setWinnerSeat(playingOfflineActivity.dealerSeat);
        playingOfflineActivity.roundResult.setWinnerSeat(2);
        playingOfflineActivity.endRound(playingOfflineActivity.roundResult, false);
    }
}
