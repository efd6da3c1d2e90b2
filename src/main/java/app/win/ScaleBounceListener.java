/*
 * Once the animation it is attached to ends, this pulses the label layout of the given CoinDisplay
 * from normal size to 1.5 times and back over 300 ms. It then passes itself to ScaleOutListener
 * for the shrink-out step.
 */
package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.ConfirmCallback;

class ScaleBounceListener extends AnimatorListenerAdapter {

    final CoinDisplay animation;
    /**
     * Not read here; ScaleOutListener keeps a reference to this object, so endValue and listener
     * stay reachable by later steps.
     */
    final long endValue;
    final ConfirmCallback listener;

    ScaleBounceListener(CoinDisplay animation, long endValue, ConfirmCallback listener) {
        this.animation = animation;
        this.endValue = endValue;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        ObjectAnimator linearScaleX = ObjectAnimator.ofFloat(this.animation.linearLayout, View.SCALE_X, 1, 1.5f, 1f);
        ObjectAnimator linearScaleY = ObjectAnimator.ofFloat(this.animation.linearLayout, View.SCALE_Y, 1, 1.5f, 1f);

        AnimatorSet anim3 = new AnimatorSet();
        anim3.playTogether(linearScaleX, linearScaleY);
        anim3.setDuration(300);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.addListener(new ScaleOutListener(this));
        anim3.start();
    }
}
