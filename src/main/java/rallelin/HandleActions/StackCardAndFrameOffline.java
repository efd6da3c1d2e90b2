/*
 * Holds pending card-and-frame moves in a Vector. Although it is called a stack, both pop methods
 * take from index 0, and callers add items through getCardsAndFrame, so items come out in the
 * order they were added.
 */
package rallelin.HandleActions;

import java.util.ArrayList;
import java.util.Vector;

public class StackCardAndFrameOffline {
    private Vector<ItemCardAndFrameOffline> CardsAndFrame = new Vector<>();

    public Vector<ItemCardAndFrameOffline> getCardsAndFrame() {
        return CardsAndFrame;
    }

    /**
     * Returns null, not an empty list, when there is nothing to take.
     */
    ArrayList<ItemCardAndFrameOffline> PopAllItem(){
        ArrayList<ItemCardAndFrameOffline> Items = new ArrayList<>();
        if (CardsAndFrame.size() > 0) {
            // The size is read once before the loop because each remove shrinks the Vector.
            int count = CardsAndFrame.size();
            for (int i = 0; i < count; i++) {
                ItemCardAndFrameOffline item = CardsAndFrame.get(0);
                CardsAndFrame.remove(0);
                Items.add(item);
            }
            return Items;
        } else {
            return null;
        }
    }
    ItemCardAndFrameOffline PopItem(){
        if (CardsAndFrame.size()>0){
        ItemCardAndFrameOffline item=CardsAndFrame.get(0);
        CardsAndFrame.remove(0);
        return item;
        }
        else
            return null;
    }
}
