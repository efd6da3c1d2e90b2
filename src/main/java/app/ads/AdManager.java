package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;

import app.game.ConfirmCallback;
import utility.GamePreferences;

/**
 * The game's one entry point for ads. Interstitials come from Google, with LevelPlay as the
 * fallback; rewarded ads from Google, with the rewarded interstitial as the fallback; native ads
 * from Google. The helpers decide whether an ad may load at all (network, removed ads).
 */
public class AdManager {

    private final GoogleInterstitialHelper googleInterstitial;
    private final IronSourceInterstitialHelper ironSourceInterstitial;
    private final GoogleRewardAdHelper rewardAd;
    private final GoogleRewardedInterstitialHelper rewardedInterstitial;
    private final GoogleNativeAdHelper nativeAd;

    /**
     * Hears the outcome of the interstitial loads started after an ad has ended.
     */
    private AdLoadCallback listener;

    /**
     * Starts the ad SDKs; the callback's onAdClosed runs once Google's has started.
     */
    public AdManager(Activity activity, Context context, ConfirmCallback callback) {
        googleInterstitial = new GoogleInterstitialHelper(activity, context);
        ironSourceInterstitial = new IronSourceInterstitialHelper(activity, context);
        rewardAd = new GoogleRewardAdHelper(activity, context);
        rewardedInterstitial = new GoogleRewardedInterstitialHelper(activity, context);
        nativeAd = new GoogleNativeAdHelper(activity, context);
        // The screens that show the native ad release it through GamePreferences.
        GamePreferences.nativeAdHelper = GamePreferences.nativeAdHandler = nativeAd;
        IronSource.init(activity, "YOUR_LEVELPLAY_APP_KEY");
        MobileAds.initialize(context, status -> {
            if (callback != null) callback.onAdClosed();
        });
    }

    /**
     * Starts loading every kind of ad that is not held yet.
     */
    public void initialize() {
        loadInterstitial(listener);
        loadReward(null);
        nativeAd.requestAd();
    }

    public void init() {
        initialize();
    }

    /**
     * Loads the Google interstitial, or the LevelPlay one when Google's fails.
     */
    public void loadInterstitial(AdLoadCallback callback) {
        googleInterstitial.loadAd(new AdLoadCallback() {
            @Override
            public void onLoadSuccess() {
                if (callback != null) callback.onLoaded();
            }

            @Override
            public void onLoadFailed() {
                ironSourceInterstitial.loadAd(callback);
            }
        });
    }

    /**
     * Loads the rewarded ad for the callback, and the rewarded interstitial behind it.
     */
    public void loadReward(AdLoadCallback callback) {
        rewardAd.loadAd(callback);
        rewardedInterstitial.preloadAd();
    }

    /**
     * Starts the native ad and reward loads; the callback hears how the reward load ended.
     */
    public void setCallbacks(AdLoadCallback callback) {
        nativeAd.requestAd();
        loadReward(callback);
    }

    public void registerListener(AdLoadCallback callback) {
        listener = callback;
    }

    public boolean isAdReady() {
        return rewardAd.isLoaded() || rewardedInterstitial.isLoaded();
    }

    public boolean isNativeAdReady() {
        return nativeAd.hasAd();
    }

    public void loadNativeAd(NativeAdCallback callback) {
        nativeAd.setCallback(callback);
    }

    public void showInterstitial() {
        showInterstitial(null);
    }

    public void showInterstitialAd(AdListener2 listener) {
        showInterstitial(listener);
    }

    public void requestAd(AdListener2 listener) {
        showInterstitial(listener);
    }

    /**
     * Shows the held interstitial. The listener hears true once it closes, or false at once when
     * none is held.
     */
    public void showInterstitial(AdListener2 listener) {
        if (googleInterstitial.isLoaded()) {
            googleInterstitial.showAd(reportTo(listener));
        } else if (ironSourceInterstitial.isLoaded()) {
            ironSourceInterstitial.showAd(reportTo(listener));
        } else {
            finished(listener, false);
        }
    }

    /**
     * Shows the held rewarded ad. The listener hears whether the reward was earned once it
     * closes, or false at once when none is held.
     */
    public void showAd(AdListener2 listener) {
        if (rewardAd.isLoaded()) {
            rewardAd.showAd(reportTo(listener));
        } else if (rewardedInterstitial.isLoaded()) {
            rewardedInterstitial.showAd(reportTo(listener));
        } else {
            finished(listener, false);
        }
    }

    private AdShowCallback reportTo(AdListener2 listener) {
        return new AdShowCallback() {
            @Override
            public void onAdClosed(boolean shown) {
                finished(listener, shown);
            }

            @Override
            public void onRewardEarned() {
                finished(listener, true);
            }

            @Override
            public void onRewardNotEarned() {
                finished(listener, false);
            }
        };
    }

    /**
     * Tells the listener how the ad ended, then loads the next ads.
     */
    private void finished(AdListener2 listener, boolean result) {
        if (listener != null) {
            listener.onAdDismissed();
            listener.onAdDismissed(result);
            listener.onAdFinished();
            listener.onAdFinished(result);
            listener.onAdResult(result);
        }
        loadInterstitial(this.listener);
        loadReward(null);
    }
}
