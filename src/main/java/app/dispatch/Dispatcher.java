/*
 * Declares delivery of a Payload with a QuadReader and submission of a Request with a Completion.
 */
package app.dispatch;

import callbacks.Completion;
import callbacks.Payload;

public interface Dispatcher {
    void deliver(QuadReader quadReader, Payload payload);

    void submit(Request request, Completion completion);
}
