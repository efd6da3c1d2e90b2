/*
 * At the end of the reveal-bar grow animation, plays a sound slot and asks the activity to animate
 * its progress bar. It hands over a ShrinkWidthTask, which later shrinks the bar back.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.game.SoundManager;

class CardRevealListener extends AnimatorListenerAdapter {
    final CardRevealRunner runner;

    CardRevealListener(CardRevealRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SoundManager.getInstance(runner.activity).playSound(SoundManager.soundSlot19);
        runner.activity.animateProgressBar(new ShrinkWidthTask(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
