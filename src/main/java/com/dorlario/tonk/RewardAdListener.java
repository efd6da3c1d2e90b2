/*
 * Rewarded-video callback for the doubled claim, carrying the already-doubled coin and diamond
 * amounts set when showDoubleRewardAd was called.
 */
package com.dorlario.tonk;

import com.dorlario.tonk.GoogleClasses.RewardedAdCallback;
import com.dorlario.tonk.dialog.RewardCollectDialog;

class RewardAdListener implements RewardedAdCallback {
    final AchivementClass activity;
    final long coins;
    final int gems;

    RewardAdListener(AchivementClass activity, long coins, int gems) {
        this.activity = activity;
        this.coins = coins;
        this.gems = gems;
    }

    @Override
    public void onRewarded() {
        // Only after the video pays out does the collect dialog open; collecting in it leads
        // through ClaimDoneListener to collectReward.
        new RewardCollectDialog(false, this.activity, RewardCollectDialog.rewardType, this.coins, this.gems).show(new ClaimDoneListener(this));
    }
}
