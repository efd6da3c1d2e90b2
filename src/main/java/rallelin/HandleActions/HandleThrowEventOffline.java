/*
 * Takes the melds queued for one seat, one at a time, and has the activity throw each one.
 * StartedEvent pops a meld and removes its cards from the activity lists that seat owns. It then
 * either asks ThrowCardsRobotWithNewMeld to animate the meld, passing itself as callback, or puts
 * the cards back and moves straight on to the next meld. OnEventEnd re-enters StartedEvent. When
 * the meld stack runs out, the shared sequencer's OnEventEnd is called so the next queued message
 * can be sent.
 */
package rallelin.HandleActions;

import com.dorlario.tonk.PlayingOfflineActivity;

public class HandleThrowEventOffline implements InterfacePerformEventOffline {
    private final PlayingOfflineActivity activity;
    private final int seat;
    private final PerformActionInSequenceOffline ActionListener;
    private final StackMeldsOffline meldsStack;
    /**
     * Set in the constructor and cleared after the first meld is popped, so at most one meld per
     * handler is thrown through this flag.
     */
    private boolean MeldWithDiscarded;

    public HandleThrowEventOffline(PlayingOfflineActivity activity, StackMeldsOffline meldsStack, int seat, PerformActionInSequenceOffline actionListener,
                                   boolean MeldWithDiscarded) {
        this.meldsStack = meldsStack;
        this.activity = activity;
        this.seat = seat;
        this.ActionListener = actionListener;
        this.MeldWithDiscarded = MeldWithDiscarded;
    }

    @Override
    public void OnEventEnd() {
        StartedEvent();
    }

    @Override
    public void StartedEvent() {
        ItemMeldOffline meldOffline = meldsStack.Pop();
        if (meldOffline != null) {
            // Seat 0 loses the cards from handCards, seatTwoCards and eventList, seat 1 only from
            // eventList, and seat 2 from seatTwoCards and eventList; any other seat number leaves
            // the lists unchanged.
            switch (seat) {
                case 0:
                    activity.handCards.removeAll(meldOffline.getCards());
                    activity.seatTwoCards.removeAll(meldOffline.getCards());
                    activity.eventList.removeAll(meldOffline.getCards());
                    break;
                case 1:
                    activity.eventList.removeAll(meldOffline.getCards());
                    break;
                case 2:
                    activity.seatTwoCards.removeAll(meldOffline.getCards());
                    activity.eventList.removeAll(meldOffline.getCards());
                    break;
            }
        }
        if (meldOffline != null) {
            // Clearing the flag before the call means later melds from the same stack fall through
            // to the isMeld check instead.
            if (MeldWithDiscarded) {
                MeldWithDiscarded = false;
                activity.ThrowCardsRobotWithNewMeld(this, meldOffline.getCards(), seat, meldOffline.getType());
            } else {
                // A meld not flagged by isMeld is animated through the activity, which receives
                // this handler and its type code.
                if (!meldOffline.isMeld()) {
                    activity.ThrowCardsRobotWithNewMeld(this, meldOffline.getCards(), seat, meldOffline.getType());
                } else {
                    // For a flagged meld, the cards removed above are appended again, so they end
                    // up at the end of that seat's list; seat 0 gets nothing back.
                    switch (seat) {
                        case 0:
                            break;
                        case 1:
                            activity.eventList.addAll(meldOffline.getCards());
                            break;
                        case 2:
                            activity.seatTwoCards.addAll(meldOffline.getCards());
                            break;
                    }
                    // Continues the loop synchronously by popping the next meld without waiting
                    // for any animation.
                    OnEventEnd();
                }
            }
        } else {
            ActionListener.OnEventEnd();
        }
    }

    @Override
    public void StartedEventWithSeq() {

    }
}
