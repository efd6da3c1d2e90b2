/*
 * Second step of DelayedActionRunnable: rearranges the cards at the action's seat with 200 as the
 * third argument, then runs the callback if one is present.
 */
package com.dorlario.tonk;

class DelayedCallbackRunnable implements Runnable {
    final DelayedActionRunnable action;

    DelayedCallbackRunnable(DelayedActionRunnable action) {
        this.action = action;
    }
    @Override
    public void run() {
        action.activity.arrangeSeatCards(
                false, action.seat, 200, false);
        if (action.callback != null) {
            action.callback.perform();
        }
    }
}
