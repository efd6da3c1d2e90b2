/*
 * Ends the round with seat 2 as winner after a meld play checked by ResolveWinTask. It clears the
 * activity's card pile, stores WinnerEvent.ZERO_CARDS_OF_USER as the round result with winner seat
 * 2, and calls endRound with false.
 */
package com.dorlario.tonk;

import rallelin.UtilityPlaying.WinnerEvent;

class WinnerSeatTwoTask implements Runnable {
    final ResolveWinTask resolveWinTask;

    WinnerSeatTwoTask(ResolveWinTask resolveWinTask) {
        this.resolveWinTask = resolveWinTask;
    }

    public void run() {
        PlayingOfflineActivity playingOfflineActivity = this.resolveWinTask.bodyTask.playRoundTask.activity;
        playingOfflineActivity.cardPile.getCards().clear();
        playingOfflineActivity.cardPile.getCards().clear();
        playingOfflineActivity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
        playingOfflineActivity.roundResult.setWinnerSeat(2);
        playingOfflineActivity.endRound(playingOfflineActivity.roundResult, false);
    }
}
