/*
 * Runs 300 ms after seat 1's last card move. It asks the activity to flip its cards in order, then
 * sets the limit text to "36" when GameHelper.selectedIndex equals minLevel and to "41" otherwise.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.widget.TextView;

import app.game.GameHelper;

class ScoreTextUpdater implements Runnable {
    final MoveEndTask endTask;

    ScoreTextUpdater(MoveEndTask endTask) {
        this.endTask = endTask;
    }

    public void run() {
        this.endTask.listener.activity.flipCardsInOrder();
        if (GameHelper.selectedIndex == GameHelper.minLevel) {
            ((TextView) this.endTask.listener.activity.findViewById(ResourceIds.limitText)).setText("36");
        } else {
            ((TextView) this.endTask.listener.activity.findViewById(ResourceIds.limitText)).setText("41");
        }
    }
}
