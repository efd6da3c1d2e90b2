/*
 * Shows a sliding panel for the first entry of three parallel lists of titles, messages and icons.
 * The panel is made visible with width 0, its labels are filled through SetLabelsTask and its icon
 * is set directly. A ValueAnimator then grows the width from 0 to 406 over 800 ms, applied through
 * WidthUpdateListener, and RoundEndListener continues the chain when the growth ends.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

class RoundStartTask implements Runnable {
    final ArrayList titles;

    final ArrayList messages;

    final ArrayList icons;

    final PlayingOfflineActivity activity;

    final boolean immediate;

    RoundStartTask(PlayingOfflineActivity activity, ArrayList titles, ArrayList messages, ArrayList icons, boolean immediate) {
        this.activity = activity;
        this.titles = titles;
        this.messages = messages;
        this.icons = icons;
        this.immediate = immediate;
    }

    public void run() {
        this.activity.findViewById(ResourceIds.slidePanel).setVisibility(0);
        ((FrameLayout.LayoutParams) this.activity.findViewById(ResourceIds.slidePanel).getLayoutParams()).width = 0;
        // Each list is read at index 0, so an empty list throws before anything animates.
        String entry = (String) this.titles.get(0);
        // The title is the part after the first hyphen: "a-b-c" yields "b", and an entry with no
        // hyphen throws ArrayIndexOutOfBoundsException.
        String title = entry.split("-")[1];
        String message = (String) this.messages.get(0);
        int iconResId = ((Integer) this.icons.get(0)).intValue();
        this.activity.runOnUiThread(new SetLabelsTask(this, title, message));
        ((ImageView) this.activity.findViewById(ResourceIds.slidePanelIcon)).setImageResource(iconResId);
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 406});
        animator.addUpdateListener(new WidthUpdateListener(this));
        animator.setDuration(800);
        long startDelay = 500;
        // With immediate set, the growth starts at once instead of after 500 ms.
        if (this.immediate) {
            startDelay = 0;
        }
        animator.setStartDelay(startDelay);
        animator.addListener(new RoundEndListener(this));
        animator.start();
    }
}
