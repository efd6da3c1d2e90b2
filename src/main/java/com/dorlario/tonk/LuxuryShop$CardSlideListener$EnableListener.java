/*
 * Listener attached to each card's slide-back animation. Only the instance for the row's last card
 * index acts: it updates tab visibility, re-enables the whole shop content view tree and clears
 * the shop's animating flag, which BuyClickListener checks before accepting clicks.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Re-enables the shop once the last card of the row has slid back.
 */
class LuxuryShop$CardSlideListener$EnableListener extends AnimatorListenerAdapter {

    final LuxuryShop$CardSlideListener cardSlide;
    final int index;

    LuxuryShop$CardSlideListener$EnableListener(LuxuryShop$CardSlideListener cardSlide, int index) {
        super();
        this.cardSlide = cardSlide;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Every slide-back starts in the same loop with the same 400 ms duration, so the last
        // card's end is taken as the row's end.
        if (this.index == this.cardSlide.shop.cardFrames[this.cardSlide.rowIndex].length - 1) {
            this.cardSlide.shop.updateTabVisibility();
            LuxuryShop.setViewTreeEnabled(this.cardSlide.shop.findViewById(ResourceIds.shopContent), true);
            this.cardSlide.shop.animating = false;
        }
    }
}
