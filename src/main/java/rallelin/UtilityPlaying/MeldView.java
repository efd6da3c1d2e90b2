/*
 * Shows one laid-down meld of cards for a seat as a FrameLayout sized to its fanned cards, and
 * decides whether more cards may join it. The second constructor computes card sizes, attaches the
 * view to that seat's meld row and registers it with the DeckController. arrangeCards then sorts
 * the cards list and animates each card to its fan slot, while updateLayout resizes the view to
 * match. A tap runs playClickListener, which checks the cards in the activity's cardAdapter pile
 * with canAppendByRank or canAppendByTempRank, moves them from the hand into the meld through
 * addCardsToMeld, and ends the round when the hand is empty. The rank checks read the first and
 * last entries of cards as the lowest and highest ranks, so they rely on arrangeCards having left
 * the list ascending; cardType 1 is checked as a group of one rank, cardType 2 as a same-suit run
 * of consecutive ranks.
 */
package rallelin.UtilityPlaying;

import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.ResourceIds;
import app.resources.StringIds;
import core.DelayedRunner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlario.tonk.PlayingOfflineActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import utility.GamePreferences;

public class MeldView extends FrameLayout
{
    /**
     * Fan positions for three cards, in unscaled units passed through GameHelper.scaleHeight; the
     * last entry, 40, is also forced onto the final slot of melds with four or more cards.
     */
    private final int[] threeCardOffsets = {0, 20, 40};
    /**
     * First two slots that getSpreadOffsets uses for every meld size other than three.
     */
    private final int[] twoCardOffsets = {0, 20};
    /**
     * Tap handler that plays the activity's cardAdapter pile onto this meld: it hides the three
     * shared card images, checks turn state, then validates and moves the cards.
     */
    private final View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PlayingOfflineActivity.DiscardPile discardPile = activity.cardAdapter;
            ImageView imageView;

            // Clear animations and hide all card images
            imageView = PlayingOfflineActivity.cardViewOne;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                imageView.clearAnimation();
                imageView.setImageResource(0);
            }

            imageView = PlayingOfflineActivity.cardViewTwo;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                imageView.clearAnimation();
                imageView.setImageResource(0);
            }

            imageView = PlayingOfflineActivity.bottomCardImage;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                imageView.clearAnimation();
                imageView.setImageResource(0);
            }

            // awaitingDiscard false shows the out-of-turn message and canPlayerDraw false shows
            // the blocked message; an empty pile, or one that fails both checks, does nothing
            // beyond hiding the images.
            if (activity.awaitingDiscard) {
                if (activity.canPlayerDraw) {
                    if (discardPile.getPile().size() > 0) {
                        ArrayList<PlayingCard> pileCards = discardPile.getPile();
                        // Either check may accept: one compares getRank values and the other
                        // getTempRank values, so a card whose two ranks differ can fit under only
                        // one reading.
                        if (canAppendByRank(pileCards) || canAppendByTempRank(pileCards)) {

                            // deckCards holds a copy of the played cards from here until it is
                            // cleared after the pile is emptied, and roundCount grows by their
                            // count, for example by 2 when two cards are played.
                            PlayingOfflineActivity.deckCards.clear();
                            PlayingOfflineActivity.deckCards.addAll(pileCards);

                            PlayingOfflineActivity.roundCount += PlayingOfflineActivity.deckCards.size();
                            PlayingOfflineActivity.canTake = true;
                            // dealCount takes the seatIndex of the meld that was tapped.
                            PlayingOfflineActivity.dealCount = seatIndex;

                            // Each played card loses its touch listener, is locked, and leaves
                            // handCards before animateCardsOut runs, so the hand it works on no
                            // longer contains them.
                            for (PlayingCard playingCard : pileCards) {
                                playingCard.setOnTouchListener(null);
                                playingCard.lockCard();

                                activity.handCards.remove(playingCard);
                            }
                            activity.animateCardsOut(-1, false);
                            PlayingOfflineActivity.cardIndex = pileCards.size();

                            // The split methods can return pileCards itself as the front half;
                            // addCardsToMeld copies the cards into this meld's list here, before
                            // the pile is cleared.
                            addCardsToMeld(pileCards);

                            // Pile type goes back to 0 and the pile and deckCards are emptied, so
                            // nothing from this play carries over to the next.
                            discardPile.setPileType(0);
                            discardPile.clearPile();
                            PlayingOfflineActivity.deckCards.clear();

                            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot5);
                            // Playing the last hand card ends the round at once: the result is
                            // ZERO_CARDS_OF_USER with seat 0 as winner, and dealerIndex is set to
                            // 13 before endRound is called.
                            if (activity.handCards.size() == 0) {
                                PlayingOfflineActivity.isGameOver = true;
                                activity.dealerIndex = 13;
                                activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                                activity.roundResult.setWinnerSeat(0);
                                activity.endRound(activity.roundResult, false);
                            }

                        }
                    }
                } else {
                    String string = activity.getResources().getString(StringIds.meldHitBlockedMessage);
                    activity.showMessage(string);
                }
            } else {
                String string2 = activity.getResources().getString(StringIds.meldHitOutOfTurnMessage);
                activity.showMessage(string2);
            }
        }
    };
    /**
     * Seat that owns this meld; it picks the row the second constructor attaches to and is the key
     * passed to registerMeldView.
     */
    public int seatIndex;
    /**
     * Seat that last added a card through addCard, or -1 until one does or setLastHitterSeat is
     * called.
     */
    private int lastHitterSeat = -1;
    /**
     * Card width and height at the 0.7 display scale, set by computeSizes; both stay 0 until it
     * runs, so the first constructor leaves every size computed from them at 0.
     */
    private float scaledWidth;
    private float scaledHeight;
    /**
     * topOffset and horizontalGap are the height and width a card loses at 0.7 scale; half of each
     * is subtracted when placing cards so the shrunken card's visible corner sits at its slot.
     */
    private int topOffset;
    private int horizontalGap;
    /**
     * jitter is GameHelper.scaleHeight(3); it pads the view's width and height, and a third of it
     * nudges every card position.
     */
    private int jitter;
    /**
     * Meld cards, expected non-empty and left ascending by arrangeCards; the second constructor
     * keeps the caller's list object itself rather than a copy.
     */
    private ArrayList<PlayingCard> cards = new ArrayList<>();
    /**
     * 1 for a same-rank group and 2 for a same-suit run, as the checks below treat it; the first
     * constructor leaves it 0, which matches neither branch.
     */
    private int cardType;
    /**
     * Starts true and is only stored and returned by this class.
     */
    private boolean cardsAreWhite = true;
    /**
     * Set to 3 by addCard; this class otherwise only reads and writes it through its getter and
     * setter.
     */
    private int countForLastTurn = 0;
    private PlayingOfflineActivity activity;
    private DeckController callback;

    /**
     * Bare constructor: cards start empty, cardType is 0 and no sizes are computed, so
     * computeSizes and at least one addCard must come before arrangeCards or any rank check, all
     * of which read cards.get(0).
     */
    public MeldView(DeckController deckCallback, PlayingOfflineActivity activityCtx) {
        super(activityCtx);
        setOnClickListener(playClickListener);
        activity = activityCtx;
        callback = deckCallback;
    }

    /**
     * Returns {startX, startY, endX, endY} for the first and last fan slots in window coordinates,
     * or all zeros when getSpreadOffsets gives an empty array; both Y values are equal because the
     * fan is horizontal.
     */
    private int[] getCardPositions() {
        int[] windowLocation = getWindowLocation();
        int[] spreadOffsets = getSpreadOffsets(cards.size());

        int startX = 0;
        int startY = 0;
        int endY = 0;
        int endX = 0;

        if (spreadOffsets.length > 0) {
            // Same formula arrangeCards uses for each card, so these points match where the first
            // and last cards are animated to.
            startX = windowLocation[0] + spreadOffsets[0] - horizontalGap / 2 + jitter / 3;
            startY = windowLocation[1] - topOffset / 2 + jitter / 3;

            endX = windowLocation[0] + spreadOffsets[spreadOffsets.length - 1] - horizontalGap / 2 + jitter / 3;
            endY = windowLocation[1] - topOffset / 2 + jitter / 3;
        }

        return new int[]{startX, startY, endX, endY};
    }

    /**
     * Window position of this view shifted by activity.buttonPositions; arrangeCards and
     * getCardPositions both add fan offsets to it.
     */
    private int[] getWindowLocation() {
        int[] location = new int[2];
        getLocationInWindow(location);
        location[0] += activity.buttonPositions[0];
        location[1] += activity.buttonPositions[1];
        return location;
    }

    /**
     * Horizontal offset of each card in the fan. Three cards use 0, 20 and 40 scaled; longer melds
     * keep slot 1 at 20, step the middle slots by 20 / (count - 2), and pin the last at 40. For
     * five cards the step is 20 / 3 = 6, giving 0, 20, 26, 32 and then 40 instead of 38, so the
     * fan's width stays the same however many cards it holds.
     */
    private int[] getSpreadOffsets(int cardCount) {
        int[] offsets = new int[cardCount];
        if (cardCount == 3) {
            for (int i = 0; i < 3; i++) {
                offsets[i] = GameHelper.scaleHeight(threeCardOffsets[i]);
            }
        } else {
            try {
                offsets[0] = GameHelper.scaleHeight(twoCardOffsets[0]);
                int lastOffset = GameHelper.scaleHeight(twoCardOffsets[1]);
                offsets[1] = lastOffset;

                // Integer division happens before scaling, so four cards step by 10 and thirteen
                // cards by 1.
                int gap = GameHelper.scaleHeight(20 / (cardCount - 2));
                int startIdx = 2;
                while (startIdx < cardCount) {
                    lastOffset += gap;
                    offsets[startIdx] = lastOffset;
                    startIdx++;
                }

                // Forcing the last slot to the three-card end absorbs whatever the integer step
                // left over.
                offsets[cardCount - 1] = GameHelper.scaleHeight(threeCardOffsets[2]);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return new int[0];
            }
        }
        return offsets;
    }

    /**
     * Splits the list into cards below and above the meld, trying plain ranks first and temp ranks
     * only when that gives null. The front half is inserted in reverse at index 0 so it keeps its
     * ascending order: front [3, 4] before [5, 6, 7] gives [3, 4, 5, 6, 7]. When both splits
     * return null the meld is left unchanged.
     */
    private void addCardsToMeld(ArrayList<PlayingCard> list) {
        ArrayList<PlayingCard>[] split = splitByRank(list);
        if (split == null) {
            split = splitByTempRank(list);
        }
        if (split != null) {
            ArrayList<PlayingCard> frontCards = split[0];
            ArrayList<PlayingCard> backCards = split[1];
            for (int i = frontCards.size() - 1; i >= 0; i--) {
                cards.add(0, frontCards.get(i));
            }
            cards.addAll(backCards);
            // arrangeCards re-sorts and re-animates the whole meld, so the exact insert positions
            // only matter until it runs.
            arrangeCards();
        }
    }

    /**
     * Width is scaledWidth plus the distance from the first to the last fan slot plus jitter; the
     * window and gap terms cancel in the subtraction, so three 100 px cards give 70 +
     * scaleHeight(40) - scaleHeight(0) + jitter.
     */
    private void updateLayout() {
        int[] cardPositions = getCardPositions();
        // The cast expects LinearLayout params, which the second constructor sets when it adds the
        // view to a LinearLayout row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        params.width = (int) (scaledWidth + (float) cardPositions[2] - (float) cardPositions[0] + (float) jitter);
        params.height = (int) scaledHeight + jitter;
        setLayoutParams(params);
        // Layout is requested from the great-grandparent down to this view; a null ancestor raises
        // an exception that is printed, and the requests after the failing call are skipped.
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
     * Adds one card at the start when position is 0 and at the end for any other value, matching
     * getAddPosition's 0 and 1. It neither sorts nor animates; it only schedules
     * callback.refreshLayout 100 ms later, and schedules nothing when the activity's delayedRunner
     * is null.
     */
    public void addCard(PlayingCard card, int position, int senderIndex) {
        lastHitterSeat = senderIndex;
        if (position == 0) {
            cards.add(0, card);
        } else {
            cards.add(card);
        }
        // Every added card resets countForLastTurn to 3.
        countForLastTurn = 3;
        DelayedRunner delayedRunner = activity.delayedRunner;
        if (delayedRunner != null) {
            delayedRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.refreshLayout();
                }
            }, 100);
        }
    }

    /**
     * Answers, without changing anything, whether all cards in list can join this meld by temp
     * rank. Meld plus list may hold at most 13 cards; each new card must lie outside the meld's
     * span, share its suit (type 2) or rank (type 1), and extend an end with no gap. For a hearts
     * run 5-6-7, new 3, 4 and 8 pass: 4 then 3 step down from 5 and 8 steps up from 7; 4 and 9
     * fail because 9 is not 8.
     */
    public synchronized boolean canAppendByTempRank(ArrayList list) {
        if (cards.size() + list.size() > 13) {
            return false;
        }

        int i;
        // cards.get(0) needs at least one meld card; an empty meld throws here.
        int lowRank = ((PlayingCard) getCards().get(0)).getTempRank();
        int highRank = ((PlayingCard) getCards().get(getCards().size() - 1)).getTempRank();

        int firstRank;
        firstRank = ((PlayingCard) getCards().get(0)).getTempRank();
        int lastRank = ((PlayingCard) getCards().get(getCards().size() - 1)).getTempRank();
        ArrayList<PlayingCard> sortedCards = new ArrayList<>(list);
        ArrayList<PlayingCard> lowerCards = new ArrayList<>();
        ArrayList<PlayingCard> upperCards = new ArrayList<>();
        // Sorted ascending so the lower cards can be walked from the top down and the upper cards
        // from the bottom up.
        Collections.sort(sortedCards, new Comparator<PlayingCard>() {
            public int compareCards(PlayingCard first, PlayingCard second) {
                if (first.getTempRank() > second.getTempRank()) {
                    return 1;
                }
                return first.getTempRank() < second.getTempRank() ? -1 : 0;
            }

            @Override
            public int compare(PlayingCard first, PlayingCard second) {
                return compareCards(first, second);
            }
        });
        // A single card gets shortcuts first. Type 1 accepts one equal to the meld's first rank;
        // type 2 returns false on a suit other than the first meld card's, and true for a rank one
        // below the first or one above the last, the upper end refused when the card is 2 or the
        // meld ends at 1. Otherwise it continues to the general check.
        if (sortedCards.size() == 1) {
            if (this.cardType == 1) {
                if (((PlayingCard) sortedCards.get(0)).getTempRank() == lowRank) {
                    return true;
                }
            } else if (this.cardType == 2) {
                int cardTempRank = ((PlayingCard) sortedCards.get(0)).getTempRank();
                int sameTempRank = ((PlayingCard) sortedCards.get(0)).getTempRank();
                if (!((PlayingCard) sortedCards.get(0)).getSuit().contentEquals(((PlayingCard) getCards().get(0)).getSuit())) {
                    return false;
                }
                if (cardTempRank == firstRank - 1) {
                    return true;
                }
                if (cardTempRank == lastRank + 1) {
                    if (cardTempRank != 2 && lastRank != 1) {
                        return true;
                    }
                }
                if (sameTempRank == firstRank - 1) {
                    return true;
                }
                if (sameTempRank == lastRank + 1) {
                    if (cardTempRank != 2 && lastRank != 1) {
                        return true;
                    }
                }
            }
        }
        // commonRank 0 stands for not yet set, and sameSuit and sameRank drop to 0 as soon as one
        // card differs from the first.
        String commonSuit = null;
        int commonRank = 0;
        int sameSuit = 1;
        int sameRank = 1;
        for (int cardIndex = 0; cardIndex < sortedCards.size(); cardIndex++) {
            int cardRank = ((PlayingCard) sortedCards.get(cardIndex)).getTempRank();
            // Any new card whose rank falls inside the meld's span, ends included, rejects the
            // whole list.
            if (cardRank >= lowRank && cardRank <= highRank) {
                return false;
            }
            if (commonRank == 0) {
                commonRank = ((PlayingCard) sortedCards.get(cardIndex)).getTempRank();
            } else if (((PlayingCard) sortedCards.get(cardIndex)).getTempRank() != commonRank) {
                sameRank = 0;
            }
            if (commonSuit == null) {
                commonSuit = ((PlayingCard) sortedCards.get(cardIndex)).getSuit();
            } else if (!((PlayingCard) sortedCards.get(cardIndex)).getSuit().contentEquals(commonSuit)) {
                sameSuit = 0;
            }
        }
        // Mixed suits, or a suit other than the meld's, fail a type 2 meld; mixed ranks, or a rank
        // other than the meld's, fail a type 1 meld. An empty list leaves commonSuit null and
        // passes.
        if (this.cardType == 2) {
            if (commonSuit != null && (sameSuit == 0 || !commonSuit.contentEquals(((PlayingCard) getCards().get(0)).getSuit()))) {
                return false;
            }
        } else if (this.cardType == 1 && (sameRank == 0 || commonRank != ((PlayingCard) getCards().get(0)).getTempRank())) {
            return false;
        }
        // Cards below the meld's lowest rank extend its start; all others, already known to lie
        // above the span, extend its end.
        for (i = 0; i < sortedCards.size(); i++) {
            if (((PlayingCard) sortedCards.get(i)).getTempRank() < lowRank) {
                lowerCards.add(sortedCards.get(i));
            } else {
                upperCards.add(sortedCards.get(i));
            }
        }
        // Lower cards are walked from highest to lowest, each exactly one below the current low,
        // which moves down with it.
        for (i = lowerCards.size() - 1; i >= 0; i--) {
            if (((PlayingCard) lowerCards.get(i)).getTempRank() != lowRank - 1) {
                return false;
            }
            lowRank--;
        }
        // Upper cards must continue from the high end one step at a time, and a skipped rank
        // returns false; an empty list passes every loop and returns true.
        for (i = 0; i < upperCards.size(); i++) {
            if (((PlayingCard) upperCards.get(i)).getTempRank() != highRank + 1) {
                return false;
            }
            highRank++;
        }
        return true;
    }

    /**
     * Same rules as canAppendByTempRank, but returns {front, back} to prepend and append, or null
     * when the list cannot join. Type 2 has one extra single-card case: a meld whose last temp
     * rank is 13 takes a same-suit card of temp rank 1 as a front card.
     */
    public synchronized ArrayList[] splitByTempRank(ArrayList list) {
        int lastRank;
        int firstRank;
        if (cards.size() + list.size() > 13) {
            return null;
        }
        int lowRank = ((PlayingCard) getCards().get(0)).getTempRank();
        int highRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getTempRank();
        firstRank = ((PlayingCard) getCards().get(0)).getTempRank();
        lastRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getTempRank();

        ArrayList<PlayingCard> sortedCards = new ArrayList<PlayingCard>(list);
        ArrayList<PlayingCard> lowerCards = new ArrayList<PlayingCard>();
        ArrayList<PlayingCard> upperCards = new ArrayList<PlayingCard>();
        Collections.sort(sortedCards, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                if (o1.getTempRank() > o2.getTempRank()) {
                    return 1;
                } else if (o1.getTempRank() < o2.getTempRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Type 1 puts a matching single card in the back half; type 2 puts one a step below the
        // first rank in front and one a step above the last rank in back.
        if (sortedCards.size() == 1) {
            if (this.cardType == 1) {
                if ((sortedCards.get(0)).getTempRank() == lowRank) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = new ArrayList();
                    result[1] = sortedCards;
                    return result;
                }
            } else if (this.cardType == 2) {
                // Tested before the meld-suit check; on success the caller's own list is returned
                // as the front half.
                if (getCards().get((getCards().size() - 1)).getTempRank() == 13 && ((PlayingCard) list.get(0)).getTempRank() == 1) {
                    if ((getCards().get(getCards().size() - 1)).getSuit().equals(((PlayingCard) list.get(0)).getSuit())) {
                        ArrayList[] result = new ArrayList[2];
                        result[0] = list;
                        result[1] = new ArrayList();
                        return result;
                    }
                }
                int cardTempRank = (sortedCards.get(0)).getTempRank();
                if (!(sortedCards.get(0)).getSuit().contentEquals((getCards().get(0)).getSuit())) {
                    return null;
                }
                if (cardTempRank == firstRank - 1) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = sortedCards;
                    result[1] = new ArrayList();
                    return result;
                } else if (cardTempRank == lastRank + 1) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = new ArrayList();
                    result[1] = sortedCards;
                    return result;
                }
            }
        }
        String commonSuit = null;
        int commonRank = 0;
        int sameRank = 1;
        int sameSuit = 1;
        for (int i = 0; i < sortedCards.size(); i++) {
            int cardRank = (sortedCards.get(i)).getTempRank();
            if (cardRank >= lowRank && cardRank <= highRank) {
                return null;
            }
            if (commonRank == 0)
                commonRank = (sortedCards.get(i)).getTempRank();
            else if ((sortedCards.get(i)).getTempRank() != commonRank)
                sameRank = 0;
            if (commonSuit == null) {
                commonSuit = (sortedCards.get(i)).getSuit();
                continue;
            }
            if (!(sortedCards.get(i)).getSuit().contentEquals(commonSuit))
                sameSuit = 0;
        }
        if (this.cardType == 2) {
            if (commonSuit != null && (sameSuit == 0 || !commonSuit.contentEquals((getCards().get(0)).getSuit())))
                return null;
        } else if (this.cardType == 1 && (sameRank == 0 || commonRank != (getCards().get(0)).getTempRank())) {
            return null;
        }
        for (int i = 0; i < sortedCards.size(); i++) {
            if ((sortedCards.get(i)).getTempRank() < lowRank) {
                lowerCards.add(sortedCards.get(i));
            } else {
                upperCards.add(sortedCards.get(i));
            }
        }
        for (int i = lowerCards.size() - 1; i >= 0; i--) {
            if ((lowerCards.get(i)).getTempRank() != lowRank - 1)
                return null;
            lowRank--;
        }
        for (int i = 0; i < upperCards.size(); i++) {
            if ((upperCards.get(i)).getTempRank() != ++highRank)
                return null;
        }
        // front holds the cards below the meld and back those above, each ascending.
        ArrayList[] result;
        result = new ArrayList[2];
        result[0] = lowerCards;
        result[1] = upperCards;
        return result;
    }

    /**
     * Plain-rank twin of canAppendByTempRank using getRank throughout, except that the single-card
     * run shortcut also compares the card's temp rank with the meld's plain first and last ranks.
     */
    public synchronized boolean canAppendByRank(ArrayList list) {
        if (cards.size() + list.size() > 13) {
            return false;
        }
        int lowRank = ((PlayingCard) getCards().get(0)).getRank();
        int highRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getRank();
        int firstRank = ((PlayingCard) getCards().get(0)).getRank();
        int lastRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getRank();
        ArrayList<PlayingCard> sortedCards = new ArrayList<PlayingCard>(list);
        ArrayList<PlayingCard> lowerCards = new ArrayList<PlayingCard>();
        ArrayList<PlayingCard> upperCards = new ArrayList<PlayingCard>();
        Collections.sort(sortedCards, new Comparator<PlayingCard>() {
            public int compareCards(PlayingCard o1, PlayingCard o2) {
                if (o1.getRank() > o2.getRank()) {
                    return 1;
                }
                if (o1.getRank() < o2.getRank()) {
                    return -1;
                } else
                    return 0;
            }

            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                return compareCards(o1, o2);
            }
        });
        // Without braces the size test still guards both cardType branches, since the else
        // attaches to the inner if.
        if (sortedCards.size() == 1)
            if (this.cardType == 1) {
                if ((sortedCards.get(0)).getRank() == lowRank)
                    return true;
            } else if (this.cardType == 2) {
                int cardRank = (sortedCards.get(0)).getRank();
                int cardTempRank = (sortedCards.get(0)).getTempRank();
                if (!(sortedCards.get(0)).getSuit().contentEquals((getCards().get(0)).getSuit()))
                    return false;
                if (cardRank == firstRank - 1)
                    return true;
                if (cardRank == lastRank + 1) {
                    if (cardRank != 2 && lastRank != 1)
                        return true;
                }
                if (cardTempRank == firstRank - 1)
                    return true;
                if (cardTempRank == lastRank + 1) {
                    if (cardRank != 2 && lastRank != 1)
                        return true;
                }
            }
        String commonSuit = null;
        int commonRank = 0;
        int sameSuit = 1;
        int sameRank = 1;
        for (int i = 0; i < sortedCards.size(); i++) {
            int cardRank = (sortedCards.get(i)).getRank();
            if (cardRank >= lowRank && cardRank <= highRank)
                return false;
            if (commonRank == 0)
                commonRank = (sortedCards.get(i)).getRank();
            else if ((sortedCards.get(i)).getRank() != commonRank)
                sameRank = 0;
            if (commonSuit == null) {
                commonSuit = (sortedCards.get(i)).getSuit();
                continue;
            }
            if (!(sortedCards.get(i)).getSuit().contentEquals(commonSuit))
                sameSuit = 0;
        }
        if (this.cardType == 2) {
            if (commonSuit != null && (sameSuit == 0 || !commonSuit.contentEquals((getCards().get(0)).getSuit())))
                return false;
        } else if (this.cardType == 1 && (sameRank == 0 || commonRank != (getCards().get(0)).getRank())) {
            return false;
        }
        for (int i = 0; i < sortedCards.size(); i++) {
            if ((sortedCards.get(i)).getRank() < lowRank) {
                lowerCards.add(sortedCards.get(i));
            } else {
                upperCards.add(sortedCards.get(i));
            }
        }
        for (int i = lowerCards.size() - 1; i >= 0; i--) {
            if ((lowerCards.get(i)).getRank() != lowRank - 1)
                return false;
            lowRank--;
        }
        for (int i = 0; i < upperCards.size(); i++) {
            if ((upperCards.get(i)).getRank() != ++highRank)
                return false;
        }
        return true;
    }

    /**
     * Plain-rank twin of splitByTempRank: {front, back} on success and null otherwise, with the
     * same 13-card limit and the same 13-then-1 case for a type 2 meld.
     */
    public synchronized ArrayList[] splitByRank(ArrayList list) {
        if (cards.size() + list.size() > 13) {
            return null;
        }
        int lowRank = ((PlayingCard) getCards().get(0)).getRank();
        int highRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getRank();
        int firstRank = ((PlayingCard) getCards().get(0)).getRank();
        int lastRank = ((PlayingCard) getCards().get((getCards().size() - 1))).getRank();
        ArrayList<PlayingCard> sortedCards = new ArrayList<PlayingCard>(list);
        ArrayList<PlayingCard> lowerCards = new ArrayList<PlayingCard>();
        ArrayList<PlayingCard> upperCards = new ArrayList<PlayingCard>();
        Collections.sort(sortedCards, new Comparator<PlayingCard>() {
            @Override
            public int compare(PlayingCard o1, PlayingCard o2) {
                if (o1.getRank() > o2.getRank()) {
                    return 1;
                }
                if (o1.getRank() < o2.getRank()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        if (sortedCards.size() == 1) {
            if (this.cardType == 1) {
                if ((sortedCards.get(0)).getRank() == lowRank) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = new ArrayList();
                    result[1] = sortedCards;
                    return result;
                }
            } else if (this.cardType == 2) {
                // Without braces the suit test nests inside the 13-and-1 test, and the checks
                // after it run whenever either test fails.
                if (getCards().get((getCards().size() - 1)).getRank() == 13 && ((PlayingCard) list.get(0)).getRank() == 1)
                    if ((getCards().get(getCards().size() - 1)).getSuit().equals(((PlayingCard) list.get(0)).getSuit())) {
                        ArrayList[] result = new ArrayList[2];
                        result[0] = list;
                        result[1] = new ArrayList();
                        return result;
                    }
                int cardRank = (sortedCards.get(0)).getRank();
                if (!(sortedCards.get(0)).getSuit().contentEquals((getCards().get(0)).getSuit()))
                    return null;
                if (cardRank == firstRank - 1) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = sortedCards;
                    result[1] = new ArrayList();
                    return result;
                } else if (cardRank == lastRank + 1) {
                    ArrayList[] result = new ArrayList[2];
                    result[0] = new ArrayList();
                    result[1] = sortedCards;
                    return result;
                }
            }
        }
        int commonRank = 0, sameRank = 1, sameSuit = 1;
        String commonSuit = null;
        for (int i = 0; i < sortedCards.size(); i++) {
            int cardRank = (sortedCards.get(i)).getRank();
            if (cardRank >= lowRank && cardRank <= highRank)
                return null;
            if (commonRank == 0) {
                commonRank = (sortedCards.get(i)).getRank();
            } else if ((sortedCards.get(i)).getRank() != commonRank) {
                sameRank = 0;
            }
            if (commonSuit == null) {
                commonSuit = (sortedCards.get(i)).getSuit();
                continue;
            }
            if (!(sortedCards.get(i)).getSuit().contentEquals(commonSuit))
                sameSuit = 0;
        }
        if (this.cardType == 2) {
            if (commonSuit != null && (sameSuit == 0 || !commonSuit.contentEquals((getCards().get(0)).getSuit())))
                return null;
        } else if (this.cardType == 1 && (sameRank == 0 || commonRank != (getCards().get(0)).getRank())) {
            return null;
        }
        for (int i = 0; i < sortedCards.size(); i++) {
            if ((sortedCards.get(i)).getRank() < lowRank) {
                lowerCards.add(sortedCards.get(i));
            } else {
                upperCards.add(sortedCards.get(i));
            }
        }
        for (int i = lowerCards.size() - 1; i >= 0; i--) {
            if ((lowerCards.get(i)).getRank() != lowRank - 1)
                return null;
            lowRank--;
        }
        for (int i = 0; i < upperCards.size(); i++) {
            if ((upperCards.get(i)).getRank() != ++highRank)
                return null;
        }
        // front holds the cards below the meld and back those above, each ascending.
        ArrayList[] result = new ArrayList[2];
        result[0] = lowerCards;
        result[1] = upperCards;
        return result;
    }

    public int getCardType() {
        return cardType;
    }

    public ArrayList<PlayingCard> getCards() {
        return cards;
    }

    public int getCountForLastTurn() {
        return countForLastTurn;
    }

    public int getLastHitterSeat() {
        return lastHitterSeat;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    /**
     * Sorts the meld, resizes the view and animates every card to its fan slot. Melds with a 1 at
     * either end and a 13 anywhere are sorted by temp rank, all others by plain rank. updateLayout
     * can run before the sort because the view's size depends only on the card count.
     */
    public void arrangeCards() {
        boolean hasKing = false;
        for (int i = 0; i < cards.size(); i++) {
            if ((cards.get(i)).getRank() == 13)
                hasKing = true;
        }
        updateLayout();
        try {
            if ((cards.get(0)).getRank() == 1 || (cards.get(cards.size() - 1)).getRank() == 1) {
                if (hasKing) {
                    Collections.sort(cards, new Comparator<PlayingCard>() {
                        public int compareCards(PlayingCard o1, PlayingCard o2) {
                            if (o1.getTempRank() >= o2.getTempRank())
                                return 1;
                            if (o1.getTempRank() == o2.getTempRank())
                                return 0;
                            return -1;
                        }

                        @Override
                        public int compare(PlayingCard o1, PlayingCard o2) {
                            return compareCards(o1, o2);
                        }
                    });
                } else {
                    Collections.sort(cards, new Comparator<PlayingCard>() {
                        public int compareCards(PlayingCard o1, PlayingCard o2) {
                            if (o1.getRank() >= o2.getRank())
                                return 1;
                            if (o1.getRank() == o2.getRank())
                                return 0;
                            return -1;
                        }

                        @Override
                        public int compare(PlayingCard o1, PlayingCard o2) {
                            return compareCards(o1, o2);
                        }
                    });
                }
            } else {
                Collections.sort(cards, new Comparator<PlayingCard>() {
                    public int compareCards(PlayingCard o1, PlayingCard o2) {
                        if (o1.getRank() >= o2.getRank())
                            return 1;
                        if (o1.getRank() == o2.getRank())
                            return 0;
                        return -1;
                    }

                    @Override
                    public int compare(PlayingCard o1, PlayingCard o2) {
                        return compareCards(o1, o2);
                    }
                });
            }

            int count = cards.size();
            int[] offsets = getSpreadOffsets(count);
            int[] location = getWindowLocation();
            if (count > 0) {
                for (int j = 0; j < count; j++) {
                    PlayingCard playingCard = (PlayingCard) cards.get(j);
                    // Cards are brought to front in ascending order, so each draws over the one
                    // before it and the last in the list ends on top.
                    playingCard.bringToFront();
                    // Whatever state a card had before, in the meld it is reset, locked and not
                    // clickable.
                    playingCard.resetCard();
                    playingCard.lockCard();
                    playingCard.setClickable(false);
                    // Scaling to 0.7 about the card's center shrinks it evenly on each side, so
                    // subtracting half of horizontalGap and topOffset puts its visible corner at
                    // the slot; a 100 by 140 card moves 15 left and 21 up, plus jitter / 3.
                    int x = location[0] + offsets[j] - horizontalGap / 2 + jitter / 3;
                    int y = location[1] - topOffset / 2 + jitter / 3;
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(playingCard, View.X, x);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(playingCard, View.Y, y);
                    ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(playingCard, View.SCALE_X, 0.7f);
                    ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(playingCard, View.SCALE_Y, 0.7f);
                    ObjectAnimator objectAnimatorRotation = ObjectAnimator.ofFloat(playingCard, View.ROTATION, 0.0f);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(objectAnimatorX,
                            objectAnimatorY,
                            objectAnimatorScaleX,
                            objectAnimatorScaleY,
                            objectAnimatorRotation);
                    // Duration follows the animation preference: 400 ms at a factor of 1, 200 ms
                    // at 0.5.
                    animatorSet.setDuration((long) (400 * GamePreferences.getAnimationDurationScale()));
                    animatorSet.start();
                    // The listener is added after start; with a nonzero duration the end callback
                    // still fires when the move finishes, once per card.
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            //  After animation finish
                            ImageView imageView;

                            imageView = PlayingOfflineActivity.cardViewOne;
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                                imageView.clearAnimation();
                                imageView.setImageResource(0);
                            }

                            imageView = PlayingOfflineActivity.cardViewTwo;
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                                imageView.clearAnimation();
                                imageView.setImageResource(0);
                            }
                            imageView = PlayingOfflineActivity.bottomCardImage;
                            if (imageView != null) {
                                imageView.setVisibility(View.GONE);
                                imageView.clearAnimation();
                                imageView.setImageResource(0);
                            }
                        }
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }
                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                }
            }
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            // Reached by a one-card meld, whose offsets array is empty: its card is locked but not
            // moved.
            arrayIndexOutOfBoundsException.printStackTrace();
        }
    }

    /**
     * Card size from the activity scaled by 0.7, the factor arrangeCards animates to; a 100 by 140
     * card gives scaledWidth 70, scaledHeight 98, topOffset 42 and horizontalGap 30.
     */
    public void computeSizes() {
        int[] cardDims = PlayingOfflineActivity.getCardSize();
        scaledWidth = (float) cardDims[0] * 0.7f;
        scaledHeight = (float) cardDims[1] * 0.7f;
        topOffset = (int) ((float) cardDims[1] - scaledHeight);
        horizontalGap = (int) ((float) cardDims[0] - scaledWidth);
        jitter = GameHelper.scaleHeight(3);
    }

    /**
     * Where one card would go: 0 for the start, 1 for the end, -1 when it does not fit; the meld
     * must be non-empty. For a hearts run 4-5-6, a 3 of hearts gives 0, a 7 of hearts 1 and a 7 of
     * spades -1; a type 1 meld of 9s gives 1 for any 9.
     */
    public int getAddPosition(PlayingCard playingCard) {
        PlayingCard first = cards.get(0);
        PlayingCard last = cards.get(cards.size() - 1);
        if (cardType == 2) {
            if (playingCard.getSuit().contentEquals(first.getSuit())) {
                // A 2 is sent to the end when the run starts with rank 1 and refused when it ends
                // with rank 1; these tests come before the one-step checks.
                if (first.getRank() == 1 && playingCard.getRank() == 2) {
                    return 1;
                }
                if (last.getRank() == 1 && playingCard.getRank() == 2) {
                    return -1;
                }
                if (playingCard.getRank() == first.getRank() - 1) {
                    return 0;
                }
                if (playingCard.getRank() == last.getRank() + 1) {
                    return 1;
                }
                // The temp-rank test only runs after both plain-rank tests miss.
                if (playingCard.getTempRank() == last.getTempRank() + 1) {
                    return 1;
                }
            }
        } else if (cardType == 1 && playingCard.getRank() == first.getRank()) {
            return 1;
        }
        return -1;
    }

    /**
     * Like getAddPosition for a card that comes with the one removed before it: either of the two
     * may touch the run's start (0) or end (1). -1 when neither fits.
     */
    public int isAllowedSeq(PlayingCard mCard, PlayingCard mLastRemovedCard) {

        PlayingCard mFirstCard = cards.get(0);
        PlayingCard mLastCard = cards.get(cards.size() - 1);
        // Only cardType 2 is checked, and any other type falls through to -1; the start test comes
        // first, so a pair that fits both ends gets 0.
        if (cardType == 2) {
            if (mCard.getSuit().contentEquals(mFirstCard.getSuit())) {
                if (mCard.getRank() == mFirstCard.getRank() - 1 || mLastRemovedCard.getRank() == mFirstCard.getRank() - 1) {//if inserted card could be added to start
                    return 0;
                } else if (mCard.getRank() == mLastCard.getRank() + 1 || mLastRemovedCard.getRank() == mLastCard.getRank() + 1) {//if inserted card could be added to end
                    return 1;
                }
                else if (mCard.getTempRank() == mLastCard.getTempRank() + 1) {//if inserted card could be added to end
                    return 1;
                }
            }
        }
        return -1;
    }

    public boolean getCardsAreWhite() {
        return cardsAreWhite;
    }

    public void setCardsAreWhite(boolean cardsAreWhite) {
        this.cardsAreWhite = cardsAreWhite;
    }

    public void setCountForLastTurn(int count) {
        countForLastTurn = count;
    }

    public void setLastHitterSeat(int seat) {
        lastHitterSeat = seat;
    }

    /**
     * Builds a meld from existing cards: sizes are computed first because the initial width uses
     * them, then the view is attached to its seat's row and registered with the controller.
     */
    public MeldView(DeckController deckController, PlayingOfflineActivity playingOfflineActivity, ArrayList meldCards, int seat, int type) {
        super(playingOfflineActivity);

        setOnClickListener(playClickListener);
        this.seatIndex = seat;
        this.cards = meldCards;
        activity = playingOfflineActivity;
        cardType = type;
        callback = deckController;
        computeSizes();
        int[] offsets = getSpreadOffsets(cards.size());
        // Initial width is scaledWidth plus the last fan offset plus jitter; for three 100 px
        // cards that is 70 + scaleHeight(40) + jitter.
        int width = (int) (scaledWidth + (float) offsets[offsets.length - 1] + (float) jitter);
        int height = (int) scaledHeight + jitter;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        setLayoutParams(layoutParams);
        // Seats 0, 1 and 2 each have their own LinearLayout row; any other seat leaves the view
        // unattached, though it is still registered.
        if (seatIndex == 0) {
            ((LinearLayout) playingOfflineActivity.findViewById(ResourceIds.seatZeroMelds)).addView(this, layoutParams);
        } else if (seatIndex == 2) {
            ((LinearLayout) playingOfflineActivity.findViewById(ResourceIds.seatTwoMelds)).addView(this, layoutParams);
        } else if (seatIndex == 1) {
            ((LinearLayout) playingOfflineActivity.findViewById(ResourceIds.seatOneMelds)).addView(this, layoutParams);
        }
        deckController.registerMeldView(seatIndex, this);
        // new Handler() binds to the constructing thread's Looper, so this constructor must run on
        // a Looper thread such as the UI thread; 100 ms later the controller refreshes the layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.refreshLayout();
            }
        }, 100);
    }
}
