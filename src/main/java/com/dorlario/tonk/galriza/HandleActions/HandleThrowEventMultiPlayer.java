/*
 * Works through a stack of melds for one seat, one meld per cycle, then returns control to the
 * sequencer. Each OnEventStart pops the front meld and removes its cards from entries of the
 * shared static player-data list chosen by seat. Seat 0 removes from three entries, seat 1 from
 * the right one, and seat 2 from the left and right ones. The meld is then either sent to the
 * activity's ThrowCardsRobotWithNewMeld, with this object as callback so OnEventEnd pops the next,
 * or its cards are added back for seats 1 and 2 and the loop continues at once. The constructor
 * does not start the chain; the caller must call OnEventStart.
 */
package com.dorlario.tonk.galriza.HandleActions;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

public class HandleThrowEventMultiPlayer implements IEventCallbacksMultiPlayer {


    private final PlayingWifiMultiPlayerActivity activity;
    private final StackMeldsMultiPlayer meldsStack;
    private final int seat;
    private final PerformActionInSequenceMultiPlayer ActionListener;
    /**
     * One-shot flag: when true, only the first popped meld goes to the throw animation whatever
     * its isMeld value, and the flag is then cleared.
     */
    private boolean MeldWithDiscarded = false;

    public HandleThrowEventMultiPlayer(PlayingWifiMultiPlayerActivity activity, StackMeldsMultiPlayer meldsStack, int seat, PerformActionInSequenceMultiPlayer actionListener, boolean MeldWithDiscarded) {
        this.meldsStack = meldsStack;
        this.activity = activity;
        this.seat = seat;
        this.ActionListener = actionListener;
        this.MeldWithDiscarded = MeldWithDiscarded;
    }

    @Override
    public void OnEventEnd() {
        OnEventStart();
    }

    @Override
    public void OnEventStart() {
        ItemMeldMultiPlayer itemMeld = meldsStack.Pop();
        if (itemMeld != null) {

            switch (seat) {
                case 0:

                    // Seat 0 removes the same cards from the local seat's entry and from both
                    // neighbours' entries.
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.MySeatIndexInServer).removeCards(itemMeld.getCards());
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).removeCards(itemMeld.getCards());
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).removeCards(itemMeld.getCards());
                    break;
                case 1:
                    // Right
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).removeCards(itemMeld.getCards());
                    break;
                case 2:
                    // LEFT
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).removeCards(itemMeld.getCards());
                    PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).removeCards(itemMeld.getCards());
                    break;
            }
        }

        if (itemMeld != null) {
            if (MeldWithDiscarded) {
                MeldWithDiscarded = false;
                // Clearing the flag first means later melds fall through to the isMeld test below.
                activity.ThrowCardsRobotWithNewMeld(this, itemMeld.getCards(), this.seat, itemMeld.getType());
            } else {
                if (!itemMeld.isMeld()) {
                    activity.ThrowCardsRobotWithNewMeld(this, itemMeld.getCards(), this.seat, itemMeld.getType());
                } else {
                    // For seat 1 or 2 this restores the cards removed above; seat 0 matches no
                    // case, so its removals stay.
                    switch (this.seat) {
                        case 1:
                            PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserRight).addCards(itemMeld.getCards());
                            break;
                        case 2:
                            PlayingWifiMultiPlayerActivity.allUserPlayingDataMultiPlayerList.get(PlayingWifiMultiPlayerActivity.ServerSeatIndexUserLeft).addCards(itemMeld.getCards());
                            break;
                    }
                    // Moves straight to the next meld without an animation, recursing once for
                    // each consecutive meld taking this path.
                    OnEventEnd();
                }
            }
        } else {
            // Stack is empty, so the sequencer sends its next buffered message.
            ActionListener.OnEventEnd();
        }
    }

}
