/*
 * Applies each animated value of the shrinking panel as its width, passed through
 * GameHelper.scaleValue. It then calls requestLayout, because changing a LayoutParams field alone
 * does not make the view measure and draw itself at the new width.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import app.game.GameHelper;

class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShrinkAnimTask shrinkAnimTask;

    ShrinkUpdateListener(ShrinkAnimTask shrinkAnimTask) {
        this.shrinkAnimTask = shrinkAnimTask;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((FrameLayout.LayoutParams) this.shrinkAnimTask.roundEndListener.roundStartTask.activity.findViewById(ResourceIds.slidePanel).getLayoutParams()).width = GameHelper.scaleValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.shrinkAnimTask.roundEndListener.roundStartTask.activity.findViewById(ResourceIds.slidePanel).requestLayout();
    }
}
