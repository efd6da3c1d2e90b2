/*
 * Runs on the UI handler after an action animation. With toDiscard set, it chains into the
 * activity's discard animation and passes the callback along; otherwise it completes the callback,
 * if there is one.
 */
package com.dorlario.tonk;

class ActionEndRunnable implements Runnable {
    final ActionEndListener listener;

    ActionEndRunnable(ActionEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.toDiscard) {
            this.listener.activity.animateCardToDiscard(this.listener.card, this.listener.index, this.listener.callback);
        } else if (this.listener.callback != null) {
            this.listener.callback.onComplete();
        }
    }
}
