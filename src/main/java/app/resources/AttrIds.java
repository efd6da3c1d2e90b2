/*
 * Exposes integer identifiers as public static fields that other code reads directly; nothing here
 * is computed or called. The first fifteen fields hold fixed literal values. The rest take their
 * values from R.anim. The class is abstract and has only static members, so it is never
 * instantiated. No field is final, so an assignment from any code replaces the shared value for
 * every later reader, and nothing orders such writes across threads.
 */
package app.resources;

import com.dorlario.tonk.R;

/**
 * Raw resource identifiers.
 */
public abstract class AttrIds {

  /**
   * The literal values rise in declaration order but skip numbers (2130772000 is followed by
   * 2130772002, and attrG at 2130772006 is followed by attrH at 2130772024), so one field's value
   * cannot be worked out by adding to its neighbour's.
   */
  public static int attrA = 2130771999;

  public static int attrB = 2130772000;

  public static int attrC = 2130772002;

  public static int attrD = 2130772003;

  public static int attrE = 2130772004;

  public static int attrF = 2130772005;

  public static int attrG = 2130772006;

  public static int attrH = 2130772024;

  public static int attrI = 2130772025;

  public static int attrJ = 2130772026;

  public static int attrK = 2130772027;

  public static int attrL = 2130772029;

  public static int attrM = 2130772033;

  public static int attrN = 2130772034;

  public static int attrO = 2130772035;

  /**
   * From here on, each field holds the value of the R.anim field of the same name instead of a
   * literal. Every right-hand name must exist in R.anim exactly as spelled, or the class no longer
   * compiles.
   */
  public static int activityEnter = R.anim.activityEnter;
  public static int animEnter = R.anim.animEnter;
  public static int animPopupEnter = R.anim.animPopupEnter;
  public static int closeEnter = R.anim.closeEnter;
  public static int closeExit = R.anim.closeExit;
  public static int closeTransition = R.anim.closeTransition;
  public static int dialogEnter = R.anim.dialogEnter;
  public static int enterAnim = R.anim.enterAnim;
  public static int enterTransition = R.anim.enterTransition;
  public static int exitAnim = R.anim.exitAnim;
  public static int exitAnimation = R.anim.exitAnimation;
  public static int exitTransition = R.anim.exitTransition;
  public static int gameExit = R.anim.gameExit;
  public static int marketExit = R.anim.marketExit;
  public static int openEnter = R.anim.openEnter;
  public static int openShopEnter = R.anim.openShopEnter;
  public static int openShopExit = R.anim.openShopExit;
  public static int popupEnter = R.anim.popupEnter;
  public static int popupEnterAnim = R.anim.popupEnterAnim;
  public static int popupExit = R.anim.popupExit;
  public static int storeEnter = R.anim.storeEnter;
  public static int storeExit = R.anim.storeExit;
  /**
   * This field comes after storeExit, outside the alphabetical order of the rest of the block, so
   * find it by name rather than by position.
   */
  public static int animExit = R.anim.animExit;
}
