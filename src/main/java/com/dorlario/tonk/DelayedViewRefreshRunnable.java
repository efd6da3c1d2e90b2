/*
 * Finishes a card move on the UI thread. It redraws the card, rearranges the seat's cards unless
 * the seat is 0, runs the callback, and passes the seat index to onCardMoved.
 */
package com.dorlario.tonk;

class DelayedViewRefreshRunnable implements Runnable {
    final AnimationEndCallbackListener listener;

    DelayedViewRefreshRunnable(AnimationEndCallbackListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.card.invalidate();
        if (listener.seatIndex != 0) {
            listener.activity.arrangeSeatCards(false, listener.seatIndex, 100, false);
        }
        if (listener.callback != null) {
            listener.callback.perform();
        }
        listener.activity.onCardMoved(listener.seatIndex);
    }
}
