package app.resources;

public abstract class StyleIds2 {
  public static int styleA = 2131951618;
  public static int styleB = 2131952066;
  /**
   * PrizeDialog uses styleC as its window animations and styleD as its dialog theme.
   */
  public static int styleC = 2131952067;
  public static int styleD = 2131952301;
  public static int styleE = 2131952302;
  public static int styleF = 2131952418;
}
