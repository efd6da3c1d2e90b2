/*
 * Turns avatar images into Base64 JPEG strings and back, and loads them into image views off the
 * main thread. Images from a file path or a drawable resource are first decoded at a reduced
 * power-of-two sample size, then scaled to exactly 256 by 256 and compressed as JPEG before Base64
 * encoding. The two AsyncTask subclasses show an optional placeholder before work starts, decode
 * in the background, and on completion show the result, the placeholder, or nothing. Which source
 * the user's avatar comes from is read from GamePreferences each time it is loaded.
 */
package imageutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.dorlario.tonk.R;
import utility.GamePreferences;

import java.io.ByteArrayOutputStream;

public class DrawableLoader {

    private static final String TAG = "DrawableLoader";
    /**
     * Used twice: as the target size for subsampled decoding and as the exact size every encoded
     * image is scaled to.
     */
    private static final int FINAL_REQ_BITMAP_HEIGHT = 256;
    private static final int FINAL_REQ_BITMAP_WIDTH = 256;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static int BITMAP_QUALITY = 100;

    /**
     * Returns the largest power of two that shrinks the image while both halved sides stay at
     * least the requested size; options must already hold the bounds from a decode with
     * inJustDecodeBounds. For a 1024 by 768 image and a 256 by 256 request, the halves are 512 and
     * 384; at 1 both pass, giving 2; at 2 the height half 192 is below 256, so 2 is returned and
     * the decode comes out 512 by 384.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        try {
            Log.d(TAG, "calculateInSampleSize() called with: options = [" + (options == null ? "NULL OPTIONS" : "OPTIONS") + "], reqWidth = [" + reqWidth + "], reqHeight = [" + reqHeight + "]");

            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // An image no larger than the request on both sides keeps a sample size of 1; the loop
            // runs only when one side is larger.
            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = height / 2;
                final int halfWidth = width / 2;

                Log.d(TAG, "calculateInSampleSize: reqHeight=>"+reqHeight+",reqWidth=>"+reqWidth);
                Log.d(TAG, "calculateInSampleSize: height=>"+height+",width=>"+width);
                Log.d(TAG, "calculateInSampleSize: halfHeight=>"+halfHeight+",halfWidth=>"+halfWidth);

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                    Log.d(TAG, "calculateInSampleSize: inSampleSize=>"+inSampleSize);
                    Log.d(TAG, "calculateInSampleSize: halfHeight / inSampleSize=>"+(halfHeight / inSampleSize));
                    Log.d(TAG, "calculateInSampleSize: halfWidth / inSampleSize=>"+(halfWidth / inSampleSize));
                }
            }
            return inSampleSize;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * Two-pass decode of a file: the first pass reads only the dimensions into options, the second
     * decodes with the computed sample size. Any exception yields null.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {

        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag set the decode returns no bitmap and only fills outWidth and
            // outHeight, so the full image is never loaded just to measure it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // The flag has to be cleared before this call, or it would again return no pixels.
            return BitmapFactory.decodeFile(filePath, options);

        } catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Same two-pass decode as decodeSampledBitmapFromFile, for a drawable resource id.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                  int reqWidth, int reqHeight) {
        try {
            Log.d(TAG, "decodeSampledBitmapFromResource() called with: resId = [" + resId + "], reqWidth = [" + reqWidth + "], reqHeight = [" + reqHeight + "]");
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(res, resId, options);

        } catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }

    /**
     * Counterpart of getStringForBitmap: decodes the Base64 text with the same flag, then decodes
     * the bytes as an image; bytes that are not an image give null.
     */
    public static Bitmap getBitmapFrom(String bitmapString) {
        byte[] decodedString = Base64.decode(bitmapString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    /**
     * Returns the string's own bytes in the platform default charset; no Base64 decoding happens
     * here.
     */
    public static byte[] getBytesFrom(String bitmapString) {
        byte[] decodedString = bitmapString.getBytes();
        return decodedString;
    }

    public static Drawable getDrawableFrom(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The callers' names for getBitmapFrom (Base64 string to bitmap) and getDrawableFrom. */
    public static Bitmap decode(String bitmapString) { return getBitmapFrom(bitmapString); }

    public static Bitmap loadBitmap(String bitmapString) { return getBitmapFrom(bitmapString); }

    public static Bitmap getDrawableId(String bitmapString) { return getBitmapFrom(bitmapString); }

    public static Drawable toDrawable(Context context, Bitmap bitmap) { return getDrawableFrom(context, bitmap); }

    public static Drawable getDrawable(Context context, Bitmap bitmap) { return getDrawableFrom(context, bitmap); }

    /**
     * Picks one of nine drawables uniformly at random; Math.random stays below 1, so the index
     * stays within 0 to 8. The pick goes through the same 256 by 256 JPEG encoding as user images.
     */
    public static String getRobotImageString(Context context) {
        int[] fridgeArray = {
                R.drawable.u2,
                R.drawable.u3,
                R.drawable.u4,
                R.drawable.u5,
                R.drawable.u6,
                R.drawable.u7,
                R.drawable.u8,
                R.drawable.u9,
                R.drawable.u10};

        // Pick a random robot avatar
        int pick = fridgeArray[(int) (Math.random() * fridgeArray.length)];
        // Decoded at full size without subsampling, since getStringForBitmap scales it afterwards.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                pick);

        return getStringForBitmap(bitmap);
    }

    /**
     * A null bitmap gives an empty string instead of an exception.
     */
    public static String getStringForBitmap(Bitmap bitmap) {
        if(bitmap==null) return "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Scaling to a fixed square ignores the aspect ratio, so a 512 by 384 decode becomes 256
        // by 256; passing false skips bilinear filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, FINAL_REQ_BITMAP_WIDTH, FINAL_REQ_BITMAP_HEIGHT,false);
        bitmap.compress(Bitmap.CompressFormat.JPEG, BITMAP_QUALITY, stream);
        byte[] byteArray = stream.toByteArray();
        // Flag 0 is Base64.DEFAULT, the same flag getBitmapFrom decodes with.
        String strBase64 = Base64.encodeToString(byteArray, 0);
        return strBase64;
    }

    /**
     * When isAvatarShown is true the avatar preference is taken as a drawable name; otherwise it
     * is taken as a file path.
     */
    public static String getUserImageString(Context context) {
        // Load Avatar to show profile picture
        Bitmap bitmap;

        if (GamePreferences.isAvatarShown()) {
            // getIdentifier returns 0 when no drawable has that name; the decode then yields no
            // bitmap and the string comes back empty.
            int resourcesDr = context.getResources().getIdentifier(GamePreferences.getInstance().getUserAvatar(), "drawable", context.getPackageName());
            bitmap = decodeSampledBitmapFromResource(context.getResources(), resourcesDr, FINAL_REQ_BITMAP_WIDTH, FINAL_REQ_BITMAP_HEIGHT);

        } else {
            bitmap = decodeSampledBitmapFromFile(GamePreferences.getInstance().getUserAvatar(),FINAL_REQ_BITMAP_WIDTH, FINAL_REQ_BITMAP_HEIGHT);
        }
        return (getStringForBitmap(bitmap));
    }

    /**
     * Every overload starts an AsyncTask and returns at once; the image view is updated later on
     * the main thread.
     */
    public static void setDrawableFromBitmapString(Activity activity, String bitmapString, ImageView imageView) {
        new BitmapStringLoadTask(activity, bitmapString, imageView).execute();
    }

    public static void setUserImageDrawableOnImageView(Activity activity, ImageView imageView) {
        new UserImageLoadTask(activity, imageView).execute();
    }

    public static void setDrawableFromBitmapString(Activity activity, String bitmapString, ImageView imageView, @DrawableRes int placeholder) {
        new BitmapStringLoadTask(activity, bitmapString, imageView,placeholder).execute();
    }

    public static void setUserImageDrawableOnImageView(Activity activity, ImageView imageView, @DrawableRes int placeholder) {
        new UserImageLoadTask(activity, imageView,placeholder).execute();
    }

    /**
     * Loads the user's avatar through getUserImageString and shows it, keeping the activity and
     * view until it finishes.
     */
    private static class UserImageLoadTask extends AsyncTask<Void, Void, Drawable> {

        private Activity activity;
        private ImageView imageView;
        /**
         * -1 means no placeholder was given; any other value is used as a drawable resource id.
         */
        private int placeholderResId = -1 ;

        UserImageLoadTask(Activity activity, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
        }

        UserImageLoadTask(Activity activity, ImageView imageView, @DrawableRes int placeholder) {
            this.activity = activity;
            this.imageView = imageView;
            this.placeholderResId = placeholder;
        }

        @Override
        protected Drawable doInBackground(Void... params) {
            return loadUserDrawable();
        }

        /**
         * Round-trips through the Base64 string, so the shown image is the encoded 256 by 256
         * JPEG; a failed decode returns null, which showDrawable turns into the placeholder or an
         * empty view.
         */
        protected Drawable loadUserDrawable(Void... params) {
            Bitmap bitmap = getBitmapFrom(getUserImageString(activity));
            return bitmap == null ? null : getDrawableFrom(activity, bitmap);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            showDrawable(drawable);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work, so the placeholder is visible
            // while loading.
            if(placeholderResId!=-1){
                imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
            }
            super.onPreExecute();
        }

        /**
         * Posts to the UI thread; a null drawable shows the placeholder if one was given, else
         * clears the view so an earlier image does not remain.
         */
        protected void showDrawable(final Drawable drawable) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(drawable!=null){
                        imageView.setImageDrawable(drawable);
                    }else {
                        if(placeholderResId!=-1){
                            imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
                        }else {
                            imageView.setImageDrawable(null);
                        }
                    }
                }
            });

            super.onPostExecute(drawable);
        }
    }
    /**
     * Shows a Base64 image string given by the caller, with the same placeholder handling as
     * UserImageLoadTask.
     */
    private static class BitmapStringLoadTask extends AsyncTask<Void,Void,Drawable> {

        private Activity activity;
        private ImageView imageView;
        private String bitmapString;
        private int placeholderResId = -1 ;

        BitmapStringLoadTask(Activity activity, String bitmapString, ImageView imageView) {
            this.activity = activity;
            this.imageView = imageView;
            this.bitmapString = bitmapString;
        }

        BitmapStringLoadTask(Activity activity, String bitmapString, ImageView imageView, @DrawableRes int placeholder) {
            this.activity = activity;
            this.imageView = imageView;
            this.bitmapString = bitmapString;
            this.placeholderResId = placeholder;
        }

        @Override
        protected Drawable doInBackground(Void... params) {
            return loadDrawable();
        }

        protected Drawable loadDrawable(Void... params) {
            Bitmap bitmap = getBitmapFrom(bitmapString);
            return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
        }

        protected void showDrawable(final Drawable drawable) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(drawable!=null){
                        imageView.setImageDrawable(drawable);
                    }else {
                        if(placeholderResId!=-1){
                            imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
                        }else {
                            imageView.setImageDrawable(null);
                        }
                    }
                }
            });
            super.onPostExecute(drawable);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            showDrawable(drawable);
        }

        @Override
        protected void onPreExecute() {
            if(placeholderResId!=-1){
                imageView.setImageDrawable(activity.getResources().getDrawable(placeholderResId));
            }
            super.onPreExecute();
        }
    }
}
