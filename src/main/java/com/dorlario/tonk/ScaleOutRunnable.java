/*
 * Shrinks the bounced view to zero over 200 ms and hides it with HideViewRunnable after the same
 * 200 ms. It then picks the next step from the win-state singleton and global mode flags: showing
 * a seat badge, calling the activity's animateCardMove, or completing the callback. Every branch
 * either passes the callback on or calls it when it is not null.
 */
package com.dorlario.tonk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import galriza.UtilityPlaying.UserWinTypeState;

import app.multiplayer.JsonArrayUtils;

class ScaleOutRunnable implements Runnable {
    final ScaleBounceEndListener endListener;

    ScaleOutRunnable(ScaleBounceEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void run() {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.endListener.parent.view, View.SCALE_X, 1.0f, 0.5f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.endListener.parent.view, View.SCALE_Y, 1.0f, 0.5f, 0.0f);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);
        scaleSet.setDuration(200);
        scaleSet.start();
        new Handler().postDelayed(new HideViewRunnable(this), 200L);
        // Bonus wins gate all the other steps. With none, the callback completes immediately.
        if (UserWinTypeState.getInstance().getBonusWins().hasWins()) {
            if (UserWinTypeState.getInstance().getSetWins().hasWins()) {
                this.endListener.parent.activity.showSeatBadge(this.endListener.parent.callback);
            } else if (this.endListener.parent.activity.isPaused3) {
                this.endListener.parent.activity.animateCardMove(1, new ThreePlayerContinueCallback(this));
            } else if (UserWinTypeState.getInstance().getSequenceWins().hasWins()) {
                // The flags are checked in this order, so auto-play uses animateCardMove(1, ...)
                // even when fast mode or tutorial is also set. Fast mode and tutorial both use 2.
                if (JsonArrayUtils.isAutoPlay) {
                    this.endListener.parent.activity.animateCardMove(1, this.endListener.parent.callback);
                } else if (JsonArrayUtils.isFastMode) {
                    this.endListener.parent.activity.animateCardMove(2, this.endListener.parent.callback);
                } else if (JsonArrayUtils.isTutorial) {
                    this.endListener.parent.activity.animateCardMove(2, this.endListener.parent.callback);
                } else if (this.endListener.parent.callback != null) {
                    this.endListener.parent.callback.onComplete();
                }
            } else if (this.endListener.parent.callback != null) {
                this.endListener.parent.callback.onComplete();
            }
        } else if (this.endListener.parent.callback != null) {
            this.endListener.parent.callback.onComplete();
        }
    }
}
