/*
 * Runs a four-stage timed chip bonus popup over the offline game screen, keeping its progress in
 * GamePreferences so it resumes where it left off when reopened. The saved stage count (0 to 2 for
 * the three reward blocks, 3 for the mystery box) picks which block is unlocked and which timer
 * label the shared countdown writes to. restoreState rebuilds the views from the saved stage and
 * remaining time. When a countdown finishes, startCountdown's onFinish sets that stage's flag,
 * which unlocks a plain claim and a doubled or instant payout. Each payout path ends in
 * refreshState, which marks the block done, moves to the next stage and starts its countdown.
 * After the mystery stage it resets everything to stage 0.
 */
package Popups;

import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import app.ads.AdListener2;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;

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
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.PlayingOfflineActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Random;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Holds view references and the per-dialog mystery amount. The stage number, remaining time and
 * per-stage flags live in GamePreferences. The countdown object lives in
 * PlayingOfflineActivity.turnTimer, so a second instance shares both with the first.
 */
public class TimedBonusDialog {
    /**
     * Static, so the close handler and every callback reach the most recently built dialog. Each
     * construction replaces it, and all methods here read it rather than an instance field.
     */
    public static Dialog dialog;
    Context context;
    public Activity activity;

    /**
     * Index i in both arrays belongs to reward block i+1. showClaimedState walks them in parallel
     * and relies on both having the same length, three.
     */
    Button[] activeButtons, claimButtons;

    /**
     * timerLabels has four entries, the last being the mystery stage, while doneLabels has only
     * three because the mystery stage has no done label.
     */
    TextView[] doneLabels, timerLabels;
    FrameLayout[] timerFrames;


    /**
     * Preference keys for the per-stage flags, indexed by stage 0 to 3. onFinish sets a flag to
     * true when that stage's countdown ends. Only the stage-3 branch of refreshState clears all
     * four together.
     */
    String[] prefKeys = {"MG1", "MG2", "MG3", "MG4"};
    /**
     * Initial countdown text for each of the four stages, shown by updateTimerLabels on labels
     * whose stage has not been reached yet.
     */
    String[] durationLabels = {"02:00", "04:00", "08:00", "15:00"};
    /**
     * Chip amount for the mystery stage, drawn once in initViews and kept for the life of this
     * instance, so reopening the dialog draws a new amount.
     */
    int randomReward = 0;

    /**
     * Raw list of boxed Integers filled in initViews; the only read casts an element back to int.
     */
    public ArrayList rewardPool = new ArrayList();

    /**
     * Shared click debounce for all reward buttons, so a tap on any one blocks taps on the others
     * for that handler's window. onAdClosed also sets it, which restarts the window after an ad
     * closes.
     */
    private long lastClickTime = 0;

    /**
     * The order matters here. hideSystemUi reads the static dialog, which initViews creates and
     * also shows, so the two calls cannot be swapped.
     */
    public TimedBonusDialog(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;

        // Pauses the game while the popup is up. In the shown code only the close button handler
        // sets it back to false.
        PlayingOfflineActivity.isPaused = true;

        initViews();

        hideSystemUi();
    }

    /**
     * Shows the confirm dialog only while GameHelper.isAdShowing is false; when it is true this
     * method does nothing. Chips are credited only in onConfirmed, not when the dialog appears.
     */
    private void confirmReward(int amount, String message) {
        // When an ad is already showing, the tap is dropped silently. No chips are added and the
        // stage does not advance.
        if (!GameHelper.isAdShowing) {
            GameHelper.getInstance().showConfirmDialog(activity, message, activity.getResources().getString(StringIds.rewardDialogTitle), new ConfirmCallback() {
                @Override
                public void onConfirmed() {
                    // Chips are read at confirm time rather than at tap time, so any balance
                    // change made while the confirm dialog was open is kept. refreshState then
                    // advances exactly one stage.
                    GamePreferences.saveChips(GamePreferences.getChips() + amount);
                    refreshState();
                    if(GameHelper.debug) GameHelper.logDebug("MAGIC", "onButtonClick: " + amount);
                }

                @Override
                public void onAdClosed() { lastClickTime = SystemClock.elapsedRealtime(); }
            });
        }
    }

    /**
     * Called only from restoreState to redraw blocks already paid out. Every block below index
     * shows its done label, with both buttons hidden. For example, index 2 marks blocks 1 and 2
     * done and leaves block 3 alone, and index 3 marks all three done.
     */
    private void showClaimedState(int index) {
        for (int i = 0; i < claimButtons.length; i++) {
            if (i < index) {
                claimButtons[i].setVisibility(View.GONE);
                doneLabels[i].setVisibility(View.VISIBLE);
                activeButtons[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the dialog window's system bars and re-hides them whenever the system brings them
     * back.
     */
    private void hideSystemUi() {
        final int currentApiVersion = Build.VERSION.SDK_INT;
        // Immersive sticky fullscreen: hide navigation and status bars
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(5894);

        // The listener re-applies the same visibility value when the reported flags lack the
        // tested bit, and re-applies the cutout setting on API 28 and above. Without it, bars
        // revealed by a swipe would stay visible over the dialog.
        final View dialogDecorView = dialog.getWindow().getDecorView();
        dialogDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int param) {
                if ((param & 4) == 0) {
                    dialogDecorView.setSystemUiVisibility(5894);
                    if (Build.VERSION.SDK_INT >= 28)
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
                }
            }
        });
        // The cutout mode is set once up front as well, because the listener fires only after the
        // first visibility change.
        if (currentApiVersion >= 28)
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
    }

    /**
     * Called after a reward has been paid, from onConfirmed or an ad's dismissal. It finishes the
     * current stage, saves the next stage number and starts that stage's countdown. The chips
     * themselves are credited by the caller, not here.
     */
    private void refreshState() {
        // Notifies the game's current player handler first. The try/catch keeps an exception in
        // that notification from stopping the stage from advancing.
        try {
            if (PlayingOfflineActivity.getInstance() != null && PlayingOfflineActivity.currentPlayer != null) {
                Message message = new Message();
                message.what = 46;
                PlayingOfflineActivity.currentPlayer.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each branch reads the saved stage before changing it. Branches 0 to 2 retire block n+1
        // (hiding its buttons, showing its done label, setting its timer to 00:00) and unlock the
        // next block. Branch 3 resets the whole cycle.
        if (GamePreferences.getMccCount() == 0){
            dialog.findViewById(ResourceIds.activeButton1).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.activeButton1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.activeButton1).setEnabled(false);
            // The claim button is made visible and then hidden two lines later, so it ends up
            // hidden and disabled.
            dialog.findViewById(ResourceIds.claimButton1).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.claimButton1).setEnabled(false);
            ((TextView)dialog.findViewById(ResourceIds.claimLabel1)).setVisibility(View.GONE);
            ((Button)dialog.findViewById(ResourceIds.claimButton1)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel1)).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(ResourceIds.timerLabel1)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.VISIBLE);
            // Removes the lock overlay from block 2, so block 2's button can be tapped once its
            // background is switched to the enabled drawable.
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.activeButton2).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.activeButton2).setEnabled(true);

            // The new stage must be saved before the next line, because durationSteps is indexed
            // by the stage just entered. For example, after block 1 is paid the count becomes 1,
            // and if durationSteps[1] held 240 the countdown would run 240000 ms.
            GamePreferences.setMccnt(1);
            GameHelper.lastUpdateTime = GameHelper.durationSteps[GamePreferences.getMccCount()] * 1000;
            // Clears the flag that onTick sets to true on every tick, then shakes the activity's
            // bonus icon. This call passes true, while onFinish passes false.
            PlayingOfflineActivity.animationsCancelled = false;

            PlayingOfflineActivity.shakeView(activity.findViewById(ResourceIds.bonusIcon), true);
            // startCountdown cancels whatever countdown is running, so the previous stage's timer
            // cannot keep writing to its label.
            startCountdown(GameHelper.lastUpdateTime);

        }else if (GamePreferences.getMccCount() == 1){
            dialog.findViewById(ResourceIds.activeButton2).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.activeButton2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.activeButton2).setEnabled(false);
            dialog.findViewById(ResourceIds.claimButton2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.claimButton2).setEnabled(false);
            ((TextView)dialog.findViewById(ResourceIds.claimLabel2)).setVisibility(View.GONE);
            ((Button)dialog.findViewById(ResourceIds.claimButton2)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel2)).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(ResourceIds.timerLabel2)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.VISIBLE);
            // Unlocks block 3 the same way the stage-0 branch unlocks block 2.
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.activeButton3).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.activeButton3).setEnabled(true);

            GamePreferences.setMccnt(2);
            GameHelper.lastUpdateTime = GameHelper.durationSteps[GamePreferences.getMccCount()] * 1000;
            PlayingOfflineActivity.animationsCancelled = false;

            PlayingOfflineActivity.shakeView(activity.findViewById(ResourceIds.bonusIcon), true);
            startCountdown(GameHelper.lastUpdateTime);

        }else if (GamePreferences.getMccCount() == 2){
            dialog.findViewById(ResourceIds.activeButton3).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.activeButton3).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.activeButton3).setEnabled(false);
            dialog.findViewById(ResourceIds.claimButton3).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.claimButton3).setEnabled(false);
            ((TextView)dialog.findViewById(ResourceIds.claimLabel3)).setVisibility(View.GONE);
            ((Button)dialog.findViewById(ResourceIds.claimButton3)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel3)).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(ResourceIds.timerLabel3)).setText("00:00");
            dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.VISIBLE);
            // The mystery button has no lock overlay to remove. Enabling it and swapping its
            // background is enough to make it available.
            dialog.findViewById(ResourceIds.mysteryButton).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.mysteryButton).setEnabled(true);

            // Stage 3 is the mystery stage, and its countdown writes to the fourth timer label.
            GamePreferences.setMccnt(3);
            GameHelper.lastUpdateTime = GameHelper.durationSteps[GamePreferences.getMccCount()] * 1000;
            PlayingOfflineActivity.animationsCancelled = false;

            PlayingOfflineActivity.shakeView(activity.findViewById(ResourceIds.bonusIcon), true);
            startCountdown(GameHelper.lastUpdateTime);

        }else if (GamePreferences.getMccCount() == 3){
            // Finishing the mystery stage closes a full cycle. The mystery button is disabled,
            // stage 0 is unlocked again, and every block is put back to its initial look.
            dialog.findViewById(ResourceIds.mysteryButton).setBackgroundResource(DrawableIds.buttonDisabled);
            dialog.findViewById(ResourceIds.mysteryButton).setEnabled(false);
            ((TextView)dialog.findViewById(ResourceIds.timerLabel4)).setText("00:00");
            dialog.findViewById(ResourceIds.activeButton1).setBackgroundResource(DrawableIds.buttonEnabled);
            dialog.findViewById(ResourceIds.activeButton1).setEnabled(true);
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);

            // The count returns to 0, so the next countdown uses durationSteps[0] and block 1
            // becomes the active stage again.
            GamePreferences.setMccnt(0);
            GameHelper.lastUpdateTime = GameHelper.durationSteps[GamePreferences.getMccCount()] * 1000;
            PlayingOfflineActivity.animationsCancelled = false;

            PlayingOfflineActivity.shakeView(activity.findViewById(ResourceIds.bonusIcon), true);
            startCountdown(GameHelper.lastUpdateTime);

            // Clearing all four flags means the doubled rewards and the instant mystery payout
            // need a fresh countdown to finish. Without this, the next cycle would start with
            // every bonus already unlocked.
            GamePreferences.saveBoxedBoolean(prefKeys[0], false);
            GamePreferences.saveBoxedBoolean(prefKeys[1], false);
            GamePreferences.saveBoxedBoolean(prefKeys[2], false);
            GamePreferences.saveBoxedBoolean(prefKeys[3], false);

            ((Button)dialog.findViewById(ResourceIds.claimButton1)).setText(activity.getResources().getString(StringIds.claimButtonText));
            ((Button)dialog.findViewById(ResourceIds.claimButton2)).setText(activity.getResources().getString(StringIds.claimButtonText));
            ((Button)dialog.findViewById(ResourceIds.claimButton3)).setText(activity.getResources().getString(StringIds.claimButtonText));
            ((Button)dialog.findViewById(ResourceIds.activeButton1)).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams buttonParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton1).getLayoutParams();
            // Puts back the top margin initViews gives the active buttons (the 37-unit height
            // times 15/37), because onFinish sets it to 0 when the timer frame is hidden. The same
            // applies to the next two buttons.
            buttonParams1.topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView)dialog.findViewById(ResourceIds.activeButton1)).setText(activity.getResources().getString(StringIds.activeButtonText));
            ((Button)dialog.findViewById(ResourceIds.activeButton2)).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams buttonParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton2).getLayoutParams();
            buttonParams2.topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView)dialog.findViewById(ResourceIds.activeButton2)).setText(activity.getResources().getString(StringIds.activeButtonText));
            ((Button)dialog.findViewById(ResourceIds.activeButton3)).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams buttonParams3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton3).getLayoutParams();
            buttonParams3.topMargin = GameHelper.scaleValue(37) * 15 / 37;
            ((TextView)dialog.findViewById(ResourceIds.activeButton3)).setText(activity.getResources().getString(StringIds.activeButtonText));
            dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.VISIBLE);
            ((Button)dialog.findViewById(ResourceIds.claimButton1)).setVisibility(View.GONE);
            ((Button)dialog.findViewById(ResourceIds.claimButton2)).setVisibility(View.GONE);
            ((Button)dialog.findViewById(ResourceIds.claimButton3)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel1)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel2)).setVisibility(View.GONE);
            ((TextView)dialog.findViewById(ResourceIds.doneLabel3)).setVisibility(View.GONE);
            // Blocks 2 and 3 are locked again. Block 1's overlay was removed above because it is
            // the newly active stage.
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.VISIBLE);

            // Re-attaches the ad icon to the mystery button, because the stage-3 onFinish strips
            // the icon and its padding. The icon is sized as in initViews: a height of
            // scaleValue(17) and a width of 21/17 of that.
            Bitmap adsTickerIconBitmapW = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.adIcon);
            int placeholderSizeW = GameHelper.scaleValue(17);
            Bitmap resizedBitmapW = Bitmap.createScaledBitmap(adsTickerIconBitmapW, (int) (placeholderSizeW * 21 / 17), (int) (placeholderSizeW ), true);
            BitmapDrawable adsTickerIconDWw = new BitmapDrawable(activity.getResources(), resizedBitmapW);

            ((TextView) dialog.findViewById(ResourceIds.mysteryButton)).setCompoundDrawablesWithIntrinsicBounds(adsTickerIconDWw, null, null, null);
            ((TextView) dialog.findViewById(ResourceIds.mysteryButton)).setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);
            // With stage 0 active, labels 2 to 4 go back to their starting durations. Label 1 is
            // left for the new countdown to fill in.
            updateTimerLabels(GamePreferences.getMccCount());
        }
    }

    /**
     * Runs once while the dialog is built. It rebuilds the views from the saved stage: locks are
     * lifted up to and including the current stage, only that stage's button is enabled, and
     * earlier blocks are shown as done.
     */
    private void restoreState() {
        if (GamePreferences.getMccCount() == 0) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.activeButton1)).setBackgroundResource(DrawableIds.buttonEnabled);
            ((Button) dialog.findViewById(ResourceIds.activeButton1)).setEnabled(true);
        } else if (GamePreferences.getMccCount() == 1) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.activeButton2)).setBackgroundResource(DrawableIds.buttonEnabled);
            ((Button) dialog.findViewById(ResourceIds.activeButton2)).setEnabled(true);
        } else if (GamePreferences.getMccCount() == 2) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.activeButton3)).setBackgroundResource(DrawableIds.buttonEnabled);
            ((Button) dialog.findViewById(ResourceIds.activeButton3)).setEnabled(true);
        } else if (GamePreferences.getMccCount() == 3) {
            dialog.findViewById(ResourceIds.lockOverlay1).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay2).setVisibility(View.GONE);
            dialog.findViewById(ResourceIds.lockOverlay3).setVisibility(View.GONE);
            ((Button) dialog.findViewById(ResourceIds.mysteryButton)).setBackgroundResource(DrawableIds.buttonEnabled);
            ((Button) dialog.findViewById(ResourceIds.mysteryButton)).setEnabled(true);
        }
        // Labels of earlier stages read 00:00, labels of later stages read their full duration,
        // and the current label is filled by the countdown's first tick.
        updateTimerLabels(GamePreferences.getMccCount());
        showClaimedState(GamePreferences.getMccCount());
        // Resumes from the remaining milliseconds that onTick last saved, so time spent while no
        // countdown runs is not counted. onTick is the only writer shown and never saves zero, so
        // a stage that had already finished restarts with its last saved remainder, and onFinish
        // runs again when it ends.
        GameHelper.lastUpdateTime = GamePreferences.getMccTimer();
        startCountdown(GameHelper.lastUpdateTime);

    }

    /**
     * Builds the dialog, sizes every view from GameHelper.scaleValue, draws the mystery amount,
     * restores the saved state, wires the click handlers and finally shows the dialog. Each size
     * below is a base size scaled once, with the other dimensions kept in fixed integer ratios to
     * it.
     */
    private void initViews() {
        // Assigns the static field, replacing any dialog built by an earlier instance.
        dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(DimenIds.rewardDialogLayout);

        // A non-cancelable dialog ignores the back key and outside touches, so the close button
        // handler is the exit the shown code provides.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.dialogAnimation;

        // The four timer labels are indexed by stage, so onTick and updateTimerLabels can address
        // the mystery stage's label as index 3.
        timerLabels = new TextView[]{
                (TextView) dialog.findViewById(ResourceIds.timerLabel1),
                (TextView) dialog.findViewById(ResourceIds.timerLabel2),
                (TextView) dialog.findViewById(ResourceIds.timerLabel3),
                (TextView) dialog.findViewById(ResourceIds.timerLabel4)
        };

        timerFrames = new FrameLayout[]{
                (FrameLayout) dialog.findViewById(ResourceIds.timerFrame1),
                (FrameLayout) dialog.findViewById(ResourceIds.timerFrame2),
                (FrameLayout) dialog.findViewById(ResourceIds.timerFrame3)
        };

        activeButtons = new Button[]{
                (Button) dialog.findViewById(ResourceIds.activeButton1),
                (Button) dialog.findViewById(ResourceIds.activeButton2),
                (Button) dialog.findViewById(ResourceIds.activeButton3)

        };

        claimButtons = new Button[]{
                (Button) dialog.findViewById(ResourceIds.claimButton1),
                (Button) dialog.findViewById(ResourceIds.claimButton2),
                (Button) dialog.findViewById(ResourceIds.claimButton3)

        };

        doneLabels = new TextView[]{
                (TextView) dialog.findViewById(ResourceIds.doneLabel1),
                (TextView) dialog.findViewById(ResourceIds.doneLabel2),
                (TextView) dialog.findViewById(ResourceIds.doneLabel3)
        };


        int marginValue = GameHelper.scaleValue(350);

        FrameLayout.LayoutParams backgroundParam = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogBackground).getLayoutParams();
        backgroundParam.height = marginValue;
        // Keeps a 660:350 aspect ratio. For example, if scaleValue(350) returned 700, the width
        // would be 700 * 660 / 350 = 1320.
        backgroundParam.width = marginValue * 660 / 350;

        marginValue = GameHelper.scaleValue(31);
        FrameLayout.LayoutParams header = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.headerImage).getLayoutParams();
        header.height = marginValue;
        header.width = marginValue * 152 / 31;
        // Integer division truncates. With a height of 62, the top margin is 62 * 12 / 31 = 24.
        header.topMargin = marginValue * 12 / 31;

        marginValue = GameHelper.scaleValue(44);
        FrameLayout.LayoutParams closeBtn = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        closeBtn.width = marginValue * 70 / 44;
        closeBtn.height = marginValue;
        closeBtn.topMargin = marginValue * 8 / 44;
        // This margin is one 44th of the height, so it is 0 for any height under 44. For example,
        // a height of 88 gives 2.
        closeBtn.rightMargin = marginValue / 44;


        FrameLayout.LayoutParams headerText = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.headerText).getLayoutParams();
        // Text sizes are set in raw pixels from scaleValue, so they follow the same scaling as the
        // layout rather than the user's font scale.
        headerText.bottomMargin = GameHelper.scaleValue(100);
        ((TextView) dialog.findViewById(ResourceIds.headerText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        ((TextView) dialog.findViewById(ResourceIds.headerText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.headerText)).setAllCaps(true);

        FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.contentLayout).getLayoutParams();
        content.topMargin = GameHelper.scaleValue(35);

        LinearLayout.LayoutParams block1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardBlock1).getLayoutParams();
        block1.rightMargin = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams block2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardBlock2).getLayoutParams();
        block2.rightMargin = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams block3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardBlock3).getLayoutParams();
        block3.rightMargin = GameHelper.scaleValue(15);

        marginValue = GameHelper.scaleValue(115);
        LinearLayout.LayoutParams icon1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardIcon1).getLayoutParams();
        icon1.width = marginValue;
        icon1.height = marginValue;

        marginValue = GameHelper.scaleValue(115);
        LinearLayout.LayoutParams icon2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardIcon2).getLayoutParams();
        icon2.width = marginValue;
        icon2.height = marginValue;

        marginValue = GameHelper.scaleValue(115);
        LinearLayout.LayoutParams icon3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardIcon3).getLayoutParams();
        icon3.width = marginValue;
        icon3.height = marginValue;

        marginValue = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams dot1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardDot1).getLayoutParams();
        dot1.width = marginValue;
        dot1.height = marginValue;

        marginValue = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams dot2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardDot2).getLayoutParams();
        dot2.width = marginValue;
        dot2.height = marginValue;

        marginValue = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams dot3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardDot3).getLayoutParams();
        dot3.width = marginValue;
        dot3.height = marginValue;

        marginValue = GameHelper.scaleValue(22);
        LinearLayout.LayoutParams rew1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardAmount1).getLayoutParams();
        rew1.height = marginValue;
        // Reward amount boxes are 50:22 wide to high. For example, a height of 44 gives a width of
        // 100.
        rew1.width = 50 * marginValue / 22;
        TextView chips = (TextView) dialog.findViewById(ResourceIds.rewardAmount1);
        chips.setTypeface(GamePreferences.typeface);
        chips.setAllCaps(true);
        chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        // The three blocks show sizeSteps[0] to sizeSteps[2], which are the base payouts the claim
        // buttons add for stages 0 to 2.
        chips.setText(GameHelper.formatNumber(true, GameHelper.sizeSteps[0]));
        ((TextViewstroke) dialog.findViewById(ResourceIds.rewardAmount1)).setOutlineSize(GameHelper.scaleValue(2));

        marginValue = GameHelper.scaleValue(22);
        LinearLayout.LayoutParams rew2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardAmount2).getLayoutParams();
        rew2.height = marginValue;
        rew2.width = 50 * marginValue / 22;
        TextView chips2 = (TextView) dialog.findViewById(ResourceIds.rewardAmount2);
        chips2.setTypeface(GamePreferences.typeface);
        chips2.setAllCaps(true);
        chips2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        chips2.setText(GameHelper.formatNumber(true, GameHelper.sizeSteps[1]));
        ((TextViewstroke) dialog.findViewById(ResourceIds.rewardAmount2)).setOutlineSize(GameHelper.scaleValue(2));

        marginValue = GameHelper.scaleValue(22);
        LinearLayout.LayoutParams rew3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardAmount3).getLayoutParams();
        rew3.height = marginValue;
        rew3.width = 50 * marginValue / 22;
        TextView chips3 = (TextView) dialog.findViewById(ResourceIds.rewardAmount3);
        chips3.setTypeface(GamePreferences.typeface);
        chips3.setAllCaps(true);
        chips3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        chips3.setText(GameHelper.formatNumber(true, GameHelper.sizeSteps[2]));
        ((TextViewstroke) dialog.findViewById(ResourceIds.rewardAmount3)).setOutlineSize(GameHelper.scaleValue(2));

        FrameLayout.LayoutParams icon4 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.badgeIcon1).getLayoutParams();
        marginValue = GameHelper.scaleValue(40);
        icon4.height = marginValue;
        // Badge 1 uses a 40-unit base and badges 2 and 3 use a 50-unit base, all with width 42 on
        // the same scale.
        icon4.width = marginValue * 42 / 40;
        icon4.topMargin = marginValue * 10 / 40;

        FrameLayout.LayoutParams icon5 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.badgeIcon2).getLayoutParams();
        marginValue = GameHelper.scaleValue(50);
        icon5.height = marginValue;
        icon5.width = marginValue * 42 / 50;
        icon5.topMargin = marginValue * 9 / 50;

        FrameLayout.LayoutParams icon6 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.badgeIcon3).getLayoutParams();
        marginValue = GameHelper.scaleValue(50);
        icon6.height = marginValue;
        icon6.width = marginValue * 42 / 50;
        icon6.topMargin = marginValue * 9 / 50;

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams frame1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerFrame1).getLayoutParams();
        frame1.height = marginValue;
        // Timer frames, claim buttons, done labels and active buttons all share the 37-unit base:
        // 100/37 wide and a 15/37 top margin. This is why refreshState can restore an active
        // button's margin with the same formula.
        frame1.width = marginValue * 100 / 37;
        frame1.topMargin = marginValue * 15 / 37;
        dialog.findViewById(ResourceIds.timerFrame1).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));
        LinearLayout.LayoutParams frame2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerFrame2).getLayoutParams();
        frame2.height = marginValue;
        frame2.width = marginValue * 100 / 37;
        frame2.topMargin = marginValue * 15 / 37;
        dialog.findViewById(ResourceIds.timerFrame2).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));
        LinearLayout.LayoutParams frame3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerFrame3).getLayoutParams();
        frame3.height = marginValue;
        frame3.width = marginValue * 100 / 37;
        frame3.topMargin = marginValue * 15 / 37;
        dialog.findViewById(ResourceIds.timerFrame3).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4));

        marginValue = GameHelper.scaleValue(18);
        LinearLayout.LayoutParams timerIcon1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerIcon1).getLayoutParams();
        timerIcon1.height = marginValue;
        // Timer icons are 14:18 wide to high, with a right margin of 5/18 of the height to
        // separate the icon from the countdown text.
        timerIcon1.width = marginValue * 14 / 18;
        timerIcon1.rightMargin = marginValue * 5 / 18;

        LinearLayout.LayoutParams timerIcon2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerIcon2).getLayoutParams();
        timerIcon2.height = marginValue;
        timerIcon2.width = marginValue * 14 / 18;
        timerIcon2.rightMargin = marginValue * 5 / 18;

        LinearLayout.LayoutParams timerIcon3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.timerIcon3).getLayoutParams();
        timerIcon3.height = marginValue;
        timerIcon3.width = marginValue * 14 / 18;
        timerIcon3.rightMargin = marginValue * 5 / 18;

        TextView timer1 = (TextView) dialog.findViewById(ResourceIds.timerLabel1);
        timer1.setTypeface(GamePreferences.typeface);
        timer1.setAllCaps(true);
        timer1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        TextView timer2 = (TextView) dialog.findViewById(ResourceIds.timerLabel2);
        timer2.setTypeface(GamePreferences.typeface);
        timer2.setAllCaps(true);
        timer2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        TextView timer3 = (TextView) dialog.findViewById(ResourceIds.timerLabel3);
        timer3.setTypeface(GamePreferences.typeface);
        timer3.setAllCaps(true);
        timer3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(37);
        // Claim buttons start disabled. The shown code enables one only in onFinish for the stage
        // whose countdown ended.
        LinearLayout.LayoutParams claimTextParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.claimButton1).getLayoutParams();
        claimTextParams1.height = marginValue;
        claimTextParams1.width = marginValue * 100 / 37;
        claimTextParams1.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.claimButton1)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton1)).setOutlineSize(GameHelper.scaleValue(2));

        TextView claim1 = (TextView) dialog.findViewById(ResourceIds.claimButton1);
        claim1.setTypeface(GamePreferences.typeface);
        claim1.setAllCaps(true);
        claim1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        claim1.setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams doneTextParams1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.doneLabel1).getLayoutParams();
        doneTextParams1.height = marginValue;
        doneTextParams1.width = marginValue * 100 / 37;
        doneTextParams1.topMargin = marginValue * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.doneLabel1)).setOutlineSize(GameHelper.scaleValue(2));

        TextView done1 = (TextView) dialog.findViewById(ResourceIds.doneLabel1);
        done1.setTypeface(GamePreferences.typeface);
        done1.setAllCaps(true);
        done1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        TextView claimLabel1 = (TextView) dialog.findViewById(ResourceIds.claimLabel1);
        claimLabel1.setTypeface(GamePreferences.typeface);
        claimLabel1.setAllCaps(true);
        claimLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams claimTextParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.claimButton2).getLayoutParams();
        claimTextParams2.height = marginValue;
        claimTextParams2.width = marginValue * 100 / 37;
        claimTextParams2.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.claimButton2)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton2)).setOutlineSize(GameHelper.scaleValue(2));

        TextView claim2 = (TextView) dialog.findViewById(ResourceIds.claimButton2);
        claim2.setTypeface(GamePreferences.typeface);
        claim2.setAllCaps(true);
        claim2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        claim2.setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);

        TextView claimLabel2 = (TextView) dialog.findViewById(ResourceIds.claimLabel2);
        claimLabel2.setTypeface(GamePreferences.typeface);
        claimLabel2.setAllCaps(true);
        claimLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams claimTextParams3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.claimButton3).getLayoutParams();
        claimTextParams3.height = marginValue;
        claimTextParams3.width = marginValue * 100 / 37;
        claimTextParams3.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.claimButton3)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton3)).setOutlineSize(GameHelper.scaleValue(2));

        TextView claim3 = (TextView) dialog.findViewById(ResourceIds.claimButton3);
        claim3.setTypeface(GamePreferences.typeface);
        claim3.setAllCaps(true);
        claim3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        claim3.setPadding(GameHelper.scaleValue(15), 0, GameHelper.scaleValue(10), 0);

        TextView claimLabel3 = (TextView) dialog.findViewById(ResourceIds.claimLabel3);
        claimLabel3.setTypeface(GamePreferences.typeface);
        claimLabel3.setAllCaps(true);
        claimLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(37);
        // The stroke cast and styling below target done label 3. Done label 2 is sized and styled
        // further down.
        LinearLayout.LayoutParams doneTextParams2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.doneLabel3).getLayoutParams();
        doneTextParams2.height = marginValue;
        doneTextParams2.width = marginValue * 100 / 37;
        doneTextParams2.topMargin = marginValue * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.doneLabel3)).setOutlineSize(GameHelper.scaleValue(2));

        TextView done2 = (TextView) dialog.findViewById(ResourceIds.doneLabel3);
        done2.setTypeface(GamePreferences.typeface);
        done2.setAllCaps(true);
        done2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(37);
        // Active button 1 starts disabled. restoreState enables only the button of the saved
        // stage.
        LinearLayout.LayoutParams button1 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton1).getLayoutParams();
        button1.height = marginValue;
        button1.width = marginValue * 100 / 37;
        button1.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.activeButton1)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.activeButton1)).setOutlineSize(GameHelper.scaleValue(2));


        // Scales the ad icon to a height of scaleValue(17) and a width of 21/17 of that. For
        // example, a base of 34 gives a 42 × 34 bitmap. Each button decodes and scales its own
        // copy.
        Bitmap adsTickerIconBitmapW = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.adIcon);
        int placeholderSizeW = GameHelper.scaleValue(17);
        Bitmap resizedBitmapW = Bitmap.createScaledBitmap(adsTickerIconBitmapW, (int) (placeholderSizeW * 21 / 17), (int) (placeholderSizeW ), true);
        BitmapDrawable adsTickerIconDWw = new BitmapDrawable(activity.getResources(), resizedBitmapW);

        ((TextView) dialog.findViewById(ResourceIds.activeButton1)).setCompoundDrawablesWithIntrinsicBounds(adsTickerIconDWw, null, null, null);

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams button2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.doneLabel2).getLayoutParams();
        button2.height = marginValue;
        button2.width = marginValue * 100 / 37;
        button2.topMargin = marginValue * 15 / 37;
        ((TextViewstroke) dialog.findViewById(ResourceIds.doneLabel2)).setOutlineSize(GameHelper.scaleValue(2));

        TextView claim7 = (TextView) dialog.findViewById(ResourceIds.doneLabel2);
        claim7.setTypeface(GamePreferences.typeface);
        claim7.setAllCaps(true);
        claim7.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        TextView claim4 = (TextView) dialog.findViewById(ResourceIds.activeButton1);
        claim4.setTypeface(GamePreferences.typeface);
        claim4.setAllCaps(true);
        // Active buttons use a smaller text size (9) than the claim buttons (12), and extra left
        // padding (13) so the text clears the ad icon drawn at their left.
        claim4.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        claim4.setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams button3 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton2).getLayoutParams();
        button3.height = marginValue;
        button3.width = marginValue * 100 / 37;
        button3.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.activeButton2)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.activeButton2)).setOutlineSize(GameHelper.scaleValue(2));

        Bitmap adsTickerIconBitmapZ = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.adIcon);
        int placeholderSizeZ = GameHelper.scaleValue(17);
        Bitmap resizedBitmapZ = Bitmap.createScaledBitmap(adsTickerIconBitmapZ, (int) (placeholderSizeZ * 21 / 17), (int) (placeholderSizeZ ), true);
        BitmapDrawable adsTickerIconDZ = new BitmapDrawable(activity.getResources(), resizedBitmapZ);

        ((TextView) dialog.findViewById(ResourceIds.activeButton2)).setCompoundDrawablesWithIntrinsicBounds(adsTickerIconDZ, null, null, null);

        TextView claim5 = (TextView) dialog.findViewById(ResourceIds.activeButton2);
        claim5.setTypeface(GamePreferences.typeface);
        claim5.setAllCaps(true);
        claim5.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        claim5.setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        marginValue = GameHelper.scaleValue(37);
        LinearLayout.LayoutParams button4 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.activeButton3).getLayoutParams();
        button4.height = marginValue;
        button4.width = marginValue * 100 / 37;
        button4.topMargin = marginValue * 15 / 37;
        ((Button) dialog.findViewById(ResourceIds.activeButton3)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.activeButton3)).setOutlineSize(GameHelper.scaleValue(2));

        Bitmap adsTickerIconBitmapC = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.adIcon);
        int placeholderSizeC = GameHelper.scaleValue(17);
        Bitmap resizedBitmapC = Bitmap.createScaledBitmap(adsTickerIconBitmapC, (int) (placeholderSizeC * 21 / 17), (int) (placeholderSizeC ), true);
        BitmapDrawable adsTickerIconDc = new BitmapDrawable(activity.getResources(), resizedBitmapC);

        ((TextView) dialog.findViewById(ResourceIds.activeButton3)).setCompoundDrawablesWithIntrinsicBounds(adsTickerIconDc, null, null, null);

        TextView claim6 = (TextView) dialog.findViewById(ResourceIds.activeButton3);
        claim6.setTypeface(GamePreferences.typeface);
        claim6.setAllCaps(true);
        claim6.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        claim6.setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        marginValue = GameHelper.scaleValue(215);
        LinearLayout.LayoutParams pangYellow = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.mysteryPanel).getLayoutParams();
        pangYellow.height = marginValue;
        // The mystery panel is 130:215 wide to high, so it is taller than it is wide.
        pangYellow.width = marginValue * 130 / 215;

        marginValue = GameHelper.scaleValue(21);
        FrameLayout.LayoutParams badeMRLayout = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.mysteryBadge).getLayoutParams();
        badeMRLayout.height = marginValue;
        badeMRLayout.width = marginValue * 80 / 21;
        badeMRLayout.topMargin = marginValue * 45 / 21;

        marginValue = GameHelper.scaleValue(15);
        LinearLayout.LayoutParams check = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.checkIcon).getLayoutParams();
        check.height = marginValue;
        check.width = marginValue * 13 / 15;
        check.rightMargin = marginValue * 5 / 15;

        TextView timer4 = (TextView) dialog.findViewById(ResourceIds.timerLabel4);
        timer4.setTypeface(GamePreferences.typeface);
        timer4.setAllCaps(true);
        timer4.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));

        marginValue = GameHelper.scaleValue(43);
        FrameLayout.LayoutParams button5 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.mysteryButton).getLayoutParams();
        button5.height = marginValue;
        button5.width = 100 * marginValue / 43;
        // The mystery button starts disabled. restoreState enables it only when the saved stage is
        // 3, and refreshState enables it when stage 2 is paid.
        button5.bottomMargin = marginValue * 4 / 43;
        ((Button) dialog.findViewById(ResourceIds.mysteryButton)).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(ResourceIds.mysteryButton)).setOutlineSize(GameHelper.scaleValue(2));

        Bitmap adsTickerIconBitmapD = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.adIcon);
        int placeholderSizeD = GameHelper.scaleValue(17);
        Bitmap resizedBitmapD = Bitmap.createScaledBitmap(adsTickerIconBitmapD, (int) (placeholderSizeD * 21 / 17), (int) (placeholderSizeD ), true);
        BitmapDrawable adsTickerIconD = new BitmapDrawable(activity.getResources(), resizedBitmapD);

        ((TextView) dialog.findViewById(ResourceIds.mysteryButton)).setCompoundDrawablesWithIntrinsicBounds(adsTickerIconD, null, null, null);

        TextView claim8 = (TextView) dialog.findViewById(ResourceIds.mysteryButton);
        claim8.setTypeface(GamePreferences.typeface);
        claim8.setAllCaps(true);
        claim8.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(10));
        claim8.setPadding(GameHelper.scaleValue(13), 0, GameHelper.scaleValue(10), 0);

        // Mystery reward: a random multiple of 500 from 1000 to 9500
        for (int i = 1000; i < 10000; i = i + 500) {
            // The loop adds 1000, 1500, … 9500, which is 18 values.
            rewardPool.add(i);
        }
        // nextInt(18) returns 0 to 17. For example, index 3 picks 2500. The draw happens before
        // restoreState and the handlers, so both see the amount.
        int randomIndex = new Random().nextInt(rewardPool.size());
        randomReward = (int) rewardPool.get(randomIndex);

        // The arrays and randomReward must be set before this call, because restoreState walks the
        // arrays and starts the countdown that later reads them.
        restoreState();

        // The three claim handlers are identical apart from their button, and the payout depends
        // on the saved stage rather than on which button was tapped.
        dialog.findViewById(ResourceIds.claimButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An 800 ms debounce. For example, taps at 10,000 ms and 10,500 ms are 500 ms
                // apart, so the second one returns early.
                if(SystemClock.elapsedRealtime() - lastClickTime < 800) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // The index guard keeps an out-of-range stage from throwing. If the stage is past
                // sizeSteps, nothing is credited, but the ad and the stage advance still happen.
                if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                    // Chips are credited before the ad is requested, so the payout does not depend
                    // on the ad being watched.
                    GamePreferences.saveChips((GamePreferences.getChips() + GameHelper.sizeSteps[GamePreferences.getMccCount()]));
                }

                // refreshState runs on dismissal whatever result says, since result is only passed
                // on to the superclass.
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdDismissed(boolean result) {
                        super.onAdDismissed(result);
                        refreshState();
                    }
                });

            }
        });

        dialog.findViewById(ResourceIds.claimButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 800) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                    GamePreferences.saveChips((GamePreferences.getChips() + GameHelper.sizeSteps[GamePreferences.getMccCount()]));
                }
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdDismissed(boolean result) {
                        super.onAdDismissed(result);
                        refreshState();
                    }
                });

            }
        });

        dialog.findViewById(ResourceIds.claimButton3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 800) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                    GamePreferences.saveChips((GamePreferences.getChips() + GameHelper.sizeSteps[GamePreferences.getMccCount()]));
                }
                GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                    @Override
                    public void onAdDismissed(boolean result) {
                        super.onAdDismissed(result);
                        refreshState();
                    }
                });

            }
        });
        // Active buttons have a 500 ms debounce. Whether the payout is doubled depends on this
        // block's stage flag, set by onFinish, while the amount comes from the saved stage.
        dialog.findViewById(ResourceIds.activeButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // With the flag set, the amount is twice sizeSteps[stage]. For example, a base of
                // 500 becomes 1000. Without it the base is paid. If the stage is past the array,
                // both paths fall back to sizeSteps[0], undoubled.
                if (GamePreferences.isKeyTrue(prefKeys[0])) {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()] * 2;
                    }

                    // Nothing is credited here. confirmReward credits rewardToGive only in its
                    // onConfirmed callback, and the message shows the same number.
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                } else {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()];
                    }
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                }
            }
        });
        dialog.findViewById(ResourceIds.activeButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // Same logic as block 1's handler, but this one reads block 2's stage flag.
                if (GamePreferences.isKeyTrue(prefKeys[1])) {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()] * 2;
                    }
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                } else {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()];
                    }
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                }
            }
        });
        dialog.findViewById(ResourceIds.activeButton3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // Same logic again, reading block 3's stage flag.
                if (GamePreferences.isKeyTrue(prefKeys[2])) {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()] * 2;
                    }
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                } else {
                    int rewardToGive = GameHelper.sizeSteps[0];
                    if (GamePreferences.getMccCount() < GameHelper.sizeSteps.length) {
                        rewardToGive = GameHelper.sizeSteps[GamePreferences.getMccCount()];
                    }
                    confirmReward(rewardToGive, activity.getResources().getString(StringIds.rewardMessageStart) + " " +
                            GameHelper.formatNumber(true, rewardToGive) + " " +
                            activity.getResources().getString(StringIds.rewardMessageEnd));
                }
            }
        });
        // The mystery handler has the longest debounce, 1000 ms.
        dialog.findViewById(ResourceIds.mysteryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // Once the mystery countdown has finished, randomReward is credited at once and an
                // ad follows, with refreshState on its dismissal. Before that, the amount goes
                // through the confirm dialog instead.
                if (GamePreferences.isKeyTrue(prefKeys[3])) {
                    GamePreferences.saveChips(GamePreferences.getChips() + randomReward);
                    GameHelper.getAdManager(activity, activity.getApplicationContext()).showAd(new AdListener2() {
                        @Override
                        public void onAdDismissed(boolean result) {
                            super.onAdDismissed(result);
                            refreshState();
                        }
                    });
                } else {
                    // The confirm message uses mysteryAmountText instead of the number, so the
                    // amount stays hidden until it is credited.
                    confirmReward(randomReward, activity.getResources().getString(StringIds.rewardMessageStart) + " "
                             + activity.getResources().getString(StringIds.mysteryAmountText) + " "
                             + activity.getResources().getString(StringIds.rewardMessageEnd));
                }
            }
        });
        // Closing sends a message to the current player handler only while it exists and the
        // activity is not finishing, then dismisses and unpauses the game. The countdown is not
        // cancelled here, so it keeps ticking and saving the remaining time.
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                Message message = new Message();
                message.what = 15;
                if (PlayingOfflineActivity.currentPlayer != null && !((Activity) activity).isFinishing())
                    PlayingOfflineActivity.currentPlayer.sendMessage(message);
                // Goes through the static field, which by now refers to this instance's dialog
                // unless another instance has been built since.
                TimedBonusDialog.dialog.dismiss();
                PlayingOfflineActivity.isPaused = false;
            }
        });
        // Applies the helper's system UI handling to the window before it is shown.
        GameHelper.hideSystemUi(dialog.getWindow());

        // Showing a dialog over a finishing activity would fail, and the isShowing check keeps an
        // already visible dialog from being shown twice.
        if (!this.activity.isFinishing() && !dialog.isShowing()) {
            // Show without focus so the activity's immersive flags can be copied before focus is taken
            dialog.getWindow().setFlags(8, 8);
            dialog.show();
            // Copies the activity's current system UI flags onto the dialog, so showing the dialog
            // does not bring the bars back.
            dialog.getWindow().getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(8);
            // Applies the dialogEnter animation as the activity's pending transition, with no exit
            // animation.
            this.activity.overridePendingTransition(AttrIds.dialogEnter, 0);
        }

    }

    /**
     * Labels after currentIndex get their starting duration and labels before it get 00:00. The
     * label at currentIndex is left alone for the countdown. For example, with index 1: label 1
     * reads 00:00, label 2 is untouched, and labels 3 and 4 read 08:00 and 15:00.
     */
    private void updateTimerLabels(int currentIndex) {
        for (int i = 0; i < timerLabels.length; i++) {
            if (i > currentIndex)
                timerLabels[i].setText(durationLabels[i]);
            if (i < currentIndex)
                timerLabels[i].setText("00:00");
        }
    }

    /**
     * The countdown is stored in the activity's static turnTimer and any earlier one is cancelled
     * first, so one countdown runs at a time across all instances.
     */
    private void startCountdown(long durationMillis) {
        if (PlayingOfflineActivity.turnTimer != null)
            PlayingOfflineActivity.turnTimer.cancel();

        // Ticks every 1000 ms. Each callback reads the saved stage at that moment rather than
        // capturing it, so it always acts on whichever stage is current.
        PlayingOfflineActivity.turnTimer = new CountDownTimer(durationMillis, 1000) {

            @Override
            public void onFinish() {
                // When a block's countdown ends, its timer frame is hidden and its claim button
                // appears enabled. The active button is relabelled with doubleButtonText and its
                // claim label appears. The stage flag is then saved so the doubled payout survives
                // reopening.
                if (GamePreferences.getMccCount() == 0){
                    dialog.findViewById(ResourceIds.timerFrame1).setVisibility(View.GONE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton1)).setText(activity.getResources().getString(StringIds.doubleButtonText));
                    ((Button)dialog.findViewById(ResourceIds.claimButton1)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton1)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.claimButton1)).setEnabled(true);
                    LinearLayout.LayoutParams layoutButton = (LinearLayout.LayoutParams)dialog.findViewById(ResourceIds.activeButton1).getLayoutParams();
                    // The timer frame is gone, so the active button's top margin is set to 0 to
                    // pull it up into the freed space. refreshState puts the margin back later.
                    layoutButton.topMargin = 0;
                    ((TextView)dialog.findViewById(ResourceIds.claimLabel1)).setVisibility(View.VISIBLE);
                    GamePreferences.saveBoxedBoolean(prefKeys[0], true);
                }else if (GamePreferences.getMccCount() == 1){
                    dialog.findViewById(ResourceIds.timerFrame2).setVisibility(View.GONE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton2)).setText(activity.getResources().getString(StringIds.doubleButtonText));
                    ((Button)dialog.findViewById(ResourceIds.claimButton2)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton2)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.claimButton2)).setEnabled(true);
                    LinearLayout.LayoutParams layoutButton = (LinearLayout.LayoutParams)dialog.findViewById(ResourceIds.activeButton2).getLayoutParams();
                    layoutButton.topMargin = 0;
                    ((TextView)dialog.findViewById(ResourceIds.claimLabel2)).setVisibility(View.VISIBLE);
                    GamePreferences.saveBoxedBoolean(prefKeys[1], true);
                }else if (GamePreferences.getMccCount() == 2){
                    dialog.findViewById(ResourceIds.timerFrame3).setVisibility(View.GONE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton3)).setText(activity.getResources().getString(StringIds.doubleButtonText));
                    LinearLayout.LayoutParams layoutButton = (LinearLayout.LayoutParams)dialog.findViewById(ResourceIds.activeButton3).getLayoutParams();
                    layoutButton.topMargin = 0;
                    ((Button)dialog.findViewById(ResourceIds.claimButton3)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.activeButton3)).setVisibility(View.VISIBLE);
                    ((Button)dialog.findViewById(ResourceIds.claimButton3)).setEnabled(true);
                    ((TextView)dialog.findViewById(ResourceIds.claimLabel3)).setVisibility(View.VISIBLE);
                    GamePreferences.saveBoxedBoolean(prefKeys[2], true);
                }else if (GamePreferences.getMccCount() == 3){
                    ((TextView)dialog.findViewById(ResourceIds.timerLabel4)).setText("00:00");
                    ((TextView) dialog.findViewById(ResourceIds.mysteryButton)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ((TextView) dialog.findViewById(ResourceIds.mysteryButton)).setPadding(GameHelper.scaleValue(0), 0, GameHelper.scaleValue(0), 0);
                    GamePreferences.saveBoxedBoolean(prefKeys[3], true);
                }
                // This call passes false where refreshState passes true, after clearing the flag
                // that onTick keeps setting.
                PlayingOfflineActivity.animationsCancelled = false;

                PlayingOfflineActivity.shakeView(activity.findViewById(ResourceIds.bonusIcon), false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick and cleared only in onFinish and refreshState, so the flag
                // stays true for as long as a countdown is running.
                PlayingOfflineActivity.animationsCancelled = true;
                // Saving every tick is what lets restoreState resume from within about a second of
                // where the countdown was.
                GamePreferences.setMccTimer(millisUntilFinished);
                // Minutes wrap at 60. For example, 125000 ms gives 2 minutes and 5 seconds, shown
                // as "02:05", while 3,660,000 ms would show "01:00".
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                // Only the current stage's label is written. The other labels keep whatever
                // updateTimerLabels or refreshState set.
                if (GamePreferences.getMccCount() == 0){
                    ((TextView)dialog.findViewById(ResourceIds.timerLabel1)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.getMccCount() == 1) {
                    ((TextView)dialog.findViewById(ResourceIds.timerLabel2)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.getMccCount() == 2) {
                    ((TextView)dialog.findViewById(ResourceIds.timerLabel3)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.getMccCount() == 3) {
                    ((TextView)dialog.findViewById(ResourceIds.timerLabel4)).setText(String.format("%02d:%02d", minutes, seconds));
                }
            }

        }.start();

    }

}
