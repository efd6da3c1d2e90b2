package game;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.dorlario.tonk.R;

import app.game.GameHelper;

/**
 * The congratulations shown over the score board when the user won the round. A tap on it closes
 * it.
 */
public class WinPopup {
    private final Dialog dialog;

    public WinPopup(Activity activity) {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.win_popup);
        dialog.findViewById(R.id.winPopupRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
        GameHelper.hideSystemUi(dialog.getWindow());
    }
}
