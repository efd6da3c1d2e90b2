/*
 * Calls onComplete on the callback held by a ScheduledSetupRunnable, which posts this with an 800
 * ms delay.
 */
package com.dorlario.tonk;

class CallbackInvokeRunnable implements Runnable {
    final ScheduledSetupRunnable setup;

    CallbackInvokeRunnable(ScheduledSetupRunnable setup) {
        this.setup = setup;
    }
    @Override
    public void run() {
        setup.callback.onComplete();
    }
}
