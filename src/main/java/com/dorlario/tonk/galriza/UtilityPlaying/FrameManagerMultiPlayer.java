/*
 * Tracks the meld frames laid on the table, kept in three lists by seat: 0 is the local player
 * (bottom), 1 the right seat, 2 the left seat. Frames enter through AddFrameToList, and most bulk
 * operations walk them in bottom, right, left order through GetAllFrames. Rule checks read hands
 * from the activity's static allUserPlayingDataMultiPlayerList, mapping seats through
 * MySeatIndexInServer, ServerSeatIndexUserRight and ServerSeatIndexUserLeft, and score them with
 * CardImageMultiPlayer.GetCardPointsNew. These checks decide whether a seat may fight, whether a
 * seat wins automatically, and how many bonus cards and melds a seat holds. RemoveViews tears down
 * the whole layout.
 */
package com.dorlario.tonk.galriza.UtilityPlaying;

import android.view.View;
import android.view.ViewGroup;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.galriza.GAME_TOTAL_PLAYERSMultiPlayer;
import com.dorlario.tonk.galriza.PlayingStaticDataFieldsMultiPlayer;
import com.dorlario.tonk.utility.GameData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FrameManagerMultiPlayer {
    /**
     * Each list's reference is final but its contents can change, and outside code may add to it
     * directly as well as through AddFrameToList.
     */
    public final ArrayList<CenterFrameOfCardsMultiPlayer> BottomCardFrames = new ArrayList<>();
    public final ArrayList<CenterFrameOfCardsMultiPlayer> RightCardFrames = new ArrayList<>();
    public final ArrayList<CenterFrameOfCardsMultiPlayer> LeftCardFrames = new ArrayList<>();
    private final PlayingWifiMultiPlayerActivity playing;

    public FrameManagerMultiPlayer(PlayingWifiMultiPlayerActivity playing) {
        this.playing = playing;
    }

    /**
     * A locationIndex other than 0, 1 or 2 is silently ignored, so the frame is not tracked at
     * all.
     */
    public void AddFrameToList(int locationIndex, CenterFrameOfCardsMultiPlayer centerFrameOfCards) {
        if (locationIndex == 0) {
            BottomCardFrames.add(centerFrameOfCards);
        } else if (locationIndex == 1) {
            RightCardFrames.add(centerFrameOfCards);
        } else if (locationIndex == 2) {
            LeftCardFrames.add(centerFrameOfCards);
        }

    }

    // it's return input card possible position in centerCardFrame
    public itemWithIndex CanCombineWithCenterFrames(CardImageMultiPlayer cardImage) {
        // Frames are tried in bottom, right, left order and the first one whose isAllowed gives 0
        // or 1 wins; any other value counts as not allowed, and null means no frame accepts the
        // card.
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = GetAllFrames();
        for (CenterFrameOfCardsMultiPlayer frame :
                frames) {
            int allowedPossition = frame.isAllowed(cardImage);
            if (allowedPossition == 0 || allowedPossition == 1) {
                return new itemWithIndex(frame, allowedPossition);
            }
        }
        return null;
    }

    /**
     * Gives true only for seat 1 or 2, and only when that seat's point total is strictly below the
     * others. For example, in three-player mode with right 12, left 20 and me 15, seat 1 may
     * fight; if left were also 12 the tie would make it false.
     */
    public boolean CanFight(int UserLocalPosition) {
        boolean isRulesOk;

        ArrayList<CardImageMultiPlayer> myCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.MySeatIndexInServer).getCards();
        int myPoints = CardImageMultiPlayer.GetCardPointsNew(myCards);

        ArrayList<CardImageMultiPlayer> rightSideCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).getCards();
        int rightSidePoints = CardImageMultiPlayer.GetCardPointsNew(rightSideCards);

        ArrayList<CardImageMultiPlayer> leftSideCards = null;
        int leftSidePoints = 0;
        // The left seat's hand is only read when three players are listed; otherwise
        // leftSidePoints stays 0 and leftSideCards stays null.
        if (PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.size() == 3) {
            leftSideCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).getCards();
            leftSidePoints = CardImageMultiPlayer.GetCardPointsNew(leftSideCards);
        }

        if (GameData.GameType == GameData.Threeplayers) {
            if (UserLocalPosition == 1) {
                if (leftSideCards.size() == 5 && myCards.size() == 5) {
                    if (rightSidePoints <= 15 && rightSidePoints < leftSidePoints && rightSidePoints < myPoints) {
                        isRulesOk = true;
                    } else {
                        isRulesOk = rightSidePoints < leftSidePoints && rightSidePoints < myPoints;
                    }
                } else {
                    isRulesOk = rightSidePoints < leftSidePoints && rightSidePoints < myPoints;
                }
            } else if (UserLocalPosition == 2) {
                if (rightSideCards.size() == 5 && myCards.size() == 5) {
                    if (leftSidePoints <= 15 && leftSidePoints < rightSidePoints && leftSidePoints < myPoints) {
                        isRulesOk = true;
                    } else {
                        isRulesOk = leftSidePoints < rightSidePoints && leftSidePoints < myPoints;
                    }
                } else {
                    isRulesOk = leftSidePoints < rightSidePoints && leftSidePoints < myPoints;
                }
            } else {
                isRulesOk = false;
            }
        } else {
            // In the two-player case, seat 1 may fight when my hand holds exactly 5 cards and the
            // right seat has at most 15 points. For example, right 15 and me 10 gives true through
            // the first branch; otherwise it needs right < me.
            if (UserLocalPosition == 1) {
                if (myCards.size() == 5 && rightSidePoints <= 15) {
                    isRulesOk = true;
                } else {
                    isRulesOk = rightSidePoints < myPoints;
                }
            } else {
                isRulesOk = false;
            }
        }

        return isRulesOk;
    }

    /**
     * A seat wins automatically when its own total is exactly 49 or 50 and no other seat has more
     * points. For example, right 50, me 30 and left 45 gives true for seat 1.
     */
    public boolean CanFightAutoWin(int UserLocalPosition, GAME_TOTAL_PLAYERSMultiPlayer totalPlayer) {
        // Keys follow the seat numbering: 0 is me, 1 is right and 2 is left, the last only when
        // three hands are listed.
        Map<Integer, Integer> map = new LinkedHashMap<>();

        ArrayList<CardImageMultiPlayer> RightSideCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).getCards();
        int RightSidePoints = CardImageMultiPlayer.GetCardPointsNew(RightSideCards);
        map.put(1, RightSidePoints);

        ArrayList<CardImageMultiPlayer> myCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.MySeatIndexInServer).getCards();
        int myPoints = CardImageMultiPlayer.GetCardPointsNew(myCards);
        map.put(0, myPoints);

        int LeftSidePoints = 0;
        if (PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.size() == 3) {
            ArrayList<CardImageMultiPlayer> LeftSideCards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).getCards();
            LeftSidePoints = CardImageMultiPlayer.GetCardPointsNew(LeftSideCards);
            map.put(2, LeftSidePoints);
        }

        List<Map.Entry<Integer, Integer>> list = new LinkedList<>(map.entrySet());
        // Sorts the entries by point value, lowest first; the loops below then find the seat's
        // entry by key.
        Collections.sort(list, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                Map.Entry a = (Map.Entry) o1;
                Map.Entry b = (Map.Entry) o2;
                Integer s1 = (Integer) a.getValue();
                Integer s2 = (Integer) b.getValue();
                return s1.compareTo(s2);
            }
        });

        // With three players but only two hands listed, LeftSidePoints stays 0, so it never blocks
        // the comparison.
        if (totalPlayer == GAME_TOTAL_PLAYERSMultiPlayer.THREE_PLAYER) {
            if (UserLocalPosition == 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey() == 0) {
                        if (list.get(i).getValue() == 50 && (myPoints >= LeftSidePoints && myPoints >= RightSidePoints)) {
                            return true;
                        }
                        if (list.get(i).getValue() == 49 && (myPoints >= LeftSidePoints && myPoints >= RightSidePoints)) {
                            return true;
                        }
                    }
                }
            } else if (UserLocalPosition == 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey() == 1) {
                        if (list.get(i).getValue() == 50 && (RightSidePoints >= LeftSidePoints && RightSidePoints >= myPoints)) {
                            return true;
                        }
                        if (list.get(i).getValue() == 49 && (RightSidePoints >= LeftSidePoints && RightSidePoints >= myPoints)) {
                            return true;
                        }
                    }
                }
            } else if (UserLocalPosition == 2) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey() == 2) {
                        if (list.get(i).getValue() == 50 && (LeftSidePoints >= myPoints && LeftSidePoints >= RightSidePoints)) {
                            return true;
                        }
                        if (list.get(i).getValue() == 49 && (LeftSidePoints >= myPoints && LeftSidePoints >= RightSidePoints)) {
                            return true;
                        }
                    }
                }
            }
        } else {
            if (UserLocalPosition == 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey() == 0) {
                        if (list.get(i).getValue() == 50 && myPoints >= RightSidePoints) {
                            return true;
                        }
                        if (list.get(i).getValue() == 49 && myPoints >= RightSidePoints) {
                            return true;
                        }
                    }
                }
            } else if (UserLocalPosition == 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getKey() == 1) {
                        if (list.get(i).getValue() == 50 && RightSidePoints >= myPoints) {
                            return true;
                        }
                        if (list.get(i).getValue() == 49 && RightSidePoints >= myPoints) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * Walks the three lists directly instead of calling GetAllFrames, so no combined list is built
     * here.
     */
    public void ClearHintAnimationsForAllFrame() {
        for (int i = 0; i < BottomCardFrames.size(); i++) {
            BottomCardFrames.get(i).ClearHintData();
        }
        for (int i = 0; i < RightCardFrames.size(); i++) {
            RightCardFrames.get(i).ClearHintData();
        }
        for (int i = 0; i < LeftCardFrames.size(); i++) {
            LeftCardFrames.get(i).ClearHintData();
        }
    }

    /**
     * Builds a new list on each call, so adding to or removing from it leaves the three stored
     * lists unchanged, though the frames themselves are shared.
     */
    public ArrayList<CenterFrameOfCardsMultiPlayer> GetAllFrames() {
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = new ArrayList<>();
        frames.addAll(BottomCardFrames);
        frames.addAll(RightCardFrames);
        frames.addAll(LeftCardFrames);
        return frames;
    }

    // counts the bonus-rank cards in the melds of the given seat
    public int GetBonusCardPointsInMeld(int UserLocalPosition) {
        // Returns 0 when no game rule is set. Otherwise frames are matched on their own
        // localSeatIndex rather than on which list holds them. For example, seat 1 melds 7-7-7 and
        // 5-6-7 with bonus rank 7 give 4.
        int BonusCount = 0;
        if (PlayingWifiMultiPlayerActivity.mGameRule == null) {
            return 0;
        }

        ArrayList<CenterFrameOfCardsMultiPlayer> frames = GetAllFrames();
        for (CenterFrameOfCardsMultiPlayer centerFrameOfCards :
                frames) {
            if (centerFrameOfCards.localSeatIndex == UserLocalPosition) {
                for (int i = 0; i < centerFrameOfCards.getCards().size(); i++) {
                    if (centerFrameOfCards.getCards().get(i).getRank() == PlayingWifiMultiPlayerActivity.mGameRule.getBonusCardRank()) {
                        BonusCount++;
                    }
                }
            }
        }
        return BonusCount;
    }

    /**
     * Any seat other than 0, 1 or 2 gives 0.
     */
    public int GetFramesCountBySeatIndex(int UserLocalPosition) {
        int frameCount = 0;
        switch (UserLocalPosition) {
            case 0: {
                frameCount = BottomCardFrames.size();
                break;
            }
            case 1: {
                frameCount = RightCardFrames.size();
                break;
            }
            case 2: {
                frameCount = LeftCardFrames.size();
                break;
            }
        }
        return frameCount;
    }

    /**
     * Requires mGameRule to be set, because it is read here without a null check. An unknown seat
     * index leaves frames empty.
     */
    public boolean HaveAtleastOneMeld(int localSeatIndex) {
        boolean Haveatlist1meld = false;
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = new ArrayList<>();
        switch (localSeatIndex) {
            case 0:
                frames = BottomCardFrames;
                break;
            case 1:
                frames = RightCardFrames;
                break;
            case 2:
                frames = LeftCardFrames;
                break;
        }
        // In secret-meld mode, a seat counts as having a meld as soon as its hand holds any secret
        // meld, even with no frames on the table.
        if (PlayingWifiMultiPlayerActivity.mGameRule.getChallengeMode() == GameRuleMultiPlayer.ChallengeModes.HaveSecretMelds) {
            // Checking In Secret Meld Cards
            ArrayList<CardImageMultiPlayer> cards = null;
            switch (localSeatIndex) {
                case 0:
                    cards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.MySeatIndexInServer).getCards();
                    break;
                case 1:
                    cards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).getCards();
                    break;
                case 2:
                    cards = PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).getCards();
                    break;
            }
            if (cards != null) {
                int secretCardsCount = CardImageMultiPlayer.GetSecretMeldsCount(cards);
                if (secretCardsCount > 0) {
                    return true;
                }
            }
        }

        // In AnyoneChallenge mode every seat qualifies regardless of frames; in other modes the
        // seat needs at least one frame in its list.
        if (frames.size() > 0 || (PlayingWifiMultiPlayerActivity.mGameRule.getChallengeMode() == GameRuleMultiPlayer.ChallengeModes.AnyoneChallenge)) {
            Haveatlist1meld = true;
        } else {
            Haveatlist1meld = false;
        }

        return Haveatlist1meld;
    }

    /**
     * Asks every frame, in bottom, right, left order, to lay out its cards again.
     */
    public void ReArrangeFrame() {
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = GetAllFrames();
        for (int i = 0; i < frames.size(); i++) {
            frames.get(i).ReArrangeCards();
        }
    }

    /**
     * Clears each frame's click listener, so taps on the frames do nothing afterwards.
     */
    public void RemoveListenerFromFrame() {
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = GetAllFrames();
        for (CenterFrameOfCardsMultiPlayer frame : frames) {
            frame.setOnClickListener(null);
        }
    }

    /**
     * Works on a snapshot from GetAllFrames, so the lists can be cleared safely after the loop has
     * detached every frame.
     */
    public void RemoveViews() {
        ArrayList<CenterFrameOfCardsMultiPlayer> frames = GetAllFrames();
        for (CenterFrameOfCardsMultiPlayer frame : frames) {
            PlayingStaticDataFieldsMultiPlayer.RemoveImagesFromPlaying(frame.getCards());
            // A failure to detach one frame is printed and the loop carries on with the remaining
            // frames.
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

        // Sets the class-wide totalFrames counter on CenterFrameOfCardsMultiPlayer back to 0 along
        // with emptying the lists.
        CenterFrameOfCardsMultiPlayer.totalFrames = 0;
    }

    /**
     * Makes every card in every tracked frame visible again, whatever state each card was in.
     */
    public void setVisibleAllCards() {
        for (CenterFrameOfCardsMultiPlayer centerFrameOfCards : GetAllFrames()) {
            for (CardImageMultiPlayer card : centerFrameOfCards.getCards()) {
                card.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * As a non-static inner class, each instance keeps a reference to its manager; it pairs a
     * frame with the 0 or 1 position returned by CanCombineWithCenterFrames.
     */
    public class itemWithIndex {
        final int allowedPosition;
        final CenterFrameOfCardsMultiPlayer frame;

        itemWithIndex(CenterFrameOfCardsMultiPlayer frame, int allowedPosition) {
            this.allowedPosition = allowedPosition;
            this.frame = frame;
        }

        public int getAllowedPosition() {
            return allowedPosition;
        }

        public CenterFrameOfCardsMultiPlayer getFrame() {
            return frame;
        }
    }
}
