/*
 * Plays a sound and adds one card to an existing MeldFrame at the given slot and seat. One second
 * later it posts ZeroCardsCheckRunnable, which checks whether that seat's hand is empty and then
 * calls the callback's onComplete. Without a UI handler, neither the check nor the callback runs.
 */
package com.dorlario.tonk;

import app.game.SoundManager;

import galriza.UtilityPlaying.Card;

import galriza.UtilityPlaying.MeldFrame;

import callbacks.ActionData;

class ScheduledCardRunnable implements Runnable {
    final PlayingWifiMultiPlayerActivity activity;
    final MeldFrame meldFrame;
    final Card card;
    final int slot;
    final int seat;
    final ActionData callback;

    ScheduledCardRunnable(PlayingWifiMultiPlayerActivity activity, MeldFrame meldFrame, Card card, int slot,
            int seat, ActionData callback) {
        this.activity = activity;
        this.meldFrame = meldFrame;
        this.card = card;
        this.slot = slot;
        this.seat = seat;
        this.callback = callback;
    }

    @Override
    public void run() {
        SoundManager.getInstance(activity).playSound(SoundManager.soundSlot5);

        this.meldFrame.addCard(this.card, this.slot, this.seat, true);
        if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
            PlayingWifiMultiPlayerActivity.uiHandler.postDelayed(new ZeroCardsCheckRunnable(ScheduledCardRunnable.this),
                    1000L);
        }
    }
}
