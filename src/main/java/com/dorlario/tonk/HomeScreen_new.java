/*
 * Runs the game's home screen, an Android activity that lays out and scales the menu, sends taps
 * to the other screens, and starts single-player games through a bet selector panel. Almost all
 * lasting state lives in GamePreferences: coins (chips), diamonds, level, the daily-reward streak,
 * quests and achievements. This class reads and writes it directly, then refreshes the on-screen
 * counters. Other screens talk back through static flags that onResume checks, and through
 * integer-coded messages sent to uiHandler. onCreate must run before anything else here: it loads
 * the fonts used by the scaling methods, builds the message handler, checks for a new day and
 * chains ad loading. Ad loading runs as a chain of callbacks: interstitial, then reward ad, then
 * showing the interstitial.
 */
package com.dorlario.tonk;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.LeaderboardManager;
import app.chat.CutoutUtil;
import app.game.Callback;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.network.ListenerHandler;
import app.network.ListenerThread;
import transport.ClientConnectThread;
import app.resources.ActionCallback;
import app.resources.AnimIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;
import app.win.CoinDisplay;

import Popups.CoinConvertDialog;
import Popups.DailyRewardDialog;
import Popups.DialogType;
import Popups.FullscreenDialog;
import Popups.LoadingDialog;
import Popups.MessagePopup;
import Popups.Popup;
import Popups.PopupDialog;
import Popups.PrizeDialog;
import Popups.RemoveAdsPopup;
import Popups.ResultDialog;
import Popups.ResultListener;

import rallelin.UtilityPlaying.OfflineHelper;

import moreapps.MoreGamesDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.IronSource;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import utility.Buttonstroke;
import utility.GameNotification;
import utility.GamePreferences;
import utility.RadioStrok;
import utility.TextViewstroke;

/**
 * One instance serves as the click listener for every menu button bound in bindClickListeners, and
 * onClick tells them apart by comparing the view with findViewById results. The static instance
 * and static flags let other activities reach or signal this screen.
 */
public class HomeScreen_new extends Activity implements View.OnClickListener {
    /**
     * Raised just before the special offer screen opens. Message 43 checks it, clears it and shows
     * the free-coin offer, so one trip to the offer screen gives at most one free-coin popup.
     */
    public Boolean specialOfferPending = Boolean.FALSE;
    public static ListenerThread listenerThread;
    public static ListenerHandler listenerHandler;
    public static ClientConnectThread connectThread;
    public static long startTime;
    public static boolean isLevelUp;
    public static boolean editProfileOpen;
    public static boolean isPopupOpen;
    public static boolean quitPopupShown;
    public static Boolean defaultFlag = Boolean.FALSE;
    public static boolean profileOpened;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no home
     * screen is alive.
     */
    private static HomeScreen_new instance;
    public static long initTime;
    public static boolean resumeAfterAd;
    public static boolean resumeCheck;
    /**
     * Amount shown after an ad when rewardReady is set: a positive value opens a congratulations
     * popup, and zero or less opens a loss popup followed by a free-coin offer.
     */
    public static long pendingReward;
    /**
     * Checked and cleared at the top of onResume's reward branch, so each time it is raised the
     * post-ad popup flow runs once.
     */
    public static boolean rewardReady;
    private static String tag = "HOMESCREEN";
    /**
     * Threshold for the mini-games achievement's shown flag in syncAchievements, which is true
     * once the mini-games count is at least this value.
     */
    public static int miniGameTarget = 100;
    /**
     * Index into GameHelper.amountSteps where the bet seek bar starts, so amountSteps needs at
     * least seven entries or the selector's array read fails.
     */
    int defaultBetIndex = 6;
    ImageView bgImageView = null;
    public CountDownTimer countdownTimer;
    private LeaderboardManager leaderboardManager;
    /**
     * Lets the radio group listener tell a change made by code from one made by the user: while
     * true, the next change plays no click sound and clears the flag.
     */
    boolean firstRadioCheck = true;
    /**
     * Chooses which selector the resume dialog's "start new" button opens: true for the new-game
     * selector (game type 0), false for the play selector (game type 1). onClick sets it before
     * the dialog can appear.
     */
    boolean startNewGame = false;
    private static int signInRequestCode = 100;
    AlertDialog alertDialog;
    /**
     * Set by updateDailyState when the daily reward dialog is shown, and read once at the end of
     * onCreate so the special offer screen does not open on top of it.
     */
    boolean skipStartupAds = false;
    private TextView questBadge;
    private TextView taskBadge;
    private TextView coinAdBadge;
    /**
     * Set when a first run sends the user to the edit-profile screen, and also blocks the special
     * offer at startup.
     */
    boolean openedEditProfile = false;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed to the update flow, matched in onActivityResult to start the bonus timer
     * after an accepted update.
     */
    public static int updateRequestCode = 2222;
    /**
     * Assigned in initMessageHandler, so it is null until onCreate reaches that call. onResume's
     * out-of-coins message needs onCreate to have got that far.
     */
    public static Handler uiHandler;
    /**
     * The same handler as uiHandler, under the name DailyRewardDialog posts to.
     */
    public static Handler handler;
    public static boolean pendingPopup;
    public static boolean startupPending;
    /**
     * Raised when the user leaves for a store or offer screen. On the next resume, if no purchase
     * is recorded, the countdown reward dialog appears. onStop raises it again if that dialog was
     * cut off.
     */
    public static boolean returnedFromStore;
    /**
     * Shared by onClick and the touch listener, so any two taps less than 1000 ms apart count once
     * across both paths.
     */
    private long lastClickTime = 0L;
    private LoadingDialog loadingPopup;
    /**
     * One-shot request from elsewhere to show the loading dialog on the next resume, cleared as
     * soon as onResume sees it.
     */
    public static boolean loadingPending;
    FullscreenDialog rewardPopup;
    /**
     * Debounce time for the countdown dialog's cancel button: taps less than 700 ms apart are
     * ignored.
     */
    private long lastDialogTap = 0L;
    /**
     * The level bonus popup from onResume, kept so a new one is not stacked while its dialog is
     * still showing.
     */
    ResultDialog bonusPopup;

    /**
     * Records the start time in initTime, then creates the shared AdManager. Its close callback
     * starts the ad loading chain one second later, on the UI thread, while the activity is still
     * alive.
     */
    private void initAds() {
        initTime = SystemClock.elapsedRealtime();

        // Stored in GamePreferences.adManager, so the load methods below fetch it from there and
        // return early while it is null.
        GamePreferences.adManager = new AdManager(
                this,
                getApplicationContext(),
                new ConfirmCallback() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        // When the activity is finishing, nothing is posted, so no ad load starts
                        // for a screen that is going away.
                        if (!isFinishing()) {
                            runOnUiThread(new Runnable() {
                                public void run() {

                                    if (GameHelper.debug) GameHelper.logDebug("MARCO_INTERSTITIAL__", "sdkInitSuccess: google");
                                    // A new Handler made on the UI thread posts to the main
                                    // looper. The one-second delay comes before
                                    // loadInterstitialAd, which then leads on to the reward ad.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadInterstitialAd();
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Builds the continue-or-new-game dialog by hand. Each view's size comes from one scaled base
     * value times a fixed ratio, so the shapes keep their proportions on any screen.
     */
    private void showResumeDialog(View v) {
        final Dialog dialog = new Dialog(HomeScreen_new.this, StyleIds2.Full_Dialog_Adds);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dialog_resume);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.Full_Dialog_Direction;
        // Example: if scaleValue(25) returns 50, the title is 50*63/25 = 126 wide and 50 tall,
        // with a top margin of 50*8/25 = 16. Integer division drops any fraction.
        int val = GameHelper.scaleValue(25);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogTitle).getLayoutParams();
        param.width = (val * 63) / 25;
        param.height = val;
        param.topMargin = (val * 8) / 25;
        int val1 = GameHelper.scaleValue(220);
        FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.llRules).getLayoutParams();
        param1.width = (val1 * 390) / 220;
        param1.height = val1;
        int val2 = GameHelper.scaleValue(120);
        FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogResume).getLayoutParams();
        param2.width = (val2 * 320) / 120;
        param2.height = val2;
        param2.bottomMargin = (val2 * 10) / 120;
        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogButtons).getLayoutParams()).bottomMargin = GameHelper.scaleValue(10);
        int val3 = GameHelper.scaleValue(36);
        FrameLayout.LayoutParams param3 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogClose).getLayoutParams();
        param3.width = (val3 * 55) / 36;
        param3.topMargin = (val3 * 4) / 36;
        param3.height = val3;
        int val4 = GameHelper.scaleValue(48);
        LinearLayout.LayoutParams param4 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogYes).getLayoutParams();
        param4.width = (val4 * 110) / 48;
        param4.height = val4;
        param4.rightMargin = (val4 * 10) / 48;
        LinearLayout.LayoutParams param5 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogNo).getLayoutParams();
        param5.width = (val4 * 110) / 48;
        param5.height = val4;
        TextView dialogHeading = (TextView) dialog.findViewById(ResourceIds.dialogHeading);
        dialogHeading.setTextSize(0, GameHelper.scaleValue(19));
        dialogHeading.setAllCaps(true);
        dialogHeading.setTypeface(GamePreferences.normalTypeface);
        dialogHeading.setText("Do you want to continue previous saved game  or start a new game?");
        TextView dialogYes = (TextView) dialog.findViewById(ResourceIds.dialogYes);
        dialogYes.setTextSize(0, GameHelper.scaleValue(17));
        dialogYes.setAllCaps(true);
        dialogYes.setTypeface(GamePreferences.normalTypeface);
        dialogYes.setText(StringIds.continue_text);
        dialogYes.setBackgroundResource(DrawableIds.button_yellow);
        ((TextViewstroke) dialog.findViewById(ResourceIds.dialogYes)).setOutlineSize(GameHelper.scaleValue(2));
        TextView dialogNo = (TextView) dialog.findViewById(ResourceIds.dialogNo);
        dialogNo.setTextSize(0, GameHelper.scaleValue(17));
        dialogNo.setAllCaps(true);
        dialogNo.setTypeface(GamePreferences.normalTypeface);
        dialogNo.setText(StringIds.start_new_game);
        dialogNo.setBackgroundResource(DrawableIds.button_yellow);
        ((TextViewstroke) dialog.findViewById(ResourceIds.dialogNo)).setOutlineSize(GameHelper.scaleValue(2));
        // The close button only cancels, so the saved game stays marked as saved and the dialog
        // will come back on the next play tap.
        Button btnDialogClose = (Button) dialog.findViewById(ResourceIds.dialogClose);
        btnDialogClose.setVisibility(View.VISIBLE);
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                dialog.cancel();
            }
        });
        // Continues the saved game: it opens the offline game activity with RESUME set to true and
        // then closes the dialog.
        dialogYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                Intent it_new = new Intent(HomeScreen_new.this, PlayingOfflineActivity.class);
                it_new.putExtra("RESUME", true);
                startActivity(it_new);
                overridePendingTransition(AnimIds.popup_foldin, 0);
                dialog.cancel();
            }
        });

        dialogNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                // startNewGame was set by the button that opened this dialog, so the fresh game
                // keeps the mode the user picked.
                if (startNewGame) {
                    showNewGameBetSelector();
                } else {
                    showBetSelector();
                }
                dialog.dismiss();
            }
        });
        GameHelper.hideSystemUi(dialog.getWindow());
        // The window is shown as not focusable, takes the activity's system UI flags, and only
        // then becomes focusable again. This keeps the immersive bars hidden while the dialog
        // appears.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(AnimIds.popup_foldin, 0);
        }
    }

    /**
     * DailyRewardDialog shows itself when constructed, given the current streak. Claiming comes
     * back to this screen as message 37 on handler.
     */
    private void showDailyReward() {
        new DailyRewardDialog(this, GamePreferences.getTotalDays());
    }

    /**
     * Needs a network connection. When signed in it opens the leaderboards, otherwise it starts an
     * interactive sign-in whose result comes back in onActivityResult with code 1000 or 1004. Any
     * exception is only printed.
     */
    private void showLeaderboard() {
        try {
            if (GamePreferences.isNetworkConnected(HomeScreen_new.this)) {

                if (GameHelper.debug) GameHelper.logDebug("__LeaderBoardLogin__", "GetLeaderBoard: " + leaderboardManager.isSignedIn());

                if (leaderboardManager.isSignedIn()) {
                    leaderboardManager.showLeaderboards();
                } else {
                    leaderboardManager.signIn(true);
                }

            } else {
                Toast.makeText(HomeScreen_new.this, getResources().getString(StringIds.connect_internet_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live home screen, or null before onCreate or after onDestroy.
     */
    public static HomeScreen_new getInstance() {
        return instance;
    }

    /**
     * Builds the handler other screens use to reach this activity. Each msg.what value triggers
     * one UI action, and what 4 rewrites the coin and diamond counters from GamePreferences. The
     * handler is created on the main thread in onCreate, so every case runs on the UI thread.
     */
    private void initMessageHandler() {
        uiHandler = handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Score sync happens only when a leaderboard manager exists and is signed in;
                // otherwise the message is dropped.
                if (msg.what == 7) {

                    if (leaderboardManager != null) {
                        if (leaderboardManager.isSignedIn()) leaderboardManager.syncScores();
                    }

                } else if (msg.what == 11) {
                    // Out of coins popup
                    Handler backgroundHandler = new Handler();
                    Runnable backgroundRunnable = new Runnable() {
                        public void run() {
                            new MessagePopup(HomeScreen_new.this, DialogType.ALERT, "You need to have 2x of bet amount to continue/play the game, buy more coins now.", "Cancel ", "Buy Coins", 11);
                        }
                    };
                    // The popup is posted 500 ms later instead of being built inside
                    // handleMessage.
                    backgroundHandler.postDelayed(backgroundRunnable, 500);
                } else if (msg.what == 43) {
                    // The flag check makes this one-shot: only the first message after opening the
                    // special offer shows the free-coin popup.
                    if (specialOfferPending) {
                        specialOfferPending = Boolean.FALSE;
                        showFreeCoinOffer();
                    }
                }
                else if (msg.what == 37) { // from claim reward popup
                    try {
                        // Claiming clears the pending-reward flag and adds one to the streak day
                        // count, before the JSON parse. A bad payload still counts the claim but
                        // adds no coins.
                        GamePreferences.setGdr(false);
                        GamePreferences.setTotalDays(GamePreferences.getTotalDays() + 1);
                        // msg.obj must not be null and its string must be a JSON object with a
                        // long "coins" and an int "Diamonds". A missing key throws JSONException,
                        // which is printed.
                        JSONObject rewardObj = new JSONObject(msg.obj.toString());
                        long rewardCoins = rewardObj.getLong("coins");

                        int rewardDiamonds = rewardObj.getInt("Diamonds");
                        addCoinsWithAnimation(rewardCoins);
                        // Diamonds animate only when the reward has some. Coins always go through
                        // addCoinsWithAnimation, which also plays the coin sound.
                        if (rewardDiamonds > 0) {
                            addDiamondsWithAnimation(rewardDiamonds);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if (msg.what == 42) {
                    // Same rule as the badge update at the end of onResume: the badge shows "1"
                    // only when a coin ad is flagged and the device is online.
                    if (GamePreferences.isCoinAd() && GamePreferences.isNetworkConnected(
                            HomeScreen_new.this)) {
                        coinAdBadge.setVisibility(View.VISIBLE);
                        coinAdBadge.setText("1");
                    } else {
                        coinAdBadge.setVisibility(View.INVISIBLE);
                    }
                }
                else if (msg.what == 44) {
                    // Reloads the avatar and name, for use after another screen changes the
                    // profile.
                    loadAvatar((RoundedImageView) findViewById(ResourceIds.iv_user_pic),
                            (TextView) findViewById(ResourceIds.tv_user_name));
                }
                else if (msg.what == 4) {
                    ((TextView) findViewById(ResourceIds.tv_coins)).setText(
                            GameHelper.formatNumber(false, GamePreferences.getChips()));
                    ((TextView) findViewById(ResourceIds.tv_diamonds)).setText(
                            GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
                }
                else if (msg.what == 46) {
                    JSONObject obj;
                    Boolean isQuestGo = Boolean.FALSE;
                    int questNum = 0;
                    // If parsing fails, the defaults stay false and 0, so handleQuestResult takes
                    // its not-go branch with quest 0 and opens the new-game bet selector.
                    try {
                        obj = new JSONObject(msg.obj.toString());
                        isQuestGo = obj.getBoolean("IsQuestGo");
                        questNum = obj.getInt("QuestNum");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handleQuestResult(isQuestGo, questNum);
                }
            }
        };
    }

    /**
     * Gives the AdManager a load callback that registers a listener whether loading fails or
     * succeeds. It is the last step of the ad chain, reached from onRewardAdFinished.
     */
    private void setupAdCallbacks() {
        AdManager adMan = GamePreferences.adManager;
        if (adMan == null) return;
        adMan.setCallbacks(new AdLoadCallback() {
            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                registerAdCallbacks();
            }
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                registerAdCallbacks();
            }
        });
    }

    /**
     * First step of the ad chain: it loads an interstitial and moves on to the reward ad whether
     * or not the load works, so a failure never stops the chain.
     */
    private void loadInterstitialAd() {
        AdManager adMan = GamePreferences.adManager;
        if (adMan == null) return;
        adMan.loadInterstitial(new AdLoadCallback() {
            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                if (GameHelper.debug) GameHelper.logDebug("MARCO_INTERSTITIAL__", "load fail Interstital Ad:");
                loadRewardAd();
            }
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (GameHelper.debug) GameHelper.logDebug("MARCO_INTERSTITIAL__", "load success Interstital Ad:");
                loadRewardAd();
            }
        });
    }

    /**
     * Shows the interstitial, if one is ready, once the reward ad load has settled either way.
     * Then it attaches the standing load callbacks.
     */
    private void onRewardAdFinished() {
        AdManager adMan = GamePreferences.adManager;
        if (adMan != null) {
            adMan.showInterstitial();
        }
        setupAdCallbacks();
    }

    /**
     * Runs after an accepted in-app update. The first time, the bonus is 10,000 coins and the
     * first-time flag is cleared; after that it is 1,000. The same value is shown in the result
     * dialog and added on its primary button.
     */
    private void startBonusTimer() {
        if (GamePreferences.isFtimeShare()) {
            GameHelper.timeoutMillis = 10_000L;
            GamePreferences.setFirstTimeShare(false);
        } else {
            GameHelper.timeoutMillis = 1_000L;
        }
        // This local ResultDialog is separate from the bonusPopup field, so the onResume guard on
        // that field does not track it.
        ResultDialog bonusPopup = new ResultDialog(this, ResultDialog.MODE_LOSE, GameHelper.timeoutMillis, 0L);
        bonusPopup.setOnPrimaryClickListener(new ResultListener() {
            @Override
            public void onResult(ResultDialog popup) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                // Reads GameHelper.timeoutMillis when the button is pressed, so a later call to
                // this method before the tap would change the amount added.
                addCoinsWithAnimation(GameHelper.timeoutMillis);
            }
        });
        // Shows the reward banner with two empty lists and no callback after the bonus dialog is
        // built.
        initTaskList();
    }

    /**
     * Second step of the ad chain: it loads a reward ad, then hands on to onRewardAdFinished
     * whether it loaded or not.
     */
    private void loadRewardAd() {
        AdManager adMan = GamePreferences.adManager;
        if (adMan == null) return;
        adMan.loadReward(new AdLoadCallback() {
            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
                if (GameHelper.debug) GameHelper.logDebug("MARCO_INTERSTITIAL__", "load fail Reward Ad:");
                onRewardAdFinished();
            }
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
                if (GameHelper.debug) GameHelper.logDebug("MARCO_INTERSTITIAL__", "load success Reward Ad:");
                onRewardAdFinished();
            }
        });
    }

    /**
     * Spins the wheel icon without end and starts the play-button glow. It is called once from
     * onCreate, so it runs for the life of the screen.
     */
    private void startSpinAnimation() {
        RoundedImageView spinButton = findViewById(ResourceIds.iv_spinner);
        spinButton.setVisibility(View.VISIBLE);
        // Pivots at 0.5 of the view's own size, so the icon turns about its centre. One full turn
        // takes 1500 ms at constant speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setDuration(1500);
        // A repeat count of -1 is Animation.INFINITE, so the spin never stops on its own.
        rotate.setRepeatCount(-1);
        rotate.setInterpolator(new LinearInterpolator());
        spinButton.startAnimation(rotate);
        startPlayButtonGlow();
    }

    /**
     * Registers a listener on the AdManager whose callbacks only call their parent methods and add
     * no behaviour.
     */
    private void registerAdCallbacks() {
        AdManager adMan = GamePreferences.adManager;
        if (adMan == null) return;
        adMan.registerListener(new AdLoadCallback() {
            @Override
            public void onLoadFailed() {
                super.onLoadFailed();
            }
            @Override
            public void onLoadSuccess() {
                super.onLoadSuccess();
            }
        });
    }

    /**
     * Clears saved progress for every quest, then picks five different quest indices at random and
     * saves them joined by dashes, for example "3-7-0-12-5". Quest needs at least five values, or
     * nextInt gets a bound of 0 and throws.
     */
    public static void resetQuestsForNewDay() {
        ArrayList<Integer> tempList = new ArrayList<>();
        String question = "";
        int i = 0;
        // Every quest's progress is cleared, not just the five picked, so the quests of the last
        // day start from zero if they come up again.
        for (i = 0; i < Quest.values().length; i++) {
            GamePreferences.clearQuestProgress(Quest.values()[i].key);
            tempList.add(i);
        }
        // pick five distinct quests for the day
        for (i = 0; i < 5; i++) {
            // Drawing from the shrinking list of indices not yet used keeps the five picks
            // distinct.
            int r = new Random().nextInt(tempList.size());
            if (i != 0) {
                question = question + "-";
            }
            question = question + tempList.get(r);
            // get(r) returns an Integer, so this calls remove(Object) and removes that value. Here
            // the value and position give the same result.
            tempList.remove(tempList.get(r));
        }

        if (GameHelper.debug) GameHelper.logDebug("MARCO_TASK", "ClearQuestDataForNewDay: --> " + question);
        GamePreferences.setFiveNumberQuest(question);
    }

    /**
     * Turns stored item counts into coins. For each key with a positive count, it adds count times
     * the price at the same index and sets the count to zero. itemKeys and itemPrices must line up
     * index for index.
     */
    private void collectPendingCoins() {
        for (int i = 0; i < GameHelper.itemKeys.length; i++) {
            if (GamePreferences.getIntByKey(GameHelper.itemKeys[i]) > 0) {
                // Example: a count of 3 with a price of 2,000 adds 6,000 coins. Zeroing the key
                // afterwards stops a later call from paying twice.
                long t = GamePreferences.getIntByKey(GameHelper.itemKeys[i]) * GameHelper.itemPrices[i];
                GamePreferences.saveChips(GamePreferences.getChips() + t);
                GamePreferences.saveIntPref(GameHelper.itemKeys[i], 0);
            }
        }
        TextView tvCoinCounter = (TextView) findViewById(ResourceIds.tv_coins);
        tvCoinCounter.setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        TextView tvDiamondsCounter = (TextView) findViewById(ResourceIds.tv_diamonds);
        tvDiamondsCounter.setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
    }

    /**
     * The new total is saved before the animation is built, so the animation only shows a change
     * that is already stored.
     */
    private void addDiamondsWithAnimation(Integer numberOfDiamonds) {
        GamePreferences.setDiamonds(GamePreferences.getDiamonds() + numberOfDiamonds);
        CoinDisplay coinDisplay = new CoinDisplay(this);
        // The coin view is aimed at the diamond counter text and added to the shared animation
        // layer above the menu.
        LinearLayout layout = coinDisplay.buildCoinView(12, 18, numberOfDiamonds, ((TextView) findViewById(ResourceIds.tv_diamonds)));
        ((FrameLayout) findViewById(ResourceIds.fl_animation_layer)).addView(layout);
        coinDisplay.updateCounter(0, GamePreferences.getDiamonds(), null);
    }

    /**
     * Sets game type 0 before starting the multiplayer activity, which can read the type when it
     * starts.
     */
    private void openMultiplayer() {
        GamePreferences.setGameType(0);
        startActivity(new Intent(this, Multiplayer.class));
        overridePendingTransition(AnimIds.popup_foldin, 0);
    }

    /**
     * Plays the coin sound, saves the new coin total, then animates the counter from 0 up to the
     * saved total. Many reward paths in this class call this method.
     */
    private void addCoinsWithAnimation(long numberOfCoins) {
        SoundManager.getInstance(this).playSound(SoundManager.coinSound);
        GamePreferences.saveChips(GamePreferences.getChips() + numberOfCoins);
        CoinDisplay coinDisplay = new CoinDisplay(this);
        LinearLayout layout = coinDisplay.buildCoinView(12, 18, numberOfCoins, ((TextView) findViewById(ResourceIds.tv_coins)));
        ((FrameLayout) findViewById(ResourceIds.fl_animation_layer)).addView(layout);
        coinDisplay.updateCounter(0, GamePreferences.getChips(), null);
    }

    /**
     * Opens the play bet selector. The seek bar indexes GameHelper.amountSteps, and the chosen
     * amount is kept in GameHelper.animDurationMillis. Each call replaces the cancel and play
     * listeners, so the buttons follow whichever selector opened last.
     */
    private void showBetSelector() {
        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.VISIBLE);
        Animation betAnim = AnimationUtils.loadAnimation(this, AnimIds.popup_slidein);
        findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim);
        bgImageView = new ImageView(this);
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setMax(GameHelper.amountSteps.length - 1);
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setProgress(defaultBetIndex);
        // Resets the bet to the default step every time the panel opens, even if the user picked a
        // different amount before.
        GameHelper.animDurationMillis = GameHelper.amountSteps[defaultBetIndex];
        ((TextView) findViewById(ResourceIds.tv_bet_amount)).setText(GameHelper.formatNumber(false, GameHelper.animDurationMillis));
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
                // Progress is always between 0 and amountSteps.length - 1, because the maximum was
                // set from the array's length just above.
                GameHelper.animDurationMillis = GameHelper.amountSteps[progress];
                ((TextView) findViewById(ResourceIds.tv_bet_amount)).setText(GameHelper.formatNumber(false, GameHelper.amountSteps[progress]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel slides the panel out and hides the whole layout only when the animation ends, so
        // the slide stays visible.
        findViewById(ResourceIds.btn_bet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                Animation betAnim1 = AnimationUtils.loadAnimation(HomeScreen_new.this, AnimIds.popup_slideout);
                findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim1);
                betAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        findViewById(ResourceIds.btn_bet_play).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A 3-second debounce shared with the other selector's play button, so a double
                // tap cannot start two games.
                if (SystemClock.elapsedRealtime() - lastResumeClick < 3000) {
                    return;
                } else {
                    lastResumeClick = SystemClock.elapsedRealtime();
                }
                if (GameHelper.debug) GameHelper.logDebug(tag, "SetResume:  onClick1: ");
                GamePreferences.setGameSaved(false);
                // Game type 1 marks a play-button game; the new-game selector sets 0 instead.
                GamePreferences.setGameType(1);
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                // A game needs coins of at least twice the bet. Below that, no game starts and
                // resumeAfterAd is cleared.
                if (GamePreferences.getChips() < (GameHelper.animDurationMillis * 2)) {
                    resumeAfterAd = false;
                    // Each diamond counts as 3,000 coins here. If converting diamonds would cover
                    // twice the bet, the convert dialog opens; otherwise the out-of-coins popup
                    // appears.
                    if ((GamePreferences.getChips() + (GamePreferences.getDiamonds() * 3000)) >= (GameHelper.animDurationMillis * 2)) {
                        // The preselected diamond count is the rounded-up shortfall divided by
                        // 3,000. Example: bet 5,000 and 4,000 coins gives need 10,000, short
                        // 6,000, so 2 diamonds; with 8,500 coins it is ceil(0.5) = 1.
                        new CoinConvertDialog(HomeScreen_new.this).setOnDismissListener(new ActionCallback() {
                            @Override
                            public void onAction() {
                                TextView tvCoinCounter = (TextView) findViewById(ResourceIds.tv_coins);
                                tvCoinCounter.setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                                TextView tvDiamondsCounter = (TextView) findViewById(ResourceIds.tv_diamonds);
                                tvDiamondsCounter.setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
                            }
                        }).setSelectedCount((int) Math.ceil(((GameHelper.animDurationMillis * 2) - GamePreferences.getChips()) / 3000.0f));
                    } else {
                        // Code 10 goes to MessagePopup, which handles the buy action.
                        new MessagePopup(HomeScreen_new.this, DialogType.OUT_OF_COINS, "You need to have 2x of bet amount to continue/play the game, buy more coins now.", "Cancel ", "Buy coins", 10);
                    }
                    return;
                }
                Animation betAnim12 = AnimationUtils.loadAnimation(HomeScreen_new.this, AnimIds.popup_slideout);
                findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim12);
                betAnim12.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.INVISIBLE);
                    }
                });
                // The second option sets the player count to 1. The first option has already set 0
                // through the radio group listener.
                if (((RadioButton) findViewById(ResourceIds.rb_second_option)).isChecked()) {
                    GamePreferences.setPlayerCount(1);
                }
                GamePreferences.setGameSaved(false);
                Handler backgroundHandler = new Handler();
                Runnable backgroundRunnable = new Runnable() {
                    public void run() {
                        Intent it = new Intent(HomeScreen_new.this, PlayingOfflineActivity.class);
                        it.putExtra("RESUME", false);
                        it.putExtra("Boot", GameHelper.animDurationMillis);
                        startActivity(it);
                        overridePendingTransition(AnimIds.popup_foldin, 0);
                    }
                };
                // The game activity starts 300 ms later with RESUME false and the bet passed as
                // "Boot", so the slide-out animation can begin first.
                backgroundHandler.postDelayed(backgroundRunnable, 300);
            }
        });
    }

    /**
     * Builds a full-screen offer whose action adds 10,000 coins. Closing it adds nothing.
     */
    private void showFreeCoinOffer() {
        rewardPopup = new FullscreenDialog(this)
                .setActionListener(new Callback() {
                    @Override
                    public void onDone() {
                        super.onDone();
                        addCoinsWithAnimation(10_000L);
                    }
                })
                .setCloseListener(new Callback() {
                    @Override
                    public void onDone() {
                        super.onDone();
                    }
                });
    }

    /**
     * Time of the last accepted play tap, shared by both bet selectors for their 3-second
     * debounce.
     */
    private long lastResumeClick = 0L;

    /**
     * Same flow as showBetSelector except the play button stores game type 0. handleQuestResult
     * and the resume dialog choose between the two.
     */
    private void showNewGameBetSelector() {
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_new_game).getLayoutParams();
        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.VISIBLE);
        Animation betAnim = AnimationUtils.loadAnimation(this, AnimIds.popup_slidein);
        findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim);
        bgImageView = new ImageView(this);
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setMax(GameHelper.amountSteps.length - 1);
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setProgress(defaultBetIndex);
        // Resetting the bet here matters: GameHelper.animDurationMillis is global and may still
        // hold the amount from an earlier game.
        GameHelper.animDurationMillis = GameHelper.amountSteps[defaultBetIndex];
        ((TextView) findViewById(ResourceIds.tv_bet_amount)).setText(GameHelper.formatNumber(false, GameHelper.animDurationMillis));
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean fromUser) {
                GameHelper.animDurationMillis = GameHelper.amountSteps[progress];
                ((TextView) findViewById(ResourceIds.tv_bet_amount)).setText(GameHelper.formatNumber(false, GameHelper.amountSteps[progress]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(ResourceIds.btn_bet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                Animation betAnim1 = AnimationUtils.loadAnimation(HomeScreen_new.this, AnimIds.popup_slideout);
                findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim1);
                betAnim1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        // This listener replaces the one showBetSelector set, so only the latest selector's play
        // logic runs.
        findViewById(ResourceIds.btn_bet_play).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastResumeClick < 3000) {
                    return;
                } else {
                    lastResumeClick = SystemClock.elapsedRealtime();
                }
                if (GameHelper.debug) GameHelper.logDebug(tag, "SetResume:  onClick: ");

                GamePreferences.setGameSaved(false);
                // Game type 0 here; the check of coins against twice the bet that follows is the
                // same as in the play selector.
                GamePreferences.setGameType(0);
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                if (GamePreferences.getChips() < (GameHelper.animDurationMillis * 2)) {
                    SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                    resumeAfterAd = false;
                    // Example: bet 2,000 and 1,500 coins gives need 4,000, short 2,500;
                    // 2,500/3,000 rounds up to 1 diamond, offered if the user owns at least one.
                    if ((GamePreferences.getChips() + (GamePreferences.getDiamonds() * 3000)) >= (GameHelper.animDurationMillis * 2)) {
                        new CoinConvertDialog(HomeScreen_new.this).setOnDismissListener(new ActionCallback() {
                            @Override
                            public void onAction() {
                                TextView tvCoinCounter = (TextView) findViewById(ResourceIds.tv_coins);
                                tvCoinCounter.setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                                TextView tvDiamondsCounter = (TextView) findViewById(ResourceIds.tv_diamonds);
                                tvDiamondsCounter.setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
                            }
                        }).setSelectedCount((int) Math.ceil(((GameHelper.animDurationMillis * 2) - GamePreferences.getChips()) / 3000.0f));
                    } else {
                        new MessagePopup(HomeScreen_new.this, DialogType.OUT_OF_COINS, "You need to have 2x of bet amount to continue/play the game, buy more coins now.", "Cancel ", "Buy coins", 10);
                    }
                    return;
                }
                Animation betAnim12 = AnimationUtils.loadAnimation(HomeScreen_new.this, AnimIds.popup_slideout);
                findViewById(ResourceIds.bet_selector_panel).startAnimation(betAnim12);
                betAnim12.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(ResourceIds.bet_selector_layout).setVisibility(View.INVISIBLE);
                    }
                });

                if (((RadioButton) findViewById(ResourceIds.rb_second_option)).isChecked()) {
                    GamePreferences.setPlayerCount(1);
                }

                GamePreferences.setGameSaved(false);


                Handler backgroundHandler = new Handler();
                Runnable backgroundRunnable = new Runnable() {
                    public void run() {
                        Intent it = new Intent(HomeScreen_new.this, PlayingOfflineActivity.class);
                        it.putExtra("RESUME", false);
                        it.putExtra("Boot", GameHelper.animDurationMillis);
                        startActivity(it);
                        overridePendingTransition(AnimIds.popup_foldin, 0);
                    }
                };
                // The game starts 300 ms later, after the panel slide-out has begun; the Intent
                // extras are the same as the play selector's.
                backgroundHandler.postDelayed(backgroundRunnable, 300);
            }
        });
    }

    /**
     * Returns true and restarts from the splash screen when the stored process id is set and not
     * equal to this process's id. In that case the callers stop their own setup. A stored id of 0
     * skips the check.
     */
    private boolean checkProcessRestart() {
        if (GamePreferences.getPid() != 0) {
            if (GamePreferences.getPid() != android.os.Process.myPid()) {
                if (GameHelper.debug) GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
                // finishAffinity closes this task's activities before the splash screen starts, so
                // no old screens are left behind.
                finishAffinity();
                startActivity(new Intent(this, SplashScreen.class));
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the user to the screen for a quest. Quest numbers map to targets in two tables, chosen
     * by isQuestGo. Numbers in neither table do nothing.
     */
    private void handleQuestResult(Boolean isQuestGo, int questNum) {
        // Go branch: 0, 2, 3 and 4 open the new-game selector; 1 the play selector; 5 and 8 the
        // mini games; 7 the spinner; 6 the prize dialog.
        if (isQuestGo) {
            if (questNum == 0 || questNum == 2 || questNum == 3 || questNum == 4) {
                showNewGameBetSelector();
            } else if (questNum == 1) {
                showBetSelector();
            } else if (questNum == 5 || questNum == 8) {
                Intent i = new Intent(this, Minigames.class);
                startActivity(i);
                overridePendingTransition(AnimIds.popup_foldin, 0);
            } else if (questNum == 7) {
                Intent i = new Intent(this, MySpinnerClass1.class);
                startActivity(i);
            }
            else if (questNum == 6) {
                new PrizeDialog(HomeScreen_new.this);
            }
        } else {
            // Other branch: 0 to 4, 6 to 8 and 10 to 12 open the new-game selector; 5 the play
            // selector; 9 the mini games; 14 prizes; 15 the spinner; 16 the luxury shop; 17 the
            // remove-ads popup.
            if (questNum == 0 || questNum == 1 || questNum == 2 || questNum == 3 || questNum == 4
                    || questNum == 6 || questNum == 7 || questNum == 8 || questNum == 10
                    || questNum == 11 || questNum == 12) {
                showNewGameBetSelector();
            } else if (questNum == 5) {
                showBetSelector();
            } else if (questNum == 9) {
                Intent i = new Intent(this, Minigames.class);
                startActivity(i);
                overridePendingTransition(AnimIds.popup_foldin, 0);
            }
            else if (questNum == 14) {
                new PrizeDialog(HomeScreen_new.this);
            }
            else if (questNum == 15) {
                Intent i = new Intent(this, MySpinnerClass1.class);
                startActivity(i);
            }
            else if (questNum == 16) {
                startActivityWithTransition(LuxuryShop.class);
            }
            else if (questNum == 17) {
                new RemoveAdsPopup(HomeScreen_new.this).setCloseListener(new ActionCallback() {
                    @Override
                    public void onAction() {}
                });
            }
        }
    }

    /**
     * Shows RewardBanner with two new empty lists and a null callback. The lists are raw
     * ArrayLists with no element type.
     */
    private void initTaskList() {

        ArrayList achievementList = new ArrayList<>();
        ArrayList questList = new ArrayList<>();

        new RewardBanner(this,
                achievementList,
                questList,
                null);
    }

    /**
     * Starts the frame animation on the glow view. It works only if the laser_light2 background is
     * an animation-list; otherwise the cast throws.
     */
    private void startPlayButtonGlow() {
        ImageView glowEffect = (ImageView) findViewById(ResourceIds.iv_glow);
        // Clears any foreground image so only the animated background shows.
        glowEffect.setImageResource(0);
        glowEffect.setVisibility(View.VISIBLE);
        glowEffect.setBackgroundResource(DrawableIds.laser_light2);
        // Get the background, which has been compiled to an AnimationDrawable object.
        AnimationDrawable frameAnimation = (AnimationDrawable) glowEffect.getBackground();
        frameAnimation.setVisible(true, false);
        // Start the animation (looped playback by default).
        frameAnimation.start();
    }

    /**
     * Counts finished but unclaimed achievements, and finished but unclaimed quests among today's
     * five, then shows each count on its badge or hides the badge at zero. Called from
     * refreshCounters on every resume.
     */
    private void updateBadges() {
        int completedTasks = 0;

        for (int i = 0; i < Achievement.values().length; i++) {
            // The equal and greater-than branches do the same thing, so an item counts when its
            // progress is at least its target and it is not yet claimed.
            if (GamePreferences.getTargetCount(Achievement.values()[i].key) == Achievement.values()[i].target) {
                if (!GamePreferences.isClaimedKey(Achievement.values()[i].key)) {
                    completedTasks += 1;
                }
            } else if (GamePreferences.getTargetCount(Achievement.values()[i].key) > Achievement.values()[i].target) {
                if (!GamePreferences.isClaimedKey(Achievement.values()[i].key)) {
                    completedTasks += 1;
                }
            }
        }

        if (completedTasks > 0) {

            taskBadge.setVisibility(View.VISIBLE);
            taskBadge.setText(String.valueOf(completedTasks));
        } else {

            taskBadge.setVisibility(View.INVISIBLE);
        }

        String question = GamePreferences.getFiveNumberQuest();
        // Expects the dash-joined indices that resetQuestsForNewDay saves; each piece must parse
        // as an integer that is a valid index into Quest.values().
        String[] questionList = question.split("-");
        int completedQuest = 0;
        ArrayList<Integer> tempList = new ArrayList<>();

        for (int i = 0; i < questionList.length; i++) {
            tempList.add(Integer.valueOf(questionList[i]));
        }
        // Sorting only changes the order of the checks; the count is the same.
        Collections.sort(tempList);
        for (int i1 = 0; i1 < tempList.size(); i1++) {
            if (GamePreferences.getTargetCount(Quest.values()[tempList.get(i1)].key) == Quest.values()[tempList.get(i1)].target) {
                if (!GamePreferences.isClaimedKey(Quest.values()[tempList.get(i1)].key)) {
                    completedQuest += 1;
                }
            } else if (GamePreferences.getTargetCount(Quest.values()[tempList.get(i1)].key) > Quest.values()[tempList.get(i1)].target) {
                if (!GamePreferences.isClaimedKey(Quest.values()[tempList.get(i1)].key)) {
                    completedQuest += 1;
                }
            }
        }

        if (completedQuest > 0) {

            questBadge.setVisibility(View.VISIBLE);
            questBadge.setText(String.valueOf(completedQuest));
        } else {

            questBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets two daily repeating alarms that send GameNotification, at 21:00 and 16:00. Each first
     * fires today if that time is still ahead, otherwise tomorrow. Running it again replaces the
     * same two alarms, not adding more.
     */
    private void scheduleDailyNotifications() {
        Intent intent = new Intent(HomeScreen_new.this, GameNotification.class);
        // Request codes 0 and 1 give two different PendingIntents, so the two alarms do not
        // replace each other. On Android 12 and later a mutability flag is required, so
        // FLAG_IMMUTABLE is added there.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(HomeScreen_new.this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Daily alarm at 9 PM
        Calendar calendar = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();
        // HOUR is the 12-hour field; with AM_PM set to PM the time is 21:00 today.
        calendar.set(Calendar.HOUR, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        long start = calendar.getTimeInMillis();
        // 86,400,000 ms fits in an int, so the int multiplication does not overflow before
        // widening to long.
        long interval = 24 * 60 * 60 * 1000;  // one day
        // Example: at 22:30, 21:00 today has passed, so the first alarm goes to 21:00 tomorrow and
        // repeats daily from there.
        if (start >= calNow.getTimeInMillis()) {
            if (am != null) {
                am.setRepeating(AlarmManager.RTC, start, interval, pendingIntent);
            }
        } else {
            /* Already passed today, start tomorrow */
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            start = calendar.getTimeInMillis();
            if (am != null) {
                am.setRepeating(AlarmManager.RTC, start, interval, pendingIntent);
            }
        }
        // Same steps as above for the second alarm, with request code 1 so it is kept separately.
        PendingIntent pendingIntent_Evening = PendingIntent.getBroadcast(HomeScreen_new.this, 1, new Intent(HomeScreen_new.this, GameNotification.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : 0);
        AlarmManager am_Evening = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Daily alarm at 4 PM
        Calendar calendar_Evening = Calendar.getInstance();
        Calendar calNow_evening = Calendar.getInstance();
        calendar_Evening.set(Calendar.HOUR, 4);
        calendar_Evening.set(Calendar.MINUTE, 0);
        calendar_Evening.set(Calendar.SECOND, 0);
        calendar_Evening.set(Calendar.AM_PM, Calendar.PM);
        long start_Evening = calendar_Evening.getTimeInMillis();
        long interval_evening = 24 * 60 * 60 * 1000;  // one day
        if (start_Evening >= calNow_evening.getTimeInMillis()) {
            if (am_Evening != null) {
                am_Evening.setRepeating(AlarmManager.RTC, start_Evening, interval_evening, pendingIntent_Evening);
            }
        } else {
            /* Already passed today, start tomorrow */
            calendar_Evening.add(Calendar.DAY_OF_MONTH, 1);
            start_Evening = calendar_Evening.getTimeInMillis();
            if (am_Evening != null) {
                am_Evening.setRepeating(AlarmManager.RTC, start_Evening, interval_evening, pendingIntent_Evening);
            }
        }
    }

    /**
     * Routes every menu button to onClick. The spinner image and avatar use the touch listener
     * instead, which gives tint feedback and routes on finger-up.
     */
    private void bindClickListeners() {
        findViewById(ResourceIds.btn_luxury_shop).setOnClickListener(this);
        findViewById(ResourceIds.btn_remove_ads).setOnClickListener(this);
        findViewById(ResourceIds.fl_spinner).setOnClickListener(this);
        findViewById(ResourceIds.btn_play).setOnClickListener(this);
        findViewById(ResourceIds.btn_multiplayer).setOnClickListener(this);
        findViewById(ResourceIds.btn_minigames).setOnClickListener(this);
        findViewById(ResourceIds.btn_new_game).setOnClickListener(this);
        findViewById(ResourceIds.fl_spinner).setOnClickListener(this);
        // These two images take touches, not clicks, so their navigation happens in
        // touchFeedbackListener.
        findViewById(ResourceIds.iv_spinner).setOnTouchListener(touchFeedbackListener);
        findViewById(ResourceIds.iv_user_pic).setOnTouchListener(touchFeedbackListener);
        findViewById(ResourceIds.btn_settings).setOnClickListener(this);
        findViewById(ResourceIds.btn_leaderboard).setOnClickListener(this);
        findViewById(ResourceIds.profile_frame).setOnClickListener(this);
        findViewById(ResourceIds.btn_diamond_store).setOnClickListener(this);
        findViewById(ResourceIds.btn_coin_store).setOnClickListener(this);
        findViewById(ResourceIds.btn_prize).setOnClickListener(this);
        findViewById(ResourceIds.btn_rate).setOnClickListener(this);
        findViewById(ResourceIds.btn_quests).setOnClickListener(this);
        findViewById(ResourceIds.btn_achievements).setOnClickListener(this);
        findViewById(ResourceIds.btn_special_offer).setOnClickListener(this);
        findViewById(ResourceIds.btn_share).setOnClickListener(this);
        findViewById(ResourceIds.btn_more_apps).setOnClickListener(this);
    }

    /**
     * Decides whether today starts a new reward day. If so, it resets the quests, updates the
     * streak and shows the daily reward. If a day's reward is still unclaimed, it shows the reward
     * again. Either way it sets skipStartupAds, which decides whether onCreate opens the special
     * offer.
     */
    private void updateDailyState() {
        boolean enable = false;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        int dYear = calendar.get(Calendar.DAY_OF_YEAR);
        int preDay = GamePreferences.getPreDay();
        int preMonth = GamePreferences.getPreMonth();
        int preYear = GamePreferences.getPreYear();
        int preDyear = GamePreferences.getPreDayOfYear();
        // Today's day-of-year is saved straight away; the pre values read above were stored
        // earlier and are compared below.
        GamePreferences.setDYear(dYear);
        // Taken together, the three tests hold exactly when today's date is later than the stored
        // one. Example: stored 31 March, today 1 April of the same year gives a later month, so
        // enable is true.
        if ((day > preDay && month == preMonth && year == preYear) ||
                ((day <= preDay || day > preDay) && month > preMonth && year == preYear) ||
                ((day <= preDay || day > preDay) && (month < preMonth || month >= preMonth) && year > preYear)) {
            enable = true;
        }
        // On the same day, a reward still flagged as pending is shown again instead of being
        // granted twice.
        if (enable == false && GamePreferences.isGdr()) {
            showDailyReward();
            skipStartupAds = true;
        } else {
            // On the day after the stored day, the first-time-open flag is cleared.
            if (dYear == preDyear + 1 && GamePreferences.isFtimeOpen()) {
                GamePreferences.setFirstTimeOpen(false);
            }
            if (!(dYear == preDyear && calendar.getActualMaximum(Calendar.DAY_OF_YEAR) == preDyear && dYear == 1) && !GamePreferences.isFtimeOpen()) {
                GamePreferences.setFirstTimeShown(false);
            }
            // A new day grants a reward only once the first-time flag is off.
            if (!GamePreferences.isFtime() && enable) {
                // The streak is kept only when today follows the stored day, either the next
                // day-of-year or day 1 after the year's last day. Example: stored day 90, today 91
                // keeps it; today 93 resets it to 0.
                if (!(dYear == preDyear + 1) && !(calendar.getActualMaximum(Calendar.DAY_OF_YEAR) == preDyear && dYear == 1)) {
                    GamePreferences.setTotalDays(0);
                }
                // If the last reward was never claimed (Gdr still true) the streak also resets,
                // even on a consecutive day.
                if (GamePreferences.getTotalDays() != 0 && GamePreferences.isGdr()) {
                    GamePreferences.setTotalDays(0);
                }
                // Marks the new day's reward as pending, gives new quests and counts the open.
                // Message 37 clears the pending flag when the reward is claimed.
                GamePreferences.setFirstTimeShare(true);
                GamePreferences.setGdr(true);
                resetQuestsForNewDay();
                GamePreferences.setDailyOpenCount(GamePreferences.getDailyOpenCount() + 1);
                showDailyReward();
                skipStartupAds = true;
            } else {
                skipStartupAds = false;
            }
        }
    }

    /**
     * Installs an update that has finished downloading; the install listener calls it when the
     * install status is 11.
     */
    private void completeAppUpdate() {
        appUpdateManager.completeUpdate();
    }
    /**
     * Tints the touched image while the finger is down and clears the tint on up or cancel. On up
     * it uses the shared 1-second debounce, plays the click sound and opens the screen for that
     * view.
     */
    private final View.OnTouchListener touchFeedbackListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            ImageView img = (ImageView) v;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        // DOWN returns true at the end, so this view keeps receiving the move and
                        // up events of the gesture.
                        img.setColorFilter(getResources().getColor(ColorIds.touch_tint), PorterDuff.Mode.SRC_ATOP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        img.clearColorFilter();
                        // Returning false for a tap inside the debounce window still clears the
                        // tint just above, so the image does not stay dark.
                        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                            return false;
                        }
                        lastClickTime = SystemClock.elapsedRealtime();
                        SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                        // Views are compared with findViewById results, so each branch matches the
                        // same view object that bindClickListeners registered.
                        if (v == findViewById(ResourceIds.iv_spinner)) {
                            Intent classic_spinner = new Intent(HomeScreen_new.this, MySpinnerClass1.class);
                            startActivity(classic_spinner);
                            return true;
                        } else if (v == findViewById(ResourceIds.profile_frame)) {
                            profileOpened = true;
                            Intent it = new Intent(HomeScreen_new.this, UserProfileOffline.class);
                            startActivity(it);
                            overridePendingTransition(AnimIds.popup_foldin, 0);
                            return true;
                        } else if (v == findViewById(ResourceIds.iv_user_pic)) {
                            profileOpened = true;
                            Intent it = new Intent(HomeScreen_new.this, UserProfileOffline.class);
                            startActivity(it);
                            overridePendingTransition(AnimIds.popup_foldin, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    try {
                        img.clearColorFilter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Every handled event returns true, so the gesture ends here and no other touch
            // handling gets it.
            return true;
        }
    };

    /**
     * When online, asks the update service whether an update is available and starts the update
     * flow if so. The install listener completes a downloaded update. Offline, it returns before
     * creating appUpdateManager, which onStop checks for.
     */
    private void checkAppUpdate() {
        if (!GamePreferences.isNetworkConnected(HomeScreen_new.this))
            return;
        // A new manager is made on each call, and registerListener below is paired with the
        // unregister in onStop.
        appUpdateManager = AppUpdateManagerFactory.create(HomeScreen_new.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // 2: update available
                if (appUpdateInfo.updateAvailability() == 2
                        && appUpdateInfo.isUpdateTypeAllowed(0)) {
                    try {
                        // The result comes back to onActivityResult with updateRequestCode;
                        // RESULT_OK there starts the bonus timer.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, HomeScreen_new.this, updateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
        appUpdateManager.registerListener(installListener);
    }


    /**
     * Kept in a final field so onStop can unregister the same object that checkAppUpdate
     * registered.
     */
    private final InstallStateUpdatedListener installListener =
            new InstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(InstallState installState) {
                    handleInstallState(installState);
                }
                public void handleInstallState(InstallState state) {
                    // 11: update downloaded
                    if (state.installStatus() == 11) {
                        completeAppUpdate();
                    }
                }
            };

    /**
     * Copies legacy achievement data into the keyed achievement store: progress counts, then shown
     * flags, then claimed flags, one line per achievement. onCreate calls it only on an upgrade
     * from a stored version below 19.
     */
    private void syncAchievements() {
        if (GameHelper.debug) GameHelper.logDebug(tag, "UpdateValueOfAchievemnet: " + GamePreferences.getWelcomeCount());

        // awardProgress takes each achievement key with its old counter value, so progress made
        // before the upgrade carries over.
        GamePreferences.awardProgress(Achievement.a_WelcomeToTonkPlus.key, GamePreferences.getWelcomeCount());
        GamePreferences.awardProgress(Achievement.a_Win3GameInRow.key, GamePreferences.getWin3InRowCount());
        GamePreferences.awardProgress(Achievement.a_Win5GameInRow.key, GamePreferences.getWin5InRowCount());
        GamePreferences.awardProgress(Achievement.a_Win10GameInRow.key, GamePreferences.getWin10InRowCount());
        GamePreferences.awardProgress(Achievement.a_WinInKnock.key, GamePreferences.getKnockWin());
        GamePreferences.awardProgress(Achievement.a_WinInNoKnock.key, GamePreferences.getNoKnockWin());
        GamePreferences.awardProgress(Achievement.a_AutoWin.key, GamePreferences.getAutoWin());
        GamePreferences.awardProgress(Achievement.a_TonksOut.key, GamePreferences.getTonksOut());
        GamePreferences.awardProgress(Achievement.a_CollectMagicCoin.key, GamePreferences.getMagicCoinCount());
        GamePreferences.awardProgress(Achievement.a_PlayMiniGames.key, GamePreferences.getMiniGamesCount());
        GamePreferences.awardProgress(Achievement.a_ReachLevel7.key, GamePreferences.getLevel7Count());
        GamePreferences.awardProgress(Achievement.a_ReachLevel25.key, GamePreferences.getLevel25Count());
        GamePreferences.awardProgress(Achievement.a_ReachLevel50.key, GamePreferences.getLevel50Count());
        GamePreferences.awardProgress(Achievement.a_WatchVideo.key, GamePreferences.getWatchVideoCount());
        GamePreferences.awardProgress(Achievement.a_SpinWheel.key, GamePreferences.getSpinWheelCount());
        GamePreferences.awardProgress(Achievement.a_RemoveAds.key, GamePreferences.getRemoveAdsCount());
        // Shown flags are saved with saveBooleanAsset and claimed flags with saveBooleanKey; the
        // two setters write separate flags for the same achievement key.
        GamePreferences.saveBooleanAsset(Achievement.a_WelcomeToTonkPlus.key, GamePreferences.isWelcomeShown());
        GamePreferences.saveBooleanAsset(Achievement.a_Win3GameInRow.key, GamePreferences.isWin3InRowShown());
        GamePreferences.saveBooleanAsset(Achievement.a_Win5GameInRow.key, GamePreferences.isWin5InRowShown());
        GamePreferences.saveBooleanAsset(Achievement.a_Win10GameInRow.key, GamePreferences.isWin10InRowShown());
        GamePreferences.saveBooleanAsset(Achievement.a_WinInKnock.key, GamePreferences.isKnockShown());
        GamePreferences.saveBooleanAsset(Achievement.a_WinInNoKnock.key, GamePreferences.isNoKnockShown());
        GamePreferences.saveBooleanAsset(Achievement.a_AutoWin.key, GamePreferences.isAutoWinShown());
        GamePreferences.saveBooleanAsset(Achievement.a_TonksOut.key, GamePreferences.isTonkOutShown());
        GamePreferences.saveBooleanAsset(Achievement.a_CollectMagicCoin.key, GamePreferences.isMagicCoinShown());
        // The mini-games shown flag is worked out from the count instead of read from a stored
        // flag. Example: 120 games played against the target of 100 gives true.
        GamePreferences.saveBooleanAsset(Achievement.a_PlayMiniGames.key, GamePreferences.getMiniGamesCount() >= miniGameTarget);
        GamePreferences.saveBooleanAsset(Achievement.a_ReachLevel7.key, GamePreferences.isLevel7Shown());
        GamePreferences.saveBooleanAsset(Achievement.a_ReachLevel25.key, GamePreferences.isLevel25Shown());
        GamePreferences.saveBooleanAsset(Achievement.a_ReachLevel50.key, GamePreferences.isLevel50Shown());
        GamePreferences.saveBooleanAsset(Achievement.a_WatchVideo.key, GamePreferences.isWatchVideoShown());
        GamePreferences.saveBooleanAsset(Achievement.a_SpinWheel.key, GamePreferences.isSpinWheelShown());
        GamePreferences.saveBooleanAsset(Achievement.a_RemoveAds.key, GamePreferences.isRemoveAdsShown());
        GamePreferences.saveBooleanKey(Achievement.a_WelcomeToTonkPlus.key, GamePreferences.isWelcomeClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_Win3GameInRow.key, GamePreferences.isWin3InRowClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_Win5GameInRow.key, GamePreferences.isWin5InRowClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_Win10GameInRow.key, GamePreferences.isWin10InRowClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_WinInKnock.key, GamePreferences.isKnockClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_WinInNoKnock.key, GamePreferences.isNoKnockClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_AutoWin.key, GamePreferences.isAutoWinClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_TonksOut.key, GamePreferences.isTonksOutClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_CollectMagicCoin.key, GamePreferences.isMagicCoinClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_PlayMiniGames.key, GamePreferences.isMiniGamesClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_ReachLevel7.key, GamePreferences.isLevel7Claimed());
        GamePreferences.saveBooleanKey(Achievement.a_ReachLevel25.key, GamePreferences.isLevel25Claimed());
        GamePreferences.saveBooleanKey(Achievement.a_ReachLevel50.key, GamePreferences.isLevel50Claimed());
        GamePreferences.saveBooleanKey(Achievement.a_WatchVideo.key, GamePreferences.isWatchVideoClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_SpinWheel.key, GamePreferences.isSpinWheelClaimed());
        GamePreferences.saveBooleanKey(Achievement.a_RemoveAds.key, GamePreferences.isRemoveAdsClaimed());
    }

    /**
     * Offers a free ad after the user returns from a store. It appears only when an ad is ready,
     * the device is online and no purchase is recorded. The continue button stays grey during a
     * 4-second countdown; when it ends the dialog closes, the ad plays and 100 coins are added
     * when the ad finishes.
     */
    private void showCountdownRewardDialog() {
        // Returns before building anything when any condition fails, so alertDialog and
        // countdownTimer keep their earlier values.
        if (!GameHelper.getAdManager(this, getApplicationContext()).isAdReady() || !GamePreferences.isNetworkConnected(this) ||
                GamePreferences.isPurchaseSet()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.
                Builder(new ContextThemeWrapper(this, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog));
        dialog.setTitle(getResources().getString(StringIds.free_gold));
        dialog.setCancelable(false);
        dialog.setMessage(getResources().
                getString(StringIds.about_to_refresh).toUpperCase());
        dialog.setIcon(DrawableIds.ic_reward);
        // A null listener here means the continue button does nothing itself; the timer's onFinish
        // does the work.
        dialog.setPositiveButton(getResources().getString(StringIds.continue_ad), null);
        dialog.setNegativeButton(getResources().getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // Cancel taps less than 700 ms apart are ignored; an accepted tap plays the click
                // sound and closes the dialog.
                if (SystemClock.elapsedRealtime() - lastDialogTap < 700) {
                    return;
                } else {
                    lastDialogTap = SystemClock.elapsedRealtime();
                }
                SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                dialog.dismiss();
            }
        });
        final AlertDialog alert = dialog.create();
        // Stored in alertDialog so onStop can dismiss it and put the store-return flag back.
        alertDialog = alert;
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                final Button okBtn = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                // The button starts unclickable and grey, and the countdown text is written on it.
                okBtn.setClickable(false);
                okBtn.setTextColor(Color.parseColor("#A3A3A3"));
                okBtn.getText();

                // The timer is stored in a field so onStop can cancel it and onFinish does not run
                // after the screen is hidden.
                countdownTimer = new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, printed with two digits. Example: 2,990 ms left
                        // gives 2, shown as " 02".
                        int number = (int) ((millisUntilFinished / 1000) % 60);
                        okBtn.setText(getResources().getString(StringIds.continue_in) + String.format(" %02d", number));
                    }

                    @Override
                    public void onFinish() {
                        // If the dialog was closed first, for example by cancel, the timer ends
                        // here and no ad or coins follow.
                        if (((AlertDialog) dialog).isShowing()) {
                            dialog.dismiss();
                        } else {
                            return;
                        }

                        // The ad and the 100-coin reward happen only when GameHelper.isAdShowing is
                        // false. The reward is added on the UI thread because onAdFinished may
                        // arrive on another thread.
                        if (!GameHelper.isAdShowing) {
                            GameHelper.getAdManager(HomeScreen_new.this,
                                    getApplicationContext()).showAd(new AdListener2() {
                                @Override
                                public void onAdFinished() {
                                    super.onAdFinished();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            addCoinsWithAnimation(100L);
                                        }
                                    });
                                }
                            });
                        }
                    }

                }.start();

            }
        });
        // Same unfocusable-show steps as the resume dialog, so the bars stay hidden while the
        // alert opens.
        if (!isFinishing() && !alert.isShowing()) {
            alert.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alert.show();
            alert.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            alert.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            overridePendingTransition(AnimIds.popup_slidein, 0);
        }
    }

    /**
     * Raises specialOfferPending before opening the offer screen, so the next message 43 shows the
     * free-coin offer once.
     */
    private void startActivityWithSpecialOffer() {
        specialOfferPending = Boolean.TRUE;
        startActivity(new Intent(HomeScreen_new.this, SpecialOffer.class));
        overridePendingTransition(AnimIds.popup_scale_in, 0);
    }

    /**
     * Decodes a drawable to a bitmap, compresses it as JPEG at quality 100 and returns the bytes
     * as Base64 text; setDefaultAvatar saves that text as the avatar.
     */
    String encodeDrawableBase64(int resourceId) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream
                .toByteArray();
        String encoded = Base64.encodeToString(byteArray, 0);
        return encoded;
    }

    /**
     * Returns true when no runtime permission is needed (below API 33) or it is already granted.
     * Otherwise it asks for it with request code 1 and returns false at once, without waiting for
     * the user's answer.
     */
    public boolean requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
                return true;
            }else{
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                return false;
            }
        }
        return  true;
    }

    /**
     * Does nothing while an ad is showing. Otherwise it asks the user to confirm, and after the ad
     * closes it dismisses the given popup if it is still showing and adds the level bonus.
     */
    public void showBonusAd(ResultDialog popup) {
        if(!GameHelper.isAdShowing){
            GameHelper.getInstance().showConfirmDialog(this,
                    getResources().getString(StringIds.claim_prize),
                    getResources().getString(StringIds.confirm_yes),
                    new ConfirmCallback() {
                @Override
                public void onConfirmed() {
                }
                @Override
                public void onAdClosed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (popup != null) {
                                if (popup.dialog != null) {
                                    if (popup.dialog.isShowing()) {
                                        popup.dialog.dismiss();
                                    }
                                }
                            }
                            // The level is cut to an int before multiplying. Example: level 7.6
                            // gives 7 * 200 = 1,400 coins.
                            addCoinsWithAnimation(((int) GamePreferences.getLevel()) * 200);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a five-character code where each character is a random letter or a random digit with
     * even odds, uppercased at the end, for example "K3B9Q".
     */
    public String generateRandomCode() {
        StringBuffer randStr = new StringBuffer("");
        for (int i = 0; i < 5; i++) {
            if (new Random().nextBoolean()) { // alphabet
                // Adds 0 to 25 to 'a', so the letters run from a to z before the final uppercase.
                int myRandomAlphabet = new Random().nextInt(26) + 'a';
                char myRandomAlphabetLetter = (char) myRandomAlphabet;
                randStr.append(myRandomAlphabetLetter);
            } else { // numeric
                randStr.append(new Random().nextInt(10));
            }
        }
        return String.valueOf(randStr).toUpperCase();
    }

    /**
     * Puts the window in sticky immersive fullscreen and keeps it there. On API 28 and later it
     * also keeps content out of the cutout area.
     */
    public void hideSystemUi() {
        int currentApi = Build.VERSION.SDK_INT;
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decor = getWindow().getDecorView();
        decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // When the system shows the status bar, which clears the fullscreen bit, the flags
                // are applied again at once.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decor.setSystemUiVisibility(flags);
                }
            }
        });
        /* keep content out of the notch area */
        if (currentApi >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Finds the default avatar drawable by name, stores it as Base64 JPEG with the true flag, and
     * records its name.
     */
    void setDefaultAvatar() {
        GamePreferences.setAvatar(encodeDrawableBase64(getResources()
                .getIdentifier("iv_default_user", "drawable", getPackageName())), true);
        GamePreferences.setAvatarName("iv_default_user");
    }

    /**
     * Normalises the stored avatar into Base64 text. A long non-URL value is taken as Base64
     * already and checked; anything else is read as an image file path, scaled to 100 by 100,
     * saved as PNG and stored with the false flag. Any exception falls back to the default avatar.
     */
    void saveProfileImage() {
        try {
            // The 1,000-character minimum separates stored Base64 image data from a short file
            // path; a valid URL always goes to the file branch.
            if (!URLUtil.isValidUrl(GamePreferences.getInstance().getAvatarImage())
                    && GamePreferences.getInstance().getAvatarImage().length() >= 1000) {
                byte[] decodedString = Base64.decode(
                        GamePreferences.getInstance().getAvatarImage(), 0);
                if (decodedString == null || decodedString.length == 0) {
                    setDefaultAvatar();
                }
            } else {
                // A path that does not decode leaves the bitmap null, so the scaling step throws
                // and the catch sets the default avatar.
                BitmapFactory.Options bo = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeFile(
                        GamePreferences.getInstance().getAvatarImage(), bo);
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 100,
                        100, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                String encoded = Base64.encodeToString(baos.toByteArray(), 0);
                GamePreferences.setAvatar(encoded, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setDefaultAvatar();
        }
    }

    /**
     * Rewrites name, level, coins, diamonds, badges and the level progress bar from
     * GamePreferences, posted to the UI thread so other threads can call it.
     */
    public void refreshCounters() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameHelper.enableMarquee((TextView) findViewById(ResourceIds.tv_user_name));
                ((TextView) findViewById(ResourceIds.tv_level)).setText(
                        String.valueOf((int) GamePreferences.getLevel()));
                ((TextView) findViewById(ResourceIds.tv_coins)).setText(
                        GameHelper.formatNumber(false, GamePreferences.getChips()));
                ((TextView) findViewById(ResourceIds.tv_diamonds)).setText(
                        GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
                ((TextView) findViewById(ResourceIds.tv_user_name)).setText(GamePreferences.getUserName());
                updateBadges();
                // The bar shows the fractional part of the level as a percentage. Example: level
                // 4.5 gives floor 4, remainder 0.5, progress 50.
                int value = (int) Math.floor(GamePreferences.getLevel());
                float startDiff = GamePreferences.getLevel() - value;
                ((ProgressBar) findViewById(ResourceIds.progressBar1)).setProgress((int) (startDiff * 100.0F));
            }
        });
    }

    /**
     * Sets the name at once, then loads the stored Base64 avatar into the round image with Glide.
     * The name is still set even when the activity is finishing.
     */
    public void loadAvatar(RoundedImageView avatarImage, TextView profileName) {
        profileName.setText(GamePreferences.getUserName());
        // Skips the image load once the activity is finishing, so no load starts for a screen that
        // is going away.
        if (isFinishing()) return;
        // Both disk and memory caches are skipped, so a changed avatar shows at once instead of an
        // older cached image; failures show the placeholder.
        Glide.
                with(this).
                load(Base64.decode(GamePreferences.getInstance().getAvatarImage(), 0)).
                diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).
                error(DrawableIds.placeholder).
                placeholder(DrawableIds.placeholder).
                into(avatarImage);
    }

    /**
     * Handles results for the update flow and for leaderboard sign-in; other request codes only
     * reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (GameHelper.debug) GameHelper.logDebug(tag, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + responseCode + "]");
        if (requestCode == updateRequestCode) {
            if (responseCode == Activity.RESULT_OK) {
                // Only an accepted update starts the bonus timer; a cancelled or failed update
                // does nothing here.
                startBonusTimer();
            }
        } else if (requestCode == 1000 || requestCode == 1004) {
            // Sign-in results use request codes 1000 and 1004. If handling throws, the user sees
            // an error toast.
            try {
                leaderboardManager.handleSignInResult(intent, requestCode);
            } catch (Exception e) {
                Toast.makeText(HomeScreen_new.this,
                        getResources().getString(StringIds.error_message),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Blocks back while the bet panel is open. Otherwise it shows a popup instead of leaving:
     * online, a one-in-three chance of the more-games dialog, else the exit popup with code 6. The
     * superclass is never called, so back never finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        // The bet panel has no close-on-back; the user has to press its cancel button.
        if (findViewById(ResourceIds.bet_selector_layout).getVisibility() == View.VISIBLE) {
            return;
        } else {
           if (GamePreferences.isNetworkConnected(HomeScreen_new.this)) {
                int randomValue = -1;
                // nextInt(3) returns 0, 1 or 2, so the more-games dialog shows about a third of
                // the time when online.
                randomValue = new Random().nextInt(3);
                if (randomValue == 0) {
                    new MoreGamesDialog(HomeScreen_new.this, false);
                }else{
                    new MessagePopup(this, DialogType.EXIT,
                            getString(StringIds.MsgExit),
                            getString(StringIds.yes),
                            getString(StringIds.no), 6);
                }
            }else{
               new MessagePopup(this, DialogType.EXIT,
                       getString(StringIds.MsgExit),
                       getString(StringIds.yes),
                       getString(StringIds.no), 6);
           }

            return;
        }
    }

    /**
     * Handles every menu button with the shared 1-second debounce and a click sound, then compares
     * the view with each button to choose what to open.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
        }
        SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
        if (v == findViewById(ResourceIds.btn_diamond_store)) {
            // Store visits raise returnedFromStore, so the next resume can offer the free-coin
            // countdown if no purchase is recorded.
            returnedFromStore = true;
            Intent i = new Intent(HomeScreen_new.this, CoinMarket.class);
            i.putExtra("IsCoinStore", false);
            startActivity(i);
            overridePendingTransition(AnimIds.popup_foldin, 0);
        } else if (v == findViewById(ResourceIds.btn_coin_store)) {
            returnedFromStore = true;
            Intent i = new Intent(HomeScreen_new.this, CoinMarket.class);
            i.putExtra("IsCoinStore", true);
            startActivity(i);
            overridePendingTransition(AnimIds.popup_foldin, 0);
        }else if (v == findViewById(ResourceIds.profile_frame)) {
            profileOpened = true;
            Intent it = new Intent(HomeScreen_new.this, UserProfileOffline.class);
            startActivity(it);
            overridePendingTransition(AnimIds.popup_foldin, 0);
        } else if (v == findViewById(ResourceIds.iv_user_pic)) {
            profileOpened = true;
            startActivityWithTransition(UserProfileOffline.class);
        } else if (v == findViewById(ResourceIds.btn_settings)) {
            startActivityWithTransition(SettingScreen.class);
        } else if (v == findViewById(ResourceIds.btn_prize)) {
            new PrizeDialog(HomeScreen_new.this);
        } else if (v == findViewById(ResourceIds.btn_rate)) {
            GameHelper.isMusicOn = true;
            try {
                // Opens the store app first; if no app handles the market link, it opens the same
                // page in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (v == findViewById(ResourceIds.btn_quests)) {
            profileOpened = true;
            Intent it = new Intent(HomeScreen_new.this, TaskActivity.class);
            it.putExtra("IsAchievements", false);
            startActivity(it);
            overridePendingTransition(AnimIds.popup_slidein, AnimIds.popup_slideout);
        } else if (v == findViewById(ResourceIds.btn_achievements)) {
            profileOpened = true;
            Intent it = new Intent(HomeScreen_new.this, TaskActivity.class);
            it.putExtra("IsAchievements", true);
            startActivity(it);
            overridePendingTransition(AnimIds.popup_slidein, AnimIds.popup_slideout);

        } else if (v == findViewById(ResourceIds.btn_share)) {
            try {
                String body = "Download Most Amazing Tonk Game to Improve Your Judgement Skills :  http://play.google.com/store/apps/details?id=" + getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "TONK PLUS");
                sendIntent.setType("text/plain");
                // Starts the share chooser only when an app can take plain-text sends, so devices
                // without one simply do nothing.
                if (sendIntent.resolveActivity(instance.getPackageManager()) != null) {
                    GameHelper.isMusicOn = true;
                    startActivity(sendIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v == findViewById(ResourceIds.btn_more_apps)) {
            if (GamePreferences.isNetworkConnected(HomeScreen_new.this)) {
                new MoreGamesDialog(HomeScreen_new.this, true);
            } else {
                Toast.makeText(HomeScreen_new.this, getString(StringIds.connect_internet_message), Toast.LENGTH_SHORT).show();
            }
        } else if (v == findViewById(ResourceIds.btn_special_offer)) {
            returnedFromStore = true;
            startActivity(new Intent(this, SpecialOffer.class));
            overridePendingTransition(AnimIds.popup_scale_in, 0);
       } else if (v == findViewById(ResourceIds.btn_remove_ads)) {
            if (GamePreferences.isNetworkConnected(HomeScreen_new.this)) {
                new RemoveAdsPopup(HomeScreen_new.this).setCloseListener(new ActionCallback() {
                    @Override
                    public void onAction() { }
                });
            } else {
                Toast.makeText(HomeScreen_new.this, getString(StringIds.connect_internet_message), Toast.LENGTH_SHORT).show();
            }
        } else if (v == findViewById(ResourceIds.btn_leaderboard)) {
            showLeaderboard();

        } else if (v == findViewById(ResourceIds.btn_luxury_shop)) {
            returnedFromStore = true;
            startActivityWithTransition(LuxuryShop.class);
        } else if (v == findViewById(ResourceIds.btn_new_game)) {
            // setChecked(true) below fires the radio listener only when the second option was
            // unchecked. In that case firstRadioCheck is true so that change is silent; when it
            // was already checked, no change fires and the flag is cleared.
            if (((RadioButton) findViewById(ResourceIds.rb_second_option)).isChecked()) {
                firstRadioCheck = false;
            } else {
                firstRadioCheck = true;
            }

            ((RadioButton) findViewById(ResourceIds.rb_second_option)).setChecked(true);
            startNewGame = true;

            // A saved game first asks whether to continue. Otherwise it sets one opponent and
            // opens the new-game selector.
            if (GamePreferences.isGameSaved()) {
                showResumeDialog(v);
            } else {
                GamePreferences.setPlayerCount(1);
                showNewGameBetSelector();
            }
        } else if (v == findViewById(ResourceIds.btn_play)) {
            if (((RadioButton) findViewById(ResourceIds.rb_second_option)).isChecked()) {
                firstRadioCheck = false;
            } else {
                firstRadioCheck = true;
            }
            ((RadioButton) findViewById(ResourceIds.rb_second_option)).setChecked(true);
            startNewGame = false;
            // Same as the new-game button, but startNewGame is false, so the resume dialog and the
            // no-saved-game path open the play selector.
            if (GamePreferences.isGameSaved()) {
                showResumeDialog(v);
            } else {
                GamePreferences.setPlayerCount(1);
                showBetSelector();
            }
        } else if (v == findViewById(ResourceIds.btn_multiplayer)) {
            // Any multiplayer screen still running leaves its game first, so the new multiplayer
            // screen starts clean.
            if (Multiplayer.getInstance()!= null) {
                Multiplayer.getInstance().leaveGame();
            }
            openMultiplayer();
        } else if (v == findViewById(ResourceIds.btn_minigames)) {
            startActivity(new Intent(this,Minigames.class));
            overridePendingTransition(AnimIds.popup_foldin, 0);
        }
    }

    /**
     * Sets up the screen in a fixed order, reads version and first-run state, then starts sign-in,
     * update, notification and ad work. It ends with the daily-reward check, which decides whether
     * the special offer opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

       // A theme overlay must be applied before super.onCreate to take effect for this activity.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleIds2.AppThemeOverlay, true);
        }
        super.onCreate(savedInstanceState);

        // After a process restart the activity has already finished and relaunched the splash
        // screen, so it returns before loading the layout.
        if (checkProcessRestart()) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutIds.au_activity_homescreen);
        hideSystemUi();
        GameHelper.appContext = getApplicationContext();
        instance = this;
        bindClickListeners();
        /* Set global_font for the activity */
        GamePreferences.normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/font_normal.ttf");
        // The fonts must be loaded before scaleHudLayout and scaleMainMenu, which give every label
        // GamePreferences.normalTypeface.
        GamePreferences.boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/fonarto-bold.ttf");
        leaderboardManager=new LeaderboardManager(this);
        SoundManager.getInstance(this);
        // scaleHudLayout also assigns the three badge fields, which the message handler and
        // updateBadges use later.
        scaleHudLayout();
        scaleMainMenu();
        // The handler must exist before onResume runs, since onResume can send it the out-of-coins
        // message.
        initMessageHandler();
        scheduleDailyNotifications();
        startSpinAnimation();

        // A stored version of 0 marks a first run: it opens profile editing and creates a new
        // unique id, and openedEditProfile then blocks the special offer at startup.
        if (GamePreferences.getCurrentVersion() == 0) {
            openedEditProfile = true;
            Intent profile = new Intent(HomeScreen_new.this, EditProfile.class);
            startActivity(profile);
            overridePendingTransition(AnimIds.popup_slidein, 0);
            GamePreferences.setUniqueId(generateRandomCode());
        }

        int appVersion = 0;

        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (GameHelper.debug) {
                GameHelper.logDebug(tag, "UpdateValueOfAchievemnet: " + appVersion);
                GameHelper.logDebug(tag, "UpdateValueOfAchievemnet: " + GamePreferences.getCurrentVersion());
            }

            // Runs once per upgrade, when the installed version code is above the stored one. It
            // moves old data, clears any saved game, saves the new version, makes a new id,
            // normalises the avatar and picks new quests.
            if (appVersion > GamePreferences.getCurrentVersion()) {
                // Legacy achievement data is copied only when upgrading from a stored version
                // below 19.
                if (19 > GamePreferences.getCurrentVersion()) {
                    syncAchievements();
                }
                // Pending item counts are turned into coins before the new version is saved, so
                // they are paid out once.
                collectPendingCoins();
                GamePreferences.setGameSaved(false);
                OfflineHelper.init(HomeScreen_new.this);
                GamePreferences.setCurrentVersion(appVersion);
                GamePreferences.setUniqueId(generateRandomCode());
                saveProfileImage();
                resetQuestsForNewDay();
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be read, it still normalises the avatar, clears the saved
            // game and runs offline setup, but leaves the stored version unchanged.
            e.printStackTrace();
            saveProfileImage();
            GamePreferences.setGameSaved(false);
            OfflineHelper.init(HomeScreen_new.this);
        }


        // Enables the spinner frame on the first login and clears the flag.
        if (GamePreferences.isFirstTimeLogin()) {
            GamePreferences.setFirstTimeLogin(false);
            findViewById(ResourceIds.fl_spinner).setEnabled(true);
        }

        // Silent sign-in starts 200 ms later and only when online; signIn(false) is the
        // non-interactive form, unlike the leaderboard button's.
        if (GamePreferences.isNetworkConnected(HomeScreen_new.this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    leaderboardManager.signIn(false);
                }
            }, 200);
        }

        ((SeekBar) findViewById(ResourceIds.sb_bet)).setProgress(defaultBetIndex);

      // Built ahead of time so onResume can show it when loadingPending is set.
      loadingPopup = new LoadingDialog(this)
              .setMessage("Loading...");

        /* showing first time dialog */
        if (GamePreferences.isFirstTimeOpen()) {
            // On first open, asks whether to see the rules. Both answers clear the first-open flag
            // with setFirstTimeGameOpen, and yes also opens the help screen.
            new Popup(HomeScreen_new.this, DialogType.ALERT)
                    .setMessage("Would you like to know how to play?")
                    .setPositiveButton("Yes,Sure!",
                            DrawableIds.button_yellow,  new Popup.ButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {

                            SoundManager.getInstance(HomeScreen_new.this).
                                    playSound(SoundManager.clickSound);

                            dialog.dismiss();
                            GamePreferences.setFirstTimeGameOpen(false);
                            Intent it = new Intent(HomeScreen_new.this, Help.class);
                            startActivity(it);
                        }
                    })
                    .setNegativeButton("I am Expert", DrawableIds.ic_button_blue,
                            new Popup.ButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            SoundManager.getInstance(HomeScreen_new.this).
                                    playSound(SoundManager.clickSound);
                            GamePreferences.setFirstTimeGameOpen(false);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }


        // The avatar and name are loaded here and again through message 44 whenever another screen
        // asks.
        loadAvatar((RoundedImageView) findViewById(ResourceIds.iv_user_pic),(TextView) findViewById(ResourceIds.tv_user_name));
        // The messaging token is only written to the debug log; a failed fetch logs a warning and
        // stops.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(tag, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                if (GameHelper.debug) GameHelper.logDebug(tag, token);
            }
        });


        // Update check, notification permission and the ad chain all start without waiting for
        // each other.
        checkAppUpdate();
        requestNotificationPermission();
        initAds();

        GamePreferences.saveChips(GamePreferences.getChips());
        // updateDailyState must run before the check below, since it sets skipStartupAds.
        updateDailyState();
        // The special offer opens only when no daily reward dialog and no first-run profile screen
        // are taking the screen.
        if (!skipStartupAds && !openedEditProfile) {
            startActivityWithSpecialOffer();
        }
    }

    /**
     * Sizes and styles the bet selector panel from scaled base values with fixed ratios, and
     * installs the radio group listener that sets the player count.
     */
    private void scaleMainMenu() {
        findViewById(ResourceIds.bet_selector_panel).setClickable(true);
        FrameLayout.LayoutParams panelParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.bet_selector_panel).getLayoutParams();
        // Height is scaled first, then width keeps a 353:284 ratio. Example: height 568 gives
        // width 568*353/284 = 706.
        panelParam.width = (panelParam.height = GameHelper.scaleValue(284)) * 353 / 284;
        findViewById(ResourceIds.bet_selector_panel).setPadding(0, 0, 0, GameHelper.scaleValue(10));
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.iv_bet_title).getLayoutParams();
        int val1 = GameHelper.scaleValue(22);
        titleParam.height = val1;
        titleParam.width = val1 * 105 / 22;
        titleParam.topMargin = val1 * 12 / 22;
        titleParam.bottomMargin = val1 * 9 / 22;
        ((TextView) findViewById(ResourceIds.tv_bet_title)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) findViewById(ResourceIds.tv_bet_title)).setAllCaps(true);
        ((TextView) findViewById(ResourceIds.tv_bet_title)).setTypeface(GamePreferences.normalTypeface);
        LinearLayout.LayoutParams amountParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.ll_bet_amount).getLayoutParams();
        int val2 = GameHelper.scaleValue(28);
        amountParam.height = val2;
        amountParam.width = val2 * 226 / 28;
        amountParam.topMargin = val2 * 10 / 28;
        amountParam.bottomMargin = val2 * 10 / 28;
        ((TextView) findViewById(ResourceIds.tv_bet_label)).setTextSize(0, GameHelper.scaleValue(18));
        ((TextView) findViewById(ResourceIds.tv_bet_label)).setAllCaps(true);
        ((TextView) findViewById(ResourceIds.tv_bet_label)).setTypeface(GamePreferences.normalTypeface);
        ((TextView) findViewById(ResourceIds.tv_bet_amount)).setTextSize(0, GameHelper.scaleValue(18));
        ((TextView) findViewById(ResourceIds.tv_bet_amount)).setAllCaps(true);
        ((TextView) findViewById(ResourceIds.tv_bet_amount)).setTypeface(GamePreferences.normalTypeface);
        int val3 = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams coinParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.iv_bet_coin).getLayoutParams();
        coinParam.width = val3;
        coinParam.height = val3;
        coinParam.topMargin = val3 / 15;
        coinParam.leftMargin = val3 * 2 / 15;
        SeekBar betBar = (SeekBar) findViewById(ResourceIds.sb_bet);
        betBar.setProgress(defaultBetIndex);
        betBar.clearAnimation();
        int val4 = GameHelper.scaleValue(30);
        ((LinearLayout.LayoutParams) findViewById(ResourceIds.sb_bet).getLayoutParams()).width = val4 * 200 / 30;
        findViewById(ResourceIds.sb_bet).setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(15), 0);
        // The seek bar thumb is decoded and scaled to a square of scaleValue(35) pixels a side, so
        // it grows with the rest of the panel.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), DrawableIds.seekbar_thumb), GameHelper.scaleValue(35),
                GameHelper.scaleValue(35), true);
        BitmapDrawable thumb = new BitmapDrawable(getResources(), thumbBitmap);
        ((SeekBar) findViewById(ResourceIds.sb_bet)).setThumb(thumb);
        LinearLayout.LayoutParams groupParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.rg_options).getLayoutParams();
        groupParam.topMargin = GameHelper.scaleValue(10);
        groupParam.bottomMargin = GameHelper.scaleValue(10);
        int val5 = GameHelper.scaleValue(47);
        LinearLayout.LayoutParams firstOptionParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.rb_first_option).getLayoutParams();
        firstOptionParam.width = val5 * 130 / 47;
        firstOptionParam.height = val5;
        firstOptionParam.rightMargin = val5 * 12 / 47;
        findViewById(ResourceIds.rb_first_option).setPadding(GameHelper.scaleValue(30), 0, 0, 0);
        ((RadioStrok) findViewById(ResourceIds.rb_first_option)).setTextSize(0, GameHelper.scaleValue(17));
        ((RadioStrok) findViewById(ResourceIds.rb_first_option)).setAllCaps(true);
        ((RadioStrok) findViewById(ResourceIds.rb_first_option)).setTypeface(GamePreferences.normalTypeface);
        ((RadioStrok) findViewById(ResourceIds.rb_first_option)).setOutlineSize(GameHelper.scaleValue(2));
        int val6 = GameHelper.scaleValue(47);
        LinearLayout.LayoutParams secondOptionParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.rb_second_option).getLayoutParams();
        secondOptionParam.width = val6 * 130 / 47;
        secondOptionParam.height = val6;
        findViewById(ResourceIds.rb_second_option).setPadding(GameHelper.scaleValue(30), 0, 0, 0);
        ((RadioStrok) findViewById(ResourceIds.rb_second_option)).setTextSize(0, GameHelper.scaleValue(17));
        ((RadioStrok) findViewById(ResourceIds.rb_second_option)).setAllCaps(true);
        ((RadioStrok) findViewById(ResourceIds.rb_second_option)).setTypeface(GamePreferences.normalTypeface);
        ((RadioStrok) findViewById(ResourceIds.rb_second_option)).setOutlineSize(GameHelper.scaleValue(2));
        int val7 = GameHelper.scaleValue(48);
        LinearLayout.LayoutParams cancelParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_bet_cancel).getLayoutParams();
        // The play button below reuses this width, so both panel buttons match.
        int buttonWidth = cancelParam.width = val7 * 125 / 48;
        cancelParam.height = val7;
        cancelParam.rightMargin = val7 * 12 / 48;
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_cancel)).setTextSize(0, GameHelper.scaleValue(17));
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_cancel)).setAllCaps(true);
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_cancel)).setTypeface(GamePreferences.normalTypeface);
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_cancel)).setOutlineSize(GameHelper.scaleValue(2));
        LinearLayout.LayoutParams playParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_bet_play).getLayoutParams();
        playParam.width = buttonWidth;
        playParam.height = val7;
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_play)).setTextSize(0, GameHelper.scaleValue(17));
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_play)).setAllCaps(true);
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_play)).setTypeface(GamePreferences.normalTypeface);
        ((Buttonstroke) findViewById(ResourceIds.btn_bet_play)).setOutlineSize(GameHelper.scaleValue(2));
        ((RadioGroup) findViewById(ResourceIds.rg_options)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // the first change comes from code, so no click sound for it
                if (!firstRadioCheck) {
                    SoundManager.getInstance(HomeScreen_new.this).playSound(SoundManager.clickSound);
                } else {
                    firstRadioCheck = false;
                }
                // The first option means player count 0. The second means 1 only when no game is
                // saved, so a saved game's count is not overwritten while the resume dialog is
                // pending.
                if (checkedId == ResourceIds.rb_first_option) {
                    GamePreferences.setPlayerCount(0);
                } else if (checkedId == ResourceIds.rb_second_option && !GamePreferences.isGameSaved()) {
                    GamePreferences.setPlayerCount(1);
                }
            }
        });
    }

    /**
     * Sizes the top bar, main buttons, spinner, badges and side menus from scaled base values with
     * fixed ratios, and picks up the three badge views that other methods update.
     */
    private void scaleHudLayout() {
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.fl_top_bar).getLayoutParams()).height = GameHelper.scaleValue(75);
        findViewById(ResourceIds.fl_top_bar).setPadding(GameHelper.scaleValue(0), GameHelper.scaleValue(0), GameHelper.scaleValue(0), GameHelper.scaleValue(10));
        int val1 = GameHelper.scaleValue(58);
        LinearLayout.LayoutParams profileParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.ll_profile).getLayoutParams();
        profileParam.height = val1;
        // Example: if scaleValue(58) is 116, the profile box is 116*132/58 = 264 wide with margins
        // of 10 and 20.
        profileParam.width = val1 * 132 / 58;
        profileParam.leftMargin = val1 * 5 / 58;
        profileParam.rightMargin = val1 * 10 / 58;
        int val2 = GameHelper.scaleValue(47);
        FrameLayout.LayoutParams picParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.iv_user_pic).getLayoutParams();
        picParam.height = val2;
        picParam.width = val2;
        picParam.leftMargin = val2 * 5 / 47;
        int val3 = GameHelper.scaleValue(15);
        FrameLayout.LayoutParams nameParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.tv_user_name).getLayoutParams();
        nameParam.width = val3 * 78 / 15;
        nameParam.height = val3;
        nameParam.bottomMargin = val3 * 15 / 15;
        TextView tvUserName = (TextView) findViewById(ResourceIds.tv_user_name);
        tvUserName.setTextSize(0, GameHelper.scaleValue(8));
        tvUserName.setAllCaps(true);
        tvUserName.setTypeface(GamePreferences.normalTypeface);
        tvUserName.setPadding(0, 0, GameHelper.scaleValue(4), 0);
        int val4 = GameHelper.scaleValue(12);
        FrameLayout.LayoutParams levelParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.fl_level).getLayoutParams();
        levelParam.width = val4 * 70 / 12;
        levelParam.height = val4;
        levelParam.leftMargin = val4 * 3 / 12;
        TextView tvLevel = (TextView) findViewById(ResourceIds.tv_level);
        tvLevel.setTextSize(0, GameHelper.scaleValue(8));
        tvLevel.setAllCaps(true);
        tvLevel.setTypeface(GamePreferences.normalTypeface);
        TextView tvLevelLabel = (TextView) findViewById(ResourceIds.tv_level_label);
        tvLevelLabel.setTextSize(0, GameHelper.scaleValue(8));
        tvLevelLabel.setAllCaps(true);
        tvLevelLabel.setTypeface(GamePreferences.normalTypeface);
        FrameLayout.LayoutParams levelInfoParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.fl_level_info).getLayoutParams();
        levelInfoParam.topMargin = GameHelper.scaleValue(16);
        levelInfoParam.leftMargin = GameHelper.scaleValue(3);
        int val5 = GameHelper.scaleValue(10);
        FrameLayout.LayoutParams progressParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.progressBar1).getLayoutParams();
        progressParam.width = val5 * 63 / 10;
        progressParam.height = val5;
        progressParam.leftMargin = val5 * 4 / 10;
        int val6 = GameHelper.scaleValue(13);
        FrameLayout.LayoutParams starParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.iv_level_star).getLayoutParams();
        starParam.height = val6;
        starParam.width = val6;
        int val7 = GameHelper.scaleValue(40);
        LinearLayout.LayoutParams coinStoreParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_coin_store).getLayoutParams();
        coinStoreParam.width = val7 * 131 / 40;
        coinStoreParam.height = val7;
        FrameLayout.LayoutParams coinsParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.tv_coins).getLayoutParams();
        coinsParam.width = GameHelper.scaleValue(60);
        coinsParam.bottomMargin = GameHelper.scaleValue(1);
        TextView tvCoins = (TextView) findViewById(ResourceIds.tv_coins);
        tvCoins.setTextSize(0, GameHelper.scaleValue(15));
        tvCoins.setAllCaps(true);
        tvCoins.setTypeface(GamePreferences.normalTypeface);
        int val8 = GameHelper.scaleValue(40);
        LinearLayout.LayoutParams diamondStoreParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_diamond_store).getLayoutParams();
        diamondStoreParam.width = val8 * 131 / 40;
        diamondStoreParam.height = val8;
        FrameLayout.LayoutParams diamondsParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.tv_diamonds).getLayoutParams();
        diamondsParam.width = GameHelper.scaleValue(60);
        diamondsParam.bottomMargin = GameHelper.scaleValue(1);
        TextView tvDiamonds = (TextView) findViewById(ResourceIds.tv_diamonds);
        tvDiamonds.setTextSize(0, GameHelper.scaleValue(15));
        tvDiamonds.setAllCaps(true);
        tvDiamonds.setTypeface(GamePreferences.normalTypeface);
        int val9 = GameHelper.scaleValue(48);
        LinearLayout.LayoutParams leaderboardParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_leaderboard).getLayoutParams();
        // Leaderboard and settings share this width and bottom margin, so the two top buttons
        // match.
        int topButtonWidth = leaderboardParam.width = val9 * 46 / 48;
        int topButtonBottom = leaderboardParam.bottomMargin = val9 * 2 / 48;
        leaderboardParam.height = val9;
        TextViewstroke tvLeaderboard = (TextViewstroke) findViewById(ResourceIds.tv_leaderboard);
        tvLeaderboard.setTextSize(0, GameHelper.scaleValue(11));
        tvLeaderboard.setTypeface(GamePreferences.normalTypeface);
        tvLeaderboard.setAllCaps(true);
        tvLeaderboard.setOutlineSize(GameHelper.scaleValue(2));
        LinearLayout.LayoutParams settingsParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_settings).getLayoutParams();
        settingsParam.width = topButtonWidth;
        settingsParam.bottomMargin = topButtonBottom;
        settingsParam.height = val9;
        TextViewstroke tvSettings = (TextViewstroke) findViewById(ResourceIds.tv_settings);
        tvSettings.setTextSize(0, GameHelper.scaleValue(11));
        tvSettings.setAllCaps(true);
        tvSettings.setTypeface(GamePreferences.normalTypeface);
        tvSettings.setOutlineSize(GameHelper.scaleValue(2));
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.fl_bottom_bar).getLayoutParams()).bottomMargin = GameHelper.scaleValue(2);
        int val10 = GameHelper.scaleValue(212);
        LinearLayout.LayoutParams multiplayerParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_multiplayer).getLayoutParams();
        // Multiplayer, play and new game share one width with a 140:212 ratio to their common
        // height.
        int mainButtonWidth = val10 * 140 / 212;
        multiplayerParam.width = mainButtonWidth;
        multiplayerParam.height = val10;
        LinearLayout.LayoutParams playParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_play).getLayoutParams();
        playParam.width = mainButtonWidth;
        playParam.height = val10;
        LinearLayout.LayoutParams newGameParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_new_game).getLayoutParams();
        newGameParam.width = mainButtonWidth;
        newGameParam.height = val10;
        int val11 = GameHelper.scaleValue(104);
        LinearLayout.LayoutParams shopParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_luxury_shop).getLayoutParams();
        int sideButtonWidth = shopParam.width = val11 * 154 / 104;
        shopParam.bottomMargin = val11 * 4 / 104;
        shopParam.height = val11;
        LinearLayout.LayoutParams minigamesParam = (LinearLayout.LayoutParams) findViewById(ResourceIds.btn_minigames).getLayoutParams();
        minigamesParam.width = sideButtonWidth;
        minigamesParam.height = val11;
        int val12 = GameHelper.scaleValue(117);
        FrameLayout.LayoutParams spinnerFrameParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.fl_spinner).getLayoutParams();
        spinnerFrameParam.height = val12;
        spinnerFrameParam.width = val12;
        // A negative bottom margin of 48/117 of the frame's size pushes the spinner partly past
        // the bottom edge of its parent.
        spinnerFrameParam.bottomMargin = val12 * -48 / 117;
        int val13 = GameHelper.scaleValue(96);
        FrameLayout.LayoutParams spinnerParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.iv_spinner).getLayoutParams();
        spinnerParam.height = val13;
        spinnerParam.width = val13;
        int val14 = GameHelper.scaleValue(43);
        FrameLayout.LayoutParams pointerParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.iv_spinner_pointer).getLayoutParams();
        pointerParam.width = val14 * 35 / 43;
        pointerParam.height = val14;
        findViewById(ResourceIds.iv_spinner_pointer).setClickable(false);
        // The badge fields are set here, not in onCreate itself, so this method must run before
        // updateBadges or the handler's badge message.
        coinAdBadge = (TextView) findViewById(ResourceIds.tv_badge_coin_ad);
        questBadge = (TextView) findViewById(ResourceIds.tv_badge_quests);
        taskBadge = (TextView) findViewById(ResourceIds.tv_badge_achievements);
        TextView[] badges = {coinAdBadge, questBadge, taskBadge};
        int val15 = GameHelper.scaleValue(25);
        // All three badges start blank and hidden; updateBadges and the coin-ad checks show them
        // when there is something to count.
        for (int i = 0; i < 3; i++) {
            TextView badge = badges[i];
            badge.setText("");
            badge.setTextSize(0, GameHelper.scaleValue(12));
            badge.setAllCaps(true);
            badge.setTypeface(GamePreferences.normalTypeface);
            RelativeLayout.LayoutParams badgeParam = (RelativeLayout.LayoutParams) badge.getLayoutParams();
            badgeParam.height = val15;
            badgeParam.width = val15;
            // Small negative margins move each badge up and to the right, over the corner of its
            // button.
            badgeParam.topMargin = val15 * -5 / 25;
            badgeParam.rightMargin = val15 * -4 / 25;
            badge.setVisibility(View.INVISIBLE);
        }
        int val16 = GameHelper.scaleValue(55);
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.fl_left_menu).getLayoutParams()).height = val16;
        int val17 = GameHelper.scaleValue(55);
        ((FrameLayout.LayoutParams) findViewById(ResourceIds.fl_right_menu).getLayoutParams()).height = val17;
        FrameLayout.LayoutParams leftMenuParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.ll_left_menu).getLayoutParams();
        leftMenuParam.leftMargin = GameHelper.scaleValue(20);
        leftMenuParam.bottomMargin = GameHelper.scaleValue(5);
        FrameLayout.LayoutParams rightMenuParam = (FrameLayout.LayoutParams) findViewById(ResourceIds.ll_right_menu).getLayoutParams();
        rightMenuParam.rightMargin = GameHelper.scaleValue(20);
        rightMenuParam.bottomMargin = GameHelper.scaleValue(5);
        int val18 = GameHelper.scaleValue(57);
        int menuButtonWidth = 55 * val18 / 57;
        int menuButtonBottom = val18 * 3 / 57;
        // The eight side-menu buttons share one size and bottom margin, with width 55:57 to the
        // scaled height.
        int[] menuButtons = {ResourceIds.btn_prize, ResourceIds.btn_rate, ResourceIds.btn_quests, ResourceIds.btn_achievements,
                ResourceIds.btn_share, ResourceIds.btn_more_apps, ResourceIds.btn_special_offer, ResourceIds.btn_remove_ads};
        for (int id : menuButtons) {
            RelativeLayout.LayoutParams menuParam = (RelativeLayout.LayoutParams) findViewById(id).getLayoutParams();
            menuParam.height = val18;
            menuParam.width = menuButtonWidth;
            menuParam.bottomMargin = menuButtonBottom;
        }
        TextViewstroke[] menuLabels = {(TextViewstroke) findViewById(ResourceIds.tv_prize), (TextViewstroke) findViewById(ResourceIds.tv_rate),
                (TextViewstroke) findViewById(ResourceIds.tv_quests), (TextViewstroke) findViewById(ResourceIds.tv_achievements),
                (TextViewstroke) findViewById(ResourceIds.tv_share), (TextViewstroke) findViewById(ResourceIds.tv_more_apps),
                (TextViewstroke) findViewById(ResourceIds.tv_special_offer), (TextViewstroke) findViewById(ResourceIds.tv_remove_ads)};
        // The count of 8 matches the eight labels in the array above.
        for (int i = 0; i < 8; i++) {
            TextViewstroke label = menuLabels[i];
            label.setTextSize(0, GameHelper.scaleValue(10));
            label.setAllCaps(true);
            label.setTypeface(GamePreferences.normalTypeface);
            label.setOutlineSize(GameHelper.scaleValue(2));
        }
    }

    /**
     * Clears the static instance so getInstance stops returning this screen, and drops any pending
     * store-return offer.
     */
    @Override
    protected void onDestroy() {
        instance = null;
        returnedFromStore = false;
        super.onDestroy();
    }

    /**
     * Tells the IronSource SDK the activity paused; onResume makes the matching call.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Applies whatever other screens signalled while this one was hidden: counters, a loading
     * dialog, post-ad reward popups, a level bonus, the out-of-coins alert, an ad request after
     * the profile, and the store-return offer. Each flag is cleared as it is used.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Stops here after a process restart, before any of the flags below are used.
        if (checkProcessRestart()) {
            return;
        }

        try {
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Records this activity as the current one for GameHelper.
        GameHelper.currentActivity = this;
        refreshCounters();

        if (loadingPending) {
            loadingPending = false;
            if (loadingPopup == null) {
                loadingPopup = new LoadingDialog(this);
            }
            loadingPopup.setMessage("LOADING...");
            loadingPopup.showSafely();
        }

        // rewardReady is cleared before the ad request, so a second resume during the ad does not
        // run the popup flow twice.
        if (rewardReady) {
            resumeAfterAd = true;
            rewardReady = false;
            if (pendingReward != 0) {
                // runAfterAd may show the remove-ads popup first; the reward popup runs only after
                // it closes, or at once if it is not shown.
                runAfterAd(new ActionCallback() {
                    @Override
                    public void onAction() {
                        // pendingReward is read when the callback runs, not when onResume ran, so
                        // a change made in between shows the newer amount.
                        long amount = pendingReward;
                        if (amount != 0) {
                            // Positive amounts get the congratulations title; zero or negative
                            // amounts get the other title, then a 10,000-coin offer once that
                            // popup closes.
                            new PopupDialog(HomeScreen_new.this,
                                    (amount > 0) ? "Congratulations" : "Ohhno",
                                    amount)
                                    .setCloseListener(new Callback() {
                                        @Override
                                        public void onDone() {
                                            super.onDone();
                                            // offer free coins after a loss
                                            if (amount <= 0) {
                                                rewardPopup = new FullscreenDialog(HomeScreen_new.this)
                                                        .setActionListener(new Callback() {
                                                            @Override
                                                            public void onDone() {
                                                                super.onDone();
                                                                addCoinsWithAnimation(10_000L);
                                                            }
                                                        })
                                                        .setCloseListener(new Callback() {
                                                            @Override
                                                            public void onDone() {
                                                                super.onDone();

                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }
                });
            } else {
                runAfterAd(new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                });
            }

            // Set every time the reward branch runs, whatever the amount.
            PlayingWifiMultiPlayerActivity.isPaused = true;
        }

        // When the swapped flag is set, a level bonus of level times 100 coins is offered; either
        // button clears the flag so it appears once.
        if (GamePreferences.isSwapped()) {
            // Makes a new popup only when none exists or its dialog is not showing, so repeated
            // resumes do not stack popups.
            if (bonusPopup == null || bonusPopup.dialog == null || !bonusPopup.dialog.isShowing()) {
                bonusPopup = new ResultDialog(HomeScreen_new.this,
                        ResultDialog.MODE_SINGLE,
                        ((int) GamePreferences.getLevel()) * 100, 0L);
                bonusPopup.setOnPrimaryClickListener(new ResultListener() {
                    @Override
                    public void onResult(ResultDialog popup) {
                        addCoinsWithAnimation(((int) GamePreferences.getLevel()) * 100);
                        GamePreferences.setSwapped(false);
                    }
                });
                bonusPopup.setOnSecondaryClickListener(new ResultListener() {
                    @Override
                    public void onResult(ResultDialog popup) {
                        // The second button offers an ad for the larger level times 200 bonus and
                        // passes this popup so it can be closed after the ad.
                        showBonusAd(bonusPopup);
                        GamePreferences.setSwapped(false);
                    }
                });
            }
        }

        // Sends message 11, which shows the out-of-coins popup 500 ms later, and clears the saved
        // game so the next play starts fresh.
        if (pendingPopup) {
            resumeAfterAd = false;
            /* Show popup for out of coin when back on HomeScreen_new */
            Message out_of_coin = new Message();
            out_of_coin.what = 11;
            uiHandler.sendMessage(out_of_coin);
            GamePreferences.setGameSaved(false);
            pendingPopup = false;
        }

        // After returning from a profile or task screen, one ad request is made and the flag
        // cleared; the result is ignored.
        if (profileOpened) {
            GameHelper.getAdManager(HomeScreen_new.this,
                    getApplicationContext()).requestAd(new AdListener2() {
                @Override
                public void onAdResult(boolean adExist) {
                    super.onAdResult(adExist);
                }
            });
            profileOpened = false;
        }

        // Offers the countdown ad once per store return and only when no purchase is recorded.
        if (returnedFromStore && !GamePreferences.isPurchaseSet()) {
            returnedFromStore = false;
            showCountdownRewardDialog();
        }

        IronSource.onResume(this);
        // Same coin-ad badge rule as message 42, run on every resume.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GamePreferences.isCoinAd() && GamePreferences.isNetworkConnected(
                        HomeScreen_new.this)) {
                    coinAdBadge.setVisibility(View.VISIBLE);
                    coinAdBadge.setText("1");
                } else {
                    coinAdBadge.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pauses music and stops the countdown offer; if the offer was showing, returnedFromStore is
     * raised so onResume offers it again. Then it removes the install listener.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SoundManager.pauseMusic();
        // Cancelling the timer stops its onFinish from dismissing a dialog or playing an ad after
        // the screen is hidden.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (alertDialog != null) {
            // An offer cut short here is made again when the screen resumes.
            returnedFromStore |= alertDialog.isShowing();
            alertDialog.dismiss();
        }
        // appUpdateManager is null when checkAppUpdate returned early because the network was
        // down. This call pairs with appUpdateManager.registerListener(installListener) in checkAppUpdate.
        if(appUpdateManager != null){
            appUpdateManager.unregisterListener(installListener);
        }
    }

    /**
     * Applies the immersive flags again each time the window regains focus, since dialogs and
     * other apps can bring the system bars back.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentApi = Build.VERSION.SDK_INT;
        if (hasFocus) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            /* keep content out of the notch area */
            if (currentApi >= Build.VERSION_CODES.P) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }
    }

    /**
     * Starts the given activity with the slide-in transition and no exit animation.
     */
    public void startActivityWithTransition(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(AnimIds.popup_slidein, 0);
    }

    /**
     * Requests an ad, then on the UI thread decides whether to show the remove-ads popup before
     * running the callback. A null callback is skipped.
     */
    void runAfterAd(final ActionCallback callback) {
        GameHelper.getAdManager(this, getApplicationContext()).requestAd(new AdListener2() {
            @Override
            public void onAdResult(boolean adExist) {
                super.onAdResult(adExist);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int randomValue = -1;
                        // The popup appears only when an ad exists and the one-in-three draw hits
                        // 0; otherwise the callback runs at once.
                        randomValue = new Random().nextInt(3);
                        if (adExist && randomValue == 0) {
                            new RemoveAdsPopup(HomeScreen_new.this).setCloseListener(new ActionCallback() {
                                @Override
                                public void onAction() {
                                    if (callback != null) {
                                        callback.onAction();
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.onAction();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes a View and returns at once; its public void signature with a View parameter is the
     * form a layout's onClick attribute can bind to.
     */
    public void donothing(View v) {

    }


}
