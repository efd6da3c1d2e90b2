/*
 * Keeps the meld views laid out for each seat, seat 0 bottom, 1 right and 2 left, and answers
 * questions about them and about the hands. Hands are read from the activity at call time:
 * handCards for seat 0, eventList for seat 1 and seatTwoCards for seat 2. The combine searches
 * scan every meld in bottom, right, left order and return the first that accepts the cards.
 * CanFight and CanFightAutoWin decide from hand point totals, with different rules when
 * GameHelper.selectedIndex equals GameHelper.minLevel. RemoveViews detaches all melds and empties
 * the lists, so registration starts over afterwards.
 */
package rallelin.UtilityPlaying;

import android.view.View;
import android.view.ViewGroup;

import com.dorlario.tonk.PlayingOfflineActivity;
import app.game.GameHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeckController {
    /**
     * Each list keeps registration order, which sets the search order within its seat.
     */
    public final ArrayList<MeldView> BottomCardFrames = new ArrayList<>();
    public final ArrayList<MeldView> RightCardFrames = new ArrayList<>();
    public final ArrayList<MeldView> LeftCardFrames = new ArrayList<>();
    private final PlayingOfflineActivity playing;

    /**
     * Seat indexes other than 0, 1 and 2 are ignored, so such a frame is never searched, counted
     * or removed.
     */
    public void registerMeldView(int Seat, MeldView frame) {
        if (Seat == 0)
            BottomCardFrames.add(frame);
        else if (Seat == 1)
            RightCardFrames.add(frame);
        else if (Seat ==2)
            LeftCardFrames.add(frame);
    }

    public DeckController(PlayingOfflineActivity playing) {
        this.playing = playing;
    }

    /**
     * Returns the first meld whose isAllowedSeq answers 0 or 1 for the pair, wrapped with that
     * position; any other answer counts as no, and null means no meld in any seat fits.
     */
    public itemWithIndex CanCombineSeqWithCenterFrames(PlayingCard cardImage1, PlayingCard cardImage2) {
        ArrayList<MeldView> frames = GetAllFrames();
        for (MeldView frame : frames) {
            int allowedPosition = frame.isAllowedSeq(cardImage1, cardImage2);
            if (allowedPosition == 0 || allowedPosition == 1) {
                return new itemWithIndex(frame, allowedPosition);
            }
        }
        return null;
    }
    /**
     * Same search for a single card, using getAddPosition.
     */
    public itemWithIndex CanCombineWithCenterFrames(PlayingCard cardImage) {
        ArrayList<MeldView> frames = GetAllFrames();
        for (MeldView frame : frames) {
            int allowedPosition = frame.getAddPosition(cardImage);
            if (allowedPosition == 0 || allowedPosition == 1) {
                return new itemWithIndex(frame, allowedPosition);
            }
        }
        return null;
    }

    /**
     * For seat 1 or 2, returns true when that seat's point total is within a limit set by the size
     * of a reference hand: 1 card allows 1 point, 2 cards 3 or 2, 3 cards 6, 4 cards 10, 5 cards
     * 15; any other size gives false. Any other playerIndex leaves an empty hand list.
     */
    public boolean CanFight(int playerIndex) {
        ArrayList<PlayingCard> playerCards = new ArrayList<>();
        if (playerIndex == 1) {
            // right
            playerCards = playing.eventList;
        } else if (playerIndex == 2) {
            // left
            playerCards = playing.seatTwoCards;
        }

        ArrayList<PlayingCard> bottomCards = playing.handCards;
        ArrayList<PlayingCard> LeftCards = playing.seatTwoCards;
        ArrayList<PlayingCard> rightCards = playing.eventList;

        int AIPoints = PlayingCard.countHandPoints(playerCards);

        // At this level the reference hand is the other seat's when it holds fewer cards than seat
        // 0, else seat 0's. Example: seat 1 with 5 points while left holds 3 cards and bottom 4;
        // left is smaller, 3 cards allow 6, so the answer is true.
        if (GameHelper.selectedIndex == GameHelper.minLevel) {
            if (playerIndex == 1) {
                if (LeftCards.size() < bottomCards.size()) {
                    if (LeftCards.size() == 1 && AIPoints <= 1)
                        return true;
                    else if (LeftCards.size() == 2 && AIPoints <= 3)
                        return true;
                    else if (LeftCards.size() == 3 && AIPoints <= 6)
                        return true;
                    else if (LeftCards.size() == 4 && AIPoints <= 10)
                        return true;
                    else if (LeftCards.size() == 5 && AIPoints <= 15)
                        return true;
                } else {
                    // The two-card limit is 2 when seat 0's hand is the reference, but 3 when the
                    // other seat's hand is.
                    if (bottomCards.size() == 1 && AIPoints <= 1)
                        return true;
                    else if (bottomCards.size() == 2 && AIPoints <= 2)
                        return true;
                    else if (bottomCards.size() == 3 && AIPoints <= 6)
                        return true;
                    else if (bottomCards.size() == 4 && AIPoints <= 10)
                        return true;
                    else if (bottomCards.size() == 5 && AIPoints <= 15)
                        return true;
                }
            } else if (playerIndex == 2) {
                if (rightCards.size() < bottomCards.size()) {
                    if (rightCards.size() == 1 && AIPoints <= 1)
                        return true;
                    else if (rightCards.size() == 2 && AIPoints <= 3)
                        return true;
                    else if (rightCards.size() == 3 && AIPoints <= 6)
                        return true;
                    else if (rightCards.size() == 4 && AIPoints <= 10)
                        return true;
                    else if (rightCards.size() == 5 && AIPoints <= 15)
                        return true;
                } else {
                    if (bottomCards.size() == 1 && AIPoints <= 1)
                        return true;
                    else if (bottomCards.size() == 2 && AIPoints <= 2)
                        return true;
                    else if (bottomCards.size() == 3 && AIPoints <= 6)
                        return true;
                    else if (bottomCards.size() == 4 && AIPoints <= 10)
                        return true;
                    else if (bottomCards.size() == 5 && AIPoints <= 15)
                        return true;
                }
            }
        } else {
            // At other levels only the size of seat 0's hand sets the limit.
            if (bottomCards.size() == 1 && AIPoints <= 1)
                return true;
            else if (bottomCards.size() == 2 && AIPoints <= 2)
                return true;
            else if (bottomCards.size() == 3 && AIPoints <= 6)
                return true;
            else if (bottomCards.size() == 4 && AIPoints <= 10)
                return true;
            else if (bottomCards.size() == 5 && AIPoints <= 15)
                return true;
        }
        return false;
    }
    /**
     * True when the given seat's total is exactly 49 or 50 and no compared seat has more; a tie
     * counts as not more. Example at the minimum level: seat 1 with 50, left 30 and bottom 50
     * gives true.
     */
    public boolean CanFightAutoWin(int playerIndex) {
        Map<Integer, Integer> scores = new LinkedHashMap<>();

        ArrayList<PlayingCard> rightCards = playing.eventList;
        ArrayList<PlayingCard> leftCards = playing.seatTwoCards;

        int bottomPoints = PlayingCard.countHandPoints(playing.handCards);
        int rightPoints = PlayingCard.countHandPoints(rightCards);
        int leftPoints = PlayingCard.countHandPoints(leftCards);

        scores.put(1, rightPoints);
        scores.put(2, leftPoints);
        scores.put(0, bottomPoints);

        // Entries are sorted ascending by points; the loops below test each entry's seat key, so
        // they find the seat wherever it sorts.
        List<Map.Entry<Integer,Integer>> mapEntries = new LinkedList<>(scores.entrySet());
        Collections.sort(mapEntries, new Comparator<Map.Entry<Integer,Integer>>() {
            @Override
            public int compare(Map.Entry<Integer,Integer> lhs,
                               Map.Entry<Integer,Integer> rhs) {
                return lhs.getValue().compareTo(rhs.getValue());
            }
        });

        // At this level a seat's total is compared with both other seats.
        if (GameHelper.selectedIndex == GameHelper.minLevel) {
            if (playerIndex == 0) {
                for (int i = 0; i < mapEntries.size(); i++) {
                    if (mapEntries.get(i).getKey() == 0 && mapEntries.get(i).getValue() == 50 && bottomPoints >= leftPoints && bottomPoints >= rightPoints)
                        return true;
                    if (mapEntries.get(i).getKey() == 0 && mapEntries.get(i).getValue() == 49 && bottomPoints >= leftPoints && bottomPoints >= rightPoints)
                        return true;
                }
            } else if (playerIndex == 1) {
                for (int i = 0; i < mapEntries.size(); i++) {
                    if (mapEntries.get(i).getKey() == 1 && mapEntries.get(i).getValue() == 50 && rightPoints >= leftPoints && rightPoints >= bottomPoints)
                        return true;
                    if (mapEntries.get(i).getKey() == 1 && mapEntries.get(i).getValue() == 49 && rightPoints >= leftPoints && rightPoints >= bottomPoints)
                        return true;
                }
            } else if (playerIndex == 2) {
                for (int i = 0; i < mapEntries.size(); i++) {
                    if (mapEntries.get(i).getKey() == 2 && mapEntries.get(i).getValue() == 50 && leftPoints >= bottomPoints && leftPoints >= rightPoints)
                        return true;
                    if (mapEntries.get(i).getKey() == 2 && mapEntries.get(i).getValue() == 49 && leftPoints >= bottomPoints && leftPoints >= rightPoints)
                        return true;
                }
            }
        } else {
            // At other levels seats 0 and 1 are compared only with each other, and seat 2 always
            // gets false.
            if (playerIndex == 0) {
                for (int i = 0; i < mapEntries.size(); i++) {
                    if (mapEntries.get(i).getKey() == 0 && mapEntries.get(i).getValue() == 50 && bottomPoints >= rightPoints)
                        return true;
                    if (mapEntries.get(i).getKey() == 0 && mapEntries.get(i).getValue() == 49 && bottomPoints >= rightPoints)
                        return true;
                }
            } else if (playerIndex == 1) {
                for (int i = 0; i < mapEntries.size(); i++) {
                    if (mapEntries.get(i).getKey() == 1 && mapEntries.get(i).getValue() == 50 && rightPoints >= bottomPoints)
                        return true;
                    if (mapEntries.get(i).getKey() == 1 && mapEntries.get(i).getValue() == 49 && rightPoints >= bottomPoints)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a new list on each call, so changing the returned list leaves the seat lists as they
     * are.
     */
    public ArrayList<MeldView> GetAllFrames() {
        ArrayList<MeldView> Frames = new ArrayList<>();
        Frames.addAll(BottomCardFrames);
        Frames.addAll(RightCardFrames);
        Frames.addAll(LeftCardFrames);
        return Frames;
    }

    /**
     * Counts the cards whose rank equals the game rule's bonus rank in every meld whose own
     * seatIndex matches, regardless of which list it was registered in; the result is a card
     * count.
     */
    public int GetBonusCardPointsInMeld(int Seat) {
        ArrayList<MeldView> frames = GetAllFrames();
        int Count = 0;
        for (MeldView frame : frames) {
            if (frame.seatIndex == Seat) {
                for (int i = 0; i < frame.getCards().size(); i++) {
                    if (frame.getCards().get(i).getRank() == PlayingOfflineActivity.mGameRule.getBonusCardRank()) {
                        Count++;
                    }
                }
            }
        }
        return Count;
    }

    /**
     * Unknown seat indexes give 0.
     */
    public int GetFramesCountBySeatIndex(int SeatIndex) {
        switch (SeatIndex) {
            case 0: {
                return BottomCardFrames.size();
            }
            case 1: {
                return RightCardFrames.size();
            }
            case 2: {
                return LeftCardFrames.size();
            }
        }
        return 0;
    }

    public void refreshLayout() {
        ArrayList<MeldView> frames = GetAllFrames();
        for (int i = 0; i < frames.size(); i++) {
            frames.get(i).arrangeCards();
        }
    }
    public void RemoveListenerFromFrame() {
        ArrayList<MeldView> frames = GetAllFrames();
        for (MeldView frame : frames) {
            frame.setOnClickListener(null);
        }
    }
    /**
     * Each meld's cards are passed to RemoveImagesFromPlaying before the meld leaves its parent. A
     * failure while detaching one meld is printed and the loop goes on; the lists are cleared only
     * after all melds are handled.
     */
    public void RemoveViews() {
        ArrayList<MeldView> frames = GetAllFrames();
        for (MeldView frame : frames) {
            playing.RemoveImagesFromPlaying(frame.getCards());
            try {
                ViewGroup parent = (ViewGroup) frame.getParent();
                if (parent != null) {
                    parent.removeView(frame);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BottomCardFrames.clear();
        RightCardFrames.clear();
        LeftCardFrames.clear();
    }

    /**
     * Makes every card in every meld visible, for all seats.
     */
    public void setVisibleAllCards() {
        for (MeldView cardsInMeldOffline : GetAllFrames()) {
            for (PlayingCard cardImage : cardsInMeldOffline.getCards()) {
                cardImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Result of a combine search: the matching frame and the position (0 or 1) it allowed. Being
     * an inner class, it keeps a reference to its DeckController.
     */
    public class itemWithIndex {
        public int getAllowedPosition() {
            return allowedPosition;
        }

        public MeldView getFrame() {
            return frame;
        }

        final int allowedPosition;
        final MeldView frame;

        itemWithIndex(MeldView frame, int allowedPosition) {
            this.allowedPosition = allowedPosition;
            this.frame = frame;
        }
    }
}
