/*
 * Rearranges the cards at a ScheduledSetupRunnable's seat; that runnable posts this 300 ms after
 * building its MeldFrame.
 */
package com.dorlario.tonk;

class DelayedGameRefreshRunnable implements Runnable {
    final ScheduledSetupRunnable setup;

    DelayedGameRefreshRunnable(ScheduledSetupRunnable setup) {
        this.setup = setup;
    }
    @Override
    public void run() {
        setup.activity.arrangeSeatCards(false, setup.seat, 200, false);
    }
}
