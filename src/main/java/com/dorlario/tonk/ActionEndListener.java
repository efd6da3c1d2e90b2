/*
 * When an animation ends, hands the stored discard flag, card, index and callback to an
 * ActionEndRunnable posted on the activity's shared uiHandler. If that handler is null, it
 * completes the callback directly instead. The other three listener methods do nothing.
 */
package com.dorlario.tonk;

import android.animation.Animator;

import core.DelayedRunner;

import galriza.UtilityPlaying.Card;

import callbacks.ActionData;

class ActionEndListener implements Animator.AnimatorListener {
    final PlayingWifiMultiPlayerActivity activity;
    final boolean toDiscard;
    final Card card;
    final int index;
    final ActionData callback;

    ActionEndListener(PlayingWifiMultiPlayerActivity activity, boolean toDiscard, Card card, int index, ActionData callback) {
        this.activity = activity;
        this.toDiscard = toDiscard;
        this.card = card;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DelayedRunner runner = PlayingWifiMultiPlayerActivity.uiHandler;
        if (runner != null) {
            runner.post(new ActionEndRunnable(this));
        } else if (this.callback != null) {
            this.callback.onComplete();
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
