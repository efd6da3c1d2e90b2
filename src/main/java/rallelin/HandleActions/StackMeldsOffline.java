package rallelin.HandleActions;

import java.util.ArrayList;

/**
 * Put inserts at index 0 and Pop takes index 0, so the melds form a last-in, first-out stack: Put
 * A, then Put B, then Pop returns B before A.
 */
public class StackMeldsOffline {
    private ArrayList<ItemMeldOffline> meld = new ArrayList<>();
    public void Put(ItemMeldOffline The_meld) {
        meld.add(0, The_meld);
    }
    public void Clear() {
        meld.clear();
    }
    public ArrayList<ItemMeldOffline> getMelds() {
        return meld;
    }
    ItemMeldOffline Pop(){
        if (meld.size() > 0) {
            ItemMeldOffline item = meld.get(0);
            meld.remove(0);
            return item;
        } else
            return null;
    }
}
