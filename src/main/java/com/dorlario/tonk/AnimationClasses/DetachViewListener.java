/*
 * Ends the deduct chain: when the fade-out finishes, removes the floating amount label from its
 * parent.
 */
package com.dorlario.tonk.AnimationClasses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

class DetachViewListener extends AnimatorListenerAdapter {

    final MoveFadeListener moveFadeListener;

    DetachViewListener(MoveFadeListener moveFadeListener) {
        this.moveFadeListener = moveFadeListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // These checks make this a no-op when no label was built or it has already been detached.
        if (this.moveFadeListener.animation.linearLayout != null) {
            if (this.moveFadeListener.animation.linearLayout.getParent() != null)
                ((ViewGroup) this.moveFadeListener.animation.linearLayout.getParent()).removeView(this.moveFadeListener.animation.linearLayout);
        }
    }
}
