/*
 * When the rise animation ends, starts the popup's count animation with the stored delta and
 * callback, chaining the score count after the floating step.
 */
package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RestartListener extends AnimatorListenerAdapter {

    final RiseFadeAnimator fade;

    RestartListener(RiseFadeAnimator fade){
        super();
        this.fade = fade;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fade.popup.countUp(fade.delta, fade.callback);
    }
}
