/*
 * Calls playCard with the listener's card and index, but only when animate is true.
 */
package com.dorlario.tonk;

class PlayCardTask implements Runnable {
    final PlayCardAnimatorListener listener;

    PlayCardTask(PlayCardAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.animate) {
            listener.activity.playCard(listener.card, listener.index);
        }
    }
}
