package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Receives the held native ad, or null when none is held.
 */
public abstract class NativeAdCallback {

    public abstract void onNativeAdLoaded(NativeAd ad);

    public void onNativeAdReady(NativeAd ad) {
        onNativeAdLoaded(ad);
    }
}
