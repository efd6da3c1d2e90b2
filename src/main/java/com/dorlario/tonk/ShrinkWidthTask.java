/*
 * Serves as the callback handed to the activity's progress-bar animation. When onAdClosed is
 * called, it shrinks the reveal bar's width from 406 to 0 over 500 ms after a 500 ms delay.
 * ShrinkWidthUpdater applies the width and ShrinkWidthEndListener handles the finish.
 */
package com.dorlario.tonk;

import android.animation.ValueAnimator;

import app.game.ConfirmCallback;

class ShrinkWidthTask extends ConfirmCallback {
    final CardRevealListener listener;

    ShrinkWidthTask(CardRevealListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        ValueAnimator animator = ValueAnimator.ofInt(406, 0);
        animator.addUpdateListener(new ShrinkWidthUpdater(this));
        animator.setStartDelay(500);
        animator.setDuration(500);
        animator.addListener(new ShrinkWidthEndListener(this));
        animator.start();
    }
}
