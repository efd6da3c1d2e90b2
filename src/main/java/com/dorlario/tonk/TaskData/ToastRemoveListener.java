/*
 * Last step of a banner: once the slide-out ends, hides the layout, detaches it from its container
 * and calls the listener given to MyToastMsg.
 */
package com.dorlario.tonk.TaskData;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ToastRemoveListener extends AnimatorListenerAdapter {
    final ToastSlideOut slideOut;


    ToastRemoveListener(ToastSlideOut toastSlideOut) {
        this.slideOut = toastSlideOut;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Any exception here, including one from the caller's listener, is printed and swallowed,
        // so it does not escape the animation callback.
        try {
            this.slideOut.soundAnimEnd.toastShower.layout.setVisibility(4);
            ToastShower toastShower = this.slideOut.soundAnimEnd.toastShower;
            toastShower.container.removeView(toastShower.layout);
            this.slideOut.soundAnimEnd.toastShower.listener.onEnd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
