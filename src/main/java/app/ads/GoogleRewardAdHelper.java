/*
 * Loads and shows a Google rewarded ad, keeping one loaded ad until it is shown. loadAd reports
 * failure while a load is running or when GamePreferences.canLoadAds is false, and success at once
 * when an ad is held. Otherwise it reports the SDK load result. Only canLoadAds gates loading
 * here. showAd needs a held ad and records any reward the user earns. It then tells the caller
 * onRewardEarned or onRewardNotEarned when the ad is dismissed or fails to show.
 * GameHelper.isAdShowing stays set in between.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.GameHelper;
import app.game.SoundManager;
import utility.GamePreferences;

public class GoogleRewardAdHelper {

    private Activity activity;
    private Context context;

    private RewardedAd rewardedAd;

    private String logTag = "__ShowLoadGoogleRewardAd__";
    private boolean loading;

    public GoogleRewardAdHelper(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    public boolean isLoaded(){
        return rewardedAd != null;
    }

    /**
     * The checks run in order: running load, then preference, then held ad. So a held ad with
     * canLoadAds false still gets onLoadFailed.
     */
    public void loadAd(AdLoadCallback callback){

        // A call made during a load is answered as failed, so its caller still hears back.
        if (loading) {
            if (callback != null) {
                callback.onLoadFailed();
            }
            return;
        }

        if (!GamePreferences.canLoadAds(context)) {
            if (callback != null) {
                Log.d("ALEX_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                callback.onLoadFailed();
            }
            return;
        }

        if (rewardedAd != null) {
            if (callback != null) {
                Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: google reward");
                callback.onLoaded();
            }
            return;
        }

        // Set before the SDK call so that overlapping calls get the early onLoadFailed instead of
        // issuing a second request.
        loading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d(logTag, "onAdLoaded: (G R)");
                Log.d("ALEX_INTERSTITIAL__", "onAdLoaded: google reward");
                // Keeping the ad here lets later loadAd calls answer onLoaded without a new
                // request.
                rewardedAd = ad;
                loading = false;

                if (callback != null) {
                    callback.onLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d(logTag, "onAdFailedToLoad: (G R)");
                    Log.d("ALEX_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                    rewardedAd = null;
                loading = false;

                if (callback != null) {
                    callback.onLoadFailed();
                }
            }
        });
    }

    /**
     * Requires isLoaded() to be true, because rewardedAd is used without a null check.
     */
    public void showAd(AdShowCallback callback) {
        Log.d(logTag, "ShowRewardAd: ");

        // Holds the earned reward until the ad is dismissed
        final RewardItem[] reward = {null};

        GameHelper.isAdShowing = true;

        // This listener only records the reward item; whether the caller is told of a reward is
        // decided when the ad is dismissed.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(logTag, "onUserEarnedReward: (G R)");
                reward[0] = rewardItem;
            }
        });

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(logTag, "onAdFailedToShowFullScreenContent: (G R)");
                // On a show failure the held ad is dropped, so isLoaded turns false and the next
                // show needs another loadAd.
                rewardedAd = null;
                reward[0] = null;
                GameHelper.isAdShowing = false;

                if (callback != null) {
                    callback.onRewardNotEarned();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(logTag, "onAdDismissedFullScreenContent: (G R)");

                if(callback != null){
                    // A null slot means onUserEarnedReward did not run during this show. For
                    // example, a user who closes the ad early gets onRewardNotEarned.
                    if(reward[0] == null) callback.onRewardNotEarned();
                    else callback.onRewardEarned();
                }

                GameHelper.isAdShowing = false;
                reward[0] = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                SoundManager.getInstance(context);
                SoundManager.pauseMusic();
                Log.d(logTag, "onAdShowedFullScreenContent: (G R)");
                // The held ad is dropped as soon as it appears, so isLoaded is already false while
                // it is on screen.
                rewardedAd = null;
                reward[0] = null;
                GameHelper.isAdShowing = true;
            }
        });

    }

}
