/*
 * Finishes a discard on the delayedRunner queue, using the state held by its
 * DiscardAnimatorListener. When lockCards is set, the moved card and each card in handCards give
 * up click handling for cardTouchListener. When canTake is set, the take buttons and meld hint are
 * hidden and cardIndex is added to one seat's counter. dealCount chooses the counter, the result
 * is capped at 5, and the matching text and rank buttons are updated.
 */
package com.dorlario.tonk;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DiscardTask implements Runnable {
    final DiscardAnimatorListener listener;

    DiscardTask(DiscardAnimatorListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // Locking removes the click listener, turns clickable off and installs cardTouchListener,
        // the reverse of what the listener does for playerCards.get(0).
        if (listener.lockCards) {
            listener.card.setOnClickListener(null);
            listener.card.setClickable(false);
            listener.card.setOnTouchListener(listener.activity.cardTouchListener);
        }

        // The turn button is re-enabled only when the listener's seat equals cardCount.
        if (listener.seat == listener.activity.cardCount) {
            listener.activity.findViewById(ResourceIds.turnButton).setEnabled(true);
        }

        // lockCards is checked inside the loop, so when it is false the loop runs but changes
        // nothing.
        for (int i = 0; i < listener.activity.handCards.size(); i++) {
            if (listener.lockCards) {
                listener.activity.handCards.get(i).setOnClickListener(null);
                listener.activity.handCards.get(i).setClickable(false);
                listener.activity.handCards.get(i).setOnTouchListener(listener.activity.cardTouchListener);
            }
        }
        if (listener.activity.canTake) {
            listener.activity.findViewById(ResourceIds.takeDeckButton).setEnabled(false);
            listener.activity.findViewById(ResourceIds.takeDeckButton).setVisibility(View.GONE);
            listener.activity.findViewById(ResourceIds.takeDiscardButton).setEnabled(false);
            listener.activity.findViewById(ResourceIds.takeDiscardButton).setVisibility(View.GONE);
            // The meld hint is hidden only if canDiscard2 and canShowMeld are both true and the
            // hint is visible; canDiscard2 is cleared either way.
            if (listener.activity.canDiscard2 && listener.activity.canShowMeld && listener.activity.findViewById(ResourceIds.meldHint).getVisibility() == View.VISIBLE) {
                listener.activity.findViewById(ResourceIds.meldHint).setVisibility(View.GONE);
            }
            listener.activity.canDiscard2 = false;
            listener.activity.bonusList.clear();

            // dealCount 2 updates bidCountA, 1 updates bidAmount and 0 updates bidCountC, each
            // clamped at 5; any other value updates nothing. Example: bidAmount 4 plus cardIndex 3
            // gives 7, which is stored as 5.
            if (listener.activity.dealCount == 2) {
                listener.activity.bidCountA += listener.activity.cardIndex;
                if (listener.activity.bidCountA > 5) {
                    listener.activity.bidCountA = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.seatTwoCountText)).setText(listener.activity.bidCountA + "");

                listener.activity.updateRankButtons(listener.activity.bidCountA, listener.activity.bottomButtons);
            } else if (listener.activity.dealCount == 1) {
                listener.activity.bidAmount += listener.activity.cardIndex;
                if (listener.activity.bidAmount > 5) {
                    listener.activity.bidAmount = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.seatOneCountText)).setText(listener.activity.bidAmount + "");
                listener.activity.updateRankButtons(listener.activity.bidAmount, listener.activity.actionButtons2);
            } else if (listener.activity.dealCount == 0) {
                listener.activity.bidCountC += listener.activity.cardIndex;
                if (listener.activity.bidCountC > 5) {
                    listener.activity.bidCountC = 5;
                }
                ((TextView) listener.activity.findViewById(ResourceIds.userCountText)).setText(listener.activity.bidCountC + "");
                // The action image is enabled and clickable only when bidCountC is exactly 0 after
                // the addition; any other value disables it.
                if (listener.activity.bidCountC == 0) {
                    ((ImageView) listener.activity.findViewById(ResourceIds.userActionImage)).setImageResource(DrawableIds.actionEnabled);
                    listener.activity.findViewById(ResourceIds.userActionImage).setClickable(true);
                } else {
                    ((ImageView) listener.activity.findViewById(ResourceIds.userActionImage)).setImageResource(DrawableIds.actionDisabled);
                    listener.activity.findViewById(ResourceIds.userActionImage).setClickable(false);
                }
                listener.activity.updateRankButtons(listener.activity.bidCountC, listener.activity.actionButtons);
            }
        }
    }
}
