/*
 * Keeps the meld frames on the table in three lists, one per seat 0, 1 and 2, and runs operations
 * across all of them: finding a meld a card fits, hiding indicators, re-arranging cards, dropping
 * click listeners and removing frames from the screen. getAllGroups builds a fresh combined list
 * in the order first, second, third, and most loops walk that list. The two score checks read the
 * players list and the seat indices held as static state on PlayingWifiMultiPlayerActivity, and
 * compare the card point totals of those seats. clearAll empties the three lists and resets
 * MeldFrame.instanceCount, so frames added afterwards start counting from zero.
 */
package galriza.UtilityPlaying;

import android.view.ViewGroup;

import app.game.GameHelper;
import app.multiplayer.JsonArrayUtils;
import app.multiplayer.PlayerCount;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CardGroupManager {

    /**
     * Raw lists that hold MeldFrame objects; every reader casts elements to MeldFrame, so adding
     * any other type fails at that cast.
     */
    public final ArrayList firstGroup = new ArrayList();
    public final ArrayList secondGroup = new ArrayList();
    public final ArrayList thirdGroup = new ArrayList();

    private final PlayingWifiMultiPlayerActivity activity;

    public CardGroupManager(PlayingWifiMultiPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Seats outside 0 to 2 are ignored, so the frame is not tracked and later loops never reach
     * it.
     */
    public void addToGroup(int seat, MeldFrame meldFrame) {
        if (seat == 0) {
            firstGroup.add(meldFrame);
        } else if (seat == 1) {
            secondGroup.add(meldFrame);
        } else if (seat == 2) {
            thirdGroup.add(meldFrame);
        }
    }

    /**
     * Returns the first meld, in getAllGroups order, whose compareWithCard gives 0 or 1, together
     * with that value. Returns null when no meld fits, including when there are no melds, so
     * callers must check for null.
     */
    public CardCandidate findCandidate(Card card) {
        for (MeldFrame o : (ArrayList<MeldFrame>) getAllGroups()) {
            int value = o.compareWithCard(card);
            // 0 and 1 are the two positions at which the card fits the meld
            if (value == 0 ||
                    value == 1) {
                return new CardCandidate(o, value);
            }
        }
        return null;
    }

    /**
     * Reads three point totals: the current player's, the player at lastSelectedIndex, and, only
     * with three players, the player at lastActionSeat (otherwise secondLastScore stays 0 and that
     * list stays null). At the minimum level, target seat 1 passes when lastScore is strictly
     * below both other totals, and target seat 2 passes when secondLastScore is. At any other
     * level only target seat 1 can pass. Example: current 20 and last 12 gives true through
     * lastScore < currentScore. A five-card current hand also passes whenever lastScore is 15 or
     * less.
     */
    public boolean canPlayAsSeat(int targetSeat) {
        ArrayList<Card> currentUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItems();
        int currentScore = Card.getTotalPoints(currentUserCardList);

        ArrayList<Card> lastUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.lastSelectedIndex).getItems();
        int lastScore = Card.getTotalPoints(lastUserCardList);

        ArrayList<Card> secondLastUserCardList = null;
        int secondLastScore = 0;

        if (PlayingWifiMultiPlayerActivity.players.size() == 3) {
            secondLastUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.lastActionSeat).getItems();
            secondLastScore = Card.getTotalPoints(secondLastUserCardList);
        }
        if (GameHelper.selectedIndex == GameHelper.minLevel) {
            if (targetSeat == 1) {
                if (secondLastUserCardList != null && secondLastUserCardList.size() == 5 &&
                        currentUserCardList.size() == 5 && lastScore <= 15 &&
                        lastScore < secondLastScore && lastScore < currentScore) {
                    return true;
                }
                if (lastScore < secondLastScore && lastScore < currentScore) {
                    return true;
                }
            } else if (targetSeat == 2) {
                if (lastUserCardList.size() == 5 &&
                        currentUserCardList.size() == 5 && secondLastScore <= 15 &&
                        secondLastScore < lastScore && secondLastScore < currentScore) {
                    return true;
                }
                if (secondLastScore < lastScore && secondLastScore < currentScore) {
                    return true;
                }
            }
        } else if (targetSeat == 1) {
            if (currentUserCardList.size() == 5 && lastScore <= 15) {
                return true;
            }
            if (lastScore < currentScore) {
                return true;
            }
        }
        return false;
    }


    /**
     * Map keys are seat slots: 0 is the current player, 1 is lastSelectedIndex and 2 is
     * lastActionSeat, which is present only with three players. The loop searches the sorted list
     * for the entry whose key is currentSeat. It returns true only when that seat's total is
     * exactly 49 or 50 and no other compared total is higher. Example, three players, seat 0:
     * current 50, last 30, second-last 40 gives true, while current 48 gives false. Outside
     * THREE_PLAYER only seats 0 and 1 are compared, and seat 2 always gives false.
     */
    public boolean isLowestWithTarget(int currentSeat, PlayerCount gameSeat) {

        Map<Integer, Integer> map = new LinkedHashMap<>();

        ArrayList<Card> lastUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.lastSelectedIndex).getItems();
        int lastScore = Card.getTotalPoints(lastUserCardList);
        map.put(1, lastScore);

        ArrayList<Card> currentUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.currentPlayerIndex).getItems();
        int currentScore = Card.getTotalPoints(currentUserCardList);
        map.put(0, currentScore);

        int secondLastScore = 0;

        if (PlayingWifiMultiPlayerActivity.players.size() == 3) {
            ArrayList<Card> secondLastUserCardList = PlayingWifiMultiPlayerActivity.players.get(PlayingWifiMultiPlayerActivity.lastActionSeat).getItems();
            secondLastScore = Card.getTotalPoints(secondLastUserCardList);
            map.put(2, secondLastScore);
        }

        List<Map.Entry<Integer, Integer>> arrayList = new LinkedList<>(map.entrySet());
        // Sorts in ascending order of points. Collections.sort is stable, so entries with equal
        // totals keep their insertion order of 1, 0, 2.
        Collections.sort(arrayList, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1,
                               Map.Entry<Integer, Integer> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });

        if (gameSeat == PlayerCount.THREE_PLAYER) {
            if (currentSeat == 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getKey() == 0 && arrayList.get(i).getValue() == 50 && currentScore >= secondLastScore && currentScore >= lastScore) {
                        return true;
                    }
                    if (arrayList.get(i).getKey() == 0 && arrayList.get(i).getValue() == 49 && currentScore >= secondLastScore && currentScore >= lastScore) {
                        return true;
                    }
                }
            } else if (currentSeat == 1) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getKey() == 1 && arrayList.get(i).getValue() == 50 && lastScore >= secondLastScore && lastScore >= currentScore) {
                        return true;
                    }
                    if (arrayList.get(i).getKey() == 1 && arrayList.get(i).getValue() == 49 && lastScore >= secondLastScore && lastScore >= currentScore) {
                        return true;
                    }
                }
            } else if (currentSeat == 2) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getKey() == 2 && arrayList.get(i).getValue() == 50 && secondLastScore >= currentScore && secondLastScore >= lastScore) {
                        return true;
                    }
                    if (arrayList.get(i).getKey() == 2 && arrayList.get(i).getValue() == 49 && secondLastScore >= currentScore && secondLastScore >= lastScore) {
                        return true;
                    }
                }
            }
        } else {
            if (currentSeat == 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getKey() == 0 && arrayList.get(i).getValue() == 50 && currentScore >= lastScore) {
                        return true;
                    }
                    if (arrayList.get(i).getKey() == 0 && arrayList.get(i).getValue() == 49 && currentScore >= lastScore) {
                        return true;
                    }
                }
            } else if (currentSeat == 1) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getKey() == 1 && arrayList.get(i).getValue() == 50 && lastScore >= currentScore) {
                        return true;
                    }
                    if (arrayList.get(i).getKey() == 1 && arrayList.get(i).getValue() == 49 && lastScore >= currentScore) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hides the indicator on every frame in all three groups, walking each list directly instead
     * of going through the combined copy.
     */
    public void updateAll() {
        for (int i = 0; i < firstGroup.size(); i++) {
            ((MeldFrame) firstGroup.get(i)).hideIndicator();
        }
        for (int i = 0; i < secondGroup.size(); i++) {
            ((MeldFrame) secondGroup.get(i)).hideIndicator();
        }
        for (int i = 0; i < thirdGroup.size(); i++) {
            ((MeldFrame) thirdGroup.get(i)).hideIndicator();
        }
    }

    /**
     * Builds a new list on each call, so adding to or removing from the result does not change the
     * groups.
     */
    public ArrayList getAllGroups() {
        ArrayList combinedList = new ArrayList();
        combinedList.addAll(firstGroup);
        combinedList.addAll(secondGroup);
        combinedList.addAll(thirdGroup);

        return combinedList;
    }

    /**
     * Returns 0 when there is no game client. Otherwise it counts cards equal to the client's rank
     * in frames whose localSeatIndex matches seat. The match uses the frame's own field, not the
     * list that holds the frame.
     */
    public int countRank(int seat) {
        if (PlayingWifiMultiPlayerActivity.gameClient == null) {
            return 0;
        }

        int count = 0;
        for (MeldFrame frame : (ArrayList<MeldFrame>) getAllGroups()) {
            if (frame.localSeatIndex == seat) {
                for (int j = 0; j < frame.getCards().size(); j++) {
                    if (((Card) frame.getCards().get(j)).getRank() == PlayingWifiMultiPlayerActivity.gameClient.getRank()) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Any seat other than 0, 1 or 2 reports 0.
     */
    public int groupSize(int seat) {
        switch (seat) {
            case 0:
                return firstGroup.size();
            case 1:
                return secondGroup.size();
            case 2:
                return thirdGroup.size();
        }
        return 0;
    }


    /**
     * Asks every frame in every group to lay out its cards again.
     */
    public void refreshAll() {
        ArrayList list = getAllGroups();
        for (int i = 0; i < list.size(); i++) {
            ((MeldFrame) list.get(i)).arrangeCards();
        }
    }

    /**
     * Sets a null click listener on each frame so taps on the melds do nothing.
     */
    public void clearListeners() {
        for (MeldFrame meldFrame : (ArrayList<MeldFrame>) getAllGroups()) {
            meldFrame.setOnClickListener(null);
        }
    }

    /**
     * Removes each frame's card views first, then detaches the frame from its parent if it has
     * one. An exception while detaching is printed and the loop moves on, so one bad frame does
     * not stop the others from being cleared.
     */
    public void clearAll() {
        for (MeldFrame card : (ArrayList<MeldFrame>) getAllGroups()) {
            JsonArrayUtils.removeViews((ArrayList) card.getCards());
            try {
                ViewGroup viewGroup = (ViewGroup) card.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(card);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Lists are cleared only after the loop, because the loop walks a copy built from them.
        firstGroup.clear();
        secondGroup.clear();
        thirdGroup.clear();
        MeldFrame.instanceCount = 0;
    }

    /**
     * Pairs a meld frame with the value compareWithCard gave for it; when built by findCandidate
     * that value is 0 or 1. As an inner class it needs an enclosing CardGroupManager instance.
     */
    public class CardCandidate {
        final int value;
        final MeldFrame card;

        CardCandidate(MeldFrame meldFrame, int position) {
            this.value = position;
            this.card = meldFrame;
        }

        public int getValue() {
            return this.value;
        }

        public MeldFrame getCard() {
            return this.card;
        }
    }
}
