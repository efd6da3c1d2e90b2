/*
 * When the label's rise ends, this starts the coin count on the owning TextDeductAnimation, using
 * the end value and callback MoveFadeListener was built with, so counting begins while the label
 * is still fading.
 */
package com.dorlario.tonk.AnimationClasses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RestartValueListener extends AnimatorListenerAdapter {

    final MoveFadeListener moveFadeListener;

    RestartValueListener(MoveFadeListener moveFadeListener) {
        this.moveFadeListener = moveFadeListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.moveFadeListener.animation.StartValueAnimator(this.moveFadeListener.endValue, this.moveFadeListener.listener);
    }


}
