/*
 * Builds and immediately shows a message dialog that cannot be cancelled. A DialogType picks the
 * title image and its size, and an integer mode picks which buttons appear, their backgrounds and
 * what each tap does. The constructor upper-cases the two button labels and calls buildLayout.
 * buildLayout creates the Dialog, sizes its views, wires the three click handlers, each of which
 * branches again on mode, and shows the dialog. applySystemUiFlags then runs on the already
 * visible window. The handlers change shared state in GamePreferences and in static fields of
 * HomeScreen_new, PlayingOfflineActivity and RemoveAdsPopup, or start other activities, or finish
 * the current one.
 */
package Popups;

import app.resources.AnimIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import app.achievement.Achievement;
import app.chat.CutoutUtil;
import app.engine.GameController;
import app.game.GameHelper;
import app.game.SoundManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingOfflineActivity;

import java.util.Objects;

import java.util.Calendar;

import utility.GamePreferences;
import utility.TextViewstroke;

public class MessagePopup {
    private Activity activity;
    /**
     * Selects the title image through getImageId, and for three types also a different title image
     * size.
     */
    private DialogType type;
    /**
     * Created inside buildLayout, so it is null until buildLayout runs. Exposed through getDialog.
     */
    private Dialog dialog;
    /**
     * Shown as the body text in msgText, not as a heading. setAllCaps displays it in capitals even
     * though the stored string is unchanged.
     */
    private String title;
    /**
     * Label of msgPrimaryButton, stored upper-cased. Mode 17's primary handler compares it with
     * "Exit" ignoring case.
     */
    private String primaryText;
    /**
     * Label of msgSecondaryButton, stored upper-cased.
     */
    private String buttonText;
    /**
     * Selects the layout branches and the handler branches. The values the code tests are 0, 1, 5,
     * 6, 9, 10, 11, 17, 28 and 30.
     */
    private int mode;
    /**
     * primaryText and buttonText must be non-null, because toUpperCase throws on null. buildLayout
     * must run first: it creates dialog, which applySystemUiFlags dereferences. buildLayout also
     * shows the dialog, so these flags land after the dialog is visible.
     */
    public MessagePopup(Activity mActivity, DialogType type, String title, String primaryText, String buttonText, int mode) {
        activity = mActivity;
        this.type = type;
        this.title = title;
        this.primaryText = primaryText.toUpperCase();
        this.buttonText = buttonText.toUpperCase();
        this.mode = mode;


        buildLayout();
        applySystemUiFlags();

    }

    /**
     * Applies the fixed immersive flags and reapplies them, along with cutout mode on API level 28
     * and up, each time the fullscreen bit is cleared. This listener replaces any that was set
     * before it.
     */
    private void applySystemUiFlags() {
        final int apiVersion = Build.VERSION.SDK_INT;

        // requireNonNull throws a NullPointerException at this point if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) |
                        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) |
                        (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                        (View.SYSTEM_UI_FLAG_FULLSCREEN));

        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // System bars came back: hide them again
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) |
                                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) |
                                    (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) |
                                    (View.SYSTEM_UI_FLAG_FULLSCREEN));

                    // Cutout mode is set again on every restore, not only at setup.
                    if (apiVersion >= 28) {
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (apiVersion >= 28) {
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
        }
    }

    private void buildLayout() {
        // The dialog uses the popup theme and animation and cannot be closed with Back. Only the
        // buttons wired below can close it.
        dialog = new Dialog(activity, StyleIds2.popupTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.messagePopup);

        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.popupAnimation;
        // The title image is 63:25 by default. For example, scaleValue(25) = 50 gives a width of
        // 126 and a top margin of 16. CONGRATS widens it to 101:25 at the same height.
        // OUT_OF_COINS and PURCHASEFAILED switch to their own bases of 22 and 20.
        int d = GameHelper.scaleValue(25);


        ViewGroup.LayoutParams params = dialog.findViewById(ResourceIds.msgTitleImage).getLayoutParams();
        ((FrameLayout.LayoutParams) params).width = (63 * d / 25);
        ((FrameLayout.LayoutParams) params).height = d;
        ((FrameLayout.LayoutParams) params).topMargin = (8 * d / 25);

        if (this.type == DialogType.CONGRATS) {
            ((FrameLayout.LayoutParams) params).width = (101 * d / 25);
        } else if (this.type == DialogType.OUT_OF_COINS) {
            int c = GameHelper.scaleValue(22);
            ((FrameLayout.LayoutParams) params).width = (125 * c / 22);
            ((FrameLayout.LayoutParams) params).height = c;
            ((FrameLayout.LayoutParams) params).topMargin = (10 * c / 22);
        } else if (this.type == DialogType.PURCHASEFAILED) {
            int c = GameHelper.scaleValue(20);
            ((FrameLayout.LayoutParams) params).width = (141 * c / 20);
            ((FrameLayout.LayoutParams) params).height = c;
            ((FrameLayout.LayoutParams) params).topMargin = (9 * c / 20);
        }
        // The background is sized at 390:220.
        int size = GameHelper.scaleValue(220);
        ViewGroup.LayoutParams pi = dialog.findViewById(ResourceIds.msgBackground).getLayoutParams();
        ((FrameLayout.LayoutParams) pi).width = (390 * size / 220);
        ((FrameLayout.LayoutParams) pi).height = size;
        // The content area is 320:120, with a bottom margin of 10/120 of its height.
        int btn = GameHelper.scaleValue(120);
        ViewGroup.LayoutParams params2 = dialog.findViewById(ResourceIds.msgContent).getLayoutParams();
        ((FrameLayout.LayoutParams) params2).width = (320 * btn / 120);
        ((FrameLayout.LayoutParams) params2).height = btn;
        ((FrameLayout.LayoutParams) params2).bottomMargin = (10 * btn / 120);
        int bidtxt = GameHelper.scaleValue(10);
        ViewGroup.LayoutParams params2b = dialog.findViewById(ResourceIds.msgButtonRow).getLayoutParams();
        ((FrameLayout.LayoutParams) params2b).bottomMargin = bidtxt;

        // The close button is 55:36, with a top margin of 4/36 of its height.
        int b = GameHelper.scaleValue(36);
        ViewGroup.LayoutParams pi5 = dialog.findViewById(ResourceIds.msgCloseButton).getLayoutParams();
        ((FrameLayout.LayoutParams) pi5).width = (55 * b / 36);
        ((FrameLayout.LayoutParams) pi5).topMargin = (4 * b / 36);
        ((FrameLayout.LayoutParams) pi5).height = b;

        // Both buttons get 110:48, but only the primary button has a right margin, which spaces
        // the pair apart.
        int close = GameHelper.scaleValue(48);
        ViewGroup.LayoutParams params6 = dialog.findViewById(ResourceIds.msgPrimaryButton).getLayoutParams();
        ((LinearLayout.LayoutParams) params6).width = (110 * close / 48);
        ((LinearLayout.LayoutParams) params6).height = close;
        ((LinearLayout.LayoutParams) params6).rightMargin = (10 * close / 48);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.msgSecondaryButton).getLayoutParams()).width = (close * 110 / 48);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.msgSecondaryButton).getLayoutParams()).height = close;

        ((ImageView) dialog.findViewById(ResourceIds.msgTitleImage)).setImageResource(type.getImageId());
        ((TextView) dialog.findViewById(ResourceIds.msgText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(19));
        ((TextView) dialog.findViewById(ResourceIds.msgText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.msgText)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.msgText)).setText(title);

        ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(18));
        ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setText(primaryText);
        dialog.findViewById(ResourceIds.msgPrimaryButton).setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((TextViewstroke) dialog.findViewById(ResourceIds.msgPrimaryButton)).setOutlineSize(GameHelper.scaleValue(2));

        ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(18));
        ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setText(buttonText);
        dialog.findViewById(ResourceIds.msgSecondaryButton).setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((TextViewstroke) dialog.findViewById(ResourceIds.msgSecondaryButton)).setOutlineSize(GameHelper.scaleValue(2));
        // Matches the upper-cased label case-insensitively, so "Save & Exit" also gets the smaller
        // 15 text size.
        if (buttonText.equalsIgnoreCase("SAVE & EXIT"))
            ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) GameHelper.scaleValue(15));
        // Modes outside the list get the default background on both buttons. Mode 9 also
        // overwrites the primary label set above with the bonus-collect string. The remaining
        // listed modes give the primary button the alternate background. Mode 28 and mode 6 change
        // backgrounds again further down.
        if (mode != 17 && mode != 11 && mode != 6 && mode != 9 && mode != 10 && mode != 0 && mode != 28 && mode != 30) {
            dialog.findViewById(ResourceIds.msgPrimaryButton).setBackgroundResource(DrawableIds.buttonDefault);
            dialog.findViewById(ResourceIds.msgSecondaryButton).setBackgroundResource(DrawableIds.buttonDefault);
        } else if (mode == 9) {
            dialog.findViewById(ResourceIds.msgPrimaryButton).setBackgroundResource(DrawableIds.buttonDefault);
            ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setText(activity.getResources().getString(StringIds.bonusCollect));
        } else {
            dialog.findViewById(ResourceIds.msgPrimaryButton).setBackgroundResource(DrawableIds.buttonAlternate);
            dialog.findViewById(ResourceIds.msgSecondaryButton).setBackgroundResource(DrawableIds.buttonDefault);
        }

        // All three buttons are hidden first, and each mode branch shows only what it needs. Any
        // mode without a branch here, such as 2, ends up with no visible button.
        dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.GONE);
        dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.GONE);
        dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.GONE);
        if (mode == 1 || mode == 9) {
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
        } else if (mode == 17 || mode == 5 || mode == 6 || mode == 10) {
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.GONE);
        } else if (mode == 0) {
            // With no game running, INVISIBLE hides the close button but keeps its space in the
            // layout, unlike GONE.
            if (GamePreferences.isGameRunning()) {
                dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.VISIBLE);
            } else {
                dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.INVISIBLE);
            }
            // Sets a static flag on HomeScreen_new saying a quit popup is up. Nothing in this
            // class resets it.
            HomeScreen_new.quitPopupShown = true;
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
        } else if (mode == 28) {
            dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setBackgroundResource(DrawableIds.buttonDefault);
            dialog.findViewById(ResourceIds.msgSecondaryButton).setBackgroundResource(DrawableIds.buttonDefault);
        } else if (mode == 30) {
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setBackgroundResource(DrawableIds.buttonAlternate);
            // Raw, unscaled pixels. setPadding replaces all four sides, so the scaled bottom
            // padding set earlier becomes 0.
            dialog.findViewById(ResourceIds.msgSecondaryButton).setPadding(40, 0, 0, 0);
        } else if (mode == 11) {
            dialog.findViewById(ResourceIds.msgSecondaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgPrimaryButton).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.msgCloseButton).setVisibility(View.GONE);
        }

        // Mode 6 relabels both buttons with the exit strings and widens the secondary button to
        // 180:48 on the wide background. The primary button keeps 110:48.
        if (mode == 6) {
            ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setText(activity.getResources().getString(StringIds.exitCancel));
            ((TextView) dialog.findViewById(ResourceIds.msgSecondaryButton)).setBackgroundResource(DrawableIds.buttonWide);
            ((TextView) dialog.findViewById(ResourceIds.msgPrimaryButton)).setText(activity.getResources().getString(StringIds.exitConfirm));


            int size_s = GameHelper.scaleValue(48);
            LinearLayout.LayoutParams pij = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.msgPrimaryButton).getLayoutParams();
            pij.width = (110 * size_s / 48);
            pij.height = size_s;
            pij.rightMargin = (10 * size_s / 48);

            ViewGroup.LayoutParams p_pi = dialog.findViewById(ResourceIds.msgSecondaryButton).getLayoutParams();
            ((LinearLayout.LayoutParams) p_pi).width = (180 * size_s / 48);
            ((LinearLayout.LayoutParams) p_pi).height = size_s;
        }

        // Every tap plays the click sound first. cancel also notifies any cancel listener before
        // dismissing, while dismiss does not.
        dialog.findViewById(ResourceIds.msgPrimaryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.game.SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (mode == 9) {
                    // Adds 100 coins per level, e.g. level 4 gives 400. Only the bonus is computed
                    // in float; the sum stays in long.
                    GamePreferences.setCoins(GamePreferences.getCoins() + (long) (GamePreferences.getLevel() * 100.0F));
                    dialog.cancel();
                } else if (mode == 1 || mode == 5) {
                    dialog.cancel();
                    // Also closes RemoveAdsPopup.dialog if it is still showing.
                    if (RemoveAdsPopup.dialog != null && RemoveAdsPopup.dialog.isShowing())
                        RemoveAdsPopup.dialog.dismiss();
                } else if (mode == 6) {
                    // Today's date is saved before the activity finishes. The transition override
                    // after finish sets the exit animation.
                    recordDate();
                    dialog.cancel();
                    activity.finish();
                    activity.overridePendingTransition(0, AnimIds.exitTransition);
                } else if (mode == 0) {
                    // Quitting resets the win streak and the three win-in-a-row achievement
                    // counters to 0, clears the in-progress flag and unpauses
                    // PlayingOfflineActivity before finishing.
                    GamePreferences.setWinStreak(0);
                    HomeScreen_new.rewardReady = true;
                    GamePreferences.setGameInProgress(false);
                    GamePreferences.setAchievementProgress(Achievement.a_Win3GameInRow.key, 0);
                    GamePreferences.setAchievementProgress(Achievement.a_Win5GameInRow.key, 0);
                    GamePreferences.setAchievementProgress(Achievement.a_Win10GameInRow.key, 0);
                    PlayingOfflineActivity.isPaused = false;
                    dialog.dismiss();
                    activity.finish();
                } else if (mode == 11) {
                    dialog.dismiss();
                } else if (mode == 10) {
                    dialog.dismiss();
                } else if (mode == 17) {
                    // primaryText was upper-cased in the constructor, so an "EXIT" label matches
                    // here and closes the activity too.
                    if (primaryText.equalsIgnoreCase("Exit")) {
                        dialog.dismiss();
                        activity.finish();
                    } else {
                        dialog.cancel();
                    }
                } else if (mode == 28) {
                    // Starts PlayingOfflineActivity with RESUME set to true. Mode 28's secondary
                    // button starts it with false.
                    Intent intent = new Intent(activity, PlayingOfflineActivity.class);
                    intent.putExtra("RESUME", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimIds.enterTransition, 0);
                    dialog.cancel();
                } else if (mode == 30) {
                    dialog.cancel();
                }
            }
        });

        // Every tap plays the click sound. Mode 1 and mode 30 have no branch here.
        dialog.findViewById(ResourceIds.msgSecondaryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.game.SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (mode == 5) {
                    // Without a network the dialog closes and shows a toast. With one, the dialog
                    // closes after the store is launched.
                    if (GamePreferences.isNetworkConnected(activity)) {
                        try {
                            // Tries the store app's market URI first and falls back to the web URL
                            // on ActivityNotFoundException. The resolveActivity checks mean that
                            // if nothing can handle the intent, nothing is started.
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName()));
                            if (rateIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(rateIntent);
                            }
                        } catch (ActivityNotFoundException e) {
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + activity.getPackageName()));
                            if (rateIntent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(rateIntent);
                            }
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(activity, activity.getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                    }
                } else if (mode == 6) {
                    dialog.cancel();
                } else if (mode == 0) {
                    // Clears the pause flag either way. If a game is running, the activity
                    // finishes with rewardReady false and profileOpened true. Otherwise
                    // currentPlayer resumes and the popup closes.
                    PlayingOfflineActivity.isPaused = false;
                    if (GamePreferences.isGameRunning()) {
                        HomeScreen_new.rewardReady = false;
                        HomeScreen_new.profileOpened = true;
                        dialog.dismiss();
                        activity.finish();
                    } else {
                        PlayingOfflineActivity.currentPlayer.resume();
                        dialog.dismiss();
                    }
                } else if (mode == 10) {
                    dialog.cancel();

                    // Modes 10 and 11 do the same thing: cancel the popup and open CoinMarket as
                    // the coin store.
                    Intent intent = new Intent(activity, CoinMarket.class);
                    intent.putExtra("IsCoinStore", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimIds.storeEnterTransition, 0);

                } else if (mode == 11) {
                    dialog.cancel();

                    Intent intent = new Intent(activity, CoinMarket.class);
                    intent.putExtra("IsCoinStore", true);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(AnimIds.storeEnterTransition, 0);
                } else if (mode == 17) {
                    // Same store-then-web fallback as mode 5, but with no network check, and the
                    // dialog is left open.
                    try {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName()));
                        if (rateIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(rateIntent);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                        if (rateIntent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(rateIntent);
                        }
                    }
                } else if (mode == 28) {
                    Intent intent = new Intent(activity, PlayingOfflineActivity.class);
                    // The step for the saved bns count becomes animDurationMillis and is passed as
                    // the "Boot" extra. A new game needs at least twice that step in coins. For
                    // example, a step of 500 needs 1000 coins.
                    GameHelper.animDurationMillis = GameHelper.amountSteps[GamePreferences.getBnsCount()];
                    if (GamePreferences.getCoins() >= GameHelper.amountSteps[GamePreferences.getBnsCount()] * 2L) {
                        intent.putExtra("GameSpeed", GamePreferences.getGameSpeed());
                        intent.putExtra("Boot", GameHelper.animDurationMillis);
                        intent.putExtra("RESUME", false);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(AnimIds.enterTransition, 0);
                        dialog.cancel();
                    } else {
                        // Too few coins opens a second popup in mode 10 on top of this one, which
                        // stays open. In that popup, the secondary "BUY COINS" button opens the
                        // coin store and the primary "CANCEL " button dismisses it.
                        new MessagePopup(activity, DialogType.ALERT,
                                "Sorry,you don't have enough coins to continue/play this game.You need to have at least 10 times the Bet amount to play.",
                                "Cancel ", "Buy coins", 10);
                    }
                }
            }
        });

        // Always plays the sound and cancels. Only mode 0 first resumes currentPlayer and hands it
        // a message with what = 20, and only when currentPlayer is non-null.
        dialog.findViewById(ResourceIds.msgCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.game.SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (mode == 0) {
                    GameController player = PlayingOfflineActivity.currentPlayer;
                    if (player != null) {
                        player.resume();
                        Message msg = new Message();
                        msg.what = 20;
                        PlayingOfflineActivity.currentPlayer.handleMessage(msg);
                    }
                }
                dialog.cancel();
            }
        });
        // Hides the system UI on the window before it is shown.
        GameHelper.hideSystemUi(dialog.getWindow());
        // Same guarded show sequence as elsewhere. The window is non-focusable while it copies the
        // activity's system UI flags, then focusable again so the buttons respond.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            activity.overridePendingTransition(AnimIds.enterTransition, 0);
        }
    }

    /**
     * Returns the dialog, which is already showing once the constructor has returned.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Saves today's day of the month, month and year in the device's default time zone.
     * Calendar.MONTH counts from 0, so January is stored as 0.
     */
    public void recordDate() {
        Calendar calendar = Calendar.getInstance();
        GamePreferences.setSavedDay(calendar.get(Calendar.DATE));
        GamePreferences.setSavedMonth(calendar.get(Calendar.MONTH));
        GamePreferences.setSavedYear(calendar.get(Calendar.YEAR));
    }
}
