/*
 * Declares a channel that dispatches packets, handles objects, tests two objects for a match and
 * exposes its AppContext.
 */
package app.dispatch;

import transport.Packet;
import context.AppContext;

public interface Channel {
    void dispatch(Packet packet);

    void handle(Object obj);

    boolean matches(Object obj, Object obj2);

    AppContext getContext();
}
