/*
 * After the 600 ms bounce finishes, schedules a ScaleOutRunnable to run 500 ms later on the
 * activity's shared uiHandler. If that handler is null, it skips the scale-out and completes the
 * parent's callback at once.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import core.DelayedRunner;

class ScaleBounceEndListener extends AnimatorListenerAdapter {
    final ScaleBounceListener parent;

    ScaleBounceEndListener(ScaleBounceListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DelayedRunner runner = PlayingWifiMultiPlayerActivity.uiHandler;
        if (runner != null) {
            runner.postDelayed(new ScaleOutRunnable(this), 500L);
        } else if (this.parent.callback != null) {
            this.parent.callback.onComplete();
        }
    }
}
