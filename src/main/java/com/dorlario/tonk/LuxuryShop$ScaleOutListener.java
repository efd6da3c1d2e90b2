/*
 * Listener on each card's preceding animation in one row; the instance whose cardIndex is the
 * row's last card starts the scale-out, and the others return at once. Each card gets a 200 ms
 * linear AnimatorSet running X and Y scale together through 1.0, 1.1 and 0.0, a short grow before
 * it shrinks away. Each set carries a HideTabListener with the card's index. onFinished may be
 * null, in which case nothing runs after the row ends.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.game.ConfirmCallback;

/**
 * When the last card's animation ends, every card of the row scales out;
 * {@code onFinished} runs after the last card of that row has finished.
 */
class LuxuryShop$ScaleOutListener extends AnimatorListenerAdapter {

    final LuxuryShop shop;
    final int cardIndex;
    final int rowIndex;
    final ConfirmCallback onFinished;

    LuxuryShop$ScaleOutListener(LuxuryShop shop, int cardIndex, int rowIndex, ConfirmCallback onFinished) {
        super();
        this.shop = shop;
        this.cardIndex = cardIndex;
        this.rowIndex = rowIndex;
        this.onFinished = onFinished;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (cardIndex != shop.cardFrames[rowIndex].length - 1) {
            return;
        }
        for (int i = 0; i < shop.cardFrames[rowIndex].length; i++) {
            // The three values are spaced evenly over the 200 ms, so a card peaks at 1.1 at 100 ms
            // and reaches 0 at 200 ms.
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(shop.cardFrames[rowIndex][i], View.SCALE_X, new float[]{1.0f, 1.1f, 0.0f});
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(shop.cardFrames[rowIndex][i], View.SCALE_Y, new float[]{1.0f, 1.1f, 0.0f});
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(scaleXOut, scaleYOut);
            animSet.setDuration(200);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.addListener(new LuxuryShop$ScaleOutListener$HideTabListener(this, i));
            animSet.start();
        }
    }
}
