/*
 * Runs after the deal ends. It writes a fixed deck count into the deck counter text, "36" for a
 * three-player game and "41" otherwise. It then flips the player's cards and passes the deal's
 * actionData on.
 */
package com.dorlario.tonk;

import app.multiplayer.PlayerCount;

import app.resources.ResourceIds;

import android.widget.TextView;

class DealTextUpdateRunnable implements Runnable {
    final CardDealAnimationListener listener;

    DealTextUpdateRunnable(CardDealAnimationListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (PlayingWifiMultiPlayerActivity.gameConfig.playerCount == PlayerCount.THREE_PLAYER) {
            ((TextView) listener.dealRunnable.activity.findViewById(ResourceIds.deckCountText)).setText("36");
        } else {
            ((TextView) listener.dealRunnable.activity.findViewById(ResourceIds.deckCountText)).setText("41");
        }
        listener.dealRunnable.activity.flipPlayerCards(listener.dealRunnable.actionData);
    }
}
