/*
 * Loads an AdMob native ad for an activity and passes it to a NativeCallBack. The constructor
 * starts a load unless GamePreferences reports a purchase. Each successful load destroys and
 * replaces the ad held before it, then delivers the new one to the callback last registered
 * through ShowNativeAd. HideNativeAd and IsNativeAdsLoaded also start a new load, so the load
 * listener and callers share the held ad and mCallBack.
 */
package com.dorlario.tonk.GoogleClasses;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GamePreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdAdMob {
    AdLoader.Builder builder;
    AdLoader adLoader;
    private NativeAd nativeAds = null;
    Activity mactivity;
    private static final String TAG = "AdMobNativeAD___";

    public NativeAdAdMob(Activity activity) {
        mactivity = activity;
        LoadNativeAd();
    }


    private void LoadNativeAd() {

        // After a purchase no load runs, so nativeAds stays null and ShowNativeAd hands null to
        // its callback.
        if (GamePreferences.getIsPurchase()) {
            return;
        }

        builder = new AdLoader.Builder(mactivity, mactivity.getResources().getString(R.string.Google_NativeAd_ID));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                Log.d("_NativeAdView", "onNativeAdLoaded: ");
                // An ad that arrives after the activity is destroyed or finishing is destroyed at
                // once rather than kept.
                boolean destroyed = mactivity.isDestroyed();
                if (destroyed || mactivity.isFinishing()) {
                    nativeAd.destroy();
                    return;
                } else {
                    if (builder.build().isLoading()) {
                        Log.d(TAG, "onNativeAdLoaded: running" + dialog);
                    } else {
                        Log.d(TAG, "onNativeAdLoaded: loaded" + dialog);
                        // Destroying the previous ad before the reference is overwritten releases
                        // it, so only one ad is held at a time.
                        if (nativeAds != null) {
                            nativeAds.destroy();
                        }
                        nativeAds = nativeAd;
                        // Pushes the new ad to whichever callback ShowNativeAd stored last; if
                        // none is stored, nothing is notified.
                        ShowNativeAd(mCallBack);
                    }
                }

            }
        });
        adLoader = builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                Log.d("_NativeAdView", "onAdFailedToLoad: " + error);
            }
        }).build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

    }


    public void HideNativeAd() {
        if (nativeAds != null) {
            nativeAds.destroy();
            nativeAds = null;
            // With the callback cleared, the next loaded ad reaches no one until ShowNativeAd
            // registers a callback again.
            mCallBack = null;
        }
        LoadNativeAd();
    }

    /**
     * Returns true only if an ad is already held; loadAd completes asynchronously, so a load
     * started here cannot make this call return true.
     */
    protected boolean IsNativeAdsLoaded() {
        if (nativeAds == null) {
            LoadNativeAd();
        }
        return nativeAds != null;
    }


    NativeCallBack mCallBack;
    Dialog dialog;

    /**
     * The callback gets the held ad or null, so it must handle both; a null callback is stored and
     * nothing is called.
     */
    public void ShowNativeAd(NativeCallBack callBack) {
        mCallBack = callBack;
        if (nativeAds != null && mCallBack != null) {
            mCallBack.AdLoad(nativeAds);

        } else if (mCallBack != null) {
            mCallBack.AdLoad(null);
        }
    }
}
