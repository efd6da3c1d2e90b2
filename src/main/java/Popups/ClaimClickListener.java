/*
 * Reacts to a tap on the result dialog by disabling its frame views, playing a sound, running its
 * end animation and, after a delay, reporting the result and dismissing it. Bonus level-up
 * dismisses 1500 ms after the animation, and other codes route through EndAnimationRunnable for a
 * 900 ms delay.
 */
package Popups;

import android.os.Handler;
import android.view.View;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import rallelin.ScoreBoard;
import app.game.GameHelper;
import app.game.SoundManager;

class ClaimClickListener implements View.OnClickListener {
    final ResultListener listener;
    final ResultDialog popup;
    ClaimClickListener(ResultDialog popup, ResultListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (popup.dialog != null) {
            GameHelper.setEnabledRecursive(popup.dialog.findViewById(R.id.frm), false);

        }
        if (popup.EventCode == ResultDialog.BONUS_LEVEL_UP){
            // Bonus level-up plays the sound only inside these two activity instances, while other
            // codes always play it.
            if (popup.activity == ScoreBoard.getInstance() || popup.activity == PlayingWifiMultiPlayerActivity.getInstance())
            {
                SoundManager.getInstance(popup.activity).playSound(SoundManager.soundSlot4);
            }
            popup.EndAnimation();
            Handler han = new Handler();
            han.postDelayed(new DismissRunnable(this), 1500);
        }else {
            SoundManager.getInstance(popup.activity).playSound(SoundManager.soundSlot4);
            final Handler handler = new Handler();
            handler.postDelayed(new EndAnimationRunnable(this), 0);
        }
    }
}
