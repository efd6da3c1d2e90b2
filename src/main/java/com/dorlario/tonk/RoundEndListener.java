/*
 * Follows the panel's slide-in. When that growth animation ends, it plays a sound and asks the
 * activity to run its progress bar, passing a ShrinkAnimTask that later slides the panel back out.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.game.SoundManager;

class RoundEndListener extends AnimatorListenerAdapter {
    final RoundStartTask roundStartTask;

    RoundEndListener(RoundStartTask roundStartTask) {
        this.roundStartTask = roundStartTask;
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        SoundManager.getInstance(this.roundStartTask.activity).playSound(SoundManager.soundSlot19);
        this.roundStartTask.activity.animateProgressBar(new ShrinkAnimTask(this));
    }
}
