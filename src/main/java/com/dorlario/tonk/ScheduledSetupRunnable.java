/*
 * Plays a sound and builds a MeldFrame from the cards, seat and count. It then schedules two
 * follow-ups on the UI handler: DelayedGameRefreshRunnable at 300 ms and CallbackInvokeRunnable at
 * 800 ms. Both delays count from this point, so onComplete fires 500 ms after the seat's cards are
 * rearranged. Without a handler, neither step runs.
 */
package com.dorlario.tonk;

import app.game.SoundManager;

import galriza.UtilityPlaying.MeldFrame;

import java.util.ArrayList;

import callbacks.ActionData;

class ScheduledSetupRunnable implements Runnable {
    final PlayingWifiMultiPlayerActivity activity;
    final ArrayList cards;
    final int seat;
    final int count;
    final ActionData callback;

    ScheduledSetupRunnable(PlayingWifiMultiPlayerActivity activity, ArrayList cards, int seat, int count,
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
        new MeldFrame(
                activity.playerInfo,
                activity,
                this.cards,
                this.seat,
                this.count);
        if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
            PlayingWifiMultiPlayerActivity.uiHandler.postDelayed(new DelayedGameRefreshRunnable(ScheduledSetupRunnable.this), 300L);
            if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
                PlayingWifiMultiPlayerActivity.uiHandler.postDelayed(new CallbackInvokeRunnable(ScheduledSetupRunnable.this),
                        800L);
            }
        }
    }
}
