/*
 * Mirrors three styleable attribute groups from R. Each group has an int array of attribute IDs
 * and six indices, one per attribute, pointing into that array.
 */
package app.resources;

import com.dorlario.tonk.R;

public abstract class StyleableAttrs {

  /**
   * The array is what obtainStyledAttributes takes; each RadioStrok_ index below then picks that
   * attribute's value out of the returned TypedArray.
   */
  public static int[] RadioStrok = R.styleable.RadioStrok;
  public static int RadioStrok_outlineColor = R.styleable.RadioStrok_outlineColor;
  public static int RadioStrok_outlineSize = R.styleable.RadioStrok_outlineSize;
  public static int RadioStrok_shadowColor = R.styleable.RadioStrok_shadowColor;
  public static int RadioStrok_shadowDx = R.styleable.RadioStrok_shadowDx;
  public static int RadioStrok_shadowDy = R.styleable.RadioStrok_shadowDy;
  public static int RadioStrok_shadowRadius = R.styleable.RadioStrok_shadowRadius;

  /**
   * The same six attributes for the Buttonstroke group; these indices refer to this group's array,
   * not RadioStrok's.
   */
  public static int[] Buttonstroke = R.styleable.Buttonstroke;
  public static int Buttonstroke_outlineColor = R.styleable.Buttonstroke_outlineColor;
  public static int Buttonstroke_outlineSize = R.styleable.Buttonstroke_outlineSize;
  public static int Buttonstroke_shadowColor = R.styleable.Buttonstroke_shadowColor;
  public static int Buttonstroke_shadowDx = R.styleable.Buttonstroke_shadowDx;
  public static int Buttonstroke_shadowDy = R.styleable.Buttonstroke_shadowDy;
  public static int Buttonstroke_shadowRadius = R.styleable.Buttonstroke_shadowRadius;

  /**
   * The same six attributes again, indexing into the TextViewstroke array.
   */
  public static int[] TextViewstroke = R.styleable.TextViewstroke;
  public static int TextViewstroke_outlineColor = R.styleable.TextViewstroke_outlineColor;
  public static int TextViewstroke_outlineSize = R.styleable.TextViewstroke_outlineSize;
  public static int TextViewstroke_shadowColor = R.styleable.TextViewstroke_shadowColor;
  public static int TextViewstroke_shadowDx = R.styleable.TextViewstroke_shadowDx;
  public static int TextViewstroke_shadowDy = R.styleable.TextViewstroke_shadowDy;
  public static int TextViewstroke_shadowRadius = R.styleable.TextViewstroke_shadowRadius;
}
