/*
 * Completes an end of turn on the delayedRunner queue, reading seat, lockCards and the activity
 * from its EndTurnAnimatorListener. It follows DiscardTask but never locks the listener's own
 * card. It also adds cardIndex to bidCountC when dealCount is 2 or 1, and sets dealCount to -1
 * after whichever counter branch runs.
 */
package com.dorlario.tonk;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import utility.GamePreferences;

class EndTurnTask implements Runnable {
    final EndTurnAnimatorListener listener;

    EndTurnTask(EndTurnAnimatorListener listener) {
        this.listener = listener;
    }



    @Override
    public void run() {
        // The turn button is re-enabled only when seat equals cardCount; otherwise its state is
        // left as it was.
        if (listener.seat == listener.activity.cardCount) {
            listener.activity.findViewById(ResourceIds.turnButton).setEnabled(true);
        }

        // Only handCards are locked here; when lockCards is false the loop changes nothing.
        for (int i = 0; i < listener.activity.handCards.size(); i++) {
            if (listener.lockCards) {

                listener.activity.handCards.get(i).setOnClickListener(null);
                listener.activity.handCards.get(i).setClickable(false);
                listener.activity.handCards.get(i).setOnTouchListener(listener.activity.cardTouchListener);
            }
        }
        // Everything below depends on canTake; when it is false the counters and dealCount are
        // left untouched.
        if (listener.activity.canTake) {
            listener.activity.findViewById(ResourceIds.takeDeckButton).setEnabled(false);
            listener.activity.findViewById(ResourceIds.takeDeckButton).setVisibility(View.GONE);
            listener.activity.findViewById(ResourceIds.takeDiscardButton).setEnabled(false);
            listener.activity.findViewById(ResourceIds.takeDiscardButton).setVisibility(View.GONE);
            if (listener.activity.canDiscard2 && listener.activity.canShowMeld && listener.activity.findViewById(ResourceIds.meldHint).getVisibility() == View.VISIBLE) {
                listener.activity.findViewById(ResourceIds.meldHint).setVisibility(View.GONE);
            }
            listener.activity.canDiscard2 = false;
            listener.activity.bonusList.clear();

            // With dealCount 2, cardIndex goes to both bidCountA and bidCountC, each capped at 5.
            // Example: bidCountA 3, bidCountC 4 and cardIndex 2 give 5 and 6, and 6 is capped to
            // 5.
            if (listener.activity.dealCount == 2) {
                listener.activity.bidCountA += listener.activity.cardIndex;
                if (listener.activity.bidCountA > 5) {
                    listener.activity.bidCountA = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.seatTwoCountText)).setText(listener.activity.bidCountA + "");

                listener.activity.updateRankButtons(listener.activity.bidCountA, listener.activity.bottomButtons);
                listener.activity.bidCountC += listener.activity.cardIndex;
                if (listener.activity.bidCountC > 5) {
                    listener.activity.bidCountC = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.userCountText)).setText(listener.activity.bidCountC + "");
                listener.activity.updateRankButtons(listener.activity.bidCountC, listener.activity.actionButtons);
                // Resetting dealCount to -1 means a second run before it is set again adds
                // nothing.
                listener.activity.dealCount = -1;
            } else if (listener.activity.dealCount == 1) {
                // dealCount 1 does the same for bidAmount and bidCountC.
                listener.activity.bidAmount += listener.activity.cardIndex;
                if (listener.activity.bidAmount > 5) {
                    listener.activity.bidAmount = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.seatOneCountText)).setText(listener.activity.bidAmount + "");
                listener.activity.updateRankButtons(listener.activity.bidAmount, listener.activity.actionButtons2);
                listener.activity.bidCountC += listener.activity.cardIndex;
                if (listener.activity.bidCountC > 5) {
                    listener.activity.bidCountC = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.userCountText)).setText(listener.activity.bidCountC + "");
                listener.activity.updateRankButtons(listener.activity.bidCountC, listener.activity.actionButtons);
                listener.activity.dealCount = -1;
            } else if (listener.activity.dealCount == 0) {
                listener.activity.bidCountC += listener.activity.cardIndex;
                if (listener.activity.bidCountC > 5) {
                    listener.activity.bidCountC = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.userCountText)).setText(listener.activity.bidCountC + "");
                listener.activity.updateRankButtons(listener.activity.bidCountC, listener.activity.actionButtons);
                // The action image is enabled only when bidCountC is 0, getGameType returns 0 and
                // awaitingDiscard is true. If the first two hold but awaitingDiscard is false, the
                // image is left unchanged rather than disabled.
                if (listener.activity.bidCountC == 0 && GamePreferences.getGameType() == 0) {
                    if (listener.activity.awaitingDiscard) {
                        ((ImageView) listener.activity.findViewById(ResourceIds.userActionImage)).setImageResource(DrawableIds.actionEnabled);
                        listener.activity.findViewById(ResourceIds.userActionImage).setClickable(true);
                    }
                } else {
                    ((ImageView) listener.activity.findViewById(ResourceIds.userActionImage)).setImageResource(DrawableIds.actionDisabled);
                    listener.activity.findViewById(ResourceIds.userActionImage).setClickable(false);
                }
                listener.activity.dealCount = -1;
            }
        }
    }
}
