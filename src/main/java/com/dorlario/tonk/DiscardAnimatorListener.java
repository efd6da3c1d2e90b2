/*
 * Listens to a discard animation. When it ends, it raises the card layer, queues a DiscardTask on
 * delayedRunner and makes the first of playerCards clickable again.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.Animator;

import rallelin.UtilityPlaying.PlayingCard;

class DiscardAnimatorListener implements Animator.AnimatorListener {


    final PlayingOfflineActivity activity;
    final boolean lockCards;
    final PlayingCard card;
    final int seat;

    DiscardAnimatorListener(PlayingOfflineActivity activity, boolean lockCards, PlayingCard card, int seat) {
        this.activity = activity;
        this.lockCards = lockCards;
        this.card = card;
        this.seat = seat;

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
        // bringToFront reorders cardLayer within its parent so it draws on top, and invalidate
        // requests the redraw.
        activity.findViewById(ResourceIds.cardLayer).bringToFront();
        activity.findViewById(ResourceIds.cardLayer).invalidate();

        if (activity.delayedRunner != null) {
            activity.delayedRunner.post(new DiscardTask(this));
        }
        // This is done in the callback itself, not in the queued DiscardTask; the size check
        // avoids an index error when playerCards is empty.
        if (activity.playerCards.size() > 0) {
            activity.playerCards.get(0).setOnTouchListener(null);
            activity.playerCards.get(0).setOnClickListener(activity.clickListener);
            activity.playerCards.get(0).setClickable(true);
        }
    }
}
