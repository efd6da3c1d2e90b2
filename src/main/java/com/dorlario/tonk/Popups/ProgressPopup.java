/*
 * A non-cancelable loading dialog with an optional message line, using the game's bold font and
 * white text sized from screen height. Callers construct it, may set text through Message (which
 * returns the dialog for chaining), and call ShowDialog. HideDialog dismisses it 300 ms later, if
 * the activity is still alive and the dialog is still showing at that moment.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;

public class ProgressPopup extends Dialog {

    private ProgressBar progressBar;

    private Activity activity;

    private TextView tvMessage;

    public ProgressPopup(@NonNull Activity context) {
        super(context, R.style.Theme_Transparent);

        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_progress_popup);

        setCancelable(false);
        getWindow();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(22));
        tvMessage.setTypeface(GamePreferences.fontBold);
        tvMessage.setTextColor(context.getResources().getColor(R.color.white));

    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called from a looper thread
     * such as the UI thread. The conditions are checked when the delayed task runs, not when it is
     * posted.
     */
    public void HideDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null && !activity.isFinishing() && isShowing()) {
                    Log.d("LogConnections", "LogConnections Loader is Hide");
                    dismiss();
                }

            }
        }, 300);

    }

    public void Hidetext() {
        tvMessage.setVisibility(View.GONE);
    }

    /**
     * Setting text also makes the message visible again, undoing a previous Hidetext call.
     */
    public ProgressPopup Message(String msg) {
        if (tvMessage != null) {
            tvMessage.setText(msg);
            tvMessage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * With an activity, this skips showing if the activity is finishing or the dialog is already
     * up. It uses the same non-focusable show sequence as the exit popup to carry over the
     * activity's system UI visibility. Without an activity, it shows directly.
     */
    public void ShowDialog() {
        if (activity != null) {
            // Screen handling is applied to the window before the showing check, so it also runs
            // when show is skipped.
            GameData.screen(this.getWindow());
            if (!activity.isFinishing() && !this.isShowing()) {

                if (this.getWindow() != null) {
                    this.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,

                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                this.show();
                if (this.getWindow() != null) {
                    this.getWindow()
                            .getDecorView()
                            .setSystemUiVisibility(
                                    activity.getWindow().getDecorView()
                                            .getSystemUiVisibility());
                    this.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                activity.overridePendingTransition(R.anim.outfromleft, 0);
            }
        } else {
            this.show();
        }

    }
}
