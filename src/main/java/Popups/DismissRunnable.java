/*
 * Final step of the bonus level-up path: notifies the listener with the popup before dismissing
 * its dialog.
 */
package Popups;

class DismissRunnable implements Runnable {
    final ClaimClickListener claimListener;
    DismissRunnable(ClaimClickListener listener) {
        this.claimListener = listener;
    }

    @Override
    public void run() {
        claimListener.listener.onResult(claimListener.popup);
        claimListener.popup.dialog.dismiss();
    }
}
