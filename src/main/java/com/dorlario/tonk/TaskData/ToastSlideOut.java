/*
 * Listener handed to the progress bar animation. When the bar fills, it moves the banner from
 * translation 0 back up by the slide distance over one second, then hands off to
 * ToastRemoveListener.
 */
package com.dorlario.tonk.TaskData;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorlario.tonk.utility.EventListener;

class ToastSlideOut extends EventListener {
    final ToastSoundAnimEnd soundAnimEnd;


    ToastSlideOut(ToastSoundAnimEnd toastSoundAnimEnd) {
        this.soundAnimEnd = toastSoundAnimEnd;
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // The end value uses the slide-in height, so for a 140-pixel banner this animates from 0
        // to -140.
        ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(this.soundAnimEnd.toastShower.layout, View.TRANSLATION_Y, 0.0f, (float) (-this.soundAnimEnd.slideDistance));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOutAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new ToastRemoveListener(this));
        animatorSet.start();
    }
}
