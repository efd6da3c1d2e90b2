/*
 * Collect handler for the doubled claim: it runs the crediting on the activity's UI thread through
 * CollectRewardRunnable, then dismisses the shared static dialog and clears the field.
 */
package com.dorlario.tonk;

import com.dorlario.tonk.dialog.OnCollectListener;
import com.dorlario.tonk.dialog.RewardCollectDialog;

class ClaimDoneListener implements OnCollectListener {
    final RewardAdListener rewardAdListener;

    ClaimDoneListener(RewardAdListener achivementClass) {
        this.rewardAdListener = achivementClass;
    }

    @Override
    public void onCollected(RewardCollectDialog rewardCollectDialog) {
        this.rewardAdListener.activity.runOnUiThread(new CollectRewardRunnable(this));
        RewardCollectDialog.dialog.dismiss();
        RewardCollectDialog.dialog = null;
    }
}
