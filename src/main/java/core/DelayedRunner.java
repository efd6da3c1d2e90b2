/*
 * Runs runnables on the main thread through PauseHandler: while paused, each runnable is queued
 * with its delay and posted only on resume, so nothing runs in the paused window.
 */
package core;

import android.app.Activity;
import android.os.Message;

public class DelayedRunner extends PauseHandler {
    protected Activity activity;

    public DelayedRunner(Activity activity, String name) {
        super(name);
        this.activity = activity;
    }

    /**
     * Paused calls queue the runnable with zero delay, so it runs as soon as resume posts it.
     */
    public void execute(Runnable runnable) {
        if (this.paused) {
            addMessage(runnable, 0L, null);
            return;
        }
        super.post(runnable);
    }

    /**
     * A queued delay counts from resume, not from this call: executeDelayed(r, 500) made while
     * paused and resumed 2 s later runs 500 ms after resume.
     */
    public void executeDelayed(Runnable runnable, long delay) {
        if (this.paused) {
            addMessage(runnable, delay, null);
            return;
        }
        super.postDelayed(runnable, delay);
    }

    /**
     * Replaces the activity held for subclasses.
     */
    final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The callers' other names for execute/executeDelayed and handleMessage. */
    public void schedule(Runnable runnable) { execute(runnable); }

    public void runDelayed(Runnable runnable, long delay) { executeDelayed(runnable, delay); }

    public void animateCardToPile(Runnable runnable, long delay) { executeDelayed(runnable, delay); }

    public void handleEvent(Message msg) { handleMessage(msg); }
}
