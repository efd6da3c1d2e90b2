/*
 * Score entry for one seat at round end. It holds the seat's cards, points, winner flag, coins,
 * name, image, robot flag and a double-hit flag. setUserScore fills every field except DoubleHit
 * in one call, and DoubleHit is set on its own. Seat stays -1 until setUserScore runs.
 */
package com.dorlario.tonk.galriza;

import android.graphics.Bitmap;

import com.dorlario.tonk.galriza.UtilityPlaying.CardImageMultiPlayer;

import java.util.ArrayList;

public class UserScoreMultiPlayer {

    private int Seat = -1;
    /**
     * Replaced by the list given to setUserScore, not copied.
     */
    private ArrayList<CardImageMultiPlayer> cards = new ArrayList<>();
    private int Points ;
    private boolean winner;
    private Bitmap userImage;
    private String userName;
    private long userCoins;
    private boolean DoubleHit = false;

    private boolean isRobot;

    /**
     * Passed through setUserScore unchanged, with no check against the size of cards.
     */
    private int StartingIndexOfNormalCards;

    public ArrayList<CardImageMultiPlayer> getCards() {
        return cards;
    }

    public int getPoints() {
        return Points;
    }

    public int getSeat() {
        return Seat;
    }

    public int getStartingIndexOfNormalCards() {
        return StartingIndexOfNormalCards;
    }

    public long getUserCoins() {
        return userCoins;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDoubleHit() {
        return DoubleHit;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setDoubleHit(boolean doubleHit) {
        DoubleHit = doubleHit;
    }

    public void setUserScore(ArrayList<CardImageMultiPlayer> cards, int Points, int StartingIndexOfNormalCards, int Seat, long userCoins, boolean winner, String userName, Bitmap userImage, boolean isRobot) {
        this.cards = cards;
        this.Seat = Seat;
        this.winner = winner;
        // Seat 0 never keeps an image, so getUserImage returns null for it even when a bitmap is
        // passed.
        this.userImage = (Seat == 0) ? null : userImage;
        this.userName = userName;
        this.Points = Points;
        this.StartingIndexOfNormalCards = StartingIndexOfNormalCards;
        this.userCoins = userCoins;
        this.isRobot = isRobot;
    }

    @Override
    public String toString() {
        // Values run together without separators: seat 1, winner true and 12 points give
        // UserScoreMultiPlayer{userIndex=1WinnertruePoint12}.
        return "UserScoreMultiPlayer{" +
                "userIndex=" + Seat +
                "Winner" + winner +
                "Point" + Points +
                '}';
    }
}
