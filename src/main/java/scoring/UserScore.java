/*
 * Holds one seat's end-of-round result: cards, points, fight code, coins, name, avatar and tonk,
 * double-hit and winner flags. setUserScore fills most fields in one call, while setWinner and
 * setDoubleHit are set on their own. getScore and getHandValue return the same Points value.
 */
package scoring;

import rallelin.UtilityPlaying.PlayingCard;

import java.util.ArrayList;

public class UserScore {
    private ArrayList<PlayingCard> cards = new ArrayList<>();
    private int Points = 0;
    /**
     * Stays -1 until setUserScore assigns a seat, so getPlayerId returns -1 on a fresh object.
     */
    private int Seat = -1;
    private boolean DoubleHit = false;
    private boolean tonk;
    private boolean winner;

    public ArrayList<PlayingCard> getCards() {
        return cards;
    }

    public int getFightChallengeCode() {
        return fightChallengeCode;
    }

    private int fightChallengeCode;
    private int StartingIndexOfNormalCards;
    private int userImage;
    private String userName;
    private long userCoins;

    public boolean isDoubleHit() {
        return DoubleHit;
    }

    public boolean isTonk() {
        return tonk;
    }

    public void setDoubleHit(boolean doubleHit) {
        DoubleHit = doubleHit;
    }


    /**
     * Winner and DoubleHit are not touched here and keep whatever they held before, so they must
     * be set separately.
     */
    public void setUserScore(int fightChallengeCode, ArrayList<PlayingCard> cards, int points, int startingIndexOfNormalCards, int seat, long userCoins, boolean tonk, String userName, int userImage){
        // Stores the caller's list itself, not a copy.
        this.cards = cards;
        Points = points;
        StartingIndexOfNormalCards = startingIndexOfNormalCards;
        Seat = seat;
        this.fightChallengeCode = fightChallengeCode;
        this.userCoins = userCoins;
        this.userName = userName;
        // the local player (seat 0) always uses the default image
        this.userImage =  seat == 0 ? 0 : userImage;
        this.tonk = tonk;
    }

    /**
     * Returns the same Points value as getHandValue.
     */
    public int getScore() {
        return Points;
    }

    // The points left in the hand, shown as its value on the score board.
    public int getHandValue() {
        return Points;
    }

    public boolean isWinner() {
        return winner;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public int getPlayerId() {
        return Seat;
    }

    public int getStartingIndexOfNormalCards() {
        return StartingIndexOfNormalCards;
    }

    public long getUserCoins() {
        return userCoins;
    }

    /**
     * Returns 0 for seat 0 because of the override in setUserScore; other seats get the value they
     * were given.
     */
    public int getAvatarResId() {
        return userImage;
    }

    public String getName() {
        return userName;
    }
}
