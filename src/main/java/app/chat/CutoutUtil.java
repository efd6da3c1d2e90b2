/*
 * Writes the given mode straight into the display cutout field of the layout params.
 */
package app.chat;

import android.view.WindowManager;

public abstract class CutoutUtil {
    public static void setCutoutMode(WindowManager.LayoutParams layoutParams, int i) {
        layoutParams.layoutInDisplayCutoutMode = i;
    }
}
