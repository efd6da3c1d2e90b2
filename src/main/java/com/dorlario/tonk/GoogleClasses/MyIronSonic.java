/*
 * Wraps the ironSource LevelPlay SDK to show interstitial and rewarded video ads for one Activity.
 * The constructor runs init, which sets the user id, initializes both ad units and requests the
 * first interstitial. Each Show method installs a fresh listener on the SDK before showing. When
 * the ad opens, the listener pauses game music and sets GameData.isAdRunning. On close or show
 * failure it clears that flag, reports to the AdsCallback and calls LoadAd for the next
 * interstitial.
 */
package com.dorlario.tonk.GoogleClasses;

import android.app.Activity;
import android.util.Log;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GameSound;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class MyIronSonic {

    public final String TAG = "__MyIronSonic__";
    boolean isAdComplete = false;
    Activity mActivity;
    private Placement MyPlacement;

    public MyIronSonic(Activity mActivity) {
        this.mActivity = mActivity;
        init();
    }

    /**
     * Requests an interstitial only when none is ready, so the calls made after each close or
     * failure do not request again while an ad is already loaded.
     */
    public void LoadAd() {
        if (!IronSource.isInterstitialReady()) {
            IronSource.loadInterstitial();
        }
    }


    /**
     * The SDK keeps one interstitial listener, so setting it here replaces the listener from the
     * previous call and routes events to this call's callback.
     */
    protected void ShowInterstitialAds(AdsCallback callback) {
        LevelPlayInterstitialListener mLevelPlayListener = new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdReady(IronSource): ");
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                Log.d(TAG, "onInterstitialAdLoadFailed(IronSource): " + ironSourceError.getErrorMessage());
                // A load failure only clears GameData.isAdRunning; the callback is not told.
                GameData.isAdRunning = false;
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdOpened(IronSource): ");
                GameSound.getInstance(mActivity);
                GameSound.pauseMusic(mActivity);
                GameData.isAdRunning = true;
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdShowSucceeded(IronSource): ");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdShowFailed(IronSource): " + ironSourceError.getErrorMessage());
                GameData.isAdRunning = false;
                if (callback != null) callback.onAdintDismissed(false);
                LoadAd();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdClicked(IronSource): ");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.d(TAG, "onInterstitialAdClosed(IronSource): ");
                GameData.isAdRunning = false;
                // A normal close reports onAdintDismissed(true); a show failure reports
                // onAdintDismissed(false).
                if (callback != null) callback.onAdintDismissed(true);
                LoadAd();
            }


        };
        IronSource.setLevelPlayInterstitialListener(mLevelPlayListener);

        IronSource.showInterstitial();
    }


    protected void ShowRewardedAds(String PlacementID, AdsCallback callback) {
        // The one-element array is filled by onAdRewarded and read in onAdClosed, because the
        // anonymous listener can only capture effectively final locals.
        Placement[] mPlacement = new Placement[1];
        LevelPlayRewardedVideoListener mRewardedListener = new LevelPlayRewardedVideoListener() {

            @Override
            public void onAdAvailable(AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged: ");
            }

            @Override
            public void onAdUnavailable() {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged: ");
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAdOpened: ");
                GameSound.getInstance(mActivity);
                GameSound.pauseMusic(mActivity);
                GameData.isAdRunning = true;
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAdShowFailed: " + ironSourceError.getErrorMessage());
                GameData.isAdRunning = false;
                if (callback != null) callback.onAdDismissed();
                // The rewarded paths also call LoadAd, which requests an interstitial, not a
                // rewarded video.
                LoadAd();
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAdClicked: ");
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAdRewarded: ");
                mPlacement[0] = placement;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.d(TAG, "onRewardedVideoAdClosed: ");
                LoadAd();
                if (callback != null) {
                    // If onAdRewarded recorded a placement before the close, the caller gets
                    // onEarnedReward; if the video was closed without a reward, the slot is still
                    // null and onAdDismissed is called.
                    if (mPlacement[0] != null) {
                        callback.onEarnedReward();
                    } else {
                        callback.onAdDismissed();
                    }
                }
                GameData.isAdRunning = false;
            }
        };

        IronSource.setLevelPlayRewardedVideoListener(mRewardedListener);
        IronSource.showRewardedVideo(PlacementID);
    }


    public void init() {
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        String userId = mActivity.getResources().getString(R.string.app_name);
        String IronSonicUserId = IronSource.getAdvertiserId(mActivity);

        // Prefer the advertiser id as user id, falling back to the app name
        if (IronSonicUserId != null && !IronSonicUserId.contentEquals("")) {
            userId = IronSonicUserId;
        }

        IronSource.setUserId(userId);
        // Only the interstitial and rewarded video units are initialized, using the app key from a
        // string resource.
        IronSource.init(mActivity, mActivity.getString(R.string.id_Ironsource_App_key), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);

        // The first interstitial request is made right after init.
        LoadAd();
    }


    protected void OnDestroyAdsObject() {

    }


}
