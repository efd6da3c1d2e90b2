/*
 * Lazily created, process-wide holder of a set of items that hands out read-only views.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls agree on
 * one instance. getItems locks the set while wrapping it.
 */
package app.selection;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

public class SelectionHolder {
  private static volatile SelectionHolder instance;
  private final Set items = new HashSet();

  SelectionHolder() {
  }

  public static SelectionHolder getInstance() {
    SelectionHolder localRef = instance;
    if (localRef == null) {
      synchronized (SelectionHolder.class) {
        localRef = instance;
        if (localRef == null) {
          instance = localRef = new SelectionHolder();
        }
      }
    }
    return localRef;
  }

  Set getItems() {
    Set unmodifiableSet;
    synchronized (this.items) {
      unmodifiableSet = DesugarCollections.unmodifiableSet(this.items);
    }
    return unmodifiableSet;
  }
}
