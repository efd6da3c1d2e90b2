package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class CoinRemoveListener extends AnimatorListenerAdapter {

    final ScaleOutListener scaleOutListener;

    CoinRemoveListener(ScaleOutListener scaleOutListener) {
        this.scaleOutListener = scaleOutListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The null checks let this run even if the caller already removed the label.
        if (this.scaleOutListener.bounceListener.animation.linearLayout != null) {
            if (this.scaleOutListener.bounceListener.animation.linearLayout.getParent() != null)
                ((ViewGroup) this.scaleOutListener.bounceListener.animation.linearLayout.getParent()).removeView(this.scaleOutListener.bounceListener.animation.linearLayout);
        }
    }

    /**
     * The count-up starts as the shrink starts, so the number changes while the label vanishes.
     * The label is detached well before the 1000 ms count ends and listener.onAdClosed fires.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.scaleOutListener.bounceListener.animation.StartValueAnimator(this.scaleOutListener.bounceListener.endValue, this.scaleOutListener.bounceListener.listener);
    }
}
