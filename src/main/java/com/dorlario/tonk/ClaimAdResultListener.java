/*
 * Collect handler for the plain claim: it credits the base coins and diamonds at the tapped
 * position through collectReward, then dismisses the shared static RewardCollectDialog.dialog and
 * clears it, and finally shows Completed and hides both claim buttons of the stored row.
 */
package com.dorlario.tonk;

import android.view.View;
import android.widget.TextView;

import com.dorlario.tonk.dialog.OnCollectListener;
import com.dorlario.tonk.dialog.RewardCollectDialog;

class ClaimAdResultListener implements OnCollectListener {
    final ClaimClickListener clickListener;

    ClaimAdResultListener(ClaimClickListener claimClickListener) {
        this.clickListener = claimClickListener;
    }

    @Override
    public void onCollected(RewardCollectDialog rewardCollectDialog) {
        AchivementClass achivementClass = this.clickListener.activity;
        achivementClass.collectReward(achivementClass.coinRewards[this.clickListener.position], this.clickListener.activity.gemRewards[this.clickListener.position]);
        // The dialog is reached through the static field, which is then set to null so no stale
        // dialog is kept.
        RewardCollectDialog.dialog.dismiss();
        RewardCollectDialog.dialog = null;
        ((TextView) this.clickListener.itemView.findViewById(R.id.tvComplete)).setVisibility(View.VISIBLE);
        ((TextView) this.clickListener.itemView.findViewById(R.id.tvComplete)).setText(this.clickListener.activity.getResources().getString(R.string._TextCompleted));
        this.clickListener.claimButton.setVisibility(View.GONE);
        this.clickListener.claimDoubleButton.setVisibility(View.GONE);
    }
}
