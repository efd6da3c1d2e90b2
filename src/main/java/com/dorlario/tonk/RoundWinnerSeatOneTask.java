/*
 * Ends the round with seat 1 as winner after a single-card play. It clears the activity's card
 * pile, stores WinnerEvent.ZERO_CARDS_OF_USER as the round result with winner seat 1, and calls
 * endRound with false.
 */
package com.dorlario.tonk;

import rallelin.UtilityPlaying.WinnerEvent;

class RoundWinnerSeatOneTask implements Runnable {
    final RoundResolveTask roundResolveTask;

    RoundWinnerSeatOneTask(RoundResolveTask roundResolveTask) {
        this.roundResolveTask = roundResolveTask;
    }

    public void run() {
        PlayingOfflineActivity playingOfflineActivity = this.roundResolveTask.roundPlayTask.activity;
        playingOfflineActivity.cardPile.getCards().clear();
        playingOfflineActivity.cardPile.getCards().clear();
        playingOfflineActivity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
        playingOfflineActivity.roundResult.setWinnerSeat(1);
        playingOfflineActivity.endRound(playingOfflineActivity.roundResult, false);
    }
}
