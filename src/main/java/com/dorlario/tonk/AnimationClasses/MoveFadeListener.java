/*
 * After the pop-in of TextDeductAnimation ends, this starts two overlapping animations on its
 * label: a rise from 200 to 600 ms and a fade from 500 to 700 ms. The rise's end starts the coin
 * count through RestartValueListener, and the fade's end removes the label through
 * DetachViewListener.
 */
package com.dorlario.tonk.AnimationClasses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dorlario.tonk.utility.EventListener;
import com.dorlario.tonk.utility.GameData;

class MoveFadeListener extends AnimatorListenerAdapter {

    final TextDeductAnimation animation;
    final long endValue;
    final EventListener listener;

    MoveFadeListener(TextDeductAnimation animation, long endValue, EventListener listener) {
        this.animation = animation;
        this.endValue = endValue;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);


        int[] arr1 = new int[2];
        this.animation.view.getLocationInWindow(arr1);
        // The target is the counter's current window top minus GameData.getScreenHeight(30), so
        // the label ends above the counter.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(this.animation.linearLayout, View.Y, arr1[1] - GameData.getScreenHeight(30));
        AnimatorSet anim3 = new AnimatorSet();
        anim3.playTogether(moveAnim);
        anim3.setDuration(400);
        anim3.setStartDelay(200);
        anim3.setInterpolator(new LinearInterpolator());
        anim3.start();

        anim3.addListener(new RestartValueListener(this));

        ObjectAnimator disappearAnim = ObjectAnimator.ofFloat(this.animation.linearLayout, View.ALPHA, 1, 0);
        AnimatorSet anim2 = new AnimatorSet();
        anim2.playTogether(disappearAnim);
        anim2.setDuration(200);
        // Starting at 500 ms, the fade overlaps the last 100 ms of the rise.
        anim2.setStartDelay(500);
        anim2.addListener(new DetachViewListener(this));
        anim2.start();
    }
}
