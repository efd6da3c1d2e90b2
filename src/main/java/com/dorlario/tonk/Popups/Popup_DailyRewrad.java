/*
 * Shows a full-screen daily reward dialog with seven day cards and a coin and diamond summary,
 * then reports the chosen payout to the home screen. The constructor saves today's date in
 * GamePreferences and picks the day's coin and diamond amounts from RewardValues_array. It then
 * calls start, SetData and screen in that order. start creates and shows the dialog, and the other
 * two read the dialog field it sets, so they must run after it. Both collect paths send a message
 * with what 37 and a JSON payload to HomeScreen_new.DashHandler, then dismiss the dialog: the
 * plain button pays the base coins at once, while the ad button pays double coins only when the ad
 * listener reports its end.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.GoogleClasses.ActionListener;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.Calendar;

import org.json.JSONObject;

/**
 * Holds the activity, the dialog and the reward amounts for one showing; each instance builds its
 * own Dialog in start, so one object maps to one popup.
 */
public class Popup_DailyRewrad {
    /**
     * Diamonds for today, parsed from the part after the dash in the chosen RewardValues_array
     * entry; both the plain and the doubled payout send this value unchanged.
     */
    int reward_diam;
    /**
     * Coins for today, parsed from the part before the dash; it is final, so each constructor
     * branch assigns it exactly once, and this happens before start reads it through bonusCoins.
     */
    final long reward_value;
    private Activity activity;
    private Dialog dialog;
    /**
     * Zero-based day index: 0 makes the first card today, and any value of 6 or more makes the
     * last card today.
     */
    private int TotalDays;


    // Each entry is "coins-diamonds" for one day
    private String[] RewardValues_array = {
            "100-0",
            "200-0",
            "500-0",
            "750-0",
            "1000-0",
            "1500-1",
            "2000-2"};

    /**
     * Coin artwork for each day card, read with the same index i as RewardValues_array in SetData,
     * so both arrays must keep seven entries in matching order.
     */
    private Integer[] RewardCoinsimages_array = {
            R.drawable.img_coin1,
            R.drawable.img_coin2,
            R.drawable.img_coin3,
            R.drawable.img_coin4,
            R.drawable.img_coin5,
            R.drawable.img_coin6,
            R.drawable.img_coin7,

    };


    /**
     * Runs the whole popup at once: it saves the date, picks the reward, builds and shows the
     * dialog, fills the day cards and sets immersive mode, so callers only construct the object.
     */
    public Popup_DailyRewrad(Activity activity, int TotalDays) {
        this.activity = activity;
        this.TotalDays = TotalDays;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is stored as 0 while DAY_OF_MONTH and YEAR are
        // stored as shown on a calendar.
        GamePreferences.set_date(calendar.get(Calendar.DAY_OF_MONTH));
        GamePreferences.set_month(calendar.get(Calendar.MONTH));
        GamePreferences.set_year(calendar.get(Calendar.YEAR));
        String mRewardValue[];
        // Clamps the index: any TotalDays past the last entry reuses the final one. For example,
        // TotalDays 9 picks "2000-2", giving 2000 coins and 2 diamonds, while TotalDays 3 picks
        // "750-0", giving 750 coins and 0 diamonds.
        if (TotalDays >= RewardValues_array.length) {
            mRewardValue = RewardValues_array[RewardValues_array.length - 1].split("-");
            // Integer.parseInt returns an int that widens into the long field; an entry without a
            // dash or with non-digits would throw before the dialog is built.
            reward_value = Integer.parseInt(mRewardValue[0]);
            reward_diam = Integer.parseInt(mRewardValue[1]);
        } else {
            mRewardValue = RewardValues_array[TotalDays].split("-");
            reward_value = Integer.parseInt(mRewardValue[0]);
            reward_diam = Integer.parseInt(mRewardValue[1]);
        }
        // Set on HomeScreen_new before the dialog is created and shown.
        HomeScreen_new.IsAnyOpen = true;
        // Must come first: start creates the dialog that SetData and screen dereference, and it
        // reads reward_diam, which is already assigned above.
        start(reward_value);
        SetData();
        screen();

    }


    /**
     * Fills lldbItemContainer with one inflated item_dailybonus card for each RewardValues_array
     * entry. Each card's parts are sized from GameData.getScreenHeight, and the card is marked as
     * today, collected (tick) or locked, relative to TotalDays.
     */
    private void SetData() {
        LinearLayout lldbItemContainer = dialog.findViewById(R.id.lldbItemContainer);

        // Clears any earlier cards so that a repeat call does not add a second row of seven.
        lldbItemContainer.removeAllViews();
        LayoutInflater vi = LayoutInflater.from(activity);
        LinearLayout chatTextLayout;
        LinearLayout.LayoutParams linearparammain;
        linearparammain = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is passed to every addView call, so each card gets the same left
        // margin.
        linearparammain.leftMargin = GameData.getScreenWidth(7);
        for (int i = 0; i < RewardValues_array.length; i++) {

            // Inflated without a parent; the card's margins come from linearparammain when it is
            // added at the end of the loop.
            chatTextLayout = (LinearLayout) vi.inflate(R.layout.item_dailybonus, null, false);
            View img_coin = chatTextLayout.findViewById(R.id.ivCenterCoin);
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) img_coin.getLayoutParams();
            // Each day's coin artwork has its own width-to-height ratio, kept by deriving the
            // width from the height. For i 0, if getScreenHeight(45) returned 90, the width is
            // 90*42/45 = 84 and the topMargin is 90*2/45 = 4; integer division truncates any
            // remainder.
            if (i == 0) {
                params1.height = GameData.getScreenHeight(45);
                params1.width = (params1.height * 42) / 45;
                params1.topMargin = (params1.height * 2) / 45;
            } else if (i == 1) {
                params1.height = GameData.getScreenHeight(32);
                params1.width = (params1.height * 55) / 32;
                params1.topMargin = (params1.height * 2) / 32;
            } else if (i == 2) {
                params1.height = GameData.getScreenHeight(40);
                params1.width = (params1.height * 50) / 40;
                params1.topMargin = (params1.height * 2) / 40;
            } else if (i == 3) {
                params1.height = GameData.getScreenHeight(37);
                params1.width = (params1.height * 40) / 37;
                params1.topMargin = (params1.height * 2) / 37;
            } else if (i == 4) {
                params1.height = GameData.getScreenHeight(45);
                params1.width = (params1.height * 43) / 45;
                params1.topMargin = (params1.height * 2) / 45;
            } else if (i == 5) {
                params1.height = GameData.getScreenHeight(53);
                params1.width = (params1.height * 55) / 53;
                params1.topMargin = (params1.height * 2) / 53;
            } else if (i == 6) {
                params1.height = GameData.getScreenHeight(55);
                params1.width = (params1.height * 53) / 55;
                params1.topMargin = (params1.height * 2) / 55;

            }

            // Requires RewardCoinsimages_array to have an entry at every i the loop reaches.
            img_coin.setBackgroundResource(RewardCoinsimages_array[i]);
            params1 = (FrameLayout.LayoutParams) chatTextLayout.findViewById(R.id.tvDayValue).getLayoutParams();
            params1.height = GameData.getScreenHeight(20);
            TextView tvDayValue = chatTextLayout.findViewById(R.id.tvDayValue);
            tvDayValue.setTypeface(GamePreferences.fontNormal);
            tvDayValue.setAllCaps(true);
            tvDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(11)));
            ((TextViewstroke) chatTextLayout.findViewById(R.id.tvDayValue)).setOutlineSize(GameData.getScreenHeight(2));
            // Three states: the card whose index equals TotalDays is today, with no lock or
            // overlay and with a highlighted background and colours. Lower indexes get a tick, and
            // higher indexes get a lock plus the frmhide overlay.
            if (TotalDays == i) {

                tvDayValue.setText("TODAY");
                chatTextLayout.findViewById(R.id.frmhide).setVisibility(View.INVISIBLE);
                chatTextLayout.findViewById(R.id.img_lock_db).setVisibility(View.INVISIBLE);
                ((TextView) chatTextLayout.findViewById(R.id.tvDayValue)).setTextColor(activity.getResources().getColor(R.color.Pink));
                ((FrameLayout) chatTextLayout.findViewById(R.id.frmmain)).setBackgroundResource(R.drawable.bg_db1);
                ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.brown));
                ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setTextColor(activity.getResources().getColor(R.color.brown));

            } else {


                // Labels are one-based, so i 0 shows DAY 1.
                tvDayValue.setText(String.valueOf("DAY " + (i + 1)));

                chatTextLayout.findViewById(R.id.img_lock_db).setVisibility(View.VISIBLE);
                // For example, with TotalDays 2, cards 0 and 1 get ticks, card 2 is TODAY and
                // cards 3 to 6 are locked.
                if (i > TotalDays) {
                    ((ImageView) chatTextLayout.findViewById(R.id.img_lock_db)).setImageResource(R.drawable.img_lock_db);
                    chatTextLayout.findViewById(R.id.frmhide).setVisibility(View.VISIBLE);
                } else {

                    ((ImageView) chatTextLayout.findViewById(R.id.img_lock_db)).setImageResource(R.drawable.img_tick_db);
                }
            }
            // From TotalDays 6 on, the last card is forced to the today look, even when TotalDays
            // exceeds 6 and so never equals i. Without this, TotalDays 8 would show all seven
            // cards ticked. Here the lock view is GONE rather than INVISIBLE, so it takes no
            // space.
            if (TotalDays >= 6) {
                if (i == RewardValues_array.length - 1) {
                    ((TextView) chatTextLayout.findViewById(R.id.tvDayValue)).setTextColor(activity.getResources().getColor(R.color.Pink));
                    ((TextView) chatTextLayout.findViewById(R.id.tvDayValue)).setText("TODAY");
                    chatTextLayout.findViewById(R.id.frmhide).setVisibility(View.INVISIBLE);
                    chatTextLayout.findViewById(R.id.img_lock_db).setVisibility(View.GONE);
                    ((FrameLayout) chatTextLayout.findViewById(R.id.frmmain)).setBackgroundResource(R.drawable.bg_db1);
                    ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.brown));
                    ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setTextColor(activity.getResources().getColor(R.color.brown));

                }

            }
            // The first five entries carry 0 diamonds, so their diamond icon and count are hidden;
            // the last two cards show the plus sign before their diamond amount.
            if (i < 5) {
                chatTextLayout.findViewById(R.id.ivDiamImg).setVisibility(View.GONE);
                chatTextLayout.findViewById(R.id.tvDiamText).setVisibility(View.GONE);
            } else {
                // The plus icon is square, with a right margin of one fifth of its side; for
                // example, a size of 20 gives a margin of 4.
                chatTextLayout.findViewById(R.id.ivPlus).setVisibility(View.VISIBLE);
                int size = GameData.getScreenHeight(10);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.ivPlus).getLayoutParams();
                params2.width = size;
                params2.height = size;
                params2.rightMargin = (size * 2) / 10;
            }
            // Shows the summary diamond row from TotalDays 5 on, the first index whose entry
            // carries diamonds; clamped indexes also qualify. The result depends only on
            // TotalDays, so every pass of the loop sets the same visibility.
            if (TotalDays >= 5) {
                dialog.findViewById(R.id.tvBonusDiamValue).setVisibility(View.VISIBLE);

                dialog.findViewById(R.id.imgBonusDiam).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.ivPlusyouGot).setVisibility(View.VISIBLE);


            } else {
                dialog.findViewById(R.id.tvBonusDiamValue).setVisibility(View.GONE);

                dialog.findViewById(R.id.imgBonusDiam).setVisibility(View.GONE);
                dialog.findViewById(R.id.ivPlusyouGot).setVisibility(View.GONE);
            }


            // These sizes are applied to ivDiamImg even on cards where it was set GONE above. The
            // icon keeps a 10:8 ratio with a top margin of one eighth of its height.
            int scrHeight = GameData.getScreenHeight(8);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.ivDiamImg).getLayoutParams();
            params2.height = scrHeight;
            params2.width = ((scrHeight * 10) / 8);
            params2.topMargin = (scrHeight / 8);

            // The lock or tick view is square; if getScreenHeight(55) gave 110, it would be 110 by
            // 110 with a topMargin of 110*3/55 = 6.
            scrHeight = GameData.getScreenHeight(55);
            FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) chatTextLayout.findViewById(R.id.img_lock_db).getLayoutParams();
            params3.width = scrHeight;
            params3.height = scrHeight;
            params3.topMargin = (scrHeight * 3) / 55;

            // Re-splits this card's own entry so that each card shows its own amounts rather than
            // today's reward_value and reward_diam.
            String[] mRewardValue = RewardValues_array[i].split("-");


            ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setPadding(0, 0, GameData.getScreenHeight(4), 0);
            ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
            ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setTypeface(GamePreferences.fontNormal);
            ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setAllCaps(true);
            ((TextView) chatTextLayout.findViewById(R.id.tvBonusValue)).setText(String.valueOf(mRewardValue[0]));
            ((TextViewstroke) chatTextLayout.findViewById(R.id.tvBonusValue)).setOutlineSize(GameData.getScreenHeight(2));


            ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setPadding(GameData.getScreenHeight(2), 0, GameData.getScreenHeight(4), 0);
            ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(11));
            ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setText(String.valueOf(mRewardValue[1]));
            ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setTypeface(GamePreferences.fontNormal);
            ((TextView) chatTextLayout.findViewById(R.id.tvDiamText)).setAllCaps(true);
            ((TextViewstroke) chatTextLayout.findViewById(R.id.tvDiamText)).setOutlineSize(GameData.getScreenHeight(2));


            // The card frame keeps an 86:122 width-to-height ratio; a height of 244 gives a width
            // of 172.
            scrHeight = GameData.getScreenHeight(122);
            LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.frmmain).getLayoutParams();
            params5.height = scrHeight;
            params5.width = ((scrHeight * 86) / 122);


            FrameLayout.LayoutParams paramsRl = (FrameLayout.LayoutParams) chatTextLayout.findViewById(R.id.lin).getLayoutParams();
            paramsRl.bottomMargin = GameData.getScreenHeight(9);

            // The small coin icon is square, with margins derived from its side: a side of 18
            // gives a right margin of 4 and a top margin of 2.
            scrHeight = GameData.getScreenHeight(9);
            LinearLayout.LayoutParams params1m = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.imgCoin).getLayoutParams();
            params1m.height = scrHeight;
            params1m.width = scrHeight;
            params1m.rightMargin = (scrHeight * 2) / 9;
            params1m.topMargin = (scrHeight) / 9;
            scrHeight = GameData.getScreenHeight(16);
            LinearLayout.LayoutParams params5e = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.tvBonusValue).getLayoutParams();
            params5e.height = scrHeight;
            scrHeight = GameData.getScreenHeight(16);
            LinearLayout.LayoutParams params5de = (LinearLayout.LayoutParams) chatTextLayout.findViewById(R.id.tvDiamText).getLayoutParams();
            params5de.height = scrHeight;


            // Cards are added in loop order, so card i sits at position i in the row.
            lldbItemContainer.addView(chatTextLayout, linearparammain);
        }
    }

    /**
     * Puts the dialog's window into sticky immersive mode and sets it again whenever the system
     * reports the status bar as showing; on API 28 and up it also sets the display cutout mode.
     */
    private void screen() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Combines hiding the navigation and status bars with stable, full-screen layout flags, so
        // the content does not move when the bars appear briefly.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        final View decorView = dialog.getWindow().getDecorView();
        // Keeps the immersive state: when a change clears the FULLSCREEN bit, the same flag set is
        // applied again to the decor view.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Note that system bars will only be "visible" if none of the
                // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    // Display cutout modes exist only from API 28, so older versions skip this
                    // call.
                    if (Build.VERSION.SDK_INT >= 28) {
                        LorriNix.ChatSetting.cutoutHelper.applyCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                    }
                }
            }
        });
        // Applied once during setup as well, not only after a visibility change.
        if (currentapiVersion >= 28) {
            LorriNix.ChatSetting.cutoutHelper.applyCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Opens the watch-ad prompt through GameData.WatchAdDialog; the doubled payout is sent only
     * from the listener's onEnd. Nothing happens while GameData.isAdRunning is true.
     */
    public void onLoadVideoClick() {

        if (!GameData.isAdRunning) {
            GameData.getInstance().WatchAdDialog(activity, this.activity.getResources().getString(R.string.hsWatchAdDoubleReward), this.activity.getResources().getString(R.string.hsTitleDailyReward), new ActionListener() {
                @Override
                public void onEnd() {
                    // Resets the shared ad-complete flag before the reward is sent.
                    GameData.isAdComplete = false;


                    Message message = new Message();
                    JSONObject data = new JSONObject();
                    try {
                        // Only coins are doubled; diamonds pass through unchanged. For example,
                        // with TotalDays 5 the message carries 3000 coins, 1 diamond and c2x true.
                        data.put("coins", reward_value * 2);
                        data.put("Diamonds", reward_diam);
                        data.put("c2x", true);
                        message.obj = data;
                        // Uses the same what value as the plain collect path; the two payloads
                        // differ in the c2x flag and the coin amount.
                        message.what = 37;
                        HomeScreen_new.DashHandler.sendMessage(message);

                    } catch (Exception e) {
                        // If building or sending the message throws, the trace is printed and no
                        // reward message goes out, but the dialog below is still dismissed.
                        e.printStackTrace();
                    }

                    dialog.dismiss();

                }

                // The ad-start callback does no work here.
                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Builds the dialog from layout_dailybonus, sizes its views, fills the summary text, wires
     * both buttons and shows it. bonusCoins is the base reward, before any doubling.
     */
    public void start(final long bonusCoins) {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dailybonus);
        // Not cancelable, so the back key and outside touches do not close it; only the two payout
        // paths dismiss it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        // The root panel keeps a 680:350 ratio; if getScreenHeight(350) gave 700, the width would
        // be 700*680/350 = 1360.
        int scrHeight = GameData.getScreenHeight(350);
        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linmain).getLayoutParams();
        params5.width = ((scrHeight * 680) / 350);
        params5.height = (scrHeight);
        scrHeight = GameData.getScreenHeight(34);
        FrameLayout.LayoutParams params35 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvTitle).getLayoutParams();
        params35.width = (scrHeight * 177 / 34);
        params35.height = scrHeight;
        params35.topMargin = (scrHeight * 10) / 34;


        FrameLayout.LayoutParams params35s = (FrameLayout.LayoutParams) dialog.findViewById(R.id.txtBonus).getLayoutParams();
        params35s.topMargin = (GameData.getScreenHeight(60));


        FrameLayout.LayoutParams params356 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lldbItemContainer).getLayoutParams();
        params356.bottomMargin = (GameData.getScreenHeight(30));

        FrameLayout.LayoutParams params35ff = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linbottm).getLayoutParams();
        params35ff.bottomMargin = (GameData.getScreenHeight(15));


        LinearLayout.LayoutParams paramsRs = (LinearLayout.LayoutParams) dialog.findViewById(R.id.lin).getLayoutParams();
        paramsRs.topMargin = GameData.getScreenHeight(5);

        paramsRs = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ll1).getLayoutParams();
        paramsRs.bottomMargin = GameData.getScreenHeight(5);

        scrHeight = GameData.getScreenHeight(60);
        LinearLayout.LayoutParams params35ga = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llUserCoin).getLayoutParams();
        params35ga.width = (scrHeight * 160 / 60);
        params35ga.height = scrHeight;

        LinearLayout.LayoutParams paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvYouHadText).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(27);


        paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.rl1).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(25);
        paramsR.bottomMargin = GameData.getScreenHeight(8);


        scrHeight = GameData.getScreenHeight(17);
        RelativeLayout.LayoutParams paramsR1 = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.imgUsercointitle).getLayoutParams();
        paramsR1.height = scrHeight;
        paramsR1.width = scrHeight;
        paramsR1.topMargin = (scrHeight * 4) / 17;
        paramsR1.rightMargin = (scrHeight * 2) / 17;


        scrHeight = GameData.getScreenHeight(25);
        // Plus signs between the summary boxes are square, with side margins of 10/25 of their
        // side; a side of 50 gives margins of 20.
        LinearLayout.LayoutParams paramsgh = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivPlusSymbol1).getLayoutParams();
        paramsgh.height = scrHeight;
        paramsgh.width = scrHeight;
        paramsgh.leftMargin = ((scrHeight * 10) / 25);
        paramsgh.rightMargin = ((scrHeight * 10) / 25);


        scrHeight = GameData.getScreenHeight(60);
        LinearLayout.LayoutParams params35ggger = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llBonusCoin).getLayoutParams();
        params35ggger.width = (scrHeight * 160 / 60);
        params35ggger.height = scrHeight;


        paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvYouGotText).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(27);


        paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.rl2).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(25);
        paramsR.bottomMargin = GameData.getScreenHeight(8);


        scrHeight = GameData.getScreenHeight(17);
        paramsR1 = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.imgBonuscointitle).getLayoutParams();
        paramsR1.height = scrHeight;
        paramsR1.width = scrHeight;
        paramsR1.topMargin = (scrHeight * 4) / 17;
        paramsR1.rightMargin = (scrHeight * 2) / 17;


        scrHeight = GameData.getScreenHeight(17);
        paramsR1 = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.ivPlusyouGot).getLayoutParams();
        paramsR1.height = scrHeight;
        paramsR1.width = scrHeight;

        paramsR1.leftMargin = ((scrHeight * 4) / 17);
        paramsR1.rightMargin = ((scrHeight * 4) / 17);


        scrHeight = GameData.getScreenHeight(17);
        paramsR1 = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.imgBonusDiam).getLayoutParams();
        paramsR1.height = scrHeight;
        // The diamond icon in the summary is slightly wider than tall, at 19:17, unlike the square
        // coin icons beside it.
        paramsR1.width = (scrHeight * 19) / 17;
        paramsR1.topMargin = (scrHeight * 4) / 17;
        paramsR1.rightMargin = (scrHeight * 2) / 17;


        scrHeight = GameData.getScreenHeight(25);
        paramsgh = (LinearLayout.LayoutParams) dialog.findViewById(R.id.ivPlusSymbol3).getLayoutParams();
        paramsgh.height = scrHeight;
        paramsgh.width = scrHeight;
        paramsgh.leftMargin = ((scrHeight * 10) / 25);
        paramsgh.rightMargin = ((scrHeight * 10) / 25);


        scrHeight = GameData.getScreenHeight(60);
        LinearLayout.LayoutParams params35gg = (LinearLayout.LayoutParams) dialog.findViewById(R.id.llBonusCoin1).getLayoutParams();
        params35gg.width = (scrHeight * 160 / 60);
        params35gg.height = scrHeight;

        paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvYouHaveText).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(27);


        paramsR = (LinearLayout.LayoutParams) dialog.findViewById(R.id.rl3).getLayoutParams();
        paramsR.height = GameData.getScreenHeight(25);
        paramsR.bottomMargin = GameData.getScreenHeight(8);

        scrHeight = GameData.getScreenHeight(17);
        paramsR1 = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.imgOfferWallcointitle).getLayoutParams();
        paramsR1.height = scrHeight;
        paramsR1.width = scrHeight;
        paramsR1.topMargin = (scrHeight * 4) / 17;
        paramsR1.rightMargin = (scrHeight * 2) / 17;


        scrHeight = GameData.getScreenHeight(41);
        LinearLayout.LayoutParams paramsg = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnCollectBonus).getLayoutParams();
        paramsg.height = scrHeight;
        paramsg.width = (scrHeight * 95 / 41);
        // Saved so that the 2x button below gets exactly the same width as the plain collect
        // button.
        int width1 = paramsg.width;
        paramsg.leftMargin = (scrHeight * 10 / 41);

        LinearLayout.LayoutParams paramsg1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnCollect2xBonus).getLayoutParams();
        paramsg1.height = scrHeight;
        paramsg1.width = width1;

        // The ad icon is decoded and then scaled to a 21:17 ratio; if getScreenHeight(17) gave 34,
        // the bitmap is 42 by 34. setCompoundDrawablesWithIntrinsicBounds places it left of the
        // button text.
        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        scrHeight = GameData.getScreenHeight(17);
        Bitmap bmReSize = Bitmap.createScaledBitmap(image, (21 * scrHeight) / 17, scrHeight, true);
        Drawable dPlay = new BitmapDrawable(activity.getResources(), bmReSize);
        ((Button) dialog.findViewById(R.id.btnCollect2xBonus)).setCompoundDrawablesWithIntrinsicBounds(dPlay, null, null, null);
        dialog.findViewById(R.id.btnCollect2xBonus).setPadding(GameData.getScreenHeight(11), 0, GameData.getScreenHeight(9), 0);


        TextView TxtTitle = (dialog.findViewById(R.id.txtBonus));
        TxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(20)));
        TxtTitle.setTypeface(GamePreferences.fontNormal);
        TxtTitle.setAllCaps(true);

        TextView txtTitle1 = (dialog.findViewById(R.id.tvYouHadText));
        txtTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtTitle1.setTypeface(GamePreferences.fontNormal);
        txtTitle1.setAllCaps(true);
        ((TextViewstroke) dialog.findViewById(R.id.tvYouHadText)).setOutlineSize(GameData.getScreenHeight(2));


        TextView txtCoinTitle = (dialog.findViewById(R.id.tvUserCoinValue));
        txtCoinTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtCoinTitle.setTypeface(GamePreferences.fontNormal);
        txtCoinTitle.setAllCaps(true);
        // Shows the current chip balance before any reward.
        txtCoinTitle.setText(GameData.getCoinsFormat(GamePreferences.getChips()));
        txtCoinTitle.setPadding(0, 0, 0, GameData.getScreenHeight(2));

        TextView txtTitle11 = (dialog.findViewById(R.id.tvYouHaveText));
        txtTitle11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtTitle11.setTypeface(GamePreferences.fontNormal);
        txtTitle11.setAllCaps(true);
        ((TextViewstroke) dialog.findViewById(R.id.tvYouHaveText)).setOutlineSize(GameData.getScreenHeight(2));

        TextView txtCoinTitle22 = (dialog.findViewById(R.id.tvBonusCoinValue1));
        txtCoinTitle22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtCoinTitle22.setTypeface(GamePreferences.fontNormal);
        txtCoinTitle22.setAllCaps(true);
        // Shows the balance after the plain reward only; the doubled choice is not reflected here.
        // For example, 5000 chips with a 750 bonus shows the formatted value of 5750.
        txtCoinTitle22.setText(GameData.getCoinsFormat(GamePreferences.getChips() + bonusCoins));
        txtCoinTitle22.setPadding(0, 0, 0, GameData.getScreenHeight(2));


        TextView txtTitle44 = (dialog.findViewById(R.id.tvYouGotText));
        txtTitle44.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtTitle44.setTypeface(GamePreferences.fontNormal);
        txtTitle44.setAllCaps(true);
        ((TextViewstroke) dialog.findViewById(R.id.tvYouGotText)).setOutlineSize(GameData.getScreenHeight(2));

        TextView txtCoinTitle44 = (dialog.findViewById(R.id.tvBonusCoinValue));
        txtCoinTitle44.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtCoinTitle44.setTypeface(GamePreferences.fontNormal);
        txtCoinTitle44.setAllCaps(true);
        // Shows the base reward alone, matching the amount the plain collect button sends.
        txtCoinTitle44.setText(GameData.getCoinsFormat(bonusCoins));
        txtCoinTitle44.setPadding(0, 0, 0, GameData.getScreenHeight(2));


        TextView txtTitle4 = (dialog.findViewById(R.id.tvBonusDiamValue));
        txtTitle4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(18)));
        txtTitle4.setTypeface(GamePreferences.fontNormal);
        txtTitle4.setAllCaps(true);
        // The diamond count is formatted with the same getCoinsFormat call as the coin values.
        txtTitle4.setText(GameData.getCoinsFormat(reward_diam));
        txtTitle4.setPadding(0, 0, 0, GameData.getScreenHeight(2));


        Button btnCollectBonus = (dialog.findViewById(R.id.btnCollectBonus));
        btnCollectBonus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(12)));
        btnCollectBonus.setTypeface(GamePreferences.fontNormal);
        btnCollectBonus.setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(R.id.btnCollectBonus)).setOutlineSize(GameData.getScreenHeight(2));

        Button btnCollect2xBonus = (dialog.findViewById(R.id.btnCollect2xBonus));
        btnCollect2xBonus.setTextSize(TypedValue.COMPLEX_UNIT_PX, (GameData.getScreenHeight(9)));
        btnCollect2xBonus.setTypeface(GamePreferences.fontNormal);
        btnCollect2xBonus.setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(R.id.btnCollect2xBonus)).setOutlineSize(GameData.getScreenHeight(2));


        // Plain collect: plays the click sound, sends base coins and diamonds with c2x false, then
        // dismisses the dialog.
        btnCollectBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(dialog.getContext()).sound__(GameSound.buttonClick);

                Message message = new Message();
                JSONObject data = new JSONObject();
                try {
                    data.put("coins", bonusCoins);
                    data.put("Diamonds", reward_diam);
                    data.put("c2x", false);
                    message.obj = data;
                    message.what = 37;
                    HomeScreen_new.DashHandler.sendMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();

            }
        });
        // Doubled collect: checks the network first; without it a Toast is shown and the dialog
        // stays open, so the plain button is still available.
        btnCollect2xBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(dialog.getContext()).sound__(GameSound.buttonClick);

                if (GamePreferences.isNetworkAvailable(activity)) {

                    onLoadVideoClick();

                } else {
                    Toast.makeText(activity, R.string._TextCrosscheckConnectivity, Toast.LENGTH_SHORT).show();

                }
            }
        });

        // GameData.screen is applied to the dialog window before it is shown.
        GameData.screen(dialog.getWindow());

        // Skips showing when the activity is finishing, since adding a window to a closing
        // activity can fail; it also skips when the dialog is already on screen.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // Keeps the window non-focusable while showing, so that it does not take focus and
            // bring back the system bars. The activity's current system UI flags are copied to the
            // dialog, and then focusability is restored so the dialog can take input focus.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(R.anim.outdown, 0);
        }

    }
}
