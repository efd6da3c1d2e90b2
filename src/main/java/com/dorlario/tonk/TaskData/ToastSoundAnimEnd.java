/*
 * Runs when a banner finishes sliding in: plays the unlock sound, then starts the one-second
 * progress bar with a ToastSlideOut as its end listener, keeping the slide distance for the exit.
 */
package com.dorlario.tonk.TaskData;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorlario.tonk.utility.GameSound;

class ToastSoundAnimEnd extends AnimatorListenerAdapter {
    /**
     * Height in pixels used by the slide-in, reused as the slide-out distance.
     */
    final int slideDistance;
    final ToastShower toastShower;


    ToastSoundAnimEnd(ToastShower toastShower, int slideDistance) {
        this.toastShower = toastShower;
        this.slideDistance = slideDistance;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        GameSound.getInstance(this.toastShower.toastMsg.mActivity).sound__(GameSound.achievemtnUnlock);
        MyToastMsg myToastMsg = this.toastShower.toastMsg;
        ToastShower toastShower = this.toastShower;
        myToastMsg.progressBarAnimation(toastShower.layout, new ToastSlideOut(this));
    }
}
