package com.dorlario.tonk.galriza.HandleActions;

import java.util.ArrayList;

/**
 * Put inserts at index 0 and Pop also removes index 0, so melds added with Put come out last in,
 * first out. Pop returns null when empty, and getMelds exposes the live list.
 */
public class StackMeldsMultiPlayer {
    private ArrayList<ItemMeldMultiPlayer> meld = new ArrayList<>();

    public void Clear() {
        this.meld.clear();
    }

    ItemMeldMultiPlayer Pop() {
        ItemMeldMultiPlayer itemMeld = null;
        if (this.meld.size() > 0) {
            itemMeld = this.meld.get(0);
            this.meld.remove(0);
        }
        return itemMeld;
    }

    public void Put(ItemMeldMultiPlayer obj) {
        this.meld.add(0, obj);
    }

    public ArrayList<ItemMeldMultiPlayer> getMelds() {
        return meld;
    }
}
