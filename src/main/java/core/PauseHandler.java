package core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A main-thread Handler whose subclasses queue runnables (addMessage) while paused; resume()
 * posts them, in order and with their delays.
 */
public class PauseHandler extends Handler {
    protected final String name;
    protected boolean paused;
    private final ArrayList<Object[]> queue = new ArrayList<>();

    public PauseHandler(String name) {
        super(Looper.getMainLooper());
        this.name = name;
    }

    /** Queues a runnable with its delay and token until resume(). */
    protected synchronized void addMessage(Runnable runnable, long delay, Object obj) {
        queue.add(new Object[]{runnable, delay, obj});
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        for (Object[] item : queue) {
            postAtTime((Runnable) item[0], item[2], SystemClock.uptimeMillis() + (Long) item[1]);
        }
        queue.clear();
    }
}
