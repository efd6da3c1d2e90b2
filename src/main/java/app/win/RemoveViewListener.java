/*
 * Detaches the popup layout from its parent once the fade animation ends, so finished popups leave
 * the view tree.
 */
package app.win;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class RemoveViewListener extends AnimatorListenerAdapter {

    final RiseFadeAnimator fade;

    RemoveViewListener(RiseFadeAnimator fade){
        super();
        this.fade = fade;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Nothing happens when the layout is null or already detached.
        if (fade.popup.layout != null && fade.popup.layout.getParent() != null)
            ((ViewGroup) fade.popup.layout.getParent()).removeView(fade.popup.layout);
    }

}
