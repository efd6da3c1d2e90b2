/*
 * Click handler for a row's plain claim button. After a one-second guard shared with the doubled
 * button, it plays the click sound and stores the row index, both buttons and the status text in
 * the activity fields that collectReward later uses. It then opens a RewardCollectDialog with the
 * row's base rewards, and ClaimAdResultListener finishes the claim when the player collects.
 */
package com.dorlario.tonk;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dorlario.tonk.dialog.RewardCollectDialog;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.SoundPlayer;

class ClaimClickListener implements View.OnClickListener {
    final AchivementClass.AchievementAdapter adapter;
    final AchivementClass activity;
    final int position;
    final Buttonstroke claimButton;
    final Buttonstroke claimDoubleButton;
    final View itemView;

    ClaimClickListener(AchivementClass.AchievementAdapter achievementAdapter, AchivementClass achivementClass, int position2, Buttonstroke buttonstroke, Buttonstroke buttonstroke2, View view) {
        this.adapter = achievementAdapter;
        this.activity = achivementClass;
        this.position = position2;
        this.claimButton = buttonstroke;
        this.claimDoubleButton = buttonstroke2;
        this.itemView = view;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - this.activity.lastClickTime >= 1000) {
            AchivementClass achivementClass = this.activity;
            achivementClass.lastClickTime = SystemClock.elapsedRealtime();
            SoundPlayer.getInstance(this.activity.getApplicationContext()).play(SoundPlayer.buttonClick);
            AchivementClass achivementClass2 = this.activity;
            achivementClass2.selectedIndex = this.position;
            achivementClass2.claimButton = this.claimButton;
            achivementClass2.claimDoubleButton = this.claimDoubleButton;
            achivementClass2.completeText = (TextView) this.itemView.findViewById(R.id.tvComplete);
            AchivementClass achivementClass3 = this.activity;
            // Amounts are read from the activity arrays at click time, so they match the data that
            // built this row.
            new RewardCollectDialog(false, achivementClass3, RewardCollectDialog.rewardType, achivementClass3.coinRewards[this.position], this.activity.gemRewards[this.position]).show(new ClaimAdResultListener(this));
        }
    }
}
