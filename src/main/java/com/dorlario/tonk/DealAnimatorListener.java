/*
 * Listens to the deal animation for one card and seat and hands the work to the activity's
 * delayedRunner. A NoOpTask is posted when the animation starts and a DealEndTask when it ends;
 * each post is skipped if delayedRunner is null.
 */
package com.dorlario.tonk;

import android.animation.Animator;

import rallelin.UtilityPlaying.PlayingCard;

class DealAnimatorListener implements Animator.AnimatorListener {

    final PlayingOfflineActivity activity;
    final PlayingCard card;
    final int seat;

    DealAnimatorListener(PlayingOfflineActivity activity, PlayingCard card, int seat) {
        this.activity = activity;
        this.card = card;
        this.seat = seat;
    }



    @Override
    public void onAnimationStart(Animator anim) {
        // The start task is posted only when delayedRunner exists, the same guard used when the
        // animation ends.
        if (activity.delayedRunner != null) activity.delayedRunner.post(new NoOpTask(this));
    }
    @Override
    public void onAnimationCancel(Animator anim) {
    }
    @Override
    public void onAnimationRepeat(Animator anim) {
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        if (activity.delayedRunner != null) activity.delayedRunner.post(new DealEndTask(this));
    }
}
