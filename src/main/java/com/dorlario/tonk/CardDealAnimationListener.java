/*
 * Listener attached to each card's deal animation by CardDealRunnable. On start it shows the card
 * and signals its deal start. On end, only the listener for the last card of the last seat
 * continues the flow: it collects cards, then posts DealTextUpdateRunnable, or runs the deal's
 * ActionData directly when there is no UI handler.
 */
package com.dorlario.tonk;

import android.animation.Animator;
import android.view.View;

import galriza.UtilityPlaying.Card;

import java.util.ArrayList;

class CardDealAnimationListener implements android.animation.Animator.AnimatorListener {
    final CardDealRunnable dealRunnable;
    final Card card;
    final int playerIndex;
    final int cardIndex;
    final ArrayList cards;

    CardDealAnimationListener(CardDealRunnable dealRunnable, Card card, int playerIndex, int cardIndex, ArrayList cards) {
        this.dealRunnable = dealRunnable;
        this.card = card;
        this.playerIndex = playerIndex;
        this.cardIndex = cardIndex;
        this.cards = cards;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the last card of the last player finishes the deal
        if (playerIndex == PlayingWifiMultiPlayerActivity.gameConfig.playerCount.getNumberOfPlayers() - 1) {
            // Within a hand the last card has the longest start delay, cards.size() * 100 ms, so
            // its end is taken as the end of the whole deal.
            if (cardIndex == cards.size() - 1) {
                ((CardDealRunnable) dealRunnable).activity.animateCollectCard();
                if (PlayingWifiMultiPlayerActivity.uiHandler != null) {
                    PlayingWifiMultiPlayerActivity.uiHandler.post(new DealTextUpdateRunnable(CardDealAnimationListener.this));
                } else if (((CardDealRunnable) dealRunnable).actionData != null) {
                    ((CardDealRunnable) dealRunnable).actionData.perform();
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        card.setVisibility(View.VISIBLE);
        card.onDealStart();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
