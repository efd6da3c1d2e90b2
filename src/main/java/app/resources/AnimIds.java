/*
 * Copies the app's animation resource IDs from R.anim into static int fields when the class loads,
 * so other code reads them from this one place.
 */
package app.resources;

import com.dorlario.tonk.R;

public abstract class AnimIds {

  public static int enterTransition = R.anim.enterTransition;
  public static int exitTransition = R.anim.exitTransition;
  public static int popup_foldin = R.anim.popup_foldin;
  public static int popup_scale_in = R.anim.popup_scale_in;
  public static int popup_slidein = R.anim.popup_slidein;
  public static int popup_slideout = R.anim.popup_slideout;
  public static int storeEnterTransition = R.anim.storeEnterTransition;
}
