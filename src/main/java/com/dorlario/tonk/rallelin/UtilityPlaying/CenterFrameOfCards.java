/*
 * Displays one group of cards laid on the table for one seat, either a set of one rank or a run in
 * one suit, and lets the bottom player extend it by tapping. The main constructor sizes the frame
 * from the card margins, adds it to the seat's container, registers it with the FrameManager and
 * later asks the manager to rearrange. A tap checks the player's selected cards with the CanThrow…
 * tests, takes them out of the hand and passes them to addCards. addCards splits them into cards
 * before and after the group, then ReArrangeCards sorts and animates every card into place.
 * AddCard, ChangeCounter and the LastHitterSeat, CountForLastTurn and CardsAreWhite fields record
 * which seat added a card last and for how many turns.
 */
package com.dorlario.tonk.rallelin.UtilityPlaying;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The CanThrow… and isAllowed methods treat cards as non-empty and sorted ascending. They read its
 * first and last element as the group's bounds, so anything that changes cards must keep that
 * order, which ReArrangeCards restores.
 */
public class CenterFrameOfCards extends FrameLayout{
    /**
     * -1 means no seat is recorded. AddCard sets it to the seat that added a card, and
     * ChangeCounter resets it to -1 one call later.
     */
    private int LastHitterSeat = -1;
    public int seatIndex;// 0: bottom, 1: right, 2: left
    /**
     * The five-argument constructor replaces this list with the caller's list object, so both
     * refer to the same list afterwards.
     */
    private ArrayList<CardImage> cards = new ArrayList<>();
    private PlayingOfflineActivity activity;
    /**
     * After init these hold the card size at 70% of the normal card size, which is the size each
     * card is animated to.
     */
    private float cardWidth, cardHeight;
    /**
     * widthDiff and heightDiff are the pixels lost by the 0.7 scaling. offset is
     * GameData.getScreenWidth(3) and pads the frame and every card position.
     */
    private int widthDiff, heightDiff, offset;
    /**
     * Layout units passed to GameData.getScreenWidth to get each card's horizontal offset in the
     * frame. Three cards use marginThree as is; other counts take the first two from margin and
     * the last from marginThree[2].
     */
    private final int[] marginThree = {0, 20, 40}, margin = {0, 20};
    private FrameManager mFrameManager;
    /**
     * Chooses the rule set in every CanThrow… and isAllowed check. Any value other than 1 or 2
     * skips both rule branches there.
     */
    private int cardType;// 1: cards of the same rank, 2: sequence of one suit
    /**
     * Runs when the frame is tapped. It first hides and clears the three hint images, then acts
     * only when it is the bottom player's turn and that player has already taken a card; otherwise
     * it shows a notification.
     */
    private final OnClickListener frameClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            PlayingOfflineActivity.SelectedCards mSelectedCards = activity.mSelectedCards;
            if (PlayingOfflineActivity.imageHint0 != null) {
                PlayingOfflineActivity.imageHint0.setVisibility(GONE);
                PlayingOfflineActivity.imageHint0.clearAnimation();
                PlayingOfflineActivity.imageHint0.setImageResource(0);
            }
            if (PlayingOfflineActivity.imageHint1 != null) {
                PlayingOfflineActivity.imageHint1.setVisibility(GONE);
                PlayingOfflineActivity.imageHint1.clearAnimation();
                PlayingOfflineActivity.imageHint1.setImageResource(0);
            }
            if (PlayingOfflineActivity.imageHint2 != null) {
                PlayingOfflineActivity.imageHint2.setVisibility(GONE);
                PlayingOfflineActivity.imageHint2.clearAnimation();
                PlayingOfflineActivity.imageHint2.setImageResource(0);
            }
            if (activity.IsBottomTurn) {
                if (activity.IsCardTakenActionPerformed) {
                    // An empty selection does nothing. A selection that fails both checks is also
                    // ignored silently and stays selected.
                    if (mSelectedCards.getCardsImages().size() > 0) {
                        ArrayList<CardImage> selCards = mSelectedCards.getCardsImages();
                        // The rank-based check is tried first and the TempRank-based one second;
                        // either one is enough. addCards later repeats the same order to split the
                        // cards.
                        if (CanThrowMultipleCards_bool(selCards) || CanThrowMultipleCardsQKA_bool(selCards)) {
                            PlayingOfflineActivity.Totalusercards.clear();
                            PlayingOfflineActivity.Totalusercards.addAll(selCards);
                            // The bottom seat's total grows by the number of cards thrown, e.g. 2
                            // selected cards add 2.
                            PlayingOfflineActivity.Totalbottom = PlayingOfflineActivity.Totalbottom + PlayingOfflineActivity.Totalusercards.size();
                            PlayingOfflineActivity.Ishitted = true;
                            PlayingOfflineActivity.IshittedIndex = seatIndex;
                            // Each thrown card is removed from BottomCards and stops responding to
                            // touch before the hand is rearranged, so the rearranged hand no
                            // longer includes it.
                            for (CardImage mCard : selCards) {
                                mCard.setOnTouchListener(null);
                                mCard.ClearColorFilter();
                                activity.BottomCards.remove(mCard);
                            }

                            activity.ReArrangeCards(-1, false);
                            PlayingOfflineActivity.totalhitted = selCards.size();
                            // The cards join this frame only after they have left the hand.
                            // addCards re-runs the list checks to decide which end each card goes
                            // to.
                            addCards(selCards);
                            // The selection is reset after addCards so the selected list is still
                            // intact while the cards are placed.
                            mSelectedCards.setType(0);
                            mSelectedCards.Clear();
                            PlayingOfflineActivity.Totalusercards.clear();
                            GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.HandWinner);
                            // Emptying the hand by this throw ends the round. It sets stage 13 and
                            // hands HandleWinner the ZERO_CARDS_OF_USER event with seat 0 as
                            // winner.
                            if (activity.BottomCards.size() == 0) {
                                PlayingOfflineActivity.Iswinner = true;
                                activity.mGameStage = 13;
                                activity.mWinnerEvent = WinnerEvent.ZERO_CARDS_OF_USER;
                                activity.mWinnerEvent.setWinnerSeat(0);
                                activity.HandleWinner(activity.mWinnerEvent, false);
                            }
                        }
                    }
                } else {
                    activity.SetNotification(activity.getApplicationContext().getResources().getString(R.string.not_take_card_first));
                }
            } else {
                activity.SetNotification(activity.getApplicationContext().getResources().getString(R.string.not_not_your_turn));
            }
        }
    };
    private boolean CardsAreWhite = true;
    private int CountForLastTurn = 0;
    /**
     * left and right are the x positions of the first and last card, and top equals bottom because
     * every card shares one y. All four are 0 when GetMarginForCards returns an empty array.
     */
    private int[] GetCardLocation() {//calculate left, top, right and bottom coordinates of group of cards on screen
        int[] frameLocation = GetFrameLocation();
        int[] margins = GetMarginForCards(cards.size());
        int left = 0, top = 0, right = 0, bottom = 0;

        if (margins.length > 0) {
            // Same formula as the card x in ReArrangeCards. Scaling pivots on the view centre, so
            // a 0.7 card's visible left edge moves right by widthDiff/2; subtracting that lines
            // the visible edge up with the margin.
            left = frameLocation[0] + margins[0] - widthDiff / 2 + offset / 3;
            top = frameLocation[1] - heightDiff / 2 + offset / 3;
            right = frameLocation[0] + margins[margins.length - 1] - widthDiff / 2 + offset / 3;
            bottom = frameLocation[1] - heightDiff / 2 + offset / 3;
        }
        return new int[]{left, top, right, bottom};
    }
    /**
     * Returns the frame's window position shifted by activity.LocFrmTable. ReArrangeCards uses
     * this point as the origin for each card's X and Y.
     */
    private int[] GetFrameLocation() {//find location of the current frame on table
        int locations[] = new int[2];
        getLocationInWindow(locations);

        int loc[] = activity.LocFrmTable;
        locations[0] += loc[0];
        locations[1] += loc[1];
        return locations;
    }
    /**
     * Returns one pixel x offset per card. Fewer than two cards makes the index writes fail, and
     * the catch then returns an empty array, which callers treat as "no positions".
     */
    private int[] GetMarginForCards(int totalCards){
        try{
            int[] Margins = new int[totalCards];

            if (totalCards == 3) {

                for (int i = 0; i < 3; i++) {
                    Margins[i] = GameData.getScreenWidth(marginThree[i]);
                }
                return Margins;
            } else {
                // Two cards or more: the first two sit at 0 and 20 units and the last at 40 units.
                // The cards in between are spaced by an equal integer share of the 20 units
                // separating the second card from the last.
                Margins[0] = GameData.getScreenWidth(margin[0]);
                Margins[1] = GameData.getScreenWidth(margin[1]);

                int totalGap = 20;

                int individualGap = totalGap / (totalCards - 2);
                individualGap = GameData.getScreenWidth(individualGap);
                int individualMargin = Margins[1];

                for (int i = 2; i < totalCards; i++) {
                    individualMargin = individualMargin + individualGap;
                    Margins[i] = individualMargin;
                }
                // This pins the last card to the same 40 units for every count, so the frame width
                // does not grow with the number of cards.
                Margins[Margins.length - 1] = GameData.getScreenWidth(marginThree[2]);
                return Margins;
            }
        }catch (ArrayIndexOutOfBoundsException mArrayIndexOutOfBoundsException){
            mArrayIndexOutOfBoundsException.printStackTrace();
            return new int[0];
        }
    }
    /**
     * CanThrowMultipleCards_list is tried first and the TempRank-based list only if it returns
     * null. When both return null, no card is added and nothing is rearranged.
     */
    private void addCards(ArrayList<CardImage> mCards) {
        ArrayList[] tempCards = null;
        tempCards = CanThrowMultipleCards_list(mCards);
        if (tempCards == null) {
            tempCards = CanThrowMultipleCardsQKA_list(mCards);
        }
        if (tempCards != null) {
            ArrayList<CardImage> cardsF = tempCards[0];
            ArrayList<CardImage> cardsS = tempCards[1];
            // Inserting the before-cards at index 0 from last to first keeps their ascending order
            // in front of the current cards. For example, [3,4] put before [5,6,7] gives
            // [3,4,5,6,7].
            for (int i = cardsF.size()-1; i >=0 ; i--) {
                cards.add(0, cardsF.get(i));
            }
            cards.addAll(cardsS);
            ReArrangeCards();
        }
    }
    /**
     * Sets no click listener, activity or manager and does not run init, so this frame has no card
     * sizes or layout parameters.
     */
    public CenterFrameOfCards(Context context) {
        super(context);
    }
    /**
     * Sets the click listener, activity and manager only. It does not call init, set layout
     * parameters or add the frame to any container.
     */
    public CenterFrameOfCards(FrameManager manager, PlayingOfflineActivity activity) {
        super(activity);
        setOnClickListener(frameClick);
        this.activity = activity;
        this.mFrameManager = manager;
    }
    public CenterFrameOfCards(FrameManager manager, final PlayingOfflineActivity activity, ArrayList<CardImage> cards, int seatIndex, int cardType) {
        super(activity);

        setOnClickListener(frameClick);
        this.seatIndex = seatIndex;
        this.cards = cards;
        this.activity = activity;
        this.cardType = cardType;
        this.mFrameManager = manager;

        // Must run before the margins are used below, because the frame size depends on cardWidth,
        // cardHeight and offset.
        init();

        int[] margin = GetMarginForCards(this.cards.size());
        // Width spans from the first card's offset to the last card's right edge plus padding. For
        // 3 cards that is px(40) + cardWidth + offset; height is cardHeight + offset.
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams((int) (margin[margin.length - 1] + cardWidth + offset), (int) cardHeight + offset);

        setLayoutParams(frameParams);

        // Seat 0 uses the bottom container, 1 the right and 2 the left. Any other seat adds the
        // view nowhere but still registers it with the manager.
        if (seatIndex == 0) {//adding current frame to its specific container
            ((LinearLayout) activity.findViewById(R.id.llBottomCards)).addView(this, frameParams);
        } else if (seatIndex == 2) {
            ((LinearLayout) activity.findViewById(R.id.llLeftCards)).addView(this, frameParams);
        } else if (seatIndex == 1) {
            ((LinearLayout) activity.findViewById(R.id.llRightCards)).addView(this, frameParams);
        }
        manager.AddFrameToList(seatIndex, this);

        // The Handler is bound to the looper of the thread running this constructor, so
        // ReArrangeFrame runs 100 ms later on that thread, after the addView calls above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFrameManager.ReArrangeFrame();
            }
        }, 100);
    }
    /**
     * position 0 puts the card at the front and any other value appends it. The list is not
     * re-sorted here, and CountForLastTurn restarts at 3 for ChangeCounter to count down.
     */
    public void AddCard(CardImage card, int position, int HitterSeat) {
        LastHitterSeat = HitterSeat;
        if (position == 0) {
            cards.add(0, card);
        } else {
            cards.add(card);
        }
        CountForLastTurn = 3;
        // With no gameHandler, the card is added to the list but no rearrangement is scheduled
        // from this method.
        if (activity.gameHandler != null) {
            activity.gameHandler.postDelayedClass(new Runnable() {
                @Override
                public void run() {
                    mFrameManager.ReArrangeFrame();
                }
            }, 100);
        }
    }
    /**
     * Same test as CanThrowMultipleCards_bool, but every comparison uses getTempRank instead of
     * getRank. It returns true when every added card can join this group.
     */
    public synchronized boolean CanThrowMultipleCardsQKA_bool(ArrayList<CardImage> addedCards) {
        // Rejects when the frame plus the added cards would hold more than 13 cards.
        if (cards.size() + addedCards.size() > 13) {
            return false;
        }
        // The Temp bounds move outwards as the added cards are accepted, while StartRank and
        // EndRank keep the group's original first and last values.
        int TempStartRank = getCards().get(0).getTempRank();
        int TempEndRank = getCards().get(getCards().size() - 1).getTempRank();
        int StartRank = getCards().get(0).getTempRank();
        int EndRank = getCards().get(getCards().size() - 1).getTempRank();
        ArrayList<CardImage> TempCards = new ArrayList<>(addedCards);
        ArrayList<CardImage> BeforeCards = new ArrayList<>();
        ArrayList<CardImage> AfterCards = new ArrayList<>();
        //sorting the selected cards in ascending
        Collections.sort(TempCards, new Comparator() {
            public int compareByTempRank(CardImage f1, CardImage f2) {
                if (f1.getTempRank() > f2.getTempRank())
                    return 1;
                else if (f1.getTempRank() < f2.getTempRank())
                    return -1;
                else
                    return 0;
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return compareByTempRank((CardImage) obj1, (CardImage) obj2);
            }
        });

        // Fast path for one card. A set accepts it when it matches the first card's rank. A run
        // accepts it when it has the same suit and sits one below the start or one above the end;
        // the end case excludes a 2 and a group ending in 1. A single card that fails here still
        // goes through the general test below.
        if (TempCards.size() == 1) {
            if (cardType == 1) {
                if (TempCards.get(0).getTempRank() == TempStartRank) {
                    return true;
                }
            } else if (cardType == 2) {

                // frontG and backG hold the same value here, so the third and fourth conditions
                // repeat the first and second.
                int frontG = TempCards.get(0).getTempRank();
                int backG = TempCards.get(0).getTempRank();
                //This will check for suit
                if (!TempCards.get(0).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    return false;
                }
                if (frontG == StartRank - 1) {
                    return true;
                }//first condition true
                else if (frontG == EndRank + 1 && frontG != 2 && EndRank != 1) {
                    return true;
                }//second condition true
                else if (backG == StartRank - 1) {
                    return true;
                }//third condition true
                else if (backG == EndRank + 1 && frontG != 2 && EndRank != 1) {
                    return true;
                }//fourth condition true







            }
        }


        int rank = 0;
        boolean SameRank = true;
        boolean SameSuit = true;
        String suit = null;


        // Any added card whose value falls inside the group's current range is rejected. For a
        // set, start equals end equals the set's rank, so only the single-card path above can
        // accept a set.
        for (int i = 0; i < TempCards.size(); i++) {
            int tempRank = TempCards.get(i).getTempRank();
            if (tempRank >= TempStartRank && tempRank <= TempEndRank) {

                return false;
            }

            if (rank == 0) {

                rank = TempCards.get(i).getTempRank();
                //This will check Same Rank
            } else if (TempCards.get(i).getTempRank() != rank) {

                SameRank = false;
            }
            if (suit == null) {
                suit = TempCards.get(i).getSuit();

                //This will check for suit
            } else if (!TempCards.get(i).getSuit().contentEquals(suit)) {

                SameSuit = false;
            }


        }

        // A run needs all added cards in the frame's suit. A set needs them all of one rank equal
        // to the frame's rank.
        if (cardType == 2) {


            if (suit != null && (!SameSuit || !suit.contentEquals(getCards().get(0).getSuit()))) {
                return false;
            }
        } else if (cardType == 1) {

            if (!SameRank || rank != getCards().get(0).getTempRank()) {
                return false;
            }
        }


        // TempCards is sorted, so BeforeCards ends up ascending below the group and AfterCards
        // ascending above it.
        for (int i = 0; i < TempCards.size(); i++) {
            if (TempCards.get(i).getTempRank() < TempStartRank) {

                BeforeCards.add(TempCards.get(i));
            } else {

                AfterCards.add(TempCards.get(i));
            }
        }

        // Before-cards are checked from the highest down, each one exactly one below the current
        // start. Example: group 5-7 with [3,4] gives 4 (start 4), then 3 (start 3); [3] alone
        // fails because 3 ≠ 4.
        for (int i = BeforeCards.size() - 1; i >= 0; i--) {

            if (BeforeCards.get(i).getTempRank() != TempStartRank - 1) {
                return false;
            } else {
                TempStartRank -= 1;
            }
        }

        // After-cards must climb one by one from the current end. Example: group 5-7 with [8,9]
        // passes, while [9] alone fails because 9 ≠ 8.
        for (int i = 0; i < AfterCards.size(); i++) {
            if (AfterCards.get(i).getTempRank() != TempEndRank + 1) {
                return false;
            } else {
                TempEndRank += 1;
            }
        }

        return true;
    }
    /**
     * List form of CanThrowMultipleCardsQKA_bool. It returns null where that returns false,
     * otherwise {cards to put before, cards to put after}, which addCards consumes.
     */
    public synchronized ArrayList[] CanThrowMultipleCardsQKA_list(ArrayList<CardImage> addedCards) {
        if (cards.size() + addedCards.size() > 13) {
            return null;
        }
        int TempStartRank = getCards().get(0).getTempRank();
        int TempEndRank = getCards().get(getCards().size() - 1).getTempRank();
        int StartRank = getCards().get(0).getTempRank();
        int EndRank = getCards().get(getCards().size() - 1).getTempRank();
        ArrayList<CardImage> TempCards = new ArrayList<>(addedCards);
        ArrayList<CardImage> BeforeCards = new ArrayList<>();
        ArrayList<CardImage> AfterCards = new ArrayList<>();
        //sorting the selected cards in ascending
        Collections.sort(TempCards, new Comparator() {
            public int compareByTempRank(CardImage f1, CardImage f2) {
                if (f1.getTempRank() > f2.getTempRank())
                    return 1;
                else if (f1.getTempRank() < f2.getTempRank())
                    return -1;
                else
                    return 0;
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return compareByTempRank((CardImage) obj1, (CardImage) obj2);
            }
        });

        if (TempCards.size() == 1) {
            if (cardType == 1) {
                if (TempCards.get(0).getTempRank() == TempStartRank) {
                    return new ArrayList[]{new ArrayList<CardImage>(), TempCards};
                }
            } else if (cardType == 2) {
                // Special case: a one-card addition of value 1 onto a group ending in 13 of the
                // same suit is returned as a before-card. ReArrangeCards then orders it by
                // TempRank.
                if (getCards().get(getCards().size()-1).getTempRank() == 13 &&
                        addedCards.get(0).getTempRank() == 1 &&
                        getCards().get(getCards().size() - 1).getSuit().equals(addedCards.get(0).getSuit())) {
                    return new ArrayList[]{addedCards,new ArrayList<CardImage>()};
                }
                int frontG = TempCards.get(0).getTempRank();
                //This will check for suit
                if (!TempCards.get(0).getSuit().contentEquals(getCards().get(0).getSuit())) {
                    return null;
                }
                // Unlike the boolean variant, the end case here has no exclusion for a 2 or a
                // group ending in 1.
                if (frontG == StartRank - 1) {
                    return new ArrayList[]{TempCards,new ArrayList<CardImage>()};
                }//first condition true
                else if (frontG == EndRank + 1) {
                    return new ArrayList[]{new ArrayList<CardImage>(), TempCards};
                }//second condition true
            }
        }


        int rank = 0;
        boolean SameRank = true;
        boolean SameSuit = true;
        String suit = null;


        for (int i = 0; i < TempCards.size(); i++) {
            int tempRank = TempCards.get(i).getTempRank();
            if (tempRank >= TempStartRank && tempRank <= TempEndRank) {

                return null;
            }

            if (rank == 0) {

                rank = TempCards.get(i).getTempRank();
                //This will check Same Rank
            } else if (TempCards.get(i).getTempRank() != rank) {

                SameRank = false;
            }
            if (suit == null) {
                suit = TempCards.get(i).getSuit();

                //This will check for suit
            } else if (!TempCards.get(i).getSuit().contentEquals(suit)) {

                SameSuit = false;
            }


        }

        if (cardType == 2) {


            if (suit != null && (!SameSuit || !suit.contentEquals(getCards().get(0).getSuit()))) {
                return null;
            }
        } else if (cardType == 1) {

            if (!SameRank || rank != getCards().get(0).getTempRank()) {
                return null;
            }
        }


        for (int i = 0; i < TempCards.size(); i++) {
            if (TempCards.get(i).getTempRank() < TempStartRank) {

                BeforeCards.add(TempCards.get(i));
            } else {

                AfterCards.add(TempCards.get(i));
            }
        }

        for (int i = BeforeCards.size() - 1; i >= 0; i--) {

            if (BeforeCards.get(i).getTempRank() != TempStartRank - 1) {
                return null;
            } else {
                TempStartRank -= 1;
            }
        }

        for (int i = 0; i < AfterCards.size(); i++) {
            if (AfterCards.get(i).getTempRank() != TempEndRank + 1) {
                return null;
            } else {
                TempEndRank += 1;
            }
        }

        return new ArrayList[]{BeforeCards, AfterCards};
    }
    /**
     * Rank-based validity test used by the frame tap. Its layout matches
     * CanThrowMultipleCardsQKA_bool, but the bounds and checks use getRank.
     */
    public synchronized boolean CanThrowMultipleCards_bool(ArrayList<CardImage> addedCards) {
        if (cards.size() + addedCards.size() > 13) {

            return false;
        }
        int TempStartRank = getCards().get(0).getRank();
        int TempEndRank = getCards().get(getCards().size() - 1).getRank();
        int StartRank = getCards().get(0).getRank();
        int EndRank = getCards().get(getCards().size() - 1).getRank();
        ArrayList<CardImage> TempCards = new ArrayList<>(addedCards);
        ArrayList<CardImage> BeforeCards = new ArrayList<>();
        ArrayList<CardImage> AfterCards = new ArrayList<>();
        //sorting the selected cards in ascending
        Collections.sort(TempCards, new Comparator() {
            public int compareByRank(CardImage f1, CardImage f2) {
                if (f1.getRank() > f2.getRank())
                    return 1;
                else if (f1.getRank() < f2.getRank())
                    return -1;
                else
                    return 0;
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return compareByRank((CardImage) obj1, (CardImage) obj2);
            }
        });

        if (TempCards.size() == 1) {
            if (cardType == 1) {
                if (TempCards.get(0).getRank() == TempStartRank) {

                    return true;
                }
            } else if (cardType == 2) {

                int frontG = TempCards.get(0).getRank();
                // backG reads getTempRank while StartRank and EndRank are getRank values. The
                // third and fourth conditions therefore accept a card whose TempRank is next to
                // the rank bounds.
                int backG = TempCards.get(0).getTempRank();
                //This will check for suit
                if (!TempCards.get(0).getSuit().contentEquals(getCards().get(0).getSuit())) {

                    return false;
                }
                if (frontG == StartRank - 1) {

                    return true;
                }//first condition true
                else if (frontG == EndRank + 1 && frontG != 2 && EndRank != 1) {

                    return true;
                }//second condition true
                else if (backG == StartRank - 1) {

                    return true;
                }//third condition true
                else if (backG == EndRank + 1 && frontG != 2 && EndRank != 1) {

                    return true;
                }//fourth condition true


            }
        }


        int rank = 0;
        boolean SameRank = true;
        boolean SameSuit = true;
        String suit = null;


        for (int i = 0; i < TempCards.size(); i++) {
            int tempRank = TempCards.get(i).getRank();
            if (tempRank >= TempStartRank && tempRank <= TempEndRank) {

                return false;
            }

            if (rank == 0) {

                rank = TempCards.get(i).getRank();
                //This will check Same Rank
            } else if (TempCards.get(i).getRank() != rank) {

                SameRank = false;
            }
            if (suit == null) {
                suit = TempCards.get(i).getSuit();

                //This will check for suit
            } else if (!TempCards.get(i).getSuit().contentEquals(suit)) {

                SameSuit = false;
            }


        }

        if (cardType == 2) {


            if (suit != null && (!SameSuit || !suit.contentEquals(getCards().get(0).getSuit()))) {
                return false;
            }
        } else if (cardType == 1) {

            if (!SameRank || rank != getCards().get(0).getRank()) {
                return false;
            }
        }


        for (int i = 0; i < TempCards.size(); i++) {
            if (TempCards.get(i).getRank() < TempStartRank) {

                BeforeCards.add(TempCards.get(i));
            } else {

                AfterCards.add(TempCards.get(i));
            }
        }

        for (int i = BeforeCards.size() - 1; i >= 0; i--) {

            if (BeforeCards.get(i).getRank() != TempStartRank - 1) {
                return false;
            } else {
                TempStartRank -= 1;
            }
        }

        for (int i = 0; i < AfterCards.size(); i++) {
            if (AfterCards.get(i).getRank() != TempEndRank + 1) {
                return false;
            } else {
                TempEndRank += 1;
            }
        }

        return true;
    }
    /**
     * Rank-based list form, tried first by addCards. It returns {before, after} lists when the
     * added cards fit, else null.
     */
    public synchronized ArrayList[] CanThrowMultipleCards_list(ArrayList<CardImage> addedCards) {
        if (cards.size() + addedCards.size() > 13) {
            return null;
        }
        int TempStartRank = getCards().get(0).getRank();
        int TempEndRank = getCards().get(getCards().size() - 1).getRank();
        int StartRank = getCards().get(0).getRank();
        int EndRank = getCards().get(getCards().size() - 1).getRank();
        ArrayList<CardImage> TempCards = new ArrayList<>(addedCards);
        ArrayList<CardImage> BeforeCards = new ArrayList<>();
        ArrayList<CardImage> AfterCards = new ArrayList<>();
        //sorting the selected cards in ascending
        Collections.sort(TempCards, new Comparator() {
            public int compareByRank(CardImage f1, CardImage f2) {
                if (f1.getRank() > f2.getRank())
                    return 1;
                else if (f1.getRank() < f2.getRank())
                    return -1;
                else
                    return 0;
            }

            @Override
            public int compare(Object obj1, Object obj2) {
                return compareByRank((CardImage) obj1, (CardImage) obj2);
            }
        });

        if (TempCards.size() == 1) {
            if (cardType == 1) {
                if (TempCards.get(0).getRank() == TempStartRank) {

                    return new ArrayList[]{new ArrayList<CardImage>(), TempCards};
                }
            } else if (cardType == 2) {

                // Same 13-then-1 single-card case as the TempRank variant, here judged on getRank.
                if (getCards().get(getCards().size()-1).getRank() == 13 &&
                        addedCards.get(0).getRank() == 1 &&
                        getCards().get(getCards().size() - 1).getSuit().equals(addedCards.get(0).getSuit())) {
                    return new ArrayList[]{addedCards,new ArrayList<CardImage>()};
                }
                int frontG = TempCards.get(0).getRank();

                //This will check for suit
                if (!TempCards.get(0).getSuit().contentEquals(getCards().get(0).getSuit())) {

                    return null;
                }
                if (frontG == StartRank - 1) {

                    return new ArrayList[]{TempCards, new ArrayList<CardImage>()};
                }//first condition true
                else if (frontG == EndRank + 1) {

                    return new ArrayList[]{new ArrayList<CardImage>(), TempCards};
                }//second condition true

            }
        }


        int rank = 0;
        boolean SameRank = true;
        boolean SameSuit = true;
        String suit = null;


        for (int i = 0; i < TempCards.size(); i++) {
            int tempRank = TempCards.get(i).getRank();
            if (tempRank >= TempStartRank && tempRank <= TempEndRank) {

                return null;
            }

            if (rank == 0) {

                rank = TempCards.get(i).getRank();
                //This will check Same Rank
            } else if (TempCards.get(i).getRank() != rank) {

                SameRank = false;
            }
            if (suit == null) {
                suit = TempCards.get(i).getSuit();

                //This will check for suit
            } else if (!TempCards.get(i).getSuit().contentEquals(suit)) {

                SameSuit = false;
            }


        }

        if (cardType == 2) {


            if (suit != null && (!SameSuit || !suit.contentEquals(getCards().get(0).getSuit()))) {
                return null;
            }
        } else if (cardType == 1) {

            if (!SameRank || rank != getCards().get(0).getRank()) {
                return null;
            }
        }


        for (int i = 0; i < TempCards.size(); i++) {
            if (TempCards.get(i).getRank() < TempStartRank) {

                BeforeCards.add(TempCards.get(i));
            } else {

                AfterCards.add(TempCards.get(i));
            }
        }

        for (int i = BeforeCards.size() - 1; i >= 0; i--) {

            if (BeforeCards.get(i).getRank() != TempStartRank - 1) {
                return null;
            } else {
                TempStartRank -= 1;
            }
        }

        for (int i = 0; i < AfterCards.size(); i++) {
            if (AfterCards.get(i).getRank() != TempEndRank + 1) {
                return null;
            } else {
                TempEndRank += 1;
            }
        }

        return new ArrayList[]{BeforeCards, AfterCards};
    }
    /**
     * Example: seat 1 adds a card, so LastHitterSeat is 1 and the count is 3. The first call keeps
     * the colour and resets LastHitterSeat to -1 (count 2). The second call finds 1 ≠ -1 and
     * removes the colour (count 1). The third call brings the count to 0.
     */
    public void ChangeCounter() {
        if (seatIndex != LastHitterSeat) {//if the last card was not added by this frame's owner
            RemoveColor();
        } else {
            if (LastHitterSeat == -1) {//if there was no movement in round
                RemoveColor();
            } else {
                LastHitterSeat = -1;
            }
        }
        // The counter stops at 0 and never goes negative.
        if (CountForLastTurn <= 0) {
            CountForLastTurn = 0;
        } else {
            CountForLastTurn--;
        }
    }
    /**
     * Resizes the frame, sorts cards and animates each one to its slot.
     */
    public void ReArrangeCards() {

        // The flag is set when any card has rank 13. Together with a rank-1 card at either end, it
        // switches the sort to TempRank.
        boolean isKadaKingAvailable = false;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getRank() == 13)
                isKadaKingAvailable = true;
        }

        // Runs before sorting, which is fine because the frame size depends only on the card
        // count.
        setFrameParams();//frame size and location will be adjusted according to number of cards
        try {
            // With a rank-1 card at either end and a rank-13 card present, the group is ordered by
            // TempRank; otherwise by getRank.
            if ((cards.get(0).getRank() == 1 || cards.get(cards.size() - 1).getRank() == 1) && isKadaKingAvailable) {
                Collections.sort(cards, new Comparator() {
                    public int compareByTempRank(CardImage f1, CardImage f2) {
                        if (f1.getTempRank() >= f2.getTempRank())
                            return 1;
                        else if (f1.getTempRank() == f2.getTempRank())
                            return 0;
                        else
                            return -1;
                    }

                    @Override
                    public int compare(Object obj1, Object obj2) {
                        return compareByTempRank((CardImage) obj1, (CardImage) obj2);
                    }
                });
            } else {
                Collections.sort(cards, new Comparator() {//sorting of cards in frame according to their rank
                    public int compareByRank(CardImage f1, CardImage f2) {
                        if (f1.getRank() >= f2.getRank())
                            return 1;
                        else if (f1.getRank() == f2.getRank())
                            return 0;
                        else
                            return -1;
                    }

                    @Override
                    public int compare(Object obj1, Object obj2) {
                        return compareByRank((CardImage) obj1, (CardImage) obj2);
                    }
                });
            }
            // With fewer than two cards GetMarginForCards returns an empty array, so margins[k]
            // throws and the catch below ends the method with no card moved.
            int size = cards.size();
            int margins[] = GetMarginForCards(size);//positioning of the cards according to number of cards
            int loc[] = GetFrameLocation();//gets the location of current frame
            if (size > 0) {
                for (int k = 0; k < size; k++) {
                    CardImage card = cards.get(k);
                    card.bringToFront();
                    card.setImage();
                    card.ClearColorFilter();
                    card.setClickable(false);
                    // Card x is the frame origin plus the card's margin, minus widthDiff/2 to undo
                    // the centre-pivot shrink at scale 0.7, plus offset/3. y uses the same
                    // correction vertically.
                    int x = loc[0] + margins[k] - widthDiff / 2 + offset / 3;
                    int y = loc[1] - heightDiff / 2 + offset / 3;

                    ObjectAnimator animation1 = ObjectAnimator.ofFloat(card, View.X, x);
                    ObjectAnimator animation2 = ObjectAnimator.ofFloat(card, View.Y, y);
                    ObjectAnimator animation3 = ObjectAnimator.ofFloat(card, View.SCALE_X, 0.7f);
                    ObjectAnimator animation4 = ObjectAnimator.ofFloat(card, View.SCALE_Y, 0.7f);
                    ObjectAnimator animation5 = ObjectAnimator.ofFloat(card, View.ROTATION, 0);

                    AnimatorSet aniSet = new AnimatorSet();
                    aniSet.playTogether(animation1, animation2, animation3, animation4, animation5);
                    // 400 ms scaled by the game speed preference; for example a factor of 0.5
                    // gives 200 ms.
                    aniSet.setDuration((long) (400 * GamePreferences.get_GameSpeed()));
                    aniSet.start();
                    aniSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (PlayingOfflineActivity.imageHint0 != null) {
                                PlayingOfflineActivity.imageHint0.setVisibility(GONE);
                                PlayingOfflineActivity.imageHint0.clearAnimation();
                                PlayingOfflineActivity.imageHint0.setImageResource(0);
                            }
                            if (PlayingOfflineActivity.imageHint1 != null) {
                                PlayingOfflineActivity.imageHint1.setVisibility(GONE);
                                PlayingOfflineActivity.imageHint1.clearAnimation();
                                PlayingOfflineActivity.imageHint1.setImageResource(0);
                            }
                            if (PlayingOfflineActivity.imageHint2 != null) {
                                PlayingOfflineActivity.imageHint2.setVisibility(GONE);
                                PlayingOfflineActivity.imageHint2.clearAnimation();
                                PlayingOfflineActivity.imageHint2.setImageResource(0);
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
        } catch (ArrayIndexOutOfBoundsException mArrayIndexOutOfBoundsException) {
            mArrayIndexOutOfBoundsException.printStackTrace();
        }
    }
    /**
     * Sets CardsAreWhite back to true; ChangeCounter calls it once the recorded seat no longer
     * matches this frame's seat.
     */
    public void RemoveColor() {

        CardsAreWhite = true;
    }
    public int getCardType() {
        return cardType;
    }
    public ArrayList<CardImage> getCards() {
        return cards;
    }
    public int getCountForLastTurn() {
        return CountForLastTurn;
    }
    public int getLastHitterSeat() {
        return LastHitterSeat;
    }
    public int getSeatIndex() {
        return seatIndex;
    }

    /**
     * Example: a 100-pixel-wide normal card gives cardWidth 70 and widthDiff 30. Callers rely on
     * these values for both the frame size and the card offsets.
     */
    public void init() {

        int[] cardNormalSize = PlayingOfflineActivity.getCardsNormalSize();
        cardWidth = cardNormalSize[0];
        cardHeight = cardNormalSize[1];
        float widthNew = cardWidth * 0.7f;
        float heightNew = cardHeight * 0.7f;
        widthDiff = (int) (cardWidth - widthNew);
        heightDiff = (int) (cardHeight - heightNew);
        cardWidth = widthNew;
        cardHeight = heightNew;

        offset = GameData.getScreenWidth(3);
    }
    /**
     * Tells where a single card may join. It returns 0 for the start, 1 for the end and -1 for not
     * allowed. A set accepts only the same rank, and at the end. Example for run 5-6-7 hearts: a 4
     * of hearts gives 0, an 8 of hearts gives 1 and a 4 of spades gives -1.
     */
    public int isAllowed(CardImage mCard) {

        CardImage mFirstCard = cards.get(0);
        CardImage mLastCard = cards.get(cards.size() - 1);
        if (cardType == 2) {
            if (mCard.getSuit().contentEquals(mFirstCard.getSuit())) {

                // A 2 is placed at the end when the first card is rank 1, and refused when the
                // last card is rank 1. These two checks come before the general adjacency checks.
                if (mFirstCard.getRank() == 1 && mCard.getRank()==2) {
                    return 1;
                } else if (mLastCard.getRank() == 1 && mCard.getRank()==2) {
                    return -1;
                } else if (mCard.getRank() == mFirstCard.getRank() - 1) {//if inserted card could be added to start
                    return 0;
                } else if (mCard.getRank() == mLastCard.getRank() + 1) {//if inserted card could be added to end
                    return 1;
                }
                else if (mCard.getTempRank() == mLastCard.getTempRank() + 1) {//if inserted card could be added to end
                    return 1;
                }
            }
        } else if (cardType == 1) {
            if (mCard.getRank() == mFirstCard.getRank()) {
                return 1;
            }
        }
        return -1;
    }
    /**
     * Run-only variant: an adjacency test also passes when mLastRemovedCard, instead of mCard, is
     * next to the group's start or end. For a set it always returns -1.
     */
    public int isAllowedSeq(CardImage mCard, CardImage mLastRemovedCard) {

        CardImage mFirstCard = cards.get(0);
        CardImage mLastCard = cards.get(cards.size() - 1);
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
    public boolean isCardsAreWhite() {
        return CardsAreWhite;
    }
    /**
     * Width is cardWidth plus the span from first to last card offset plus padding. For 3 cards
     * that is cardWidth + px(40) − px(0) + offset, matching the constructor's sizing.
     */
    private void setFrameParams() {
        int[] margins = GetCardLocation();
        // The cast assumes layout parameters were set as LinearLayout.LayoutParams, which the
        // five-argument constructor does.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) getLayoutParams());
        params.width = (int) (cardWidth + margins[2] - margins[0] + offset);
        params.height = (int) cardHeight + offset;
        setLayoutParams(params);

        try{
            // Asks for layout on three ancestors and then the frame itself. If the frame is not
            // nested three levels deep, a getParent() call returns null, and the catch skips all
            // the remaining requests, the frame's own included.
            getParent().getParent().getParent().requestLayout();
            getParent().getParent().requestLayout();
            getParent().requestLayout();
            requestLayout();
        }catch (Exception mException){
            mException.printStackTrace();
        }
    }
    public void setCardsAreWhite(boolean cardsAreWhite) {
        this.CardsAreWhite = cardsAreWhite;
    }
    public void setCountForLastTurn(int Count) {
        CountForLastTurn = Count;
    }
    public void setLastHitterSeat(int LastHitterSeat) {
        this.LastHitterSeat = LastHitterSeat;
    }
}
