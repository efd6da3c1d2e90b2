/*
 * Builds an alert dialog from layout_alertpopup and sizes each piece from GameHelper.scaleValue,
 * deriving widths from heights so proportions hold on any screen. The constructor inflates and
 * sizes the views, then caches the message, close and two action views in fields. The fluent
 * setters fill those views and wire a ButtonCallback that receives the shared Dialog. The alias
 * setters route confirm and primary to the right-hand button, and cancel and secondary to the
 * left-hand one.
 */
package Popups;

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

import app.chat.CutoutUtil;
import app.game.GameHelper;
import utility.GamePreferences;
import utility.TextViewstroke;

import java.util.Objects;

/**
 * Builder-style popup: message, close button and both action buttons stay GONE until their setter
 * is called. show should come last.
 */
public class Popup {

    /**
     * Used only by show, which checks isFinishing on it and plays the enter transition; if it is
     * null, show falls back to a plain dialog.show().
     */
    private Activity activity;
    private Dialog dialog;
    private TextView tvMessage;
    private Button btnClose;
    private TextView btnNegative, btnPositive;

    public Popup(@NonNull final Activity activity, DialogType title) {
        // The transparent theme lets the layout's own frames form the visible popup.
        dialog = new Dialog(activity, R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_alertpopup);
        // Back presses and outside touches do not close the popup, so a callback or a getDialog
        // caller has to dismiss it.
        dialog.setCancelable(false);
        // Window animations are read when the window is shown, so this must be set before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        this.activity = activity;
        // Called right after setContentView, because screen() needs the dialog's window and decor
        // view.
        screen();
        {
            // The title is 63:25 width to height. If scaleValue(25) gives 50 px, the title is 126
            // px wide with a 16 px top margin.
            int GH = GameHelper.scaleValue(25);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle)
                    .getLayoutParams();
            layout.width = 63 * GH / 25;
            layout.height = GH;
            // The CONGRATS title image is wider than the others at the same height. With GH = 50
            // it is 202 wide instead of 126.
            if (title == DialogType.CONGRATS)
                layout.width = 101 * GH / 25;
            layout.topMargin = GH * 8 / 25;
        }
        {
            /***************** Outer Frame **********************/
            int GH = GameHelper.scaleValue(230);
            // Each block reads its view's existing params and changes them in place; the layout
            // uses the new sizes on its next pass.
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmouter)
                    .getLayoutParams();
            // The outer frame keeps 400:230 and the inner frame 390:220, so the inner frame is 10
            // reference units smaller both ways.
            layout.width = 400 * GH / 230;
            layout.height = GH;

            /***************** Main Inner Frame **********************/
            GH = GameHelper.scaleValue(220);
            // If scaleValue(220) gives 440 px, the inner frame is 390*440/220 = 780 px wide.
            layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmmain).getLayoutParams();
            layout.width = 390 * GH / 220;
            layout.height = GH;
        }

        {
            int GH = GameHelper.scaleValue(120);
            // The content area is 320:120. If scaleValue(120) gives 240 px, it is 640 px wide with
            // a 20 px bottom margin.
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent)
                    .getLayoutParams();
            layout.width = 320 * GH / 120;
            layout.height = GH;
            layout.bottomMargin = 10 * GH / 120;

            layout = (FrameLayout.LayoutParams) dialog.findViewById(R.id.llbottombutton).getLayoutParams();
            // This margin is scaled on its own and does not depend on the content GH.
            layout.bottomMargin = GameHelper.scaleValue(10);
        }
        {

            int GH = GameHelper.scaleValue(36);
            final Dialog D = dialog;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) D.findViewById(R.id.btnClose)
                    .getLayoutParams();
            // The close button is 55:36. If scaleValue(36) gives 72 px, it is 110 px wide with an
            // 8 px top margin.
            layout.width = GH * 55 / 36;
            layout.height = GH;

            layout.topMargin = GH * 4 / 36;
        }

        {

            // Action buttons are 110:48. If scaleValue(48) gives 96 px, each is 220 px wide and
            // the gap between them is 20 px.
            int GH = GameHelper.scaleValue(48);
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
        // COMPLEX_UNIT_PX sizes text in raw pixels, so it follows scaleValue and ignores the
        // system font scale.
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(19));
        tvMessage.setTypeface(GamePreferences.typeface);
        tvMessage.setAllCaps(true);
        tvMessage.setVisibility(View.GONE);

        btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setVisibility(View.GONE);

        btnNegative = dialog.findViewById(R.id.btnleft);
        btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        btnNegative.setTypeface(GamePreferences.typeface);
        btnNegative.setAllCaps(true);
        btnNegative.setVisibility(View.GONE);
        ((TextViewstroke) (dialog.findViewById(R.id.btnleft))).setOutlineSize(GameHelper.scaleValue(2));

        btnPositive = dialog.findViewById(R.id.btnRight);
        btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        btnPositive.setTypeface(GamePreferences.typeface);
        btnPositive.setAllCaps(true);
        btnPositive.setVisibility(View.GONE);
        ((TextViewstroke) (dialog.findViewById(R.id.btnRight))).setOutlineSize(GameHelper.scaleValue(2));

        if (btnPositive.getText().equals("BUY DIAMONDS")) {
            btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));

        }

    }

    /**
     * Sets sticky-immersive flags on the dialog's own decor view, because a dialog window does not
     * inherit the activity's fullscreen state.
     */
    private void screen() {
        final int decorViewSettings = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        final int _SDK_INT = Build.VERSION.SDK_INT;
        // requireNonNull throws a NullPointerException here if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(decorViewSettings);
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Reapplies the immersive flags whenever the system bars are brought back.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(decorViewSettings);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(),
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                }
            }
        });

        // Cutout modes exist only from API 28 (P).
        if (_SDK_INT >= Build.VERSION_CODES.P)
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    /**
     * The close button only shows once this is called. A null listener is not checked here and
     * fails with a NullPointerException on the first click.
     */
    public Popup CloseButton(final ButtonCallback actionListener) {
        // The null checks skip the setter when the layout lacks the view; the builder still
        // returns this.
        if (btnClose != null) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onClick(dialog);
                }
            });
        }

        return this;
    }

    /**
     * The text is shown in upper case because the constructor set all caps; calling this again
     * replaces the text.
     */
    public Popup setMessage(String value) {
        if (tvMessage != null) {
            tvMessage.setText(value);
            tvMessage.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * The drawable replaces the button's background. A second call replaces both the text and the
     * listener, because a view holds one click listener.
     */
    public Popup setNegativeButton(String value, @DrawableRes int drawable, final ButtonCallback actionListener) {
        if (btnNegative != null) {
            btnNegative.setText(value);
            btnNegative.setBackgroundResource(drawable);
            btnNegative.setVisibility(View.VISIBLE);
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onClick(dialog);
                }
            });
        }

        return this;
    }

    /**
     * This is the right-hand button, the target of setConfirmButton and setPrimaryButton.
     */
    public Popup setPositiveButton(String value, @DrawableRes int drawable, final ButtonCallback actionListener) {
        if (btnPositive != null) {
            btnPositive.setText(value);
            btnPositive.setBackgroundResource(drawable);
            btnPositive.setVisibility(View.VISIBLE);
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners receive the dialog and must dismiss it themselves; no button here
                    // dismisses it.
                    actionListener.onClick(dialog);
                }
            });
        }

        return this;
    }

    /**
     * With an activity present, the dialog is shown only if the activity is not finishing and the
     * dialog is not already showing, so repeat calls do nothing.
     */
    public void show() {

        if (activity != null) {
            // The system UI is hidden on the dialog window even when the checks below then skip
            // showing it.
            GameHelper.hideSystemUi(dialog.getWindow());
            if (!activity.isFinishing()) {
                if (!dialog.isShowing()) {
                    // Same immersive trick as elsewhere: show unfocusable, copy the activity's
                    // system UI flags, then restore focus.
                    if (dialog.getWindow() != null)
                        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dialog.show();
                    if (dialog.getWindow() != null) {
                        // The activity's current flags are copied after show, once the decor view
                        // is attached, so both windows hide the same bars.
                        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    // Enter animation outfromleft with no exit animation for the activity.
                    activity.overridePendingTransition(R.anim.outfromleft, 0);
                }
            }
        } else dialog.show();
    }

    /**
     * Exposes the dialog so callers can dismiss or inspect it outside the button listeners.
     */
    public Dialog getDialog() {
        // The same Dialog instance is passed to every ButtonCallback.
        return dialog;

    }

    /**
     * An alias of setPositiveButton, for callers that name the right-hand button by its role.
     */
    public Popup setConfirmButton(String value, @DrawableRes int drawable, ButtonCallback callback) {
        return setPositiveButton(value, drawable, callback);
    }

    public Popup setPrimaryButton(String value, @DrawableRes int drawable, ButtonCallback callback) {
        return setPositiveButton(value, drawable, callback);
    }

    /**
     * An alias of setNegativeButton, so it fills the left-hand button.
     */
    public Popup setCancelButton(String value, @DrawableRes int drawable, ButtonCallback callback) {
        return setNegativeButton(value, drawable, callback);
    }

    public Popup setSecondaryButton(String value, @DrawableRes int drawable, ButtonCallback callback) {
        return setNegativeButton(value, drawable, callback);
    }

    /**
     * Receives the popup's Dialog so the handler can dismiss it or read its state.
     */
    public interface ButtonCallback {
        void onClick(Dialog dialog);
    }

    /**
     * Listeners override either onClick or onAction; a button click reaches onClick, which by
     * default hands over to onAction.
     */
    public interface DialogCallback extends ButtonCallback {
        /**
         * Default methods let a lambda or anonymous class override only the one method it needs;
         * overriding onClick bypasses onAction.
         */
        default void onClick(Dialog dialog) {
            onAction(dialog);
        }

        /**
         * Empty by default, so a DialogCallback that overrides nothing does nothing on click.
         */
        default void onAction(Dialog dialog) {
        }
    }
}
