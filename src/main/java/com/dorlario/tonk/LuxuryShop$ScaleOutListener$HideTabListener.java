/*
 * Listener attached to each card's scale-out animation. Only the row's last card index acts: it
 * hides that row's tab panel with INVISIBLE, which keeps its layout space, then calls onAdClosed
 * on the ScaleOutListener's onFinished callback when one was given.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** After the last card has scaled out, hides the row's tab panel and runs the callback. */
class LuxuryShop$ScaleOutListener$HideTabListener extends AnimatorListenerAdapter {

    final LuxuryShop$ScaleOutListener scaleOut;
    final int index;

    LuxuryShop$ScaleOutListener$HideTabListener(LuxuryShop$ScaleOutListener scaleOut, int index) {
        super();
        this.scaleOut = scaleOut;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (this.index == this.scaleOut.shop.cardFrames[this.scaleOut.rowIndex].length - 1) {
            this.scaleOut.shop.tabPanels[this.scaleOut.rowIndex].setVisibility(View.INVISIBLE);
            if (this.scaleOut.onFinished != null) {
                this.scaleOut.onFinished.onAdClosed();
            }
        }
    }
}
