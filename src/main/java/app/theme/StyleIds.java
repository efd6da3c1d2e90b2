/*
 * Holds the dialog theme's style resource ID, read from R.style.
 */
package app.theme;

import com.dorlario.tonk.R;

public abstract class StyleIds {

  public static int dialogTheme = R.style.dialogTheme;
}
