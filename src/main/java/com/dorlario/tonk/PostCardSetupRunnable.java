/*
 * Completes a card setup on the UI thread, using state held by a CardSetupAnimationListener. When
 * disableInput is set, it strips click handling from the moved card and from every card in the
 * current hand. It enables the action button for the active seat and animates each card of the
 * hand to its slot. It then clears the card stack and unlocks GameState. When
 * JsonArrayUtils.isSoundOn is set, it also hides both choice buttons, resets turn state, updates
 * the knock button and may add points to another player.
 */
package com.dorlario.tonk;

import android.view.View;

import app.resources.ResourceIds;

import galriza.UtilityPlaying.Card;

import app.multiplayer.GameState;
import app.multiplayer.JsonArrayUtils;

import seat.SeatMapper;

import app.tonk.multiplayer.UserPlayingData;

class PostCardSetupRunnable implements Runnable {
    final CardSetupAnimationListener listener;

    PostCardSetupRunnable(CardSetupAnimationListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        // With the click listener removed and clickability off, the card keeps only the activity's
        // touchListener.
        if (listener.disableInput) {
            listener.card.setOnClickListener(null);
            listener.card.setClickable(false);
            listener.card.setOnTouchListener(listener.activity.touchListener);
        }
        if (listener.seat == PlayingWifiMultiPlayerActivity.activeSeat) {
            listener.activity.findViewById(ResourceIds.actionButton).setEnabled(true);
        }
        int i = 0;
        // The item count is re-read on each pass, and positions are recomputed from it, so in a
        // five-card hand card i goes to entry i of two five-entry arrays.
        while (i < PlayingWifiMultiPlayerActivity.players
                .get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItemCount()) {
            listener.activity.animateCardToPosition(i, listener.activity
                    .computeSeatPositions(PlayingWifiMultiPlayerActivity.players
                            .get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItemCount(), true),
                    listener.activity
                            .computeSeatPositions(
                                    PlayingWifiMultiPlayerActivity.players
                                            .get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItemCount(),
                                    false));
            if (listener.disableInput) {
                ((Card) PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex)
                        .getItems().get(i)).setOnClickListener(null);
                ((Card) PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex)
                        .getItems().get(i)).setClickable(false);
                ((Card) PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex)
                        .getItems().get(i)).setOnTouchListener(listener.activity.touchListener);
            }
            i++;
        }
        listener.activity.cardStack.getCards().clear();
        GameState.getInstance().isLocked = false;
        if (JsonArrayUtils.isSoundOn) {
            listener.activity.findViewById(ResourceIds.firstChoiceButton).setVisibility(8);
            listener.activity.findViewById(ResourceIds.firstChoiceButton).setEnabled(false);
            listener.activity.findViewById(ResourceIds.secondChoiceButton).setVisibility(8);
            listener.activity.findViewById(ResourceIds.secondChoiceButton).setEnabled(false);
            // The prompt panel is hidden only when canAct and canLeave are both true and it is
            // visible; canAct is then cleared in every case.
            if (listener.activity.canAct && listener.activity.canLeave
                    && listener.activity.findViewById(ResourceIds.promptPanel).getVisibility() == View.VISIBLE) {
                listener.activity.findViewById(ResourceIds.promptPanel).setVisibility(View.GONE);
            }
            listener.activity.canAct = false;
            listener.activity.pendingMelds.clear();
            PlayingWifiMultiPlayerActivity parent = listener.activity;
            UserPlayingData player = PlayingWifiMultiPlayerActivity.players
                    .get(PlayingWifiMultiPlayerActivity.currentPlayerIndex);
            boolean eligibleForKnock = false;
            // For example, points -3 plus roundCount 2 gives -1, which is at most 0, so
            // updateKnockButton gets true; points 1 plus roundCount 0 gives 1, so it gets false.
            if (player.getPoints()
                    + PlayingWifiMultiPlayerActivity.roundCount <= 0) {
                eligibleForKnock = true;
            }
            parent.updateKnockButton(eligibleForKnock);
            // When the player mapped from layoutMode is not the current player, that player gains
            // roundCount points.
            if (SeatMapper.toPlayerIndex(
                    JsonArrayUtils.layoutMode) != PlayingWifiMultiPlayerActivity.currentPlayerIndex) {
                PlayingWifiMultiPlayerActivity.players
                        .get(SeatMapper.toPlayerIndex(JsonArrayUtils.layoutMode))
                        .addPoints(PlayingWifiMultiPlayerActivity.roundCount);
            }
        }
    }
}
