/*
 * Shows a dialog that lets the player trade diamonds for coins at a fixed rate of CoinsPerDiam
 * coins per diamond. The constructor builds the dialog, sizes its views with setLayout, wires the
 * buttons in setDataAndListener, then shows it while keeping the activity's fullscreen system UI
 * flags. ConvertDiam is the count that the minus, plus and Convert handlers and
 * setRecommendedDiamond all read and change. Convert writes the new chip and diamond totals to
 * GamePreferences and posts a message to the home screen handler. The chained setters act on a
 * dialog that the constructor has already shown.
 */
package com.dorlario.tonk.Popups;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.ActionListener;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.Objects;

public class Popup_CoinsConverter {
    private final Activity mActivity;
    private final Dialog mDialog;
    /**
     * Exchange rate, e.g. 4 diamonds convert to 4 * 3000 = 12000 coins; being long, it makes every
     * ConvertDiam * CoinsPerDiam product use long arithmetic.
     */
    public static final long CoinsPerDiam = 3000L;
    /**
     * Count of diamonds chosen for conversion; it stays 0 when the player has no diamonds, and the
     * minus and plus handlers only move it between 1 and the stored diamond count.
     */
    private int ConvertDiam = 0;
    /**
     * Time of the last accepted Convert or Close tap, from SystemClock.elapsedRealtime; both
     * handlers share it, so a tap on either within 800 ms of an accepted tap on the other is
     * ignored as well.
     */
    private long mLastClickTime = 0;

    /**
     * Builds and shows the dialog in one pass: the no-title feature must be requested before
     * setContentView, and setLayout and setDataAndListener look up views, so they must run after
     * the content view is set.
     */
    @SuppressLint("SetTextI18n")
    public Popup_CoinsConverter(Activity activity) {

        mActivity = activity;
        mDialog = new Dialog(activity, R.style.Theme_Transparent);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.layout_coinsconverter);
        // Not cancelable, so the back key does not close it; within this class only the close
        // button and a successful conversion dismiss it.
        mDialog.setCancelable(false);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;


        screen();
        setLayout();
        setDataAndListener();

        GameData.screen((mDialog.getWindow()));
        // When the activity is finishing or the dialog is already visible, nothing is shown,
        // though the views were still sized and wired above.
        if (!activity.isFinishing() && !mDialog.isShowing()) {
            // The window is shown without focus so the activity's system UI flags can be copied
            // onto it before it takes focus; clearing the flag afterwards lets the dialog receive
            // input.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mDialog.show();

            mDialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

            final View decorView = mDialog.getWindow().getDecorView();
            // This listener replaces the one set in screen(), so once shown the dialog reapplies
            // the activity's current flags, instead of the fixed value, whenever the fullscreen
            // flag is dropped.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    }
                }
            });
            mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            activity.overridePendingTransition(R.anim.outfromleft, 0);
        }
    }

    /**
     * Applies the fixed fullscreen flags before the dialog is shown and reapplies them whenever
     * SYSTEM_UI_FLAG_FULLSCREEN is cleared; on SDK 28 and newer it also passes the window
     * attributes and 2 to LorriNix.ChatSetting.a_2.a, both now and on each such change.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    private void screen() {
        final int sdk = android.os.Build.VERSION.SDK_INT;
        // immersive sticky fullscreen with hidden navigation
        Objects.requireNonNull(mDialog.getWindow()).getDecorView().setSystemUiVisibility(5894);
        final View decorView = mDialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(5894);
                    if (Build.VERSION.SDK_INT >= 28) {
                        LorriNix.ChatSetting.a_2.a(mDialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (sdk >= 28) {
            LorriNix.ChatSetting.a_2.a(mDialog.getWindow().getAttributes(), 2);
        }
    }

    /**
     * Sets the starting count and both labels, then wires minus, plus, Convert and Close; each
     * count change rewrites both labels so the coin line shows ConvertDiam * CoinsPerDiam.
     */
    @SuppressLint("SetTextI18n")
    private void setDataAndListener() {

        // Start with one diamond when the player has any
        if (GamePreferences.getdiamonds() >= 1) {
            ConvertDiam = 1;
        }
        ((TextView) mDialog.findViewById(R.id.tv_coin_value)).setText(" " + GameData.getCoinsFormat(false, ConvertDiam * CoinsPerDiam) + " Coins");
        ((TextView) mDialog.findViewById(R.id.tv_diam_value)).setText(String.valueOf(ConvertDiam));

        mDialog.findViewById(R.id.iv_minus).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Lower bound of 1: with ConvertDiam at 1 the tap does nothing, not even the click
                // sound.
                if (ConvertDiam > 1) {
                    GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                    ((TextView) mDialog.findViewById(R.id.tv_diam_value)).setText(String.valueOf(--ConvertDiam));
                    ((TextView) mDialog.findViewById(R.id.tv_coin_value)).setText(" " + GameData.getCoinsFormat(false, ConvertDiam * CoinsPerDiam) + " Coins");
                }
            }
        });
        mDialog.findViewById(R.id.iv_plus).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The upper bound is read from GamePreferences on each tap, e.g. with 3 stored
                // diamonds the count stops at 3.
                if (ConvertDiam < GamePreferences.getdiamonds()) {
                    GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                    ((TextView) mDialog.findViewById(R.id.tv_diam_value)).setText(String.valueOf(++ConvertDiam));
                    ((TextView) mDialog.findViewById(R.id.tv_coin_value)).setText(" " + GameData.getCoinsFormat(false, ConvertDiam * CoinsPerDiam) + " Coins");
                }
            }
        });
        mDialog.findViewById(R.id.btn_Convert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap within 800 ms of the last accepted one returns early, so a quick
                // double tap is handled once.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                // Rechecks the stored balance at tap time; this rejects the no-diamond case where
                // ConvertDiam stayed 0, and a count from setRecommendedDiamond that exceeds the
                // balance.
                if (GamePreferences.getdiamonds() <= 0 || ConvertDiam > GamePreferences.getdiamonds()) {
                    Toast.makeText(mActivity, "You do not have enough Diamonds to Convert", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, ConvertDiam * CoinsPerDiam + " " + mActivity.getResources().getString(R.string._congratulations), Toast.LENGTH_SHORT).show();
                    // Chips are credited before diamonds are debited; e.g. converting 2 of 5
                    // diamonds adds 6000 chips and leaves 3 diamonds.
                    GamePreferences.setChips(GamePreferences.getChips() + ConvertDiam * CoinsPerDiam);
                    GamePreferences.setdiamonds(GamePreferences.getdiamonds() - ConvertDiam);
                    mDialog.dismiss();
                    // The message with what 38 is sent only when the home screen's static handler
                    // exists; otherwise the stored values change without it.
                    if (HomeScreen_new.DashHandler != null) {
                        Message msg = new Message();
                        msg.what = 38;
                        HomeScreen_new.DashHandler.sendMessage(msg);
                    }
                }
            }
        });
        // Default close action; setCloseButton replaces this listener.
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the close listener with one that also calls listener.onEnd before dismissing, under
     * the same shared debounce time. If setDismissListener is used too, its listener also runs on
     * this dismiss. Returns this for chaining.
     */
    public Popup_CoinsConverter setCloseButton(final ActionListener listener) {
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                listener.onEnd();
                mDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Sets the count without checking it against the balance or the minus and plus bounds; the
     * Convert handler's balance check is what rejects a count above the stored diamonds. Unlike
     * the other label updates, it formats coins with true as the first argument.
     */
    public Popup_CoinsConverter setRecommendedDiamond(int mdiamond) {
        ConvertDiam = mdiamond;
        ((TextView) mDialog.findViewById(R.id.tv_diam_value)).setText(String.valueOf(ConvertDiam));
        ((TextView) mDialog.findViewById(R.id.tv_coin_value)).setText(" " + GameData.getCoinsFormat(true, ConvertDiam * CoinsPerDiam) + " Coins.");
        return this;
    }

    /**
     * Calls listener.onEnd on every dismissal, whether from the close button, a successful Convert
     * or the handler from setCloseButton.
     */
    public Popup_CoinsConverter setDismissListener(final ActionListener listener) {
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onEnd();
            }
        });
        return this;
    }

    /**
     * Heights come from GameData.getScreenHeight, and widths and margins follow from each height
     * by its design ratio so the art keeps its shape; integer division truncates, e.g. a 100 px
     * panel height gives a width of 100 * 450 / 280 = 160. Each cast must match the parent layout
     * type in layout_coinsconverter, or a ClassCastException is thrown.
     */
    void setLayout() {
        FrameLayout.LayoutParams params;
        params = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.lin_main).getLayoutParams();
        params.height = GameData.getScreenHeight(280);
        params.width = params.height * 450 / 280;

        params = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.iv_title).getLayoutParams();
        params.height = GameData.getScreenHeight(26);
        params.width = params.height * 125 / 26;
        params.topMargin = params.height * 14 / 26;


        params = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.iv_close).getLayoutParams();
        params.height = GameData.getScreenHeight(45);
        params.width = params.height * 72 / 45;
        params.topMargin = params.height * 5 / 45;
        params.rightMargin = params.height / 45;

        LinearLayout.LayoutParams lparam;
        lparam = (LinearLayout.LayoutParams) mDialog.findViewById(R.id.ll_centerLayout).getLayoutParams();
        lparam.height = GameData.getScreenHeight(120);
        lparam.width = lparam.height * 308 / 120;
        lparam.topMargin = lparam.height * 35 / 120;

        lparam = (LinearLayout.LayoutParams) mDialog.findViewById(R.id.iv_coin).getLayoutParams();
        lparam.width = lparam.height = GameData.getScreenHeight(18);
        lparam.topMargin = lparam.height * 2 / 18;

        TextView tv = (TextView) mDialog.findViewById(R.id.tv_desc);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        tv.setTypeface(GamePreferences.fontNormal);
        tv.setAllCaps(true);

        tv = (TextView) mDialog.findViewById(R.id.tv_coin_value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        tv.setTypeface(GamePreferences.fontNormal);
        tv.setAllCaps(true);

        lparam = (LinearLayout.LayoutParams) mDialog.findViewById(R.id.frm_center).getLayoutParams();
        lparam.width = GameData.getScreenWidth(190);


        FrameLayout.LayoutParams fparam;
        fparam = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.ll_diamValue).getLayoutParams();
        fparam.width = fparam.height = GameData.getScreenHeight(35);
        fparam.width = fparam.height * 150 / 35;

        mDialog.findViewById(R.id.ll_diamValue).setPadding(GameData.getScreenWidth(20), 0, GameData.getScreenWidth(20), 0);

        LinearLayout.LayoutParams lParams;
        lParams = (LinearLayout.LayoutParams) mDialog.findViewById(R.id.iv_diam).getLayoutParams();
        lParams.height = GameData.getScreenHeight(16);
        lParams.width = lParams.height * 20 / 16;
        lParams.rightMargin = lParams.height * 5 / 16;
        lParams.topMargin = lParams.height / 16;


        tv = (TextView) mDialog.findViewById(R.id.tv_diam_value);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        tv.setTypeface(GamePreferences.fontNormal);
        tv.setAllCaps(true);

        fparam = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.iv_minus).getLayoutParams();
        fparam.height = fparam.width = GameData.getScreenHeight(45);
        fparam = (FrameLayout.LayoutParams) mDialog.findViewById(R.id.iv_plus).getLayoutParams();
        fparam.height = fparam.width = GameData.getScreenHeight(45);

        tv = (TextView) mDialog.findViewById(R.id.tv_details);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        tv.setTypeface(GamePreferences.fontNormal);
        tv.setAllCaps(true);


        tv = (TextView) mDialog.findViewById(R.id.btn_Convert);
        lParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        lParams.height = GameData.getScreenHeight(50);
        lParams.width = lParams.height * 114 / 50;
        lParams.topMargin = lParams.height * 15 / 50;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
        tv.setTypeface(GamePreferences.fontNormal);
        tv.setAllCaps(true);

        ((Buttonstroke) mDialog.findViewById(R.id.btn_Convert)).setOutlineSize(GameData.getScreenHeight(2));

    }

}
