/*
 * Receives each native ad loaded for a GoogleNativeAdHelper and clears the helper's loading flag.
 * While the helper's activity is alive and the loader check passes, it swaps the new ad in for the
 * previous one and delivers it to the stored callback through setCallback. When the activity is
 * destroyed or finishing, the new ad is destroyed at once.
 */
package app.ads;

import android.os.SystemClock;
import android.util.Log;

import com.dorlario.tonk.HomeScreen_new;
import com.google.android.gms.ads.nativead.NativeAd;

class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final GoogleNativeAdHelper helper;

    NativeAdLoadedListener(GoogleNativeAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.d("_NativeAdView", "onNativeAdLoaded: ");
        helper.loading = false;
        if (!helper.activity.isDestroyed() && !helper.activity.isFinishing()) {
            if (!helper.adLoaderBuilder.build().isLoading()) {
                // Replace the previously held ad with the new one
                if (helper.nativeAd != null) {
                    // The old ad is destroyed before being replaced, so the helper holds only one
                    // ad.
                    helper.nativeAd.destroy();
                }
                helper.nativeAd = nativeAd;
                // Passing the stored callback again delivers the new ad; when no callback is set,
                // nothing is delivered.
                helper.setCallback(helper.callback);

                Log.d("ALEX_CHECK_TIME_", "time check native ad : " + (SystemClock.elapsedRealtime() - HomeScreen_new.startTime));
                Log.d("ALEX_INTERSTITIAL__", "onAdLoad: google native");
            }
        } else {
            // The activity is closing, so the ad is released rather than stored.
            nativeAd.destroy();
        }
    }

}
