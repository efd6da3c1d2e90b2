/*
 * Shows a non-cancelable reward dialog with five cards, one per chip amount in amounts, each sized
 * from GameHelper.scaleValue with fixed width-to-height ratios. The constructor does all the work
 * in order: showDialog builds, sizes and shows the window and calls populateItems to fill
 * itemViews, then hideSystemUi puts the window into sticky immersive mode. A counter read through
 * GamePreferences.getStoredCountMAlt picks the one claimable card, and its tap runs claimPrize,
 * which asks for confirmation and opens a ResultDialog from the onAdClosed callback. Collecting
 * there calls markClaimed to lock that card and open the next, then credits chips and messages the
 * home screen handler.
 */
package Popups;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ColorIds;
import app.resources.AttrIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.HomeScreen_new;

import java.util.Objects;

import java.util.ArrayList;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

public class PrizeDialog {
    Activity activity;
    Dialog dialog;

    /**
     * Card views in the same order as amounts; markClaimed indexes this list with the stored
     * counter, so it must hold one entry per amount before any claim completes. populateItems
     * clears it first, so a repeated call does not leave stale cards behind.
     */
    ArrayList itemViews = new ArrayList<>();

    /**
     * Chip amount per card, indexed by card position; the size branches in populateItems handle
     * only indexes 0 to 4.
     */
    private int[] amounts = {100, 300, 500, 800, 1000};

    /**
     * Background drawable for each card's prize icon, parallel to amounts; if this array is
     * shorter than amounts, populateItems throws ArrayIndexOutOfBoundsException when it reads
     * iconIds[i].
     */
    private Integer[] iconIds = {
            DrawableIds.drawableX0,
            DrawableIds.drawableY0,
            DrawableIds.drawableZ0,
            DrawableIds.drawableLowerA1,
            DrawableIds.drawableLowerB1
    };

    /**
     * Time of the last accepted claim tap, from SystemClock.elapsedRealtime. There is one field
     * for all cards, so a tap on any card blocks taps on every card for 800 ms.
     */
    private long lastClickTime = 0;

    /**
     * Builds and shows the dialog at once. hideSystemUi must run after showDialog because it reads
     * dialog, which is null until showDialog assigns it; its visibility listener also replaces the
     * one showDialog set on the same decor view.
     */
    public PrizeDialog(Activity activity) {
        this.activity = activity;
        showDialog();
        hideSystemUi();
    }

    private void showDialog() {
        // The theme is StyleIds2.styleD and the content layout ID comes from DimenIds. With
        // setCancelable(false) a back press does not dismiss the dialog, and in this class only
        // the close button dismisses it.
        dialog = new Dialog(activity, StyleIds2.styleD);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.dimenF);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.styleC;

        // The outer frame keeps a 660:350 width-to-height ratio, and multiplying before dividing
        // limits integer truncation to one step. If scaleValue(350) returns 700, the width is 700
        // * 660 / 350 = 1320.
        int getH = (int) GameHelper.scaleValue(350);
        int getW = (int) (getH * 660 / 350);
        FrameLayout.LayoutParams layoutParamsA = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.dialogFrame).getLayoutParams();
        layoutParamsA.height = getH;
        layoutParamsA.width = getW;

        // The title image is 152:31, with a top margin of 12/31 of its height; a height of 62
        // gives width 304 and top margin 24.
        int getH5 = (int) GameHelper.scaleValue(31);
        int getW5 = (int) (getH5 * 152 / 31);
        FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.titleView).getLayoutParams();
        layoutParams5.height = getH5;
        layoutParams5.width = getW5;
        layoutParams5.topMargin = getH5 * 12 / 31;

        // The close button is 70:42, and its margins come from the same height: for 84 the width
        // is 140, the top margin 18 and the right margin 2.
        int getH2 = (int) GameHelper.scaleValue(42);
        int getW2 = (int) (getH2 * 70 / 42);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.closeButton).getLayoutParams();
        layoutParams2.width = getW2;
        layoutParams2.height = getH2;
        layoutParams2.topMargin = getH2 * 9 / 42;
        layoutParams2.rightMargin = getH2 * 1 / 42;

        // The footer text sits scaleValue(100) above the bottom. Its size is set in raw pixels, so
        // scaleValue alone decides it and the system font scale does not change it.
        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.footerText).getLayoutParams();
        layoutParams4.bottomMargin = (int) GameHelper.scaleValue(100);

        ((TextView) dialog.findViewById(ResourceIds.footerText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(22));
        ((TextView) dialog.findViewById(ResourceIds.footerText)).setTypeface(GamePreferences.typeface);
        ((TextView) dialog.findViewById(ResourceIds.footerText)).setAllCaps(true);

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) dialog.findViewById(ResourceIds.itemContainer).getLayoutParams();
        layoutParams3.topMargin = (int) GameHelper.scaleValue(30);

        ((LinearLayout) dialog.findViewById(ResourceIds.itemContainer)).removeAllViews();
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(activity);
        // This one params object (WRAP_CONTENT with small side margins) is handed to every card's
        // addView, so all five cards share it and a change to it affects each of them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) GameHelper.scaleValue(2);
        layoutParams.rightMargin = (int) GameHelper.scaleValue(2);
        populateItems(layoutInflaterAndroid, layoutParams);

        // Plays the click sound and dismisses. No claim state is touched here, so a new
        // PrizeDialog rebuilds its cards from the stored counter.
        dialog.findViewById(ResourceIds.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                dialog.dismiss();
            }
        });

        GameHelper.hideSystemUi(dialog.getWindow());
        // Nothing below runs when the activity is finishing or the dialog is already visible; in
        // those cases the window is neither shown nor given the activity's UI flags.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // The window is shown unfocusable and copies the activity decor view's system-UI flags
            // while in that state. It becomes focusable again only at clearFlags, so the copied
            // flags are in place before the dialog can take input focus; keep these steps in this
            // order.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            final View decorView = dialog.getWindow().getDecorView();
            // This listener re-copies the activity's flags when the fullscreen bit drops. The
            // constructor calls hideSystemUi right after showDialog, and that call replaces this
            // listener, so it covers only the span between the two calls.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                        decorView.setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                    }
                }
            });
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // The enter animation comes from AttrIds.attrI; 0 as the exit argument means no exit
            // animation.
            activity.overridePendingTransition(AttrIds.attrI, 0);
        }
    }

    /**
     * Builds one card per amount and adds it to the container and to itemViews at the same index.
     * Each card's look depends on two stored values: the counter, which picks the current card,
     * and isCoinAd.
     */
    private void populateItems(LayoutInflater layoutInflater, LinearLayout.LayoutParams layoutParams) {
        itemViews.clear();
        ((LinearLayout) dialog.findViewById(ResourceIds.itemContainer)).removeAllViews();

        for (int i = 0; i < amounts.length; i++) {
            // The card is inflated with no parent, so the root's XML layout params are not
            // applied; the shared params from showDialog are attached when the card is added.
            LinearLayout view = (LinearLayout) layoutInflater.inflate(DimenIds.dimenLowerU, null, false);

            itemViews.add(view);

            FrameLayout.LayoutParams layoutParams2;
            // Cards 0 and 3 get the smaller icon, 45 high at 47:45, and cards 1, 2 and 4 the
            // larger one, 60 high at 51:60. For example, scaleValue(45) = 90 gives width 94 and
            // scaleValue(60) = 120 gives width 102. An index past 4 takes neither branch and keeps
            // the layout's size.
            if (i == 0 || i == 3) {
                int size = GameHelper.scaleValue(45);
                layoutParams2 = (FrameLayout.LayoutParams) view.findViewById(ResourceIds.prizeIcon).getLayoutParams();
                layoutParams2.height = size;
                layoutParams2.width = size * 47 / 45;
            } else if (i == 1 || i == 2 || i == 4) {
                int size = GameHelper.scaleValue(60);
                layoutParams2 = (FrameLayout.LayoutParams) view.findViewById(ResourceIds.prizeIcon).getLayoutParams();
                layoutParams2.height = size;
                layoutParams2.width = size * 51 / 60;
            }

            // The amount label is 50:28; its text is GameHelper.formatNumber applied to this
            // card's amount.
            int getH3 = (int) GameHelper.scaleValue(28);
            int getW3 = (int) (getH3 * 50 / 28);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.amountText).getLayoutParams();
            layoutParams3.height = getH3;
            layoutParams3.width = getW3;

            TextView textView = ((TextView) view.findViewById(ResourceIds.amountText));
            textView.setTypeface(GamePreferences.typeface);
            textView.setAllCaps(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
            textView.setText(GameHelper.formatNumber(true, amounts[i]));
            ((TextViewstroke) view.findViewById(ResourceIds.amountText)).setOutlineSize(GameHelper.scaleValue(2));

            // The card body is 115:172; for a height of 344 the width is 344 * 115 / 172 = 230.
            int size = (int) GameHelper.scaleValue(172);
            LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.itemCard).getLayoutParams();
            layoutParams4.height = size;
            layoutParams4.width = size * 115 / 172;

            size = (int) GameHelper.scaleValue(15);
            LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.smallIcon).getLayoutParams();
            layoutParams6.width = size;
            layoutParams6.height = size;

            int getH4 = (int) GameHelper.scaleValue(43);
            int getW4 = (int) (getH4 * 100 / 43);
            LinearLayout.LayoutParams layoutParams10 = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.claimButton).getLayoutParams();
            layoutParams10.height = getH4;
            layoutParams10.width = getW4;
            layoutParams10.topMargin = getH4 * 7 / 43;

            // The coin image is decoded and scaled again for every card, to 21:17 (a height of 34
            // gives width 42), and set as the claim button's left drawable only.
            Bitmap mBitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.drawableLowerW1);
            int getH7 = (int) GameHelper.scaleValue(17);
            int getW7 = (int) (getH7 * 21 / 17);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap, getW7, getH7, true);
            BitmapDrawable icon = new BitmapDrawable(activity.getResources(), scaledBitmap);
            ((TextView) view.findViewById(ResourceIds.claimButton)).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

            TextView textView2 = ((TextView) view.findViewById(ResourceIds.claimButton));
            textView2.setTypeface(GamePreferences.typeface);
            textView2.setAllCaps(true);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
            ((Buttonstroke) view.findViewById(ResourceIds.claimButton)).setOutlineSize(GameHelper.scaleValue(2));
            textView2.setPadding((int) GameHelper.scaleValue(15), 0, (int) GameHelper.scaleValue(10), 0);

            // pos is an effectively final copy of i for the click listener below, because i itself
            // changes with the loop.
            int pos = i;
            int getH5 = (int) GameHelper.scaleValue(38);
            int getW5 = (int) (getH5 * 91 / 38);
            LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) view.findViewById(ResourceIds.claimedText).getLayoutParams();
            layoutParams9.height = getH5;
            layoutParams9.width = getW5;
            layoutParams9.topMargin = getH5 * 10 / 38;

            TextView textView3 = ((TextView) view.findViewById(ResourceIds.claimedText));
            textView3.setTypeface(GamePreferences.typeface);
            textView3.setAllCaps(true);
            textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
            ((TextViewstroke) view.findViewById(ResourceIds.claimedText)).setOutlineSize(GameHelper.scaleValue(2));

            view.findViewById(ResourceIds.prizeIcon).setBackgroundResource(iconIds[i]);

            // Every card gets this listener. Because setOnClickListener makes a view clickable,
            // the setClickable calls further down must come after it; they decide which card
            // actually responds.
            view.findViewById(ResourceIds.claimButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps within 800 ms of the last accepted one are dropped. elapsedRealtime is
                    // used because it keeps counting across wall-clock changes.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
                        return;
                    }
                    lastClickTime = SystemClock.elapsedRealtime();

                    SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

                    if (GamePreferences.isNetworkConnected(activity)) {
                        // The amount comes from the stored counter, not from pos, so it is the
                        // current card's amount. A counter outside 0 to 4 makes the amounts lookup
                        // throw.
                        claimPrize((long) amounts[GamePreferences.getStoredCountMAlt()], pos);
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(StringIds.stringA), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // For the current card with coin ads on, the card is unlocked and clickable, with the
            // active background and colorS text.
            if (GamePreferences.getStoredCountMAlt() == i && GamePreferences.isCoinAd()) {
                ((ImageView) view.findViewById(ResourceIds.lockImage)).setVisibility(View.GONE);
                view.findViewById(ResourceIds.claimButton).setClickable(true);
                view.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.drawableLowerW0);
                ((TextView) view.findViewById(ResourceIds.claimButton)).setTextColor(activity.getResources().getColor(ColorIds.colorS));
            } else {
                // Otherwise, with coin ads on, cards before the counter show their claimed label
                // and cards after it keep the layout's look. With coin ads off, every card's
                // button text becomes stringLowerT and every card falls through to the inactive
                // state below, so no card is claimable in that mode.
                if (GamePreferences.isCoinAd()) {
                    if (GamePreferences.getStoredCountMAlt() > i) {
                        ((TextView) view.findViewById(ResourceIds.claimButton)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(ResourceIds.claimedText)).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((TextView) view.findViewById(ResourceIds.claimButton)).setText(activity.getString(StringIds.stringLowerT));
                }

                // Every card that is not current ends inactive and unclickable, whichever branch
                // above ran.
                view.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.drawableLowerA0);
                ((TextView) view.findViewById(ResourceIds.claimButton)).setTextColor(activity.getResources().getColor(ColorIds.colorL));
                view.findViewById(ResourceIds.claimButton).setClickable(false);
            }

            ((LinearLayout) dialog.findViewById(ResourceIds.itemContainer)).addView(view, layoutParams);
        }
    }

    /**
     * Applies sticky immersive flags to the dialog's decor view, then reapplies them, together
     * with the cutout mode, whenever the fullscreen bit is cleared. Objects.requireNonNull throws
     * NullPointerException at once if the dialog has no window, rather than later inside the
     * listener.
     */
    private void hideSystemUi() {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // uiOptions holds the same flag set that is passed below. The listener captures it and
        // currentapiVersion, which is why both must stay effectively final.
        final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        final View decorView2 = dialog.getWindow().getDecorView();
        decorView2.setOnSystemUiVisibilityChangeListener(new
                                                                 View.OnSystemUiVisibilityChangeListener() {
                                                                     @Override
                                                                     public void onSystemUiVisibilityChange(int visibility) {
                                                                         if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                                                             decorView2.setSystemUiVisibility(uiOptions);
                                                                             // The cutout mode is set only from API 28 (P)
                                                                             // upward, the level where
                                                                             // LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER exists.
                                                                             if (currentapiVersion >= android.os.Build.VERSION_CODES.P) {
                                                                                 CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                                                                             }
                                                                         }
                                                                     }
                                                                 });

        if (currentapiVersion >= android.os.Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    /**
     * Calls addProgress with 1 for the a_WatchVideo achievement and the q_WatchVideo quest; each
     * call is made whatever the other returns. Only those that return true add a title and icon.
     * The two lists stay index-aligned for RewardBanner, and the banner is created on the dialog
     * window even when both lists are empty.
     */
    private void showAdOptions() {
        ArrayList addInts = new ArrayList<>();
        ArrayList addSource = new ArrayList<>();

        if (GamePreferences.addProgress(Achievement.a_WatchVideo.key, 1)) {
            addInts.add(Achievement.a_WatchVideo.getTitle(activity));
            addSource.add(Achievement.a_WatchVideo.getIcon());
        }

        if (GamePreferences.addProgress(Quest.q_WatchVideo.key, 1)) {
            addInts.add(Quest.q_WatchVideo.getTitle(activity));
            addSource.add(Quest.q_WatchVideo.getIcon());
        }

        if (dialog != null) {
            new RewardBanner(activity, dialog.getWindow(), addInts, addSource, null);
        }
    }

    /**
     * Advances the claim sequence by one card. With s as the counter, card s is locked and shown
     * as claimed; for s below 4, card s + 1 is opened and the counter becomes s + 1. The body runs
     * through runOnUiThread because it edits views, and it must read s before the increment at its
     * end.
     */
    private void markClaimed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View viewLayout = (LinearLayout) itemViews.get(GamePreferences.getStoredCountMAlt());
                ((ImageView) viewLayout.findViewById(ResourceIds.lockImage)).setVisibility(View.VISIBLE);
                viewLayout.findViewById(ResourceIds.claimButton).setClickable(false);
                viewLayout.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.drawableLowerA0);
                ((TextView) viewLayout.findViewById(ResourceIds.claimButton)).setTextColor(activity.getResources().getColor(ColorIds.colorL));

                ((TextView) viewLayout.findViewById(ResourceIds.claimButton)).setVisibility(View.GONE);
                ((TextView) viewLayout.findViewById(ResourceIds.claimedText)).setVisibility(View.VISIBLE);

                // At the last card the counter is set to -1. If setStoredM changes what
                // getStoredCountMAlt returns, the check below then passes and card 0 is opened.
                // The increment then brings the counter to 0, and the reset loop returns cards 1
                // to 4 to an unclaimed, unclickable look.
                if (GamePreferences.getStoredCountMAlt() == 4) {
                    GamePreferences.setStoredM(-1);
                }

                if (GamePreferences.getStoredCountMAlt() != 4) {
                    viewLayout = (LinearLayout) itemViews.get(GamePreferences.getStoredCountMAlt() + 1);
                    ((ImageView) viewLayout.findViewById(ResourceIds.lockImage)).setVisibility(View.GONE);
                    viewLayout.findViewById(ResourceIds.claimButton).setClickable(true);
                    viewLayout.findViewById(ResourceIds.claimButton).setVisibility(View.VISIBLE);
                    viewLayout.findViewById(ResourceIds.claimedText).setVisibility(View.GONE);
                    viewLayout.findViewById(ResourceIds.claimButton).setBackgroundResource(DrawableIds.drawableLowerW0);
                    ((TextView) viewLayout.findViewById(ResourceIds.claimButton)).setTextColor(activity.getResources().getColor(ColorIds.colorS));
                }

                GamePreferences.setStoredM(GamePreferences.getStoredCountMAlt() + 1);

                if (itemViews != null && GamePreferences.getStoredCountMAlt() == 0) {
                    for (int i = 1; i < itemViews.size(); i++) {
                        ((LinearLayout) itemViews.get(i)).findViewById(ResourceIds.claimedText).setVisibility(View.GONE);
                        ((LinearLayout) itemViews.get(i)).findViewById(ResourceIds.claimButton).setVisibility(View.VISIBLE);
                        ((LinearLayout) itemViews.get(i)).findViewById(ResourceIds.claimButton).setClickable(false);
                    }
                }
            }
        });
    }

    /**
     * Runs only while GameHelper.isAdShowing is false; otherwise the tap does nothing. The confirm
     * text joins stringS0, the amount and stringU0 with spaces. Only the onAdClosed path leads to
     * a reward, and chips are credited only when the ResultDialog's primary action fires, not when
     * onAdClosed arrives.
     */
    public void claimPrize(final long amount, int position) {
        if (!GameHelper.isAdShowing) {
            GameHelper.getInstance().showConfirmDialog(activity, activity.getResources().getString(StringIds.stringS0) + " " + amount + " " + activity.getResources().getString(StringIds.stringU0), activity.getResources().getString(StringIds.stringH0), new ConfirmCallback() {
                @Override
                public void onAdClosed() {
                    // showAdOptions runs before the result dialog opens, so its addProgress calls
                    // happen even if the player never collects.
                    showAdOptions();

                    new ResultDialog(activity, ResultDialog.MODE_WIN, amount, 0L).setOnPrimaryClickListener(new ResultListener() {
                        @Override
                        public void onResult(ResultDialog dialog) {
                            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                            // markClaimed updates the views through runOnUiThread, which runs at
                            // once when already on the UI thread, and moves the counter. The chip
                            // total is then raised by amount, for example 1200 + 300 = 1500.
                            markClaimed();
                            GamePreferences.saveChips(GamePreferences.getChips() + amount);

                            // A message with what = 4 is sent only when the static
                            // HomeScreen_new.uiHandler is set; otherwise no message is sent.
                            Message msg = new Message();
                            msg.what = 4;
                            Handler handler = HomeScreen_new.uiHandler;
                            if (handler != null) {
                                handler.sendMessage(msg);
                            }
                        }
                    });
                }

                @Override
                public void onConfirmed() {

                }
            });
        }
    }
}
