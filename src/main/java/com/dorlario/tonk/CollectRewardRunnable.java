/*
 * Credits the doubled amounts held by the originating RewardAdListener through collectReward,
 * which locks the stored row.
 */
package com.dorlario.tonk;

class CollectRewardRunnable implements Runnable {
    final ClaimDoneListener listener;

    CollectRewardRunnable(ClaimDoneListener claimDoneListener) {
        this.listener = claimDoneListener;
    }

    @Override
    public void run() {
        RewardAdListener rewardAdListener = this.listener.rewardAdListener;
        rewardAdListener.activity.collectReward(rewardAdListener.coins, rewardAdListener.gems);
    }
}
