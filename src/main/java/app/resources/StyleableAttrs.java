package app.resources;

import com.dorlario.tonk.R;

public abstract class StyleableAttrs {

  public static int[] RadioStrok = R.styleable.RadioStrok;
  public static int RadioStrok_outlineColor = R.styleable.RadioStrok_outlineColor;
  public static int RadioStrok_outlineSize = R.styleable.RadioStrok_outlineSize;
  public static int RadioStrok_shadowColor = R.styleable.RadioStrok_shadowColor;
  public static int RadioStrok_shadowDx = R.styleable.RadioStrok_shadowDx;
  public static int RadioStrok_shadowDy = R.styleable.RadioStrok_shadowDy;
  public static int RadioStrok_shadowRadius = R.styleable.RadioStrok_shadowRadius;
}
