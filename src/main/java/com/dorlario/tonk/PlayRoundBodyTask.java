/*
 * The UI-thread body of a PlayRoundTask. It plays a sound, builds a MeldView on the board from the
 * played cards, seat and position, then schedules ResolveWinTask at 300 ms and PlayCallbackTask at
 * 800 ms.
 */
package com.dorlario.tonk;

import core.DelayedRunner;

import app.game.SoundManager;

import rallelin.UtilityPlaying.MeldView;

class PlayRoundBodyTask implements Runnable {
    final PlayRoundTask playRoundTask;

    PlayRoundBodyTask(PlayRoundTask playRoundTask) {
        this.playRoundTask = playRoundTask;
    }

    public void run() {
        SoundManager.getInstance(this.playRoundTask.activity).playSound(SoundManager.soundSlot5);
        new MeldView(this.playRoundTask.activity.board, this.playRoundTask.activity, this.playRoundTask.cards, this.playRoundTask.seat, this.playRoundTask.position);
        DelayedRunner delayedRunner = this.playRoundTask.activity.delayedRunner;
        if (delayedRunner != null) {
            delayedRunner.postDelayed(new ResolveWinTask(this), 300);
        }
        // Both delays count from this run, so the win check is due 500 ms before the completion
        // callback.
        DelayedRunner delayedRunner2 = this.playRoundTask.activity.delayedRunner;
        if (delayedRunner2 != null) {
            delayedRunner2.postDelayed(new PlayCallbackTask(this), 800);
        }
    }
}
