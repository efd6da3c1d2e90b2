/*
 * Exposes integer identifiers as public static fields in two blocks. The first is eighteen
 * literals, integerA through integerR. The second is eighteen fields, sound1 through sound18, that
 * take their values from R.raw. The abstract class has only statics, and its non-final fields can
 * be reassigned by any code.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class IntegerIds {

  /**
   * The literals ascend with gaps: integerB (2131820545) is followed by integerC (2131820551), and
   * integerL (2131820560) by integerM (2131820562). Neighbouring fields are therefore not always
   * one apart.
   */
  public static int integerA = 2131820544;

  public static int integerB = 2131820545;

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

  public static int integerM = 2131820562;

  public static int integerN = 2131820563;

  public static int integerO = 2131820564;

  public static int integerP = 2131820565;

  public static int integerQ = 2131820566;

  public static int integerR = 2131820567;

  /**
   * Each field holds the value of the identically named R.raw field. They are listed in string
   * order, so sound10 to sound18 come before sound2.
   */
  public static int sound1 = R.raw.sound1;
  public static int sound10 = R.raw.sound10;
  public static int sound11 = R.raw.sound11;
  public static int sound12 = R.raw.sound12;
  public static int sound13 = R.raw.sound13;
  public static int sound14 = R.raw.sound14;
  public static int sound15 = R.raw.sound15;
  public static int sound16 = R.raw.sound16;
  public static int sound17 = R.raw.sound17;
  public static int sound18 = R.raw.sound18;
  public static int sound2 = R.raw.sound2;
  public static int sound3 = R.raw.sound3;
  public static int sound4 = R.raw.sound4;
  public static int sound5 = R.raw.sound5;
  public static int sound6 = R.raw.sound6;
  public static int sound7 = R.raw.sound7;
  public static int sound8 = R.raw.sound8;
  public static int sound9 = R.raw.sound9;
}
