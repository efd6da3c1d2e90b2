package com.dorlario.tonk.rallelin.HandleActions;

import com.dorlario.tonk.rallelin.UtilityPlaying.CardImage;
import com.dorlario.tonk.rallelin.UtilityPlaying.CenterFrameOfCards;

/**
 * A card paired with the center frame it joins. allowedPosition is the 0 or 1 returned by that
 * frame's isAllowed check.
 */
public class ItemCardAndFrameOffline {
    private CardImage cardImage;
    private CenterFrameOfCards frameOfCards;
    private int allowedPosition;
    public ItemCardAndFrameOffline(CenterFrameOfCards frameOfCards, CardImage cardImage, int allowedPosition){
        this.cardImage = cardImage;
        this.frameOfCards = frameOfCards;
        this.allowedPosition = allowedPosition;
    }
    CenterFrameOfCards getFrameOfCards(){
        return frameOfCards;
    }
    CardImage getCardImage(){
        return cardImage;
    }
    int getAllowedPosition(){
        return allowedPosition;
    }
}
