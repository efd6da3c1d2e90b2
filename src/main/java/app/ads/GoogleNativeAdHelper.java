/*
 * Keeps at most one Google native ad and hands it to a NativeAdCallback. requestAd starts a load
 * on a new thread unless ads were removed or a load is running. On that thread, initLoader creates
 * the AdLoader.Builder, and requestLoad then builds the loader and sends the request on the UI
 * thread. NativeAdLoadedListener, which holds this helper, stores the loaded ad in nativeAd,
 * clears loading and delivers the ad. destroyNativeAd and reloadAd release the held ad and request
 * a new one.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import utility.GamePreferences;

public class GoogleNativeAdHelper {

    NativeAd nativeAd = null;
    Activity activity;

    private String logTag = "__ShowLoadGoogleNativeAd__";
    private Context context;
    NativeAdCallback callback;

    AdLoader adLoader;

    AdLoader.Builder adLoaderBuilder;
    /**
     * Set by requestAd before the thread starts; cleared here when the activity is gone or
     * finishing, and by NativeAdLoadedListener when an ad arrives.
     */
    boolean loading;

    public GoogleNativeAdHelper(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    private void requestLoad() {
        adLoaderBuilder
                .forNativeAd(new NativeAdLoadedListener(this));
        adLoader = adLoaderBuilder
                .withAdListener(new NativeAdListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void initLoader() {

        adLoaderBuilder = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID");
        loading = true;

        // The ad request itself has to be started on the UI thread
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> requestLoad());
        } else {
            loading = false;
        }

    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            // The callback is dropped with the ad, so a caller must call setCallback again to get
            // the next ad.
            callback = null;
        }
        requestAd();
    }

    public void reloadAd() {
        destroyNativeAd();
    }

    protected boolean hasAd() {
        // Only starts a request, and the load finishes later, so a call made with no ad returns
        // false even when a load begins.
        if (nativeAd == null) requestAd();

        return nativeAd != null;
    }

    public void requestAd() {
        if (!(GamePreferences.isAdsRemoved() || loading)) {
            loading = true;
            new Thread(() -> initLoader()).start();
        } else {
            Log.d("_NativeAdView", "return : "+loading);
        }
    }

    public void setCallback(NativeAdCallback callback) {
        this.callback = callback;
        // Answers immediately with the held ad, or with null when none is ready, so the caller
        // hears back either way.
        if (nativeAd != null && callback != null) {
            callback.onNativeAdReady(nativeAd);
        } else if (callback != null) {
            callback.onNativeAdReady(null);
        }
    }


}
