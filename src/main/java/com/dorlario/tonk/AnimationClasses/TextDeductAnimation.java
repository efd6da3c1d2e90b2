/*
 * Shows a coin change as a row of character images over a counter TextView, then counts that
 * TextView's text down to a new value. CreateView must run first: it stores the amount and
 * TextView, builds the hidden label and returns it for the caller to attach. StartAnim pops the
 * label in; MoveFadeListener, RestartValueListener and DetachViewListener then move, fade and
 * remove it and run StartValueAnimator, which calls the listener when the count ends.
 */
package com.dorlario.tonk.AnimationClasses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.utility.EventListener;
import com.dorlario.tonk.utility.GameData;

public class TextDeductAnimation {

    LinearLayout linearLayout;
    TextView view;
    long coin;
    Activity mActivity;

    public TextDeductAnimation(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Counts from endValue plus the magnitude of coin down to endValue over one second, whatever
     * the sign of coin; for coin -500 and endValue 2000 the text runs 2500 to 2000.
     */
    final void StartValueAnimator(long endValue, EventListener listener) {
        long diff = Math.abs(coin);
        long startValue = diff + endValue;

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
            @Override
            public Long evaluate(float fraction, Long startValue, Long endValue) {
                // Linear step cast to long, truncating toward zero: at fraction 0.5, 2500 + (long)
                // (-500 * 0.5) gives 2250.
                return startValue + ((long) ((endValue - startValue) * (double) fraction));
            }
        }, startValue, endValue);

        valueAnimator.setDuration(1000); // Animation duration in milliseconds

// Set an update listener to get the animated value
        valueAnimator.addUpdateListener(animation -> {
            Long animatedValue = (Long) animation.getAnimatedValue();
            System.out.println("Animated Value: " + animatedValue);
            view.setText(GameData.getCoinsFormat(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
        });

// Start the animation
        valueAnimator.start();

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });

    }

    public LinearLayout CreateView(long cash, TextView view) {

        this.coin = cash;
        this.view = view;

        linearLayout = new LinearLayout(mActivity);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        int[] arr = new int[2];
        view.getLocationInWindow(arr);
        int startX = arr[0];
        int startY = arr[1];

        // The sign comes from cash > 0, so 0 gets a minus and the red set; the digits use the
        // absolute value.
        String coinamount = (cash > 0 ? "+" : "-") + GameData.getCoinsFormat(false, cash > 0 ? cash : -cash);

        int[] numbers = GameData._greenNumber;
        if (!coinamount.equals("")) {

            char[] chars = coinamount.toCharArray();
            if (chars[0] == '-')
                numbers = GameData._redNumber;
            else if (chars[0] == '+')
                numbers = GameData._greenNumber;

            if (coinamount.contains(":")) {
                numbers = GameData._redNumber;
            }
            for (char cc : chars) {

                // Each character must occur in GameData.character; its index picks the image with
                // the same index in the chosen array.
                int drawableIndex = -1;
                for (int i = 0; i < GameData.character.length; i++) {
                    if (cc == GameData.character[i]) {
                        drawableIndex = i;
                        break;
                    }
                }
                ImageView imageview = new ImageView(mActivity);
                imageview.setLayoutParams(new FrameLayout.LayoutParams(GameData.getScreenHeight(7), GameData.getScreenHeight(12)));
                imageview.setImageResource(numbers[drawableIndex]);
                linearLayout.addView(imageview);
            }
            // Centers the row on the counter, each image being getScreenHeight(7) wide: with
            // startX 100, width 200, 6 chars and 20 px images, X is 100 + 100 - 60 = 140.
            linearLayout.setX(startX + view.getWidth() / 2 - chars.length * GameData.getScreenHeight(7) / 2);
            linearLayout.setY(startY);
        }
        // Hidden until StartAnim sets alpha to 1.
        linearLayout.setAlpha(0);

        return linearLayout;
    }

    public void StartAnim(long endvalue, EventListener listener) {
        linearLayout.setAlpha(1);
        // Grows from nothing to 1.5 times and settles at 1 over 300 ms before MoveFadeListener
        // takes over.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(linearLayout, View.SCALE_X, 0, 1.5f, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 0, 1.5f, 1);

        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(scaleXAnim, scaleYAnim);
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

        anim.addListener(new MoveFadeListener(this, endvalue, listener));
    }

}
