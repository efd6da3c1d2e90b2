/*
 * Shows a short toast from any thread by posting it to the main looper, and logs the message at
 * once.
 */
package connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class ToastUtil {

    private static final String TAG = "ToastUtil";

    public static void show(final Context context, final String message) {
        // Toast must be shown on the main thread, so it is posted there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
            }
        });
        // The log line runs before the posted toast appears.
        Log.d(TAG, "TOAST=>>" + (message == null ? "NULL" : message));
    }
}
