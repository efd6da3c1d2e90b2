/*
 * Writes two score strings into the left and right score views of the CardRevealRunner's activity;
 * concatenating with an empty string turns a null score into the text "null".
 */
package com.dorlario.tonk;

import app.resources.ResourceIds;

import android.widget.TextView;

class ScoreTextRunnable implements Runnable {
    final CardRevealRunner revealer;
    final String leftScore;
    final String rightScore;

    ScoreTextRunnable(CardRevealRunner revealer, String leftScore, String rightScore) {
        this.revealer = revealer;
        this.leftScore = leftScore;
        this.rightScore = rightScore;
    }

    @Override
    public void run() {
        ((TextView) revealer.activity.findViewById(ResourceIds.leftScoreText))
                .setText("" + leftScore);
        ((TextView) revealer.activity.findViewById(ResourceIds.rightScoreText))
                .setText("" + rightScore);
    }
}
