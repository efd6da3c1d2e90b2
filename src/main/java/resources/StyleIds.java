/*
 * Exposes style resource IDs from the generated R class as static int fields, set when the class
 * initializes.
 */
package resources;

import com.dorlario.tonk.R;

public abstract class StyleIds {

    public static int dialogAnimation = R.style.dialogAnimation;
    public static int dialogTheme = R.style.dialogTheme;
    public static int multiplayerTheme = R.style.multiplayerTheme;
    public static int screenStyle = R.style.screenStyle;
}
