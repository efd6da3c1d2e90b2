/*
 * Shows a signed coin change as a row of digit images near a TextView, then counts that TextView
 * to its new total. CreateView stores the amount, the TextView and the new row in fields, and
 * returns the row hidden and placed below the text for the caller to add. StartAnim reads those
 * fields, so it must follow CreateView. It fades the row in, slides it up to the TextView's top,
 * and hands the end of the slide to a ScaleBounceListener built with this object, the end value
 * and the callback. StartValueAnimator counts the text up to endValue.
 */
package app.win;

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

import app.game.ConfirmCallback;
import app.game.GameHelper;

public class CoinDisplay {

    /**
     * CreateView sets these fields, and StartAnim and StartValueAnimator read them. Each
     * CreateView call replaces them, so one instance tracks only its latest label.
     */
    LinearLayout linearLayout;
    TextView view;
    long coin;
    Activity mActivity;

    public CoinDisplay(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Counts the TextView from endValue - |coin| to endValue over 1000 ms. For example, endValue
     * 1500 and coin 500 show 1000 up to 1500. listener.onAdClosed runs once the count finishes, and
     * listener may be null.
     */
    final void StartValueAnimator(long endValue, ConfirmCallback listener) {
        // The absolute value makes a loss count upward too: coin -500 with endValue 1000 counts
        // from 500 to 1000.
        long diff = Math.abs(coin);
        long startValue = endValue - diff;

        // ValueAnimator has no built-in evaluator for Long, so this one interpolates linearly: at
        // fraction 0.25 from 1000 to 1500 it gives 1000 + 125 = 1125.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TypeEvaluator<Long>() {
            @Override
            public Long evaluate(float fraction, Long startValue, Long endValue) {
                // The difference is multiplied as a double and truncated back to long, so each
                // frame's value is a whole coin count.
                return startValue + ((long) ((endValue - startValue) * (double) fraction));
            }
        }, startValue, endValue);

        valueAnimator.setDuration(1000); // Animation duration in milliseconds

// Set an update listener to get the animated value
        valueAnimator.addUpdateListener(animation -> {
            Long animatedValue = (Long) animation.getAnimatedValue();
            System.out.println("Animated Value: " + animatedValue);
            // Each frame rewrites the TextView with GameHelper.formatCompact of the current value.
            view.setText(GameHelper.formatCompact(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
        });

// Start the animation
        valueAnimator.start();

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    /**
     * Builds the label for cash hidden (alpha 0), scaleValue(13) below view and centred on
     * it. Positions come from window coordinates, so they line up only if the parent sits at the
     * window origin.
     */
    public LinearLayout CreateView(long cash, TextView view) {

        this.coin = cash;
        this.view = view;

        linearLayout = new LinearLayout(mActivity);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        int[] arr = new int[2];
        view.getLocationInWindow(arr);
        int startX = arr[0];
        // The row starts scaleValue(13) below the top of the TextView; StartAnim later moves it up
        // to that top.
        int startY = arr[1] + GameHelper.scaleValue(13);

        // The sign comes from cash > 0, so a zero amount gets the minus sign.
        String coinamount = (cash > 0 ? "+" : "-") + GameHelper.formatNumber(false, cash > 0 ? cash : -cash);

        int[] numbers = GameHelper.smallStyleIds;
        if (!coinamount.equals("")) {

            char[] chars = coinamount.toCharArray();
            // A leading minus picks largeStyleIds and a plus picks smallStyleIds; a colon anywhere
            // in the text then forces largeStyleIds.
            if (chars[0] == '-')
                numbers = GameHelper.largeStyleIds;
            else if (chars[0] == '+')
                numbers = GameHelper.smallStyleIds;

            if (coinamount.contains(":")) {
                numbers = GameHelper.largeStyleIds;
            }
            for (char cc : chars) {

                int drawableIndex = -1;
                // Every character must appear in GameHelper.numberChars. The matching index also
                // selects the image from numbers.
                for (int i = 0; i < GameHelper.numberChars.length; i++) {
                    if (cc == GameHelper.numberChars[i]) {
                        drawableIndex = i;
                        break;
                    }
                }
                ImageView imageview = new ImageView(mActivity);
                imageview.setLayoutParams(new FrameLayout.LayoutParams(GameHelper.scaleValue(7), GameHelper.scaleValue(12)));
                // For a character missing from numberChars, drawableIndex stays -1, and
                // numbers[-1] throws ArrayIndexOutOfBoundsException.
                imageview.setImageResource(numbers[drawableIndex]);
                linearLayout.addView(imageview);
            }
            // Centres the row on the TextView: with the view at x 100, width 200, five characters
            // and scaleValue(7) equal to 7, x is 100 + 100 - 35 / 2 = 183 in integer arithmetic.
            linearLayout.setX(startX + view.getWidth() / 2 - chars.length * GameHelper.scaleValue(7) / 2);
            linearLayout.setY(startY);
        }
        // The row stays invisible until StartAnim fades it in.
        linearLayout.setAlpha(0);

        return linearLayout;
    }

    public void StartAnim(int delay, long endvalue, ConfirmCallback listener) {
        // Fades the row to full opacity over 300 ms after the given delay.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 1);
        AnimatorSet anim = new AnimatorSet();
        anim.playTogether(fadeAnim);
        anim.setDuration(300);
        anim.setStartDelay(delay);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();

        int[] arr = new int[2];
        // The TextView's position is read again here, so the row slides to where the view is when
        // StartAnim is called, not where it was in CreateView.
        view.getLocationInWindow(arr);
        ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(linearLayout, View.Y, arr[1]);
        AnimatorSet anim2 = new AnimatorSet();
        anim2.playTogether(moveAnimation);
        anim2.setDuration(300);
        // Starting 300 ms later makes the slide begin as the fade ends: with delay 200 the fade
        // runs from 200 to 500 ms and the slide from 500 to 800 ms.
        anim2.setStartDelay(delay + 300);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.start();

        anim2.addListener(new ScaleBounceListener(this, endvalue, listener));
    }


    /**
     * Same as CreateView(long, TextView), but each glyph is scaleValue(widthh) by
     * scaleValue(heightt). Centring assumes scaleValue(widthh + 1) per glyph.
     */
    public LinearLayout CreateView(int widthh, int heightt, long cash, TextView view) {

        this.coin = cash;
        this.view = view;

        linearLayout = new LinearLayout(mActivity);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        int[] arr = new int[2];
        view.getLocationInWindow(arr);
        int startX = arr[0];
        int startY = arr[1] + GameHelper.scaleValue(13);

        String coinamount = (cash > 0 ? "+" : "-") + GameHelper.formatNumber(false, cash > 0 ? cash : -cash);

        int[] numbers = GameHelper.smallStyleIds;
        if (!coinamount.equals("")) {

            char[] chars = coinamount.toCharArray();
            if (chars[0] == '-')
                numbers = GameHelper.largeStyleIds;
            else if (chars[0] == '+')
                numbers = GameHelper.smallStyleIds;

            if (coinamount.contains(":")) {
                numbers = GameHelper.largeStyleIds;
            }
            for (char cc : chars) {

                int drawableIndex = -1;
                for (int i = 0; i < GameHelper.numberChars.length; i++) {
                    if (cc == GameHelper.numberChars[i]) {
                        drawableIndex = i;
                        break;
                    }
                }
                ImageView imageview = new ImageView(mActivity);
                // Each glyph uses the caller's width and height instead of 7 by 12.
                imageview.setLayoutParams(new FrameLayout.LayoutParams(GameHelper.scaleValue(widthh), GameHelper.scaleValue(heightt)));
                imageview.setImageResource(numbers[drawableIndex]);
                linearLayout.addView(imageview);
            }
            linearLayout.setX(startX + view.getWidth() / 2 - chars.length * GameHelper.scaleValue(widthh + 1) / 2);
            linearLayout.setY(startY);
        }
        linearLayout.setAlpha(0);

        return linearLayout;
    }

    /**
     * These three names forward unchanged to CreateView(int, int, long, TextView).
     */
    public LinearLayout buildCoinView(int widthh, int heightt, long cash, TextView view) { return CreateView(widthh, heightt, cash, view); }

    public LinearLayout buildLayout(int widthh, int heightt, long cash, TextView view) { return CreateView(widthh, heightt, cash, view); }

    public LinearLayout createRewardLayout(int widthh, int heightt, long cash, TextView view) { return CreateView(widthh, heightt, cash, view); }

    /**
     * These three names forward unchanged to StartAnim, with the same delay, end value and
     * callback.
     */
    public void updateCounter(int delay, long endvalue, ConfirmCallback listener) { StartAnim(delay, endvalue, listener); }

    public void startCountAnimation(int delay, long endvalue, ConfirmCallback listener) { StartAnim(delay, endvalue, listener); }

    public void animateCount(int delay, long endvalue, ConfirmCallback listener) { StartAnim(delay, endvalue, listener); }

}
