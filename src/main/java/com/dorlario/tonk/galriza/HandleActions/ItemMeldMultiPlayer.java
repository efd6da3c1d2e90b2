/*
 * Describes one meld: its card list, an int type, a color-type string and an isMeld flag that the
 * throw handler uses to choose between animating the throw and handing the cards back.
 * getTotalPoints adds each card's getPoint. For example, cards worth 3, 4 and 5 give 12.
 */
package com.dorlario.tonk.galriza.HandleActions;

import androidx.annotation.NonNull;

import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;

import java.util.ArrayList;

public class ItemMeldMultiPlayer {
    private ArrayList<CardImageMultiPlayer> cards = new ArrayList<>();
    private int Type = 0;
    private boolean IsMeld = false;
    String ColorType;

    public ArrayList<CardImageMultiPlayer> getCards() {
        return cards;
    }

    public String getColorType() {
        return ColorType;
    }

    public int getTotalPoints() {
        // Guards against setCards(null); an empty list also yields 0.
        if (cards==null){
            return 0;
        }
        int i = 0;
        int TotalPoints = 0;
        while (i < this.cards.size()) {
            TotalPoints += this.cards.get(i).getPoint();
            i++;
        }
        return TotalPoints;
    }

    public int getType() {
        return this.Type;
    }

    boolean isMeld() {
        return this.IsMeld;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this meld.
     */
    public void setCards(ArrayList<CardImageMultiPlayer> cards) {
        this.cards = cards;
    }

    public void setColorType(String colorType) {
        ColorType = colorType;
    }

    public void setType(int type) {
        this.Type = type;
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
}
