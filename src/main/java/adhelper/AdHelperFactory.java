package adhelper;

import android.app.Activity;

import app.ads.AdLoadCallback;
import app.game.GameHelper;

/**
 * Gives a screen the load callback of its next interstitial: the load starts here, so an ad is
 * ready when the screen asks AdManager for one.
 */
public class AdHelperFactory {

    public static AdLoadCallback create(Activity activity) {
        AdLoadCallback callback = new AdLoadCallback() {
        };
        GameHelper.getAdManager(activity, activity.getApplicationContext()).loadInterstitial(callback);
        return callback;
    }
}
