/*
 * Applies each animated value of the growing panel started by RoundStartTask as its width, passed
 * through GameHelper.scaleValue. It then calls requestLayout so each change to the LayoutParams
 * field is laid out and drawn.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import app.game.GameHelper;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RoundStartTask roundStartTask;

    WidthUpdateListener(RoundStartTask roundStartTask) {
        this.roundStartTask = roundStartTask;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((FrameLayout.LayoutParams) this.roundStartTask.activity.findViewById(ResourceIds.slidePanel).getLayoutParams()).width = GameHelper.scaleValue(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.roundStartTask.activity.findViewById(ResourceIds.slidePanel).requestLayout();
    }
}
