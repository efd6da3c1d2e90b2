package imaging;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Measures how much of a scratch layer has been scratched away.
 */
public final class ScratchMetrics {

    /**
     * The share of fully transparent pixels in the bitmap, from 0 (untouched) to 1 (all erased).
     */
    public static float revealedFraction(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int clear = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                clear++;
            }
        }
        return (float) clear / pixels.length;
    }
}
