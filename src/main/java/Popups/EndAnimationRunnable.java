/*
 * Runs the popup's end animation, then schedules DismissDelayedRunnable on the current thread's
 * looper 900 ms later to report and dismiss.
 */
package Popups;

import android.os.Handler;

class EndAnimationRunnable implements Runnable {
    final ClaimClickListener claimListener;
    EndAnimationRunnable(ClaimClickListener listener) {
        this.claimListener = listener;
    }

    @Override
    public void run() {
        claimListener.popup.EndAnimation();
        Handler han = new Handler();
        han.postDelayed(new DismissDelayedRunnable(this), 900);
    }
}
