/*
 * Runnable posted on the UI thread that adds one notification banner to a container, sizes its
 * parts from the screen height, fills its text and icon, and slides it down. The slide-in's end
 * listener, ToastSoundAnimEnd, carries the banner height so the later slide-out moves the same
 * distance back up.
 */
package com.dorlario.tonk.TaskData;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.EventListener;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.TextViewstroke;

class ToastShower implements Runnable {
    final ViewGroup container;
    final ConstraintLayout layout;
    final String[] texts;
    final int position;
    final EventListener listener;
    final MyToastMsg toastMsg;


    ToastShower(MyToastMsg toastMsg, ViewGroup viewGroup, ConstraintLayout constraintLayout, String[] texts, int position, EventListener eventListener) {
        this.toastMsg = toastMsg;
        this.container = viewGroup;
        this.layout = constraintLayout;
        this.texts = texts;
        this.position = position;
        this.listener = eventListener;
    }

    @Override
    public void run() {
        this.container.addView(this.layout);
        // Each child gets its height from GameData.getScreenHeight and a width that keeps a fixed
        // ratio; multiplying before dividing limits integer truncation. If getScreenHeight(70)
        // returned 140, the banner would be 140 high and 140*407/70 = 814 wide.
        int screenHeight = GameData.getScreenHeight(70);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.layout.findViewById(R.id.tn_item_clp_noti).getLayoutParams();
        layoutParams.height = screenHeight;
        layoutParams.width = screenHeight * 407 / 70;
        TextView textView = (TextView) this.layout.findViewById(R.id.tn_item_tv_title);
        int screenHeight2 = GameData.getScreenHeight(20);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams2.height = screenHeight2;
        layoutParams2.width = screenHeight2 * 280 / 20;
        ((TextViewstroke) this.layout.findViewById(R.id.tn_item_tv_title)).setOutlineSize(GameData.getScreenHeight(2));
        TextView textView2 = (TextView) this.layout.findViewById(R.id.tn_item_tv_desc);
        int screenHeight3 = GameData.getScreenHeight(18);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) textView2.getLayoutParams();
        layoutParams3.height = screenHeight3;
        layoutParams3.width = screenHeight3 * 280 / 18;
        int screenHeight4 = GameData.getScreenHeight(54);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.layout.findViewById(R.id.tn_item_iv_icon).getLayoutParams();
        layoutParams4.height = screenHeight4;
        layoutParams4.width = screenHeight4 * 65 / 54;
        int screenHeight5 = GameData.getScreenHeight(12);
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) this.layout.findViewById(R.id.tn_item_progress).getLayoutParams();
        layoutParams5.height = screenHeight5;
        layoutParams5.width = screenHeight5 * 230 / 12;
        // runOnUiThread runs the action at once when already on the UI thread, as here, so the
        // texts are set before the animation starts.
        this.toastMsg.mActivity.runOnUiThread(new ToastTextUpdater(this, textView, textView2));
        ((ProgressBar) this.layout.findViewById(R.id.tn_item_progress)).setProgress(0);
        // An icon is set only when the icon list has an entry at this banner's position; otherwise
        // the layout's own image stays.
        if (this.toastMsg.taskIcn.size() > this.position) {
            ((ImageView) this.layout.findViewById(R.id.tn_item_iv_icon)).setImageResource(this.toastMsg.taskIcn.get(this.position).intValue());
        }
        // Start above the screen and slide down into view
        float f = (float) (-screenHeight);
        this.layout.setY(f);
        // The same height is later used as the slide-out distance, so the banner returns to where
        // it started.
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat((Object) this.layout, View.TRANSLATION_Y, f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideInAnimator);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new ToastSoundAnimEnd(this, screenHeight));
        // Stagger successive notifications so they appear one after another
        animatorSet.setStartDelay((long) (this.position * 3000));
        animatorSet.start();
    }
}
