// Stand-in for Unity LevelPlay's LevelPlayInterstitialAd: no ad network here, so a load succeeds at
// once and showAd reports displayed, then closed, to the listener set at that time, with the screen in
// front paused meanwhile (see FullScreenAdStandIn).
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenAdStandIn;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private LevelPlayInterstitialAdListener listener;
    private boolean ready;

    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    // Events come on the main thread after the caller's current step, so a listener set right
    // after loadAd() still hears them.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new LevelPlayAdInfo());
        });
    }

    public void showAd(Activity activity) {
        ready = false;
        FullScreenAdStandIn.cover(() -> {
            if (listener != null) listener.onAdDisplayed(new LevelPlayAdInfo());
            if (listener != null) listener.onAdClosed(new LevelPlayAdInfo());
        });
    }
}
