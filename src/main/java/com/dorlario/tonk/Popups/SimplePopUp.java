package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.Objects;

/**
 * Builder-style popup: message, close button and both action buttons stay GONE until their setter
 * is called. ShowDialog should come last.
 */
public class SimplePopUp {

    private Activity activity;
    private Dialog dialog;
    private TextView tvMessage;
    private Button btnClose;
    private TextView btnNegative, btnPositive;

    public SimplePopUp(@NonNull final Activity activity, POPUP_TITLE title) {
        dialog = new Dialog(activity, R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_alertpopup);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        this.activity = activity;
        // Called right after setContentView, because screen() needs the dialog's window and decor
        // view.
        screen();
        {
            int GH = GameData.getScreenHeight(25);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle)
                    .getLayoutParams();
            layout.width = 63 * GH / 25;
            layout.height = GH;
            // The CONGRATS title image is wider than the others at the same height. With GH = 50
            // it is 202 wide instead of 126.
            if (title == POPUP_TITLE.CONGRATS)
                layout.width = 101 * GH / 25;
            layout.topMargin = GH * 8 / 25;
        }
        {
            /***************** Outer Frame **********************/
            int GH = GameData.getScreenHeight(230);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmouter)
                    .getLayoutParams();
            // The outer frame keeps 400:230 and the inner frame 390:220, so the inner frame is 10
            // reference units smaller both ways.
            layout.width = 400 * GH / 230;
            layout.height = GH;

            /***************** Main Inner Frame **********************/
            GH = GameData.getScreenHeight(220);
            layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmmain).getLayoutParams();
            layout.width = 390 * GH / 220;
            layout.height = GH;
        }

        {
            int GH = GameData.getScreenHeight(120);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent)
                    .getLayoutParams();
            layout.width = 320 * GH / 120;
            layout.height = GH;
            layout.bottomMargin = 10 * GH / 120;

            layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llbottombutton).getLayoutParams();
            layout.bottomMargin = GameData.getScreenHeight(10);
        }
        {

            int GH = GameData.getScreenHeight(36);
            final Dialog D = dialog;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) D.findViewById(R.id.btnClose)
                    .getLayoutParams();
            layout.width = GH * 55 / 36;
            layout.height = GH;

            layout.topMargin = GH * 4 / 36;
        }

        {

            int GH = GameData.getScreenHeight(48);
            LinearLayout.LayoutParams layout2;
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnleft)
                    .getLayoutParams();
            layout.width = GH * 110 / 48;
            layout.height = GH;
            layout.rightMargin = GH * 10 / 48;

            layout2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnRight)
                    .getLayoutParams();
            // The right button copies the left button's computed width so both match. The left
            // button's rightMargin is the gap between them.
            layout2.width = layout.width;
            layout2.height = GH;
        }

        tvMessage = dialog.findViewById(R.id.tvMessage);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(19));
        tvMessage.setTypeface(GamePreferences.fontNormal);
        tvMessage.setAllCaps(true);
        tvMessage.setVisibility(View.GONE);

        btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setVisibility(View.GONE);

        btnNegative = dialog.findViewById(R.id.btnleft);
        btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        btnNegative.setTypeface(GamePreferences.fontNormal);
        btnNegative.setAllCaps(true);
        btnNegative.setVisibility(View.GONE);
        ((TextViewstroke) (dialog.findViewById(R.id.btnleft))).setOutlineSize(GameData.getScreenHeight(2));

        btnPositive = dialog.findViewById(R.id.btnRight);
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        btnPositive.setTypeface(GamePreferences.fontNormal);
        btnPositive.setAllCaps(true);
        btnPositive.setVisibility(View.GONE);
        ((TextViewstroke) (dialog.findViewById(R.id.btnRight))).setOutlineSize(GameData.getScreenHeight(2));

        if (btnPositive.getText().equals("BUY DIAMONDS")) {
            btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));

        }

    }

    private void screen() {
        final int decorViewSettings = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        final int _SDK_INT = Build.VERSION.SDK_INT;
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(decorViewSettings);
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Reapplies the immersive flags whenever the system bars are brought back.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(decorViewSettings);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        LorriNix.ChatSetting.cutoutHelper.setCutoutMode(dialog.getWindow().getAttributes(),
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                }
            }
        });

        // Cutout modes exist only from API 28 (P).
        if (_SDK_INT >= Build.VERSION_CODES.P)
            LorriNix.ChatSetting.cutoutHelper.setCutoutMode(dialog.getWindow().getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    public SimplePopUp CloseButton(final ActionListener actionListener) {
        // The null checks skip the setter when the layout lacks the view; the builder still
        // returns this.
        if (btnClose != null) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onButtonClick(dialog);
                }
            });
        }

        return this;
    }

    public SimplePopUp Message(String value) {
        if (tvMessage != null) {
            tvMessage.setText(value);
            tvMessage.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public SimplePopUp NegativeButton(String value, @DrawableRes int drawable, final ActionListener actionListener) {
        if (btnNegative != null) {
            btnNegative.setText(value);
            btnNegative.setBackgroundResource(drawable);
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onButtonClick(dialog);
                }
            });
        }

        return this;
    }

    public SimplePopUp PositiveButton(String value, @DrawableRes int drawable, final ActionListener actionListener) {
        if (btnPositive != null) {
            btnPositive.setText(value);
            btnPositive.setBackgroundResource(drawable);
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners receive the dialog and must dismiss it themselves; no button here
                    // dismisses it.
                    actionListener.onButtonClick(dialog);
                }
            });
        }

        return this;
    }

    public void ShowDialog() {

        if (activity != null) {
            GameData.screen(dialog.getWindow());
            if (!activity.isFinishing()) {
                if (!dialog.isShowing()) {
                    // Same immersive trick as elsewhere: show unfocusable, copy the activity's
                    // system UI flags, then restore focus.
                    if (dialog.getWindow() != null)
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dialog.show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    activity.overridePendingTransition(R.anim.outfromleft, 0);
                }
            }
        } else dialog.show();
    }

    /**
     * Exposes the dialog so callers can dismiss or inspect it outside the button listeners.
     */
    public Dialog getDialog() {
        return dialog;

    }

    public interface ActionListener {
        void onButtonClick(Dialog dialog);
    }
}
