/*
 * Runs a popup's second stage after its scale-in ends: one set raises the layout while another
 * fades it out, and their end listeners start the count and remove the view. The popup, delta and
 * callback are kept for those listeners.
 */
package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.ConfirmCallback;
import app.game.GameHelper;

class RiseFadeAnimator extends AnimatorListenerAdapter {

    final ScorePopup popup;
    final long delta;
    final ConfirmCallback callback;

    RiseFadeAnimator(ScorePopup popup, long appendNumber, ConfirmCallback callback) {
        super();
        this.delta = appendNumber;
        this.popup = popup;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // after explosion, rises floating.
        int[] location = new int[2];
        popup.scoreView.getLocationInWindow(location);

        // The target Y is the score view's window Y minus scaleValue(30); the rise runs from 200
        // ms to 600 ms.
        ObjectAnimator riseAnimator = ObjectAnimator.ofFloat(popup.layout, View.Y, location[1] - GameHelper.scaleValue(30));
        AnimatorSet riseSet = new AnimatorSet();
        riseSet.playTogether(riseAnimator);
        riseSet.setDuration(400);
        riseSet.setStartDelay(200);
        riseSet.setInterpolator(new LinearInterpolator());
        riseSet.start();
        riseSet.addListener(new RestartListener(this));

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(popup.layout, View.ALPHA, 1, 0);
        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playTogether(fadeAnimator);
        fadeSet.setDuration(200);
        // The fade runs from 500 ms to 700 ms, overlapping the rise's last 100 ms, so the layout
        // is removed after the count has begun.
        fadeSet.setStartDelay(500);
        fadeSet.addListener(new RemoveViewListener(this));
        fadeSet.start();
    }

}
