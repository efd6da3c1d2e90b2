/*
 * Calls flipCardsInOrder, then sets targetScoreText to 36 when selectedIndex equals minLevel,
 * otherwise to 41.
 */
package com.dorlario.tonk;

import app.game.GameHelper;

import app.resources.ResourceIds;

import android.widget.TextView;

class ScoreLabelTask implements Runnable {
    final RevealTask reveal;
    ScoreLabelTask(RevealTask reveal) {
        this.reveal = reveal;
    }
    @Override
    public void run() {
        reveal.listener.activity.flipCardsInOrder();
        // Concatenating the int with an empty string produces the text passed to setText.
        if (GameHelper.selectedIndex == GameHelper.minLevel) {
            ((TextView) reveal.listener.activity.findViewById(ResourceIds.targetScoreText)).setText(36 + "");
        } else {
            ((TextView) reveal.listener.activity.findViewById(ResourceIds.targetScoreText)).setText(41 + "");
        }
    }
}
