/*
 * Groups a card image, the center frame it belongs in and an allowed position into one queued
 * throw. The robot merge handler reads all three through the package-private getters and passes
 * them to the activity. Fields are set only in the constructor.
 */
package com.dorlario.tonk.galriza.HandleActions;

import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;
import com.dorlario.tonk.galriza.UtilityPlaying.CenterFrameOfCardsMultiPlayer;

public class ItemCardAndFrameMultiPlayer {
    private CardImageMultiPlayer cardImageMultiPlayer;
    private CenterFrameOfCardsMultiPlayer frameOfCards;
    /**
     * Passed on unchanged to the activity's throw call; no range is checked here.
     */
    private int allowedPosition;

    public ItemCardAndFrameMultiPlayer(CenterFrameOfCardsMultiPlayer frameOfCards  /*frameLayout  parent of cards*/, CardImageMultiPlayer cardImageMultiPlayer, int allowedPosition) {
        this.cardImageMultiPlayer = cardImageMultiPlayer;
        this.frameOfCards = frameOfCards;
        this.allowedPosition = allowedPosition;
    }

    int getAllowedPosition() {
        return allowedPosition;
    }

    CardImageMultiPlayer getCardImageMultiPlayer() {
        return cardImageMultiPlayer;
    }

    CenterFrameOfCardsMultiPlayer getFrameOfCards() {
        return frameOfCards;
    }
}
