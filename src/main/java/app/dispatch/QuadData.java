/*
 * Holds a key and three Slot references in final fields set once by the constructor; each
 * QuadReader getter returns its field as given, and null values are passed through unchecked.
 */
package app.dispatch;

import callbacks.Slot;

public final class QuadData implements QuadReader {
    private final Object key;
    private final Slot first;
    private final Slot second;
    private final Slot third;

    public QuadData(Object key, Slot first, Slot second, Slot third) {
        this.key = key;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Slot getFirst() {
        return this.first;
    }

    @Override
    public Slot getThird() {
        return this.third;
    }

    @Override
    public Slot getSecond() {
        return this.second;
    }

    @Override
    public Object getKey() {
        return this.key;
    }
}
