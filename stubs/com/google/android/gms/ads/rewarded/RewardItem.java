// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants (the callers only check that one came).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
    };
}
