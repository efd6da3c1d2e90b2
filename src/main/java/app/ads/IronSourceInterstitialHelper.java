/*
 * Wraps a LevelPlay interstitial ad object and uses the SDK's isAdReady as the loaded state. The
 * object is created in the constructor. loadAd creates it again after a show has dropped it.
 * loadAd reports failure while a load is running, or when ads are disallowed, removed or already
 * showing. It reports success at once when the object is ready, and otherwise the result from a
 * load listener. showAd replaces that listener with one that keeps GameHelper.isAdShowing current,
 * pauses music on display and reports onAdClosed(true) on close or onAdClosed(false) on display
 * failure.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import app.game.GameHelper;
import app.game.SoundManager;
import utility.GamePreferences;

public class IronSourceInterstitialHelper {

    private final Activity activity;
    private Context context;

    /**
     * Set to null when a show closes or fails to display; loadAd builds a new object before
     * loading.
     */
    private LevelPlayInterstitialAd ironSourceAd;

    private String logTag = "__ShowLoadIronSourceInterstitialAd__";
    private boolean loading;

    public IronSourceInterstitialHelper(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
        ironSourceAd = new LevelPlayInterstitialAd("YOUR_LEVELPLAY_INTERSTITIAL_AD_UNIT_ID");
    }

    public boolean isLoaded(){
        // A newly created object reports not ready until its load finishes, so this is false right
        // after a show.
        return ironSourceAd != null && ironSourceAd.isAdReady();
    }

    public void loadAd(AdLoadCallback callback){

        // The ad object is dropped after each show, so recreate it when needed
        if (ironSourceAd == null) {
            ironSourceAd = new LevelPlayInterstitialAd("YOUR_LEVELPLAY_INTERSTITIAL_AD_UNIT_ID");
        }

        // An overlapping call gets onLoadFailed at once rather than waiting for the running load.
        if (loading) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        // Loading is also refused while GameHelper.isAdShowing is set, and showAd sets it at the
        // start of a show. The callback then gets onLoadFailed.
        if (GamePreferences.canLoadAds(context)&&(!GamePreferences.isAdsRemoved())&&(!GameHelper.isAdShowing)){

            if (ironSourceAd != null && ironSourceAd.isAdReady()) {
                if (callback != null) {
                    Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                    callback.onLoaded();
                }
                return;
            }

            loading = true;

            if (ironSourceAd != null) {
                ironSourceAd.loadAd();
                // This listener serves only the load. showAd installs its own listener, and a load
                // result reported after that only reaches showAd's logging handler.
                ironSourceAd.setListener(new LevelPlayInterstitialAdListener() {
                    @Override
                    public void onAdLoaded(LevelPlayAdInfo adInfo) {
                        Log.d(logTag, "onAdLoaded: (I)");
                        Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                        // Only the flag is cleared, because the ready state lives in the SDK
                        // object and is read through isAdReady.
                        loading = false;

                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onAdLoadFailed(LevelPlayAdError adError) {
                        Log.d(logTag, "onAdLoadFailed: (I)");
                        Log.d(logTag, "onAdLoadFailed: (I)" + adError.getErrorMessage());
                        Log.d("ALEX_INTERSTITIAL__", "onAdLoadFailed: ironsource interstitial");
                        loading = false;

                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                        Log.d(logTag, "onAdDisplayed: (I)");
                    }

                });
            }

        }else {

            if (callback != null) {
                Log.d("ALEX_INTERSTITIAL__", "onAdLoadFailed: ironsource interstitial");
                callback.onLoadFailed();
            }

        }

    }

    /**
     * Requires a non-null ironSourceAd, so after a show has ended, loadAd must run before the next
     * showAd.
     */
    public void showAd(AdShowCallback callback) {
        Log.d(logTag, "showInterstitialAd: ");

        GameHelper.isAdShowing = true;

        ironSourceAd.setListener(new LevelPlayInterstitialAdListener() {
            @Override
            public void onAdLoaded(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdLoaded: (I)");
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError adError) {
                Log.d(logTag, "1 onAdLoadFailed: (I)");
                // This is the only path here that clears the flag without notifying the caller.
                GameHelper.isAdShowing = false;
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdDisplayed: (I)");
                SoundManager.getInstance(context);
                SoundManager.pauseMusic();
                GameHelper.isAdShowing = true;
            }

            @Override
            public void onAdInfoChanged(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdInfoChanged: (I)");
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdDisplayFailed: (I)");
                // Dropping the object makes loadAd create a new one; false tells the caller that
                // nothing was shown.
                ironSourceAd = null;
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    callback.onAdClosed(false);
                }
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdClicked: (I)");
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo adInfo) {
                Log.d(logTag, "1 onAdClosed: (I)");
                // The object is dropped after each close, so isLoaded is false until loadAd
                // recreates and loads it.
                ironSourceAd = null;
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }

        });

        // The listener is installed before this call so that display and close events reach this
        // show's callback.
        ironSourceAd.showAd(activity);

    }

}
