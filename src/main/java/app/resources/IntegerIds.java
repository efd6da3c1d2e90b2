package app.resources;

/**
 * Raw resource identifiers.
 */
public abstract class IntegerIds {

  /**
   * Eighteen non-final ints that rise in declaration order. integerB is 2131820545 and integerC
   * jumps to 2131820551.
   */
  public static int integerA = 2131820544;

  public static int integerB = 2131820545;

  /**
   * integerC to integerL cover ten consecutive values, 2131820551 to 2131820560.
   */
  public static int integerC = 2131820551;

  public static int integerD = 2131820552;

  public static int integerE = 2131820553;

  public static int integerF = 2131820554;

  public static int integerG = 2131820555;

  public static int integerH = 2131820556;

  public static int integerI = 2131820557;

  public static int integerJ = 2131820558;

  public static int integerK = 2131820559;

  public static int integerL = 2131820560;

  /**
   * integerM resumes at 2131820562, skipping 2131820561. Through integerR the values are
   * consecutive again, up to 2131820567.
   */
  public static int integerM = 2131820562;

  public static int integerN = 2131820563;

  public static int integerO = 2131820564;

  public static int integerP = 2131820565;

  public static int integerQ = 2131820566;

  public static int integerR = 2131820567;
}
