/*
 * Builds and animates a floating score label made of digit images placed over a score view.
 * createLayout must run first, since it sets layout, scoreView and value; show then pops the
 * layout in and hands off to RiseFadeAnimator, which later calls countUp to roll the score view's
 * text. Each createLayout call replaces the previous layout.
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

public class ScorePopup {


    LinearLayout layout;
    TextView scoreView;
    Activity activity;
    long value = 0;

    public ScorePopup(Activity activity) {
        this.activity = activity;
    }

    final void countUp(long targetAmount, ConfirmCallback callback) {

        // The count runs from |value| + targetAmount down to targetAmount; with value -50 and
        // targetAmount 200 it starts at 250, and at fraction 0.5 interpolate yields 250 + (-50 *
        // 0.5) = 225.
        long startAmount = Math.abs(value) + (targetAmount);

        ValueAnimator animator = ValueAnimator.ofObject(
                (TypeEvaluator<Long>) (fraction, startValue, endValue) -> {return interpolate(fraction, startValue, endValue);},
                startAmount, targetAmount);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> updateText(animation));
        animator.start();

        // The callback fires once, after the 1000 ms count ends, and only when it is not null.
        animator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback!=null)  {
                    callback.onAdClosed();
                }

            }
        });
    }

    private static Long interpolate(float fraction, Long startValue, Long endValue) {
        return startValue + (long) ((endValue - startValue) * (double) fraction);
    }

    private void updateText(ValueAnimator animation) {
        Long animatedValue = (Long) animation.getAnimatedValue();
        // Log the animated value
        System.out.println("Animated Value: " + animatedValue);
        // The animated Long is turned into a string and parsed back before formatting with
        // GameHelper.formatCompact.
        scoreView.setText(GameHelper.formatCompact(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
        }


    public LinearLayout createLayout(long secondNumber, TextView scoreView) {

        this.value = secondNumber;
        this.scoreView = scoreView;
        layout = new LinearLayout(activity);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));

        int[] location = new int[2];
        scoreView.getLocationInWindow(location);
        int startX = location[0];
        int startY = location[1];
        // The sign comes from secondNumber > 0, so zero gets a minus sign, and formatNumber always
        // receives the magnitude.
        String text =  (secondNumber > 0 ? "+" : "-") + GameHelper.formatNumber(false, secondNumber > 0 ? secondNumber :  - secondNumber);

        int[] styleIds = GameHelper.smallStyleIds;

        if (!text.equals("")) {
            char[] characterArray = text.toCharArray();
            char firstCharacter = characterArray[0];

            // A leading minus or any colon selects the large glyph set; otherwise the small set is
            // kept.
            if (firstCharacter == '-') {
                styleIds = GameHelper.largeStyleIds;
            } else if (firstCharacter == '+') {
                styleIds = GameHelper.smallStyleIds;
            }

            if (text.contains(":"))
                styleIds = GameHelper.largeStyleIds;

            for (char c : characterArray) {

                // index of the glyph for this character
                int id = -1;

                // Each character must appear in GameHelper.numberChars; otherwise id stays -1 and
                // styleIds[id] throws.
                for (int i = 0; i < GameHelper.numberChars.length; i ++) {

                    if (c == GameHelper.numberChars[i]) {
                        id = i;
                        break;
                    }
                }

                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(GameHelper.scaleValue(7),
                        GameHelper.scaleValue(12)));
                int thisStyle = styleIds[id];
                imageView.setImageResource(thisStyle);
                layout.addView(imageView);

            }

            // Centres the row on the score view: with startX 100, width 80, five characters and
            // scaleValue(7) of 14, X is 100 + 40 - 35 = 105.
            layout.setX(startX + (int)(scoreView.getWidth() / 2) - ((characterArray.length * GameHelper.scaleValue(7) / 2)));
            layout.setY(startY);
        }

        // The layout starts invisible; show sets alpha to 1 when its animation begins.
        layout.setAlpha(0);
        return layout;
    }

    public void show(long appendNumber, ConfirmCallback callback) {

        layout.setAlpha(1);
        // Both axes go from 0 to 1.5 and back to 1 over 300 ms, overshooting before settling.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(layout, View.SCALE_X, 0f, 1.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(layout, View.SCALE_Y, 0f, 1.5f, 1f);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleXAnimator, scaleYAnimator);
        scaleSet.setDuration(300);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();
        scaleSet.addListener(new RiseFadeAnimator(this, appendNumber, callback));
    }
}
