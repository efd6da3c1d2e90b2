package rallelin.UtilityPlaying;

import android.app.Activity;
import android.widget.ImageView;

import app.cardgame.GameBoard;
import app.resources.DrawableIds;

import java.util.List;

/**
 * One card of the deck as a view. The name is the suit letter and the rank ("c1" is the ace of
 * clubs, "s13" the king of spades); cardNames holds the 52 names in the order of the face images.
 * Ace is rank 1, and its temp rank is 14 so that it can close a run after the king.
 */
public class PlayingCard extends ImageView {
    public static final String[] cardNames = new String[52];
    private static final String[] suits = {"c", "d", "h", "s"};

    static {
        for (int i = 0; i < 52; i++) {
            cardNames[i] = suits[i / 13] + (i % 13 + 1);
        }
    }

    private String cardsParam = "";
    private String suit = "";
    private int rank;

    public PlayingCard(Activity activity) {
        super(activity);
    }

    /**
     * Sets the card from its name, face down. width and height are the size the card is shown at.
     */
    public void setCard(String name, int width, int height) {
        cardsParam = name;
        suit = name.substring(0, 1);
        rank = Integer.parseInt(name.substring(1));
        setMinimumWidth(width);
        setMinimumHeight(height);
        setScaleType(ScaleType.FIT_XY);
        setImageResource(DrawableIds.cardBack);
    }

    /** Rebuilds a card saved with toString. */
    public void setCardFromString(String name, int width, int height) {
        setCard(name, width, height);
    }

    /** The mini games build their hidden deck with this. */
    public void setup(String cardsParam, int width, int height) {
        setCard(cardsParam, width, height);
    }

    public String getCardsParam() {
        return cardsParam;
    }

    public int getRank() {
        return rank;
    }

    /** Points the card counts in a hand: ace 1, two to ten as marked, jack, queen and king 10. */
    public int getPoint() {
        return Math.min(rank, 10);
    }

    public String getSuit() {
        return suit;
    }

    public int getTempRank() {
        return rank == 1 ? 14 : rank;
    }

    /** A locked card sits in a meld and can no longer be picked. */
    public void lockCard() {
        setClickable(false);
    }

    public void onMoveStart() {
        bringToFront();
    }

    /** The card starts its move to a seat; its face is turned by the game, not here. */
    public void onRevealStart() {
        bringToFront();
    }

    /** Drops the pick: the card goes back into line. */
    public void resetCard() {
        setSelected(false);
        setTranslationY(0);
    }

    public void showFace() {
        setImageResource(GameBoard.cardImages[java.util.Arrays.asList(cardNames).indexOf(cardsParam)]);
    }

    @Override
    public String toString() {
        return cardsParam;
    }

    /** Hand value: the sum of the cards' points. */
    public static int countHandPoints(List<PlayingCard> cards) {
        int points = 0;
        for (PlayingCard card : cards) {
            points += card.getPoint();
        }
        return points;
    }
}
