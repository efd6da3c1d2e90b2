package galriza.UtilityPlaying;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import app.resources.DrawableIds;

import java.util.ArrayList;

/**
 * One card of the Wi-Fi game, drawn face down until it is revealed. A card is named "suit-rank",
 * suit 1..4 and rank 1 (ace) .. 13 (king); its face is drawable suit{suit}Rank{rank}.
 */
public class Card extends ImageView {

    /**
     * The 52 names, suit by suit, in the order of the face images suit1Rank1 .. suit4Rank13.
     */
    public static final String[] cardNames = new String[52];

    static {
        for (int i = 0; i < 52; i++) {
            cardNames[i] = (i / 13 + 1) + "-" + (i % 13 + 1);
        }
    }

    private final String name;
    private final String suit;
    private final int rank;

    public Card(Context context, String name) {
        super(context);
        this.name = name;
        this.suit = name.split("-")[0];
        this.rank = Integer.parseInt(name.split("-")[1]);
        setImageResource(DrawableIds.cardBack);
    }

    /**
     * Points of a hand: ace 1, 2..10 their rank, jack, queen and king 10.
     */
    public static int getTotalPoints(ArrayList<Card> cards) {
        int total = 0;
        for (Card card : cards) {
            total += Math.min(card.getRank(), 10);
        }
        return total;
    }

    public int getRank() {
        return rank;
    }

    /**
     * The rank with the ace counted high (14), for runs that end Q-K-A.
     */
    public int getTempRank() {
        return rank == 1 ? 14 : rank;
    }

    public String getSuit() {
        return suit;
    }

    /**
     * Turns the card face up.
     */
    public void showFace() {
        setImageResource(getResources().getIdentifier("suit" + suit + "Rank" + rank, "drawable", getContext().getPackageName()));
    }

    public void disableTouch() {
        setOnTouchListener(null);
        setOnClickListener(null);
        setClickable(false);
    }

    /**
     * A dealt card flies in on top of the table.
     */
    public void onDealStart() {
        bringToFront();
    }

    public void onMoveStart() {
        bringToFront();
        resetHighlight();
    }

    public void resetHighlight() {
        clearColorFilter();
    }

    /**
     * Marks the card as picked for a discard or a meld.
     */
    public void highlight() {
        setColorFilter(Color.argb(90, 255, 255, 0));
    }

    @Override
    public String toString() {
        return name;
    }
}
