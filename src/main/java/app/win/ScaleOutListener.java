package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Third step of the add chain: holds the label at full size for 200 ms, then shrinks it to scale 0
 * over 200 ms. CoinRemoveListener then starts the count and detaches the label.
 */
class ScaleOutListener extends AnimatorListenerAdapter {

    final ScaleBounceListener bounceListener;

    ScaleOutListener(ScaleBounceListener bounceListener) {
        this.bounceListener = bounceListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        ObjectAnimator linearScaleX = ObjectAnimator.ofFloat(this.bounceListener.animation.linearLayout, View.SCALE_X, 1, 0);
        ObjectAnimator linearScaleY = ObjectAnimator.ofFloat(this.bounceListener.animation.linearLayout, View.SCALE_Y, 1, 0);

        AnimatorSet anim4 = new AnimatorSet();
        anim4.playTogether(linearScaleX, linearScaleY);
        anim4.setDuration(200);
        anim4.setStartDelay(200);
        anim4.setInterpolator(new LinearInterpolator());
        anim4.addListener(new CoinRemoveListener(this));
        anim4.start();
    }
}
