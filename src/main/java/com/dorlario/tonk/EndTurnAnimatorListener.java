/*
 * Listens to an end-of-turn animation. When it ends, it calls confirmCallback.onAdClosed if a
 * callback was given, raises the card layer, queues an EndTurnTask and makes the first of
 * playerCards clickable again.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.Animator;

import app.game.ConfirmCallback;

class EndTurnAnimatorListener implements Animator.AnimatorListener {
    final PlayingOfflineActivity activity;
    final ConfirmCallback confirmCallback;
    final int seat;
    final boolean lockCards;

    EndTurnAnimatorListener(PlayingOfflineActivity activity, ConfirmCallback confirmCallback, int seat, boolean lockCards) {
        this.activity = activity;
        this.confirmCallback = confirmCallback;
        this.seat = seat;
        this.lockCards = lockCards;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }



    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback is optional; when it is null it is skipped and the rest still runs.
        if (confirmCallback != null) {
            confirmCallback.onAdClosed();
        }
        activity.findViewById(ResourceIds.cardLayer).bringToFront();
        activity.findViewById(ResourceIds.cardLayer).invalidate();

        if (activity.delayedRunner != null) {
            activity.delayedRunner.post(new EndTurnTask(this));
        }
        // The size guard means an empty playerCards list leaves nothing to change, while the
        // EndTurnTask is still queued.
        if (activity.playerCards.size() > 0) {
            activity.playerCards.get(0).setOnTouchListener(null);
            activity.playerCards.get(0).setOnClickListener(activity.clickListener);
            activity.playerCards.get(0).setClickable(true);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
