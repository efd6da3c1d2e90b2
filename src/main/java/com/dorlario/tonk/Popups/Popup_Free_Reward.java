/*
 * Builds a full-screen, non-cancelable dialog offering a reward for watching a rewarded ad, and
 * the constructor also shows it. Construction runs in a fixed order: window setup, sizing every
 * child view from GameData.getScreenHeight values, then Show. setClose and setRewardClick are
 * chained afterwards to attach the button handlers. Both handlers share one timestamp that
 * debounces taps. The watch button dismisses the dialog and calls its listener only from the ad
 * helper's earned-reward callback.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.GoogleClasses.AdsCallback;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.PopupClickListener;

public class Popup_Free_Reward extends Dialog {

    private final Activity mActivity;
    /**
     * Minimum gap in milliseconds between two accepted taps, counted across both buttons because
     * they share mLastClickTime.
     */
    public final long mClickDelayTime = 600;
    private long mLastClickTime = 0;

    public Popup_Free_Reward(Activity activity) {
        super(activity, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_free_reward);
        setCancelable(false);
        getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        this.mActivity = activity;
        screen();
        setLayout();
        Show();
    }

    /**
     * The listener installed here is replaced when Show registers its own on the same decor view.
     */
    private void screen() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // Immersive sticky full screen with hidden navigation bar
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    // The system bars are visible again, hide them.
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });


        // The cutout field only exists from API 28, so older devices skip it. NEVER keeps the
        // window out of the cutout area.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        }
    }

    /**
     * Each view takes a height from GameData.getScreenHeight and derives its width and margins
     * from that height with fixed ratios, so proportions hold at any size. Integer division
     * truncates: if the frame height is 510, its width is 510*450/255 = 900 and each margin is
     * 510*20/255 = 40.
     */
    private void setLayout() {

        int h = GameData.getScreenHeight(255);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_frm_popup).getLayoutParams();
        lp.height = h;
        lp.width = h * 450 / 255;
        int margin = h * 20 / 255;
        lp.setMargins(margin, margin, margin, margin);

        h = GameData.getScreenHeight(43);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_tv_title).getLayoutParams();
        lp.height = h;
        lp.width = h * 170 / 43;

        h = GameData.getScreenHeight(134);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_iv_icon).getLayoutParams();
        lp.height = h;
        lp.width = h * 389 / 134;
        lp.topMargin = h * 16 / 134;

        h = GameData.getScreenHeight(25);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_lin_desc).getLayoutParams();
        lp.height = h;
        // Bottom margin keeps a 65:25 ratio to the row height, so a height of 50 gives a margin of
        // 130.
        lp.bottomMargin = h * 65 / 25;
        ((TextView) findViewById(R.id.fr_tv_desc)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.fr_tv_desc)).setTypeface(GamePreferences.fontNormal);
        ((TextView) findViewById(R.id.fr_tv_desc)).setAllCaps(true);

        h = GameData.getScreenHeight(17);

        // The coin icon sits inside a LinearLayout row, so its params are cast to
        // LinearLayout.LayoutParams rather than FrameLayout ones.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.fr_iv_coin).getLayoutParams();
        layoutParams.width = h;
        layoutParams.height = h;
        layoutParams.leftMargin = layoutParams.rightMargin = h * 3 / 17;
        layoutParams.topMargin = h * 2 / 17;

        ((TextView) findViewById(R.id.fr_tv_coin_value)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) findViewById(R.id.fr_tv_coin_value)).setTypeface(GamePreferences.fontNormal);
        ((TextView) findViewById(R.id.fr_tv_coin_value)).setAllCaps(true);

        h = GameData.getScreenHeight(52);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_tv_watch).getLayoutParams();
        lp.height = h;
        lp.width = h * 120 / 52;
        ((TextView) findViewById(R.id.fr_tv_watch)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
        ((TextView) findViewById(R.id.fr_tv_watch)).setTypeface(GamePreferences.fontNormal);
        ((TextView) findViewById(R.id.fr_tv_watch)).setAllCaps(true);
        findViewById(R.id.fr_tv_watch).setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((Buttonstroke) findViewById(R.id.fr_tv_watch)).setOutlineSize(GameData.getScreenHeight(2));


        h = GameData.getScreenHeight(44);
        lp = (FrameLayout.LayoutParams) findViewById(R.id.fr_iv_close).getLayoutParams();
        lp.height = h;
        lp.width = h * 70 / 44;
        // The top and right margins share one value, for example 23 when the height is 44.
        lp.topMargin = lp.rightMargin = h * 23 / 44;

    }

    /**
     * Does nothing if the activity is finishing or the dialog is already up, so calling it again
     * is harmless. The window stays non-focusable while it is shown and takes the activity's
     * system UI flags. Focusability is restored afterwards so the buttons can take input.
     */
    public void Show() {
        if (!mActivity.isFinishing() && !isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(mActivity.getWindow().getDecorView().getSystemUiVisibility());
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // Whenever the system bars come back, the activity's current flags are applied
                    // again rather than a fixed value.
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(mActivity.getWindow().getDecorView().getSystemUiVisibility());
                    }
                }
            });
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * The close button becomes visible only here, so a popup without setClose has no close
     * control. The method returns this so calls can be chained.
     */
    public Popup_Free_Reward setClose(final PopupClickListener clickListener) {
        findViewById(R.id.fr_iv_close).setVisibility(View.VISIBLE);
        findViewById(R.id.fr_iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap within 600 ms of the last accepted tap on either button is dropped. If
                // close is accepted at 1000 ms, a watch tap at 1400 is ignored and one at 1700
                // goes through.
                if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                if (!mActivity.isFinishing() && isShowing()) {
                    // The dialog is dismissed before the listener runs, and a null listener simply
                    // closes it.
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * A tap only requests the ad. If the reward is never earned, the dialog stays open and the
     * listener is not called.
     */
    public Popup_Free_Reward setRewardClick(final PopupClickListener clickListener) {
        findViewById(R.id.fr_tv_watch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < mClickDelayTime) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                GamePreferences.getInstance().mAdsHelper.ShowRewardedAd(new AdsCallback() {
                    @Override
                    public void onEarnedReward() {
                        super.onEarnedReward();
                        // Here the listener runs before the dismiss, the reverse of the close
                        // button's order.
                        if (clickListener != null) {
                            clickListener.onClick();
                        }
                        if (!mActivity.isFinishing() && isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        });
        return this;
    }
}
