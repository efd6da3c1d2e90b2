/*
 * Listens to a card-play animation. When it ends, it posts a PlayCardTask carrying the animate
 * flag, the card and its index to delayedRunner.
 */
package com.dorlario.tonk;

import android.animation.Animator;

import rallelin.UtilityPlaying.PlayingCard;

class PlayCardAnimatorListener implements Animator.AnimatorListener {
    final PlayingOfflineActivity activity;
    final boolean animate;
    final PlayingCard card;
    final int index;

    PlayCardAnimatorListener(PlayingOfflineActivity activity, boolean animate,
                             PlayingCard card, int index) {
        this.activity = activity;
        this.animate = animate;
        this.card = card;
        this.index = index;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing is queued when delayedRunner is null, so playCard is never reached for this
        // animation.
        if (activity.delayedRunner != null) {
            activity.delayedRunner.post(new PlayCardTask(this));
        }
    }
}
