/*
 * Callback passed to the activity's progress bar. When its onAdClosed fires, it animates the slide
 * panel's width from 406 back to 0 over 500 ms after a 500 ms delay. ShrinkUpdateListener applies
 * each value and ShrinkEndListener takes over at the end.
 */
package com.dorlario.tonk;

import android.animation.ValueAnimator;

import app.game.ConfirmCallback;

class ShrinkAnimTask extends ConfirmCallback {
    final RoundEndListener roundEndListener;

    ShrinkAnimTask(RoundEndListener roundEndListener) {
        this.roundEndListener = roundEndListener;
    }

    public void onAdClosed() {
        super.onAdClosed();
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{406, 0});
        animator.addUpdateListener(new ShrinkUpdateListener(this));
        animator.setStartDelay(500);
        animator.setDuration(500);
        animator.addListener(new ShrinkEndListener(this));
        animator.start();
    }
}
