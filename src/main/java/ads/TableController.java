package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.game.GameHelper;
import utility.GamePreferences;

/**
 * App-open ads: keeps one app-open ad loaded and shows it when the app comes back from the
 * background, unless ads are removed or another full-screen ad is on screen.
 */
public class TableController implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean loading;
    /**
     * Activities started and not yet stopped; 0 while the app is in the background.
     */
    private int startedActivities;

    public TableController(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void loadAd() {
        if (loading || appOpenAd != null || GamePreferences.isAdsRemoved() || !GamePreferences.canLoadAds(application)) return;
        loading = true;
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first activity started after the background shows the ad; the first launch
        // finds none loaded yet.
        if (startedActivities++ == 0 && appOpenAd != null && !GameHelper.isAdShowing && !GamePreferences.isAdsRemoved()) {
            appOpenAd.show(activity);
            appOpenAd = null;
        }
        // Each ad is shown once; the next one starts loading right away.
        loadAd();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
