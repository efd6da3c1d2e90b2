/*
 * Finishes one panel cycle. It hides the panel, drops the first entry of the title, message and
 * icon lists, and calls startRoundTransition with the shortened lists so the next entry can be
 * shown.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShrinkEndListener extends AnimatorListenerAdapter {
    final ShrinkAnimTask shrinkAnimTask;

    ShrinkEndListener(ShrinkAnimTask shrinkAnimTask) {
        this.shrinkAnimTask = shrinkAnimTask;
    }

    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Visibility 4 is View.INVISIBLE, which hides the panel but keeps its layout space.
        this.shrinkAnimTask.roundEndListener.roundStartTask.activity.findViewById(ResourceIds.slidePanel).setVisibility(4);
        // The three lists are trimmed together so that index 0 of each still refers to the same
        // entry in the next cycle.
        this.shrinkAnimTask.roundEndListener.roundStartTask.titles.remove(0);
        this.shrinkAnimTask.roundEndListener.roundStartTask.messages.remove(0);
        this.shrinkAnimTask.roundEndListener.roundStartTask.icons.remove(0);
        this.shrinkAnimTask.roundEndListener.roundStartTask.activity.startRoundTransition(false, this.shrinkAnimTask.roundEndListener.roundStartTask.titles, this.shrinkAnimTask.roundEndListener.roundStartTask.messages, this.shrinkAnimTask.roundEndListener.roundStartTask.icons, false);
    }
}
