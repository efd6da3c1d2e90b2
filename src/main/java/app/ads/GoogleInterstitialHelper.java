/*
 * Loads and shows one Google interstitial at a time, keeping the loaded ad in a field until it is
 * shown. loadAd answers through AdLoadCallback. It reports failure while a load is running or when
 * GamePreferences disallows ads or they were removed, and success at once when an ad is already
 * held. Otherwise it reports the SDK load result. showAd needs a held ad and sets the shared
 * GameHelper.isAdShowing flag. When the ad is dismissed or fails to show, it clears the ad and the
 * flag and reports through AdShowCallback, so each show needs a fresh loadAd.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.game.GameHelper;
import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleInterstitialHelper {

    private Activity activity;
    private Context context;

    /**
     * Set only by a successful load and cleared when the ad closes or fails to show; isLoaded is
     * true exactly while it is non-null.
     */
    private InterstitialAd interstitialAd;

    private String logTag = "__ShowLoadGoogleInterstitialAd__";
    /**
     * True from the moment an SDK load starts until its load callback runs.
     */
    private boolean loading;

    public GoogleInterstitialHelper(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    public boolean isLoaded(){
        return interstitialAd != null;
    }

    public void loadAd(AdLoadCallback callback){

        // A call made during a load is answered as failed, so its caller still hears back.
        if (loading) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        // Both checks must pass; if either fails, the else branch reports failure even when an ad
        // is already held.
        if (GamePreferences.canLoadAds(context)&&(!GamePreferences.isAdsRemoved())){

            // An ad is already cached, report it as loaded right away
            if (interstitialAd != null) {
                if (callback != null) {
                    Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: google interstitial");
                    callback.onLoaded();
                }
                return;
            }

            // Set before the SDK call so that a loadAd made before the result arrives takes the
            // early failure path instead of starting a second request.
            loading = true;

            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Log.d(logTag, "onAdLoaded: (G I)");
                    Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: google interstitial");
                    // Keeping the ad here lets the next loadAd answer onLoaded without another
                    // request.
                    interstitialAd = ad;
                    loading = false;

                    if (callback != null) {
                        callback.onLoaded();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d(logTag, "onAdFailedToLoad: (G I)");
                    Log.d("ALEX_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                    interstitialAd = null;
                    loading = false;

                    if (callback != null) {
                        callback.onLoadFailed();
                    }
                }

            });
        }else {

            if (callback != null) {
                Log.d("ALEX_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                callback.onLoadFailed();
            }

        }
    }

    /**
     * Requires isLoaded() to be true, because interstitialAd is used without a null check.
     */
    public void showAd(AdShowCallback callback) {
        Log.d(logTag, "ShowInterstitialAd: ");
        // Flag stays set while a full-screen ad is on screen
        GameHelper.isAdShowing = true;

        interstitialAd.show(activity);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(logTag, "1 onAdDismissedFullScreenContent: (G I)");

                // Dropping the ad once it closes makes isLoaded false, so the next show needs
                // another loadAd.
                interstitialAd = null;
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    // true means the ad was shown and then closed; the show-failure path below
                    // passes false.
                    callback.onAdClosed(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "1 onAdFailedToShowFullScreenContent: (G I)");

                interstitialAd = null;
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    callback.onAdClosed(false);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                SoundManager.getInstance(context);
                // Music is paused only once the ad is actually on screen, not when showAd is
                // called.
                SoundManager.pauseMusic();
                Log.d(logTag, "1 onAdShowedFullScreenContent: (G I)");
                GameHelper.isAdShowing = true;
            }
        });
    }

}
