/*
 * Holds style resource IDs as mutable static ints: six fixed literals, then named entries read
 * from R.style. PrizeDialog uses styleD as its dialog theme and styleC as the window animation
 * style.
 */
package app.resources;

import com.dorlario.tonk.R;

public abstract class StyleIds2 {
  public static int styleA = 2131951618;
  public static int styleB = 2131952066;
  public static int styleC = 2131952067;
  public static int styleD = 2131952301;
  public static int styleE = 2131952302;
  public static int styleF = 2131952418;

  /**
   * Named entries take their values from R.style, unlike the literals above.
   */
  public static int AppThemeOverlay = R.style.AppThemeOverlay;
  public static int Full_Dialog_Adds = R.style.Full_Dialog_Adds;
  public static int Full_Dialog_Direction = R.style.Full_Dialog_Direction;
  public static int activityTheme = R.style.activityTheme;
  public static int appFonts = R.style.appFonts;
  public static int appTheme = R.style.appTheme;
  public static int dialogAnimation = R.style.dialogAnimation;
  public static int dialogTheme = R.style.dialogTheme;
  public static int fullScreenTheme = R.style.fullScreenTheme;
  public static int popupAnimation = R.style.popupAnimation;
  public static int popupTheme = R.style.popupTheme;
}
