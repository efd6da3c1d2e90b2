/*
 * Groups a list of PlayingCards with an int type code and an IsMeld flag. HandleThrowEventOffline
 * uses these to pick how a popped meld is handled, and getTotalPoints adds up the cards' point
 * values.
 */
package rallelin.HandleActions;

import androidx.annotation.NonNull;

import rallelin.UtilityPlaying.PlayingCard;

import java.util.ArrayList;

public class ItemMeldOffline {
    private ArrayList<PlayingCard> cards = new ArrayList<>();

    public int getType() {
        return Type;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up here,
     * and a null list is allowed.
     */
    public void setCards(ArrayList<PlayingCard> cards) {
        this.cards = cards;
    }

    public void setType(int type) {
        Type = type;
    }

    private int Type = 0;

    /**
     * Starts false; HandleThrowEventOffline reads it through isMeld to choose between animating a
     * meld and returning its cards.
     */
    private boolean IsMeld = false;
    boolean isMeld(){
        return IsMeld;
    }
    public ArrayList<PlayingCard> getCards() {
        return cards;
    }

    @NonNull
    @Override
    public String toString() {
        return "ItemMeldMultiPlayer{" +
                "card=" + cards.toString() +
                ", Type=" + Type +
                ", IsMeld=" + IsMeld +
                '}';
    }

    public int getTotalPoints(){
        // A null list counts as zero points; otherwise each card's getPoint is added, so cards
        // worth 3 and 10 give 13.
        if (cards == null)
            return 0;
        else {
            int total = 0;
            for (int i=0;i<cards.size();i++)
            {
                total += cards.get(i).getPoint();
            }
            return total;
        }
    }
}
