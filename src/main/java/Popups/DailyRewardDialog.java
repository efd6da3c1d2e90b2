/*
 * Shows a modal daily-reward popup for a seven-day streak and passes the chosen payout to the home
 * screen. The constructor stores today's date in GamePreferences and looks up today's coin and
 * diamond amounts in the dayRewards table. It then calls show2 to build and show the dialog,
 * populateDayList to fill the seven day cards, and enableImmersiveMode to keep the system bars
 * hidden. The last two read the dialog field, so they must run after show2. Claiming sends the
 * plain reward to HomeScreen_new.handler, while the double button checks the network and goes
 * through doubleReward, which sends doubled coins once the ad closes.
 */
package Popups;

import resources.AnimIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import resources.StyleIds;

import app.chat.CutoutUtil;

import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.HomeScreen_new;

import java.util.Objects;

import java.util.Calendar;

import org.json.JSONObject;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Holds one dialog per instance and keeps today's amounts in fields, so the claim listener and
 * doubleReward read the same values the constructor chose.
 */
public class DailyRewardDialog {

    /**
     * Today's coin payout, fixed once in the constructor; doubleReward sends twice this value.
     */
    final long coins;
    /**
     * Today's diamond payout. It is nonzero only from the sixth dayRewards entry on, and both
     * claim paths send it unchanged.
     */
    int diamonds;
    private Activity activity;
    /**
     * Created by show2. The other methods dereference it, so none of them may run before show2.
     */
    private Dialog dialog;
    // Each entry is "coins-diamonds" for one day
    private String[] dayRewards = {
            "100-0",
            "200-0",
            "500-0",
            "750-0",
            "1000-0",
            "1500-1",
            "2000-2",
    };
    /**
     * Background drawable for each day card, indexed like dayRewards. Both arrays must keep the
     * same length because populateDayList indexes them with one loop counter.
     */
    private Integer[] dayIcons = {
            DrawableIds.dayReward1,
            DrawableIds.dayReward2,
            DrawableIds.dayReward3,
            DrawableIds.dayReward4,
            DrawableIds.dayReward5,
            DrawableIds.dayReward6,
            DrawableIds.dayReward7,
    };
    /**
     * Zero-based index of today's card. A value of 7 or more clamps to the last reward, and
     * populateDayList then styles the last card as today. It must not be negative, or the lookup
     * in the constructor throws.
     */
    private int currentDay;

    public DailyRewardDialog(Activity activity, int currentDay) {
        this.activity = activity;
        this.currentDay = currentDay;
        // Stores date, month and year separately. Calendar.MONTH is zero-based, so January is
        // stored as 0.
        Calendar date = Calendar.getInstance();
        GamePreferences.setDate(date.get(Calendar.DATE));
        GamePreferences.setMonth(date.get(Calendar.MONTH));
        GamePreferences.setYear(date.get(Calendar.YEAR));

        // Clamps the day to the table. For currentDay 9 the last entry "2000-2" gives 2000 coins
        // and 2 diamonds; for currentDay 2 the entry "500-0" gives 500 coins and none.
        if (this.currentDay >= dayRewards.length) {
            String s[] = dayRewards[dayRewards.length - 1].split("-");
            coins = Integer.parseInt(s[0]);
            diamonds = Integer.parseInt(s[1]);
        } else {
            String s[] = dayRewards[this.currentDay].split("-");
            coins = Integer.parseInt(s[0]);
            diamonds = Integer.parseInt(s[1]);
        }
        // Marks the home screen as having a popup open before the dialog is built.
        HomeScreen_new.isPopupOpen = true;
        // Order matters: show2 creates the dialog, and the next two calls look up its views and
        // window.
        show2(coins);
        populateDayList();
        enableImmersiveMode();
    }

    /**
     * Rebuilds the row of day cards inside the dialog's dayList. It clears the row, then inflates
     * one card per dayRewards entry and sizes its parts. Each card is styled as claimed, today or
     * locked relative to currentDay, gets its coin and diamond texts, and is appended.
     */
    private void populateDayList() {
        ((LinearLayout) dialog.findViewById(ResourceIds.dayList)).removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is passed to every addView below, so each card gets the same
        // left gap.
        lp2.leftMargin = GameHelper.scaleHeight(7);

        for (int index = 0; index < dayRewards.length; index++) {
            LinearLayout inf = (LinearLayout) inflater.inflate(LayoutIds.dailyRewardItem, null, false);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) inf.findViewById(ResourceIds.rewardImage).getLayoutParams();
            // Each day's icon has its own height and width ratio. For example, if scaleValue(32)
            // yields 64 for the second card, the width is 64*55/32 = 110 and the top margin is
            // 64*2/32 = 4. Integer division truncates, so small scaled values can round the margin
            // to 0.
            if (index == 0) {
                int s = GameHelper.scaleValue(45);
                lp.height = s;
                lp.width = (s * 42) / 45;
                lp.topMargin = (s * 2) / 45;
            } else if (index == 1) {
                int s = GameHelper.scaleValue(32);
                lp.height = s;
                lp.width = (s * 55) / 32;
                lp.topMargin = (s * 2) / 32;
            } else if (index == 2) {
                int s = GameHelper.scaleValue(40);
                lp.height = s;
                lp.width = (s * 50) / 40;
                lp.topMargin = (s * 2) / 40;
            } else if (index == 3) {
                int s = GameHelper.scaleValue(37);
                lp.height = s;
                lp.width = (s * 40) / 37;
                lp.topMargin = (s * 2) / 37;
            } else if (index == 4) {
                int s = GameHelper.scaleValue(45);
                lp.height = s;
                lp.width = (s * 43) / 45;
                lp.topMargin = (s * 2) / 45;
            } else if (index == 5) {
                int s = GameHelper.scaleValue(53);
                lp.height = s;
                lp.width = (s * 55) / 53;
                lp.topMargin = (s * 2) / 53;
            } else if (index == 6) {
                int s = GameHelper.scaleValue(55);
                lp.height = s;
                lp.width = (s * 53) / 55;
                lp.topMargin = (s * 2) / 55;
            }

            // dayIcons needs an entry for every index the loop reaches.
            inf.findViewById(ResourceIds.rewardImage).setBackgroundResource(dayIcons[index]);
            int height = GameHelper.scaleValue(20);
            ((FrameLayout.LayoutParams) inf.findViewById(ResourceIds.dayLabel).getLayoutParams()).height = height;
            TextView dayName = (TextView) inf.findViewById(ResourceIds.dayLabel);
            dayName.setTypeface(GamePreferences.typeface);
            dayName.setAllCaps(true);
            dayName.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
            ((TextViewstroke) inf.findViewById(ResourceIds.dayLabel)).setOutlineSize(GameHelper.scaleValue(2));

            // At most one card matches currentDay. It hides the lock overlay and status icon and
            // switches to the today frame and colors.
            if (currentDay == index) {
                dayName.setText("TODAY");
                inf.findViewById(ResourceIds.lockedOverlay).setVisibility(View.INVISIBLE);
                inf.findViewById(ResourceIds.statusIcon).setVisibility(View.INVISIBLE);
                ((TextView) inf.findViewById(ResourceIds.dayLabel)).setTextColor(activity.getResources().getColor(ColorIds.todayLabel));
                ((FrameLayout) inf.findViewById(ResourceIds.dayFrame)).setBackgroundResource(DrawableIds.todayFrame);
                ((TextView) inf.findViewById(ResourceIds.coinAmount)).setTextColor(activity.getResources().getColor(ColorIds.todayReward));
                ((TextView) inf.findViewById(ResourceIds.diamondAmount)).setTextColor(activity.getResources().getColor(ColorIds.todayReward));

            } else {
                // Other cards show a one-based label, so index 0 reads DAY 1.
                dayName.setText("DAY " + (index + 1) + "");
                inf.findViewById(ResourceIds.statusIcon).setVisibility(View.VISIBLE);
                // Cards after today get the lock icon and visible overlay. Earlier cards get the
                // claimed icon and keep the overlay visibility the inflated layout gives them.
                if (index > currentDay) {
                    ((ImageView)inf.findViewById(ResourceIds.statusIcon)).setImageResource(DrawableIds.dayLocked);
                    inf.findViewById(ResourceIds.lockedOverlay).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) inf.findViewById(ResourceIds.statusIcon)).setImageResource(DrawableIds.dayClaimed);

                }

            }
            // When currentDay is 6, this repeats the today styling for the last card but hides the
            // status icon with GONE instead of INVISIBLE. When currentDay is 7 or more, no card
            // matched above and the last card was marked claimed. This turns it back into today's
            // card, matching the constructor's clamp to the last reward.
            if (currentDay>=6 && index == dayRewards.length - 1) {
                ((TextView) inf.findViewById(ResourceIds.dayLabel)).setTextColor(activity.getResources().getColor(ColorIds.todayLabel));
                ((TextView) inf.findViewById(ResourceIds.dayLabel)).setText("TODAY");
                inf.findViewById(ResourceIds.lockedOverlay).setVisibility(View.INVISIBLE);
                inf.findViewById(ResourceIds.statusIcon).setVisibility(View.GONE);
                ((FrameLayout) inf.findViewById(ResourceIds.dayFrame)).setBackgroundResource(DrawableIds.todayFrame);
                ((TextView) inf.findViewById(ResourceIds.coinAmount)).setTextColor(activity.getResources().getColor(ColorIds.todayReward));
                ((TextView) inf.findViewById(ResourceIds.diamondAmount)).setTextColor(activity.getResources().getColor(ColorIds.todayReward));
            }

            // The first five entries pay no diamonds, so their diamond amount and plus mark are
            // removed. The sixth and seventh cards show a diamond icon of scaleValue(10) square
            // with a right margin of a fifth of that size; at 20 the margin is 4.
            if (index < 5) {
                inf.findViewById(ResourceIds.plusMark).setVisibility(View.GONE);
                inf.findViewById(ResourceIds.diamondAmount).setVisibility(View.GONE);
            } else {
                inf.findViewById(ResourceIds.diamondIcon).setVisibility(View.VISIBLE);
                int diamondSize = GameHelper.scaleValue(10);
                LinearLayout.LayoutParams diamondLp = (LinearLayout.LayoutParams)inf.findViewById(ResourceIds.diamondIcon).getLayoutParams();
                diamondLp.width = diamondSize;
                diamondLp.height = diamondSize;
                diamondLp.rightMargin = (diamondSize * 2) / 10;
            }
            // The summary row's diamond views depend only on currentDay, so every pass of the loop
            // sets the same state. The threshold is 5 because index 5 ("1500-1") is the first
            // entry with diamonds.
            if(currentDay>=5) {
                dialog.findViewById(ResourceIds.rewardDiamondValue).setVisibility(View.VISIBLE);
                dialog.findViewById(ResourceIds.rewardDiamondIcon).setVisibility(View.VISIBLE);
                dialog.findViewById(ResourceIds.rewardPlusIcon).setVisibility(View.VISIBLE);
            }else{
                dialog.findViewById(ResourceIds.rewardDiamondValue).setVisibility(View.GONE);
                dialog.findViewById(ResourceIds.rewardDiamondIcon).setVisibility(View.GONE);
                dialog.findViewById(ResourceIds.rewardPlusIcon).setVisibility(View.GONE);

            }

            // plusMark keeps a 10:8 width to height ratio. It is sized even on cards where it was
            // just hidden.
            int strikeSize = GameHelper.scaleValue(8);
            LinearLayout.LayoutParams strikeLp = (LinearLayout.LayoutParams)inf.findViewById(ResourceIds.plusMark).getLayoutParams();
            strikeLp.height = strikeSize;
            strikeLp.width = (strikeSize * 10) / 8;
            strikeLp.topMargin = strikeSize / 8;

            // The status icon is a square of scaleValue(55), with a top margin of 3/55 of that
            // size.
            int tickSize = GameHelper.scaleValue(55);
            FrameLayout.LayoutParams tickLp = (FrameLayout.LayoutParams)inf.findViewById(ResourceIds.statusIcon).getLayoutParams();
            tickLp.width = tickSize;
            tickLp.height = tickSize;
            tickLp.topMargin = (tickSize * 3) / 55;

            // Splits the "coins-diamonds" entry: parts[0] fills the coin text and parts[1] the
            // diamond text. Every entry needs a hyphen, or parts[1] is missing.
            String reward = dayRewards[index];
            String[] parts = reward.split("-");

            TextView rewardCoin = (TextView) inf.findViewById(ResourceIds.coinAmount);
            rewardCoin.setPadding(0, 0, GameHelper.scaleValue(4), 0);
            rewardCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
            rewardCoin.setTypeface(GamePreferences.typeface);
            rewardCoin.setAllCaps(true);
            rewardCoin.setText(parts[0]);
            ((TextViewstroke)inf.findViewById(ResourceIds.coinAmount)).setOutlineSize(GameHelper.scaleValue(2));


            TextView rewardDia = (TextView) inf.findViewById(ResourceIds.diamondAmount);
            rewardDia.setPadding(GameHelper.scaleValue(2), 0, GameHelper.scaleValue(4), 0);
            rewardDia.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(11));
            rewardDia.setText(parts[1]);
            rewardDia.setTypeface(GamePreferences.typeface);
            rewardDia.setAllCaps(true);
            ((TextViewstroke)inf.findViewById(ResourceIds.diamondAmount)).setOutlineSize(GameHelper.scaleValue(2));
            // Each card frame keeps an 86:122 width to height ratio; with scaleValue(122) at 244,
            // the width is 172.
            int s = GameHelper.scaleValue(122);
            LinearLayout.LayoutParams lp2_ = (LinearLayout.LayoutParams) inf.findViewById(ResourceIds.dayFrame).getLayoutParams();
            lp2_.height = s;
            lp2_.width = (s * 86) / 122;

            ((FrameLayout.LayoutParams) inf.findViewById(ResourceIds.rewardRow).getLayoutParams()).bottomMargin = GameHelper.scaleValue(9);
            // The coin icon is square, with margins taken from its size; at 18 the right margin is
            // 4 and the top margin 2.
            int coinS = GameHelper.scaleValue(9);
            LinearLayout.LayoutParams coinLp = (LinearLayout.LayoutParams) inf.findViewById(ResourceIds.coinIcon).getLayoutParams();
            coinLp.height = coinS;
            coinLp.width = coinS;
            coinLp.rightMargin = (coinS * 2) / 9;
            coinLp.topMargin = coinS / 9;

            int coinTxtS = GameHelper.scaleValue(16);
            (((LinearLayout.LayoutParams) inf.findViewById(ResourceIds.coinAmount).getLayoutParams())).height = coinTxtS;

            int diaTxtS = GameHelper.scaleValue(16);
            (((LinearLayout.LayoutParams) inf.findViewById(ResourceIds.diamondAmount).getLayoutParams())).height = diaTxtS;

            ((LinearLayout) dialog.findViewById(ResourceIds.dayList)).addView(inf, lp2);

        }
    }

    /**
     * Hides the status and navigation bars on the dialog window. It hides them again whenever the
     * system reports a visibility without the fullscreen flag, so bars revealed by a swipe do not
     * stay. On API 28 and later it also passes 2 to CutoutUtil.setCutoutMode for the window
     * attributes, both now and on each re-hide.
     */
    private void enableImmersiveMode() {
        final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        final int currentApiVersion = Build.VERSION.SDK_INT;
        Window window = dialog.getWindow();
        // Throws NullPointerException if the dialog has no window, before any flags are set.
        Objects.requireNonNull(window);
        window.getDecorView().setSystemUiVisibility(uiOptions);
        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Acts only when the fullscreen bit is missing from the new visibility, and then
                // restores the full flag set captured in uiOptions.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(uiOptions);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
                }
            }
        });
        if (currentApiVersion >= Build.VERSION_CODES.P)
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);

    }

    /**
     * Offers doubled coins through GameHelper's confirm dialog, using the ad title and message
     * strings, and does nothing while GameHelper.isAdShowing is true. Only onAdClosed acts: it
     * clears GameHelper.isEnabled, sends the claim message with coins doubled and c2x true, and
     * dismisses this dialog. Diamonds are not doubled; on the sixth day it sends 3000 coins and 1
     * diamond.
     */
    public void doubleReward() {
        if (!GameHelper.isAdShowing) {
            GameHelper.getInstance().showConfirmDialog(activity, activity.getResources().getString(StringIds.adDialogTitle), activity.getResources().getString(StringIds.adDialogMessage), new ConfirmCallback() {
                @Override
                public void onConfirmed() {

                }

                @Override
                public void onAdClosed() {
                    GameHelper.isEnabled = false;
                    Message msg = new Message();
                    JSONObject obj = new JSONObject();
                    try {
                        // The keys and message code must stay identical to the claim path in
                        // show2, since both payloads go to HomeScreen_new.handler.
                        obj.put("coins", coins * 2);
                        obj.put("Diamonds", diamonds);
                        obj.put("c2x", true);
                        msg.obj = obj;
                        msg.what = 37;
                        HomeScreen_new.handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });

        }


    }

    /**
     * Builds the dialog from the dailyRewardDialog layout and sizes each part from
     * GameHelper.scaleValue with fixed ratios. It fills the summary as balance plus reward equals
     * total, wires the two buttons and shows the dialog. reward is today's coin amount, and the
     * total adds only those coins, not diamonds, to GamePreferences.getChips().
     */
    public void show2(long reward) {

        dialog = new Dialog(activity, StyleIds.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.dailyRewardDialog);
        // Not cancelable, so the back key or an outside tap cannot close it. Only the claim button
        // or a closed ad dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds.dialogAnimation;
        // The frame is 680:350; if scaleValue(350) gives 700, the frame is 1360 by 700.
        int but = GameHelper.scaleValue(350);
        FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogFrame).getLayoutParams();
        lp0.width = (but * 680) / 350;
        lp0.height = but;

        // The title image is 177:34 with a top margin of 10/34 of its height; at 68 high it is 354
        // wide with a margin of 20.
        int t = GameHelper.scaleValue(34);
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.titleImage).getLayoutParams();
        lp1.width = (t * 177) / 34;
        lp1.height = t;
        lp1.topMargin = (t * 10) / 34;
        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.titleText).getLayoutParams()).topMargin = GameHelper.scaleValue(60);
        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dayList).getLayoutParams()).bottomMargin = GameHelper.scaleValue(30);
        ((FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.buttonBar).getLayoutParams()).bottomMargin = GameHelper.scaleValue(15);

        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardRow).getLayoutParams()).topMargin = GameHelper.scaleValue(5);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.summaryRow).getLayoutParams()).bottomMargin = GameHelper.scaleValue(5);

        // The balance, reward and total boxes each use 160:60, so at 120 high each is 320 wide.
        int c = GameHelper.scaleValue(60);
        LinearLayout.LayoutParams lp1_ = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.balanceBox).getLayoutParams();
        lp1_.width = (c * 160) / 60;
        lp1_.height = c;

        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.balanceLabel).getLayoutParams()).height = GameHelper.scaleValue(27);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.balanceValueRow).getLayoutParams()).height = GameHelper.scaleValue(25);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.balanceValueRow).getLayoutParams()).bottomMargin = GameHelper.scaleValue(8);
        // The coin icons in all three boxes are 17 units square, with a top margin of 4/17 and a
        // right margin of 2/17 of their size.
        int d = GameHelper.scaleValue(17);
        RelativeLayout.LayoutParams lp1_2 = ((RelativeLayout.LayoutParams) dialog.findViewById(ResourceIds.balanceCoinIcon).getLayoutParams());
        lp1_2.height = d;
        lp1_2.width = d;
        lp1_2.topMargin = (d * 4) / 17;
        lp1_2.rightMargin = (d * 2) / 17;
        // The plus and equals signs between the boxes are 25-unit squares with side margins of
        // 10/25 of that.
        int dd = GameHelper.scaleValue(25);
        LinearLayout.LayoutParams lpp = ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.plusSign).getLayoutParams());
        lpp.height = dd;
        lpp.width = dd;
        lpp.leftMargin = lpp.rightMargin = (dd * 10) / 25;

        int one = GameHelper.scaleValue(60);
        LinearLayout.LayoutParams lp2_ = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardBox).getLayoutParams();
        lp2_.width = (one * 160) / 60;
        lp2_.height = one;
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardLabel).getLayoutParams()).height = GameHelper.scaleValue(27);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardValueRow).getLayoutParams()).height = GameHelper.scaleValue(25);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardValueRow).getLayoutParams()).bottomMargin = GameHelper.scaleValue(8);
        int e2 = GameHelper.scaleValue(17);
        RelativeLayout.LayoutParams lp2_2 = ((RelativeLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardCoinIcon).getLayoutParams());
        lp2_2.height = e2;
        lp2_2.width = e2;
        lp2_2.topMargin = (e2 * 4) / 17;
        lp2_2.rightMargin = (e2 * 2) / 17;

        // The plus between the reward's coins and diamonds is smaller: 17 units with 4/17 side
        // margins. The diamond icon after it is 19:17.
        int ee = GameHelper.scaleValue(17);
        RelativeLayout.LayoutParams lpp_ = ((RelativeLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardPlusIcon).getLayoutParams());
        lpp_.height = ee;
        lpp_.width = ee;
        lpp_.leftMargin = lpp_.rightMargin = (ee * 4) / 17;

        int ddd = GameHelper.scaleValue(17);
        RelativeLayout.LayoutParams lp3_ = ((RelativeLayout.LayoutParams) dialog.findViewById(ResourceIds.rewardDiamondIcon).getLayoutParams());
        lp3_.width = (ddd * 19) / 17;
        lp3_.height = ddd;
        lp3_.topMargin = (ddd * 4) / 17;
        lp3_.rightMargin = (ddd * 2) / 17;

        int dddd = GameHelper.scaleValue(25);
        LinearLayout.LayoutParams lppp = ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.equalsSign).getLayoutParams());
        lppp.height = dddd;
        lppp.width = dddd;
        lppp.leftMargin = lppp.rightMargin = (dddd * 10) / 25;

        int two = GameHelper.scaleValue(60);
        LinearLayout.LayoutParams lp3_2 = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.totalBox).getLayoutParams();
        lp3_2.width = (two * 160) / 60;
        lp3_2.height = two;

        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.totalLabel).getLayoutParams()).height = GameHelper.scaleValue(27);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.totalValueRow).getLayoutParams()).height = GameHelper.scaleValue(25);
        ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.totalValueRow).getLayoutParams()).bottomMargin = GameHelper.scaleValue(8);
        int f2 = GameHelper.scaleValue(17);
        RelativeLayout.LayoutParams lp3_3 = ((RelativeLayout.LayoutParams) dialog.findViewById(ResourceIds.totalCoinIcon).getLayoutParams());
        lp3_3.height = f2;
        lp3_3.width = f2;
        lp3_3.topMargin = (f2 * 4) / 17;
        lp3_3.rightMargin = (f2 * 2) / 17;

        // The claim and double buttons share a height, and the double button copies the claim
        // width of 95:41 of that height. Only claim gets the left margin.
        int tt = GameHelper.scaleValue(41);
        LinearLayout.LayoutParams lp_t = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.claimButton).getLayoutParams();
        lp_t.height = tt;
        lp_t.width = (tt * 95) / 41;
        lp_t.leftMargin = (tt * 10) / 41;

        LinearLayout.LayoutParams lp__t = (LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.doubleButton).getLayoutParams();
        lp__t.height = tt;
        lp__t.width = lp_t.width;

        // The double button's icon is decoded and rescaled to 21:17 so it follows the same
        // scaling; at 34 high it is 42 wide.
        Bitmap rawBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.doubleRewardIcon);
        int height = GameHelper.scaleValue(17);
        Bitmap bitmap = Bitmap.createScaledBitmap(rawBitmap, (height * 21) / 17, height, true);
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
        ((Button) dialog.findViewById(ResourceIds.doubleButton)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        dialog.findViewById(ResourceIds.doubleButton).setPadding(GameHelper.scaleValue(11), 0, GameHelper.scaleValue(9), 0);

        TextView rewardTxt = (TextView) dialog.findViewById(ResourceIds.titleText);
        rewardTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        rewardTxt.setTypeface(GamePreferences.typeface);
        rewardTxt.setAllCaps(true);

        TextView chipsTxt = (TextView) dialog.findViewById(ResourceIds.balanceLabel);
        chipsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        chipsTxt.setTypeface(GamePreferences.typeface);
        chipsTxt.setAllCaps(true);
        ((TextViewstroke)dialog.findViewById(ResourceIds.balanceLabel)).setOutlineSize(GameHelper.scaleValue(2));


        TextView chipsVal = (TextView) dialog.findViewById(ResourceIds.balanceValue);
        chipsVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        chipsVal.setTypeface(GamePreferences.typeface);
        chipsVal.setAllCaps(true);
        // Balance shows the current chips. The total below shows chips plus today's coins, so
        // 12000 chips and a 500-coin day give 12500 before formatting.
        chipsVal.setText(GameHelper.formatCompact(GamePreferences.getChips()));
        chipsVal.setPadding(0, 0, 0, GameHelper.scaleValue(2));

        TextView coinTxt = (TextView) dialog.findViewById(ResourceIds.totalLabel);
        coinTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        coinTxt.setTypeface(GamePreferences.typeface);
        coinTxt.setAllCaps(true);
        ((TextViewstroke)dialog.findViewById(ResourceIds.totalLabel)).setOutlineSize(GameHelper.scaleValue(2));


        TextView coinVal = (TextView) dialog.findViewById(ResourceIds.totalValue);
        coinVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        coinVal.setTypeface(GamePreferences.typeface);
        coinVal.setAllCaps(true);
        coinVal.setText(GameHelper.formatCompact(GamePreferences.getChips() + reward));
        coinVal.setPadding(0, 0, 0, GameHelper.scaleValue(2));

        TextView dailyCoinsTxt = (TextView) dialog.findViewById(ResourceIds.rewardLabel);
        dailyCoinsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        dailyCoinsTxt.setTypeface(GamePreferences.typeface);
        dailyCoinsTxt.setAllCaps(true);
        ((TextViewstroke)dialog.findViewById(ResourceIds.rewardLabel)).setOutlineSize(GameHelper.scaleValue(2));


        TextView dailyCoinsVal = (TextView) dialog.findViewById(ResourceIds.rewardValue);
        dailyCoinsVal.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        dailyCoinsVal.setTypeface(GamePreferences.typeface);
        dailyCoinsVal.setAllCaps(true);
        dailyCoinsVal.setText(GameHelper.formatCompact(reward));
        dailyCoinsVal.setPadding(0, 0, 0, GameHelper.scaleValue(2));

        TextView diamondsTxt = (TextView) dialog.findViewById(ResourceIds.rewardDiamondValue);
        diamondsTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        diamondsTxt.setTypeface(GamePreferences.typeface);
        diamondsTxt.setAllCaps(true);
        // The diamond amount is always filled in; populateDayList decides its visibility
        // afterwards.
        diamondsTxt.setText(GameHelper.formatCompact(diamonds));
        diamondsTxt.setPadding(0, 0, 0, GameHelper.scaleValue(2));

        Button claimBtn = ((Button) dialog.findViewById(ResourceIds.claimButton));
        claimBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(12));
        claimBtn.setTypeface(GamePreferences.typeface);
        claimBtn.setAllCaps(true);
        ((Buttonstroke)dialog.findViewById(ResourceIds.claimButton)).setOutlineSize(GameHelper.scaleValue(2));


        Button doubleBtn = ((Button) dialog.findViewById(ResourceIds.doubleButton));
        doubleBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(9));
        doubleBtn.setTypeface(GamePreferences.typeface);
        doubleBtn.setAllCaps(true);
        ((Buttonstroke)dialog.findViewById(ResourceIds.doubleButton)).setOutlineSize(GameHelper.scaleValue(2));

        // Claim plays a sound, posts the plain coin and diamond amounts with c2x false to
        // HomeScreen_new.handler, then dismisses the dialog.
        claimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(dialog.getContext()).playSound(SoundManager.soundSlot6);
                Message msg = new Message();
                JSONObject obj = new JSONObject();
                try {
                    // The constructor passes coins as reward, so the claim and double paths start
                    // from the same amount.
                    obj.put("coins", reward);
                    obj.put("Diamonds", diamonds);
                    obj.put("c2x", false);
                    msg.obj = obj;
                    msg.what = 37;
                    HomeScreen_new.handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        // The double path needs a network connection. Without one it only shows a short toast and
        // leaves the dialog open.
        doubleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(dialog.getContext()).playSound(SoundManager.soundSlot6);
                if (GamePreferences.isNetworkConnected(activity))
                    doubleReward();
                else
                    Toast.makeText(activity, StringIds.noInternet, Toast.LENGTH_SHORT).show();
            }
        });

        GameHelper.hideSystemUi(dialog.getWindow());
        // Skips showing when the activity is finishing; the dialog was just created, so isShowing
        // is false here.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // The window is shown while not focusable, then the activity's system UI visibility is
            // copied onto it. This keeps the system bars hidden as the dialog appears, and
            // clearing the flag afterwards lets the buttons take input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Sets popupIn as the activity's pending transition, with no exit animation.
            activity.overridePendingTransition(AnimIds.popupIn, 0);
        }
    }

}
