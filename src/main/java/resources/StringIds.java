/*
 * Holds seventeen integer string resource ids as non-final static fields, named by position. Most
 * values rise by one, but one value is skipped before messageNinth.
 */
package resources;

public abstract class StringIds {
    public static int messageFirst = 2131886288;
    public static int messageSecond = 2131886289;
    public static int messageThird = 2131886290;
    public static int messageFourth = 2131886291;
    public static int messageFifth = 2131886292;
    public static int messageSixth = 2131886293;
    public static int messageSeventh = 2131886294;
    public static int messageEighth = 2131886295;
    /**
     * The value jumps by two here, so an id cannot be computed as an offset from messageFirst.
     */
    public static int messageNinth = 2131886297;
    public static int messageTenth = 2131886298;
    public static int messageEleventh = 2131886299;
    public static int messageTwelfth = 2131886300;
    public static int messageThirteenth = 2131886301;
    public static int messageFourteenth = 2131886302;
    public static int messageFifteenth = 2131886303;
    public static int messageSixteenth = 2131886304;
    public static int messageSeventeenth = 2131886305;
}
