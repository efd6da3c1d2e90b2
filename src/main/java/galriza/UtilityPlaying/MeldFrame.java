/*
 * Shows one meld on the table as a small fanned row of scaled-down cards inside a seat's meld
 * strip, and decides which extra cards may join it. The constructor sizes the frame, attaches it
 * to a seat layout and registers it with the CardGroupManager, which is asked to refresh shortly
 * afterwards. canAddCards and splitCards test a candidate group first by rank and then by temp
 * rank. addSelectedCardsToMeld uses that split to insert cards at the front or the end, reports
 * each card through the activity's merge message, then calls arrangeCards, which re-sorts the
 * list, resizes the frame and animates every card into place. The card list and the sizes from
 * initCardSizes are shared by all of these, and a bobbing indicator image can be shown over the
 * frame and hidden again.
 */
package galriza.UtilityPlaying;

import app.game.GameHelper;
import app.multiplayer.GameState;
import app.multiplayer.JsonArrayUtils;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import core.DelayedRunner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import utility.GamePreferences;

/**
 * The checks below treat cardType 1 as a meld of cards sharing one rank and cardType 2 as a
 * same-suit sequence; any other cardType skips both kinds of test.
 */
public class MeldFrame extends FrameLayout {
    /**
     * Receives refreshAll after the frame is built and after addCard, and updateAll on clicks and
     * at the end of each card animation.
     */
    private CardGroupManager listener;
    /**
     * Width a card loses when drawn at 70%; half of it is subtracted when placing cards so the
     * shrunken card lands where intended.
     */
    private int horizontalOffset;
    /**
     * Seat 0, 1 or 2 selects the strip that holds this frame; any other value leaves the frame
     * unattached.
     */
    public int localSeatIndex;
    private float cardWidth;
    private float cardHeight;
    private int cardSpacing;
    private int verticalOffset;
    /**
     * Taken from instanceCount when the frame is built and sent with every merge message.
     */
    public int instanceId = -1;
    private int cardType;
    /**
     * Stays -1 until addCard records the seat of the player who added a card.
     */
    private int lastHitterSeat = -1;
    /**
     * addCard sets this to 3; otherwise it changes only through setCountForLastTurn.
     */
    private int countForLastTurn = 0;
    /**
     * Holds the very list passed to the constructor, so the caller and this frame see each other's
     * changes. The checks read the first and last cards as the meld's two ends, which relies on
     * the ascending order arrangeCards gives it.
     */
    private ArrayList cards = new ArrayList();
    /**
     * Values in units of a 640-wide reference screen, scaled by scaleToScreen; the last card of
     * every meld ends at 40.
     */
    private final int[] threeCardOffsets = {0, 20, 40};
    private final int[] twoCardOffsets = {0, 20};
    /**
     * Built lazily by showIndicator and reused; the animator is kept so hideIndicator can stop its
     * endless repeat.
     */
    private ImageView indicatorView = null;
    private ObjectAnimator indicatorAnimator = null;
    private PlayingWifiMultiPlayerActivity activity;

    /**
     * Asks the manager to update first, then routes the tap by game state.
     */
    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (GameHelper.debug)
                GameHelper.logDebug("CenterFrameOfCards", "onClick: FramCentter");
            PlayingWifiMultiPlayerActivity.MeldTracker meldTracker = activity.cardStack;
            if (listener != null)
                listener.updateAll();
            // The activity handles the tap only when a bet exists and the state is locked; the
            // other two combinations only show one of two messages.
            if (GameState.getInstance().hasBet) {
                if (GameState.getInstance().isLocked) {
                    activity.handleMeldFrameClick();
                } else {
                    activity.showMessage(activity.getResources().getString(StringIds.meldActionBlockedMessage));
                }
            } else {
                activity.showMessage(activity.getResources().getString(StringIds.meldActionUnavailableMessage));
            }
        }
    };

    private boolean cardsAreWhite = true;
    public static int instanceCount;
    /**
     * cardType is stored before initCardSizes and computeCardOffsets run, and the size is fixed
     * from the current card count. The frame is added to the layout before it is registered with
     * the manager.
     */
    public MeldFrame(CardGroupManager manager, PlayingWifiMultiPlayerActivity playingActivity, ArrayList c, final int playerType, int cardType) {
        super(playingActivity);
        this.setOnClickListener(clickListener);
        this.localSeatIndex = playerType;
        this.cards = c;
        this.activity = playingActivity;
        this.cardType = cardType;
        this.listener = manager;
        // Post-increment, so the first frame built gets 0, the next 1, and so on.
        instanceId = instanceCount++;

        initCardSizes();
        int[] offsets = computeCardOffsets(cards.size());
        int x = offsets[offsets.length - 1];
        // Width is the card width plus the last card's offset plus spacing. At a 640-wide screen
        // with three cards the last offset is 40, so a 70 px card gives 70 + 40 + 3 = 113.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams((int) (cardWidth + x + cardSpacing), (int) (cardHeight + cardSpacing));
        setLayoutParams(l);
        if (playerType == 0) {
            ((LinearLayout) playingActivity.findViewById(ResourceIds.meldsSeat0)).addView(this, l);
        } else if (playerType == 2) {
            ((LinearLayout) playingActivity.findViewById(ResourceIds.meldsSeat2)).addView(this, l);
        } else if (playerType == 1) {
            ((LinearLayout) playingActivity.findViewById(ResourceIds.meldsSeat1)).addView(this, l);
        }
        manager.addToGroup(playerType, this);
        // The no-argument Handler posts to the constructing thread's looper, so the refresh runs
        // about 100 ms later, after this frame has been added and registered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.refreshAll();
            }
        }, 100);
    }

    /**
     * Reports whether a group can join by real rank, with the same rules as splitByRank but
     * returning a yes or no. The parameter hides the field, so this.cards is used where the meld
     * itself is meant.
     */
    private synchronized boolean canExtendByRank(ArrayList cards) {
        // A meld never grows past 13 cards.
        if ((this.cards.size() + cards.size()) > 13)
            return false;
        int min = this.getCards().get(0).getRank();
        int max = this.getCards().get(this.getCards().size() - 1).getRank();
        int tempMin = this.getCards().get(0).getRank();
        int tempMax = this.getCards().get(this.getCards().size() - 1).getRank();

        ArrayList cardsFromLeft = new ArrayList(cards);
        ArrayList leftGrowth = new ArrayList();
        ArrayList rightGrowth = new ArrayList();
        // Sorting by rank makes the later left and right walks see the cards in ascending order.
        Collections.sort(cardsFromLeft, new Comparator() {
            public int compareByRank(Card o1, Card o2) {
                if (o1.getRank() > o2.getRank())
                    return 1;
                if (o1.getRank() < o2.getRank())
                    return -1;
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByRank((Card) o1, (Card) o2);
            }
        });
        // A single card may be accepted straight away; if no shortcut matches it falls through to
        // the general checks rather than being refused.
        if (cardsFromLeft.size() == 1) {
            if (cardType == 1) {
                if (((Card) cardsFromLeft.get(0)).getRank() == min) {
                    return true;
                }
            } else if (cardType == 2) {
                int i = ((Card) cardsFromLeft.get(0)).getRank();
                if (!((Card) cardsFromLeft.get(0)).getSuit().contentEquals(this.getCards().get(0).getSuit())) {
                    return false;
                }
                if (i == (tempMin - 1)) {
                    return true;
                } else if (i == (tempMax + 1) && i != 2 && tempMax != 1) {
                    return true;
                }
            }

        }
        String suit = null;
        int numberOfSameSuit = 1;
        int numberOfSameRank = 1;
        int rank = 0;
        // Any incoming rank inside the meld's current span is refused at once; meanwhile the loop
        // notes whether all incoming cards share one rank and one suit.
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            int currRank = ((Card) cardsFromLeft.get(i)).getRank();
            if (currRank >= min && currRank <= max)
                return false;
            if (rank == 0) {
                rank = ((Card) cardsFromLeft.get(i)).getRank();
            } else if (((Card) cardsFromLeft.get(i)).getRank() != rank) {
                numberOfSameRank = 0;
            }
            if (suit == null) {
                suit = ((Card) cardsFromLeft.get(i)).getSuit();
            } else if (!((Card) cardsFromLeft.get(i)).getSuit().contentEquals(suit)) {
                numberOfSameSuit = 0;
            }
        }
        // A run needs every incoming card in the meld's suit; a same-rank meld needs every
        // incoming card at the meld's rank.
        if (cardType == 2) {
            if (suit != null && (numberOfSameSuit == 0 || !suit.contentEquals(this.getCards().get(0).getSuit())))
                return false;
        } else if (cardType == 1) {
            if (numberOfSameRank == 0 || rank != this.getCards().get(0).getRank())
                return false;
        }

        // Cards below the meld's low end grow it on the left; all others are tried on the right.
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            if (((Card) cardsFromLeft.get(i)).getRank() < min) {
                leftGrowth.add(cardsFromLeft.get(i));
            } else {
                rightGrowth.add(cardsFromLeft.get(i));
            }
        }
        // Walks the left cards from highest to lowest, each one exactly one below the current low
        // end. For a meld 5 6 7 and incoming 3 4 8: 4 then 3 extend the low end to 3, and 8
        // extends the high end to 8, so it passes; incoming 3 8 fails because 3 is not 4.
        for (int i = leftGrowth.size() - 1; i >= 0; i--) {
            if (((Card) leftGrowth.get(i)).getRank() != min - 1) {
                return false;
            }
            min--;
        }
        for (int i = 0; i < rightGrowth.size(); i++) {
            if (((Card) rightGrowth.get(i)).getRank() != max + 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    /**
     * Same tests as canExtendByRank, but on success returns {cards for the front, cards for the
     * end}, each list in ascending order; null means the group does not fit.
     */
    private synchronized ArrayList[] splitByRank(ArrayList group) {
        if ((this.cards.size() + group.size()) > 13) {
            return null;
        }
        int lowest = this.getCards().get(0).getRank();
        int highest = this.getCards().get(this.getCards().size() - 1).getRank();
        int tempMin = this.getCards().get(0).getRank();
        int tempMax = this.getCards().get(this.getCards().size() - 1).getRank();

        ArrayList cardsFromLeft = new ArrayList(group);
        ArrayList aboveList = new ArrayList();
        ArrayList belowList = new ArrayList();
        Collections.sort(cardsFromLeft, new Comparator() {
            public int compareByRank(Card o1, Card o2) {
                if (o1.getRank() > o2.getRank())
                    return 1;
                if (o1.getRank() < o2.getRank())
                    return -1;
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByRank((Card) o1, (Card) o2);
            }
        });
        if (cardsFromLeft.size() == 1) {
            if (cardType == 1) {
                if (((Card) cardsFromLeft.get(0)).getRank() == lowest) {
                    // A lone card of the meld's rank goes in the end list.
                    return new ArrayList[]{new ArrayList(), cardsFromLeft};
                }
            } else if (cardType == 2) {
                // A lone ace of the same suit after a king is put in the front list;
                // addSelectedCardsToMeld then inserts it at index 0, and arrangeCards re-sorts by
                // temp rank because a rank 1 sits at an end and a 13 is present.
                if (this.getCards().get(this.getCards().size() - 1).getRank() == 13 &&
                        ((Card) group.get(0)).getRank() == 1 &&
                        this.getCards().get(this.getCards().size() - 1).getSuit().equals(((Card) group.get(0)).getSuit())) {
                    return new ArrayList[]{group, new ArrayList()};
                }
                int i = ((Card) cardsFromLeft.get(0)).getRank();
                if (!((Card) cardsFromLeft.get(0)).getSuit().contentEquals(this.getCards().get(0).getSuit())) {
                    return null;
                }
                if (i == (tempMin - 1)) {
                    return new ArrayList[]{cardsFromLeft, new ArrayList()};
                } else if (i == (tempMax + 1) && i != 2 && tempMax != 1) {
                    return new ArrayList[]{new ArrayList(), cardsFromLeft};
                }
            }

        }
        String suit = null;
        int numberOfSameSuit = 1;
        int numberOfSameRank = 1;
        int rank = 0;
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            int currRank = ((Card) cardsFromLeft.get(i)).getRank();
            if (currRank >= lowest && currRank <= highest)
                return null;
            if (rank == 0) {
                rank = ((Card) cardsFromLeft.get(i)).getRank();
            } else if (((Card) cardsFromLeft.get(i)).getRank() != rank) {
                numberOfSameRank = 0;
            }
            if (suit == null) {
                suit = ((Card) cardsFromLeft.get(i)).getSuit();
            } else if (!((Card) cardsFromLeft.get(i)).getSuit().contentEquals(suit)) {
                numberOfSameSuit = 0;
            }
        }
        if (cardType == 2) {
            if (suit != null && (numberOfSameSuit == 0 || !suit.contentEquals(this.getCards().get(0).getSuit())))
                return null;
        } else if (cardType == 1) {
            if (numberOfSameRank == 0 || rank != this.getCards().get(0).getRank())
                return null;
        }
        // Cards below the low end form the front list; everything else forms the end list.
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            if (((Card) cardsFromLeft.get(i)).getRank() < lowest) {
                belowList.add(cardsFromLeft.get(i));
            } else {
                aboveList.add(cardsFromLeft.get(i));
            }
        }
        // Front cards must count down one by one from the low end, end cards up one by one from
        // the high end, so both lists are contiguous with the meld.
        for (int i = belowList.size() - 1; i >= 0; i--) {
            if (((Card) belowList.get(i)).getRank() != lowest - 1) {
                return null;
            }
            lowest--;
        }
        for (int i = 0; i < aboveList.size(); i++) {
            if (((Card) aboveList.get(i)).getRank() != highest + 1) {
                return null;
            }
            highest++;
        }
        return new ArrayList[]{belowList, aboveList};
    }

    /**
     * Repeats the canExtendByRank tests using temp rank for every rank comparison; suit checks are
     * unchanged.
     */
    private synchronized boolean canExtendByTempRank(ArrayList cards) {
        if ((this.cards.size() + cards.size()) > 13)
            return false;
        int min = this.getCards().get(0).getTempRank();
        int max = this.getCards().get(this.getCards().size() - 1).getTempRank();
        int tempMin = this.getCards().get(0).getTempRank();
        int tempMax = this.getCards().get(this.getCards().size() - 1).getTempRank();

        ArrayList cardsFromLeft = new ArrayList(cards);
        ArrayList leftGrowth = new ArrayList();
        ArrayList rightGrowth = new ArrayList();
        Collections.sort(cardsFromLeft, new Comparator() {
            public int compareByTempRank(Card o1, Card o2) {
                if (o1.getTempRank() > o2.getTempRank())
                    return 1;
                if (o1.getTempRank() < o2.getTempRank())
                    return -1;
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByTempRank((Card) o1, (Card) o2);
            }
        });
        if (cardsFromLeft.size() == 1) {
            if (cardType == 1) {
                if (((Card) cardsFromLeft.get(0)).getTempRank() == min) {
                    return true;
                }
            } else if (cardType == 2) {
                int i = ((Card) cardsFromLeft.get(0)).getTempRank();
                if (!((Card) cardsFromLeft.get(0)).getSuit().contentEquals(this.getCards().get(0).getSuit())) {
                    return false;
                }
                if (i == (tempMin - 1)) {
                    // A run whose first temp rank is 14 never takes a single card one below it
                    // here.
                    if (tempMin == 14) {
                        return false;
                    }
                    return true;
                } else if (i == (tempMax + 1) && i != 2 && tempMax != 1) {
                    return true;
                }
            }

        }
        String suit = null;
        int numberOfSameSuit = 1;
        int numberOfSameRank = 1;
        int rank = 0;
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            int currRank = ((Card) cardsFromLeft.get(i)).getTempRank();
            if (currRank >= min && currRank <= max)
                return false;
            if (rank == 0) {
                rank = ((Card) cardsFromLeft.get(i)).getTempRank();
            } else if (((Card) cardsFromLeft.get(i)).getTempRank() != rank) {
                numberOfSameRank = 0;
            }
            if (suit == null) {
                suit = ((Card) cardsFromLeft.get(i)).getSuit();
            } else if (!((Card) cardsFromLeft.get(i)).getSuit().contentEquals(suit)) {
                numberOfSameSuit = 0;
            }
        }
        if (cardType == 2) {
            if (suit != null && (numberOfSameSuit == 0 || !suit.contentEquals(this.getCards().get(0).getSuit())))
                return false;
        } else if (cardType == 1) {
            if (numberOfSameRank == 0 || rank != this.getCards().get(0).getTempRank())
                return false;
        }

        for (int i = 0; i < cardsFromLeft.size(); i++) {
            if (((Card) cardsFromLeft.get(i)).getTempRank() < min) {
                leftGrowth.add(cardsFromLeft.get(i));
            } else {
                rightGrowth.add(cardsFromLeft.get(i));
            }
        }
        for (int i = leftGrowth.size() - 1; i >= 0; i--) {
            if (((Card) leftGrowth.get(i)).getTempRank() != min - 1) {
                return false;
            }
            min--;
        }
        for (int i = 0; i < rightGrowth.size(); i++) {
            if (((Card) rightGrowth.get(i)).getTempRank() != max + 1) {
                return false;
            }
            max++;
        }
        return true;
    }

    /**
     * Temp-rank form of splitByRank with the same return shape. A lone card one above the high end
     * is accepted without the rank-2 and ace exclusions used elsewhere.
     */
    private synchronized ArrayList[] splitByTempRank(ArrayList group) {
        if ((this.cards.size() + group.size()) > 13) {
            return null;
        }
        int min = this.getCards().get(0).getTempRank();
        int max = this.getCards().get(this.getCards().size() - 1).getTempRank();
        int tempMin = this.getCards().get(0).getTempRank();
        int tempMax = this.getCards().get(this.getCards().size() - 1).getTempRank();

        ArrayList cardsFromLeft = new ArrayList(group);
        ArrayList leftGrowth = new ArrayList();
        ArrayList rightGrowth = new ArrayList();
        Collections.sort(cardsFromLeft, new Comparator() {
            public int compareByTempRank(Card o1, Card o2) {
                if (o1.getTempRank() > o2.getTempRank())
                    return 1;
                if (o1.getTempRank() < o2.getTempRank())
                    return -1;
                return 0;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByTempRank((Card) o1, (Card) o2);
            }
        });
        if (cardsFromLeft.size() == 1) {
            if (cardType == 1) {
                if (((Card) cardsFromLeft.get(0)).getTempRank() == min) {
                    return new ArrayList[]{new ArrayList(), cardsFromLeft};
                }
            } else if (cardType == 2) {
                if (this.getCards().get(this.getCards().size() - 1).getTempRank() == 13 &&
                        ((Card) group.get(0)).getTempRank() == 1 &&
                        this.getCards().get(this.getCards().size() - 1).getSuit().equals(((Card) group.get(0)).getSuit())) {
                    return new ArrayList[]{group, new ArrayList()};
                }
                int i = ((Card) cardsFromLeft.get(0)).getTempRank();
                if (!((Card) cardsFromLeft.get(0)).getSuit().contentEquals(this.getCards().get(0).getSuit())) {
                    return null;
                }
                if (i == (tempMin - 1)) {
                    // As in canExtendByTempRank, a meld whose first temp rank is 14 takes no
                    // single card below it.
                    if (tempMin == 14) {
                        return null;
                    }
                    return new ArrayList[]{cardsFromLeft, new ArrayList()};
                } else if (i == (tempMax + 1)) {
                    return new ArrayList[]{new ArrayList(), cardsFromLeft};
                }
            }

        }
        String suit = null;
        int numberOfSameSuit = 1;
        int numberOfSameRank = 1;
        int rank = 0;
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            int currRank = ((Card) cardsFromLeft.get(i)).getTempRank();
            if (currRank >= min && currRank <= max)
                return null;
            if (rank == 0) {
                rank = ((Card) cardsFromLeft.get(i)).getTempRank();
            } else if (((Card) cardsFromLeft.get(i)).getTempRank() != rank) {
                numberOfSameRank = 0;
            }
            if (suit == null) {
                suit = ((Card) cardsFromLeft.get(i)).getSuit();
            } else if (!((Card) cardsFromLeft.get(i)).getSuit().contentEquals(suit)) {
                numberOfSameSuit = 0;
            }
        }
        if (cardType == 2) {
            if (suit != null && (numberOfSameSuit == 0 || !suit.contentEquals(this.getCards().get(0).getSuit())))
                return null;
        } else if (cardType == 1) {
            if (numberOfSameRank == 0 || rank != this.getCards().get(0).getTempRank())
                return null;
        }
        for (int i = 0; i < cardsFromLeft.size(); i++) {
            if (((Card) cardsFromLeft.get(i)).getTempRank() < min) {
                leftGrowth.add(cardsFromLeft.get(i));
            } else {
                rightGrowth.add(cardsFromLeft.get(i));
            }
        }
        for (int i = leftGrowth.size() - 1; i >= 0; i--) {
            if (((Card) leftGrowth.get(i)).getTempRank() != min - 1) {
                return null;
            }
            min--;
        }
        for (int i = 0; i < rightGrowth.size(); i++) {
            if (((Card) rightGrowth.get(i)).getTempRank() != max + 1) {
                return null;
            }
            max++;
        }
        return new ArrayList[]{leftGrowth, rightGrowth};
    }

    // Scales a value given for a 640-wide reference screen to the current game width.
    private int scaleToScreen(int offset) {
        int width = GamePreferences.getGameWidth();
        // Multiplying before dividing keeps small offsets from truncating to zero: at a width of
        // 1080, an offset of 3 gives 3240 / 640 = 5.
        int margin = width * offset;
        return margin / 640;
    }

    /**
     * Returns, in window coordinates, the left of the first card, the top, the left of the last
     * card, and the top again. With fewer than two cards the offsets are empty and all four values
     * stay 0.
     */
    private int[] computeCardPositions() {
        int[] frameUpperLeft = getScreenOrigin();
        int cardLeftBorder = 0;
        int cardTopBorder = 0;
        int boxRightBorder = 0;
        int boxBottomBorder = 0;
        int[] offsets = computeCardOffsets(cards.size());
        if (offsets.length > 0) {
            cardLeftBorder = frameUpperLeft[0] + offsets[0] - (horizontalOffset / 2) + (cardSpacing / 3);
            cardTopBorder = frameUpperLeft[1] - (verticalOffset / 2) + (cardSpacing / 3);
            boxRightBorder = frameUpperLeft[0] + offsets[offsets.length - 1] - (horizontalOffset / 2) + (cardSpacing / 3);
            boxBottomBorder = frameUpperLeft[1] - (verticalOffset / 2) + (cardSpacing / 3);
        }
        return new int[]{cardLeftBorder, cardTopBorder, boxRightBorder, boxBottomBorder};
    }

    /**
     * The frame's window location plus the activity's locationInWindow; card X and Y positions are
     * computed from this origin.
     */
    private int[] getScreenOrigin() {
        int[] frameUpperLeft = new int[2];
        getLocationInWindow(frameUpperLeft);
        frameUpperLeft[0] = frameUpperLeft[0] + activity.locationInWindow[0];
        frameUpperLeft[1] = frameUpperLeft[1] + activity.locationInWindow[1];
        return frameUpperLeft;
    }

    // Horizontal offset of each card; the last card always ends at the three-card width.
    private int[] computeCardOffsets(int numberOfCards) {
        int[] offsets = new int[numberOfCards];
        // Three cards use the fixed offsets 0, 20 and 40 in reference units.
        if (numberOfCards == 3) {
            for (int i = 0; i < 3; i++) {
                offsets[i] = scaleToScreen(threeCardOffsets[i]);
            }
            return offsets;
        } else {
            try {
                offsets[0] = scaleToScreen(twoCardOffsets[0]);
                offsets[1] = scaleToScreen(twoCardOffsets[1]);
                // Spreads the cards after the second evenly, using integer division in reference
                // units. Five cards: 20 / 3 = 6, giving 0, 20, 26, 32, and then the last is forced
                // to 40.
                int gap = scaleToScreen(20 / (numberOfCards - 2));
                for (int i = 2; i < numberOfCards; i++) {
                    offsets[i] = offsets[i - 1] + gap;
                }
                // Overwrites the last slot so the fan always ends at the three-card width,
                // whatever the count.
                offsets[numberOfCards - 1] = scaleToScreen(threeCardOffsets[2]);
                return offsets;
            }
            catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                return new int[]{};
            }
        }
    }

    /**
     * Width is the last card's left minus the first card's left, plus card width and spacing; the
     * origin and half-offset terms cancel, so three cards at width 640 with a 70 px card give 40 +
     * 70 + 3 = 113.
     */
    private void updateLayoutSize() {
        int[] leftCenterRightBounds = computeCardPositions();
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) getLayoutParams();
        l.width = (int) (leftCenterRightBounds[2] + cardWidth - leftCenterRightBounds[0] + cardSpacing);
        l.height = (int) (cardHeight + cardSpacing);
        this.setLayoutParams(l);
        try {
            // The outermost ancestor is asked first; if the chain is too short, the exception
            // skips every later request, including this view's own.
            this.getParent().getParent().getParent().requestLayout();
            this.getParent().getParent().requestLayout();
            this.getParent().requestLayout();
            this.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one card at the front when leftOrRight is 0 and appends it for any other value,
     * without re-sorting. When fromOtherLists is true the card is placed without sending a merge
     * message.
     */
    public void addCard(Card c, int leftOrRight, int playerType, boolean fromOtherLists) {
        if (!fromOtherLists) {
            // The end flag sent is true exactly when the card is appended.
            activity.sendUserMergeMeld(playerType, instanceId, c, leftOrRight != 0);
        }
        lastHitterSeat = playerType;
        if (leftOrRight == 0) {
            cards.add(0, c);
        } else {
            cards.add(c);
        }
        // Records that a card was just added, together with the adding seat set above.
        countForLastTurn = 3;
        DelayedRunner runner = PlayingWifiMultiPlayerActivity.uiHandler;
        // With no uiHandler available, no refresh is scheduled for this addition.
        if (runner != null) {
            runner.runDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.refreshAll();
                }
            }, 100);
        }
    }

    /**
     * A group that fails the real-rank test gets a second chance under temp ranks.
     */
    public synchronized boolean canAddCards(ArrayList newCards) {
        if (canExtendByRank(newCards)) {
            return true;
        } else {
            return canExtendByTempRank(newCards);
        }
    }

    /**
     * Returns the real-rank split when it fits, otherwise the temp-rank split, which may itself be
     * null.
     */
    public synchronized ArrayList[] splitCards(ArrayList newCards) {
        ArrayList[] aboveBelowResult = splitByRank(newCards);
        if (aboveBelowResult != null)
            return aboveBelowResult;
        return splitByTempRank(newCards);
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * Returns the live list, so callers that modify it change this meld.
     */
    public ArrayList<Card> getCards() {
        return cards;
    }

    public int getCountForLastTurn() {
        return countForLastTurn;
    }

    public int getLastHitterSeat() {
        return lastHitterSeat;
    }

    public int getLocalSeatIndex() {
        return localSeatIndex;
    }

    /**
     * Does nothing until showIndicator has created the view. The repeat count is zeroed before
     * cancelling so a repeating view animation does not continue, and the animator is dropped so
     * the next show starts fresh.
     */
    public void hideIndicator() {
        if (indicatorView != null) {
            indicatorView.setVisibility(GONE);
            if (indicatorView.getAnimation() != null) {
                indicatorView.getAnimation().setRepeatCount(0);
                indicatorView.getAnimation().cancel();
            }
            indicatorView.clearAnimation();
            if (indicatorAnimator != null) {
                indicatorAnimator.cancel();
                indicatorAnimator = null;
            }
            indicatorView.setImageResource(0);
        }
    }

    /**
     * Resizes the frame for the current count, re-sorts the cards and animates each to its slot,
     * also making each card non-interactive.
     */
    public void arrangeCards() {
        boolean hasK = false;
        for (int i = 0; i < cards.size(); i++) {
            if (((Card) cards.get(i)).getRank() == 13) {
                hasK = true;
            }
        }
        updateLayoutSize();

        try {
            // With an ace at either end and a king anywhere, the meld is ordered by temp rank;
            // otherwise it is ordered by plain rank.
            if ((((Card) cards.get(0)).getRank() == 1 || ((Card) cards.get(cards.size() - 1)).getRank() == 1) && hasK) {
                Collections.sort(cards, new Comparator() {
                    public int compareByTempRank(Card o1, Card o2) {
                        if (o1.getTempRank() >= o2.getTempRank())
                            return 1;
                        if (o1.getTempRank() == o2.getTempRank())
                            return 0;
                        return -1;
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByTempRank((Card) o1, (Card) o2);
                    }
                });
            } else {
                Collections.sort(cards, new Comparator() {
                    public int compareByRank(Card o1, Card o2) {
                        if (o1.getRank() >= o2.getRank())
                            return 1;
                        if (o1.getRank() == o2.getRank())
                            return 0;
                        return -1;
                    }

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByRank((Card) o1, (Card) o2);
                    }
                });
            }

            int numberOfCards = cards.size();
            int[] offsets = computeCardOffsets(numberOfCards);
            int[] frameUpperLeft = getScreenOrigin();
            if (numberOfCards > 0) {
                // Each card is raised above others, unhighlighted and made untouchable before it
                // moves.
                for (int i = 0; i < numberOfCards; ++i) {
                    Card c = (Card) cards.get(i);
                    c.bringToFront();
                    c.resetHighlight();
                    c.disableTouch();
                    c.setClickable(false);
                    // Scaling pivots on the card's centre, so a 100-wide card drawn at 70% shows
                    // its left edge 15 px right of X; subtracting horizontalOffset / 2 (30 / 2)
                    // cancels that shift.
                    float left = frameUpperLeft[0] + offsets[i] - (horizontalOffset / 2) + (cardSpacing / 3);
                    float top = frameUpperLeft[1] - (verticalOffset / 2) + (cardSpacing / 3);

                    ObjectAnimator an1 = ObjectAnimator.ofFloat(c, View.X, left);
                    ObjectAnimator an2 = ObjectAnimator.ofFloat(c, View.Y, top);
                    ObjectAnimator an3 = ObjectAnimator.ofFloat(c, View.SCALE_X, 0.7f);
                    ObjectAnimator an4 = ObjectAnimator.ofFloat(c, View.SCALE_Y, 0.7f);
                    ObjectAnimator an5 = ObjectAnimator.ofFloat(c, View.ROTATION, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(an1, an2, an3, an4, an5);
                    // The duration scales with game speed: a speed of 1.5 gives 600 ms.
                    set.setDuration((long) (400 * GamePreferences.getGameSpeed()));
                    set.start();
                    // Adding the listener after start still catches the end, which arrives later;
                    // updateAll therefore runs once per card.
                    set.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (listener != null)
                                listener.updateAll();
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
        }
        catch (ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * Clears any previous indicator first, so at most one endless animator runs.
     */
    public void showIndicator(Activity ac) {
        hideIndicator();
        int[] frameUpperLeft = new int[2];
        getLocationInWindow(frameUpperLeft);
        if (indicatorView == null) {
            indicatorView = new ImageView(ac);
            // Created once, inside the indicator container; width uses scaleToScreen while height
            // uses GameHelper.scaleValue.
            LayoutParams l = new LayoutParams(scaleToScreen(50), GameHelper.scaleValue(45));
            ((FrameLayout) activity.findViewById(ResourceIds.indicatorContainer)).addView(indicatorView, l);
        }
        indicatorView.setImageResource(DrawableIds.meldIndicator);
        indicatorView.setVisibility(VISIBLE);
        // Placed from the frame's window location alone, without the activity offset used for
        // cards.
        indicatorView.setX(frameUpperLeft[0] + scaleToScreen(15));
        indicatorView.setY(frameUpperLeft[1] + GameHelper.scaleValue(20));
        indicatorView.bringToFront();
        // Moves up by scaleValue(15) and back, 700 ms each way, repeating until hideIndicator
        // cancels it.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(indicatorView, View.Y, indicatorView.getY() - GameHelper.scaleValue(15));
        a1.setRepeatMode(ValueAnimator.REVERSE);
        a1.setRepeatCount(ObjectAnimator.INFINITE);
        a1.setDuration(700);
        a1.start();
        indicatorAnimator = a1;
    }

    /**
     * Adds a selected group if splitCards accepts it; a null split leaves the meld unchanged with
     * no message.
     */
    public void addSelectedCardsToMeld(final ArrayList cards) {
        ArrayList[] aboveBelowResult = this.splitCards((ArrayList) cards);
        if (aboveBelowResult != null) {
            ArrayList belowList = aboveBelowResult[0];
            ArrayList upList = aboveBelowResult[1];
            // Walking the front list backwards while inserting at index 0 keeps ascending order:
            // front list 3 4 puts 4 first, then 3 before it, giving 3 4 5 ...
            for (int i = belowList.size() - 1; i >= 0; i--) {
                this.cards.add(0, (Card) belowList.get(i));
                if (GameHelper.debug)
                    GameHelper.logDebug("CenterFrameOfCards", "addSelectedCardsToMeld:  smallList.get(i) : " + belowList.get(i).toString());
                // Each card is reported with seat 0 and an end flag of false for the front, true
                // for the end.
                activity.sendUserMergeMeld(0, instanceId, (Card) belowList.get(i), false);
            }
            for (Card c : (ArrayList<Card>) upList) {
                if (GameHelper.debug)
                    GameHelper.logDebug("CenterFrameOfCards", "addSelectedCardsToMeld:  c : " + c);
                this.cards.add(c);
                activity.sendUserMergeMeld(0, instanceId, c, true);
            }
            // Re-sorting here also fixes the king-then-ace case that was inserted at the front.
            this.arrangeCards();
        }
    }

    /**
     * Cards are drawn at 70% of the full size from createScaleFactors; the vertical and horizontal
     * offsets are the height and width lost by that scaling.
     */
    public void initCardSizes() {
        float[] arr = JsonArrayUtils.createScaleFactors();
        this.cardWidth = arr[0] * 0.7f;
        this.cardHeight = arr[1] * 0.7f;
        this.verticalOffset = (int) (arr[1] - cardHeight);
        this.horizontalOffset = (int) (arr[0] - cardWidth);
        // At a 640-wide screen the spacing is 3 px.
        this.cardSpacing = scaleToScreen(3);
    }

    /**
     * Returns 0 when the card fits before the first card, 1 when it fits after the last, and -1
     * when it does not fit, so the result can be passed as addCard's leftOrRight. Reads both ends,
     * so the meld must have at least one card.
     */
    public int compareWithCard(Card c) {
        Card firstCard = (Card) cards.get(0);
        Card lastCard = (Card) cards.get(cards.size() - 1);
        if (cardType == 2) {
            if (c.getSuit().contentEquals(firstCard.getSuit())) {
                // A 2 of the suit fits after a meld whose first card is an ace, but not one whose
                // last card is an ace.
                if (firstCard.getRank() == 1 && c.getRank() == 2) {
                    return 1;
                } else if (lastCard.getRank() == 1 && c.getRank() == 2) {
                    return -1;
                } else if (c.getRank() == firstCard.getRank() - 1)
                    return 0;
                else if (c.getRank() == lastCard.getRank() + 1)
                    return 1;
                else if (c.getTempRank() == lastCard.getTempRank() + 1) {
                    return 1;
                }
            }
        } else if (cardType == 1) {
            // For a same-rank meld a matching card always goes to the end.
            if (c.getRank() == firstCard.getRank()) {
                return 1;
            }
        }

        return -1;
    }

    public void setCardsAreWhite(boolean cardsAreWhite) {
        this.cardsAreWhite = cardsAreWhite;
    }

    public void setCountForLastTurn(int type) {
        countForLastTurn = type;
    }

    public void setLastHitterSeat(int playerID) {
        this.lastHitterSeat = playerID;
    }
}
