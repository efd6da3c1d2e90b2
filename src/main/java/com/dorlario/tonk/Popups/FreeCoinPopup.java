/*
 * Builds and shows a non-cancelable full-screen dialog with five free-coin cards, each unlocked in
 * turn by watching a rewarded video. The constructor runs openPopup, which sizes the dialog's
 * views, inflates the cards through SetData and shows the window. It then runs screen, which
 * applies immersive system UI flags. Progress lives in GamePreferences: the stored ad counter
 * picks the one active card. After a video ends and the claim button in PopUpCollectCoins is
 * pressed, setnewData moves the active card forward, wrapping from the fifth back to the first,
 * and the reward is added to the stored chips.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.GQuests;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.ArrayList;
import java.util.Objects;

public class FreeCoinPopup {
    Activity activity;
    Dialog dialog;
    /**
     * Inflated cards in reward order; SetData refills it and setnewData indexes it by the stored
     * ad counter, so list index must equal reward index.
     */
    ArrayList<LinearLayout> linearLayouts = new ArrayList<LinearLayout>();

    /**
     * Coin reward per card, read at the stored ad counter when a bonus button is tapped; the fifth
     * entry is the last before the counter wraps to 0.
     */
    private int[] rewardValues = new int[]{100, 300, 500, 800, 1000};
    /**
     * Coin image for each card, parallel to rewardValues by index.
     */
    private Integer[] rewardCoinImages = new Integer[]{R.drawable.fc1, R.drawable.fc2, R.drawable.fc3, R.drawable.fc4, R.drawable.fc5};
    /**
     * Time of the last accepted bonus tap from SystemClock.elapsedRealtime; starting at 0 lets the
     * first tap through.
     */
    private long mLastClickTime = 0;

    /**
     * Order matters: openPopup creates dialog, and screen dereferences dialog's window straight
     * after.
     */
    public FreeCoinPopup(Activity activity) {
        this.activity = activity;
        openPopup();
        screen();
    }


    /**
     * Rebuilds the card row from scratch by clearing both the list and the container. For each
     * reward it inflates item_free_coin, sizes every child from GameData.getScreenHeight, and
     * labels the card with its coin value. It then sets the card's button state from the stored ad
     * counter and the coin-ad flag. Each card goes into linearLayouts and the container in the
     * same order.
     */
    private void SetData(LayoutInflater inflater, LinearLayout.LayoutParams lnrPrm) {
        linearLayouts.clear();
        LinearLayout container = dialog.findViewById(R.id.lldbItemContainer);
        container.removeAllViews();
        for (int i = 0; i < rewardValues.length; i++) {
            LinearLayout inflatedView = (LinearLayout) inflater.inflate(R.layout.item_free_coin, null, false);
            linearLayouts.add(inflatedView);
            // Cards 0 and 3 get the smaller 45-unit coin, cards 1, 2 and 4 the 60-unit one. Width
            // keeps the image ratio with integer division, e.g. if getScreenHeight(45) gave 90,
            // width becomes 90*47/45 = 94.
            if (i == 0 || i == 3) {
                FrameLayout.LayoutParams coinParam = (FrameLayout.LayoutParams) inflatedView.findViewById(R.id.ivCenterCoin).getLayoutParams();
                coinParam.height = coinParam.width = GameData.getScreenHeight(45);
                coinParam.width = coinParam.width * 47 / 45;
            } else if (i == 1 || i == 2 || i == 4) {
                FrameLayout.LayoutParams coinParam = (FrameLayout.LayoutParams) inflatedView.findViewById(R.id.ivCenterCoin).getLayoutParams();
                coinParam.height = coinParam.width = GameData.getScreenHeight(60);
                // For example a height of 120 gives width 120*51/60 = 102.
                coinParam.width = coinParam.width * 51 / 60;
            }
            int txtHeight = GameData.getScreenHeight(28);
            LinearLayout.LayoutParams txtPrm = (LinearLayout.LayoutParams) inflatedView.findViewById(R.id.tvDayValue).getLayoutParams();
            txtPrm.height = txtHeight;
            // The value label keeps a 50:28 ratio, e.g. a height of 56 gives width 100.
            txtPrm.width = txtPrm.height * 50 / 28;
            TextView txtDayValue = (TextView) inflatedView.findViewById(R.id.tvDayValue);
            txtDayValue.setTypeface(GamePreferences.fontNormal);
            txtDayValue.setAllCaps(true);
            txtDayValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
            txtDayValue.setText(GameData.getCoinsFormat(true, rewardValues[i]));

            ((TextViewstroke) inflatedView.findViewById(R.id.tvDayValue)).setOutlineSize(GameData.getScreenHeight(2));

            int viewSizeForMain = GameData.getScreenHeight(172);
            LinearLayout.LayoutParams FrmMainLLP = (LinearLayout.LayoutParams) inflatedView.findViewById(R.id.frmmain).getLayoutParams();
            FrmMainLLP.height = viewSizeForMain;
            FrmMainLLP.width = FrmMainLLP.height * 115 / 172;

            int coinSize = GameData.getScreenHeight(15);
            LinearLayout.LayoutParams coinLLP = (LinearLayout.LayoutParams) inflatedView.findViewById(R.id.img_Coin).getLayoutParams();
            coinLLP.width = coinSize;
            coinLLP.height = coinSize;

            int txtBonusHeight = GameData.getScreenHeight(43);
            LinearLayout.LayoutParams txtBonusPrm = (LinearLayout.LayoutParams) inflatedView.findViewById(R.id.tvBonusValue).getLayoutParams();
            txtBonusPrm.height = txtBonusHeight;
            txtBonusPrm.width = txtBonusPrm.height * 100 / 43;
            txtBonusPrm.topMargin = txtBonusHeight * 7 / 43;

            // The ad icon is decoded and scaled on every loop pass to a 21:17 box, e.g. AddSize 34
            // gives 42 by 34 pixels. It is then placed left of the bonus button's text.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
            int AddSize = GameData.getScreenHeight(17);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, AddSize * 21 / 17, AddSize, true);
            BitmapDrawable adImage = new BitmapDrawable(activity.getResources(), resizedBitmap);
            TextView FS_txtBonusValue = (TextView) inflatedView.findViewById(R.id.tvBonusValue);
            FS_txtBonusValue.setCompoundDrawablesWithIntrinsicBounds(adImage, null, null, null);

            // Same view looked up again; the Buttonstroke cast below requires tvBonusValue to be a
            // Buttonstroke in the item layout, or a ClassCastException is thrown.
            FS_txtBonusValue = (TextView) inflatedView.findViewById(R.id.tvBonusValue);
            FS_txtBonusValue.setTypeface(GamePreferences.fontNormal);
            FS_txtBonusValue.setAllCaps(true);
            FS_txtBonusValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));

            ((Buttonstroke) inflatedView.findViewById(R.id.tvBonusValue)).setOutlineSize(GameData.getScreenHeight(2));
            FS_txtBonusValue.setPadding(GameData.getScreenHeight(15), 0, GameData.getScreenHeight(10), 0);

            int txtCompleteHeight = GameData.getScreenHeight(38);
            LinearLayout.LayoutParams txtCompletePrm = (LinearLayout.LayoutParams) inflatedView.findViewById(R.id.tvComplete).getLayoutParams();
            txtCompletePrm.height = txtCompleteHeight;
            txtCompletePrm.width = txtCompletePrm.height * 91 / 38;
            txtCompletePrm.topMargin = txtCompleteHeight * 10 / 38;
            TextView txtCompleteValue = (TextView) inflatedView.findViewById(R.id.tvComplete);
            txtCompleteValue.setTypeface(GamePreferences.fontNormal);
            txtCompleteValue.setAllCaps(true);
            txtCompleteValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
            ((TextViewstroke) inflatedView.findViewById(R.id.tvComplete)).setOutlineSize(GameData.getScreenHeight(2));
            LinearLayout finalimgView = inflatedView;
            finalimgView.findViewById(R.id.ivCenterCoin).setBackgroundResource(rewardCoinImages[i]);
            // Copied into a final local so the anonymous listener can capture the loop index.
            final int position = i;
            finalimgView.findViewById(R.id.tvBonusValue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // mLastClickTime is one field shared by all five buttons, so taps on any cards
                    // within 800 ms of the last accepted one are ignored.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);

                    boolean IsNetwork = GamePreferences.isNetworkAvailable(activity);
                    if (IsNetwork) {
                        // The offered reward is read at the stored ad counter, not at the tapped
                        // index; position is only forwarded. Without network no video is requested
                        // and a toast is shown instead.
                        onLoadVideoClick(rewardValues[GamePreferences.get_ShowAdCount_coin()], position);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only the card whose index equals the stored counter, and only while the coin-ad flag
            // is set, gets the clickable green style with its disabled overlay hidden. For
            // example, counter 2 activates card 2 alone.
            if (GamePreferences.get_ShowAdCount_coin() == i && GamePreferences.get_IsCoinAD()) {
                ((ImageView) finalimgView.findViewById(R.id.imgdisable)).setVisibility(View.GONE);
                finalimgView.findViewById(R.id.tvBonusValue).setClickable(true);
                finalimgView.findViewById(R.id.tvBonusValue).setBackgroundResource(R.drawable.click_green);
                ((TextView) finalimgView.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.white));
            } else {
                // With the flag set, cards before the counter swap their button for the complete
                // label and later cards keep the button. With it cleared, every card shows the
                // claim text instead.
                if (GamePreferences.get_IsCoinAD()) {
                    if (GamePreferences.get_ShowAdCount_coin() > i) {
                        ((TextView) finalimgView.findViewById(R.id.tvBonusValue)).setVisibility(View.GONE);
                        ((TextView) finalimgView.findViewById(R.id.tvComplete)).setVisibility(View.VISIBLE);

                    }
                } else {
                    ((TextView) finalimgView.findViewById(R.id.tvBonusValue)).setText(activity.getString(R.string._TextClaim));
                }
                // Every card except the active one ends up greyed and unclickable here.
                finalimgView.findViewById(R.id.tvBonusValue).setBackgroundResource(R.drawable.btn_green_disable);
                ((TextView) finalimgView.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.disable_white));
                finalimgView.findViewById(R.id.tvBonusValue).setClickable(false);
            }
            // lnrPrm is one params object for all five cards, so they share its 2-unit side
            // margins.
            container.addView(finalimgView, lnrPrm);
        }
    }

    /**
     * Creates the dialog and sizes its frame, title, close button, caption and card container from
     * GameData.getScreenHeight. It then fills the cards, wires the close button and shows the
     * window. It must run before screen, which reads dialog's window, and before any claim that
     * calls setnewData, which relies on linearLayouts.
     */
    private void openPopup() {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_coin);
        // Back press cannot close it; the close button's listener is the only dismiss call in this
        // class.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        int bonusHeight = GameData.getScreenHeight(350);

        FrameLayout.LayoutParams menuPrm = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent).getLayoutParams();
        menuPrm.height = bonusHeight;
        // The content frame keeps a 660:350 ratio, e.g. a height of 700 gives width 1320.
        menuPrm.width = menuPrm.height * 660 / 350;

        FrameLayout.LayoutParams ClaimTxt = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvTitle).getLayoutParams();
        ClaimTxt.height = GameData.getScreenHeight(31);
        ClaimTxt.width = ClaimTxt.height * 152 / 31;
        ClaimTxt.topMargin = ClaimTxt.height * 12 / 31;

        int closeHeight = GameData.getScreenHeight(42);
        FrameLayout.LayoutParams closePrm = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams();
        closePrm.width = closeHeight * 70 / 42;
        closePrm.height = closeHeight;
        closePrm.topMargin = closeHeight * 9 / 42;
        // Right margin is one forty-second of the close height, e.g. 84 gives 2.
        closePrm.rightMargin = closeHeight / 42;

        FrameLayout.LayoutParams txt_FreeCoin = (FrameLayout.LayoutParams) dialog.findViewById(R.id.txtFreeCoin).getLayoutParams();
        txt_FreeCoin.bottomMargin = GameData.getScreenHeight(100);

        TextView txtFreeCoin_ = (dialog.findViewById(R.id.txtFreeCoin));
        txtFreeCoin_.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(22));
        txtFreeCoin_.setTypeface(GamePreferences.fontNormal);
        txtFreeCoin_.setAllCaps(true);


        FrameLayout.LayoutParams containerPrm = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lldbItemContainer).getLayoutParams();
        containerPrm.topMargin = GameData.getScreenHeight(30);


        LinearLayout container = dialog.findViewById(R.id.lldbItemContainer);
        // Cleared here and again inside SetData, so the row never holds leftover cards.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);

        LinearLayout.LayoutParams lnrPrm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lnrPrm.leftMargin = GameData.getScreenHeight(2);
        lnrPrm.rightMargin = GameData.getScreenHeight(2);

        SetData(inflater, lnrPrm);

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                dialog.dismiss();
            }
        });

        GameData.screen(dialog.getWindow());
        // Returns without showing if the activity is closing or the dialog is already up; the
        // constructor still calls screen afterwards.
        if (activity.isFinishing() || dialog.isShowing())
            return;

        // The window is non-focusable while show runs and while it copies the activity's system UI
        // flags. Focus is cleared back only after the listener below is set.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.show();

        dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());

        // Restore the activity's system UI flags when the status bar comes back
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                }
            }
        });
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Sets the activity's pending transition to the outdown enter animation with no exit
        // animation.
        activity.overridePendingTransition(R.anim.outdown, 0);

    }

    /**
     * Puts the dialog's decor view into sticky immersive mode, hiding the status and navigation
     * bars. It installs a listener that reapplies the same six flags whenever the fullscreen bit
     * is cleared. On API 28 and above, the window attributes are passed to
     * LorriNix.ChatSetting.a_2.a with 2, both now and on each reapply.
     */
    private void screen() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Objects.requireNonNull throws NullPointerException at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });

        if (sdkVersion >= 28) {
            LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
        }

    }

    /**
     * Adds one to the watch-video achievement and quest in GamePreferences. A title and icon are
     * collected only where AddAchievements returns true, kept in matching order for MyToastMsg on
     * the dialog's window. With a null dialog nothing is shown, though the counts are still added.
     */
    private void setAchievementWatchVideo() {
        ArrayList<String> achi_msg = new ArrayList<>();
        ArrayList<Integer> achi_img = new ArrayList<>();
        GAchievements achievement = GAchievements.a_WatchVideo;
        if (GamePreferences.AddAchievements(achievement.key, 1)) {
            achi_msg.add(achievement.getTitle(activity));
            achi_img.add(achievement.getIcon());
        }
        GQuests quest = GQuests.q_WatchVideo;
        if (GamePreferences.AddAchievements(quest.key, 1)) {
            achi_msg.add(quest.getTitle(activity));
            achi_img.add(quest.getIcon());
        }
        if (dialog != null) {
            new MyToastMsg(activity, dialog.getWindow(), achi_msg, achi_img, null);
        }
    }

    /**
     * Marks the card at the stored counter complete, enables the next card, then increments the
     * counter, all posted to the UI thread. For example, counter 2 completes card 2, enables card
     * 3 and stores 3. At counter 4 the counter is first set to -1, so card 0 is enabled and the
     * increment stores 0.
     */
    private void setnewData() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs SetData to have filled linearLayouts and the counter to be 0 to 4, or get
                // throws IndexOutOfBoundsException.
                LinearLayout llView = linearLayouts.get(GamePreferences.get_ShowAdCount_coin());
                (llView.findViewById(R.id.imgdisable)).setVisibility(View.VISIBLE);
                llView.findViewById(R.id.tvBonusValue).setClickable(false);
                llView.findViewById(R.id.tvBonusValue).setBackgroundResource(R.drawable.btn_green_disable);
                ((TextView) llView.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.disable_white));
                ((TextView) llView.findViewById(R.id.tvBonusValue)).setVisibility(View.GONE);
                ((TextView) llView.findViewById(R.id.tvComplete)).setVisibility(View.VISIBLE);
                if (GamePreferences.get_ShowAdCount_coin() == 4) {
                    GamePreferences.set_ShowAdCount_coin(-1);
                }

                // Because a counter of 4 was just reset to -1, this test passes for each counter
                // value 0 to 4.
                if (GamePreferences.get_ShowAdCount_coin() != 4) {
                    LinearLayout llView2 = linearLayouts.get(GamePreferences.get_ShowAdCount_coin() + 1);
                    (llView2.findViewById(R.id.imgdisable)).setVisibility(View.GONE);
                    llView2.findViewById(R.id.tvBonusValue).setClickable(true);
                    llView2.findViewById(R.id.tvBonusValue).setVisibility(View.VISIBLE);
                    llView2.findViewById(R.id.tvComplete).setVisibility(View.GONE);
                    llView2.findViewById(R.id.tvBonusValue).setBackgroundResource(R.drawable.click_green);
                    ((TextView) llView2.findViewById(R.id.tvBonusValue)).setTextColor(activity.getResources().getColor(R.color.white));
                }
                GamePreferences.set_ShowAdCount_coin(GamePreferences.get_ShowAdCount_coin() + 1);
                // On the wrap to 0, cards 1 to 4 get their button back in place of the complete
                // label but stay unclickable; card 0 was enabled above.
                if (linearLayouts != null && GamePreferences.get_ShowAdCount_coin() == 0) {
                    for (int m = 0; m < linearLayouts.size(); m++) {
                        if (m != 0) {
                            linearLayouts.get(m).findViewById(R.id.tvComplete).setVisibility(View.GONE);
                            linearLayouts.get(m).findViewById(R.id.tvBonusValue).setVisibility(View.VISIBLE);
                            linearLayouts.get(m).findViewById(R.id.tvBonusValue).setClickable(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the watch-ad confirmation only while GameData.isAdRunning is false; the message places
     * rewardValue between the two string resources.
     */
    public void onLoadVideoClick(final long rewardValue, int position) {
        if (!GameData.isAdRunning) {
            GameData.getInstance().WatchAdDialog(activity,
                    activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + rewardValue + " " + activity.getResources().getString(R.string.hsWatchCoins),
                    activity.getResources().getString(R.string.hsTitleFreeCoins), new com.dorlario.tonk.GoogleClasses.ActionListener() {
                        public void onStart() {
                        }

                        // When the video ends, records the achievement, then opens
                        // PopUpCollectCoins for rewardValue. Coins are granted only when its claim
                        // button is pressed, not at video end.
                        public void onEnd() {
                            setAchievementWatchVideo();
                            PopUpCollectCoins collectcoinpopup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_VideoAd, rewardValue, 0L);
                            collectcoinpopup.ClaimButton(new ActionListener() {
                                public void onButtonClick(PopUpCollectCoins claim) {
                                    GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                                    // setnewData only posts its view changes, so the chip update
                                    // and handler message below may run before the cards are
                                    // restyled.
                                    setnewData();
                                    // Stores the chip total plus rewardValue, the amount chosen
                                    // from rewardValues when the bonus button was tapped.
                                    GamePreferences.setChips((GamePreferences.getChips() + rewardValue));
                                    Message msg = new Message();
                                    msg.what = 4;
                                    // A message with what set to 4 goes to the home screen handler
                                    // only if it exists; otherwise the new chip total is stored
                                    // without any signal.
                                    if (HomeScreen_new.DashHandler != null) {
                                        HomeScreen_new.DashHandler.sendMessage(msg);
                                    }
                                }
                            });
                        }
                    });
        }
    }

}
