/*
 * Adds one card to an existing MeldView for the given seat and position, with a sound. After 1000
 * ms it runs RoundResolveTask, which checks for an emptied hand and then fires the callback.
 */
package com.dorlario.tonk;

import core.DelayedRunner;

import app.game.SoundManager;

import rallelin.UtilityPlaying.MeldView;
import rallelin.UtilityPlaying.PlayingCard;

import callbacks.ActionData;

class RoundPlayTask implements Runnable {
    final PlayingCard card;

    final int position;

    final int seat;

    final MeldView meldView;

    final ActionData callback;

    final PlayingOfflineActivity activity;

    RoundPlayTask(PlayingOfflineActivity activity, MeldView meldView, PlayingCard card, int position, int seat, ActionData callback) {
        this.activity = activity;
        this.meldView = meldView;
        this.card = card;
        this.position = position;
        this.seat = seat;
        this.callback = callback;
    }

    public void run() {
        SoundManager.getInstance(this.activity).playSound(SoundManager.soundSlot5);
        this.meldView.addCard(this.card, this.position, this.seat);
        DelayedRunner delayedRunner = this.activity.delayedRunner;
        // If the runner is null, neither the win check nor the completion callback runs, so the
        // caller of this play is never notified.
        if (delayedRunner != null) {
            delayedRunner.postDelayed(new RoundResolveTask(this), 1000);
        }
    }
}
