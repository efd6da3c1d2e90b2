/*
 * Shows one meld of cards on the table as a FrameLayout and decides which cards may join it. The
 * constructor puts the frame in the bottom, left or right card row by seat, numbers it from a
 * shared static counter and registers it with the FrameManagerMultiPlayer. AddCard (unless
 * ismyCardTake) and addSelectedCardsToMeld grow the cards list and send each added card through
 * the activity's SendData_UserMergeMeld. ReArrangeCards then resizes the frame, sorts the list and
 * animates each card to a slot from GetMarginForCards. The CanThrow checks test a candidate group
 * by getRank and then by getTempRank, with cardType 1 requiring the meld's rank and cardType 2 a
 * same-suit run. LastHitterSeat, CountForLastTurn and CardsAreWhite mark the latest addition, and
 * ChangeCounter winds them down.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.galriza.PlayingStaticDataFieldsMultiPlayer;
import com.dorlario.tonk.galriza.RoundDataMultiPlayer;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CenterFrameOfCardsMultiPlayer extends FrameLayout {

    private static final String TAG = "CenterFrameOfCards";
    /**
     * Counts frames created so far; each constructor copies it into indexOfFrame and then
     * increments it, and in this class it is only ever incremented.
     */
    public static int totalFrames;
    /**
     * Number of this frame as passed to SendData_UserMergeMeld; stays -1 until the constructor
     * assigns it.
     */
    public int indexOfFrame = -1;
    /**
     * Seat that owns the row this frame sits in (0 bottom, 1 right, 2 left, as the constructor
     * chooses); ChangeCounter compares it with LastHitterSeat.
     */
    public int localSeatIndex;
    /**
     * Horizontal card offsets in 640-wide design units, scaled by getScreenWidth: marginThree lays
     * out a three-card meld, margin gives the first two slots for larger melds, and every layout
     * of three or more cards ends at marginThree[2].
     */
    private final int[] marginThree =
            {0, 20, 40}
            , margin =
            {0, 20};
    private FrameManagerMultiPlayer mFrameManagerMultiPlayer;
    private PlayingWifiMultiPlayerActivity playingActivity;
    /**
     * Card size after the 0.7 scale that ReArrangeCards animates each card to.
     */
    private float cardWidth, cardHeight;
    /**
     * widthDiff and heightDiff are the pixels lost to that scale, offset is 3 design units of
     * padding, and LastHitterSeat is the seat that last added a card, or -1 for none.
     */
    private int widthDiff, heightDiff, offset, cardType, LastHitterSeat = -1;
    /**
     * The meld in the order ReArrangeCards sorts it; the constructor keeps the caller's list
     * itself, and the CanThrow checks read its first and last cards as the ends of the meld.
     */
    private ArrayList<CardImageMultiPlayer> cards = new ArrayList<>();
    /**
     * Created once by ShowHintAnimation and reused on later calls; hintAnimator below holds its
     * running bob so ClearHintData can cancel it.
     */
    private ImageView hintArrow = null;
    private ObjectAnimator hintAnimator = null;
    /**
     * A tap calls the activity's doOnButtonHitClicks only on the bottom seat's turn and after a
     * card has been taken; otherwise it shows the matching notice.
     */
    private final OnClickListener frameClick = new OnClickListener() {
        @Override
        public void onClick(View v) {

            Log.d(TAG, "onClick: FramCentter");

            PlayingWifiMultiPlayerActivity.SelectedCards selectedCards = playingActivity.mSelectedCards;

            // Hint arrows on every frame are cleared on any tap, even when the move is then
            // refused.
            if (mFrameManagerMultiPlayer != null)
                mFrameManagerMultiPlayer.ClearHintAnimationsForAllFrame();

            if (RoundDataMultiPlayer.getInstance().IsBottomTurn) {

                if (RoundDataMultiPlayer.getInstance().IsCardTakenActionPerformed) {
                    playingActivity.doOnButtonHitClicks();
                } else {
                    playingActivity.SetNotification(
                            playingActivity.getApplicationContext().getResources().getString(R.string.not_take_card_first));
                }
            } else {
                playingActivity.SetNotification(
                        playingActivity.getApplicationContext().getResources().getString(R.string.not_not_your_turn));
            }
        }
    };

    public int getLocalSeatIndex() {
        return localSeatIndex;
    }

    public ArrayList<CardImageMultiPlayer> getCards() {
        return cards;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Set back to true by RemoveColor; nothing in this class sets it to false.
     */
    private boolean CardsAreWhite = true;

    /**
     * Turns left for the last-added marker: AddCard sets it to 3 and each ChangeCounter call takes
     * one off, stopping at 0.
     */
    private int CountForLastTurn = 0;

    public int getCountForLastTurn() {
        return CountForLastTurn;
    }

    public void setCountForLastTurn(int countForLastTurn) {
        CountForLastTurn = countForLastTurn;
    }

    public void setLastHitterSeat(int lastHitterSeat) {
        LastHitterSeat = lastHitterSeat;
    }

    public int getLastHitterSeat() {
        return LastHitterSeat;
    }

    public boolean isCardsAreWhite() {
        return CardsAreWhite;
    }

    public void setCardsAreWhite(boolean cardsAreWhite) {
        CardsAreWhite = cardsAreWhite;
    }

    private CenterFrameOfCardsMultiPlayer(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the frame around an existing card list and attaches it to the row for locIndex; a
     * seat other than 0, 1 or 2 leaves it unattached. It must run on a thread with a Looper,
     * because the no-argument Handler binds to the current thread's looper.
     */
    public CenterFrameOfCardsMultiPlayer(FrameManagerMultiPlayer frameManagerMultiPlayer, PlayingWifiMultiPlayerActivity context, ArrayList<CardImageMultiPlayer> cards, int locIndex, int cardType) {
        super(context);
        setOnClickListener(frameClick);

        localSeatIndex = locIndex;
        this.cards = cards;
        playingActivity = context;
        this.cardType = cardType;

        final FrameManagerMultiPlayer frame = frameManagerMultiPlayer;
        mFrameManagerMultiPlayer = frameManagerMultiPlayer;
        // Take the next frame number before incrementing the shared counter, so frames are
        // numbered 0, 1, 2 in creation order.
        indexOfFrame = totalFrames;
        totalFrames++;
        // init has to run before the width is worked out, since it sets cardWidth, cardHeight and
        // offset.
        init();

        // Initial width runs from the first slot to the last card's right edge plus padding; e.g.
        // three cards on a 640-wide game give 40 + cardWidth + 3 pixels.
        int[] margins = GetMarginForCards(this.cards.size());

        float frameWidthWidth = margins[margins.length - 1] + cardWidth;
        frameWidthWidth += offset;

        int frameWidhtHeight = (int) cardHeight + offset;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) frameWidthWidth, frameWidhtHeight);

        setLayoutParams(params);

        if (localSeatIndex == 0) {
            LinearLayout bottomCardsLayout = context.findViewById(R.id.llBottomCards);
            bottomCardsLayout.addView(this, params);
        } else if (localSeatIndex == 2) {
            LinearLayout leftLayout = context.findViewById(R.id.llLeftCards);
            leftLayout.addView(this, params);
        } else if (localSeatIndex == 1) {
            LinearLayout rightLayout = context.findViewById(R.id.llRightCards);
            rightLayout.addView(this, params);
        }

        // Register with the manager, then have it rearrange frames 100 ms later, once this frame
        // has been added to its row above.
        frameManagerMultiPlayer.AddFrameToList(localSeatIndex, this);
        Handler h = new Handler();


        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                frame.ReArrangeFrame();
            }
        }, 100);
    }

    /**
     * Table cards are drawn at 70% of the normal card size; for a normal width of 100 px,
     * cardWidth is 70 and widthDiff is 30.
     */
    public void init() {

        float[] size = PlayingStaticDataFieldsMultiPlayer.getCardsNormalSize();

        cardWidth = size[0] * 0.7f;
        cardHeight = size[1] * 0.7f;

        widthDiff = (int) (size[0] - cardWidth);
        heightDiff = (int) (size[1] - cardHeight);

        // Three design units of padding, added to both frame width and height; a third of it
        // insets each card.
        offset = getScreenWidth(3);

    }

    /**
     * Scales a length given for a 640-wide game to the current game width with integer division;
     * e.g. 20 on a 1280-wide game gives 40, and 3 on a 640-wide game stays 3.
     */
    private int getScreenWidth(int width) {
        return GamePreferences.getGameWidth() * width / 640;
    }

    /**
     * Returns window X and Y of the first and last card slots as {LX, LY, RX, RY}; all four stay 0
     * when GetMarginForCards yields no slots.
     */
    private int[] GetCardLocation() {
        int[] frameLocation = GetFrameLocation();
        int[] margins = GetMarginForCards(cards.size());

        int LX = 0, LY = 0, RX = 0, RY = 0;
        if (margins.length > 0) {
            // Shift each slot left by half the width lost to the 0.7 scale and right by a third of
            // the padding, the same formula ReArrangeCards uses to place every card.
            LX = (frameLocation[0] + margins[0]) - widthDiff / 2 + (offset / 3);
            LY = frameLocation[1] - heightDiff / 2 + (offset / 3);
            RX = (frameLocation[0] + margins[margins.length - 1]) - widthDiff / 2 + (offset / 3);
            RY = frameLocation[1] - heightDiff / 2 + (offset / 3);
        }
        return new int[]{LX, LY, RX, RY};
    }

    /**
     * Frame position in the window shifted by the activity's LocFrmTable, giving the coordinates
     * cards are animated to.
     */
    private int[] GetFrameLocation() {
        int[] frameLocation = new int[2];
        // Gives meaningful values only once the frame has been attached and laid out.
        getLocationInWindow(frameLocation);

        frameLocation[0] += playingActivity.LocFrmTable[0];
        frameLocation[1] += playingActivity.LocFrmTable[1];

        return frameLocation;
    }

    /**
     * Builds the X offset of each card slot; for three or more cards the slots span 0 to 40 design
     * units whatever the count.
     */
    private int[] GetMarginForCards(int cardSize) {
        int[] margins = new int[cardSize];

        try {
            if (cardSize == 3) {
                for (int i = 0; i < 3; i++) {
                    margins[i] = getScreenWidth(marginThree[i]);
                }
                return margins;
            }

            // Four or more cards: the first two slots sit at 0 and 20, then equal steps of
            // 20/(cardSize - 2) units with integer division, and the last slot is forced to 40.
            // E.g. five cards: step 6 gives 0, 20, 26, 32, then 40 in place of 38.
            margins[0] = getScreenWidth(margin[0]);
            int last = margins[1] = getScreenWidth(margin[1]);
            int diff = getScreenWidth(20 / (cardSize - 2));

            for (int i = 2; i < cardSize; ++i) {
                last = last + diff;
                margins[i] = last;
            }

            margins[cardSize - 1] = getScreenWidth(marginThree[2]);

            return margins;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Reached only after an index error, that is for zero or one card, whose writes above fall
        // outside the array; callers then get no slots.
        return new int[]{};
    }

    /**
     * Resizes the frame for the current card count: width is last slot minus first slot plus
     * cardWidth plus offset, and height is cardHeight plus offset. It relies on the
     * LinearLayout.LayoutParams the constructor set.
     */
    private void setFrameParams() {

        int[] locations = GetCardLocation();

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();

        float frmWidth = (locations[2] + cardWidth - locations[0]) + offset;
        params.width = (int) frmWidth;

        float frmHeight = cardHeight + offset;
        params.height = (int) frmHeight;

        setLayoutParams(params);
        // Ask the frame and three levels of parents to lay out again so the rows make room for the
        // new width; a missing ancestor throws, and that is only logged.
        try {
            getParent().getParent().getParent().requestLayout();
            getParent().getParent().requestLayout();
            getParent().requestLayout();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds one card to the front (position 0) or end (any other position) of the meld for
     * seatIndex. When ismyCardTake is false the move is sent first, with true meaning the end. The
     * card is not sorted or moved here; the manager's ReArrangeFrame is posted 100 ms later, and
     * only when the activity's gameHandler exists.
     */
    public void AddCard(CardImageMultiPlayer iv, int position, int seatIndex, boolean ismyCardTake) {

        if (!ismyCardTake) {
            playingActivity.SendData_UserMergeMeld(seatIndex, this.indexOfFrame, iv, position != 0);
        }

        LastHitterSeat = seatIndex;

        if (position == 0) {
            cards.add(0, iv);
        } else {
            cards.add(iv);
        }

        // Keeps the new card marked for three ChangeCounter calls.
        CountForLastTurn = 3;

        final FrameManagerMultiPlayer frame = mFrameManagerMultiPlayer;

        if (PlayingWifiMultiPlayerActivity.gameHandler != null) {

            PlayingWifiMultiPlayerActivity.gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    frame.ReArrangeFrame();
                }
            }, 100);
        }

    }

    /**
     * Tries plain rank first and tempRank second, so a group passes if either ordering accepts it.
     */
    public synchronized boolean CanThrowMultipleCards_bool(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {

        boolean canThrowCard;

        canThrowCard = CanThrowMultipleCardsA23_bool(tempPlayerCard_Arraylist);
        if (canThrowCard)
            return true;
        canThrowCard = CanThrowMultipleCardsJQKA_bool(tempPlayerCard_Arraylist);

        return canThrowCard;
    }

    /**
     * Same order as CanThrowMultipleCards_bool, but it returns the cards split into {added before
     * the meld, added after the meld}, or null when neither check accepts them.
     */
    public synchronized ArrayList[] CanThrowMultipleCards_list(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {


        ArrayList[] canThrowCard_a23;
        canThrowCard_a23 = CanThrowMultipleCardsA23_list(tempPlayerCard_Arraylist);
        if (canThrowCard_a23 != null)
            return canThrowCard_a23;

        ArrayList[] canThrowCard_jqka;
        canThrowCard_jqka = CanThrowMultipleCardsJQKA_list(tempPlayerCard_Arraylist);

        return canThrowCard_jqka;
    }


    /**
     * Checks whether every candidate can join the meld at once, comparing by getRank. It needs a
     * non-empty meld sorted ascending, because the first and last cards are taken as its ends; an
     * empty meld throws from get(0).
     */
    private synchronized boolean CanThrowMultipleCardsA23_bool(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {

        // A meld may not grow past 13 cards in total.
        int sum = cards.size() + tempPlayerCard_Arraylist.size();

        if (sum > 13) {
            return false;
        }

        // firstIndex and lastIndex are walked outward by the sequence checks below, while
        // tempRankF and tempRankL keep the original ends for the single-card case.
        int firstIndex = getCards().get(0).getRank();
        int lastIndex = getCards().get(getCards().size() - 1).getRank();

        int tempRankF = getCards().get(0).getRank();
        int tempRankL = getCards().get(getCards().size() - 1).getRank();

        // Sort a copy by rank so the caller's list keeps its order.
        ArrayList PlayerCard_ArraylistTemp = new ArrayList(tempPlayerCard_Arraylist);

        ArrayList<CardImageMultiPlayer> lowerSeq = new ArrayList<>();
        ArrayList<CardImageMultiPlayer> higherSeq = new ArrayList<>();

        Collections.sort(PlayerCard_ArraylistTemp, new Comparator() {
            public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {

                if (c1.getRank() > c2.getRank()) {
                    return 1;
                } else if (c1.getRank() < c2.getRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
            }
        });
        // Single-card shortcut. For cardType 1 a matching rank is accepted here; when the meld's
        // cards share one rank its ends are equal, so the range check below would reject that
        // card. For cardType 2 another suit is refused, and a card one below the first or one
        // above the last passes, except a 2 after a meld ending in rank 1. E.g. a one-suit 4-5-6
        // takes 3 or 7.
        if (PlayerCard_ArraylistTemp.size() == 1) {
            if (cardType == 1) {
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getRank() == firstIndex) {
                    return true;
                }
            } else if (cardType == 2) {
                int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getRank();
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    if (tempIndex == (tempRankF - 1)) {
                        return true;
                    } else if (tempIndex == (tempRankL + 1) && tempIndex != 2 && tempRankL != 1) {
                        return true;
                    }
                } else return false;
            }
        }

        // pivotValue 0 means not yet set; rnkChk ends true only if all candidates share one rank,
        // and suitChk only if all share one suit.
        int pivotValue = 0;

        boolean rnkChk = true;
        boolean suitChk = true;
        String pivotSuit = null;

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {

            int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank();
            // A candidate whose rank lies within the meld's first-to-last range fails the whole
            // group.
            if (tempIndex >= firstIndex && tempIndex <= lastIndex) {
                return false;
            }

            if (pivotValue == 0) {
                pivotValue = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank();
            } else {

                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank() != pivotValue) {
                    rnkChk = false;
                }
            }

            if (pivotSuit == null)
                pivotSuit = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit();
            else {
                if (!((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit().contentEquals(pivotSuit))
                    suitChk = false;
            }

        }

        // cardType 2 needs all candidates in the meld's suit (an empty group leaves pivotSuit null
        // and passes); cardType 1 needs all of them at the meld's rank.
        if (this.cardType == 2) {
            if (pivotSuit != null && (!suitChk || !pivotSuit.contentEquals(getCards().get(0).getSuit()))) {
                return false;
            }
        } else if (this.cardType == 1) {
            if (!rnkChk || pivotValue != getCards().get(0).getRank())
                return false;
        }

        // Ranks below the meld's first go before it; all others are above its last, since in-range
        // ranks were already refused.
        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {
            if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank() < firstIndex) {
                lowerSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            } else {
                higherSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            }
        }
        // Lower cards are checked from the highest down, each exactly one below the current front.
        // E.g. meld 5-7 with candidates 3, 4, 8: 4 = 5 - 1, 3 = 4 - 1 and 8 = 7 + 1, so it passes;
        // with 2 and 4 it fails, as 2 is not 3.
        for (int k = lowerSeq.size() - 1; k >= 0; k--) {
            if (((CardImageMultiPlayer) lowerSeq.get(k)).getRank() != firstIndex - 1)
                return false;
            firstIndex--;
        }
        // Higher cards must continue upward with no gaps or repeats; 8, 8 after a 7 fails on the
        // second 8.
        for (int k = 0; k < higherSeq.size(); k++) {
            lastIndex++;
            if (((CardImageMultiPlayer) higherSeq.get(k)).getRank() != lastIndex) {
                return false;
            }
        }

        // An empty candidate list also reaches here for cardType 2 and returns true.
        return true;
    }

    /**
     * Same rules as CanThrowMultipleCardsA23_bool, returning {lowerSeq, higherSeq} in place of
     * true and null in place of false.
     */
    private synchronized ArrayList[] CanThrowMultipleCardsA23_list(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {

        int sum = cards.size() + tempPlayerCard_Arraylist.size();

        if (sum > 13) {
            return null;
        }

        int firstIndex = getCards().get(0).getRank();
        int lastIndex = getCards().get(getCards().size() - 1).getRank();

        int tempRankF = getCards().get(0).getRank();
        int tempRankL = getCards().get(getCards().size() - 1).getRank();

        ArrayList PlayerCard_ArraylistTemp = new ArrayList(tempPlayerCard_Arraylist);

        ArrayList<CardImageMultiPlayer> lowerSeq = new ArrayList<>();
        ArrayList<CardImageMultiPlayer> higherSeq = new ArrayList<>();

        Collections.sort(PlayerCard_ArraylistTemp, new Comparator() {
            public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {

                if (c1.getRank() > c2.getRank()) {
                    return 1;
                } else if (c1.getRank() < c2.getRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
            }
        });
        // Single-card results name the side: a cardType 1 match goes at the end; for cardType 2 a
        // card one below the first goes at the front and one above the last at the end.
        if (PlayerCard_ArraylistTemp.size() == 1) {
            if (cardType == 1) {
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getRank() == firstIndex) {
                    return new ArrayList[]{new ArrayList<CardImageMultiPlayer>(), PlayerCard_ArraylistTemp};
                }
            } else if (cardType == 2) {
                // A rank 1 card in the suit of a meld ending in 13 comes back in the front slot as
                // the caller's own list, not the sorted copy; after addSelectedCardsToMeld puts it
                // first, ReArrangeCards sees rank 1 at an end with a 13 present and sorts by
                // tempRank.
                if (getCards().get(getCards().size() - 1).getRank() == 13 && tempPlayerCard_Arraylist.get(0).getRank() == 1) {
                    if (getCards().get(getCards().size() - 1).getSuit().equals(tempPlayerCard_Arraylist.get(0).getSuit()))
                        return new ArrayList[]{tempPlayerCard_Arraylist, new ArrayList<CardImageMultiPlayer>()};

                }

                int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getRank();
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    if (tempIndex == (tempRankF - 1)) {
                        return new ArrayList[]{PlayerCard_ArraylistTemp, new ArrayList<CardImageMultiPlayer>()};
                    } else if (tempIndex == (tempRankL + 1) && tempIndex != 2 && tempRankL != 1) {
                        return new ArrayList[]{new ArrayList<CardImageMultiPlayer>(), PlayerCard_ArraylistTemp};
                    }
                } else return null;
            }
        }

        boolean rnkChk = true;
        boolean suitChk = true;
        String pivotSuit = null;
        int pivotValue = 0;

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {

            int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank();
            if (tempIndex >= firstIndex && tempIndex <= lastIndex) {
                return null;
            }

            if (pivotValue == 0) {
                pivotValue = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank();
            } else {

                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank() != pivotValue) {
                    rnkChk = false;
                }
            }

            if (pivotSuit == null)
                pivotSuit = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit();
            else {
                if (!((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit().contentEquals(pivotSuit))
                    suitChk = false;
            }

        }

        if (this.cardType == 2) {
            if (pivotSuit != null && (!suitChk || !pivotSuit.contentEquals(getCards().get(0).getSuit()))) {
                return null;
            }
        } else if (this.cardType == 1) {
            if (!rnkChk || pivotValue != getCards().get(0).getRank())
                return null;
        }

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {
            if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getRank() < firstIndex) {
                lowerSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            } else {
                higherSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            }
        }
        for (int k = lowerSeq.size() - 1; k >= 0; k--) {
            if (((CardImageMultiPlayer) lowerSeq.get(k)).getRank() != firstIndex - 1)
                return null;
            firstIndex--;
        }
        for (int k = 0; k < higherSeq.size(); k++) {
            lastIndex++;
            if (((CardImageMultiPlayer) higherSeq.get(k)).getRank() != lastIndex) {
                return null;
            }
        }

        // E.g. meld 5-7 with candidates 3, 4, 8 returns {[3, 4], [8]}.
        return new ArrayList[]{lowerSeq, higherSeq};
    }

    /**
     * Same checks as CanThrowMultipleCardsA23_bool but comparing getTempRank, the value
     * ReArrangeCards sorts by when a meld holds both rank 1 and rank 13.
     */
    private synchronized boolean CanThrowMultipleCardsJQKA_bool(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {

        int sum = cards.size() + tempPlayerCard_Arraylist.size();

        if (sum > 13) {
            return false;
        }

        int firstIndex = getCards().get(0).getTempRank();
        int lastIndex = getCards().get(getCards().size() - 1).getTempRank();

        int tempRankF = getCards().get(0).getTempRank();
        int tempRankL = getCards().get(getCards().size() - 1).getTempRank();

        ArrayList PlayerCard_ArraylistTemp = new ArrayList(tempPlayerCard_Arraylist);

        ArrayList<CardImageMultiPlayer> lowerSeq = new ArrayList<>();
        ArrayList<CardImageMultiPlayer> higherSeq = new ArrayList<>();

        Collections.sort(PlayerCard_ArraylistTemp, new Comparator() {
            public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {

                if (c1.getTempRank() > c2.getTempRank()) {
                    return 1;
                } else if (c1.getTempRank() < c2.getTempRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
            }
        });
        if (PlayerCard_ArraylistTemp.size() == 1) {
            if (cardType == 1) {
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getTempRank() == firstIndex) {
                    return true;
                }
            } else if (cardType == 2) {
                int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getTempRank();
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    if (tempIndex == (tempRankF - 1)) {

                        // A card one below a first card whose tempRank is 14 is refused in this
                        // variant.
                        if (tempRankF != 14) {
                            return true;
                        } else {
                            return false;
                        }

                    } else if (tempIndex == (tempRankL + 1) && tempIndex != 2 && tempRankL != 1) {
                        return true;
                    }
                } else return false;
            }
        }

        int pivotValue = 0;

        boolean rnkChk = true;
        boolean suitChk = true;
        String pivotSuit = null;

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {

            int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank();
            if (tempIndex >= firstIndex && tempIndex <= lastIndex) {
                return false;
            }

            if (pivotValue == 0) {
                pivotValue = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank();
            } else {

                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank() != pivotValue) {
                    rnkChk = false;
                }
            }

            if (pivotSuit == null)
                pivotSuit = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit();
            else {
                if (!((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit().contentEquals(pivotSuit))
                    suitChk = false;
            }

        }

        if (this.cardType == 2) {
            if (pivotSuit != null && (!suitChk || !pivotSuit.contentEquals(getCards().get(0).getSuit()))) {
                return false;
            }
        } else if (this.cardType == 1) {
            if (!rnkChk || pivotValue != getCards().get(0).getTempRank())
                return false;
        }

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {
            if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank() < firstIndex) {
                lowerSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            } else {
                higherSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            }
        }
        for (int k = lowerSeq.size() - 1; k >= 0; k--) {
            if (((CardImageMultiPlayer) lowerSeq.get(k)).getTempRank() != firstIndex - 1)
                return false;
            firstIndex--;
        }
        for (int k = 0; k < higherSeq.size(); k++) {
            lastIndex++;
            if (((CardImageMultiPlayer) higherSeq.get(k)).getTempRank() != lastIndex) {
                return false;
            }
        }

        return true;
    }

    /**
     * tempRank version of CanThrowMultipleCardsA23_list; unlike it, a single card one above the
     * last tempRank goes to the end with no test on rank 2 or a rank 1 end.
     */
    private synchronized ArrayList[] CanThrowMultipleCardsJQKA_list(ArrayList<CardImageMultiPlayer> tempPlayerCard_Arraylist) {

        int sum = cards.size() + tempPlayerCard_Arraylist.size();

        if (sum > 13) {
            return null;
        }

        int firstIndex = getCards().get(0).getTempRank();
        int lastIndex = getCards().get(getCards().size() - 1).getTempRank();

        int tempRankF = getCards().get(0).getTempRank();
        int tempRankL = getCards().get(getCards().size() - 1).getTempRank();

        ArrayList PlayerCard_ArraylistTemp = new ArrayList(tempPlayerCard_Arraylist);

        ArrayList<CardImageMultiPlayer> lowerSeq = new ArrayList<>();
        ArrayList<CardImageMultiPlayer> higherSeq = new ArrayList<>();

        Collections.sort(PlayerCard_ArraylistTemp, new Comparator() {
            public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {

                if (c1.getTempRank() > c2.getTempRank()) {
                    return 1;
                } else if (c1.getTempRank() < c2.getTempRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }

            public int compare(Object o1, Object o2) {
                return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
            }
        });
        if (PlayerCard_ArraylistTemp.size() == 1) {
            if (cardType == 1) {
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getTempRank() == firstIndex) {
                    return new ArrayList[]{new ArrayList<CardImageMultiPlayer>(), PlayerCard_ArraylistTemp};
                }
            } else if (cardType == 2) {

                if (getCards().get(getCards().size() - 1).getTempRank() == 13 && tempPlayerCard_Arraylist.get(0).getTempRank() == 1) {
                    if (getCards().get(getCards().size() - 1).getSuit().equals(tempPlayerCard_Arraylist.get(0).getSuit()))
                        return new ArrayList[]{tempPlayerCard_Arraylist, new ArrayList<CardImageMultiPlayer>()};
                }

                int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getTempRank();
                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(0)).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    if (tempIndex == (tempRankF - 1)) {
                        // A card one below a first card whose tempRank is 14 gets null, as in
                        // CanThrowMultipleCardsJQKA_bool.
                        if (tempRankF == 14) {
                            return null;
                        }
                        return new ArrayList[]{PlayerCard_ArraylistTemp, new ArrayList<CardImageMultiPlayer>()};
                    } else if (tempIndex == (tempRankL + 1)) {
                        return new ArrayList[]{new ArrayList<CardImageMultiPlayer>(), PlayerCard_ArraylistTemp};
                    }
                } else return null;
            }
        }

        boolean rnkChk = true;
        boolean suitChk = true;
        String pivotSuit = null;
        int pivotValue = 0;

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {

            int tempIndex = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank();
            if (tempIndex >= firstIndex && tempIndex <= lastIndex) {
                return null;
            }

            if (pivotValue == 0) {
                pivotValue = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank();
            } else {

                if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank() != pivotValue) {
                    rnkChk = false;
                }
            }

            if (pivotSuit == null)
                pivotSuit = ((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit();
            else {
                if (!((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getSuit().contentEquals(pivotSuit))
                    suitChk = false;
            }

        }

        if (this.cardType == 2) {
            if (pivotSuit != null && (!suitChk || !pivotSuit.contentEquals(getCards().get(0).getSuit()))) {
                return null;
            }
        } else if (this.cardType == 1) {
            if (!rnkChk || pivotValue != getCards().get(0).getTempRank())
                return null;
        }

        for (int k = 0; k < PlayerCard_ArraylistTemp.size(); k++) {
            if (((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k)).getTempRank() < firstIndex) {
                lowerSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            } else {
                higherSeq.add((CardImageMultiPlayer) PlayerCard_ArraylistTemp.get(k));
            }
        }
        for (int k = lowerSeq.size() - 1; k >= 0; k--) {
            if (((CardImageMultiPlayer) lowerSeq.get(k)).getTempRank() != firstIndex - 1)
                return null;
            firstIndex--;
        }
        for (int k = 0; k < higherSeq.size(); k++) {
            lastIndex++;
            if (((CardImageMultiPlayer) higherSeq.get(k)).getTempRank() != lastIndex) {
                return null;
            }
        }

        return new ArrayList[]{lowerSeq, higherSeq};
    }

    /**
     * Adds the local player's selected cards if either check accepts them, sending each one as
     * seat 0 with false for the front and true for the end, then lays the meld out again; a
     * rejected group changes nothing.
     */
    public void addSelectedCardsToMeld(ArrayList<CardImageMultiPlayer> selectedCardsArrayList) {

        ArrayList[] lowerHigher = CanThrowMultipleCards_list(selectedCardsArrayList);
        if (lowerHigher != null) {

            ArrayList<CardImageMultiPlayer> lowerSeq = lowerHigher[0]; // added to the beginning of the sequence
            ArrayList<CardImageMultiPlayer> higherSeq = lowerHigher[1]; // added to the end of the sequence

            // Insert lower cards at index 0 from the highest down so they keep ascending order:
            // 5-6-7 with [3, 4] becomes 4-5-6-7, then 3-4-5-6-7.
            for (int ii = lowerSeq.size() - 1; ii >= 0; ii--) {
                cards.add(0, lowerSeq.get(ii));
                Log.d(TAG, "addSelectedCardsToMeld:  smallList.get(i) : " + lowerSeq.get(ii).toString());
                playingActivity.SendData_UserMergeMeld(0, this.indexOfFrame, lowerSeq.get(ii), false);
            }

            for (CardImageMultiPlayer c : higherSeq) {
                Log.d(TAG, "addSelectedCardsToMeld:  c : " + c);
                cards.add(c);
                playingActivity.SendData_UserMergeMeld(0, this.indexOfFrame, c, true);
            }

            ReArrangeCards();
        }

    }

    /**
     * Resizes the frame, sorts the meld and animates every card to its slot at 0.7 scale with no
     * rotation, over 400 ms times the game speed setting. Each card is brought to front, redrawn,
     * has its color filter cleared and is made unclickable.
     */
    public void ReArrangeCards() {

        // IsAceToKing is set when any card has rank 13; together with a rank 1 card at either end
        // it switches the sort from getRank to getTempRank.
        boolean IsAceToKing=false;

        for (int i=0; i<cards.size(); i++)
        {
            if ((int)(cards.get(i).getRank()) == 13)
            {
                IsAceToKing=true;
            }
        }
        setFrameParams();
        try {

            if ((cards.get(0).getRank() == 1 || cards.get(cards.size() -1).getRank() == 1) && IsAceToKing) {
                Collections.sort(cards, new Comparator() {
                    public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {
                        if (c1.getTempRank() >= c2.getTempRank()) {
                            return 1;
                        }
                        return c1.getTempRank() == c2.getTempRank() ? 0 : -1;
                    }

                    public int compare(Object o1, Object o2) {
                        return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
                    }
                });

            }
            else
            {
                Collections.sort(cards, new Comparator() {
                    public int compareCards(CardImageMultiPlayer c1, CardImageMultiPlayer c2) {
                        if (c1.getRank() >= c2.getRank()) {
                            return 1;
                        }
                        return c1.getRank() == c2.getRank() ? 0 : -1;
                    }

                    public int compare(Object o1, Object o2) {
                        return compareCards((CardImageMultiPlayer) o1, (CardImageMultiPlayer) o2);
                    }
                });
            }

            // Each card goes to the frame position plus its slot offset, minus half the width and
            // height lost to scaling, plus a third of the padding; e.g. the fourth of four cards
            // on a 640-wide game sits 40 px right of the first.
            int size = cards.size();
            int[] margins = GetMarginForCards(size);
            int[] frameLoc = GetFrameLocation();


            if (size > 0) {
                for (int j = 0; j < size; j++) {
                    CardImageMultiPlayer iv = cards.get(j);

                    iv.bringToFront();
                    iv.setImage();
                    iv.ClearColorFilter();
                    iv.setClickable(false);

                    int locationX = frameLoc[0] + margins[j] - widthDiff / 2 + (offset / 3);
                    int locationY = frameLoc[1] - heightDiff / 2 + (offset / 3);

                    ObjectAnimator translationX = ObjectAnimator.ofFloat(iv, ImageView.X, locationX);
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(iv, ImageView.Y, locationY);
                    ObjectAnimator scalex = ObjectAnimator.ofFloat(iv, ImageView.SCALE_X, 0.7f);
                    ObjectAnimator scaley = ObjectAnimator.ofFloat(iv, ImageView.SCALE_Y, 0.7f);
                    ObjectAnimator rotate = ObjectAnimator.ofFloat(iv, ImageView.ROTATION, 0f);

                    AnimatorSet setCards = new AnimatorSet();
                    setCards.playTogether(translationX, translationY, scalex, scaley, rotate);
                    setCards.setDuration((long) (400 * GamePreferences.get_GameSpeed()));
                    setCards.start();

                    // When each card's animation ends, hint arrows on every frame are cleared.
                    setCards.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            if (mFrameManagerMultiPlayer != null) {
                                mFrameManagerMultiPlayer.ClearHintAnimationsForAllFrame();
                            }

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                }
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            // With a single card the empty margin array makes margins[0] throw; that is caught and
            // logged, and the card is left unmoved.
            e.printStackTrace();
        }
    }


    /**
     * Tells where a single card would join: 0 for the front, 1 for the end (AddCard treats 0 as
     * the front and other values as the end), and -1 when it may not join. It needs a non-empty
     * meld.
     */
    public int isAllowed(CardImageMultiPlayer iv) {

        CardImageMultiPlayer first = cards.get(0);
        CardImageMultiPlayer last = cards.get(cards.size() - 1);

        if (cardType == 2) {

            if (iv.getSuit().contentEquals(first.getSuit())) {

                // Same suit under cardType 2: a 2 goes to the end when the meld starts with rank 1
                // and is refused when it ends with rank 1; otherwise one rank below the first goes
                // to the front, and one rank or tempRank above the last goes to the end.
                if (first.getRank() == 1 && iv.getRank() == 2) {
                    return 1;
                } else if (last.getRank() == 1 && iv.getRank() == 2) {
                    return -1;
                }

                if (iv.getRank() == first.getRank() - 1) {
                    return 0;
                } else if (iv.getRank() == last.getRank() + 1) {
                    return 1;
                } else if (iv.getTempRank() == last.getTempRank() + 1) {
                    return 1;
                }
            }
        } else if (cardType == 1) {
            // cardType 1 accepts only the first card's rank, always at the end.
            if (iv.getRank() == first.getRank()) {
                return 1;
            }
        }

        return -1;
    }

    public void RemoveColor() {
        CardsAreWhite = true;
    }

    /**
     * Puts a bouncing arrow over this frame. The arrow view is made once, added to the activity's
     * frmParent and reused; each call clears the previous hint first, places the arrow relative to
     * the frame's window position, and moves it up 15 height units and back every 700 ms without
     * end.
     */
    public void ShowHintAnimation(Activity activity) {

        ClearHintData();

        int[] locationInWindow = new int[2];
        getLocationInWindow(locationInWindow);

        if (hintArrow == null) {
            hintArrow = new ImageView(activity);
            FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(getScreenWidth(50), GameData.getScreenHeight(45));

            final FrameLayout layout = playingActivity.findViewById(R.id.frmParent);
            layout.addView(hintArrow, imageLayout);
        }

        hintArrow.setImageResource(R.drawable.hint_arrow);
        hintArrow.setVisibility(View.VISIBLE);
        hintArrow.setX(locationInWindow[0] + getScreenWidth(15));
        hintArrow.setY(locationInWindow[1] + GameData.getScreenHeight(20));
        hintArrow.bringToFront();
        ObjectAnimator animation = ObjectAnimator.ofFloat(hintArrow, View.Y, hintArrow.getY() - GameData.getScreenHeight(15));
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setDuration(700);
        animation.start();
        // Kept so ClearHintData can cancel the endless animation.
        hintAnimator = animation;
    }

    /**
     * Stops and hides the hint arrow but leaves its view in the layout for ShowHintAnimation to
     * reuse.
     */
    public void ClearHintData() {
        if (hintAnimator != null) {
            hintAnimator.cancel();
            hintAnimator = null;
        }
        if (hintArrow != null) {
            hintArrow.setVisibility(View.GONE);
            //if animation playing
            if (hintArrow.getAnimation() != null) {
                hintArrow.getAnimation().setRepeatCount(0);
                hintArrow.getAnimation().cancel();
            }
            hintArrow.clearAnimation();
            // The image is cleared here and set again by ShowHintAnimation before the arrow is
            // shown.
            hintArrow.setImageResource(0);
        }
    }

    /**
     * Advances the last-addition marker by one turn. When another seat made the last addition, or
     * none is recorded, RemoveColor runs; when this frame's own seat made it, only LastHitterSeat
     * is reset to -1, so the next call removes the color. E.g. owner seat 1 with LastHitterSeat 1:
     * the first call resets it to -1, and the second calls RemoveColor.
     */
    public void ChangeCounter() {

        if (localSeatIndex != LastHitterSeat) {
            RemoveColor();
        } else if (LastHitterSeat == -1) {
            RemoveColor();
        } else {
            LastHitterSeat = -1;
        }

        // CountForLastTurn counts down to 0 and never below; after AddCard's 3 it takes three
        // calls to reach 0.
        if (CountForLastTurn <= 0) {
            CountForLastTurn = 0;
            return;
        }
        CountForLastTurn--;

    }
}
