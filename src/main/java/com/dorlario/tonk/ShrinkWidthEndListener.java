/*
 * When the bar has shrunk, hides it and removes the first entry from each of the runner's three
 * lists. It then calls updateOptionPanel with the shortened lists so the activity can go on to the
 * next entry.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.resources.ResourceIds;

class ShrinkWidthEndListener extends AnimatorListenerAdapter {
    final ShrinkWidthTask task;

    ShrinkWidthEndListener(ShrinkWidthTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        task.listener.runner.activity.findViewById(ResourceIds.revealBar).setVisibility(View.INVISIBLE);
        // Drop the entry just shown, then show the next one
        task.listener.runner.scoreLabels.remove(0);
        // The three removals must stay together so the lists stay aligned index by index.
        task.listener.runner.playerNames.remove(0);
        task.listener.runner.iconResIds.remove(0);
        task.listener.runner.activity.updateOptionPanel(false, task.listener.runner.scoreLabels, task.listener.runner.playerNames, task.listener.runner.iconResIds, false);
    }
}
