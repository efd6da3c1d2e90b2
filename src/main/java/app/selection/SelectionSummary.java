/*
 * Builds a Describable text from a set of SelectionItem objects plus whatever the shared
 * SelectionHolder holds at call time. The constructor formats its own items once; describe()
 * appends the holder's items on every call, so its output can change between calls.
 */
package app.selection;

import j4.c_2;
import j4.e_2;
import j4.r_2;

import java.util.Iterator;
import java.util.Set;

public class SelectionSummary implements Describable {
  private final SelectionHolder selection;
  private final String summary;

  SelectionSummary(Set items, SelectionHolder holder) {
    this.summary = formatSelection(items);
    this.selection = holder;
  }

  public static c_2 component() {
    return c_2.e(Describable.class)
        .b(r_2.o(SelectionItem.class))
        .f(container -> buildFromContainer(container))
        .d();
  }

  private static Describable buildFromContainer(e_2 container) {
    return new SelectionSummary(container.c(SelectionItem.class), SelectionHolder.getInstance());
  }

  /**
   * Writes each item as name/value, separated by single spaces with no trailing one, in set
   * iteration order; two items A=1 and B=2 give "A/1 B/2", and an empty set gives "".
   */
  private static String formatSelection(Set items) {
    StringBuilder sb = new StringBuilder();
    Iterator it = items.iterator();
    while (it.hasNext()) {
      SelectionItem item = (SelectionItem) it.next();
      sb.append(item.getName());
      sb.append('/');
      sb.append(item.getValue());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  @Override
  public String describe() {
    // With the holder empty, the fixed summary is returned alone, without an added space.
    if (selection.getItems().isEmpty()) {
      return summary;
    }
    return summary + " " + formatSelection(selection.getItems());
  }
}
