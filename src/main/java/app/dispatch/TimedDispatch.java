/*
 * Wraps the timeout in a Ticket, turns it into a Request and submits that to the dispatcher with
 * the callback.
 */
package app.dispatch;

import callbacks.Completion;

public abstract class TimedDispatch {
    public static final void submitTimed(Dispatcher dispatcher, long timeout, Completion callback) {
        dispatcher.submit(new Ticket(timeout).toRequest(), callback);
    }
}
