/*
 * Holds a flag, a count and two three-element attribute id arrays as static fields.
 */
package resources;

public abstract class StyleableIds {
    public static int defaultFlag = 1;
    /**
     * It has no initializer, so it starts at 0.
     */
    public static int attrCount;
    public static int[] attrsPresence = {2130968803, 2130969175, 2130969176};
    public static int[] attrsDevice = {2130968742, 2130968877, 2130969616};
}
