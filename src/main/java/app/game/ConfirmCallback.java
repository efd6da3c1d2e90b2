package app.game;

// Callbacks for the confirm dialog.
public abstract class ConfirmCallback {

    // Called once the ad shown after the positive button is dismissed
    public void onConfirmed() {}

    // Called when the positive button is clicked
    public void onAdClosed() {}

}
