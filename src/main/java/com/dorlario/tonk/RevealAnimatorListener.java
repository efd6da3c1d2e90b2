/*
 * Drives a card's reveal animation: when it starts, the card is shown and told its reveal has
 * begun, and when it ends, a RevealTask built from this listener is scheduled on the activity's
 * runner.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.view.View;

import rallelin.UtilityPlaying.PlayingCard;

import java.util.ArrayList;

class RevealAnimatorListener implements Animator.AnimatorListener {
    final PlayingOfflineActivity activity;
    final PlayingCard card;
    final int index;
    final int seat;
    final ArrayList cards;

    RevealAnimatorListener(PlayingOfflineActivity activity, PlayingCard card, int index, int seat, ArrayList cards) {
        this.activity = activity;
        this.card = card;
        this.index = index;
        this.seat = seat;
        this.cards = cards;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility is set here rather than at creation, so the card stays hidden through any
        // start delay.
        card.setVisibility(View.VISIBLE);
        card.onRevealStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hand the follow-up step to the activity's runner, if it is still present.
        if (activity.delayedRunner != null) activity.delayedRunner.schedule(new RevealTask(this));
    }

    /**
     * Nothing happens here because Android still calls onAnimationEnd after a cancel, so the
     * follow-up is scheduled anyway.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
