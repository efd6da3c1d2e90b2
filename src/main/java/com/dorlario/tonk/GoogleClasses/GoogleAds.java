/*
 * Loads and shows AdMob rewarded, interstitial and rewarded-interstitial ads for one Activity, and
 * keeps at most one loaded ad of each kind in a field. The constructor starts the SDK on a worker
 * thread. When that finishes, it requests the rewarded and interstitial ads through LoadAd on the
 * UI thread. Each Load method returns at once when GamePreferences reports no network. It also
 * skips the request when an ad is already held or a request is in flight, and the two interstitial
 * kinds are skipped when GamePreferences.getIsPurchase() is true. The Show methods expect the
 * matching field to be set; they pause game music while the ad is up, set GameData.isAdRunning and
 * report the outcome to the AdsCallback.
 */
package com.dorlario.tonk.GoogleClasses;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class GoogleAds {
    private final String TAG = "__GoogleAds__";
    private final Activity mActivity;
    /**
     * Each field holds the one loaded ad of its kind, and null means none is ready. The Show
     * handlers reset a field to null once its ad has been shown or has failed to show.
     */
    private RewardedAd mRewardedAd = null;
    private InterstitialAd mInterstitialAd = null;
    private RewardedInterstitialAd mRewardedInterstitialAd = null;

    /**
     * Each flag is set while a load of that kind is in flight and cleared in both load callbacks,
     * so repeated Load calls do not stack requests.
     */
    private boolean RewardedAdLoading = false;
    private boolean InterstitialAdLoading = false;
    private boolean RewardedInterstitialAdLoading = false;

    public GoogleAds(Activity activity) {
        this.mActivity = activity;
        // MobileAds.initialize runs off the main thread. Its completion listener returns to the UI
        // thread with runOnUiThread before calling LoadAd, and skips loading if the activity is
        // already finishing.
        new Thread(() -> MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadAd();
                        }
                    });
                }
            }
        })).start();
    }


    /**
     * Reports whether an interstitial is ready now. When none is, a load is started, but loading
     * is asynchronous, so its result only shows up on a later call.
     */
    protected boolean IsInterstitialAdLoaded() {
        if (mInterstitialAd == null) LoadAd();
        return mInterstitialAd != null;
    }

    /**
     * Same pattern as the interstitial check: a false result also starts a rewarded load for later
     * calls.
     */
    protected boolean IsRewardedAdLoaded() {
        if (mRewardedAd == null) LoadAd();
        return mRewardedAd != null;
    }

    protected boolean IsRewardedInterstitialAdLoaded() {
        if (mRewardedInterstitialAd == null) LoadAd();
        return mRewardedInterstitialAd != null;
    }

    /**
     * Requests only the rewarded and interstitial ads; the rewarded interstitial is loaded
     * separately through LoadRewardInterstitialAd.
     */
    public void LoadAd() {
        LoadRewardedAd();
        LoadInterstitialAd();
    }

    protected void LoadInterstitialAd() {
        // With no network this returns without touching the loading flag, so a later call can
        // retry.
        if (!GamePreferences.isNetworkAvailable(mActivity)) return;
        // For example, while a request is in flight InterstitialAdLoading is true, and this call
        // does nothing until onAdLoaded or onAdFailedToLoad clears it.
        if (mInterstitialAd == null && !InterstitialAdLoading && !GamePreferences.getIsPurchase()) {
            InterstitialAdLoading = true;
            InterstitialAd.load(mActivity, mActivity.getResources().getString(R.string.Google_InterstitialAd_ID), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    Log.d(TAG, "onAdLoaded(Interstitial): ");
                    mInterstitialAd = interstitialAd;
                    InterstitialAdLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, "onAdFailedToLoad(Interstitial): " + loadAdError.getMessage());
                    // A failed load leaves the field null and clears the flag, so the next
                    // IsInterstitialAdLoaded or LoadAd call tries again.
                    mInterstitialAd = null;
                    InterstitialAdLoading = false;
                }
            });
        }
    }

    public void LoadRewardInterstitialAd() {
        LoadRewardedInterstitialAd();
    }

    protected void LoadRewardedAd() {
        if (!GamePreferences.isNetworkAvailable(mActivity)) return;
        // Unlike the two interstitial kinds, rewarded ads are still loaded when getIsPurchase()
        // returns true.
        if (mRewardedAd == null && !RewardedAdLoading) {
            RewardedAdLoading = true;
            RewardedAd.load(mActivity, mActivity.getResources().getString(R.string.Google_RewardedAd_Id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    Log.d(TAG, "onAdLoaded(Reward): ");
                    mRewardedAd = rewardedAd;
                    RewardedAdLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, "onAdFailedToLoad(Reward): " + loadAdError.getMessage());
                    mRewardedAd = null;
                    RewardedAdLoading = false;
                }
            });
        }
    }

    protected void LoadRewardedInterstitialAd() {
        if (!GamePreferences.isNetworkAvailable(mActivity)) return;
        if (mRewardedInterstitialAd == null && !RewardedInterstitialAdLoading && !GamePreferences.getIsPurchase()) {
            RewardedInterstitialAdLoading = true;
            RewardedInterstitialAd.load(mActivity, mActivity.getResources().getString(R.string.Google_RewardedInt_Id), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                    Log.d(TAG, "onAdLoaded(RewardInterstitial): ");
                    mRewardedInterstitialAd = rewardedInterstitialAd;
                    RewardedInterstitialAdLoading = false;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d(TAG, "onAdFailedToLoad(RewardInterstitial): " + loadAdError.getMessage());
                    mRewardedInterstitialAd = null;
                    RewardedInterstitialAdLoading = false;
                }
            });
        }
    }

    /**
     * Only drops the references to loaded ads. The loading flags are left as they are, and a load
     * callback still pending can set a field again afterwards.
     */
    protected void OnDestroyAdsObject() {
        mRewardedAd = null;
        mInterstitialAd = null;
        mRewardedInterstitialAd = null;
    }


    /**
     * Reports to adsCallback with onAdintDismissed(true) after the user closes the ad, and with
     * onAdintDismissed(false) if it cannot be shown.
     */
    protected void ShowGoogleInterstitialAd(AdsCallback adsCallback) {
        Log.d(TAG, "ShowIntertitialAd: ");
        mInterstitialAd.show(mActivity);
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(TAG, "onAdDismissedFullScreenContent(Intertitial): ");

                if (adsCallback != null) adsCallback.onAdintDismissed(true);
                // Both the dismiss and failure paths drop the used ad and request the next one
                // before clearing GameData.isAdRunning.
                mInterstitialAd = null;
                LoadInterstitialAd();
                GameData.isAdRunning = false;
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(TAG, "onAdFailedToShowFullScreenContent(Intertitial): ");
                if (adsCallback != null) adsCallback.onAdintDismissed(false);
                mInterstitialAd = null;
                LoadInterstitialAd();
                GameData.isAdRunning = false;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d(TAG, "onAdShowedFullScreenContent(Intertitial): ");
                // Game music is paused and GameData.isAdRunning is set while the ad covers the
                // screen; the dismiss and failure handlers clear the flag.
                GameSound.getInstance(mActivity);
                GameSound.pauseMusic(mActivity);
                GameData.isAdRunning = true;
            }
        });
    }

    protected void ShowGoogleRewardedAd(AdsCallback adsCallback) {
        // A one-element array lets the anonymous listeners, which can only capture effectively
        // final locals, share the reward. onUserEarnedReward writes it and the dismiss handler
        // reads it.
        RewardItem[] mRewarded = {null};
        mRewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d(TAG, "onUserEarnedReward(Reward): ");
                Log.d(TAG, "The user earned the reward.");
                int rewardAmount = rewardItem.getAmount();
                String rewardType = rewardItem.getType();
                Log.d(TAG, "onUserEarnedReward: Amount  --->   " + rewardAmount + "   |   Type  --->   " + rewardType);

                mRewarded[0] = rewardItem;

            }
        });
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent(Reward): " + adError.getMessage());
                // On a show failure the ad is dropped, any stored reward is cleared and the caller
                // always gets onAdDismissed.
                mRewardedAd = null;
                mRewarded[0] = null;
                LoadRewardedAd();
                if (adsCallback != null) adsCallback.onAdDismissed();
                GameData.isAdRunning = false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(TAG, "onAdDismissedFullScreenContent(Reward): ");
                LoadRewardedAd();
                GameData.isAdRunning = false;
                if (adsCallback != null) {
                    // If onUserEarnedReward stored an item before dismissal, onEarnedReward is
                    // called; if the user closed the ad without earning, the slot is still null
                    // and onAdDismissed is called.
                    if (mRewarded[0] == null) adsCallback.onAdDismissed();
                    else adsCallback.onEarnedReward();
                }
                mRewarded[0] = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent(Reward): ");
                // The shown ad is released and the next rewarded ad is requested as soon as this
                // one appears. The later LoadRewardedAd in the dismiss handler then finds a held
                // ad or a load in flight and does nothing.
                mRewardedAd = null;
                mRewarded[0] = null;
                LoadRewardedAd();
                GameSound.getInstance(mActivity);
                GameSound.pauseMusic(mActivity);
                GameData.isAdRunning = true;
            }
        });
    }


    /**
     * Uses the same one-element reward slot as the rewarded ad: a stored reward turns dismissal
     * into onEarnedReward, and otherwise the caller gets onAdDismissed.
     */
    protected void ShowRewardedInterstitialAd(AdsCallback callback) {
        RewardItem[] mRewarded = {null};

        OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                mRewarded[0] = rewardItem;
            }
        };
        mRewardedInterstitialAd.show(mActivity, onUserEarnedRewardListener);
        mRewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(TAG, "onAdDismissedFullScreenContent(RewardIntertitial): ");
                GameData.isAdRunning = false;
                if (callback != null) {
                    if (mRewarded[0] != null) callback.onEarnedReward();
                    else callback.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(TAG, "onAdFailedToShowFullScreenContent(RewardIntertitial): " + adError.getMessage());
                mRewardedInterstitialAd = null;
                GameData.isAdRunning = false;
                if (callback != null) callback.onAdDismissed();

            }


            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d(TAG, "onAdShowedFullScreenContent(RewardIntertitial): ");
                // The field is cleared on show. Neither this handler nor the dismiss handler
                // starts a new load, so the next ad comes from LoadRewardInterstitialAd.
                mRewardedInterstitialAd = null;
                GameSound.getInstance(mActivity);
                GameSound.pauseMusic(mActivity);
                GameData.isAdRunning = true;
            }
        });
    }


}
