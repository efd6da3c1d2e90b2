/*
 * An Android activity that shows a menu with three entries, each of which opens its own panel
 * (GameLay1, GameLay2, GameLay3), plus header buttons that open CoinMarket and a banner ad at the
 * bottom. onCreate inflates the layout and calls setupLayout, which sizes every view from
 * GameHelper.scaleValue and registers the buttons. It then builds the three helper objects that
 * the panels call into. Every tap goes through onClick, which swaps Middlelay and a panel with in
 * and out animations, calls the matching helper, and ends with onResume. onResume refreshes the
 * balances and the PLAY/RESUME labels from GamePreferences. Window focus drives the banner:
 * gaining focus runs resumeAd and losing it runs pauseAd, and both share the adView, adRequest and
 * adBlocked fields.
 */
package com.dorlario.tonk;

import app.cardgame.CardMiniGame;
import app.cardgame.GameBoard;

import app.chat.CutoutUtil;

import app.game.GameHelper;
import app.game.SoundManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import minigames.ScratchCardGame;

import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Implements View.OnClickListener so that a single onClick serves every button that setupLayout
 * registers; onClick tells the buttons apart by comparing the tapped view with findViewById
 * results.
 */
public class Minigames extends Activity implements View.OnClickListener {

    /**
     * Drives the GameLay1 panel. onClick calls startGame when the panel opens and saveState when
     * Back closes it.
     */
    GameBoard playController;
    /**
     * Drives the GameLay2 panel. It is reset when the panel opens and persistState is called when
     * Back closes it.
     */
    ScratchCardGame minigameManager;
    /**
     * Drives the GameLay3 panel. Its startOrder runs each time the panel opens.
     */
    CardMiniGame menuController;

    /**
     * Filled in onCreate from the launching intent's int extra under GameHelper.imageTag. It stays
     * -1 when the extra is absent.
     */
    int minigameId = -1;
    String minigameTag = "_MINIGAME";

    /**
     * Created in setupLayout and placed in ad_content. It is destroyed and set to null only on the
     * final Back that finishes the activity.
     */
    AdView adView;
    /**
     * Non-null once resumeAd has started a load that has not failed. onAdFailedToLoad sets it back
     * to null so the next resumeAd builds a fresh request and loads again.
     */
    private AdManagerAdRequest adRequest;
    /**
     * Time of the last accepted tap, read from SystemClock.elapsedRealtime and used by the 500 ms
     * debounce in onClick.
     */
    private long lastClickTime = 0;
    /**
     * Starts true, so any resumeAd that runs before setupLayout hides the banner. setupLayout
     * clears it once the AdView exists.
     */
    private boolean adBlocked = true;

    /**
     * Returns true when the stored process id is set (non-zero) and differs from this process's
     * id. In that case it closes the task and starts SplashScreen again. Both onCreate and
     * onResume return at once on true, so no layout, sound or ad code runs in that state.
     */
    private boolean checkProcessRestart() {
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug)
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
            // finishAffinity closes this activity and the ones below it in the same task before
            // the splash screen starts. The splash screen therefore becomes the only live screen.
            finishAffinity();
            startActivity(new Intent(this, SplashScreen.class));
            return true;
        }
        return false;
    }

    /**
     * Must run after setContentView, because every step looks views up with findViewById. Sizes
     * follow one pattern: a base value goes through GameHelper.scaleValue, and the other
     * dimensions of that view come from it by fixed integer ratios. This keeps each image's aspect
     * ratio on every screen.
     */
    private void setupLayout() {
        // Clearing the flag here is what lets later resumeAd calls load and show the banner.
        adBlocked = false;
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.bannerid));
        // Asks the ads SDK for an anchored adaptive banner sized for a 360 dp width in the current
        // orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 360));
        // Hidden at first. Only onAdLoaded, or a later resumeAd with focus, makes it VISIBLE.
        adView.setVisibility(View.GONE);
        // Stops the ad's child views from taking focus. resumeAd and pauseAd set this again each
        // time they run.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        ((FrameLayout) findViewById(R.id.ad_content)).removeAllViews();
        ((FrameLayout) findViewById(R.id.ad_content)).addView(adView);

        // Each of these views sends its taps to onClick, which matches the view by identity with
        // findViewById.
        findViewById(R.id.Back_bt).setOnClickListener(this);
        findViewById(R.id.Playforone).setOnClickListener(this);
        findViewById(R.id.Scratchforone).setOnClickListener(this);
        findViewById(R.id.manu_play).setOnClickListener(this);
        findViewById(R.id.Coins_b).setOnClickListener(this);
        findViewById(R.id.Galddbox).setOnClickListener(this);
        findViewById(R.id.Okbt_play1).setOnClickListener(this);

        // The top bar height is the scaled 65 value.
        int Back_bt_ImgW = GameHelper.scaleValue(65);
        LinearLayout.LayoutParams smallburgerparams = (LinearLayout.LayoutParams) findViewById(R.id.TopLay).getLayoutParams();
        smallburgerparams.height = Back_bt_ImgW;

        // CurrencyLay keeps a 192:39 shape. For example, if scaleValue(39) returns 80, the width
        // is 80*192/39 = 15360/39, truncated to 393, and the bottom margin is 480/39, truncated to
        // 12. onClick restores these same numbers when a panel closes.
        int diamond_width = GameHelper.scaleValue(39);
        FrameLayout.LayoutParams diamondparams = (FrameLayout.LayoutParams) findViewById(R.id.CurrencyLay).getLayoutParams();
        diamondparams.width = (diamond_width * 192) / 39;
        diamondparams.height = diamond_width;
        diamondparams.bottomMargin = (diamond_width *6) /39;

        // The back button keeps a 90:54 width-to-height ratio.
        int Backposition_width = GameHelper.scaleValue(54);
        FrameLayout.LayoutParams backposition = (FrameLayout.LayoutParams) findViewById(R.id.Back_bt).getLayoutParams();
        backposition.width = (Backposition_width * 90) / 54;
        backposition.height = Backposition_width;

        LinearLayout.LayoutParams settingLayParams = (LinearLayout.LayoutParams) findViewById(R.id.HeaderLay).getLayoutParams();
        // The negative top margin pulls the header slightly upward.
        settingLayParams.topMargin = GameHelper.scaleValue(-5);

        FrameLayout.LayoutParams bottomlayparams = (FrameLayout.LayoutParams) findViewById(R.id.Middlelay).getLayoutParams();
        // The menu area gets equal scaled side margins of 55.
        bottomlayparams.rightMargin = GameHelper.scaleValue(55);
        bottomlayparams.leftMargin = GameHelper.scaleValue(55);

        // The coin box keeps a 99:27 shape, with a left margin of 5/27 of its height.
        int Coin_b_ImgW = GameHelper.scaleValue(27);
        LinearLayout.LayoutParams settingparams = (LinearLayout.LayoutParams) findViewById(R.id.Coins_b).getLayoutParams();
        settingparams.height = Coin_b_ImgW;
        settingparams.width = (Coin_b_ImgW * 99) / 27;
        settingparams.leftMargin = (Coin_b_ImgW * 5) / 27;

        // The same uneven horizontal padding is applied to both currency boxes below.
        int paddingLeft = GameHelper.scaleValue(23);
        int paddingRight = GameHelper.scaleValue(4);
        findViewById(R.id.Coins_b).setPadding(paddingLeft, 0, paddingRight, 0);

        int Gold_b_ImgW = GameHelper.scaleValue(27);
        LinearLayout.LayoutParams goldparams = (LinearLayout.LayoutParams) findViewById(R.id.Galddbox).getLayoutParams();
        goldparams.height = Gold_b_ImgW;
        goldparams.width = (Gold_b_ImgW * 99) / 27;
        goldparams.leftMargin = (Gold_b_ImgW * 5) / 27;

        findViewById(R.id.Galddbox).setPadding(paddingLeft, 0, paddingRight, 0);

        // The first card keeps a 149:170 shape. St2 and St3 below use exactly the same numbers.
        int Center_cartw = GameHelper.scaleValue(170);
        LinearLayout.LayoutParams Center_cart = (LinearLayout.LayoutParams) findViewById(R.id.St1).getLayoutParams();
        Center_cart.height = Center_cartw;
        Center_cart.width = (Center_cartw * 149) / 170;
        Center_cart.topMargin = (Center_cartw * 5) / 170;

        // The first play button keeps a 130:55 shape, with a small top margin of 3/55 of its
        // height.
        int img_height = GameHelper.scaleValue(55);
        LinearLayout.LayoutParams img_height_params = (LinearLayout.LayoutParams) findViewById(R.id.Playforone).getLayoutParams();
        img_height_params.width = (img_height * 130) / 55;
        img_height_params.topMargin = (img_height * 3) / 55;
        img_height_params.height = img_height;

        FrameLayout.LayoutParams bottom_play = (FrameLayout.LayoutParams) findViewById(R.id.WaterMark).getLayoutParams();
        // This starting margin is 16/57 of the button height; with a height of 57 it comes to 16.
        // onResume replaces it with 0 or an 11/57 share, depending on the saved-state flag.
        bottom_play.rightMargin = (img_height * 16) / 57;

        int scl_w1 = GameHelper.scaleValue(20);
        // The small icon keeps a 24:20 shape. onResume shows it only while the first panel has no
        // saved state.
        FrameLayout.LayoutParams scl_jackpot = (FrameLayout.LayoutParams) findViewById(R.id.J_bt).getLayoutParams();
        scl_jackpot.width = (scl_w1 * 24) / 20;
        scl_jackpot.height = scl_w1;
        scl_jackpot.rightMargin = (scl_w1 * 13) / 20;

        int Center_cartw_rightSide = GameHelper.scaleValue(170);
        LinearLayout.LayoutParams Center_cart_rightSide = (LinearLayout.LayoutParams) findViewById(R.id.St2).getLayoutParams();
        Center_cart_rightSide.height = Center_cartw_rightSide;
        Center_cart_rightSide.width = (Center_cartw_rightSide * 149) / 170;
        Center_cart_rightSide.topMargin = (Center_cartw_rightSide * 5) / 170;

        int img_height1 = GameHelper.scaleValue(55);
        LinearLayout.LayoutParams img_height_params1 = (LinearLayout.LayoutParams) findViewById(R.id.Scratchforone).getLayoutParams();
        img_height_params1.width = (img_height1 * 130) / 55;
        img_height_params1.topMargin = (img_height1 * 3) / 55;
        img_height_params1.height = img_height1;


        // The second label's margin follows the same rule as the first and is also overwritten in
        // onResume.
        FrameLayout.LayoutParams bottom_play1 = (FrameLayout.LayoutParams) findViewById(R.id.WaterMark2).getLayoutParams();
        bottom_play1.rightMargin = (img_height1 * 16) / 57;

        // The second icon uses the same 24:20 sizing. Its visibility depends on
        // GamePreferences.isScratched in onResume.
        int scl_jackpot_w2 = GameHelper.scaleValue(20);
        FrameLayout.LayoutParams scl_jackpot2 = (FrameLayout.LayoutParams) findViewById(R.id.J_bt2).getLayoutParams();
        scl_jackpot2.width = (scl_jackpot_w2 * 24) / 20;
        scl_jackpot2.height = scl_jackpot_w2;
        scl_jackpot2.rightMargin = (scl_jackpot_w2 * 13) / 20;

        int Center_cartw_3 = GameHelper.scaleValue(170);
        LinearLayout.LayoutParams Center_cart_3 = (LinearLayout.LayoutParams) findViewById(R.id.St3).getLayoutParams();
        Center_cart_3.height = Center_cartw_3;
        Center_cart_3.width = (Center_cartw_3 * 149) / 170;
        Center_cart_3.topMargin = (Center_cartw_3 * 5) / 170;

        int img_height_3 = GameHelper.scaleValue(55);
        LinearLayout.LayoutParams img_height_params_3 = (LinearLayout.LayoutParams) findViewById(R.id.manu_play).getLayoutParams();
        img_height_params_3.width = (img_height_3 * 130) / 55;
        img_height_params_3.topMargin = (img_height_3 * 3) / 55;
        img_height_params_3.height = img_height_3;

        // Space for a standard banner's pixel height is reserved only while the purchase flag is
        // not set. Otherwise ad_space keeps the height the layout gives it.
        if (!GamePreferences.isPurchaseSet()) {
            LinearLayout.LayoutParams adsparams = (LinearLayout.LayoutParams) findViewById(R.id.ad_space).getLayoutParams();
            adsparams.height = AdSize.BANNER.getHeightInPixels(this);
        }

        ((TextView) findViewById(R.id.Galddbox)).setText(GameHelper.formatCompact(GamePreferences.getDiamonds()));
        ((TextView) findViewById(R.id.Coins_b)).setText(GameHelper.formatCompact(GamePreferences.getChips()));

        // COMPLEX_UNIT_PX makes the scaled value count as raw pixels, so the text grows by the
        // same factor as the views around it.
        TextView tempTextView3 = ((TextView) findViewById(R.id.Galddbox));
        tempTextView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        tempTextView3.setTypeface(GamePreferences.typeface);
        tempTextView3.setAllCaps(true);

        TextView dTextView = ((TextView) findViewById(R.id.Coins_b));
        dTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        dTextView.setTypeface(GamePreferences.typeface);
        dTextView.setAllCaps(true);

        TextView bTextView = ((TextView) findViewById(R.id.WaterMark));
        bTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        bTextView.setTypeface(GamePreferences.typeface);
        bTextView.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.WaterMark)).setOutlineSize(GameHelper.scaleValue(2));

        TextView cTextView = ((TextView) findViewById(R.id.WaterMark2));
        cTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        cTextView.setTypeface(GamePreferences.typeface);
        cTextView.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.WaterMark2)).setOutlineSize(GameHelper.scaleValue(2));

        // The third label uses a larger 18 base size than the other labels, which use 14.
        TextView economy_cart_txt6 = (TextView) findViewById(R.id.WaterMark3);
        economy_cart_txt6.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        economy_cart_txt6.setTypeface(GamePreferences.typeface);
        economy_cart_txt6.setAllCaps(true);
        ((TextViewstroke) findViewById(R.id.WaterMark3)).setOutlineSize(GameHelper.scaleValue(2));
    }

    /**
     * Runs when the window loses focus. INVISIBLE keeps the banner's space while it is paused.
     * Because resumeAd returns early only for VISIBLE, a paused banner still goes through the full
     * show-or-hide check later.
     */
    private void pauseAd() {
        if (adView != null) {
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            adView.pause();
            adView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Decides whether to show the banner. If a load has never been started, it starts one and
     * leaves the choice to the listener. If a request already exists, it shows or hides the
     * current ad from window focus and adBlocked.
     */
    private void resumeAd() {
        if (adView != null) {
            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        // A banner that is already showing needs nothing more.
        if (adView != null && adView.getVisibility() == View.VISIBLE) {
            return;
        }

        // When the purchase flag is set, the device is offline, or ads are blocked, the banner is
        // paused and removed from layout. adRequest is left untouched, so a loaded ad can be shown
        // again later without a new load.
        if (GamePreferences.isPurchaseSet() ||
                !GamePreferences.isNetworkConnected(this) || adBlocked) {
            if (adView != null) {
                adView.pause();
                adView.setVisibility(View.GONE);
            }
            return;
        }

        // The first load creates the request and then attaches the listener. That listener is the
        // only place that reacts to the load result.
        if (adRequest == null) {
            adRequest = new AdManagerAdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (adView != null && adView.getVisibility() == View.VISIBLE) {
                        adView.pause();
                    }
                    adRequest = null;
                    if (adView != null) {
                        adView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (hasWindowFocus() && !adBlocked) {
                        if (adView != null) {
                            adView.setVisibility(View.VISIBLE);
                            adView.resume();
                        }
                    } else {
                        if (adView != null) {
                            adView.pause();
                            adView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            // A request already exists, so the same focus and adBlocked check decides between
            // showing and hiding without loading again.
            if (hasWindowFocus() && !adBlocked) {
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                    adView.resume();
                }
            } else {
                if (adView != null) {
                    adView.pause();
                    adView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode. It also re-applies the same
     * flags whenever the system brings the bars back.
     */
    public void setImmersiveMode() {
        int apiLevel = Build.VERSION.SDK_INT;
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        // Remember that you should never hide the action bar if the user might
        // desire to use it if forced out of immersive mode.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The system clears SYSTEM_UI_FLAG_FULLSCREEN when it shows the bars. Testing for
                // that bit re-applies the flags only in that case, and leaves other visibility
                // changes alone.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

            }
        });
        // display cutout mode for notched screens
        if (apiLevel >= 28)
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
    }

    /**
     * Cancelled in onStop if it is not null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Dismissed in onStop if it is not null.
     */
    AlertDialog dialog;

    /**
     * Has two separate if-chains. The first handles Back and the three menu entries; the second
     * handles the two currency boxes and Okbt_play1. A tap matches at most one of these distinct
     * views, so only one branch does any work.
     */
    @Override
    public void onClick(View v) {

        // Taps closer than 500 ms to the last accepted tap are dropped and do not move
        // lastClickTime. For example, taps at 10000 and 10300 ms give 300 < 500, so the second is
        // ignored, and the next tap is accepted from 10500 ms on.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        //Minigames back button
        if (v == findViewById(R.id.Back_bt)) {
            // Back checks the panels in a fixed order (GameLay2, GameLay3, GameLay1) and closes
            // the first one that is visible. With none open, it leaves the activity.
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            // Closing GameLay2 animates it out and sets it GONE only when the animation ends, so
            // it stays drawn while it slides away.
            if (findViewById(R.id.GameLay2).getVisibility() == View.VISIBLE) {
                Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                findViewById(R.id.GameLay2).startAnimation(a);

                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.GameLay2).setVisibility(View.GONE);
                    }
                });

                // The helper's persistState runs before the onResume call below, which rereads the
                // GamePreferences flags that choose the PLAY or RESUME labels.
                minigameManager.persistState();
                // Puts CurrencyLay back to the menu size and title image that setupLayout uses.
                int diamond_width = GameHelper.scaleValue(39);
                FrameLayout.LayoutParams diamondparams = (FrameLayout.LayoutParams) findViewById(R.id.CurrencyLay).getLayoutParams();
                diamondparams.height = diamond_width;
                diamondparams.width = (diamond_width * 192) / 39;
                diamondparams.bottomMargin = (diamond_width * 6) / 39;
                ((ImageView) findViewById(R.id.CurrencyLay)).setImageResource(R.drawable.title_minigames);
                Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
                findViewById(R.id.Middlelay).startAnimation(a1);
                a1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Middlelay becomes visible as its in-animation starts, so it can be seen
                        // while it animates.
                        findViewById(R.id.Middlelay).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                // Calling onResume directly re-runs its refresh of balances and labels after the
                // panel closes.
                onResume();
            } else if (findViewById(R.id.GameLay3).getVisibility() == View.VISIBLE) {
                // Unlike the other two panels, GameLay3 is set GONE right after its out-animation
                // starts, not in a listener.
                Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                findViewById(R.id.GameLay3).startAnimation(a);
                findViewById(R.id.GameLay3).setVisibility(View.GONE);

                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                int diamond_width = GameHelper.scaleValue(39);
                FrameLayout.LayoutParams diamondparams = (FrameLayout.LayoutParams) findViewById(R.id.CurrencyLay).getLayoutParams();
                diamondparams.height = diamond_width;
                diamondparams.width = (diamond_width * 192) / 39;
                diamondparams.bottomMargin = (diamond_width * 6) / 39;
                ((ImageView) findViewById(R.id.CurrencyLay)).setImageResource(R.drawable.title_minigames);
                Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
                findViewById(R.id.Middlelay).startAnimation(a1);
                a1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        findViewById(R.id.Middlelay).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                onResume();

            } else if (findViewById(R.id.GameLay1).getVisibility() == View.VISIBLE) {
                // Closing GameLay1 follows the same sequence as GameLay2, but saves through the
                // GameBoard helper instead.
                Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                findViewById(R.id.GameLay1).startAnimation(a);
                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.GameLay1).setVisibility(View.GONE);
                    }
                });

                int diamond_width = GameHelper.scaleValue(39);
                FrameLayout.LayoutParams diamondparams = (FrameLayout.LayoutParams) findViewById(R.id.CurrencyLay).getLayoutParams();
                diamondparams.width = (diamond_width * 192) / 39;
                diamondparams.height = diamond_width;
                diamondparams.bottomMargin = (diamond_width * 6) / 39;
                // saveState runs before the onResume call below relabels the first button from
                // GamePreferences.
                playController.saveState();
                ((ImageView) findViewById(R.id.CurrencyLay)).setImageResource(R.drawable.title_minigames);
                Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
                findViewById(R.id.Middlelay).startAnimation(a1);
                a1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        findViewById(R.id.Middlelay).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                });

                onResume();

            } else {
                // With no panel open, Back leaves the activity. The AdView is destroyed and
                // dropped only if a load was started.
                if (adView != null && adRequest != null) {
                    adView.setVisibility(View.INVISIBLE);
                    adView.destroy();
                    adView = null;
                }

                SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
                Minigames.this.finish();
                // Passing 0 as the enter animation means the screen behind appears without
                // animation, while this one plays anim_out.
                Minigames.this.overridePendingTransition(0, R.anim.anim_out);
            }
        }
        else if (v == findViewById(R.id.Playforone)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            // The gate sends the user to CoinMarket in diamond mode only when the diamond balance
            // is below 1 and there is no saved game to resume. For example, 0 diamonds with a
            // saved game still opens the panel.
            if (GamePreferences.getDiamonds() < 1 && !GamePreferences.isMiniGamesSaved()) {
                startActivity(new Intent(Minigames.this, CoinMarket.class).putExtra("IsCoinStore", false));
                overridePendingTransition(R.anim.anim_in, 0);
            } else {
                Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                findViewById(R.id.Middlelay).startAnimation(a);
                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.Middlelay).setVisibility(View.GONE);
                    }
                });

                Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
                // GameLay1 becomes visible as its in-animation starts, while Middlelay is set GONE
                // only when its own out-animation ends.
                findViewById(R.id.GameLay1).startAnimation(a1);
                a1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        findViewById(R.id.GameLay1).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
                // The helper starts at once, without waiting for the panel animations to finish.
                playController.startGame();
            }
        }
        else if (v == findViewById(R.id.Scratchforone)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            // Same gate as the first entry, but the resume case is read from
            // GamePreferences.isScratched.
            if (GamePreferences.getDiamonds() < 1 && !GamePreferences.isScratched()) {
                startActivity(new Intent(Minigames.this, CoinMarket.class).putExtra("IsCoinStore", false));
                overridePendingTransition(R.anim.anim_in, 0);
            } else {
                Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                findViewById(R.id.Middlelay).startAnimation(a);
                a.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.Middlelay).setVisibility(View.GONE);
                    }
                });

                Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
                findViewById(R.id.GameLay2).startAnimation(a1);
                a1.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        findViewById(R.id.GameLay2).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
                // The helper is reset every time this panel opens.
                minigameManager.reset();
            }
        }
        else if (v == findViewById(R.id.manu_play)) {
            // This entry has no sound and no diamond check. It always opens GameLay3.
            Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
            findViewById(R.id.Middlelay).startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.Middlelay).setVisibility(View.GONE);
                }
            });

            Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
            findViewById(R.id.GameLay3).startAnimation(a1);
            // GameLay3 is set visible directly, with no listener, as soon as its animation starts.
            findViewById(R.id.GameLay3).setVisibility(View.VISIBLE);
            a1.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // startOrder runs right away, before the panel animation ends.
            menuController.startOrder();
        }

        // Opens CoinMarket with IsCoinStore false, the same screen the diamond gates above lead
        // to.
        if (v == findViewById(R.id.Galddbox)) {
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            Intent i = new Intent(this, CoinMarket.class);
            i.putExtra("IsCoinStore", false);
            startActivity(i);
            overridePendingTransition(R.anim.anim_in, 0);
        }
        //***********Add a coins***********//
        else if (v == findViewById(R.id.Coins_b)) {
            // The coin box opens the same CoinMarket screen with IsCoinStore true.
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            Intent coinMarket = new Intent(this, CoinMarket.class);
            coinMarket.putExtra("IsCoinStore", true);
            startActivity(coinMarket);
            overridePendingTransition(R.anim.anim_in, 0);
        } else if (v == findViewById(R.id.Okbt_play1)) {
            // Turns WinChipLay, DailyBJuPackLay and Back_bt back into clickable views and hides
            // Quitlay. It then closes GameLay1 the same way Back does, except that no saveState
            // call is made here.
            SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
            findViewById(R.id.WinChipLay).setClickable(true);
            findViewById(R.id.DailyBJuPackLay).setClickable(true);
            findViewById(R.id.Back_bt).setClickable(true);
            findViewById(R.id.Quitlay).setVisibility(View.GONE);
            Animation a = AnimationUtils.loadAnimation(this, R.anim.anim_out);
            findViewById(R.id.GameLay1).startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.GameLay1).setVisibility(View.GONE);
                }
            });

            int diamond_width = GameHelper.scaleValue(39);
            FrameLayout.LayoutParams diamondparams = (FrameLayout.LayoutParams) findViewById(R.id.CurrencyLay).getLayoutParams();
            diamondparams.width = (diamond_width * 192) / 39;
            diamondparams.height = diamond_width;
            diamondparams.bottomMargin = (diamond_width * 6) / 39;
            ((ImageView) findViewById(R.id.CurrencyLay)).setImageResource(R.drawable.title_minigames);
            Animation a1 = AnimationUtils.loadAnimation(this, R.anim.anim_in);
            findViewById(R.id.Middlelay).startAnimation(a1);
            a1.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    findViewById(R.id.Middlelay).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });

            // Refreshes balances and labels, as the Back branches do.
            onResume();
        }
    }

    /**
     * Order matters here. The theme style is applied before super.onCreate and before the layout
     * is inflated. The restart check comes right after super.onCreate, so finishing never skips
     * the required super call. setContentView has to precede setupLayout and the helpers, which
     * all look views up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            this.getTheme().applyStyle(R.style.OptOutEdgeToEdgeEnforcement, true);
        super.onCreate(savedInstanceState);
        if (checkProcessRestart()) return;
        // Keeps the display awake while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_minigame);
        setImmersiveMode();
        setupLayout();

        // Each helper receives this activity.
        playController = new GameBoard(this);
        minigameManager = new ScratchCardGame(this);
        menuController = new CardMiniGame(this);

        // Reads the launching intent's extra, falling back to -1.
        minigameId = getIntent().getIntExtra(GameHelper.imageTag, -1);

    }

    /**
     * Refreshes the balances and both button labels from GamePreferences every time the screen
     * returns, including the direct calls made from onClick.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkProcessRestart()) return;
        // A failure to resume music is printed and ignored, so the labels below are still
        // refreshed.
        try {
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.Galddbox)).setText(GameHelper.formatCompact(GamePreferences.getDiamonds()));
        ((TextView) findViewById(R.id.Coins_b)).setText(GameHelper.formatCompact(GamePreferences.getChips()));

        // With saved state, the label reads RESUME, the small icon is hidden and the margin drops
        // to 0. Otherwise the label reads PLAY FOR 1, the icon is shown and the margin becomes
        // 11/57 of scaleValue(55); for example, 110 gives 1210/57, truncated to 21.
        if (GamePreferences.isMiniGamesSaved()) {
            ((TextView) findViewById(R.id.WaterMark)).setText("RESUME");
            findViewById(R.id.J_bt).setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) findViewById(R.id.WaterMark).getLayoutParams()).rightMargin = 0;
        } else {
            ((TextView) findViewById(R.id.WaterMark)).setText("PLAY FOR 1");
            int scl_w = GameHelper.scaleValue(55);
            ((FrameLayout.LayoutParams) findViewById(R.id.WaterMark).getLayoutParams()).rightMargin = (scl_w * 11) / 57;
            findViewById(R.id.J_bt).setVisibility(View.VISIBLE);
        }

        // Same switch for the second button, driven by isScratched. Its margin uses scaleValue(57)
        // as the base, so a base of 114 gives 1254/57 = 22.
        if (GamePreferences.isScratched()) {
            ((TextView) findViewById(R.id.WaterMark2)).setText("RESUME");
            findViewById(R.id.J_bt2).setVisibility(View.GONE);
            ((FrameLayout.LayoutParams) findViewById(R.id.WaterMark2).getLayoutParams()).rightMargin = 0;
        } else {
            ((TextView) findViewById(R.id.WaterMark2)).setText("PLAY FOR 1");
            int scl_w = GameHelper.scaleValue(57);
            ((FrameLayout.LayoutParams) findViewById(R.id.WaterMark2).getLayoutParams()).rightMargin = (scl_w * 11) / 57;
            findViewById(R.id.J_bt2).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Cancels the timer and dismisses the dialog when the activity is no longer visible. Each
     * field is checked for null first.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (countDownTimer != null)
            countDownTimer.cancel();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * On regaining focus, the immersive flags and cutout mode are applied again. The banner then
     * follows focus: it resumes with focus and pauses without it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int apiLevel = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            if (apiLevel >= 28)
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
        if (hasFocus) {
            resumeAd();
        } else {
            pauseAd();
        }

    }

    /**
     * Without a super call, the system back action neither finishes the activity nor closes a
     * panel. Panels close only through Back_bt or Okbt_play1.
     */
    @Override
    public void onBackPressed() {
        //Cancel Back Press Button code
    }
}
