package app.game;

// Close/action callback of the full-screen and popup dialogs.
public abstract class Callback {

    // Called when the dialog is done (closed or its action taken)
    public void onDone() {}

    // Called by dialogs that report completion; the same moment as onDone
    public void onComplete() {
        onDone();
    }
}
