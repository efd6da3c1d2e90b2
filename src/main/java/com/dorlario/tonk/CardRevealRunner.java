/*
 * Shows the first entry of three parallel lists in the reveal bar. The score text and player name
 * go through a ScoreTextRunnable on the UI thread, the icon is set, and the bar's width then grows
 * from 0 to 406 over 800 ms. The chained listeners share these lists, remove the shown entry and
 * call back into the activity for the next one, so each list needs at least one element.
 */
package com.dorlario.tonk;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.ResourceIds;

import java.util.ArrayList;

class CardRevealRunner implements Runnable {
    final PlayingWifiMultiPlayerActivity activity;
    final ArrayList scoreLabels;
    final ArrayList playerNames;
    final ArrayList iconResIds;
    final boolean skipDelay;

    CardRevealRunner(PlayingWifiMultiPlayerActivity activity, ArrayList scoreLabels, ArrayList playerNames, ArrayList iconResIds, boolean skipDelay) {
        this.activity = activity;
        this.scoreLabels = scoreLabels;
        this.playerNames = playerNames;
        this.iconResIds = iconResIds;
        this.skipDelay = skipDelay;
    }

    @Override
    public void run() {
        activity.findViewById(ResourceIds.revealBar).setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.revealBar).getLayoutParams();
        // The width starts at 0 so the bar grows from nothing instead of flashing at its previous
        // size.
        params.width = 0;
        // Each label must contain a hyphen, and the text after the first hyphen is shown. For
        // example, "a-12" shows "12". A label without a hyphen throws
        // ArrayIndexOutOfBoundsException.
        String scoreText = ((String) scoreLabels.get(0)).split("-")[1];
        String playerName = (String) playerNames.get(0);
        int icon = ((Integer) iconResIds.get(0)).intValue();
        activity.runOnUiThread(new ScoreTextRunnable(this, scoreText, playerName));
        ImageView imageView = activity.findViewById(ResourceIds.revealIcon);
        imageView.setImageResource(icon);
        ValueAnimator animator = ValueAnimator.ofInt(0, 406);
        animator.addUpdateListener(new RevealWidthUpdateListener(this));
        animator.setDuration(800);
        // skipDelay removes the half-second pause before the bar starts to grow.
        animator.setStartDelay(this.skipDelay ? 0L : 500L);
        animator.addListener(new CardRevealListener(this));
        animator.start();
    }
}
