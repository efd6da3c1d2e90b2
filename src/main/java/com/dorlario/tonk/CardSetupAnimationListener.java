/*
 * Listener for a card setup animation. At its end it brings the front layer to the top and redraws
 * it, then calls the ConfirmCallback's onAdClosed if a callback was given. It then posts
 * PostCardSetupRunnable, which reads disableInput, card and seat from this listener. With no UI
 * handler, only the layer and callback steps happen.
 */
package com.dorlario.tonk;

import app.game.ConfirmCallback;

import app.resources.ResourceIds;

import android.animation.Animator;

import galriza.UtilityPlaying.Card;

class CardSetupAnimationListener implements android.animation.Animator.AnimatorListener {
    final PlayingWifiMultiPlayerActivity activity;
    final ConfirmCallback callback;
    /**
     * Boxed Boolean that PostCardSetupRunnable unboxes, so a null value there throws
     * NullPointerException.
     */
    final Boolean disableInput;
    final Card card;

    final int seat;

    CardSetupAnimationListener(PlayingWifiMultiPlayerActivity activity, ConfirmCallback callback,
            Boolean disableInput, Card card, int seat) {
        this.activity = activity;
        this.callback = callback;
        this.disableInput = disableInput;
        this.card = card;
        this.seat = seat;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.findViewById(ResourceIds.frontLayer).bringToFront();
        activity.findViewById(ResourceIds.frontLayer).invalidate();
        if (callback != null) {
            callback.onAdClosed();
        }
        if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
            PlayingWifiMultiPlayerActivity.uiHandler.post(new PostCardSetupRunnable(CardSetupAnimationListener.this));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
