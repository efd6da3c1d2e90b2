/*
 * Drives the entrance of an image view. On start it makes the view visible. On a normal end it
 * starts a bounce from 1.0 to 1.5 and back on both axes, then attaches ScaleBounceEndListener to
 * continue the chain. On cancel it completes the callback right away.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import callbacks.ActionData;

class ScaleBounceListener implements Animator.AnimatorListener {
    final PlayingWifiMultiPlayerActivity activity;
    final ImageView view;
    final ActionData callback;
    /**
     * Set by onAnimationCancel. Android still calls onAnimationEnd after a cancel, and this flag
     * makes that call skip the bounce, so the callback is not reached a second time.
     */
    private boolean cancelled;

    ScaleBounceListener(PlayingWifiMultiPlayerActivity activity, ImageView view, ActionData callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.cancelled = false;
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.view, View.SCALE_X, 1.0f, 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.view, View.SCALE_Y, 1.0f, 1.5f, 1.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setDuration(600);
        scaleSet.start();
        scaleSet.addListener(new ScaleBounceEndListener(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
