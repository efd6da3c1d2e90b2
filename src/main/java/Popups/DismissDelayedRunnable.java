/*
 * Final step of the non-bonus claim path: reports the popup to its listener, then dismisses the
 * dialog.
 */
package Popups;

class DismissDelayedRunnable implements Runnable {
    final EndAnimationRunnable endRunnable;
    DismissDelayedRunnable(EndAnimationRunnable runnable) {
        this.endRunnable = runnable;
    }

    @Override
    public void run() {
        endRunnable.claimListener.listener.onResult(endRunnable.claimListener.popup);
        endRunnable.claimListener.popup.dialog.dismiss();
    }
}
