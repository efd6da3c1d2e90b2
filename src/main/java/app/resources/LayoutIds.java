/*
 * Exposes three fixed literal identifiers and four fields that copy their values from R.layout,
 * all as public static, non-final fields.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class LayoutIds {

  public static int layoutA = 2130903040;

  public static int layoutB = 2130903041;

  public static int layoutC = 2130903048;

  /**
   * From here on, values come from the identically named R.layout fields, whose names must match R
   * exactly, including the underscore names.
   */
  public static int au_activity_homescreen = R.layout.au_activity_homescreen;
  public static int dialog_resume = R.layout.dialog_resume;
  public static int fullscreenPopup = R.layout.fullscreenPopup;
  public static int messagePopup = R.layout.messagePopup;
}
