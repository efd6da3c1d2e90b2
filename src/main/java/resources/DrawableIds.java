/*
 * Holds five integer drawable resource ids as non-final static fields, so any code can reassign
 * them.
 */
package resources;

public abstract class DrawableIds {
    public static int iconBack = 2131231127;
    public static int iconForward = 2131231128;
    public static int iconClose = 2131231133;
    public static int iconMenu = 2131231137;
    public static int iconShare = 2131231142;
}
