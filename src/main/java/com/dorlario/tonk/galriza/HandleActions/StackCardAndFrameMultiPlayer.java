/*
 * First-in first-out queue of card-and-frame items. Items are added through the Vector returned by
 * getCardsAndFrame. PopItem removes and returns element 0, or null when empty.
 */
package com.dorlario.tonk.galriza.HandleActions;

import java.util.Vector;

public class StackCardAndFrameMultiPlayer {
    private Vector<ItemCardAndFrameMultiPlayer> CardsAndFrame = new Vector<>();

    ItemCardAndFrameMultiPlayer PopItem() {
        ItemCardAndFrameMultiPlayer itemCardAndFrame = null;
        if (this.CardsAndFrame.size() > 0) {
            itemCardAndFrame = this.CardsAndFrame.get(0);
            this.CardsAndFrame.remove(0);
        }
        return itemCardAndFrame;
    }

    public Vector<ItemCardAndFrameMultiPlayer> getCardsAndFrame() {
        return CardsAndFrame;
    }
}
