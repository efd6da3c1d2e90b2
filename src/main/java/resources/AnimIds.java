/*
 * Holds the app's animation resource IDs from the generated R class as static int fields.
 */
package resources;

import com.dorlario.tonk.R;

public abstract class AnimIds {

    public static int anim_ltor = R.anim.anim_ltor;
    public static int anim_rtol = R.anim.anim_rtol;
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
    public static int popupIn = R.anim.popupIn;
}
