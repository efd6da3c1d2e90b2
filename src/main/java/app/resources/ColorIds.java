/*
 * Exposes color-related integer identifiers as public static fields. Nineteen fields, colorA
 * through colorS, hold fixed literals. Ten more take their values from R.color under descriptive
 * names. The class is abstract, has only static members and is never instantiated, and its
 * non-final fields can be reassigned by any code.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class ColorIds {

  /**
   * The literals ascend with gaps between them; for example, colorQ is 2131099818 and colorR jumps
   * to 2131100492. Do not infer any value from a field's position.
   */
  public static int colorA = 2131099650;

  public static int colorB = 2131099651;

  public static int colorC = 2131099655;

  public static int colorD = 2131099656;

  public static int colorE = 2131099700;

  public static int colorF = 2131099711;

  public static int colorG = 2131099730;

  public static int colorH = 2131099752;

  public static int colorI = 2131099753;

  public static int colorJ = 2131099754;

  public static int colorK = 2131099755;

  public static int colorL = 2131099798;

  public static int colorM = 2131099812;

  public static int colorN = 2131099813;

  public static int colorO = 2131099814;

  public static int colorP = 2131099815;

  public static int colorQ = 2131099818;

  public static int colorR = 2131100492;

  public static int colorS = 2131100523;

  /**
   * These fields hold the values of the matching R.color fields and are in alphabetical order. The
   * field name touch_tint keeps the underscore spelling because its right-hand side must match the
   * R.color name exactly. The left-hand name could change, but only if every caller changes with
   * it.
   */
  public static int helpLabelText = R.color.helpLabelText;
  public static int instructionText = R.color.instructionText;
  public static int instructionTitle = R.color.instructionTitle;
  public static int loadingText = R.color.loadingText;
  public static int pressedTint = R.color.pressedTint;
  public static int scratchGradient = R.color.scratchGradient;
  public static int textStroke = R.color.textStroke;
  public static int todayLabel = R.color.todayLabel;
  public static int todayReward = R.color.todayReward;
  public static int touch_tint = R.color.touch_tint;
}
