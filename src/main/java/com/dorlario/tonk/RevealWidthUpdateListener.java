/*
 * Resizes the progress-fill view on each frame of an integer ValueAnimator, setting its width to
 * the animated value passed through GameHelper.scaleValue and reaching the view through the
 * revealer's activity.
 */
package com.dorlario.tonk;

import app.game.GameHelper;

import app.resources.ResourceIds;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class RevealWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CardRevealRunner revealer;

    RevealWidthUpdateListener(CardRevealRunner revealer) {
        this.revealer = revealer;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
        // would fail this cast.
        int val = (Integer) animation.getAnimatedValue();
        android.widget.FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) revealer.activity
                .findViewById(ResourceIds.progressFill)
                .getLayoutParams();
        layoutParams.width = GameHelper.scaleValue(val);
        // Changing the LayoutParams width alone does not re-measure the view, so a layout pass is
        // requested each frame.
        revealer.activity.findViewById(ResourceIds.progressFill).requestLayout();
    }
}
