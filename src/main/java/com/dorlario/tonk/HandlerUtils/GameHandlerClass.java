package com.dorlario.tonk.HandlerUtils;

import android.app.Activity;

public class GameHandlerClass extends PauseHandler {
    protected Activity activity;

    public GameHandlerClass(Activity activity, String name) {
        super(name);
        this.activity = activity;
    }

    /**
     * While paused, the runnable is queued through addMessage instead of being posted now.
     */
    public void postClass(Runnable runnable) {
        if (this.paused) {
            addMessage(runnable, 0L, null);
            return;
        }
        super.post(runnable);
    }

    /**
     * The delay is kept with the queued message while paused.
     */
    public void postDelayedClass(Runnable runnable, long delay) {
        if (this.paused) {
            addMessage(runnable, delay, null);
            return;
        }
        super.postDelayed(runnable, delay);
    }

    final void setActivity(Activity activity) {
        this.activity = activity;
    }
}
