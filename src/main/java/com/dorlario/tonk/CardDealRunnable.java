/*
 * Animates the initial deal. For each seat it picks a hand and computes target X and Y values for
 * every card. It then starts one AnimatorSet per card that moves the card to its slot, scales it
 * and resets its rotation to zero. Seat 0 shows the current player's hand at full size; other
 * seats show an opponent hand at 0.4 scale. A CardDealAnimationListener on each card detects the
 * final card and carries actionData forward.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import app.game.GameHelper;

import galriza.UtilityPlaying.Card;

import java.util.ArrayList;

import v5.ActionData;

class CardDealRunnable implements Runnable {
    final PlayingWifiMultiPlayerActivity activity;
    final ActionData actionData;

    CardDealRunnable(PlayingWifiMultiPlayerActivity activity, ActionData actionData) {
        this.activity = activity;
        this.actionData = actionData;
    }

    @Override
    public void run() {
        float scaleY;
        if (GameHelper.debug) {
            GameHelper.logDebug("PlayingWifiMultiPlayerA", "cardDealAnimation: ");
        }
        for (int i = 0; i < PlayingWifiMultiPlayerActivity.gameConfig.playerCount.getNumberOfPlayers(); i++) {
            int playerIndex = i;
            ArrayList cards;
            float[] positionsX;
            float[] positionsY;
            float scaleX;
            // Seat 0 is the local view: cards come from the hand at currentPlayerIndex, and
            // positions come from that hand's item count, with true giving X values and false
            // giving Y values.
            if (playerIndex == 0) {
                cards = PlayingWifiMultiPlayerActivity.players
                        .get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItems();
                positionsX = activity.computeSeatPositions(
                        PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex)
                                .getItemCount(),
                        true);
                positionsY = activity.computeSeatPositions(
                        PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex)
                                .getItemCount(),
                        false);
                scaleX = 1.0f;
                scaleY = 1.0f;
            } else {
                // In a two-player game, and for seat 1 in larger games, the hand at
                // lastSelectedIndex is used; any seat above 1 reads lastActionSeat. With four
                // players, seats 2 and 3 both use the lastActionSeat hand.
                if (PlayingWifiMultiPlayerActivity.gameConfig.playerCount.getNumberOfPlayers() == 2) {
                    cards = PlayingWifiMultiPlayerActivity.players
                            .get(PlayingWifiMultiPlayerActivity.lastSelectedIndex).getItems();
                } else if (playerIndex == 1) {
                    cards = PlayingWifiMultiPlayerActivity.players
                            .get(PlayingWifiMultiPlayerActivity.lastSelectedIndex).getItems();
                } else {
                    cards = PlayingWifiMultiPlayerActivity.players
                            .get(PlayingWifiMultiPlayerActivity.lastActionSeat).getItems();
                }
                // The position arrays are indexed by cardIndex below, so each needs at least
                // cards.size() entries.
                positionsX = activity.computeOpponentPositions(playerIndex, cards, true, false);
                positionsY = activity.computeOpponentPositions(playerIndex, cards, false, false);
                scaleX = 0.4f;
                scaleY = 0.4f;
            }
            int cardIndex = 0;
            while (cardIndex < cards.size()) {
                Card card = (Card) cards.get(cardIndex);
                ObjectAnimator translationX = ObjectAnimator.ofFloat(card, View.X,
                        new float[] { positionsX[cardIndex] });
                ObjectAnimator translationY = ObjectAnimator.ofFloat(card, View.Y,
                        new float[] { positionsY[cardIndex] });
                ObjectAnimator scaleXX = ObjectAnimator.ofFloat(card, View.SCALE_X,
                        new float[] { scaleX });
                ObjectAnimator scaleYY = ObjectAnimator.ofFloat(card, View.SCALE_Y,
                        new float[] { scaleY });
                ObjectAnimator rotation = ObjectAnimator.ofFloat(card, View.ROTATION,
                        new float[] { 0.0f });
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                        (Animator) translationX,
                        (Animator) translationY,
                        (Animator) scaleXX,
                        (Animator) scaleYY,
                        (Animator) rotation);
                animatorSet.setDuration(1000L);
                // Cards are staggered by 100 ms within a hand: card 0 starts at 100 ms and card 2
                // at 300 ms, so with the 1000 ms duration card 2 ends at 1300 ms. Seats are not
                // staggered against each other.
                animatorSet.setStartDelay(((cardIndex + 1) * 100));
                // The card stays hidden until the listener's onAnimationStart makes it visible, so
                // it is out of sight during its start delay.
                card.setVisibility(View.INVISIBLE);
                animatorSet.addListener(new CardDealAnimationListener(CardDealRunnable.this,
                        card, playerIndex, cardIndex, (ArrayList) cards));
                animatorSet.start();
                cardIndex++;
            }
        }
    }
}
