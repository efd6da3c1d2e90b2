package com.dorlario.tonk.Popups;

import android.os.Handler;
import android.view.View;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.rallelin.ScoreBoard;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GameSound;

/**
 * Disables the frm views first so that further taps during the exit cannot fire again. Level-up
 * dismisses after 1500 ms; other events dismiss 900 ms after the exit starts.
 */
class ClaimClickListener implements View.OnClickListener {
    final ActionListener listener;
    final PopUpCollectCoins popup;
    ClaimClickListener(PopUpCollectCoins popup, ActionListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (popup.dialog != null) {
            GameData.enableDisableView(popup.dialog.findViewById(R.id.frm), false);

        }
        if (popup.EventCode == PopUpCollectCoins.BONUS_LEVEL_UP){
            // On level-up, the coin sound plays only if the host is the ScoreBoard or the wifi
            // multiplayer instance.
            if (popup.activity == ScoreBoard.getInstance() || popup.activity == PlayingWifiMultiPlayerActivity.getInstance())
            {
                GameSound.getInstance(popup.activity).sound__(GameSound.CoinCollection);
            }
            popup.EndAnimation();
            Handler han = new Handler();
            han.postDelayed(new DismissRunnable(this), 1500);
        }else {
            GameSound.getInstance(popup.activity).sound__(GameSound.CoinCollection);
            final Handler handler = new Handler();
            // A zero delay defers the exit to a later pass of the main loop, after the click
            // returns.
            handler.postDelayed(new EndAnimationRunnable(this), 0);
        }
    }
}
