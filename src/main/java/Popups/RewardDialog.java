/*
 * Builds and shows a non-cancelable reward popup where each watched ad advances a step counter,
 * and where reaching GameHelper.maxRetries flies a diamond off the popup, adds one diamond and
 * starts a cooldown. The constructor builds and shows the dialog through setupViews, then applies
 * immersive system UI flags. Progress lives in GamePreferences: the stored count drives the
 * checkboxes and bar, isDiamAd says whether a reward may be earned, and getTimerD keeps the
 * remaining cooldown so a later dialog can resume it. A claim press runs claimReward, whose
 * ad-closed callback raises the count and calls updateRewardState, which may start
 * playRewardAnimation.
 */
package Popups;

import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.CoinMarket;

import java.util.Objects;

import java.util.ArrayList;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import interpolator.SpringInterpolator;
import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import utility.Buttonstroke;
import utility.GamePreferences;

import static app.game.GameHelper.scaleHeight;
import static app.game.GameHelper.scaleValue;

public class RewardDialog {
    /**
     * Built in setupViews; every other method reaches its views through it, so setupViews must run
     * before any of them.
     */
    Dialog dialog;

    Context context;

    /**
     * The three step checkboxes in layout order, ticked by updateRewardState from the stored
     * count.
     */
    private CheckBox[] checkBoxes;

    /**
     * Latest cooldown timer, either resumed in setupViews or started at the end of the reward
     * animation; the close button cancels whichever it holds, and assigning a new one replaces the
     * reference without cancelling the old timer.
     */
    private CountDownTimer cooldownTimer;


    Activity activity;

    /**
     * setupViews runs first because hideSystemUi reads the dialog's window and would fail on a
     * null dialog.
     */
    public RewardDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        setupViews();
        hideSystemUi();
    }

    /**
     * Flies a diamond copy from the reward icon's spot to a target point, then credits one diamond
     * and starts the cooldown.
     */
    private void playRewardAnimation() {

        // pos first receives the reward icon's window coordinates as the start point, then is
        // overwritten with the target.
        int[] pos = {0, 0};
        ImageView coin = new ImageView(activity);
        dialog.addContentView(coin, new FrameLayout.LayoutParams(scaleValue(122), scaleValue(122), Gravity.CENTER));
        coin.setImageResource(DrawableIds.rewardGlow);

        coin.setScaleX(1.2f);
        coin.setScaleY(1.2f);
        coin.setAlpha(0f);
        ImageView flyingReward = new ImageView(activity);
        // Width is 55/44 of the height to keep the icon's aspect; multiplying before dividing
        // keeps integer truncation small.
        dialog.addContentView(flyingReward, new LinearLayout.LayoutParams(scaleValue(44) * 55 / 44, scaleValue(44)));
        flyingReward.setImageResource(DrawableIds.diamondIcon);
        dialog.findViewById(ResourceIds.rewardIcon).getLocationInWindow(pos);
        flyingReward.setX(pos[0]);
        flyingReward.setY(pos[1]);

        // In a CoinMarket the target is a scaled offset of 5 from the top-left corner; elsewhere
        // it is the middle of the game area, e.g. a 1920 by 1080 game gives (960, 540).
        if (activity instanceof CoinMarket) {
            pos[0] = scaleHeight(5);
            pos[1] = scaleValue(5);
        } else {
            pos[0] = GamePreferences.getGameWidth() / 2;
            pos[1] = GamePreferences.getGameHeight() / 2;
        }

        // The real icon is hidden so only the flying copy is seen, while the badge fades out over
        // 200 ms.
        dialog.findViewById(ResourceIds.rewardIcon).setAlpha(0);
        ObjectAnimator.ofFloat(dialog.findViewById(ResourceIds.rewardBadge), View.ALPHA, 1.0f, 0.0f).setDuration(200).start();

        // Both alpha animations wait 1 s and then run 2 s over four equal intervals: the glow
        // fades in during the first 0.5 s and out during the last, while the diamond stays opaque
        // until its last 0.5 s.
        ObjectAnimator rewardCoin = ObjectAnimator.ofFloat(coin, View.ALPHA, 0f, 1f, 1f, 1f, 0f);
        rewardCoin.setStartDelay(1000);
        rewardCoin.setDuration(2000);
        rewardCoin.start();
        final ObjectAnimator rewardScreenAnim = ObjectAnimator.ofFloat(flyingReward, View.ALPHA, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f);
        rewardScreenAnim.setStartDelay(1000);
        rewardScreenAnim.setDuration(2000);
        rewardScreenAnim.start();
        // Both added views are removed when the glow fade ends, 3 s after the start; a failure
        // such as a missing parent is only logged.
        rewardCoin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    if (flyingReward != null)
                        ((ViewGroup) flyingReward.getParent()).removeView(flyingReward);
                    if (coin != null)
                        ((ViewGroup) coin.getParent()).removeView(coin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The 2 s move starts at once while the fades wait 1 s, so the diamond arrives at 2 s and
        // then fades out there, ending at 3 s.
        AnimatorSet rewardScreenAnimSet = new AnimatorSet();
        rewardScreenAnimSet.setDuration(2000);
        rewardScreenAnimSet.playTogether(ObjectAnimator.ofFloat(flyingReward, View.X, pos[0]), ObjectAnimator.ofFloat(flyingReward, View.Y, pos[1]), ObjectAnimator.ofFloat(flyingReward, View.SCALE_X, 1.2f), ObjectAnimator.ofFloat(flyingReward, View.SCALE_Y, 1.2f), ObjectAnimator.ofFloat(flyingReward, View.ROTATION, 0f, 25f));
        rewardScreenAnimSet.setInterpolator(new SpringInterpolator());
        // Wrapping the single set gives one end callback that fires when the move finishes.
        final AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(rewardScreenAnimSet);
        animSet.start();
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // Credits the diamond before the cooldown starts, so the credit holds even if
                    // the timer or message step throws.
                    GamePreferences.setDiamonds(GamePreferences.getDiamonds() + 1);
                    // Cooldown of GameHelper.adIntervalMillis with 1 s ticks; each tick saves the
                    // remaining time and clears isDiamAd, so a dialog opened later resumes the
                    // countdown in setupViews.
                    cooldownTimer = new CountDownTimer(GameHelper.adIntervalMillis, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            GamePreferences.setTimerD(millisUntilFinished);
                            GamePreferences.setDiamAd(false);
                            // Minutes wrap at 60 and are zero-padded with the seconds; e.g. 125000
                            // ms shows 02:05.
                            int min = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                            int sec = (int) ((millisUntilFinished / 1000) % 60);
                            ((TextView) dialog.findViewById(ResourceIds.statusText)).setText("REWARD WILL BE RESET AFTER " + String.format("%02d:%02d", min, sec));
                            dialog.findViewById(ResourceIds.claimButton).setClickable(false);
                        }

                        @Override
                        public void onFinish() {
                            // At the end the count returns to 0 and rewards are allowed again, so
                            // the claim button becomes clickable, enabled and restyled.
                            GamePreferences.setStoredN(0);
                            GamePreferences.setDiamAd(true);
                            ((TextView) dialog.findViewById(ResourceIds.statusText)).setText(activity.getResources().getString(StringIds.resetFinished));
                            ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setClickable(true);
                            dialog.findViewById(ResourceIds.claimButton).setEnabled(true);
                            dialog.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.buttonEnabled);
                        }

                    }.start();
                    try {
                        // Message what 40 goes to CoinMarket's handler; any failure here is only
                        // logged and does not stop the cooldown.
                        Message msg = new Message();
                        msg.what = 40;
                        CoinMarket.mainHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the steps above failed, refreshing boxes and bar from the stored
                // count that the progress animation's start set through setStoredN(0).
                updateRewardState();
            }
        });
    }

    /**
     * Syncs the checkboxes and progress bar to the stored count on the UI thread; when the count
     * has reached GameHelper.maxRetries, the bar animation disables claiming at its start and
     * plays the reward animation at its end.
     */
    private void updateRewardState() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Read once and captured, so the end callback still sees the full count after the
                // start callback zeroes the stored value.
                int storedData = GamePreferences.getStoredCountNAlt();
                for (int i = 0; i < checkBoxes.length; i++) {
                    // Box i is ticked when i < count and a reward is available. A count of 0
                    // ticks no box.
                    checkBoxes[i].setChecked(i < storedData && GamePreferences.isDiamAd());
                }
                // Target percent is 100 / (maxRetries / count) truncated to int; if maxRetries
                // were 3, a count of 2 gives 100 / 1.5 = 66.67, so 66, and a count of 0 goes
                // straight to 0.
                ObjectAnimator anim = ObjectAnimator.ofInt(dialog.findViewById(ResourceIds.rewardProgress), "progress", new int[]{((ProgressBar) dialog.findViewById(ResourceIds.rewardProgress)).getProgress(), storedData != 0 ? (int) (100f / ((float) GameHelper.maxRetries / (float) storedData)) : 0});
                anim.setDuration(1000);
                // Waits 0.5 s, then runs 1 s at a steady rate from the bar's current value.
                anim.setStartDelay(500);
                anim.setInterpolator(new LinearInterpolator());
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (storedData >= GameHelper.maxRetries) {
                            playRewardAnimation();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Disabling at the start keeps the button from being pressed while the bar
                        // fills and the reward animation plays.
                        if (storedData >= GameHelper.maxRetries) {
                            dialog.findViewById(ResourceIds.claimButton).setEnabled(false);
                            dialog.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.buttonDisabled);
                            GamePreferences.setStoredN(0);

                        }
                    }
                });
                anim.start();
                ((TextView) dialog.findViewById(ResourceIds.claimButton)).setText(activity.getString(StringIds.claimLabel));
            }
        });
    }

    /**
     * Applies immersive fullscreen flags to the dialog window and re-applies them whenever the
     * fullscreen flag is cleared.
     */
    private void hideSystemUi() {
        int uiOptions;
        int currentApiVersion = Build.VERSION.SDK_INT;
        // uiOptions is assigned only here, which keeps it effectively final so the listener below
        // may capture it.
        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(uiOptions);

        final View decorView = dialog.getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Only a change that clears FULLSCREEN triggers the re-apply; other
                        // visibility changes are ignored.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(uiOptions);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                            }
                        }
                    }
                });
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Adds one watched video to a fixed achievement and quest, and shows a RewardBanner with the
     * title and icon of each whose addProgress returned true; the banner is still created with
     * empty lists when neither did.
     */
    private void showOptionsPopup() {
        ArrayList<Object> questRewardStrings = new ArrayList<>();
        ArrayList<Object> questRewardIcons = new ArrayList<>();
        Achievement achievement = Achievement.a_WatchVideo;
        if (GamePreferences.addProgress(achievement.key, 1)) {
            questRewardStrings.add(achievement.getTitle(activity));
            questRewardIcons.add(achievement.getIcon());
        }
        Quest quest = Quest.q_WatchVideo;
        if (GamePreferences.addProgress(quest.key, 1)) {
            questRewardStrings.add(quest.getTitle(activity));
            questRewardIcons.add(quest.getIcon());
        }
        if (dialog != null) {
            new RewardBanner(activity, dialog.getWindow(), questRewardStrings, questRewardIcons, null);
        }
    }

    /**
     * Acts only when GameHelper.isAdShowing is false. The count increases only after the ad closes.
     */
    public  void claimReward() {
        // While an ad is already showing a press does nothing.
        if (!GameHelper.isAdShowing) {
            GameHelper.getInstance().showConfirmDialog(activity,
                    activity.getResources().getString(StringIds.adDialogTitle),
                    activity.getResources().getString(StringIds.adDialogMessage),
                    new ConfirmCallback() {
                        @Override
                        public void onConfirmed() {
                            // nothing.
                        }

                        @Override
                        public void onAdClosed() {
                            // Only closing the ad advances the count; the refresh that follows
                            // triggers the reward once the count reaches maxRetries.
                            GamePreferences.setStoredN(GamePreferences.getStoredCountNAlt() + 1);
                            updateRewardState();
                            showOptionsPopup();
                        }
                    });
        }
    }

    /**
     * Creates the dialog, sizes each view from scaleValue so proportions hold on any screen, wires
     * the buttons and shows the dialog.
     */
    public void setupViews() {
        dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.rewardPopup);
        dialog.setCancelable(false);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = StyleIds2.dialogAnimation;
        // Must stay in step order, since updateRewardState ticks box i from the count.
        checkBoxes = new CheckBox[]{(CheckBox) dialog.findViewById(ResourceIds.stepCheck1), (CheckBox) dialog.findViewById(ResourceIds.stepCheck2), (CheckBox) dialog.findViewById(ResourceIds.stepCheck3)};
        // Each block scales a height and derives width and margins in the artwork's ratio; e.g. if
        // scaleValue(244) were 488, the frame would be 409 * 488 / 244 = 818 wide.
        int height = scaleValue(244);
        FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.popupFrame).getLayoutParams();
        lParams.height = height;
        lParams.width = 409 * height / 244;

        height = scaleValue(26);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.titleImage).getLayoutParams();
        params.height = height;
        params.width = 134 * height / 26;
        params.topMargin = 5 * height / 26;

        height = scaleValue(200);
        params = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.contentPanel).getLayoutParams();
        params.height = height;
        params.width = 380 * height / 200;
        params.topMargin = 5 * height / 200;
        ((TextView) dialog.findViewById(ResourceIds.statusText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(15));
        ((TextView) dialog.findViewById(ResourceIds.statusText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.statusText)).setAllCaps(true);
        height = scaleValue(20);
        params = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.progressSection).getLayoutParams();
        params.topMargin = height;
        params.bottomMargin = height;

        height = scaleValue(32);
        // A float ratio, because 43/32 in integer math would truncate to 1.
        float ratio = 43/32f;
        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.stepMarker1).getLayoutParams();
        lParams.height = height;
        lParams.width = (int) (height * ratio);
        lParams.leftMargin = 10 * height / 32;

        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.stepMarker2).getLayoutParams();
        lParams.height = height;
        lParams.width = (int) (height * ratio);
        lParams.rightMargin = 35 * height / 32;

        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.stepMarker3).getLayoutParams();
        lParams.height = height;
        lParams.width = (int) (height * ratio);
        lParams.leftMargin = 80 * height / 32;

        // Runs during setup so the dialog opens showing the saved progress; if the saved count
        // already reaches maxRetries, the reward animation plays right away.
        updateRewardState();

        height = scaleValue(70);
        lParams = ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardBadge).getLayoutParams());
        lParams.width = height;
        lParams.height = height;
        lParams.bottomMargin = 5 * height / 70;
        lParams.rightMargin = -25 * height / 70;

        height = scaleValue(50);
        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardIcon).getLayoutParams();
        lParams.width = 57 * height / 50;
        lParams.height = height;


        height = scaleValue(32);
        params = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.progressFrame).getLayoutParams();
        params.width = 334 * height / 32;
        params.height = height;

        height = scaleValue(28);
        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.progressIcon).getLayoutParams();
        lParams.width = height;
        lParams.height = height;
        lParams.topMargin = 7 * height / 28;
        lParams.leftMargin = 3 * height / 28;

        height = scaleValue(48);
        params = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.claimButton).getLayoutParams();
        params.height = height;
        params.width = 110 * height / 48;

        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleValue(13));
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setTypeface(GamePreferences.typeface);
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setOutlineSize(scaleValue(2));
        ((Buttonstroke) dialog.findViewById(ResourceIds.claimButton)).setPadding(scaleValue(10), 0, scaleValue(7), 0);
        // The claim icon is decoded and rescaled to 21:17 at the scaled height before becoming the
        // button's left drawable.
        Bitmap bits = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.buttonIcon);
        height = scaleValue(17);
        Bitmap resized = Bitmap.createScaledBitmap(bits, height * 21 / 17, height, true);
        Drawable d2 = new BitmapDrawable(activity.getResources(), resized);
        ((Button) dialog.findViewById(ResourceIds.claimButton)).setCompoundDrawablesWithIntrinsicBounds(d2, null, null, null);

        // A cooldown left from an earlier claim is resumed from the saved remaining time.
        if (!GamePreferences.isDiamAd()) {
            // Resumes from the saved remaining time with 100 ms ticks; each tick saves the time
            // again, so closing the dialog keeps the place for the next one.
            cooldownTimer = new CountDownTimer(GamePreferences.getTimerD(), 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                    GamePreferences.setTimerD(millisUntilFinished);
                    //Convert milliseconds into minute and seconds
                    int min = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                    int sec = (int) ((millisUntilFinished / 1000) % 60);
                    ((TextView) dialog.findViewById(ResourceIds.statusText)).setText("REWARD WILL BE RESET AFTER " + String.format("%02d:%02d", min, sec));

                    dialog.findViewById(ResourceIds.claimButton).setEnabled(false);
                    dialog.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.buttonDisabled);
                }

                @Override
                public void onFinish() {
                    ((TextView) dialog.findViewById(ResourceIds.statusText)).setText(activity.getResources().getString(StringIds.rewardAvailable));
                    // Unlike the cooldown in playRewardAnimation, this finish leaves the stored
                    // count unchanged.
                    GamePreferences.setDiamAd(true);
                    dialog.findViewById(ResourceIds.claimButton).setEnabled(true);
                    dialog.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.buttonEnabled);
                }
            }.start();
        }

        height = scaleValue(31);
        lParams = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        lParams.width = 51 * height / 31;
        lParams.height = height;
        lParams.topMargin = 5 * height / 31;

        // Cancelling stops the timer's callbacks from touching the dismissed dialog; the saved
        // remaining time stays for the next dialog.
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (cooldownTimer != null) {
                    cooldownTimer.cancel();
                }
                dialog.dismiss();
            }
        });
        // Claiming needs a network connection; without one only a toast is shown.
        dialog.findViewById(ResourceIds.claimButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (GamePreferences.isNetworkConnected(activity)) {
                    claimReward();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        GameHelper.hideSystemUi(dialog.getWindow());
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // Show without focus, copy the activity's system UI flags, then restore focus
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(AttrIds.popupEnter, 0);
        }
    }

}
