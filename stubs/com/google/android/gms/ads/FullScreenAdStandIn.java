// Stand-in for what the Google Mobile Ads full-screen formats share: no ad network here, so an ad
// loads at once and showing it reports shown -> reward earned (rewarded kinds) -> dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback callback;

    /**
     * Runs the report on the main thread after the caller's current step, as the SDK does, so a
     * callback set right after load() or show() still hears it.
     */
    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(OnUserEarnedRewardListener rewardListener) {
        post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (rewardListener != null) rewardListener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
