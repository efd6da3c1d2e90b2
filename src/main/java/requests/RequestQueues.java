package requests;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * The app's one Volley request queue, created and started on first use. It is built over
 * HurlStack (HttpURLConnection), so no Apache HTTP classes are needed.
 */
public final class RequestQueues {
    private static RequestQueue queue;

    public static synchronized RequestQueue obtain(Activity activity) {
        if (queue == null) {
            queue = new RequestQueue(new DiskBasedCache(activity.getApplicationContext().getCacheDir()), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }
}
