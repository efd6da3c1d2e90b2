package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hears a failed native ad load for a GoogleNativeAdHelper, so that a later requestAd can try again.
 */
class NativeAdListener extends AdListener {

    final GoogleNativeAdHelper helper;

    NativeAdListener(GoogleNativeAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        helper.loading = false;
    }
}
