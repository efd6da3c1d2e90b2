/*
 * Runs after a deal animation ends. It resets and redraws the dealt card, refreshes the hands,
 * hides the dealing layout and animates the side cards, then looks at the card list for the
 * listener's seat. An empty list gets its grid refilled and a seat task scheduled. Otherwise the
 * round moves to a game phase when bonusCards is not empty, or ends by comparing hand points. All
 * state is shared through PlayingOfflineActivity fields, including static flags set on tied
 * totals, and each ending branch stores its result in roundResult before calling endRound.
 */
package com.dorlario.tonk;

import app.game.GameHelper;

import app.resources.ResourceIds;

import android.util.Log;
import android.view.View;

import rallelin.UtilityPlaying.PlayingCard;
import rallelin.UtilityPlaying.WinnerEvent;

import java.util.ArrayList;

import utility.GamePreferences;

class DealEndTask extends SeatSwitchTask implements Runnable {
    final DealAnimatorListener listener;

    DealEndTask(DealAnimatorListener listener) {
        // The superclass is given a SeatDispatchTask over the same activity; listener must be
        // non-null because its activity is read before the field is stored.
        super(new SeatDispatchTask(listener.activity));
        this.listener = listener;
    }

    @Override
    public void run() {
        // The card is reset before refreshHands redraws the hands, and the invalidate call
        // afterwards requests a redraw of the card itself.
        listener.card.resetCard();
        listener.activity.refreshHands();
        listener.activity.findViewById(ResourceIds.dealingLayout).setVisibility(View.INVISIBLE);

        listener.card.invalidate();
        listener.activity.animateSideCards(false, 2, 100, false);
        listener.activity.animateSideCards(false, 1, 100, false);

        ArrayList<PlayingCard> cardList = new ArrayList<>();
        // id stays -1 only for a seat outside 0..2, and that seat's empty list sends it down the
        // empty branch, so -1 never reaches setGamePhase.
        int id = -1;

        // Each seat picks its list and an id for setGamePhase: seat 0 uses handCards with id 2
        // when selectedIndex equals minLevel, else 1; seat 1 uses eventList with id 0; seat 2 uses
        // seatTwoCards with id 1.
        switch (listener.seat) {
            case 0 -> {
                // cardList refers to the activity's own list rather than a copy, so its size
                // reflects the current hand.
                cardList = listener.activity.handCards;
                if (GameHelper.selectedIndex == GameHelper.minLevel) {
                    id = 2;
                } else {
                    id = 1;
                }
            }
            case 1 -> {
                cardList = listener.activity.eventList;
                id = 0;
            }
            case 2 -> {
                cardList = listener.activity.seatTwoCards;
                id = 1;
            }
            default -> {
                Log.e("ERROR OCCURE", "");
            }
        }

        // When the seat's list is empty, its grid is filled with GamePreferences.setGw2(3) and
        // that seat's task runs 200 ms later. A seat outside 0..2 also gets here with the fresh
        // empty list. It matches no branch, so nothing is scheduled.
        if (cardList.size() == 0) {

            if (listener.seat == 0) {
                listener.activity.populateCardGrid(0, GamePreferences.setGw2(3));
                if (listener.activity.delayedRunner != null)
                    listener.activity.delayedRunner.postDelayed(new SeatZeroTask(this), 200);
            } else if (listener.seat == 1) {
                listener.activity.populateCardGrid(1, GamePreferences.setGw2(3));
                if (listener.activity.delayedRunner != null)
                    listener.activity.delayedRunner.postDelayed(new SeatOneTask(this), 200);
            } else if (listener.seat == 2) {
                listener.activity.populateCardGrid(2, GamePreferences.setGw2(3));
                if (listener.activity.delayedRunner != null)
                    listener.activity.delayedRunner.postDelayed(new SeatTwoTask(this), 200);
            }
        } else {
            if (listener.activity.bonusAnimator != null) {
                listener.activity.bonusAnimator.hide();
            }

            final int userId = id;

            // While bonusCards is non-empty the round is not scored here; setGamePhase gets the id
            // chosen above, for example 0 when the dealt seat is 1.
            if (listener.activity.bonusCards.size() != 0) {
                listener.activity.setGamePhase(userId);
            } else {

                // the seat with the lowest hand value wins the round
                int user = PlayingCard.countHandPoints(listener.activity.handCards);
                // Points are counted for all three hands, but batB is compared only when
                // selectedIndex equals minLevel.
                int batA = PlayingCard.countHandPoints(listener.activity.eventList);
                int batB = PlayingCard.countHandPoints(listener.activity.seatTwoCards);
                // At minLevel a unique lowest total wins outright, and each tie at the lowest
                // total sets a different static flag and names seat 2. Checked case by case, the
                // seven branches cover every ordering, so the round always ends. Example: user 5,
                // batA 5, batB 3 takes the batB < batA && batB < user branch and names seat 2.
                if (GameHelper.selectedIndex == GameHelper.minLevel) {
                    if (user < batB && user < batA) {

                        // Each ending branch clears the pile's cards when cardPile exists and
                        // stores WinnerEvent.ZERO_CARDS_OF_USER in roundResult. It then calls
                        // setWinnerSeat with dealerSeat and then with the chosen seat, and finally
                        // calls endRound with false.
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }
                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(0);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (batA < batB && batA < user) {
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }
                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(1);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (batB < batA && batB < user) {
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }
                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(2);
                        listener.activity.endRound(listener.activity.roundResult, false);

                    } else if (batB == batA && batA == user) {
                        // All three totals are equal, so isAllSeatsBonus is set and seat 2 is
                        // passed; the static flags set in these tie branches are not cleared here.
                        PlayingOfflineActivity.isAllSeatsBonus = true;
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }

                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(2);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (user == batA && batA < batB) {
                        // user and batA tie below batB: isReversed is set, still naming seat 2.
                        PlayingOfflineActivity.isReversed = true;
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }

                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(2);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (user == batB && batB < batA) {
                        // user and batB tie below batA: isLeftFirst is set with seat 2.
                        PlayingOfflineActivity.isLeftFirst = true;
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }

                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(2);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (batB == batA && batB < user) {
                        // batA and batB tie below user: isAutoPlay is set with seat 2.
                        PlayingOfflineActivity.isAutoPlay = true;
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }

                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(2);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    }
                } else {
                    // Here only user and batA are compared and batB is ignored; the three branches
                    // cover every outcome. Example: user 4 and batA 4 set isAllSeatsBonus and name
                    // seat 1, while user 3 and batA 6 name seat 0.
                    if (user < batA) {
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }
                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(0);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (batA < user) {
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }

                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(1);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    } else if (batA == user) {
                        PlayingOfflineActivity.isAllSeatsBonus = true;
                        if (listener.activity.cardPile != null) {
                            listener.activity.cardPile.getCards().clear();
                        }
                        listener.activity.roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        listener.activity.roundResult.setWinnerSeat(listener.activity.dealerSeat);
                        listener.activity.roundResult.setWinnerSeat(1);
                        listener.activity.endRound(listener.activity.roundResult, false);
                    }
                }

            }
        }
    }
}
