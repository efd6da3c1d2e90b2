/*
 * Plays a sound and builds a MeldFrame from the given cards, seat and count. After 300 ms,
 * DelayedCallbackRunnable rearranges the seat's cards and runs the callback. Without a UI handler,
 * the callback runs at once and the rearrangement is skipped.
 */
package com.dorlario.tonk;

import app.game.SoundManager;

import galriza.UtilityPlaying.MeldFrame;

import java.util.ArrayList;

import v5.ActionData;

class DelayedActionRunnable implements Runnable {
    final PlayingWifiMultiPlayerActivity activity;
    final ArrayList cards;
    final int seat;
    final int count;
    final ActionData callback;

    DelayedActionRunnable(PlayingWifiMultiPlayerActivity activity, ArrayList cards, int seat, int count,
            ActionData callback) {
        this.activity = activity;
        this.cards = cards;
        this.seat = seat;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        SoundManager.getInstance(activity).playSound(SoundManager.soundSlot5);
        // The new MeldFrame is not stored here; any effect comes from its constructor.
        new MeldFrame(
                activity.playerInfo,
                activity,
                this.cards,
                this.seat,
                this.count);

        if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
            PlayingWifiMultiPlayerActivity.uiHandler.postDelayed(new DelayedCallbackRunnable(
                    DelayedActionRunnable.this), 300L);
        } else if (callback != null) {
            callback.perform();
        }
    }
}
