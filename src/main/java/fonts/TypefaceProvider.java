/*
 * Loads the game's bold and normal fonts from the assets once and hands the same Typeface objects
 * to every caller.
 */
package fonts;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceProvider {
    private static TypefaceProvider instance;
    private Typeface fontBold;
    private Typeface fontNormal;

    private TypefaceProvider(Context context) {
        initData(context);
    }

    /**
     * Creates the instance on the first call with a non-null context; before that a null context
     * returns null, and later calls ignore the context.
     */
    public static TypefaceProvider getInstance(Context context) {
        if (instance == null && context != null)
            instance = new TypefaceProvider(context);
        return instance;
    }

    /**
     * Both fonts are read from the assets' fonts folder; createFromAsset throws if a file cannot
     * be made into a font.
     */
    private void initData(Context context) {
        this.fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/fonarto-bold.ttf");
        this.fontNormal = Typeface.createFromAsset(context.getAssets(), "fonts/font_normal.ttf");
    }

    public Typeface getFontBold() {
        return fontBold;
    }

    /**
     * Returns the normal, not the bold, font.
     */
    public Typeface getTypeface() {
        return fontNormal;
    }
}
