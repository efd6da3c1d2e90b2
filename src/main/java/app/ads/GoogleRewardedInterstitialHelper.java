/*
 * Preloads and shows a Google rewarded interstitial. loadAd takes no callback. It returns silently
 * when ads are disallowed or removed, when an ad is already held, or when a load is running.
 * Callers learn that an ad is ready only through isLoaded. showAd needs a held ad and collects any
 * earned reward. On dismissal it calls onRewardEarned or onRewardNotEarned. The held ad is dropped
 * once it appears on screen or fails to show.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.game.GameHelper;
import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleRewardedInterstitialHelper {

    private Activity activity;
    private Context context;

    private RewardedInterstitialAd rewardedInterstitialAd;

    private String logTag = "__ShowLoadGoogleRewardInterstitialAd__";
    private boolean loading;

    public GoogleRewardedInterstitialHelper(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    protected boolean isLoaded(){
        return rewardedInterstitialAd != null;
    }

    /**
     * Public entry to the protected loadAd, so code outside the package and its subclasses can
     * start a load.
     */
    public void preloadAd(){
        loadAd();
    }

    protected void loadAd(){

        if(!GamePreferences.canLoadAds(context)) return;
        // Any one of these conditions ends the call with no effect and no notification.
        if (rewardedInterstitialAd != null || loading || GamePreferences.isAdsRemoved()) return;

        // Set before the SDK call so that repeated preloadAd calls return at the guard above until
        // this load finishes.
        loading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedInterstitialAd.load(context, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        Log.d(logTag, "onAdLoaded(RI): ");
                        rewardedInterstitialAd = ad;
                        // Nobody is notified; once this runs, isLoaded reports the new ad.
                        loading = false;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(logTag, "onAdFailedToLoad(RI): " + adError.getMessage());
                        // The ad stays null, so the next loadAd call makes a fresh request.
                        rewardedInterstitialAd = null;
                        loading = false;
                    }
                });
    }

    /**
     * Requires isLoaded() to be true, because rewardedInterstitialAd is used without a null check.
     */
    protected void showAd(AdShowCallback callback) {
        Log.d(logTag, "ShowRewardedInterstitialAd: ");
        GameHelper.isAdShowing = true;
        // Holds the earned reward until the ad is dismissed
        final RewardItem[] reward = {null};

        rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                reward[0] = rewardItem;
            }
        });

        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(logTag, "onAdDismissedFullScreenContent(RI): ");
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    // A reward recorded by the listener above during this show decides which of
                    // the two calls the caller gets.
                    if (reward[0] != null) callback.onRewardEarned();
                    else callback.onRewardNotEarned();
                }

            }
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "onAdFailedToShowFullScreenContent(RI): ");
                SoundManager.getInstance(context);
                SoundManager.pauseMusic();
                // Dropping the ad makes isLoaded false, so the next loadAd requests a new one.
                rewardedInterstitialAd = null;
                GameHelper.isAdShowing = false;
                // The ad was not shown, so the caller is told no reward was earned.
                if (callback != null) callback.onRewardNotEarned();

            }
            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                SoundManager.getInstance(context);
                SoundManager.pauseMusic();
                Log.d(logTag, "onAdShowedFullScreenContent(RI): ");
                // The held ad is released as soon as it is on screen, so a loadAd during the show
                // can already fetch the next one.
                rewardedInterstitialAd = null;
                GameHelper.isAdShowing = true;
            }
        });
    }

}
