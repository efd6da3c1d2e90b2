/*
 * Builds and shows a full-screen bonus popup with three timed slots and a final bonus button,
 * driven by a four-step counter kept in GamePreferences.getMcntmp() (0, 1, 2, 3, then back to 0).
 * The constructor sizes the views and wires the listeners in initViews, which also resumes the
 * saved step and remaining time through restoreState and shows the dialog; setupFullscreen then
 * keeps the window immersive. One CountDownTimer, stored in
 * PlayingWifiMultiPlayerActivity.countDownTimer, ticks the label of the current step and on finish
 * makes that step collectable. A collect, video or bonus action credits chips through
 * GamePreferences and then calls refreshState, which marks the step done, moves the counter on and
 * starts the next countdown; the static dialog field is the shared state that the listeners and
 * timer callbacks read.
 */
package Popups;

import app.ads.AdListener2;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.multiplayer.JsonArrayUtils;
import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Random;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * One instance per opening of the popup; all the state that must outlive it (step counter,
 * remaining time, chips, per-step flags) lives in GamePreferences and static fields, so a new
 * instance rebuilds its views from that stored state.
 */
public class MultiplayerBonusPopup {
    public Activity activity;
    Context context;
    /**
     * Raw list of candidate bonus amounts, filled in initViews with 1000 to 9500 in steps of 500
     * (18 entries); rewardAmount is drawn from it once per instance.
     */
    public ArrayList timeOptions = new ArrayList();
    /**
     * Keys indexed by step: entries 0 to 2 belong to the three slots and entry 3 to the bonus
     * button. onFinish writes them with saveBoxedFlag(..., true), the click handlers read them
     * with isKeyTrueAlt, and refreshState's wrap to step 0 resets all four literal keys to false.
     */
    String[] modeKeys = {"MG1MP", "MG2MP", "MG3MP", "MG4MP"};
    /**
     * Full-length labels shown by resetLabels for steps not yet reached; index i matches
     * timerLabels[i], so both arrays need four entries.
     */
    String[] durations = {"02:00", "04:00", "08:00", "15:00"};
    /**
     * Random bonus amount picked once in initViews; reopening the popup builds a new instance and
     * can pick a different amount.
     */
    int rewardAmount = 0;
    /**
     * Shared debounce timestamp for the collect, video and bonus buttons, so a tap on one button
     * also blocks the others for the window that button uses. showRewardPrompt's onConfirmed also
     * updates it.
     */
    private long lastClickTime = 0;
    /**
     * Four labels: index 0 to 2 are the slot timers and index 3 is the bonus timer; onTick and
     * resetLabels address them by the step number.
     */
    TextView[] timerLabels;
    /**
     * The next four arrays have three entries, one per slot, in the same slot order as the
     * resource ids they are looked up from; updateButtonVisibility relies on buyButtons,
     * lockLabels and timerButtons having matching lengths.
     */
    FrameLayout[] timerFrames;
    Button[] timerButtons;
    Button[] buyButtons;
    TextView[] lockLabels;
    /**
     * Static, so each new popup replaces the reference; refreshState and the countdown callbacks
     * look views up through it, which ties them to the most recently created dialog.
     */
    public static Dialog dialog;

    /**
     * Creating an instance immediately builds and shows the dialog; no separate show call is
     * needed.
     */
    public MultiplayerBonusPopup(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        // Must run before setupFullscreen, because setupFullscreen dereferences the dialog that
        // initViews creates; swapped, dialog would still be null on first use.
        initViews();

        setupFullscreen();
    }

    /**
     * Shows a confirmation dialog offering amount chips and credits them only when the callback's
     * onAdClosed fires; nothing is credited when the prompt is declined or never shown.
     */
    private void showRewardPrompt(int amount, String reward) {
        // If an ad is already on screen the tap does nothing at all, and the debounce timestamp
        // set by the caller still holds.
        if (!GameHelper.isAdShowing) {
            GameHelper.getInstance().showConfirmDialog(activity, reward, activity.getResources().getString(StringIds.rewardDialogTitle), new ConfirmCallback() {
                @Override
                public void onAdClosed() {
                    // Adds to the stored balance and saves it before refreshState, so the game
                    // screen sees the new total when it handles the message sent below.
                    long total = GamePreferences.getChips() + amount;
                    GamePreferences.saveChips(total);
                    // Advances the step counter and restarts the countdown; this is what moves the
                    // popup past the slot whose video was watched.
                    refreshState();
                    if (GameHelper.debug) {
                        GameHelper.logDebug("MAGIC", "onButtonClick: " + amount);
                    }
                    // Message code 4 is the same one the collect, bonus and close paths post; the
                    // handler on the game screen decides what it means.
                    Message m = new Message();
                    m.what = 4;
                    // Skips the post when the game screen has no handler or the activity is
                    // closing, so no message is queued for a screen that is going away.
                    if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                        PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                    }
                }

                @Override
                public void onConfirmed() {
                    // Restarts the shared debounce window when the user confirms, so taps landing
                    // during the transition into the ad are ignored.
                    lastClickTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    /**
     * Shows the collected state for every slot below state: collect and video buttons hidden,
     * collected label shown. Slots at or above state are left untouched, so it only ever hides
     * buttons and never restores them.
     */
    private void updateButtonVisibility(int state) {
        for (int i = 0; i < buyButtons.length; i++) {
            // Example: state 2 marks slots 0 and 1 as collected; state 3 marks all three, and
            // state 0 changes nothing.
            if (i < state) {
                buyButtons[i].setVisibility(View.GONE);
                lockLabels[i].setVisibility(View.VISIBLE);
                timerButtons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the dialog window into sticky immersive mode and reapplies it whenever the system bars
     * come back, with cutout handling on API 28 and above.
     */
    private void setupFullscreen() {
        // The layout flags keep content laid out as if the bars were hidden, so the popup does not
        // jump when the bars appear and disappear.
        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Read once for the initial cutout call; the listener below reads the version again each
        // time it runs.
        final int sdkInt = Build.VERSION.SDK_INT;

        // requireNonNull turns a window-less dialog into an immediate NullPointerException here
        // instead of a later, less obvious one.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(flags);

        final View decorView = dialog.getWindow().getDecorView();
        // The system clears the fullscreen bit when the user swipes the bars in; this listener
        // sets the flags again so the popup returns to immersive mode.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int i) {
                // Only reacts when the fullscreen bit is off, so re-applying the flags, which
                // raises another visibility change with the bit set, does not loop.
                if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                    // Display cutout modes exist from API 28 (P), so the call is gated on that
                    // version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                    }
                }
            }
        });

        // Applies the same cutout mode once at setup, so it holds before any visibility change has
        // happened.
        if (sdkInt >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }


    /**
     * Completes the current step and advances the cycle: the finished slot is shown as collected,
     * the next slot or the bonus button is unlocked, the counter moves on (3 wraps to 0) and a new
     * countdown starts. Called after chips are credited by a collect, video or bonus action.
     */
    private void refreshState() {
        // Posting message 46 is wrapped so that any exception from the game screen's handler path
        // is only printed and the popup update below still runs.
        try {
            if (PlayingWifiMultiPlayerActivity.getInstance() != null) {
                if (PlayingWifiMultiPlayerActivity.gameHandler != null) {
                    Message message = new Message();
                    message.what = 46;
                    PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(message);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Step 0 done: slot 1 is shown as collected and slot 2 is unlocked.
        if (GamePreferences.getMcntmp() == 0) {
            // Hides and disables the first video button so it cannot credit the same step twice.
            dialog.findViewById(ResourceIds.videoButton1).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.videoButton1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton1).setEnabled(false);
            dialog.findViewById(ResourceIds.collectButton1).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.collectButton1).setEnabled(false);
            ((TextView) dialog.findViewById(ResourceIds.readyText1)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.collectButton1)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText1)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(ResourceIds.timerText1)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.VISIBLE);
            // Removing the lock overlay and enabling videoButton2 is what makes slot 2 usable.
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton2).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton2).setEnabled(true);
            // Writes the new step before the next line, which indexes the timer table by the value
            // just written.
            GamePreferences.setMcntmp(1);
            // The timer table holds seconds; times 1000 gives the milliseconds CountDownTimer
            // needs. For example a value of 240 at the new step gives 240000 ms, shown as 04:00 by
            // onTick.
            GameHelper.lastUpdateTime = JsonArrayUtils.chipValues[GamePreferences.getMcntmp()] * 1000;
            // Cleared here and set again by the first onTick, so the game screen sees the
            // countdown as inactive in the gap.
            PlayingWifiMultiPlayerActivity.countdownActive = false;
            // Passing the bonusIndicator view found in the activity, not the dialog, so the
            // indicator on the game screen is animated.
            PlayingWifiMultiPlayerActivity.wobbleView(activity.findViewById(ResourceIds.bonusIndicator), true);
            // Cancels the previous timer and starts a new one for the step just written, so its
            // ticks update the next slot's label.
            startCountdown(GameHelper.lastUpdateTime);
        } else if (GamePreferences.getMcntmp() == 1) {
            dialog.findViewById(ResourceIds.videoButton2).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.videoButton2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton2).setEnabled(false);
            dialog.findViewById(ResourceIds.collectButton2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.collectButton2).setEnabled(false);
            ((TextView) dialog.findViewById(ResourceIds.readyText2)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.collectButton2)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText2)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(ResourceIds.timerText2)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton3).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton3).setEnabled(true);
            GamePreferences.setMcntmp(2);
            GameHelper.lastUpdateTime = JsonArrayUtils.chipValues[GamePreferences.getMcntmp()] * 1000;
            PlayingWifiMultiPlayerActivity.countdownActive = false;
            PlayingWifiMultiPlayerActivity.wobbleView(activity.findViewById(ResourceIds.bonusIndicator), true);
            startCountdown(GameHelper.lastUpdateTime);
        } else if (GamePreferences.getMcntmp() == 2) {
            dialog.findViewById(ResourceIds.videoButton3).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.videoButton3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton3).setEnabled(false);
            dialog.findViewById(ResourceIds.collectButton3).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.collectButton3).setEnabled(false);
            ((TextView) dialog.findViewById(ResourceIds.readyText3)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.collectButton3)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText3)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(ResourceIds.timerText3)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.VISIBLE);
            // The bonus button has no lock overlay; enabling it and switching its background is
            // the whole unlock.
            dialog.findViewById(ResourceIds.bonusButton).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.bonusButton).setEnabled(true);
            GamePreferences.setMcntmp(3);
            GameHelper.lastUpdateTime = JsonArrayUtils.chipValues[GamePreferences.getMcntmp()] * 1000;
            PlayingWifiMultiPlayerActivity.countdownActive = false;
            PlayingWifiMultiPlayerActivity.wobbleView(activity.findViewById(ResourceIds.bonusIndicator), true);
            startCountdown(GameHelper.lastUpdateTime);
        } else if (GamePreferences.getMcntmp() == 3) {
            dialog.findViewById(ResourceIds.bonusButton).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.bonusButton).setEnabled(false);
            ((TextView) dialog.findViewById(ResourceIds.timerText4)).setText("00:00");
            dialog.findViewById(ResourceIds.videoButton1).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton1).setEnabled(true);
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            // Resetting to 0 before computing the timer makes the new countdown use the step-0
            // length.
            GamePreferences.setMcntmp(0);
            GameHelper.lastUpdateTime = JsonArrayUtils.chipValues[GamePreferences.getMcntmp()] * 1000;
            PlayingWifiMultiPlayerActivity.countdownActive = false;
            PlayingWifiMultiPlayerActivity.wobbleView(activity.findViewById(ResourceIds.bonusIndicator), true);
            startCountdown(GameHelper.lastUpdateTime);
            // Clears the four keys that onFinish sets, so the video handlers read them as false
            // again in the new cycle.
            GamePreferences.saveBoxedFlag("MG1MP", false);
            GamePreferences.saveBoxedFlag("MG2MP", false);
            GamePreferences.saveBoxedFlag("MG3MP", false);
            GamePreferences.saveBoxedFlag("MG4MP", false);

            ((Button) dialog.findViewById(ResourceIds.collectButton1)).setText(activity.getResources().getString(StringIds.collectText));
            ((Button) dialog.findViewById(ResourceIds.collectButton2)).setText(activity.getResources().getString(StringIds.collectText));
            ((Button) dialog.findViewById(ResourceIds.collectButton3)).setText(activity.getResources().getString(StringIds.collectText));

            ((Button) dialog.findViewById(ResourceIds.videoButton1)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton1).getLayoutParams()).topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setText(activity.getResources().getString(StringIds.watchVideoText));

            ((Button) dialog.findViewById(ResourceIds.videoButton2)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton2).getLayoutParams()).topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setText(activity.getResources().getString(StringIds.watchVideoText));

            ((Button) dialog.findViewById(ResourceIds.videoButton3)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton3).getLayoutParams()).topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setText(activity.getResources().getString(StringIds.watchVideoText));
            // Shows the timer frames again, since onFinish hides a slot's frame once its timer
            // ends.
            dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.VISIBLE);

            // Hides collect buttons and collected labels so every slot starts in the waiting
            // state.
            dialog.findViewById(ResourceIds.collectButton1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.collectButton2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.collectButton3).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText1)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText2)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(ResourceIds.collectedText3)).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.VISIBLE);

            // Puts the video icon back on the bonus button, because onFinish for step 3 removed it
            // along with its padding. Example: scaleValue(17) of 34 gives a 42 x 34 bitmap (34 *
            // 21 / 17 = 42).
            Bitmap iconBitmap1 = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.videoIcon);
            int iconHeight1 = GameHelper.scaleValue(17);
            Bitmap scaledIcon1 = Bitmap.createScaledBitmap(iconBitmap1, iconHeight1 * 21 / 17, iconHeight1, true);
            BitmapDrawable iconDrawable1 = new BitmapDrawable(activity.getResources(), scaledIcon1);
            ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setCompoundDrawablesWithIntrinsicBounds(iconDrawable1, null, null, null);
            dialog.findViewById(ResourceIds.bonusButton).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

            // With the counter at 0, labels 1 to 3 get their full durations and label 0 is left
            // for the running countdown.
            resetLabels(GamePreferences.getMcntmp());
        }
    }

    /**
     * Rebuilds the popup for the stored step when it is opened: unlocks the slots reached so far,
     * enables the current step's button, shows earlier slots as collected and resumes the
     * countdown from the last saved remaining time.
     */
    private void restoreState() {
        // Each branch unlocks every slot up to and including the current step; steps above 3 match
        // no branch and leave everything locked.
        if (GamePreferences.getMcntmp() == 0) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton1).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton1).setEnabled(true);
        } else if (GamePreferences.getMcntmp() == 1) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton2).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton2).setEnabled(true);
        } else if (GamePreferences.getMcntmp() == 2) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.videoButton3).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.videoButton3).setEnabled(true);
        } else if (GamePreferences.getMcntmp() == 3) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.bonusButton).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.bonusButton).setEnabled(true);
        }
        // Sets earlier labels to 00:00 and later ones to their full duration; the current label is
        // filled by the countdown started below.
        resetLabels(GamePreferences.getMcntmp());
        // Hides the collect and video buttons of slots before the current step, which the layout
        // shows by default.
        updateButtonVisibility(GamePreferences.getMcntmp());

        // getMcTmpTimer holds the remaining time written by the last onTick. If it is zero or
        // less, CountDownTimer calls onFinish at once, so the current step opens in its ready
        // state.
        GameHelper.lastUpdateTime = GamePreferences.getMcTmpTimer();
        startCountdown(GameHelper.lastUpdateTime);
    }

    /**
     * Creates the dialog, scales every view from GameHelper.scaleValue base sizes, restores the
     * stored state, wires the click handlers and shows the dialog if the activity is still alive.
     */
    private void initViews() {
        dialog = new Dialog(activity, StyleIds2.popupTheme);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(1);
        dialog.setContentView(DimenIds.multiplayerBonusLayout);
        // Not cancelable, so the back key and outside taps do not close it; the close button is
        // the way out and it also posts message 4.
        dialog.setCancelable(false);
        // Set before show so the enter and exit animations apply to this dialog.
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.popupAnimation;

        // Views are cached in arrays indexed by slot so resetLabels and updateButtonVisibility can
        // loop; most other code still looks views up by id.
        timerLabels = new TextView[]{
                dialog.findViewById(ResourceIds.timerText1),
                dialog.findViewById(ResourceIds.timerText2),
                dialog.findViewById(ResourceIds.timerText3),
                dialog.findViewById(ResourceIds.timerText4),
        };
        timerFrames = new FrameLayout[]{
                dialog.findViewById(ResourceIds.timerFrame1),
                dialog.findViewById(ResourceIds.timerFrame2),
                dialog.findViewById(ResourceIds.timerFrame3)
        };
        timerButtons = new Button[]{
                dialog.findViewById(ResourceIds.videoButton1),
                dialog.findViewById(ResourceIds.videoButton2),
                dialog.findViewById(ResourceIds.videoButton3)
        };
        buyButtons = new Button[]{
                dialog.findViewById(ResourceIds.collectButton1),
                dialog.findViewById(ResourceIds.collectButton2),
                dialog.findViewById(ResourceIds.collectButton3)
        };
        lockLabels = new TextView[]{
                dialog.findViewById(ResourceIds.collectedText1),
                dialog.findViewById(ResourceIds.collectedText2),
                dialog.findViewById(ResourceIds.collectedText3)
        };

        // Each size below is a base height scaled by GameHelper.scaleValue, with the width derived
        // from a fixed ratio in integer arithmetic. Example: scaleValue(350) of 700 gives a 700
        // high, 1320 wide frame (700 * 660 / 350).
        int width = GameHelper.scaleValue(350);
        ViewGroup.LayoutParams parms = dialog.findViewById(ResourceIds.popupFrame).getLayoutParams();
        parms.height = width;
        parms.width = width * 660 / 350;

        // Title image kept at 152:31 with a top margin of 12/31 of its height.
        int width2 = GameHelper.scaleValue(31);
        ViewGroup.LayoutParams parms2 = dialog.findViewById(ResourceIds.titleImage).getLayoutParams();
        parms2.height = width2;
        parms2.width = width2 * 152 / 31;
        ((FrameLayout.LayoutParams) parms2).topMargin = width2 * 12 / 31;

        // Close button at 70:44, with small top and right margins scaled from the same height.
        int width3 = GameHelper.scaleValue(44);
        ViewGroup.LayoutParams parms3 = dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        parms3.width = width3 * 70 / 44;
        parms3.height = width3;
        ((FrameLayout.LayoutParams) parms3).topMargin = width3 * 8 / 44;
        ((FrameLayout.LayoutParams) parms3).rightMargin = width3 * 1 / 44;

        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.bonusMessage).getLayoutParams()).bottomMargin = GameHelper.scaleValue(100);
        ((TextView) dialog.findViewById(ResourceIds.bonusMessage)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        ((TextView) dialog.findViewById(ResourceIds.bonusMessage)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.bonusMessage)).setAllCaps(true);

        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.slotContainer).getLayoutParams()).topMargin = GameHelper.scaleValue(35);

        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.slot1).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.slot2).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.slot3).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);

        // The three slot images share the same square size.
        int width4 = GameHelper.scaleValue(110);
        ViewGroup.LayoutParams parms4 = dialog.findViewById(ResourceIds.chestImage1).getLayoutParams();
        parms4.width = width4;
        parms4.height = width4;

        int width5 = GameHelper.scaleValue(110);
        ViewGroup.LayoutParams parms5 = dialog.findViewById(ResourceIds.chestImage2).getLayoutParams();
        parms5.width = width5;
        parms5.height = width5;

        int width6 = GameHelper.scaleValue(110);
        ViewGroup.LayoutParams parms6 = dialog.findViewById(ResourceIds.chestImage3).getLayoutParams();
        parms6.width = width6;
        parms6.height = width6;

        // Square chip icons beside each slot amount.
        int width7 = GameHelper.scaleValue(15);
        ViewGroup.LayoutParams parms7 = dialog.findViewById(ResourceIds.chipIcon1).getLayoutParams();
        parms7.width = width7;
        parms7.height = width7;

        int width8 = GameHelper.scaleValue(15);
        ViewGroup.LayoutParams parms8 = dialog.findViewById(ResourceIds.chipIcon2).getLayoutParams();
        parms8.width = width8;
        parms8.height = width8;

        int width9 = GameHelper.scaleValue(15);
        ViewGroup.LayoutParams parms9 = dialog.findViewById(ResourceIds.chipIcon3).getLayoutParams();
        parms9.width = width9;
        parms9.height = width9;

        // Amount label for slot 1, 50:22, showing betValues[0]; slots 2 and 3 below show
        // betValues[1] and betValues[2], the amounts the video buttons use as their base reward.
        int width10 = GameHelper.scaleValue(22);
        ViewGroup.LayoutParams parms10 = dialog.findViewById(ResourceIds.chipAmount1).getLayoutParams();
        parms10.height = width10;
        parms10.width = width10 * 50 / 22;

        ((TextView) dialog.findViewById(ResourceIds.chipAmount1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        ((TextView) dialog.findViewById(ResourceIds.chipAmount1)).setText(GameHelper.formatNumber(true, JsonArrayUtils.betValues[0]));

        ((TextViewstroke) dialog.findViewById(ResourceIds.chipAmount1)).setOutlineSize(GameHelper.scaleValue(2));
        // Same sizing and styling as the first amount label, for slot 2.
        int width11 = GameHelper.scaleValue(22);
        ViewGroup.LayoutParams parms11 = dialog.findViewById(ResourceIds.chipAmount2).getLayoutParams();
        parms11.height = width11;
        parms11.width = width11 * 50 / 22;

        ((TextView) dialog.findViewById(ResourceIds.chipAmount2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        ((TextView) dialog.findViewById(ResourceIds.chipAmount2)).setText(GameHelper.formatNumber(true, JsonArrayUtils.betValues[1]));

        ((TextViewstroke) dialog.findViewById(ResourceIds.chipAmount2)).setOutlineSize(GameHelper.scaleValue(2));
        // Same sizing and styling, for slot 3.
        int width12 = GameHelper.scaleValue(22);
        ViewGroup.LayoutParams parms12 = dialog.findViewById(ResourceIds.chipAmount3).getLayoutParams();
        parms12.height = width12;
        parms12.width = width12 * 50 / 22;

        ((TextView) dialog.findViewById(ResourceIds.chipAmount3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.chipAmount3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        ((TextView) dialog.findViewById(ResourceIds.chipAmount3)).setText(GameHelper.formatNumber(true, JsonArrayUtils.betValues[2]));

        ((TextViewstroke) dialog.findViewById(ResourceIds.chipAmount3)).setOutlineSize(GameHelper.scaleValue(2));
        // First badge uses a 40 base, the other two a 50 base, each with its own top margin ratio.
        int width13 = GameHelper.scaleValue(40);
        ViewGroup.LayoutParams parms13 = dialog.findViewById(ResourceIds.slotBadge1).getLayoutParams();
        parms13.height = width13;
        parms13.width = width13 * 42 / 40;
        ((FrameLayout.LayoutParams) parms13).topMargin = width13 * 10 / 40;

        int width14 = GameHelper.scaleValue(50);
        ViewGroup.LayoutParams parms14 = dialog.findViewById(ResourceIds.slotBadge2).getLayoutParams();
        parms14.height = width14;
        parms14.width = width14 * 42 / 50;
        ((FrameLayout.LayoutParams) parms14).topMargin = width14 * 9 / 50;
        int width15 = GameHelper.scaleValue(50);
        ViewGroup.LayoutParams parms15 = dialog.findViewById(ResourceIds.slotBadge3).getLayoutParams();
        parms15.height = width15;
        parms15.width = width15 * 42 / 50;
        ((FrameLayout.LayoutParams) parms15).topMargin = width15 * 9 / 50;

        // Timer frame at 105:37 with a top margin of 15/37 of its height; the other two frames
        // below reuse width16 so all three stay the same size.
        int width16 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms16 = dialog.findViewById(ResourceIds.timerFrame1).getLayoutParams();
        parms16.height = width16;
        parms16.width = width16 * 105 / 37;
        ((LinearLayout.LayoutParams) parms16).topMargin = width16 * 15 / 37;

        ((FrameLayout) dialog.findViewById(ResourceIds.timerFrame1)).setPadding(
                GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));


        // Timer Frame 2
        ViewGroup.LayoutParams parms17 = dialog.findViewById(ResourceIds.timerFrame2).getLayoutParams();
        parms17.height = width16;
        parms17.width = width16 * 105 / 37;
        ((LinearLayout.LayoutParams) parms17).topMargin = width16 * 15 / 37;

        ((FrameLayout) dialog.findViewById(ResourceIds.timerFrame2)).setPadding(
                GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));

        // Timer Frame 3
        ViewGroup.LayoutParams parms18 = dialog.findViewById(ResourceIds.timerFrame3).getLayoutParams();
        parms18.height = width16;
        parms18.width = width16 * 105 / 37;
        ((LinearLayout.LayoutParams) parms18).topMargin = width16 * 15 / 37;

        ((FrameLayout) dialog.findViewById(ResourceIds.timerFrame3)).setPadding(
                GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));

        // Reuses the earlier width and parms locals for the clock icons; the values set above on
        // those views are already applied, so overwriting the locals is harmless.
        width = GameHelper.scaleValue(20);
        parms = dialog.findViewById(ResourceIds.clockIcon1).getLayoutParams();
        parms.height = width;
        parms.width = width * 16 / 20;
        ((LinearLayout.LayoutParams) parms).rightMargin = width * 5 / 20;
        width2 = GameHelper.scaleValue(20);
        parms2 = dialog.findViewById(ResourceIds.clockIcon2).getLayoutParams();
        parms2.height = width2;
        parms2.width = width2 * 16 / 20;
        ((LinearLayout.LayoutParams) parms2).rightMargin = width2 * 5 / 20;
        width3 = GameHelper.scaleValue(20);
        parms3 = dialog.findViewById(ResourceIds.clockIcon3).getLayoutParams();
        parms3.height = width3;
        parms3.width = width3 * 16 / 20;
        ((LinearLayout.LayoutParams) parms3).rightMargin = width3 * 5 / 20;
        ((TextView) dialog.findViewById(ResourceIds.timerText1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.timerText1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.timerText1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));


        ((TextView) dialog.findViewById(ResourceIds.timerText2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.timerText2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.timerText2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        ((TextView) dialog.findViewById(ResourceIds.timerText3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.timerText3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.timerText3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));


        // Collect buttons start disabled; onFinish enables the one for the current step when its
        // countdown ends.
        int width17 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms19 = dialog.findViewById(ResourceIds.collectButton1).getLayoutParams();
        parms19.height = width17;
        parms19.width = width17 * 100 / 37;
        ((LinearLayout.LayoutParams) parms19).topMargin = width17 * 15 / 37;

        dialog.findViewById(ResourceIds.collectButton1).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.collectButton1)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) dialog.findViewById(ResourceIds.collectButton1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectButton1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectButton1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.collectButton1)).setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);

        // Collected label sized like the collect button it replaces, so swapping visibility keeps
        // the row layout steady.
        int width18 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms20 = dialog.findViewById(ResourceIds.collectedText1).getLayoutParams();
        parms20.height = width18;
        parms20.width = width18 * 100 / 37;
        ((LinearLayout.LayoutParams) parms20).topMargin = width18 * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.collectedText1)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) dialog.findViewById(ResourceIds.collectedText1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectedText1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectedText1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.readyText1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.readyText1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.readyText1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        // Button 2
        int width19 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms21 = dialog.findViewById(ResourceIds.collectButton2).getLayoutParams();
        parms21.height = width19;
        parms21.width = width19 * 100 / 37;
        ((LinearLayout.LayoutParams) parms21).topMargin = width19 * 15 / 37;
        dialog.findViewById(ResourceIds.collectButton2).setEnabled(false);

        ((TextView) dialog.findViewById(ResourceIds.collectButton2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectButton2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectButton2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.collectButton2)).setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);
        ((Buttonstroke) dialog.findViewById(ResourceIds.collectButton2)).setOutlineSize(GameHelper.scaleValue(2));

        int width20 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms22 = dialog.findViewById(ResourceIds.collectedText2).getLayoutParams();
        parms22.height = width20;
        parms22.width = width20 * 100 / 37;
        ((LinearLayout.LayoutParams) parms22).topMargin = width20 * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.collectedText2)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) dialog.findViewById(ResourceIds.collectedText2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectedText2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectedText2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.readyText2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.readyText2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.readyText2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        // Button 3
        int width21 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms23 = dialog.findViewById(ResourceIds.collectButton3).getLayoutParams();
        parms23.height = width21;
        parms23.width = width21 * 100 / 37;
        ((LinearLayout.LayoutParams) parms23).topMargin = width21 * 15 / 37;
        dialog.findViewById(ResourceIds.collectButton3).setEnabled(false);

        ((Buttonstroke) dialog.findViewById(ResourceIds.collectButton3)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) dialog.findViewById(ResourceIds.collectButton3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectButton3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectButton3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.collectButton3)).setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);

        int width22 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams parms24 = dialog.findViewById(ResourceIds.collectedText3).getLayoutParams();
        parms24.height = width22;
        parms24.width = width22 * 100 / 37;
        ((LinearLayout.LayoutParams) parms24).topMargin = width22 * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.collectedText3)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) dialog.findViewById(ResourceIds.collectedText3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.collectedText3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.collectedText3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.readyText3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.readyText3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.readyText3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        // Watch Video Button 1
        int width23 = GameHelper.scaleValue(37);
        // Video buttons start disabled; restoreState enables the one for the current step, and
        // refreshState enables the next.
        ViewGroup.LayoutParams params24 = dialog.findViewById(ResourceIds.videoButton1).getLayoutParams();
        params24.height = width23;
        params24.width = width23 * 100 / 37;
        ((LinearLayout.LayoutParams) params24).topMargin = width23 * 15 / 37;
        dialog.findViewById(ResourceIds.videoButton1).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.videoButton1)).setOutlineSize(GameHelper.scaleValue(2));
        // Each video button decodes and scales its own copy of the icon. Example: scaleValue(17)
        // of 34 gives a 42 x 34 bitmap.
        Bitmap iconBitmap2 = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.videoIcon);
        int iconHeight2 = GameHelper.scaleValue(17);
        Bitmap scaledIcon2 = Bitmap.createScaledBitmap(iconBitmap2, iconHeight2 * 21 / 17, iconHeight2, true);
        BitmapDrawable iconDrawable2 = new BitmapDrawable(activity.getResources(), scaledIcon2);
        ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setCompoundDrawablesWithIntrinsicBounds(iconDrawable2, null, null, null);
        ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        ((TextView) dialog.findViewById(ResourceIds.videoButton1)).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        // Watch Video Button 2
        int width24 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams params25 = dialog.findViewById(ResourceIds.videoButton2).getLayoutParams();
        params25.height = width24;
        params25.width = width24 * 100 / 37;
        ((LinearLayout.LayoutParams) params25).topMargin = width24 * 15 / 37;
        dialog.findViewById(ResourceIds.videoButton2).setEnabled(false);

        ((Buttonstroke) dialog.findViewById(ResourceIds.videoButton2)).setOutlineSize(GameHelper.scaleValue(2));
        Bitmap iconBitmap3 = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.videoIcon);
        int iconHeight3 = GameHelper.scaleValue(17);
        Bitmap scaledIcon3 = Bitmap.createScaledBitmap(iconBitmap3, iconHeight3 * 21 / 17, iconHeight3, true);
        BitmapDrawable iconDrawable3 = new BitmapDrawable(activity.getResources(), scaledIcon3);
        ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setCompoundDrawablesWithIntrinsicBounds(iconDrawable3, null, null, null);
        ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        ((TextView) dialog.findViewById(ResourceIds.videoButton2)).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        // Watch Video Button 3
        int width25 = GameHelper.scaleValue(37);
        ViewGroup.LayoutParams params26 = dialog.findViewById(ResourceIds.videoButton3).getLayoutParams();
        params26.height = width25;
        params26.width = width25 * 100 / 37;
        ((LinearLayout.LayoutParams) params26).topMargin = width25 * 15 / 37;
        dialog.findViewById(ResourceIds.videoButton3).setEnabled(false);

        ((Buttonstroke) dialog.findViewById(ResourceIds.videoButton3)).setOutlineSize(GameHelper.scaleValue(2));
        Bitmap iconBitmap4 = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.videoIcon);
        int iconHeight4 = GameHelper.scaleValue(17);
        Bitmap scaledIcon4 = Bitmap.createScaledBitmap(iconBitmap4, iconHeight4 * 21 / 17, iconHeight4, true);
        BitmapDrawable iconDrawable4 = new BitmapDrawable(activity.getResources(), scaledIcon4);
        ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setCompoundDrawablesWithIntrinsicBounds(iconDrawable4, null, null, null);
        ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        ((TextView) dialog.findViewById(ResourceIds.videoButton3)).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);
        // Bonus panel at 130:215, taller than wide.
        int width26 = GameHelper.scaleValue(215);
        ViewGroup.LayoutParams parms25 = dialog.findViewById(ResourceIds.bonusPanel).getLayoutParams();
        parms25.height = width26;
        parms25.width = width26 * 130 / 215;

        int width27 = GameHelper.scaleValue(21);
        ViewGroup.LayoutParams parms26 = dialog.findViewById(ResourceIds.bonusLabel).getLayoutParams();
        parms26.height = width27;
        parms26.width = width27 * 80 / 21;
        ((FrameLayout.LayoutParams) parms26).topMargin = width27 * 45 / 21;

        int width28 = GameHelper.scaleValue(15);
        ViewGroup.LayoutParams parms27 = dialog.findViewById(ResourceIds.bonusClockIcon).getLayoutParams();
        parms27.height = width28;
        parms27.width = width28 * 13 / 15;
        ((LinearLayout.LayoutParams) parms27).rightMargin = width28 * 5 / 15;
        ((TextView) dialog.findViewById(ResourceIds.timerText4)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.timerText4)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.timerText4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        // Bonus button sized at 100:43 and disabled until step 3 is reached.
        int width29 = GameHelper.scaleValue(43);
        ViewGroup.LayoutParams parms28 = dialog.findViewById(ResourceIds.bonusButton).getLayoutParams();
        parms28.height = width29;
        parms28.width = width29 * 100 / 43;
        ((FrameLayout.LayoutParams) parms28).bottomMargin = width29 * 4 / 43;
        dialog.findViewById(ResourceIds.bonusButton).setEnabled(false);

        ((Buttonstroke) dialog.findViewById(ResourceIds.bonusButton)).setOutlineSize(GameHelper.scaleValue(2));
        Bitmap iconBitmap5 = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.videoIcon);
        int iconHeight5 = GameHelper.scaleValue(17);
        Bitmap scaledIcon5 = Bitmap.createScaledBitmap(iconBitmap5, iconHeight5 * 21 / 17, iconHeight5, true);
        BitmapDrawable iconDrawable5 = new BitmapDrawable(activity.getResources(), scaledIcon5);
        ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setCompoundDrawablesWithIntrinsicBounds(iconDrawable5, null, null, null);
        ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setTypeface(GamePreferences.gameTypeface);
        ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setAllCaps(true);
        ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        // Builds the 18 candidate amounts 1000, 1500, ..., 9500; 10000 itself is excluded by the
        // strict bound.
        for (int i = 1000; i < 10000; i += 500) {
            timeOptions.add(i);
        }

        Random random = new Random();
        // nextInt(size) returns 0 to 17, so any entry can be chosen and the index stays in range.
        int randomIndex = random.nextInt(timeOptions.size());
        // The cast unboxes the Integer stored in the raw list.
        rewardAmount = (int) timeOptions.get(randomIndex);

        // Runs after the view arrays exist, because resetLabels and updateButtonVisibility read
        // them; it also starts the countdown before the dialog is shown.
        restoreState();
        // Collect for slot 1: debounced, credits sizeSteps at the current step, then shows an ad
        // and advances the cycle when the ad finishes.
        dialog.findViewById(ResourceIds.collectButton1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // 800 ms window measured against the shared lastClickTime, so rapid taps on any
                // button are dropped.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                long amount;
                // Credits only when the stored step is within sizeSteps; the amount comes from the
                // stored step, not from which collect button was tapped.
                if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                    amount = GameHelper.sizeSteps[GamePreferences.getMcntmp()];
                    amount = GamePreferences.getChips() + amount;
                    GamePreferences.saveChips(amount);
                }

                // The chips are already saved before the ad is requested; the popup only advances
                // after the ad listener reports it finished.
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdFinished(boolean result) {
                        // refreshState is called whatever result is passed, so the cycle advances
                        // even when the ad did not complete.
                        super.onAdFinished(result);
                        refreshState();
                        Message m = new Message();
                        m.what = 4;
                        if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                            PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                        }
                    }
                });

            }
        });
        // Collect for slot 2, same flow as slot 1 and the same step-based amount.
        dialog.findViewById(ResourceIds.collectButton2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                long amount;
                if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                    amount = GameHelper.sizeSteps[GamePreferences.getMcntmp()];
                    amount = GamePreferences.getChips() + amount;
                    GamePreferences.saveChips(amount);
                }
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdFinished(boolean result) {
                        super.onAdFinished(result);
                        refreshState();
                        Message m = new Message();
                        m.what = 4;
                        if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                            PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                        }
                    }
                });

            }
        });
        // Collect for slot 3, same flow as slots 1 and 2.
        dialog.findViewById(ResourceIds.collectButton3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 800) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                long amount;
                if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                    amount = GameHelper.sizeSteps[GamePreferences.getMcntmp()];
                    amount = GamePreferences.getChips() + amount;
                    GamePreferences.saveChips(amount);
                }
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdFinished(boolean result) {
                        super.onAdFinished(result);
                        refreshState();
                        Message m = new Message();
                        m.what = 4;
                        if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                            PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                        }
                    }
                });

            }
        });
        // Video for slot 1: debounced at 500 ms, picks an amount and shows the reward prompt;
        // chips are only credited when the prompt's onAdClosed fires.
        dialog.findViewById(ResourceIds.videoButton1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                // The key is the one onFinish sets when this slot's timer ends, so after the timer
                // the offer is doubled.
                if (GamePreferences.isKeyTrueAlt(modeKeys[0])) {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        // The bound checked is sizeSteps.length, so betValues must be at least as
                        // long. Example: at step 1 with betValues[1] = 500 the offer is 1000
                        // chips.
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()] * 2;
                    }
                    // The prompt text is built from prefix, formatted amount and suffix string
                    // resources, so the shown number matches what onAdClosed credits.
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                } else {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        // Before the timer ends the offer is the plain value at the current step,
                        // without doubling.
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()];
                    }
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                }
            }
        });

        // Video for slot 2, same rules keyed on modeKeys[1].
        dialog.findViewById(ResourceIds.videoButton2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                if (GamePreferences.isKeyTrueAlt(modeKeys[1])) {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()] * 2;
                    }
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                } else {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()];
                    }
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                }
            }
        });

        // Video for slot 3, same rules keyed on modeKeys[2].
        dialog.findViewById(ResourceIds.videoButton3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                if (GamePreferences.isKeyTrueAlt(modeKeys[2])) {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()] * 2;
                    }
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                } else {
                    int totalReward = JsonArrayUtils.betValues[0];
                    if (GamePreferences.getMcntmp() < GameHelper.sizeSteps.length) {
                        totalReward = JsonArrayUtils.betValues[GamePreferences.getMcntmp()];
                    }
                    showRewardPrompt(totalReward, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + GameHelper.formatNumber(true, totalReward) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                }
            }
        });

        // Bonus button: once its timer has ended it credits rewardAmount at once and shows an ad;
        // before that it offers rewardAmount through the confirmation prompt.
        dialog.findViewById(ResourceIds.bonusButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A longer 1000 ms window than the other buttons.
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                // The key onFinish sets for step 3; when true the reward is credited before the ad
                // is requested.
                if (GamePreferences.isKeyTrueAlt(modeKeys[3])) {
                    long totalReward = GamePreferences.getChips() + rewardAmount;
                    GamePreferences.saveChips(totalReward);
                    GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                        @Override
                        public void onAdFinished(boolean result) {
                            super.onAdFinished(result);
                            refreshState();
                            Message m = new Message();
                            m.what = 4;
                            if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                                PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                            }
                        }
                    });
                } else {
                    // The message uses randomChipsText instead of the number, so the actual
                    // rewardAmount is not shown until it is credited.
                    showRewardPrompt(rewardAmount, activity.getResources().getString(StringIds.rewardMessagePrefix) + " " + activity.getResources().getString(StringIds.randomChipsText) + " " + activity.getResources().getString(StringIds.rewardMessageSuffix));
                }
            }
        });
        // Close: posts message 4 so the game screen can react, then dismisses. The countdown is
        // not cancelled, so it keeps ticking and saving the remaining time.
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                Message m = new Message();
                m.what = 4;
                if (PlayingWifiMultiPlayerActivity.gameHandler != null && !activity.isFinishing()) {
                    PlayingWifiMultiPlayerActivity.gameHandler.sendMessage(m);
                }
                // Dismisses the static dialog, which is the one this instance created unless
                // another popup was built since.
                dialog.dismiss();
            }
        });

        // Hides the system bars on the dialog window before it is shown.
        GameHelper.hideSystemUi(dialog.getWindow());
        if (!activity.isFinishing()) {
            // Guarded so a dialog that is already showing is not shown twice and a closing
            // activity gets no window.
            if (!dialog.isShowing()) {
                // The window is made non-focusable while showing so the activity's system UI flags
                // can be copied onto it before it takes focus; the flag is cleared right after so
                // the dialog accepts focus again.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                // Copies the activity's current system UI visibility so the popup matches the game
                // screen's fullscreen state.
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                activity.overridePendingTransition(AttrIds.popupEnterAnim, 0);
            }
        }
    }

    /**
     * Sets timer labels for the given step: labels after it show their full duration, labels
     * before it show 00:00, and the label at the step is left for the running countdown. Example:
     * state 1 gives 00:00, unchanged, 08:00, 15:00.
     */
    private void resetLabels(int state) {
        for (int i = 0; i < timerLabels.length; i++) {
            if (i > state) {
                timerLabels[i].setText(durations[i]);
            }
            if (i < state) {
                timerLabels[i].setText("00:00");
            }
        }
    }

    /**
     * Starts the single shared countdown of j milliseconds with one-second ticks; the current step
     * is read from GamePreferences on every callback, not captured when the timer starts.
     */
    private void startCountdown(long j) {
        // Cancelling the old timer first keeps one countdown writing the labels and the saved
        // remaining time.
        if (PlayingWifiMultiPlayerActivity.countDownTimer != null) {
            PlayingWifiMultiPlayerActivity.countDownTimer.cancel();
        }
        // Stored in a static field of the game activity, so the timer outlives this popup and the
        // next startCountdown call from any instance cancels it.
        PlayingWifiMultiPlayerActivity.countDownTimer = new CountDownTimer(j, 1000) {
            @Override
            public void onFinish() {
                // Makes the current step collectable: hides its timer frame, shows collect and
                // double-reward video buttons and the ready text, and records the step's key as
                // true.
                if (GamePreferences.getMcntmp() == 0) {
                    dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(ResourceIds.videoButton1)).setText(activity.getResources().getString(StringIds.doubleRewardText));
                    dialog.findViewById(ResourceIds.collectButton1).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.videoButton1).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.collectButton1).setEnabled(true);
                    ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton1).getLayoutParams()).topMargin = 0;

                    ((TextView) dialog.findViewById(ResourceIds.readyText1)).setVisibility(View.VISIBLE);
                    // This flag is what the video handler reads to double the offer for this slot.
                    GamePreferences.saveBoxedFlag(modeKeys[0], true);
                } else if (GamePreferences.getMcntmp() == 1) {
                    dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(ResourceIds.videoButton2)).setText(activity.getResources().getString(StringIds.doubleRewardText));
                    dialog.findViewById(ResourceIds.collectButton2).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.videoButton2).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.collectButton2).setEnabled(true);
                    ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton2).getLayoutParams()).topMargin = 0;
                    ((TextView) dialog.findViewById(ResourceIds.readyText2)).setVisibility(View.VISIBLE);
                    GamePreferences.saveBoxedFlag(modeKeys[1], true);
                } else if (GamePreferences.getMcntmp() == 2) {
                    dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(ResourceIds.videoButton3)).setText(activity.getResources().getString(StringIds.doubleRewardText));
                    dialog.findViewById(ResourceIds.collectButton3).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.videoButton3).setVisibility(View.VISIBLE);
                    dialog.findViewById(ResourceIds.collectButton3).setEnabled(true);
                    ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.videoButton3).getLayoutParams()).topMargin = 0;
                    ((TextView) dialog.findViewById(ResourceIds.readyText3)).setVisibility(View.VISIBLE);
                    GamePreferences.saveBoxedFlag(modeKeys[2], true);
                } else if (GamePreferences.getMcntmp() == 3) {
                    ((TextView) dialog.findViewById(ResourceIds.timerText4)).setText("00:00");

                    ((TextView) dialog.findViewById(ResourceIds.bonusButton)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Removes the icon and padding so the bonus button shows its text only once
                    // the bonus is ready.
                    dialog.findViewById(ResourceIds.bonusButton).setPadding(GameHelper.scaleValue(0), 0, GameHelper.scaleValue(0), 0);
                    // Marks the bonus as ready, which makes the bonus button credit rewardAmount
                    // at once instead of showing the prompt.
                    GamePreferences.saveBoxedFlag(modeKeys[3], true);
                }
                // Cleared so the game screen sees no countdown running, and the indicator wobbles
                // to signal a ready reward.
                PlayingWifiMultiPlayerActivity.countdownActive = false;
                PlayingWifiMultiPlayerActivity.wobbleView(activity.findViewById(ResourceIds.bonusIndicator), true);
            }

            // Runs once a second with the time left: saves it for restoreState, marks the
            // countdown active and shows it as MM:SS on the current step's label.
            public void onTick(long j) {
                // Saved on every tick so a reopened popup resumes within about one second of where
                // it stopped.
                GamePreferences.setMcTmpTimer(j);
                PlayingWifiMultiPlayerActivity.countdownActive = true;
                // Minutes and seconds from milliseconds. Example: 125000 ms gives 2 and 5, shown
                // as 02:05; the % 60 on minutes makes an hour or more wrap, so 3660000 ms shows
                // 01:01.
                int l = (int) ((j / 60000) % 60);
                int k = (int) ((j / 1000) % 60);

                // Writes to the label for the current step; a step outside 0 to 3 updates no
                // label, though the time is still saved.
                if (GamePreferences.getMcntmp() == 0) {
                    ((TextView) dialog.findViewById(ResourceIds.timerText1)).setText(String.format("%02d:%02d", l, k));
                } else if (GamePreferences.getMcntmp() == 1) {
                    ((TextView) dialog.findViewById(ResourceIds.timerText2)).setText(String.format("%02d:%02d", l, k));
                } else if (GamePreferences.getMcntmp() == 2) {
                    ((TextView) dialog.findViewById(ResourceIds.timerText3)).setText(String.format("%02d:%02d", l, k));

                } else if (GamePreferences.getMcntmp() == 3) {
                    ((TextView) dialog.findViewById(ResourceIds.timerText4)).setText(String.format("%02d:%02d", l, k));
                }
            }
        }.start();
    }
}
