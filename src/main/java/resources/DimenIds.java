/*
 * Holds three integer dimension resource ids as non-final static fields.
 */
package resources;

public abstract class DimenIds {
    public static int dimenSmall = 2131099735;
    public static int dimenMedium = 2131099740;
    public static int dimenLarge = 2131099745;
}
