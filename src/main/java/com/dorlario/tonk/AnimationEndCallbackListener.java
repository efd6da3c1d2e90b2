/*
 * Animation listener for moving one card to a seat. At start it notifies the card through
 * onMoveStart. At end it posts DelayedViewRefreshRunnable on the shared UI handler, which
 * refreshes the card and seat and then runs the callback. When the handler is null, the callback
 * runs directly, and the refresh and the onCardMoved notification are skipped.
 */
package com.dorlario.tonk;

import android.animation.Animator;

import galriza.UtilityPlaying.Card;

import v5.ActionData;

class AnimationEndCallbackListener implements android.animation.Animator.AnimatorListener {
    final PlayingWifiMultiPlayerActivity activity;
    final Card card;
    final int seatIndex;
    final ActionData callback;

    AnimationEndCallbackListener(PlayingWifiMultiPlayerActivity activity, Card card, int seatIndex,
            ActionData callback) {
        this.activity = activity;
        this.card = card;
        this.seatIndex = seatIndex;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
            PlayingWifiMultiPlayerActivity.uiHandler.post(new DelayedViewRefreshRunnable(this));
        } else if (callback != null) {
            callback.perform();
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
        card.onMoveStart();
    }
}
