/*
 * Writes the title and message chosen by RoundStartTask into the two slide-panel TextViews.
 * Prefixing each with "" means a null value is shown as the text "null" instead of being passed to
 * setText as null.
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.widget.TextView;

class SetLabelsTask implements Runnable {
    final String title;

    final String message;

    final RoundStartTask roundStartTask;

    SetLabelsTask(RoundStartTask roundStartTask, String title, String message) {
        this.roundStartTask = roundStartTask;
        this.title = title;
        this.message = message;
    }

    public void run() {
        ((TextView) this.roundStartTask.activity.findViewById(ResourceIds.slidePanelTitle)).setText("" + this.title);
        ((TextView) this.roundStartTask.activity.findViewById(ResourceIds.slidePanelMessage)).setText("" + this.message);
    }
}
