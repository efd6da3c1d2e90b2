/*
 * Listener placed on each card's preceding animation in one row; every instance but the one for
 * the row's last card returns at once. That one starts a 400 ms linear slide per card, from the
 * current X of arrowFrames[2] to the X of the arrowFrames entry with the card's own index. Each
 * slide carries an EnableListener with that index, so the shop unlocks after the row finishes.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * When the last card's animation ends, every card of the row slides from the X of the third
 * anchor back to the X of its own anchor.
 */
class LuxuryShop$CardSlideListener extends AnimatorListenerAdapter {

    final LuxuryShop shop;
    final int cardIndex;
    final int rowIndex;

    LuxuryShop$CardSlideListener(LuxuryShop shop, int cardIndex, int rowIndex) {
        super();
        this.shop = shop;
        this.cardIndex = cardIndex;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.cardIndex != this.shop.cardFrames[this.rowIndex].length - 1) {
            return;
        }
        for (int i = 0; i < this.shop.cardFrames[this.rowIndex].length; i++) {
            // arrowFrames is indexed by card position, so it needs at least as many entries as the
            // row has cards, and at least three for the start X.
            float endX = this.shop.arrowFrames[i].getX();
            ObjectAnimator slideBack = ObjectAnimator.ofFloat(this.shop.cardFrames[this.rowIndex][i], View.X, new float[]{this.shop.arrowFrames[2].getX(), endX});
            AnimatorSet animSet = new AnimatorSet();
            animSet.playTogether(slideBack);
            animSet.setDuration(400);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.addListener(new LuxuryShop$CardSlideListener$EnableListener(this, i));
            animSet.start();
        }
    }
}
