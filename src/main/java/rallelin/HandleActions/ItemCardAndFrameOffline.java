/*
 * Carries one pending move: the target MeldView, the PlayingCard to place and an int position, all
 * set only in the constructor. HandleCardMergeEventOffline pops these from
 * StackCardAndFrameOffline and passes all three values to the activity's ThrowCardInFrame.
 */
package rallelin.HandleActions;

import rallelin.UtilityPlaying.PlayingCard;
import rallelin.UtilityPlaying.MeldView;

public class ItemCardAndFrameOffline {
    private PlayingCard cardImage;
    private MeldView frameOfCards;
    private int allowedPosition;
    public ItemCardAndFrameOffline(MeldView frameOfCards, PlayingCard cardImage, int allowedPosition){
        this.cardImage = cardImage;
        this.frameOfCards = frameOfCards;
        this.allowedPosition = allowedPosition;
    }
    MeldView getFrameOfCards(){
        return frameOfCards;
    }
    PlayingCard getCardImage(){
        return cardImage;
    }
    int getAllowedPosition(){
        return allowedPosition;
    }
}
