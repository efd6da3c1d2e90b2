/*
 * One player's standing in a round: cards, points, rank, join time, name, avatar, dealer and
 * winner flags, and a seat index. setScore sets all of these together. Only some fields have
 * getters, and selected is only written.
 */
package app.multiplayer;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class UserScore {
    private ArrayList cards = new ArrayList();
    private boolean isDealer;
    private int point;
    private int rank;
    private Bitmap avatar;
    private long joinTime;
    private String name;
    private boolean isWinner;
    private boolean selected = false;
    /**
     * Stays -1 until setScore assigns a seat.
     */
    private int userIndex = -1;

    public ArrayList getCards() {
        return cards;
    }

    public int getPoint() {
        return point;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The cards list is stored by reference, so later changes made by the caller show up here. The
     * avatar is dropped for user index 0: userIndex 0 with a bitmap gives a null avatar, while any
     * other index keeps the bitmap.
     */
    public void setScore(ArrayList cards, int point, int rank, int userIndex, long joinTime,
                         boolean isWinner, String name, Bitmap cachedAvatar, boolean isDealer) {
        this.cards = cards;
        this.userIndex = userIndex;
        this.isWinner = isWinner;
        this.avatar = userIndex == 0 ? null : cachedAvatar;
        this.name = name;

        this.point = point;
        this.rank = rank;
        this.joinTime = joinTime;
        this.isDealer = isDealer;
    }


    @Override
    public String toString() {
        return "UserScoreMultiPlayer{" +
                "userIndex=" + userIndex +
                "Winner" + isWinner +
                "Point" + point +
                '}';
    }
}
