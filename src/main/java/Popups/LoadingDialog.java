/*
 * Shows a title-less, non-cancelable progress dialog tied to an Activity, with a message line
 * whose size, typeface and colour are set once in the constructor. Callers open it through
 * showSafely, which does nothing while the activity is finishing or the dialog is already up. They
 * close it through hideDelayed, which dismisses after a short pause and only if the dialog is
 * still showing.
 */
package Popups;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;
import app.resources.AttrIds;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.game.GameHelper;

import utility.GamePreferences;

public class LoadingDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView messageView;
    private Activity activity;

    /**
     * requestWindowFeature has to run before setContentView, because the platform rejects window
     * features once content is set; the views are looked up only after the layout is inflated.
     */
    public LoadingDialog(Activity context) {
        super(context, StyleIds2.dialogTheme);
        activity = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DimenIds.loadingDialog);
        this.setCancelable(false);
        Window window = getWindow();

        progressBar = findViewById(ResourceIds.progressBar);
        messageView = findViewById(ResourceIds.tvMessage);
        // Unit 0 is pixels, so the scaled value is applied as-is and no further density conversion
        // happens.
        messageView.setTextSize(0, GameHelper.scaleValue(22));
        messageView.setTypeface(GamePreferences.textTypeface);
        messageView.setTextColor(context.getResources().getColor(ColorIds.loadingText));
    }

    public void hideDelayed() {
        // Handler() binds to the calling thread's Looper, so call this from the UI thread. The
        // checks run after the 300 ms wait, so a dialog closed or an activity finishing in the
        // meantime is left alone.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (activity != null && !activity.isFinishing() && isShowing()) {
                    if(GameHelper.debug) GameHelper.logDebug("LogConnections","LogConnections Loader is Hide");
                    dismiss();
                }
            }
        }, 300);
    }

    /**
     * Shows the given loading text.
     */
    public LoadingDialog setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
            messageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void showSafely(){
        if (activity != null) {
            GameHelper.hideSystemUi(getWindow());
            if(!activity.isFinishing() && !isShowing()) {
                // The window is kept non-focusable while show() runs so it does not bring back the
                // activity's hidden system bars. After that, the activity's bar flags are copied
                // and focus is restored.
                if (getWindow() != null)
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                if (getWindow() != null) {
                    getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                activity.overridePendingTransition(AttrIds.animEnter, 0);
            }
        } else {
            show();
        }
    }
}
