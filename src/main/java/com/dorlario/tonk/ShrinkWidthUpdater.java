/*
 * Applies each animated width to the reveal bar's layout params after scaling it with
 * GameHelper.scaleValue.
 */
package com.dorlario.tonk;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import app.game.GameHelper;
import app.resources.ResourceIds;

class ShrinkWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    final ShrinkWidthTask task;

    ShrinkWidthUpdater(ShrinkWidthTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int width = (Integer) animation.getAnimatedValue();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) task.listener.runner.activity.findViewById(ResourceIds.revealBar).getLayoutParams();
        // The animator produces raw values from 406 down to 0, and scaleValue converts each one
        // before it becomes the pixel width.
        params.width = GameHelper.scaleValue(width);
        // Changing the params object alone does not redraw the bar; requestLayout makes the new
        // width take effect.
        task.listener.runner.activity.findViewById(ResourceIds.revealBar).requestLayout();
    }
}
