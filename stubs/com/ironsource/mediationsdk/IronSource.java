// Stand-in for IronSource (Unity LevelPlay)'s IronSource: no mediation SDK here, so start-up and the
// activity lifecycle hooks have nothing to do.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public class IronSource {
    public static void init(Context context, String appKey) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
