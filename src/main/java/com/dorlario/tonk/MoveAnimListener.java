/*
 * Drives a card's move animation. When the animation starts, the card is made visible and told
 * that its move has begun. When it ends, a MoveEndTask is posted through the activity's
 * DelayedRunner, and that task compares this listener's seat and index with cardList to tell
 * whether this was the final move.
 */
package com.dorlario.tonk;

import rallelin.UtilityPlaying.PlayingCard;

import core.DelayedRunner;

import android.animation.Animator;

import java.util.ArrayList;

class MoveAnimListener implements Animator.AnimatorListener {
    final ArrayList cardList;

    final PlayingCard card;

    final int seat;

    final PlayingOfflineActivity activity;

    final int index;

    MoveAnimListener(PlayingOfflineActivity activity, PlayingCard card, int seat, int index, ArrayList cardList) {
        this.activity = activity;
        this.card = card;
        this.seat = seat;
        this.index = index;
        this.cardList = cardList;
    }

    /**
     * Visibility 0 is View.VISIBLE, so the card appears only once its motion begins.
     */
    public void onAnimationStart(Animator animator) {
        this.card.setVisibility(0);
        this.card.onMoveStart();
    }

    public void onAnimationEnd(Animator animator) {
        // If the activity's runner is null, nothing is posted and the end-of-move follow-up is
        // skipped for this card.
        DelayedRunner delayedRunner = this.activity.delayedRunner;
        if (delayedRunner != null) {
            delayedRunner.post(new MoveEndTask(this));
        }
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
