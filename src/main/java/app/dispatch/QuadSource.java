/*
 * Declares read access to a key and three Slot values called first, second and third.
 */
package app.dispatch;

import callbacks.Slot;

public interface QuadSource {
    Slot getFirst();

    Slot getThird();

    Slot getSecond();

    Object getKey();
}
