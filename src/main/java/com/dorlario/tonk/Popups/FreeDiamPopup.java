/*
 * Builds and shows a free-diamond reward dialog where each watched ad ticks one of three
 * checkboxes and advances a progress bar. The ad count lives in GamePreferences, and
 * UpdateProgress redraws the boxes and bar from it. When the count reaches GameData.TotalAds,
 * UpdateProgress zeroes it and starts CollectionAnimation, which flies a diamond off the dialog,
 * adds one diamond and starts a cooldown timer. While GamePreferences.get_IsDiamAD() is false the
 * watch button stays blocked, and the remaining cooldown is saved on every tick so that reopening
 * the dialog resumes it. The constructor must build the dialog before screen() runs, because
 * screen() reads the dialog's window.
 */
package com.dorlario.tonk.Popups;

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

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.GoogleClasses.ActionListener;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.GQuests;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.ArrayList;

public class FreeDiamPopup {

    /**
     * Created in openFreeDiamondDialog. Every other method looks up its views through this dialog,
     * so none of them may run before it exists.
     */
    Dialog dialog;
    Context context;
    Activity activity;
    private ImageView[] mCompleteImageView;
    /**
     * Holds the three ad checkboxes in order. UpdateProgress checks index i when i is less than
     * the stored ad count.
     */
    private CheckBox[] mCheckBoxes;
    /**
     * Holds only the most recently started cooldown timer. The close button cancels this one,
     * while the remaining time stays stored in preferences.
     */
    private CountDownTimer countDownTimer;

    /**
     * Runs openFreeDiamondDialog first because screen() dereferences dialog.getWindow() and would
     * fail on a null dialog.
     */
    public FreeDiamPopup(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        openFreeDiamondDialog();
        screen();
    }

    /**
     * Runs once the ad goal is reached: it plays the reward animation, then credits the diamond
     * and starts the cooldown when the flight ends.
     */
    private void CollectionAnimation() {
        // This array is reused. It first receives the dialog diamond's window position, used to
        // place the flying copy, and is then overwritten with the flight target.
        int location[] = {0, 0};


        // Adds a glow image centred over the dialog content. It stays invisible until its alpha
        // animation begins.
        ImageView iv_dimond_playSpin = new ImageView(activity);
        dialog.addContentView(iv_dimond_playSpin, new FrameLayout.LayoutParams(GameData.getScreenHeight(122), GameData.getScreenHeight(122), Gravity.CENTER));
        iv_dimond_playSpin.setImageResource(R.drawable.fd_diamond_glow);
        iv_dimond_playSpin.setScaleX(1.2f);
        iv_dimond_playSpin.setScaleY(1.2f);
        iv_dimond_playSpin.setAlpha(0.0f);

        ImageView iv_dimond = new ImageView(activity);
        dialog.addContentView(iv_dimond, new LinearLayout.LayoutParams(GameData.getScreenHeight(44) * 55 / 44, GameData.getScreenHeight(44)));
        iv_dimond.setImageResource(R.drawable.fd_icon_diamond);
        // Places the flying copy exactly over the diamond drawn in the layout, so the hand-off
        // looks seamless once the original is hidden below.
        dialog.findViewById(R.id.iv_dimaond).getLocationInWindow(location);
        iv_dimond.setX(location[0]);
        iv_dimond.setY(location[1]);

        // Sets the flight target: a small inset from the top-left corner inside CoinMarket,
        // otherwise the middle of the stored game size. The ObjectAnimators below copy these
        // values when they are created, so they must be set first.
        if (activity instanceof CoinMarket) {
            location[0] = GameData.getScreenWidth(5);
            location[1] = GameData.getScreenHeight(5);
        } else {
            location[0] = GamePreferences.getGameWidth() / 2;
            location[1] = GamePreferences.getGameHeight() / 2;
        }

        dialog.findViewById(R.id.iv_dimaond).setAlpha(0.0f);
        ObjectAnimator iv_onclick_highLightOA = ObjectAnimator.ofFloat(dialog.findViewById(R.id.frm_highLight), View.ALPHA, 1f, 0.0f);
        iv_onclick_highLightOA.setDuration(200).start();


        // Alpha keyframes are spread evenly over 2000 ms after a 1000 ms delay. The glow fades in
        // over the first 500 ms, holds, and fades out over the last 500 ms, ending 3000 ms after
        // start.
        final ObjectAnimator iv_dimond_playSpinOA = ObjectAnimator.ofFloat(iv_dimond_playSpin, View.ALPHA, 0.0f, 1f, 1f, 1f, 0f);
        iv_dimond_playSpinOA.setStartDelay(1000);
        iv_dimond_playSpinOA.setDuration(2000);
        iv_dimond_playSpinOA.start();

        // The flying diamond stays opaque and fades only in the last quarter, from 2500 ms to 3000
        // ms. This is after its 2000 ms flight has already arrived.
        final ObjectAnimator iv_dimond_OA = ObjectAnimator.ofFloat(iv_dimond, View.ALPHA, 1f, 1f, 1f, 1f, 0.0f);
        iv_dimond_OA.setStartDelay(1000);
        iv_dimond_OA.setDuration(2000);
        iv_dimond_OA.start();

        // Removes both temporary views when the glow ends, so repeated collections do not pile up
        // images in the dialog. Any failure is only logged.
        iv_dimond_playSpinOA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    if (iv_dimond != null) {
                        ((ViewGroup) iv_dimond.getParent()).removeView(iv_dimond);
                    }
                    if (iv_dimond_playSpin != null) {
                        ((ViewGroup) iv_dimond_playSpin.getParent()).removeView(iv_dimond_playSpin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The flight starts immediately with no delay and reaches the target at 2000 ms, before
        // the 1000 ms-delayed fades have finished.
        AnimatorSet xyMuScaleAS = new AnimatorSet();
        xyMuScaleAS.setDuration(2000);
        // The diamond flies to the target location computed above,
        // growing to 1.2x and turning 25 degrees.
        xyMuScaleAS.playTogether(
                ObjectAnimator.ofFloat(iv_dimond, View.X, location[0]),
                ObjectAnimator.ofFloat(iv_dimond, View.Y, location[1]),
                ObjectAnimator.ofFloat(iv_dimond, View.SCALE_X, 1.2f),
                ObjectAnimator.ofFloat(iv_dimond, View.SCALE_Y, 1.2f),
                ObjectAnimator.ofFloat(iv_dimond, View.ROTATION, 0f, 25f));
        xyMuScaleAS.setInterpolator(new LinearOutSlowInInterpolator());


        // Wraps the single flight set so the end listener fires once the whole flight is done.
        AnimatorSet bouncer = new AnimatorSet();
        bouncer.playSequentially(xyMuScaleAS);
        bouncer.start();

        // Credits the reward only after the flight completes. Closing the dialog mid-flight does
        // not stop this listener from running.
        bouncer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                try {
                    // Adds exactly one diamond per completed collection.
                    GamePreferences.setdiamonds(GamePreferences.getdiamonds() + 1);
                    // Starts a cooldown of GameData.AUTO_DISMISS_MILLIS that ticks once a second.
                    // Each tick saves the remaining time and keeps IsDiamAD false, so a reopened
                    // dialog resumes the countdown.
                    countDownTimer = new CountDownTimer(GameData.AUTO_DISMISS_MILLIS, 1000) {
                        @Override
                        public void onTick(long l) {

                            GamePreferences.set_timerDiam(l);
                            GamePreferences.set_IsDiamAD(false);


                            // Formats the remaining time as mm:ss. For l = 125000, minutes =
                            // 125000 / 60000 % 60 = 2 and seconds = 125 % 60 = 5, giving 02:05.
                            // Whole hours fall away through the % 60.
                            int minutes = (int) ((l / (1000 * 60)) % 60);
                            int seconds = (int) (l / 1000 % 60);

                            ((TextView) dialog.findViewById(R.id.tv_desc)).setText("REWARD WILL BE RESET AFTER " + String.format("%02d:%02d", minutes, seconds));
                            ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setClickable(false);

                        }

                        @Override
                        public void onFinish() {
                            // When the cooldown ends, it clears the ad count and sets IsDiamAD
                            // true, which lets UpdateProgress show checks again. It also restores
                            // the description text and re-enables the button.
                            GamePreferences.set_ShowAdCount_diam(0);
                            GamePreferences.set_IsDiamAD(true);
                            ((TextView) dialog.findViewById(R.id.tv_desc)).setText(activity.getResources().getString(R.string.FD_Decription));
                            ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setClickable(true);
                            dialog.findViewById(R.id.btnwatchAD).setEnabled(true);
                            dialog.findViewById(R.id.btnwatchAD).setBackgroundResource(R.drawable.click_green);

                        }
                    }.start();

                    // Sends message code 40 to CoinMarket's static handler. A failure here is
                    // logged in its own try, and UpdateProgress still runs afterwards.
                    try {
                        Message msg = new Message();
                        msg.what = 40;
                        CoinMarket.CoinHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The count was zeroed when the progress animation started, so this pass clears
                // the checkboxes and animates the bar back toward 0. It does not start another
                // collection.
                UpdateProgress();

            }
        });

    }

    /**
     * Posts the work with runOnUiThread, so views are updated on the UI thread whichever thread
     * calls it, for example an ad callback.
     */
    private void UpdateProgress() {
        activity.runOnUiThread(new Runnable() {


            @Override
            public void run() {

                // Captured once, so the checkbox loop, the bar target and both listeners all use
                // the same count, even though onAnimationStart zeroes the stored value.
                final int adCount = GamePreferences.get_ShowAdCount_diam();
                // A box is checked only if its index is below the count and IsDiamAD is true, so
                // every box stays clear during a cooldown.
                for (int i = 0; i < mCheckBoxes.length; i++) {
                    mCheckBoxes[i].setChecked(i < adCount && GamePreferences.get_IsDiamAD());
                }

                // Sets the bar target to 100 divided by (TotalAds / adCount), truncated to an int.
                // If TotalAds were 3, counts 1, 2 and 3 would give 33, 66 and 100. A zero count
                // skips the division and targets 0.
                ObjectAnimator animation = ObjectAnimator.ofInt(dialog.findViewById(R.id.mProgressBar), "progress", ((ProgressBar) dialog.findViewById(R.id.mProgressBar)).getProgress(), adCount != 0 ? (int) (100 / ((float) GameData.TotalAds / adCount)) : 0);
                animation.setDuration(1000);
                animation.setStartDelay(500);
                animation.setInterpolator(new LinearInterpolator());
                // Once the goal is met, the start callback disables the button and zeroes the
                // stored count at the moment the bar starts filling. The end callback then starts
                // the collection when the bar is full.
                animation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {
                        super.onAnimationStart(animation);
                        if (adCount >= GameData.TotalAds) {
                            dialog.findViewById(R.id.btnwatchAD).setEnabled(false);
                            dialog.findViewById(R.id.btnwatchAD).setBackgroundResource(R.drawable.btn_green_disable);
                            GamePreferences.set_ShowAdCount_diam(0);
                        }
                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        super.onAnimationEnd(animation);

                        if (adCount >= GameData.TotalAds) {
                            CollectionAnimation();
                        }

                    }
                });
                animation.start();
                ((TextView) dialog.findViewById(R.id.btnwatchAD)).setText(activity.getString(R.string.txt_WatchAD));


            }
        });
    }

    // immersive system UI (hides the navigation bar)
    private void screen() {
        // Hides the system bars in sticky immersive mode on the dialog's own decor view.
        int currentapiVersion = Build.VERSION.SDK_INT;
        View decorView = dialog.getWindow().getDecorView();
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Reapplies the same flags whenever the fullscreen bit is cleared, for example after the
        // user swipes the bars in, so the dialog returns to fullscreen.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 0 show
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if (Build.VERSION.SDK_INT >= 28) {
                        LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (currentapiVersion >= 28) {
            LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
        }
    }

    /**
     * Adds one step to both the watch-video achievement and the watch-video quest. It collects the
     * title and icon of each one that reports completion. The two lists grow together, so index i
     * in titles matches index i in icons.
     */
    private void setAchievementWatchVideo() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        GAchievements achWatchVideo = GAchievements.a_WatchVideo;
        boolean isAchComplete = GamePreferences.AddAchievements(achWatchVideo.key, 1);
        if (isAchComplete) {
            titles.add(achWatchVideo.getTitle(activity));
            icons.add(achWatchVideo.getIcon());
        }

        GQuests questWatchVideo = GQuests.q_WatchVideo;
        boolean isQuestComplete = GamePreferences.AddAchievements(questWatchVideo.key, 1);
        if (isQuestComplete) {
            titles.add(questWatchVideo.getTitle(activity));
            icons.add(questWatchVideo.getIcon());
        }

        // Passes both lists to MyToastMsg using the dialog's window, and only when a dialog
        // exists.
        if (dialog != null) {
            new MyToastMsg(activity, dialog.getWindow(), titles, icons, null);
        }
    }

    // called when the watch-ad button is clicked
    public void onLoadVideoClick() {
        // Ignores the tap while GameData.isAdRunning is set. Otherwise it opens the shared ad
        // prompt, and the onEnd callback increments the stored count, then redraws progress and
        // records the achievements.
        if (!GameData.isAdRunning) {
            GameData.getInstance().WatchAdDialog(activity, activity.getResources().getString(R.string.hsWatchAdDiamond), activity.getResources().getString(R.string.hsTitleFreeDiamond), new ActionListener() {
                @Override
                public void onEnd() {
                    GamePreferences.set_ShowAdCount_diam(GamePreferences.get_ShowAdCount_diam() + 1);
                    UpdateProgress();
                    setAchievementWatchVideo();
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    /**
     * Reapplies the immersive flags to the activity's window, not the dialog's, whenever focus
     * returns to it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public void openFreeDiamondDialog() {
        // Uses a transparent-theme dialog with no title bar. It cannot be dismissed by back or
        // outside taps, so the close button is the only way out.
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_free_diam);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;
        // Must be filled before the UpdateProgress call further down, since that loop reads every
        // entry.
        mCheckBoxes = new CheckBox[]{dialog.findViewById(R.id.cb_watchAd_1), dialog.findViewById(R.id.cb_watchAd_2), dialog.findViewById(R.id.cb_watchAd_3)};

        // WIDTH HEIGHT RATIO 409 244
        final int layoutBG_Height = GameData.getScreenHeight(244);
        // Each size below comes from GameData.getScreenHeight of a design height, and the width is
        // derived from the design ratio. Multiplying before dividing keeps integer precision: a
        // scaled height of 488 gives a width of 488 * 409 / 244 = 818.
        FrameLayout.LayoutParams layoutBG_param = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lin_top).getLayoutParams();
        layoutBG_param.height = layoutBG_Height;
        layoutBG_param.width = layoutBG_Height * 409 / 244;

        //--------------------Title tv
        final int TitleHeight = GameData.getScreenHeight(26);
        // The title width follows a 134:26 ratio, with a top margin of 5/26 of its height.
        LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tv_title).getLayoutParams();
        titleParam.height = TitleHeight;
        titleParam.width = TitleHeight * 134 / 26;
        titleParam.topMargin = TitleHeight * 5 / 26;

        //--------------------MSG tv + FD Box
        final int MsgBoxHeight = GameData.getScreenHeight(200);
        // The message panel follows a 380:200 ratio.
        LinearLayout.LayoutParams MsgParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.lin_main).getLayoutParams();
        MsgParam.height = MsgBoxHeight;
        MsgParam.width = MsgBoxHeight * 380 / 200;
        MsgParam.topMargin = MsgBoxHeight * 5 / 200;


        // tv_desc

        ((TextView) dialog.findViewById(R.id.tv_desc)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
        ((TextView) dialog.findViewById(R.id.tv_desc)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tv_desc)).setAllCaps(true);

        // The same scaled 20-unit value is used for both vertical margins of the centre block.
        final int FDBoxHeight = GameData.getScreenHeight(20);
        LinearLayout.LayoutParams FdBoxParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.lin_center).getLayoutParams();
        FdBoxParam.topMargin = FDBoxHeight;
        FdBoxParam.bottomMargin = FDBoxHeight;

        // All three checkbox frames share the 43:32 size. They differ only in their margins, which
        // place them at different points along the bar.
        final int ChkBoxHeight = GameData.getScreenHeight(32);
        FrameLayout.LayoutParams ChkBoxParam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frm_watchAd_1).getLayoutParams();
        ChkBoxParam.height = ChkBoxHeight;
        ChkBoxParam.width = ChkBoxHeight * 43 / 32;
        ChkBoxParam.leftMargin = ChkBoxHeight * 10 / 32;

        FrameLayout.LayoutParams ChkBoxParam1 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frm_watchAd_2).getLayoutParams();
        ChkBoxParam1.height = ChkBoxHeight;
        ChkBoxParam1.width = ChkBoxHeight * 43 / 32;
        ChkBoxParam1.rightMargin = ChkBoxHeight * 35 / 32;

        FrameLayout.LayoutParams ChkBoxParam2 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frm_watchAd_3).getLayoutParams();
        ChkBoxParam2.height = ChkBoxHeight;
        ChkBoxParam2.width = ChkBoxHeight * 43 / 32;
        ChkBoxParam2.leftMargin = ChkBoxHeight * 80 / 32;

        // Draws the stored progress before the dialog is shown. The layout params above are
        // already set by this point.
        UpdateProgress();


        final int glowHeight = GameData.getScreenHeight(70);
        // The negative right margin pushes the highlight frame partly past its parent's right
        // edge.
        FrameLayout.LayoutParams iv_Param_highLight = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frm_highLight).getLayoutParams();
        iv_Param_highLight.width = glowHeight;
        iv_Param_highLight.height = glowHeight;
        iv_Param_highLight.bottomMargin = glowHeight * 5 / 70;
        iv_Param_highLight.rightMargin = glowHeight * -25 / 70;

        final int DiamondHeight = GameData.getScreenHeight(50);
        // Sizes the layout diamond that CollectionAnimation hides and replaces with its flying
        // copy.
        FrameLayout.LayoutParams DiamondParam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.iv_dimaond).getLayoutParams();
        DiamondParam.width = DiamondHeight * 57 / 50;
        DiamondParam.height = DiamondHeight;

        //----------------------------------------------------ProgressBar

        final int ProHeight = GameData.getScreenHeight(32);
        // The progress bar frame follows a 334:32 ratio.
        LinearLayout.LayoutParams ProBarParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm_center).getLayoutParams();
        ProBarParam.width = ProHeight * 334 / 32;
        ProBarParam.height = ProHeight;

        final int glyhheight = GameData.getScreenHeight(28);
        FrameLayout.LayoutParams iv_param = (FrameLayout.LayoutParams) dialog.findViewById(R.id.iv_glow).getLayoutParams();
        iv_param.width = glyhheight;
        iv_param.height = glyhheight;
        iv_param.topMargin = glyhheight * 7 / 28;
        iv_param.leftMargin = glyhheight * 3 / 28;

        //--------------------- Btn watch Ad
        final int btnHeight = GameData.getScreenHeight(48);
        // Sizes the watch-ad button at a 110:48 ratio and sets its text size, font, outline and
        // padding.
        LinearLayout.LayoutParams btnParam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnwatchAD).getLayoutParams();
        btnParam.height = btnHeight;
        btnParam.width = btnHeight * 110 / 48;
        ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
        ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setTypeface(GamePreferences.fontNormal);
        ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setOutlineSize(GameData.getScreenHeight(2));
        ((Buttonstroke) dialog.findViewById(R.id.btnwatchAD)).setPadding(GameData.getScreenHeight(10), 0, GameData.getScreenHeight(7), 0);


        // Scales the ad icon to a 21:17 ratio at the scaled 17-unit height before attaching it as
        // the button's left drawable.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        final int HSADHGT = GameData.getScreenHeight(17);
        bmp = Bitmap.createScaledBitmap(bmp, HSADHGT * 21 / 17, HSADHGT, true);
        BitmapDrawable adBts = new BitmapDrawable(activity.getResources(), bmp);
        ((Button) dialog.findViewById(R.id.btnwatchAD)).setCompoundDrawablesWithIntrinsicBounds(adBts, null, null, null);

        // A false IsDiamAD means a cooldown was running when the dialog was last open, so the
        // button stays blocked until the resumed timer finishes.
        if (!GamePreferences.get_IsDiamAD()) {
            // The countdown resumes from the stored remaining time. GameData.AUTO_DISMISS_MILLIS
            // keeps the full length used by the countdown started after a collection.
            countDownTimer = new CountDownTimer(GamePreferences.get_timerDiam(), 100) {
                @Override
                public void onTick(long l) {

                    // Ticks every 100 ms and saves the remaining time each tick, so a later open
                    // resumes from the latest value. Each tick also keeps the button disabled and
                    // greyed.
                    GamePreferences.set_timerDiam(l);
                    int minutes = (int) ((l / (1000 * 60)) % 60);
                    int seconds = (int) (l / 1000 % 60);

                    ((TextView) dialog.findViewById(R.id.tv_desc)).setText("REWARD WILL BE RESET AFTER " + String.format("%02d:%02d", minutes, seconds));
                    dialog.findViewById(R.id.btnwatchAD).setEnabled(false);
                    dialog.findViewById(R.id.btnwatchAD).setBackgroundResource(R.drawable.btn_green_disable);

                }

                // This finish re-enables the button and sets IsDiamAD true. Unlike the collection
                // timer's finish, it leaves the stored ad count untouched.
                @Override
                public void onFinish() {
                    ((TextView) dialog.findViewById(R.id.tv_desc)).setText(activity.getResources().getString(R.string._TextFreeCoin));
                    GamePreferences.set_IsDiamAD(true);
                    dialog.findViewById(R.id.btnwatchAD).setEnabled(true);
                    dialog.findViewById(R.id.btnwatchAD).setBackgroundResource(R.drawable.click_green);
                }
            }.start();
        }

        // The close button follows a 51:31 ratio, with a top margin of 5/31 of its height.
        final int btnClose = GameData.getScreenHeight(31);
        FrameLayout.LayoutParams btnCloseParam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams();
        btnCloseParam.width = btnClose * 51 / 31;
        btnCloseParam.height = btnClose;
        btnCloseParam.topMargin = btnClose * 5 / 31;

        // Cancels the timer held in countDownTimer before dismissing. The saved remaining time
        // stays in preferences for the next open.
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                dialog.dismiss();
            }
        });
        // Checks for a network connection before requesting an ad. Offline, it shows a short toast
        // and nothing else changes.
        dialog.findViewById(R.id.btnwatchAD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                if (GamePreferences.isNetworkAvailable(activity)) {
                    onLoadVideoClick();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
                }
            }
        });

        GameData.screen(dialog.getWindow());
        // Shows the dialog only if the activity is not finishing and the dialog is not already
        // visible. The window is made non-focusable while shown and takes the activity's system UI
        // flags before focus is restored, so showing it does not bring the system bars back.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(R.anim.outdown, 0);
        }
    }
}
