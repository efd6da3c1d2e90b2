package com.dorlario.tonk.Popups;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.tonk.HandlerUtils.GameHandlerClass;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.galriza.PlayingStaticDataFieldsMultiPlayer;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

/**
 * Most progress lives in GamePreferences and in static fields of PlayingWifiMultiPlayerActivity,
 * not in this object, so a fresh instance rebuilds its views from the saved stage and saved
 * remaining time. Only luckyDraw, popup and mLastClickTime belong to the instance itself.
 */
public class Popup_Magic_coin_Multi {

    Context context;
    /**
     * Static, so each new instance replaces the dialog that older instances' callbacks and the
     * shared countdown timer write into; onTick and onFinish look their views up on whatever
     * dialog this field holds when they fire.
     */
    public static Dialog dialog;
    public Activity activity;
    public GameHandlerClass gameHandler;
    /**
     * Index j in these arrays, in textComplete and in linTimer stands for coin stage j, 0 to 2;
     * the lucky-draw stage 3 has no entry here, so SetButton walks only three stages.
     */
    Button[] Claim2xBtn, ClaimBtn;
    TextView[] textComplete;
    /**
     * Holds four labels, unlike the three-stage arrays: index 3 is the lucky-draw timer, so
     * setTextTimer can line all four labels up with the four MGTime entries.
     */
    TextView[] textTimer;
    FrameLayout[] linTimer;
    /**
     * The last collect popup opened. Every claim path first checks whether it is still showing
     * and, if so, does nothing, so rapid taps or an ad ending during an open popup cannot stack a
     * second popup and pay twice.
     */
    PopUpCollectCoins popup;
    /**
     * Candidate lucky-draw amounts, filled once in setLayout with 1000, 1500 and so on up to 9500,
     * eighteen values; luckyDraw is one of them picked at random.
     */
    public ArrayList<Integer> Scratchcoins = new ArrayList<Integer>();
    /**
     * Preference keys for the per-stage claim flags, index k matching stage k; onFinish sets flag
     * k to true when stage k's countdown ends, and the stage-3 branch of setCliamData sets all
     * four back to false.
     */
    String[] MGStr = {"MG1MP", "MG2MP", "MG3MP", "MG4MP"};
    /**
     * Text shown on the timers of stages still ahead of the current one. setTextTimer copies
     * MGTime[j] only for j greater than the stage, so these strings are display labels only; the
     * durations the timer actually runs come from magicChestTime.
     */
    String[] MGTime = {"02:00", "04:00", "08:00", "15:00"};
    /**
     * Drawn once per instance in setLayout, so the lucky-draw amount stays the same for the life
     * of this dialog, including after setCliamData restarts the cycle at stage 0.
     */
    int luckyDraw = 0;

    /**
     * Shared by all buttons, by the ad's onStart callback and by the ad popup's confirm; a tap on
     * any one of them opens a window of 500, 800 or 1000 ms, depending on the handler, during
     * which the other handlers drop taps as well.
     */
    private long mLastClickTime = 0;

    /**
     * setLayout must run first because it creates the static dialog that screen dereferences; by
     * the time screen runs, setLayout has normally already shown the dialog.
     */
    public Popup_Magic_coin_Multi(Activity act, Context context) {
        this.activity = act;
        this.context = context;
        setLayout();
        screen();
    }


    //Screen set
    private void screen() {
        // Read once for the cutout check at the end; the listener below reads
        // Build.VERSION.SDK_INT directly, which yields the same value.
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // requireNonNull throws right here if the dialog has no window, instead of failing deeper
        // in the chain. The sticky immersive flag set hides the status and navigation bars and
        // lays the content out beneath them.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final View decorView = dialog.getWindow().getDecorView();
        // When a swipe brings the bars back, the system clears SYSTEM_UI_FLAG_FULLSCREEN; this
        // listener sees that bit as zero and applies the whole flag set again. When the bit is
        // still set it does nothing, so its own update does not make it loop.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {

                    // the flags might get cleared when the system bars show up, so apply them again
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        dialog.getWindow().getAttributes().layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                    }
                }
            }
        });

        // On API 28 and above the window is kept out of display cutout areas; the attributes are
        // passed back through setAttributes so that the already attached window picks up the
        // changed cutout mode.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            dialog.getWindow().setAttributes(dialog.getWindow().getAttributes());
        }
    }

    /**
     * Called from every claim confirmation after chips are added. It branches on the stage just
     * claimed: for stages 0 to 2 it hides that stage's buttons, shows its complete label and a
     * zero timer, unlocks the next stage's button, stores the next stage number with
     * set_Magic_chest_cntMP and restarts the countdown. Stage 3 ends the cycle by storing 0,
     * re-locking stages 1 and 2 and restoring every button and label to its starting state. Any
     * other stage value leaves the views alone once the message has been sent.
     */
    private void setCliamData() {
        try {
            // Posts a message with what 46 to the playing activity before any preference changes;
            // the nested null checks and the catch keep an absent or throwing handler from
            // stopping the claim bookkeeping below.
            if (PlayingWifiMultiPlayerActivity.getInstance() != null)
                if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null) {
                    Message msg = new Message();
                    msg.what = 46;
                    PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stage 0 just claimed: stage 0's pair of claim buttons is put away, and stage 1's ad
        // button loses its overlay and becomes clickable before the new countdown starts.
        if (GamePreferences.get_Magic_collect_cntMP() == 0) {
            dialog.findViewById(R.id.tvCollect2x1).setBackgroundResource(R.drawable.btn_green_disable);


            dialog.findViewById(R.id.tvCollect2x1).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x1).setEnabled(false);
            dialog.findViewById(R.id.tvCollect1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvCollect1).setEnabled(false);
            ((TextView) dialog.findViewById(R.id.txtOR1)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.tvCollect1)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete1)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.txtTimer1)).setText("00:00");

            dialog.findViewById(R.id.linTimer1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.imgdisable2).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x2).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x2).setEnabled(true);
            // Stores the next stage number through set_Magic_chest_cntMP; the duration on the next
            // line is then indexed with get_Magic_collect_cntMP, so the timer length follows
            // whatever that getter returns at this point.
            GamePreferences.set_Magic_chest_cntMP(1);
            // The table entry is multiplied by 1000 because CountDownTimer takes milliseconds; an
            // entry of 120 gives 120000 ms, which onTick renders as 02:00. GameData.Time keeps the
            // value in a shared static field as well.
            GameData.Time = PlayingStaticDataFieldsMultiPlayer.magicChestTime[GamePreferences.get_Magic_collect_cntMP()] * 1000;
            // Clears the running flag before AnimationMagic is called on the activity's piggy-bank
            // view; onTick sets the flag back to true on the first tick of the new countdown.
            PlayingWifiMultiPlayerActivity.TimerRunMP = false;
            PlayingWifiMultiPlayerActivity.AnimationMagic(activity.findViewById(R.id.imgPiggyBank), true);
            startMagicChestTimer(GameData.Time);
        } else if (GamePreferences.get_Magic_collect_cntMP() == 1) {

            // Stage 1 just claimed: the same steps one column to the right, this time unlocking
            // stage 2's ad button and storing stage number 2.
            dialog.findViewById(R.id.tvCollect2x2).setBackgroundResource(R.drawable.btn_green_disable);
            dialog.findViewById(R.id.tvCollect2x2).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x2).setEnabled(false);
            dialog.findViewById(R.id.tvCollect2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvCollect2).setEnabled(false);
            ((TextView) dialog.findViewById(R.id.txtOR2)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.tvCollect2)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete2)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.txtTimer2)).setText("00:00");

            dialog.findViewById(R.id.linTimer2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.imgdisable3).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x3).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x3).setEnabled(true);
            GamePreferences.set_Magic_chest_cntMP(2);
            GameData.Time = PlayingStaticDataFieldsMultiPlayer.magicChestTime[GamePreferences.get_Magic_collect_cntMP()] * 1000;
            PlayingWifiMultiPlayerActivity.TimerRunMP = false;
            PlayingWifiMultiPlayerActivity.AnimationMagic(activity.findViewById(R.id.imgPiggyBank), true);
            startMagicChestTimer(GameData.Time);
        } else if (GamePreferences.get_Magic_collect_cntMP() == 2) {

            // Stage 2 just claimed: the last coin column is closed and the lucky-draw button is
            // enabled in its place, with stage number 3 stored.
            dialog.findViewById(R.id.tvCollect2x3).setBackgroundResource(R.drawable.btn_green_disable);

            dialog.findViewById(R.id.tvCollect2x3).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x3).setEnabled(false);
            dialog.findViewById(R.id.tvCollect3).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvCollect3).setEnabled(false);
            ((TextView) dialog.findViewById(R.id.txtOR3)).setVisibility(View.GONE);
            ((Button) dialog.findViewById(R.id.tvCollect3)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete3)).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.txtTimer3)).setText("00:00");

            dialog.findViewById(R.id.linTimer3).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnCliam_ld).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.btnCliam_ld).setEnabled(true);
            GamePreferences.set_Magic_chest_cntMP(3);
            GameData.Time = PlayingStaticDataFieldsMultiPlayer.magicChestTime[GamePreferences.get_Magic_collect_cntMP()] * 1000;
            PlayingWifiMultiPlayerActivity.TimerRunMP = false;
            PlayingWifiMultiPlayerActivity.AnimationMagic(activity.findViewById(R.id.imgPiggyBank), true);
            startMagicChestTimer(GameData.Time);
        } else if (GamePreferences.get_Magic_collect_cntMP() == 3) {

            // Stage 3, the lucky draw, just claimed: the cycle starts over at stage 0, so the
            // lucky-draw button is disabled and stage 0's ad button is unlocked and uncovered.
            dialog.findViewById(R.id.btnCliam_ld).setBackgroundResource(R.drawable.btn_green_disable);

            dialog.findViewById(R.id.btnCliam_ld).setEnabled(false);
            ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setText("00:00");

            dialog.findViewById(R.id.tvCollect2x1).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x1).setEnabled(true);
            dialog.findViewById(R.id.imgdisable1).setVisibility(View.GONE);
            GamePreferences.set_Magic_chest_cntMP(0);
            GameData.Time = PlayingStaticDataFieldsMultiPlayer.magicChestTime[GamePreferences.get_Magic_collect_cntMP()] * 1000;
            PlayingWifiMultiPlayerActivity.TimerRunMP = false;
            PlayingWifiMultiPlayerActivity.AnimationMagic(activity.findViewById(R.id.imgPiggyBank), true);
            startMagicChestTimer(GameData.Time);

            // All four claim flags go back to false so that each 2x button again offers the plain
            // amount through an ad until that stage's own countdown finishes, and the lucky-draw
            // button again requires an ad.
            GamePreferences.setCoinClaimMP(MGStr[0], false);
            GamePreferences.setCoinClaimMP(MGStr[1], false);
            GamePreferences.setCoinClaimMP(MGStr[2], false);
            GamePreferences.setCoinClaimMP(MGStr[3], false);

            ((Button) dialog.findViewById(R.id.tvCollect1)).setText(activity.getResources().getString(R.string._TextCliam));
            ((Button) dialog.findViewById(R.id.tvCollect2)).setText(activity.getResources().getString(R.string._TextCliam));
            ((Button) dialog.findViewById(R.id.tvCollect3)).setText(activity.getResources().getString(R.string._TextCliam));

            ((Button) dialog.findViewById(R.id.tvCollect2x1)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x1).getLayoutParams())).topMargin = GameData.getScreenHeight(37) * 15 / 37;
            ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setText(activity.getResources().getString(R.string._TextClaimNow));
            ((Button) dialog.findViewById(R.id.tvCollect2x2)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x2).getLayoutParams())).topMargin = GameData.getScreenHeight(37) * 15 / 37;
            ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setText(activity.getResources().getString(R.string._TextClaimNow));
            ((Button) dialog.findViewById(R.id.tvCollect2x3)).setVisibility(View.VISIBLE);
            ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x3).getLayoutParams())).topMargin = GameData.getScreenHeight(37) * 15 / 37;
            ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setText(activity.getResources().getString(R.string._TextClaimNow));

            // Returns the columns to their layout's starting look: timer frames visible, plain
            // claim buttons and complete labels hidden, and the overlays for stages 1 and 2 back
            // over the locked columns.
            dialog.findViewById(R.id.linTimer1).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.linTimer2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.linTimer3).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.tvCollect1).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect3).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete1)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete2)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.tvComplete3)).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable2).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.imgdisable3).setVisibility(View.VISIBLE);
            // onFinish for stage 3 stripped the ad icon and padding from the lucky-draw button, so
            // the icon is decoded and scaled again here at 21:17; a height of 34 px gives a width
            // of 34 * 21 / 17 = 42 px.
            Bitmap mWatchBook = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
            int height = GameData.getScreenHeight(17);
            mWatchBook = Bitmap.createScaledBitmap(mWatchBook, (height * 21) / 17, height, true);
            BitmapDrawable dr = new BitmapDrawable(activity.getResources(), mWatchBook);
            ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setPadding(GameData.getScreenHeight(13), 0, GameData.getScreenHeight(10), 0);
            // If the stage now reads 0, this leaves txtTimer1 for the running countdown and writes
            // MGTime[1], MGTime[2] and MGTime[3] into the other three labels.
            setTextTimer(GamePreferences.get_Magic_collect_cntMP());
        }
    }

    /**
     * Restores the dialog to the saved stage when it opens: overlays are removed up to and
     * including the current stage and that stage's ad or lucky-draw button is enabled. Then timer
     * labels and finished columns are updated and the countdown resumes from the remaining time
     * onTick last saved. Because that saved time is reused as it stands, reopening during a
     * countdown continues it rather than restarting the full duration. A stage outside 0 to 3
     * enables no button but still runs the three calls at the end.
     */
    private void setInItData() {

        if (GamePreferences.get_Magic_collect_cntMP() == 0) {
            dialog.findViewById(R.id.imgdisable1).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x1).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x1).setEnabled(true);

        } else if (GamePreferences.get_Magic_collect_cntMP() == 1) {
            dialog.findViewById(R.id.imgdisable1).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable2).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x2).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x2).setEnabled(true);

        } else if (GamePreferences.get_Magic_collect_cntMP() == 2) {
            dialog.findViewById(R.id.imgdisable1).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable2).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable3).setVisibility(View.GONE);
            dialog.findViewById(R.id.tvCollect2x3).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.tvCollect2x3).setEnabled(true);

        } else if (GamePreferences.get_Magic_collect_cntMP() == 3) {
            dialog.findViewById(R.id.imgdisable1).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable2).setVisibility(View.GONE);
            dialog.findViewById(R.id.imgdisable3).setVisibility(View.GONE);
            dialog.findViewById(R.id.btnCliam_ld).setBackgroundResource(R.drawable.click_green);

            dialog.findViewById(R.id.btnCliam_ld).setEnabled(true);

        }
        // setTextTimer fills the labels of the other stages and SetButton collapses the finished
        // columns; the current stage's own label is left for onTick to write.
        setTextTimer(GamePreferences.get_Magic_collect_cntMP());
        SetButton(GamePreferences.get_Magic_collect_cntMP());
        // getCurrentmagicchesttimeMP returns the millisecond value onTick stores every second; a
        // saved 45000 restarts the countdown showing 00:45 and finishes it 45 seconds later.
        GameData.Time = GamePreferences.getCurrentmagicchesttimeMP();
        startMagicChestTimer(GameData.Time);

    }

    /**
     * Marks each coin column whose index is below i as finished. With i = 2, columns 0 and 1 lose
     * both claim buttons and show their complete label while column 2 is untouched; i = 3 finishes
     * all three columns and i = 0 changes nothing. Columns at or above i are never reset here.
     */
    private void SetButton(int i) {
        for (int j = 0; j < ClaimBtn.length; j++) {
            if (j < i) {
                ClaimBtn[j].setVisibility(View.GONE);
                textComplete[j].setVisibility(View.VISIBLE);
                Claim2xBtn[j].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Labels after stage i get their MGTime text and labels before it read 00:00, while label i
     * itself is skipped so a running countdown is not overwritten. For i = 1: label 0 gets 00:00,
     * label 2 gets 08:00 and label 3 gets 15:00.
     */
    private void setTextTimer(int i) {
        for (int j = 0; j < textTimer.length; j++) {
            if (j > i) {
                textTimer[j].setText(MGTime[j]);
            }
            if (j < i) {
                textTimer[j].setText("00:00");
            }
        }
    }


    //Set Layout
    private void setLayout() {

        // Creates the dialog, sizes its views, prepares state and listeners, then shows it. The
        // view arrays must be filled before setInItData runs near the end, since SetButton and
        // setTextTimer index into them. The dialog is not cancelable, so back presses and outside
        // touches do not dismiss it; in this code only btnClose calls dismiss.
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_magic_coin);
        dialog.setCancelable(false);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // Sets the slide animation on the window's attributes before the window is shown at the
        // end of this method.
        wmlp.windowAnimations = R.style.SlideAnimation;

        textTimer = new TextView[]{
                (TextView) dialog.findViewById(R.id.txtTimer1),
                (TextView) dialog.findViewById(R.id.txtTimer2),
                (TextView) dialog.findViewById(R.id.txtTimer3),
                (TextView) dialog.findViewById(R.id.txt_ld_timer)};

        linTimer = new FrameLayout[]{
                (FrameLayout) dialog.findViewById(R.id.linTimer1),
                (FrameLayout) dialog.findViewById(R.id.linTimer2),
                (FrameLayout) dialog.findViewById(R.id.linTimer3)};

        Claim2xBtn = new Button[]{
                (Button) dialog.findViewById(R.id.tvCollect2x1),
                (Button) dialog.findViewById(R.id.tvCollect2x2),
                (Button) dialog.findViewById(R.id.tvCollect2x3)};

        ClaimBtn = new Button[]{
                (Button) dialog.findViewById(R.id.tvCollect1),
                (Button) dialog.findViewById(R.id.tvCollect2),
                (Button) dialog.findViewById(R.id.tvCollect3)};

        textComplete = new TextView[]{
                (TextView) dialog.findViewById(R.id.tvComplete1),
                (TextView) dialog.findViewById(R.id.tvComplete2),
                (TextView) dialog.findViewById(R.id.tvComplete3)};

        // Each size below passes a base height to GameData.getScreenHeight and derives the width
        // from the artwork's ratio, so proportions hold on any screen. The panel is 660:350; if
        // getScreenHeight(350) returned 700, the width would be 700 * 660 / 350 = 1320.
        FrameLayout.LayoutParams lparamfrm = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent).getLayoutParams();
        int height = GameData.getScreenHeight(350);
        lparamfrm.height = height;
        lparamfrm.width = (height * 660) / 350;

        // The title is 152:31 with a top margin of 12/31 of its height; a height of 62 gives a
        // width of 304 and a margin of 24.
        FrameLayout.LayoutParams lparamimgTitle = (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvTitle).getLayoutParams();
        int h = GameData.getScreenHeight(31);
        lparamimgTitle.height = h;
        lparamimgTitle.width = (h * 152) / 31;
        lparamimgTitle.topMargin = (h * 12) / 31;

        // Close button params
        FrameLayout.LayoutParams lparambtnClose = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams();
        // The close button is 70:44; a height of 88 gives a width of 140, a top margin of 16 and a
        // right margin of 2.
        int height_btnClose = GameData.getScreenHeight(44);
        lparambtnClose.width = (height_btnClose * 70) / 44;
        lparambtnClose.height = height_btnClose;
        lparambtnClose.topMargin = (height_btnClose * 8) / 44;
        lparambtnClose.rightMargin = (height_btnClose * 1) / 44;

        FrameLayout.LayoutParams lparamtxtopenchest = (FrameLayout.LayoutParams) dialog.findViewById(R.id.txtFreeCoin).getLayoutParams();
        // Margins and text sizes here come straight from getScreenHeight with no ratio; text size
        // is given in pixels through COMPLEX_UNIT_PX, so text scales by the same function as the
        // views around it.
        lparamtxtopenchest.bottomMargin = (int) GameData.getScreenHeight((int) (100));
        ((TextView) dialog.findViewById(R.id.txtFreeCoin)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight((int) (18)));
        ((TextView) dialog.findViewById(R.id.txtFreeCoin)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtFreeCoin)).setAllCaps(true);

        // Pushes the row of reward columns down from the top of the content frame.
        FrameLayout.LayoutParams lpataaMayr = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lldbItemContainer).getLayoutParams();
        lpataaMayr.topMargin = GameData.getScreenHeight((int) (35));

        ((LinearLayout.LayoutParams) dialog.findViewById(R.id.lin1).getLayoutParams()).rightMargin = GameData.getScreenHeight((int) (15));
        ((LinearLayout.LayoutParams) dialog.findViewById(R.id.lin2).getLayoutParams()).rightMargin = GameData.getScreenHeight((int) (15));
        ((LinearLayout.LayoutParams) dialog.findViewById(R.id.lin3).getLayoutParams()).rightMargin = GameData.getScreenHeight((int) (15));

        // The three reward frames are square because width and height are taken from the same base
        // value.
        LinearLayout.LayoutParams lpfrm1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmmain1).getLayoutParams();
        lpfrm1.width = GameData.getScreenHeight((int) (110));
        lpfrm1.height = GameData.getScreenHeight((int) (110));

        LinearLayout.LayoutParams lpfrm2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmmain2).getLayoutParams();
        lpfrm2.width = GameData.getScreenHeight((int) (110));
        lpfrm2.height = GameData.getScreenHeight((int) (110));

        LinearLayout.LayoutParams lpfrm3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmmain3).getLayoutParams();
        lpfrm3.width = GameData.getScreenHeight((int) (110));
        lpfrm3.height = GameData.getScreenHeight((int) (110));

        // The small coin icons are square for the same reason, on a base of 15.
        LinearLayout.LayoutParams lpfrmCoin1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_Coin1).getLayoutParams();
        lpfrmCoin1.width = GameData.getScreenHeight((int) (15));
        lpfrmCoin1.height = GameData.getScreenHeight((int) (15));

        LinearLayout.LayoutParams lpfrmCoin2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_Coin2).getLayoutParams();
        lpfrmCoin2.width = GameData.getScreenHeight((int) (15));
        lpfrmCoin2.height = GameData.getScreenHeight((int) (15));

        LinearLayout.LayoutParams lpfrmCoin3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_Coin3).getLayoutParams();
        lpfrmCoin3.width = GameData.getScreenHeight((int) (15));
        lpfrmCoin3.height = GameData.getScreenHeight((int) (15));

        LinearLayout.LayoutParams lpfrmday1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvDayValue1).getLayoutParams();
        // Each stage's reward label is 50:22; a height of 44 gives a width of 100.
        int height_day1 = GameData.getScreenHeight(22);
        lpfrmday1.height = height_day1;
        lpfrmday1.width = (height_day1 * 50) / 22;

        ((TextView) dialog.findViewById(R.id.tvDayValue1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvDayValue1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvDayValue1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
        // The three reward labels show magicChestChips[0], [1] and [2], the amounts the plain
        // claim buttons pay for those stages, formatted by GameData.getCoinsFormat.
        String value = GameData.getCoinsFormat(true, PlayingStaticDataFieldsMultiPlayer.magicChestChips[0]);
        ((TextView) dialog.findViewById(R.id.tvDayValue1)).setText(value);
        ((TextViewstroke) dialog.findViewById(R.id.tvDayValue1)).setOutlineSize(GameData.getScreenHeight(2));

        LinearLayout.LayoutParams lpfrmday2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvDayValue2).getLayoutParams();
        int height_day2 = GameData.getScreenHeight(22);
        lpfrmday2.height = height_day2;
        lpfrmday2.width = (height_day2 * 50) / 22;

        ((TextView) dialog.findViewById(R.id.tvDayValue2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvDayValue2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvDayValue2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
        value = GameData.getCoinsFormat(true, PlayingStaticDataFieldsMultiPlayer.magicChestChips[1]);
        ((TextView) dialog.findViewById(R.id.tvDayValue2)).setText(value);
        ((TextViewstroke) dialog.findViewById(R.id.tvDayValue2)).setOutlineSize(GameData.getScreenHeight(2));

        LinearLayout.LayoutParams lpfrmday3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvDayValue3).getLayoutParams();
        int height_day3 = GameData.getScreenHeight(22);
        lpfrmday3.height = height_day3;
        lpfrmday3.width = (height_day3 * 50) / 22;

        ((TextView) dialog.findViewById(R.id.tvDayValue3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvDayValue3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvDayValue3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(14));
        value = GameData.getCoinsFormat(true, PlayingStaticDataFieldsMultiPlayer.magicChestChips[2]);
        ((TextView) dialog.findViewById(R.id.tvDayValue3)).setText(value);
        ((TextViewstroke) dialog.findViewById(R.id.tvDayValue3)).setOutlineSize(GameData.getScreenHeight(2));

        // The first centre coin uses a base of 40 while the second and third use 50, all with a
        // width ratio of 42 over the base, so the later stages draw their coin from a larger base
        // value.
        FrameLayout.LayoutParams lpfrmangle = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivCenterCoin1).getLayoutParams();
        int height_angle = GameData.getScreenHeight(40);
        lpfrmangle.height = height_angle;
        lpfrmangle.width = (height_angle * 42) / 40;
        lpfrmangle.topMargin = (height_angle * 10) / 40;

        FrameLayout.LayoutParams lpfrmangle2 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivCenterCoin2).getLayoutParams();
        int height_angle2 = GameData.getScreenHeight(50);
        lpfrmangle2.height = height_angle2;
        lpfrmangle2.width = (height_angle2 * 42) / 50;
        lpfrmangle2.topMargin = (height_angle2 * 9) / 50;

        FrameLayout.LayoutParams lpfrmangle3 = (FrameLayout.LayoutParams) dialog.findViewById(R.id.ivCenterCoin3).getLayoutParams();
        int height_angle3 = GameData.getScreenHeight(50);
        lpfrmangle3.height = height_angle3;
        lpfrmangle3.width = (height_angle3 * 42) / 50;
        lpfrmangle3.topMargin = (height_angle3 * 9) / 50;

        LinearLayout.LayoutParams lprltimer1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.linTimer1).getLayoutParams();
        // Each timer frame is 105:37 with a top margin of 15/37 of its height, the same proportion
        // setCliamData restores on the 2x buttons; a height of 74 gives a width of 210 and a
        // margin of 30.
        int hei = GameData.getScreenHeight(37);
        lprltimer1.height = hei;
        lprltimer1.width = (hei * 105) / 37;
        lprltimer1.topMargin = (hei * 15) / 37;
        dialog.findViewById(R.id.linTimer1).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4));

        LinearLayout.LayoutParams lprltimer2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.linTimer2).getLayoutParams();
        lprltimer2.height = hei;
        lprltimer2.width = (hei * 105) / 37;
        lprltimer2.topMargin = (hei * 15) / 37;
        dialog.findViewById(R.id.linTimer2).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4));

        LinearLayout.LayoutParams lprltimer3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.linTimer3).getLayoutParams();
        lprltimer3.height = hei;
        lprltimer3.width = (hei * 105) / 37;
        lprltimer3.topMargin = (hei * 15) / 37;
        dialog.findViewById(R.id.linTimer3).setPadding(GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4), GameData.getScreenHeight(4));

        LinearLayout.LayoutParams lpimgtimer1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.icnTimer1).getLayoutParams();
        // Each timer icon is 16:20 with a right margin of 5/20; a height of 40 gives a width of 32
        // and a margin of 10.
        int hei_timer = GameData.getScreenHeight(20);
        lpimgtimer1.height = hei_timer;
        lpimgtimer1.width = (hei_timer * 16) / 20;
        lpimgtimer1.rightMargin = (hei_timer * 5) / 20;

        LinearLayout.LayoutParams lpimgtimer2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.icnTimer2).getLayoutParams();
        int hei_timer2 = GameData.getScreenHeight(20);
        lpimgtimer2.height = hei_timer2;
        lpimgtimer2.width = (hei_timer2 * 16) / 20;
        lpimgtimer2.rightMargin = (hei_timer2 * 5) / 20;

        LinearLayout.LayoutParams lpimgtimer3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.icnTimer3).getLayoutParams();
        int hei_timer3 = GameData.getScreenHeight(20);
        lpimgtimer3.height = hei_timer3;
        lpimgtimer3.width = (hei_timer3 * 16) / 20;
        lpimgtimer3.rightMargin = (hei_timer3 * 5) / 20;

        ((TextView) dialog.findViewById(R.id.txtTimer1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtTimer1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtTimer1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) dialog.findViewById(R.id.txtTimer2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtTimer2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtTimer2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) dialog.findViewById(R.id.txtTimer3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtTimer3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtTimer3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        // Plain claim buttons are 100:37 and start disabled; onFinish enables the current stage's
        // one when its countdown ends.
        LinearLayout.LayoutParams btncolect1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect1).getLayoutParams();
        int h_btn = GameData.getScreenHeight(37);
        btncolect1.height = h_btn;
        btncolect1.width = (h_btn * 100) / 37;
        btncolect1.topMargin = (h_btn * 15) / 37;
        dialog.findViewById(R.id.tvCollect1).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect1)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) dialog.findViewById(R.id.tvCollect1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvCollect1)).setPadding(GameData.getScreenHeight(15), 0, GameData.getScreenHeight(10), 0);
        // Each complete label gets the same box as the claim button it replaces, so swapping their
        // visibility leaves the column's layout unchanged.
        LinearLayout.LayoutParams btncolect1complete = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvComplete1).getLayoutParams();
        h_btn = GameData.getScreenHeight(37);
        btncolect1complete.height = h_btn;
        btncolect1complete.width = (h_btn * 100) / 37;
        btncolect1complete.topMargin = (h_btn * 15) / 37;
        ((TextViewstroke) dialog.findViewById(R.id.tvComplete1)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) dialog.findViewById(R.id.tvComplete1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvComplete1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvComplete1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) dialog.findViewById(R.id.txtOR1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtOR1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtOR1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        LinearLayout.LayoutParams btncolect2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect2).getLayoutParams();
        int h_btn2 = GameData.getScreenHeight(37);
        btncolect2.height = h_btn2;
        btncolect2.width = (h_btn2 * 100) / 37;
        btncolect2.topMargin = (h_btn2 * 15) / 37;
        dialog.findViewById(R.id.tvCollect2).setEnabled(false);

        ((TextView) dialog.findViewById(R.id.tvCollect2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvCollect2)).setPadding(GameData.getScreenHeight(15), 0, GameData.getScreenHeight(10), 0);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect2)).setOutlineSize(GameData.getScreenHeight(2));

        LinearLayout.LayoutParams btncolect2complete = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvComplete2).getLayoutParams();
        h_btn2 = GameData.getScreenHeight(37);
        btncolect2complete.height = h_btn2;
        btncolect2complete.width = (h_btn2 * 100) / 37;
        btncolect2complete.topMargin = (h_btn2 * 15) / 37;

        ((TextViewstroke) dialog.findViewById(R.id.tvComplete2)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) dialog.findViewById(R.id.tvComplete2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvComplete2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvComplete2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) dialog.findViewById(R.id.txtOR2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtOR2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtOR2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        LinearLayout.LayoutParams btncolect3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect3).getLayoutParams();
        int h_btn3 = GameData.getScreenHeight(37);
        btncolect3.height = h_btn3;
        btncolect3.width = (h_btn3 * 100) / 37;
        btncolect3.topMargin = (h_btn3 * 15) / 37;
        dialog.findViewById(R.id.tvCollect3).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect3)).setOutlineSize(GameData.getScreenHeight(2));

        ((TextView) dialog.findViewById(R.id.tvCollect3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.tvCollect3)).setPadding(GameData.getScreenHeight(15), 0, GameData.getScreenHeight(10), 0);
        LinearLayout.LayoutParams btncolect3complet = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvComplete3).getLayoutParams();
        h_btn3 = GameData.getScreenHeight(37);
        btncolect3complet.height = h_btn3;
        btncolect3complet.width = (h_btn3 * 100) / 37;
        btncolect3complet.topMargin = (h_btn3 * 15) / 37;

        ((TextViewstroke) dialog.findViewById(R.id.tvComplete3)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) dialog.findViewById(R.id.tvComplete3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvComplete3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvComplete3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        ((TextView) dialog.findViewById(R.id.txtOR3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtOR3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txtOR3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        // The ad buttons also start disabled; setInItData and setCliamData enable only the one
        // belonging to the current stage.
        LinearLayout.LayoutParams btncolect2x1 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect2x1).getLayoutParams();
        int h_btn2x1 = GameData.getScreenHeight(37);
        btncolect2x1.height = h_btn2x1;
        btncolect2x1.width = (h_btn2x1 * 100) / 37;
        btncolect2x1.topMargin = (h_btn2x1 * 15) / 37;
        dialog.findViewById(R.id.tvCollect2x1).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect2x1)).setOutlineSize(GameData.getScreenHeight(2));

        // The ad icon is decoded and scaled separately for each button at 21:17, giving each
        // TextView its own BitmapDrawable.
        Bitmap mWatchBook2x1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        int height2x1 = GameData.getScreenHeight(17);
        mWatchBook2x1 = Bitmap.createScaledBitmap(mWatchBook2x1, (height2x1 * 21) / 17, height2x1, true);
        BitmapDrawable dr2x1 = new BitmapDrawable(activity.getResources(), mWatchBook2x1);
        ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setCompoundDrawablesWithIntrinsicBounds(dr2x1, null, null, null);
        ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(9));
        ((TextView) dialog.findViewById(R.id.tvCollect2x1)).setPadding(GameData.getScreenHeight(13), 0, GameData.getScreenHeight(10), 0);
        LinearLayout.LayoutParams btncolect2x2 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect2x2).getLayoutParams();
        int h_btn2x2 = GameData.getScreenHeight(37);
        btncolect2x2.height = h_btn2x2;
        btncolect2x2.width = (h_btn2x2 * 100) / 37;
        btncolect2x2.topMargin = (h_btn2x2 * 15) / 37;
        dialog.findViewById(R.id.tvCollect2x2).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect2x2)).setOutlineSize(GameData.getScreenHeight(2));

        Bitmap mWatchBook2x2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        int height2x2 = GameData.getScreenHeight(17);
        mWatchBook2x2 = Bitmap.createScaledBitmap(mWatchBook2x2, (height2x2 * 21) / 17, height2x2, true);
        BitmapDrawable dr2x2 = new BitmapDrawable(activity.getResources(), mWatchBook2x2);
        ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setCompoundDrawablesWithIntrinsicBounds(dr2x2, null, null, null);
        ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(9));
        ((TextView) dialog.findViewById(R.id.tvCollect2x2)).setPadding(GameData.getScreenHeight(13), 0, GameData.getScreenHeight(10), 0);
        LinearLayout.LayoutParams btncolect2x3 = (LinearLayout.LayoutParams) dialog.findViewById(R.id.tvCollect2x3).getLayoutParams();
        int h_btn2x3 = GameData.getScreenHeight(37);
        btncolect2x3.height = h_btn2x3;
        btncolect2x3.width = (h_btn2x3 * 100) / 37;
        btncolect2x3.topMargin = (h_btn2x3 * 15) / 37;
        dialog.findViewById(R.id.tvCollect2x3).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.tvCollect2x3)).setOutlineSize(GameData.getScreenHeight(2));

        Bitmap mWatchBook2x3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        int height2x3 = GameData.getScreenHeight(17);
        mWatchBook2x3 = Bitmap.createScaledBitmap(mWatchBook2x3, (height2x3 * 21) / 17, height2x3, true);
        BitmapDrawable dr2x3 = new BitmapDrawable(activity.getResources(), mWatchBook2x3);
        ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setCompoundDrawablesWithIntrinsicBounds(dr2x3, null, null, null);
        ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(9));
        ((TextView) dialog.findViewById(R.id.tvCollect2x3)).setPadding(GameData.getScreenHeight(13), 0, GameData.getScreenHeight(10), 0);


        // The lucky-draw frame is 130:215; a height of 430 gives a width of 260.
        LinearLayout.LayoutParams frmDraw = (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmLucyDraw).getLayoutParams();
        int h_frmDraw = GameData.getScreenHeight(215);
        frmDraw.height = h_frmDraw;
        frmDraw.width = (h_frmDraw * 130) / 215;

        // The lucky-draw timer is 80:21 with a top margin of 45/21 of its height, over twice its
        // height; a height of 42 gives a width of 160 and a margin of 90.
        FrameLayout.LayoutParams linTimerLucky = (FrameLayout.LayoutParams) dialog.findViewById(R.id.lin_ld_timer).getLayoutParams();
        int h_linTimerLucky = GameData.getScreenHeight(21);
        linTimerLucky.height = h_linTimerLucky;
        linTimerLucky.width = (h_linTimerLucky * 80) / 21;
        linTimerLucky.topMargin = (h_linTimerLucky * 45) / 21;

        LinearLayout.LayoutParams imgTimerLucky = (LinearLayout.LayoutParams) dialog.findViewById(R.id.img_ld_timer).getLayoutParams();
        int h_imgTimerLucky = GameData.getScreenHeight(15);
        imgTimerLucky.height = h_imgTimerLucky;
        imgTimerLucky.width = (h_imgTimerLucky * 13) / 15;
        imgTimerLucky.rightMargin = (h_imgTimerLucky * 5) / 15;

        ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

        // The lucky-draw button is 100:43 with a bottom margin of 4/43; it starts disabled until
        // stage 3 is reached and setInItData or setCliamData enables it.
        FrameLayout.LayoutParams btnldclaim = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnCliam_ld).getLayoutParams();
        int h_btnldclaim = GameData.getScreenHeight(43);
        btnldclaim.height = h_btnldclaim;
        btnldclaim.width = (h_btnldclaim * 100) / 43;
        btnldclaim.bottomMargin = (h_btnldclaim * 4) / 43;
        dialog.findViewById(R.id.btnCliam_ld).setEnabled(false);
        ((Buttonstroke) dialog.findViewById(R.id.btnCliam_ld)).setOutlineSize(GameData.getScreenHeight(2));

        Bitmap mWatchBookLDClaim = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icn_ad);
        int heightLDClaim = GameData.getScreenHeight(17);
        mWatchBookLDClaim = Bitmap.createScaledBitmap(mWatchBookLDClaim, (heightLDClaim * 21) / 17, heightLDClaim, true);
        BitmapDrawable drLDClaim = new BitmapDrawable(activity.getResources(), mWatchBookLDClaim);
        ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setCompoundDrawablesWithIntrinsicBounds(drLDClaim, null, null, null);
        ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setAllCaps(true);
        ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));
        ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setPadding(GameData.getScreenHeight(13), 0, GameData.getScreenHeight(10), 0);

        // The loop adds 1000 through 9500 in steps of 500; 10000 fails the test, so the list holds
        // 18 values. It is filled once per instance and never cleared.
        for (int i = 1000; i < 10000; ) {
            Scratchcoins.add(i);
            i += 500;
        }

        // nextInt(18) returns 0 to 17, so luckyDraw lands between 1000 and 9500 inclusive, always
        // a multiple of 500.
        Random random = new Random();
        int number = random.nextInt(Scratchcoins.size());
        luckyDraw = Scratchcoins.get(number);



        // Runs once the arrays and luckyDraw are ready and before any listener is attached,
        // restoring the saved stage and resuming its countdown.
        setInItData();

        (dialog.findViewById(R.id.tvCollect1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 800 ms of the last click recorded by any button or by the ad start
                // is dropped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                // While a collect popup is on screen this branch does nothing, so the tap has no
                // effect beyond the sound.
                if (popup != null && popup.dialog != null && popup.dialog.isShowing()) {

                } else {

                    // The amount is read from the stage index at tap time and again on
                    // confirmation below; both give the same value as long as the stage does not
                    // change while the popup is open.
                    popup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_MAGIC_CHEST, PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()], 0);

                    popup.ClaimButton(new ActionListener() {
                        @Override
                        public void onButtonClick(PopUpCollectCoins popUP) {
                            // The stage amount is read and added before setCliamData stores the
                            // next stage number, so it reflects the stage being claimed.
                            GamePreferences.setChips(GamePreferences.getChips() + PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()]);
                            setCliamData();
                            Message msg = new Message();
                            // A message with what 4 is sent after every claim and by the close
                            // button, only while the handler exists and the activity is not
                            // finishing.
                            msg.what = 4;
                            if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                                PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                            }
                        }
                    });
                }
            }

        });

        (dialog.findViewById(R.id.tvCollect2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the stage 0 button; the amount still comes from the stored stage
                // index, not from which button was tapped.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                if (popup != null && popup.dialog != null && popup.dialog.isShowing()) {

                } else {

                    popup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_MAGIC_CHEST, PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()], 0);

                    popup.ClaimButton(new ActionListener() {
                        @Override
                        public void onButtonClick(PopUpCollectCoins popUP) {
                            GamePreferences.setChips(GamePreferences.getChips() + PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()]);
                            setCliamData();
                            Message msg = new Message();
                            msg.what = 4;
                            if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                                PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                            }
                        }
                    });
                }
            }

        });

        (dialog.findViewById(R.id.tvCollect3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow again for the third column, with the same shared 800 ms debounce.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 800) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                if (popup != null && popup.dialog != null && popup.dialog.isShowing()) {

                } else {

                    popup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_MAGIC_CHEST, PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()], 0);

                    popup.ClaimButton(new ActionListener() {
                        @Override
                        public void onButtonClick(PopUpCollectCoins popUP) {
                            GamePreferences.setChips(GamePreferences.getChips() + PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()]);
                            setCliamData();
                            Message msg = new Message();
                            msg.what = 4;
                            if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                                PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                            }
                        }
                    });
                }
            }

        });

        (dialog.findViewById(R.id.tvCollect2x1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad buttons use a shorter 500 ms debounce window, still measured against the
                // shared mLastClickTime.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                // Once stage 0's countdown has finished its flag is set and the ad pays double the
                // stage amount; before that the ad pays the plain amount, letting the player skip
                // the wait. With a stage amount of 500, the offer is 1000 after the countdown or
                // 500 before it.
                if (GamePreferences.getCoinClaimMP(MGStr[0])) {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()] * 2;
                    // The prompt is built from two string resources around the formatted amount;
                    // coin is passed separately so the reward does not depend on the text.
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                } else {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()];
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                }
            }
        });

        (dialog.findViewById(R.id.tvCollect2x2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                // Same choice for stage 1, keyed on flag MGStr[1].
                if (GamePreferences.getCoinClaimMP(MGStr[1])) {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()] * 2;
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                } else {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()];
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                }
            }
        });
        (dialog.findViewById(R.id.tvCollect2x3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                // Same choice for stage 2, keyed on flag MGStr[2].
                if (GamePreferences.getCoinClaimMP(MGStr[2])) {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()] * 2;
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                } else {
                    int coin = PlayingStaticDataFieldsMultiPlayer.magicChestChips[GamePreferences.get_Magic_collect_cntMP()];
                    LoadAD(coin, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + GameData.getCoinsFormat(true, coin) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                }
            }
        });

        (dialog.findViewById(R.id.btnCliam_ld)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lucky-draw button uses the longest debounce, 1000 ms.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                // When the lucky-draw countdown has finished, the prize is paid through the
                // collect popup with no ad; before that an ad must be watched first, and the
                // prompt uses the _txtTvUpTo10k string instead of the formatted luckyDraw amount.
                if (GamePreferences.getCoinClaimMP(MGStr[3])) {
                    if (popup != null && popup.dialog != null && popup.dialog.isShowing()) {

                    } else {

                        popup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_MAGIC_CHEST, luckyDraw, 0);

                        popup.ClaimButton(new ActionListener() {
                            @Override
                            public void onButtonClick(PopUpCollectCoins popUP) {
                                // Pays the amount drawn in setLayout; it stays fixed for this
                                // instance, so a later cycle within the same dialog pays the same
                                // value.
                                GamePreferences.setChips(GamePreferences.getChips() + luckyDraw);
                                setCliamData();
                                Message msg = new Message();
                                msg.what = 4;
                                if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                                    PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                                }
                            }
                        });
                    }
                } else {
                    // The ad path pays luckyDraw too, so either way the lucky draw pays the same
                    // amount; only the ad requirement differs.
                    LoadAD(luckyDraw, activity.getResources().getString(R.string.hsWatchAdFreeCoin) + " " + activity.getResources().getString(R.string._txtTvUpTo10k) + " " + activity.getResources().getString(R.string.hsWatchCoins));
                }
            }
        });

        (dialog.findViewById(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends what 4 as a claim does but does not cancel the countdown, which
                // keeps saving the remaining time and updating this static dialog's views after it
                // is dismissed.
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);

                Message msg = new Message();
                msg.what = 4;
                if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                    PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                }
                dialog.dismiss();

            }
        });

        // GameData.screen is applied to the dialog's window before it is shown.
        GameData.screen(dialog.getWindow());
        // Showing is skipped when the activity is finishing or the dialog is already up.
        // FLAG_NOT_FOCUSABLE is set before show so the new window does not take focus and disturb
        // the activity's immersive mode; the activity's system UI flags are copied onto the
        // dialog, and the flag is then cleared so the dialog can take input.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Applies the outdown enter animation to the activity's pending transition.
            activity.overridePendingTransition(R.anim.outdown, 0);
        }
    }

    //watch ad
    private void LoadAD(final int coin, String s) {
        // Does nothing while GameData.isAdRunning is true, so a tap during an ad is ignored
        // without feedback. Otherwise it shows the ad prompt with s as its message; coin is
        // captured by the callbacks and paid only after onEnd opens the collect popup and the
        // player confirms.
        if (!GameData.isAdRunning) {

            GameData.getInstance().WatchAdDialog(activity, s, activity.getResources().getString(R.string.hsTitleMagicCoin), new com.dorlario.tonk.GoogleClasses.ActionListener() {

                @Override
                public void onStart() {
                    // Stamps the click time when the ad starts so the debounced handlers and the
                    // popup confirm below ignore taps for their windows from that moment.
                    mLastClickTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onEnd() {
                    // If a collect popup is already showing when the ad ends, the reward from this
                    // ad is not offered at all.
                    if (popup != null && popup.dialog != null && popup.dialog.isShowing()) {

                    } else {
                        popup = new PopUpCollectCoins(activity, PopUpCollectCoins.BONUS_MAGIC_CHEST, coin, 0);

                        popup.ClaimButton(new ActionListener() {
                            @Override
                            public void onButtonClick(PopUpCollectCoins popUP) {
                                // Drops a confirm within 1000 ms of the last stamped time,
                                // including the stamp set in onStart.
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                    return;
                                }

                                mLastClickTime = SystemClock.elapsedRealtime();
                                // Adds the captured coin, which for a 2x button after its
                                // countdown is already doubled, then moves to the next stage
                                // through setCliamData.
                                GamePreferences.setChips(GamePreferences.getChips() + coin);
                                setCliamData();
                                Log.d("MAGIC", "onButtonClick: " + coin);
                                Message msg = new Message();
                                msg.what = 4;
                                if (PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer != null && !activity.isFinishing()) {
                                    PlayingWifiMultiPlayerActivity.playingHandlerMultiPlayer.sendMessage(msg);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Cancels any countdown held in the activity's static field, so only one runs however many
     * dialogs were created, then starts a new one ticking each second. Both callbacks read the
     * stage index each time they fire, so they act on the stage stored at that moment, not the
     * stage that started the timer. A zero or negative duration gives a countdown that finishes at
     * once.
     */
    private void startMagicChestTimer(long timeinmills) {
        if (PlayingWifiMultiPlayerActivity.magicChestCountdownTimer != null) {
            PlayingWifiMultiPlayerActivity.magicChestCountdownTimer.cancel();
        }
        PlayingWifiMultiPlayerActivity.magicChestCountdownTimer = new CountDownTimer(timeinmills, 1000) {
            @Override
            public void onFinish() {
                // Stage 0's countdown is over: its timer frame is hidden and the column shows the
                // plain claim button beside the ad button relabelled for 2x, with the OR label
                // between them and the top margin removed so the pair fits where the timer was.
                if (GamePreferences.get_Magic_collect_cntMP() == 0) {
                    dialog.findViewById(R.id.linTimer1).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(R.id.tvCollect2x1)).setText(activity.getResources().getString(R.string._TextCliam2x));
                    dialog.findViewById(R.id.tvCollect1).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect2x1).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect1).setEnabled(true);
                    ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x1).getLayoutParams())).topMargin = 0;
                    ((TextView) dialog.findViewById(R.id.txtOR1)).setVisibility(View.VISIBLE);
                    // Setting flag 0 switches the 2x button's handler from the plain amount to
                    // double; the flag is stored through GamePreferences, so it holds across
                    // reopening until setCliamData's stage 3 branch clears it.
                    GamePreferences.setCoinClaimMP(MGStr[0], true);
                } else if (GamePreferences.get_Magic_collect_cntMP() == 1) {
                    // Same unlock for stage 1's column, setting flag MGStr[1].
                    dialog.findViewById(R.id.linTimer2).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(R.id.tvCollect2x2)).setText(activity.getResources().getString(R.string._TextCliam2x));
                    dialog.findViewById(R.id.tvCollect2).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect2x2).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect2).setEnabled(true);
                    ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x2).getLayoutParams())).topMargin = 0;
                    ((TextView) dialog.findViewById(R.id.txtOR2)).setVisibility(View.VISIBLE);
                    GamePreferences.setCoinClaimMP(MGStr[1], true);
                } else if (GamePreferences.get_Magic_collect_cntMP() == 2) {
                    // Same unlock for stage 2's column, setting flag MGStr[2].
                    dialog.findViewById(R.id.linTimer3).setVisibility(View.GONE);
                    ((Button) dialog.findViewById(R.id.tvCollect2x3)).setText(activity.getResources().getString(R.string._TextCliam2x));
                    dialog.findViewById(R.id.tvCollect3).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect2x3).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.tvCollect3).setEnabled(true);
                    ((LinearLayout.LayoutParams) (dialog.findViewById(R.id.tvCollect2x3).getLayoutParams())).topMargin = 0;
                    ((TextView) dialog.findViewById(R.id.txtOR3)).setVisibility(View.VISIBLE);
                    GamePreferences.setCoinClaimMP(MGStr[2], true);
                } else if (GamePreferences.get_Magic_collect_cntMP() == 3) {
                    ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setText("00:00");
                    ((TextView) dialog.findViewById(R.id.btnCliam_ld)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Stage 3 has no plain button: the lucky-draw button loses its ad icon and
                    // padding instead, marking that it now pays without an ad.
                    dialog.findViewById(R.id.btnCliam_ld).setPadding(GameData.getScreenHeight(0), 0, GameData.getScreenHeight(0), 0);

                    GamePreferences.setCoinClaimMP(MGStr[3], true);
                }
                // TimerRunMP goes false on every finish, whichever stage it was, before the
                // piggy-bank animation runs.
                PlayingWifiMultiPlayerActivity.TimerRunMP = false;
                PlayingWifiMultiPlayerActivity.AnimationMagic(activity.findViewById(R.id.imgPiggyBank), true);

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // keep the remaining time so the timer can resume later
                GamePreferences.setCurrentmagicchesttimeMP(millisUntilFinished);
                // Set on every tick, so the activity sees the countdown as running from the first
                // tick until onFinish or setCliamData clears the flag.
                PlayingWifiMultiPlayerActivity.TimerRunMP = true;
                // Both parts are taken modulo 60; 125000 ms gives 2 and 5, shown as 02:05, and
                // 3725000 ms also renders as 02:05 because its hour is dropped.
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                // Only the current stage's label is written; if the stored stage is outside 0 to
                // 3, the tick still saves the time but updates no label.
                if (GamePreferences.get_Magic_collect_cntMP() == 0) {
                    ((TextView) dialog.findViewById(R.id.txtTimer1)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.get_Magic_collect_cntMP() == 1) {
                    ((TextView) dialog.findViewById(R.id.txtTimer2)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.get_Magic_collect_cntMP() == 2) {
                    ((TextView) dialog.findViewById(R.id.txtTimer3)).setText(String.format("%02d:%02d", minutes, seconds));
                } else if (GamePreferences.get_Magic_collect_cntMP() == 3) {
                    ((TextView) dialog.findViewById(R.id.txt_ld_timer)).setText(String.format("%02d:%02d", minutes, seconds));
                }
            }
        }.start();
    }
}
