/*
 * Runs a full-screen shop activity that shows nine groups of five item cards, one group per radio
 * tab, with a price and a buy button on each card. onCreate first finds every card view and sizes
 * it from GameHelper.scaleValue. It then builds one ShopItem list per group from the parallel
 * ShopConstants tables, fills the visible group and wires the listeners. Changing tabs runs
 * slideCardsAway on the outgoing group, and the ConfirmCallback it passes on later calls
 * refreshCards and animateCardsIn for the new group. While the cards move, the `animating` flag
 * and a disabled view tree hold back further input. Every per-card array is indexed [group][card],
 * and the group index must match the same position in cardGroups, tabPanels and the ShopConstants
 * tables.
 */
package com.dorlario.tonk;

import app.achievement.Achievement;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.ShopConstants;
import app.game.SoundManager;

import Popups.Popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * Screen for the shop. Each kind of card view (frame, image, title, price, buy button and so on)
 * sits in its own two-level array, so one index pair, such as [3][1], names every view of the
 * second card in the fourth group.
 */
public class LuxuryShop extends Activity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate and cleared back to null when the close button (R.id.j0) is
     * handled in onClick. Nothing in this class resets it on any other exit path.
     */
    public static LuxuryShop instance = null;
    /**
     * Five frames. applySizes sets each one's width to cardWidth, and slideCardsAway reads the
     * current x of index 2 as the point every card slides to.
     */
    FrameLayout[] arrowFrames;
    /**
     * Card containers per [group][card]. animateCardsIn scales these in and slideCardsAway moves
     * them along X, so their scale and position change at run time.
     */
    FrameLayout[][] cardFrames;
    /**
     * Second frame per card, sized by applySizes to a fixed 113:167 width-to-height ratio. No
     * other method here touches it.
     */
    FrameLayout[][] cardFramesAlt;
    /**
     * Nine images, looked up and sized inside applySizes rather than in bindViews, so the field is
     * null until applySizes has run.
     */
    ImageView[] badgeIcons;
    ImageView[][] cardBadgeIcons;
    ImageView[][] cardImages;
    LinearLayout[][] cardRows;
    /**
     * Outer list index equals group index. buildAllCards fills it with one ShopItem list per row
     * of ShopConstants.ITEM_KEYS, and refreshCards reads it back.
     */
    ArrayList<ArrayList<ShopItem>> cardGroups;
    /**
     * Price labels per [group][card]. refreshCards writes the formatted price into them.
     */
    TextView[][] cardPrices;
    /**
     * Buy buttons per [group][card]. bindListeners gives each one its own click listener, and
     * refreshCards toggles each one's background, enabled state and text from ownership.
     */
    TextView[][] buyButtons;
    TextView[][] cardTitles;
    Popup firstPopup;
    FrameLayout[] tabPanels;
    Popup secondPopup;
    /**
     * True while cards are animating. onCreate and slideCardsAway set it, and the radio listener
     * returns at once while it is true, so a tab change cannot start during a transition.
     */
    boolean animating = false;
    /**
     * Card width in pixels, computed in onCreate before applySizes. applySizes copies it onto
     * every arrow frame and card frame, so the two stay equal.
     */
    int cardWidth;
    /**
     * Set by applySizes to the scaled value of 233.
     */
    int panelHeight;
    /**
     * Index of the group now on screen. It starts at TAB_FIRST and is only reassigned inside the
     * tab callbacks, after the outgoing slide. Because it indexes tabPanels, cardFrames and
     * cardGroups, every TAB_* value must lie within the nine groups.
     */
    int selectedTab = ShopConstants.TAB_FIRST;
    /**
     * elapsedRealtime of the last click that onClick accepted. It starts at 0, so the first click
     * after boot plus one second always passes.
     */
    public long lastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted clicks on the close and help buttons.
     */
    public final long clickIntervalMs = 1000;


    /**
     * Creates the outer list in the constructor so that it already exists when onCreate later
     * calls buildAllCards.
     */
    public LuxuryShop() {
        cardGroups = new ArrayList();
    }

    /**
     * Returns true and relaunches the splash screen when the process id stored in GamePreferences
     * is non-zero and differs from the current process. Both lifecycle callers return right away
     * on true, so no view setup runs in a stale process. A stored 0 counts as "no id yet" and
     * never triggers the restart.
     */
    private boolean restartIfProcessChanged() {
        // Example: stored id 1234 with current id 5678 takes this branch. A stored 0, or a stored
        // 5678, falls through and returns false.
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug) {
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
            }
            // Closes this activity and every activity below it in the same task before starting
            // SplashScreen, so the relaunch does not sit on top of old screens.
            finishAffinity();
            startActivity(new Intent(this, SplashScreen.class));
            return true;
        }
        return false;
    }

    /**
     * Posts one Runnable that sets text size, typeface and all-caps on every card text view, and
     * adds bottom padding and outline width where the view type supports them. The nine blocks in
     * each section follow the same group order as bindViews. The views are cast to Buttonstroke or
     * TextViewstroke by the array type, so the layout must declare them with those classes.
     */
    private void applyTextStyles() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set Text Style and size
                TextView[] carouselTitleTextViews = { findViewById(R.id.Jb), findViewById(R.id.Kb), findViewById(R.id.Lb), findViewById(R.id.Mb), findViewById(R.id.Nb) };
                // Card titles for all nine groups get a scaled 13 px size. These are the same
                // views bindViews stores in cardTitles, which refreshCards later fills with item
                // names.
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.ic), findViewById(R.id.jc), findViewById(R.id.kc), findViewById(R.id.lc), findViewById(R.id.mc)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.ub), findViewById(R.id.vb), findViewById(R.id.wb), findViewById(R.id.xb), findViewById(R.id.yb)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.dc), findViewById(R.id.ec), findViewById(R.id.fc), findViewById(R.id.gc), findViewById(R.id.hc)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.Eb), findViewById(R.id.Fb), findViewById(R.id.Gb), findViewById(R.id.Hb), findViewById(R.id.Ib)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.zb), findViewById(R.id.Ab), findViewById(R.id.Bb), findViewById(R.id.Cb), findViewById(R.id.Db)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.Ob), findViewById(R.id.Pb), findViewById(R.id.Qb), findViewById(R.id.Rb), findViewById(R.id.Sb)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }
                carouselTitleTextViews = new TextView[]{findViewById(R.id.Yb), findViewById(R.id.Zb), findViewById(R.id.ac), findViewById(R.id.bc), findViewById(R.id.cc)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }

                carouselTitleTextViews = new TextView[]{findViewById(R.id.Tb), findViewById(R.id.Ub), findViewById(R.id.Vb), findViewById(R.id.Wb), findViewById(R.id.Xb)};
                for (TextView carouselTitleTextView : carouselTitleTextViews) {
                    carouselTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
                    carouselTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselTitleTextView.setAllCaps(true);
                }

                // Set Text Style and size
                Buttonstroke[] cardTitleTextViews = { findViewById(R.id.X9), findViewById(R.id.Y9), findViewById(R.id.Z9), findViewById(R.id.aa), findViewById(R.id.ba) };
                // Buy button text: a scaled 2 px bottom padding, 14 px text and a scaled 2 px
                // outline. These are the views stored in buyButtons. refreshCards later changes
                // their text and background but not these style values.
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.wa), findViewById(R.id.xa), findViewById(R.id.ya), findViewById(R.id.za), findViewById(R.id.Aa)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.I9), findViewById(R.id.J9), findViewById(R.id.K9), findViewById(R.id.L9), findViewById(R.id.M9)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.ra), findViewById(R.id.sa), findViewById(R.id.ta), findViewById(R.id.ua), findViewById(R.id.va)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.S9), findViewById(R.id.T9), findViewById(R.id.U9), findViewById(R.id.V9), findViewById(R.id.W9)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.N9), findViewById(R.id.O9), findViewById(R.id.P9), findViewById(R.id.Q9), findViewById(R.id.R9)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.ca), findViewById(R.id.da), findViewById(R.id.ea), findViewById(R.id.fa), findViewById(R.id.ga)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.ma), findViewById(R.id.na), findViewById(R.id.oa), findViewById(R.id.pa), findViewById(R.id.qa)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                cardTitleTextViews = new Buttonstroke[]{findViewById(R.id.ha), findViewById(R.id.ia), findViewById(R.id.ja), findViewById(R.id.ka), findViewById(R.id.la)};
                for (Buttonstroke cardTitleTextView : cardTitleTextViews) {
                    cardTitleTextView.setPadding(0, 0, 0, GameHelper.scaleValue(2));
                    cardTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
                    cardTitleTextView.setTypeface(GamePreferences.typeface);
                    cardTitleTextView.setAllCaps(true);
                    cardTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                // Set Text Style and size
                TextViewstroke[] carouselSubTitleTextViews = { findViewById(R.id.Qa), findViewById(R.id.Ra), findViewById(R.id.Sa), findViewById(R.id.Ta), findViewById(R.id.Ua) };
                // Price labels of the first group use a scaled 17 px size, while the eight later
                // groups below use 16 px. All groups get the same 2 px outline.
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(17));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                // Remaining price groups, in bindViews order (groups 1 to 8), each at scaled 16
                // px.
                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.pb), findViewById(R.id.qb), findViewById(R.id.rb), findViewById(R.id.sb), findViewById(R.id.tb)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.Ba), findViewById(R.id.Ca),  findViewById(R.id.Da), findViewById(R.id.Ea), findViewById(R.id.Fa)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }


                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.kb), findViewById(R.id.lb), findViewById(R.id.mb), findViewById(R.id.nb), findViewById(R.id.ob)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.La), findViewById(R.id.Ma), findViewById(R.id.Na), findViewById(R.id.Oa), findViewById(R.id.Pa)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.Ga), findViewById(R.id.Ha), findViewById(R.id.Ia), findViewById(R.id.Ja), findViewById(R.id.Ka)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.Va), findViewById(R.id.Wa), findViewById(R.id.Xa), findViewById(R.id.Ya), findViewById(R.id.Za)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.fb), findViewById(R.id.gb), findViewById(R.id.hb), findViewById(R.id.ib), findViewById(R.id.jb)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }

                carouselSubTitleTextViews = new TextViewstroke[]{findViewById(R.id.ab), findViewById(R.id.bb), findViewById(R.id.cb), findViewById(R.id.db), findViewById(R.id.eb)};
                for (TextViewstroke carouselSubTitleTextView : carouselSubTitleTextViews) {
                    carouselSubTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
                    carouselSubTitleTextView.setTypeface(GamePreferences.typeface);
                    carouselSubTitleTextView.setAllCaps(true);
                    carouselSubTitleTextView.setOutlineSize(GameHelper.scaleValue(2));
                }
            }
        });
    }

    /**
     * Starts the exit animation for group i and hands the callback to each card's end listener.
     * The tab callbacks that switch groups are passed in here, so the next group appears only
     * through that callback. Input is disabled and `animating` is set first, so no other tab or
     * buy click can overlap the slide.
     */
    private void slideCardsAway(final int i, final ConfirmCallback callback) {
        // Disables the whole view tree under R.id.z3, children included, because setEnabled on a
        // parent does not reach its children by itself.
        setViewTreeEnabled(findViewById(R.id.z3), false);
        animating = true;
        tabPanels[i].setVisibility(View.VISIBLE);
        for (int i2 = 0; i2 < cardFrames[i].length; i2++) {
            // Every card travels to the same x, the current position of the middle arrow frame
            // (index 2). The value is read at animation start, so it reflects layout at that
            // moment.
            int i3 = (int) arrowFrames[2].getX();
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(cardFrames[i][i2], View.X, i3);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{translateAnimation});
            set.setDuration(400);
            set.setInterpolator(new LinearInterpolator());
            // Each card gets its own listener that carries the card index, the group index and the
            // shared callback. All five sets start in the same frame and run for 400 ms.
            set.addListener(new LuxuryShop$ScaleOutListener(this, i2, i, callback));
            set.start();
        }
    }

    /**
     * Sets enabled on view and, when it is a ViewGroup, recurses depth-first into every child.
     * This is needed because disabling a ViewGroup alone leaves its children clickable.
     */
    public static void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                setViewTreeEnabled(child, enabled);
            }
        }
    }

    /**
     * Returns "an" when the first character, lower-cased, is one of a, e, i, o or u, and "a"
     * otherwise. Only the first letter is checked, so "Emerald" gives "an", "Ruby" gives "a", and
     * "Hour" also gives "a".
     */
    final String articleFor(String str) {
        // toCharArray()[0] throws ArrayIndexOutOfBoundsException on an empty string and
        // NullPointerException on null, so callers must pass a non-empty name.
        String lowerCase = String.valueOf(str.toCharArray()[0]).toLowerCase();
        return (lowerCase.equals("a") || lowerCase.equals("e") || lowerCase.equals("i") || lowerCase.equals("o") || lowerCase.equals("u")) ? "an" : "a";
    }

    /**
     * Builds the ShopItem list for group i from four ShopConstants tables that share indices. The
     * loop length comes from ITEM_KEYS[i], so ITEM_ICONS[i], ITEM_PRICES[i] and ITEM_NAMES[i] must
     * each be at least as long.
     */
    private ArrayList buildCardList(int i) {
        ArrayList shopItems = new ArrayList();
        for (int i2 = 0; i2 < ShopConstants.ITEM_KEYS[i].length; i2++) {
            // Item i2 takes icon, price, name and key from column i2 of row i, so reordering one
            // table without the others mismatches a card's picture, price and name.
            shopItems.add(new ShopItem(ShopConstants.ITEM_ICONS[i][i2], ShopConstants.ITEM_PRICES[i][i2], ShopConstants.ITEM_NAMES[i][i2], ShopConstants.ITEM_KEYS[i][i2]));
        }
        return shopItems;
    }

    /**
     * Looks up nine groups of five views for each card part and stores them in the two-level
     * fields. Position k in every outer array belongs to group k. That same k is used by
     * tabPanels, cardGroups and the ShopConstants rows, and the explicit casts require each id to
     * name a view of the stated class.
     */
    private void bindViews() {
        // Each local array holds the five cards of one group for one part. For example, this array
        // and frameLayoutArr3 are the card frames of groups 0 and 1 and end up as cardFrames[0]
        // and cardFrames[1].
        FrameLayout[] frameLayoutArr = {
                (FrameLayout) findViewById(R.id.o5), (FrameLayout) findViewById(R.id.p5),
                (FrameLayout) findViewById(R.id.q5), (FrameLayout) findViewById(R.id.r5),
                (FrameLayout) findViewById(R.id.s5)
        };
        FrameLayout[] frameLayoutArr2 = {
                (FrameLayout) findViewById(R.id.n6), (FrameLayout) findViewById(R.id.o6),
                (FrameLayout) findViewById(R.id.p6), (FrameLayout) findViewById(R.id.q6),
                (FrameLayout) findViewById(R.id.r6)
        };
        ImageView[] imageViewArr = {
                (ImageView) findViewById(R.id.a8), (ImageView) findViewById(R.id.b8),
                (ImageView) findViewById(R.id.c8), (ImageView) findViewById(R.id.d8),
                (ImageView) findViewById(R.id.e8)
        };
        TextView[] textViewArr = {
                (TextView) findViewById(R.id.Jb), (TextView) findViewById(R.id.Kb),
                (TextView) findViewById(R.id.Lb), (TextView) findViewById(R.id.Mb),
                (TextView) findViewById(R.id.Nb)
        };
        LinearLayout[] linearLayoutArr = {
                (LinearLayout) findViewById(R.id.X8), (LinearLayout) findViewById(R.id.Y8),
                (LinearLayout) findViewById(R.id.Z8), (LinearLayout) findViewById(R.id.a9),
                (LinearLayout) findViewById(R.id.b9)
        };
        ImageView[] imageViewArr2 = {
                (ImageView) findViewById(R.id.h7), (ImageView) findViewById(R.id.i7),
                (ImageView) findViewById(R.id.j7), (ImageView) findViewById(R.id.k7),
                (ImageView) findViewById(R.id.l7)
        };
        TextView[] textViewArr2 = {
                (TextView) findViewById(R.id.Qa), (TextView) findViewById(R.id.Ra),
                (TextView) findViewById(R.id.Sa), (TextView) findViewById(R.id.Ta),
                (TextView) findViewById(R.id.Ua)
        };
        TextView[] textViewArr3 = {
                (TextView) findViewById(R.id.X9), (TextView) findViewById(R.id.Y9),
                (TextView) findViewById(R.id.Z9), (TextView) findViewById(R.id.aa),
                (TextView) findViewById(R.id.ba)
        };
        FrameLayout[] frameLayoutArr3 = {
                (FrameLayout) findViewById(R.id.N5), (FrameLayout) findViewById(R.id.O5),
                (FrameLayout) findViewById(R.id.P5), (FrameLayout) findViewById(R.id.Q5),
                (FrameLayout) findViewById(R.id.R5)
        };
        FrameLayout[] frameLayoutArr4 = {
                (FrameLayout) findViewById(R.id.N6), (FrameLayout) findViewById(R.id.O6),
                (FrameLayout) findViewById(R.id.P6), (FrameLayout) findViewById(R.id.Q6),
                (FrameLayout) findViewById(R.id.R6)
        };
        ImageView[] imageViewArr3 = {
                (ImageView) findViewById(R.id.z8), (ImageView) findViewById(R.id.A8),
                (ImageView) findViewById(R.id.B8), (ImageView) findViewById(R.id.C8),
                (ImageView) findViewById(R.id.D8)
        };
        TextView[] textViewArr4 = {
                (TextView) findViewById(R.id.ic), (TextView) findViewById(R.id.jc),
                (TextView) findViewById(R.id.kc), (TextView) findViewById(R.id.lc),
                (TextView) findViewById(R.id.mc)
        };
        LinearLayout[] linearLayoutArr2 = {
                (LinearLayout) findViewById(R.id.w9), (LinearLayout) findViewById(R.id.x9),
                (LinearLayout) findViewById(R.id.y9), (LinearLayout) findViewById(R.id.z9),
                (LinearLayout) findViewById(R.id.A9)
        };
        ImageView[] imageViewArr4 = {
                (ImageView) findViewById(R.id.G7), (ImageView) findViewById(R.id.H7),
                (ImageView) findViewById(R.id.I7), (ImageView) findViewById(R.id.J7),
                (ImageView) findViewById(R.id.K7)
        };
        TextView[] textViewArr5 = {
                (TextView) findViewById(R.id.pb), (TextView) findViewById(R.id.qb),
                (TextView) findViewById(R.id.rb), (TextView) findViewById(R.id.sb),
                (TextView) findViewById(R.id.tb)
        };
        TextView[] textViewArr6 = {
                (TextView) findViewById(R.id.wa), (TextView) findViewById(R.id.xa),
                (TextView) findViewById(R.id.ya), (TextView) findViewById(R.id.za),
                (TextView) findViewById(R.id.Aa)
        };
        FrameLayout[] frameLayoutArr5 = {
                (FrameLayout) findViewById(R.id.Z4), (FrameLayout) findViewById(R.id.a5),
                (FrameLayout) findViewById(R.id.b5), (FrameLayout) findViewById(R.id.c5),
                (FrameLayout) findViewById(R.id.d5)
        };
        FrameLayout[] frameLayoutArr6 = {
                (FrameLayout) findViewById(R.id.S5), (FrameLayout) findViewById(R.id.T5),
                (FrameLayout) findViewById(R.id.U5), (FrameLayout) findViewById(R.id.V5),
                (FrameLayout) findViewById(R.id.W5)
        };
        ImageView[] imageViewArr5 = {
                (ImageView) findViewById(R.id.L7), (ImageView) findViewById(R.id.M7),
                (ImageView) findViewById(R.id.N7), (ImageView) findViewById(R.id.O7),
                (ImageView) findViewById(R.id.P7)
        };
        TextView[] textViewArr7 = {
                (TextView) findViewById(R.id.ub), (TextView) findViewById(R.id.vb),
                (TextView) findViewById(R.id.wb), (TextView) findViewById(R.id.xb),
                (TextView) findViewById(R.id.yb)
        };
        LinearLayout[] linearLayoutArr3 = {
                (LinearLayout) findViewById(R.id.I8), (LinearLayout) findViewById(R.id.J8),
                (LinearLayout) findViewById(R.id.K8), (LinearLayout) findViewById(R.id.L8),
                (LinearLayout) findViewById(R.id.M8)
        };
        ImageView[] imageViewArr6 = {
                (ImageView) findViewById(R.id.S6), (ImageView) findViewById(R.id.T6),
                (ImageView) findViewById(R.id.U6), (ImageView) findViewById(R.id.V6),
                (ImageView) findViewById(R.id.W6)
        };
        TextView[] textViewArr8 = {
                (TextView) findViewById(R.id.Ba), (TextView) findViewById(R.id.Ca),
                (TextView) findViewById(R.id.Da), (TextView) findViewById(R.id.Ea),
                (TextView) findViewById(R.id.Fa)
        };
        TextView[] textViewArr9 = {
                (TextView) findViewById(R.id.I9), (TextView) findViewById(R.id.J9),
                (TextView) findViewById(R.id.K9), (TextView) findViewById(R.id.L9),
                (TextView) findViewById(R.id.M9)
        };
        FrameLayout[] frameLayoutArr7 = {
                (FrameLayout) findViewById(R.id.I5), (FrameLayout) findViewById(R.id.J5),
                (FrameLayout) findViewById(R.id.K5), (FrameLayout) findViewById(R.id.L5),
                (FrameLayout) findViewById(R.id.M5)
        };
        FrameLayout[] frameLayoutArr8 = {
                (FrameLayout) findViewById(R.id.I6), (FrameLayout) findViewById(R.id.J6),
                (FrameLayout) findViewById(R.id.K6), (FrameLayout) findViewById(R.id.L6),
                (FrameLayout) findViewById(R.id.M6)
        };
        ImageView[] imageViewArr7 = {
                (ImageView) findViewById(R.id.u8), (ImageView) findViewById(R.id.v8),
                (ImageView) findViewById(R.id.w8), (ImageView) findViewById(R.id.x8),
                (ImageView) findViewById(R.id.y8)
        };
        TextView[] textViewArr10 = {
                (TextView) findViewById(R.id.dc), (TextView) findViewById(R.id.ec),
                (TextView) findViewById(R.id.fc), (TextView) findViewById(R.id.gc),
                (TextView) findViewById(R.id.hc)
        };
        LinearLayout[] linearLayoutArr4 = {
                (LinearLayout) findViewById(R.id.r9), (LinearLayout) findViewById(R.id.s9),
                (LinearLayout) findViewById(R.id.t9), (LinearLayout) findViewById(R.id.u9),
                (LinearLayout) findViewById(R.id.v9)
        };
        ImageView[] imageViewArr8 = {
                (ImageView) findViewById(R.id.B7), (ImageView) findViewById(R.id.C7),
                (ImageView) findViewById(R.id.D7), (ImageView) findViewById(R.id.E7),
                (ImageView) findViewById(R.id.F7)
        };
        TextView[] textViewArr11 = {
                (TextView) findViewById(R.id.kb), (TextView) findViewById(R.id.lb),
                (TextView) findViewById(R.id.mb), (TextView) findViewById(R.id.nb),
                (TextView) findViewById(R.id.ob)
        };
        TextView[] textViewArr12 = {
                (TextView) findViewById(R.id.ra), (TextView) findViewById(R.id.sa),
                (TextView) findViewById(R.id.ta), (TextView) findViewById(R.id.ua),
                (TextView) findViewById(R.id.va)
        };
        FrameLayout[] frameLayoutArr9 = {
                (FrameLayout) findViewById(R.id.j5), (FrameLayout) findViewById(R.id.k5),
                (FrameLayout) findViewById(R.id.l5), (FrameLayout) findViewById(R.id.m5),
                (FrameLayout) findViewById(R.id.n5)
        };
        FrameLayout[] frameLayoutArr10 = {
                (FrameLayout) findViewById(R.id.c6), (FrameLayout) findViewById(R.id.d6),
                (FrameLayout) findViewById(R.id.e6), (FrameLayout) findViewById(R.id.f6),
                (FrameLayout) findViewById(R.id.g6)
        };
        ImageView[] imageViewArr9 = {
                (ImageView) findViewById(R.id.V7), (ImageView) findViewById(R.id.W7),
                (ImageView) findViewById(R.id.X7), (ImageView) findViewById(R.id.Y7),
                (ImageView) findViewById(R.id.Z7)
        };
        TextView[] textViewArr13 = {
                (TextView) findViewById(R.id.Eb), (TextView) findViewById(R.id.Fb),
                (TextView) findViewById(R.id.Gb), (TextView) findViewById(R.id.Hb),
                (TextView) findViewById(R.id.Ib)
        };
        LinearLayout[] linearLayoutArr5 = {
                (LinearLayout) findViewById(R.id.S8), (LinearLayout) findViewById(R.id.T8),
                (LinearLayout) findViewById(R.id.U8), (LinearLayout) findViewById(R.id.V8),
                (LinearLayout) findViewById(R.id.W8)
        };
        ImageView[] imageViewArr10 = {
                (ImageView) findViewById(R.id.c7), (ImageView) findViewById(R.id.d7),
                (ImageView) findViewById(R.id.e7), (ImageView) findViewById(R.id.f7),
                (ImageView) findViewById(R.id.g7)
        };
        TextView[] textViewArr14 = {
                (TextView) findViewById(R.id.La), (TextView) findViewById(R.id.Ma),
                (TextView) findViewById(R.id.Na), (TextView) findViewById(R.id.Oa),
                (TextView) findViewById(R.id.Pa)
        };
        TextView[] textViewArr15 = {
                (TextView) findViewById(R.id.S9), (TextView) findViewById(R.id.T9),
                (TextView) findViewById(R.id.U9), (TextView) findViewById(R.id.V9),
                (TextView) findViewById(R.id.W9)
        };
        FrameLayout[] frameLayoutArr11 = {
                (FrameLayout) findViewById(R.id.e5), (FrameLayout) findViewById(R.id.f5),
                (FrameLayout) findViewById(R.id.g5), (FrameLayout) findViewById(R.id.h5),
                (FrameLayout) findViewById(R.id.i5)
        };
        FrameLayout[] frameLayoutArr12 = {
                (FrameLayout) findViewById(R.id.X5), (FrameLayout) findViewById(R.id.Y5),
                (FrameLayout) findViewById(R.id.Z5), (FrameLayout) findViewById(R.id.a6),
                (FrameLayout) findViewById(R.id.b6)
        };
        ImageView[] imageViewArr11 = {
                (ImageView) findViewById(R.id.Q7), (ImageView) findViewById(R.id.R7),
                (ImageView) findViewById(R.id.S7), (ImageView) findViewById(R.id.T7),
                (ImageView) findViewById(R.id.U7)
        };
        TextView[] textViewArr16 = {
                (TextView) findViewById(R.id.zb), (TextView) findViewById(R.id.Ab),
                (TextView) findViewById(R.id.Bb), (TextView) findViewById(R.id.Cb),
                (TextView) findViewById(R.id.Db)
        };
        LinearLayout[] linearLayoutArr6 = {
                (LinearLayout) findViewById(R.id.N8), (LinearLayout) findViewById(R.id.O8),
                (LinearLayout) findViewById(R.id.P8), (LinearLayout) findViewById(R.id.Q8),
                (LinearLayout) findViewById(R.id.R8)
        };
        ImageView[] imageViewArr12 = {
                (ImageView) findViewById(R.id.X6), (ImageView) findViewById(R.id.Y6),
                (ImageView) findViewById(R.id.Z6), (ImageView) findViewById(R.id.a7),
                (ImageView) findViewById(R.id.b7)
        };
        TextView[] textViewArr17 = {
                (TextView) findViewById(R.id.Ga), (TextView) findViewById(R.id.Ha),
                (TextView) findViewById(R.id.Ia), (TextView) findViewById(R.id.Ja),
                (TextView) findViewById(R.id.Ka)
        };
        TextView[] textViewArr18 = {
                (TextView) findViewById(R.id.N9), (TextView) findViewById(R.id.O9),
                (TextView) findViewById(R.id.P9), (TextView) findViewById(R.id.Q9),
                (TextView) findViewById(R.id.R9)
        };
        FrameLayout[] frameLayoutArr13 = {
                (FrameLayout) findViewById(R.id.t5), (FrameLayout) findViewById(R.id.u5),
                (FrameLayout) findViewById(R.id.v5), (FrameLayout) findViewById(R.id.w5),
                (FrameLayout) findViewById(R.id.x5)
        };
        FrameLayout[] frameLayoutArr14 = {
                (FrameLayout) findViewById(R.id.s6), (FrameLayout) findViewById(R.id.t6),
                (FrameLayout) findViewById(R.id.u6), (FrameLayout) findViewById(R.id.v6),
                (FrameLayout) findViewById(R.id.w6)
        };
        ImageView[] imageViewArr13 = {
                (ImageView) findViewById(R.id.f8), (ImageView) findViewById(R.id.g8),
                (ImageView) findViewById(R.id.h8), (ImageView) findViewById(R.id.i8),
                (ImageView) findViewById(R.id.j8)
        };
        TextView[] textViewArr19 = {
                (TextView) findViewById(R.id.Ob), (TextView) findViewById(R.id.Pb),
                (TextView) findViewById(R.id.Qb), (TextView) findViewById(R.id.Rb),
                (TextView) findViewById(R.id.Sb)
        };
        LinearLayout[] linearLayoutArr7 = {
                (LinearLayout) findViewById(R.id.c9), (LinearLayout) findViewById(R.id.d9),
                (LinearLayout) findViewById(R.id.e9), (LinearLayout) findViewById(R.id.f9),
                (LinearLayout) findViewById(R.id.g9)
        };
        ImageView[] imageViewArr14 = {
                (ImageView) findViewById(R.id.m7), (ImageView) findViewById(R.id.n7),
                (ImageView) findViewById(R.id.o7), (ImageView) findViewById(R.id.p7),
                (ImageView) findViewById(R.id.q7)
        };
        TextView[] textViewArr20 = {
                (TextView) findViewById(R.id.Va), (TextView) findViewById(R.id.Wa),
                (TextView) findViewById(R.id.Xa), (TextView) findViewById(R.id.Ya),
                (TextView) findViewById(R.id.Za)
        };
        TextView[] textViewArr21 = {
                (TextView) findViewById(R.id.ca), (TextView) findViewById(R.id.da),
                (TextView) findViewById(R.id.ea), (TextView) findViewById(R.id.fa),
                (TextView) findViewById(R.id.ga)
        };
        FrameLayout[] frameLayoutArr15 = {
                (FrameLayout) findViewById(R.id.D5), (FrameLayout) findViewById(R.id.E5),
                (FrameLayout) findViewById(R.id.F5), (FrameLayout) findViewById(R.id.G5),
                (FrameLayout) findViewById(R.id.H5)
        };
        FrameLayout[] frameLayoutArr16 = {
                (FrameLayout) findViewById(R.id.D6), (FrameLayout) findViewById(R.id.E6),
                (FrameLayout) findViewById(R.id.F6), (FrameLayout) findViewById(R.id.G6),
                (FrameLayout) findViewById(R.id.H6)
        };
        ImageView[] imageViewArr15 = {
                (ImageView) findViewById(R.id.p8), (ImageView) findViewById(R.id.q8),
                (ImageView) findViewById(R.id.r8), (ImageView) findViewById(R.id.s8),
                (ImageView) findViewById(R.id.t8)
        };
        TextView[] textViewArr22 = {
                (TextView) findViewById(R.id.Yb), (TextView) findViewById(R.id.Zb),
                (TextView) findViewById(R.id.ac), (TextView) findViewById(R.id.bc),
                (TextView) findViewById(R.id.cc)
        };
        LinearLayout[] linearLayoutArr8 = {
                (LinearLayout) findViewById(R.id.m9), (LinearLayout) findViewById(R.id.n9),
                (LinearLayout) findViewById(R.id.o9), (LinearLayout) findViewById(R.id.p9),
                (LinearLayout) findViewById(R.id.q9)
        };
        ImageView[] imageViewArr16 = {
                (ImageView) findViewById(R.id.w7), (ImageView) findViewById(R.id.x7),
                (ImageView) findViewById(R.id.y7), (ImageView) findViewById(R.id.z7),
                (ImageView) findViewById(R.id.A7)
        };
        TextView[] textViewArr23 = {
                (TextView) findViewById(R.id.fb), (TextView) findViewById(R.id.gb),
                (TextView) findViewById(R.id.hb), (TextView) findViewById(R.id.ib),
                (TextView) findViewById(R.id.jb)
        };
        TextView[] textViewArr24 = {
                (TextView) findViewById(R.id.ma), (TextView) findViewById(R.id.na),
                (TextView) findViewById(R.id.oa), (TextView) findViewById(R.id.pa),
                (TextView) findViewById(R.id.qa)
        };
        FrameLayout[] frameLayoutArr17 = {
                (FrameLayout) findViewById(R.id.y5), (FrameLayout) findViewById(R.id.z5),
                (FrameLayout) findViewById(R.id.A5), (FrameLayout) findViewById(R.id.B5),
                (FrameLayout) findViewById(R.id.C5)
        };
        FrameLayout[] frameLayoutArr18 = {
                (FrameLayout) findViewById(R.id.y6), (FrameLayout) findViewById(R.id.z6),
                (FrameLayout) findViewById(R.id.A6), (FrameLayout) findViewById(R.id.B6),
                (FrameLayout) findViewById(R.id.C6)
        };
        ImageView[] imageViewArr17 = {
                (ImageView) findViewById(R.id.k8), (ImageView) findViewById(R.id.l8),
                (ImageView) findViewById(R.id.m8), (ImageView) findViewById(R.id.n8),
                (ImageView) findViewById(R.id.o8)
        };
        TextView[] textViewArr25 = {
                (TextView) findViewById(R.id.Tb), (TextView) findViewById(R.id.Ub),
                (TextView) findViewById(R.id.Vb), (TextView) findViewById(R.id.Wb),
                (TextView) findViewById(R.id.Xb)
        };
        LinearLayout[] linearLayoutArr9 = {
                (LinearLayout) findViewById(R.id.h9), (LinearLayout) findViewById(R.id.i9),
                (LinearLayout) findViewById(R.id.j9), (LinearLayout) findViewById(R.id.k9),
                (LinearLayout) findViewById(R.id.l9)
        };
        ImageView[] imageViewArr18 = {
                (ImageView) findViewById(R.id.r7), (ImageView) findViewById(R.id.s7),
                (ImageView) findViewById(R.id.t7), (ImageView) findViewById(R.id.u7),
                (ImageView) findViewById(R.id.v7)
        };
        TextView[] textViewArr26 = {
                (TextView) findViewById(R.id.ab), (TextView) findViewById(R.id.bb),
                (TextView) findViewById(R.id.cb), (TextView) findViewById(R.id.db),
                (TextView) findViewById(R.id.eb)
        };
        TextView[] textViewArr27 = {
                (TextView) findViewById(R.id.ha), (TextView) findViewById(R.id.ia),
                (TextView) findViewById(R.id.ja), (TextView) findViewById(R.id.ka),
                (TextView) findViewById(R.id.la)
        };

        // Setup 2D arrays
        this.cardFrames = new FrameLayout[][] {
                frameLayoutArr, frameLayoutArr3, frameLayoutArr5,
                frameLayoutArr7, frameLayoutArr9, frameLayoutArr11,
                frameLayoutArr13, frameLayoutArr15, frameLayoutArr17
        };
        // Odd-numbered local arrays went into cardFrames and even-numbered ones go here, each
        // listed in group order. Changing the order in one outer array and not the others would
        // pair views from different groups under one index.
        this.cardFramesAlt = new FrameLayout[][] {
                frameLayoutArr2, frameLayoutArr4, frameLayoutArr6,
                frameLayoutArr8, frameLayoutArr10, frameLayoutArr12,
                frameLayoutArr14, frameLayoutArr16, frameLayoutArr18
        };
        this.cardImages = new ImageView[][] {
                imageViewArr, imageViewArr3, imageViewArr5,
                imageViewArr7, imageViewArr9, imageViewArr11,
                imageViewArr13, imageViewArr15, imageViewArr17
        };
        this.cardTitles = new TextView[][] {
                textViewArr, textViewArr4, textViewArr7,
                textViewArr10, textViewArr13, textViewArr16,
                textViewArr19, textViewArr22, textViewArr25
        };
        this.cardRows = new LinearLayout[][] {
                linearLayoutArr, linearLayoutArr2, linearLayoutArr3,
                linearLayoutArr4, linearLayoutArr5, linearLayoutArr6,
                linearLayoutArr7, linearLayoutArr8, linearLayoutArr9
        };
        this.cardBadgeIcons = new ImageView[][] {
                imageViewArr2, imageViewArr4, imageViewArr6,
                imageViewArr8, imageViewArr10, imageViewArr12,
                imageViewArr14, imageViewArr16, imageViewArr18
        };
        this.cardPrices = new TextView[][] {
                textViewArr2, textViewArr5, textViewArr8,
                textViewArr11, textViewArr14, textViewArr17,
                textViewArr20, textViewArr23, textViewArr26
        };
        // Built from the views that applyTextStyles styles as Buttonstroke, in the same group
        // order, so buyButtons[g] and the g-th Buttonstroke block refer to the same five buttons.
        this.buyButtons = new TextView[][] {
                textViewArr3, textViewArr6, textViewArr9,
                textViewArr12, textViewArr15, textViewArr18,
                textViewArr21, textViewArr24, textViewArr27
        };

        // Setup tab panels
        this.tabPanels = new FrameLayout[] {
                (FrameLayout) findViewById(R.id.B9), (FrameLayout) findViewById(R.id.H9),
                (FrameLayout) findViewById(R.id.E8), (FrameLayout) findViewById(R.id.G9),
                (FrameLayout) findViewById(R.id.H8), (FrameLayout) findViewById(R.id.F8),
                (FrameLayout) findViewById(R.id.D9), (FrameLayout) findViewById(R.id.F9),
                (FrameLayout) findViewById(R.id.E9)
        };

        // Setup arrow frames
        this.arrowFrames = new FrameLayout[] {
                (FrameLayout) findViewById(R.id.U4), (FrameLayout) findViewById(R.id.V4),
                (FrameLayout) findViewById(R.id.W4), (FrameLayout) findViewById(R.id.X4),
                (FrameLayout) findViewById(R.id.Y4)
        };
    }

    /**
     * Shows tabPanels[i] and pops each of its five cards from scale 0 up through 1.1 down to 1
     * over 400 ms, starting after delay j. Each card's listener receives the card and group index.
     */
    private void animateCardsIn(final int i, final long j) {
        tabPanels[i].setVisibility(View.VISIBLE);
        for (int length = cardFrames[i].length - 1; length >= 0; length--) {
            // Zeroes the scale before any delay starts, so the cards stay hidden during the delay
            // and do not flash at full size when the panel becomes visible.
            cardFrames[i][length].setScaleX(0);
            cardFrames[i][length].setScaleY(0);
        }
        for (int i2 = 0; i2 < cardFrames[i].length; i2++) {
            // The three values are spread evenly over the duration with linear timing. For
            // example, at 200 ms into the 400 ms run the card is at 1.1 times full size, and it
            // settles back to 1.0 at 400 ms.
            ObjectAnimator translateAnimation  = ObjectAnimator.ofFloat(cardFrames[i][i2], View.SCALE_X, 0, 1.1f, 1);
            ObjectAnimator translateAnimation2 = ObjectAnimator.ofFloat(cardFrames[i][i2], View.SCALE_Y, 0, 1.1f, 1);
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(new Animator[]{translateAnimation, translateAnimation2});
            set.setDuration(400);
            // Every card in the group shares the same delay, so all five pop together. onCreate
            // passes 500 ms and tab switches pass 200 ms.
            set.setStartDelay(j);
            set.setInterpolator(new LinearInterpolator());
            // The listener is attached before start so it cannot miss the animation's end.
            set.addListener(new LuxuryShop$CardSlideListener(this, i2, i));
            set.start();
        }
    }

    /**
     * Passes the key to GamePreferences.addPurchasedItem and, only when that call returns true,
     * shows a RewardBanner for the fifteen-purchase achievement. The two lists are parallel, so
     * index 0 of the title list goes with index 0 of the icon list.
     */
    final void showPurchaseDialog(String str) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // On a false return no banner is built and the method ends with nothing shown.
        if (GamePreferences.addPurchasedItem(str)) {
            Achievement achievement = Achievement.a_PurchaseAny15Items;
            arrayList.add(achievement.getTitle(this));
            arrayList2.add(Integer.valueOf(achievement.getIcon()));
            // The banner is created with the activity as context and null as the last argument.
            // The returned object is not kept.
            new RewardBanner(this, arrayList, arrayList2, null);
        }
    }

    /**
     * Wires the close and help buttons to onClick, the nine tab radio ids to group switches, and
     * every buy button to a listener that carries its group and card indices. It must run after
     * bindViews, because it reads buyButtons.
     */
    private void bindListeners() {
        // Only these two views use this activity's onClick, so they are the only clicks covered by
        // the one-second throttle.
        findViewById(R.id.j0).setOnClickListener(this);
        findViewById(R.id.i0).setOnClickListener(this);
        ((RadioGroup) findViewById(R.id.Oi)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup2, int id) {
                // A tab change during any card animation is dropped. The radio selection still
                // moves, but the shown group does not change.
                if (animating) return;
                if (id == R.id.ni) {
                    // Slides out the group still named by selectedTab, which is the outgoing one.
                    // The new index is stored only inside onAdClosed, so during the slide
                    // selectedTab still points at the old group.
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Each branch runs the same three steps with its own TAB_* constant:
                            // store the index, fill that group's cards from cardGroups, then pop
                            // them in after 200 ms.
                            selectedTab = ShopConstants.TAB_FIRST;
                            refreshCards(ShopConstants.TAB_FIRST);
                            animateCardsIn(ShopConstants.TAB_FIRST, 200);
                        }
                    });
                    return;
                } else if (id == R.id.Ci) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_SECOND;
                            refreshCards(ShopConstants.TAB_SECOND);
                            animateCardsIn(ShopConstants.TAB_SECOND, 200);
                        }
                    });
                    return;
                } else if (id == R.id.ki) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_THIRD;
                            refreshCards(ShopConstants.TAB_THIRD);
                            animateCardsIn(ShopConstants.TAB_THIRD, 200);
                        }
                    });
                    return;
                } else if (id == R.id.vi) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_FOURTH;
                            refreshCards(ShopConstants.TAB_FOURTH);
                            animateCardsIn(ShopConstants.TAB_FOURTH, 200);
                        }
                    });
                    return;
                } else if (id == R.id.mi) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_FIFTH;
                            refreshCards(ShopConstants.TAB_FIFTH);
                            animateCardsIn(ShopConstants.TAB_FIFTH, 200);
                        }
                    });
                    return;
                } else if (id == R.id.li) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_SIXTH;
                            refreshCards(ShopConstants.TAB_SIXTH);
                            animateCardsIn(ShopConstants.TAB_SIXTH, 200);
                        }
                    });
                    return;
                } else if (id == R.id.si) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_SEVENTH;
                            refreshCards(ShopConstants.TAB_SEVENTH);
                            animateCardsIn(ShopConstants.TAB_SEVENTH, 200);
                        }
                    });
                    return;
                } else if (id == R.id.ui) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_EIGHTH;
                            refreshCards(ShopConstants.TAB_EIGHTH);
                            animateCardsIn(ShopConstants.TAB_EIGHTH, 200);
                        }
                    });
                    return;
                } else if (id == R.id.ti) {
                    slideCardsAway(selectedTab, new ConfirmCallback() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            selectedTab = ShopConstants.TAB_NINTH;
                            refreshCards(ShopConstants.TAB_NINTH);
                            animateCardsIn(ShopConstants.TAB_NINTH, 200);
                        }
                    });
                }
            }
        });
        // One listener per button, capturing (group, card). For example, the button at
        // buyButtons[2][4] gets i = 2 and i2 = 4 and no other pair.
        for (int i = 0; i < this.buyButtons.length; i++) {
            for (int i2 = 0; i2 < this.buyButtons[i].length; i2++) {
                buyButtons[i][i2].setOnClickListener(new LuxuryShop$BuyClickListener(this, i, i2));
            }
        }
    }

    /**
     * Appends one list per ITEM_KEYS row, so cardGroups.get(k) holds group k, and then fills the
     * cards of the starting group. It runs once from onCreate after bindViews, because
     * refreshCards writes into the view arrays.
     */
    private void buildAllCards() {
        for (int i = 0; i < ShopConstants.ITEM_KEYS.length; i++) {
            cardGroups.add(buildCardList(i));
        }
        // Only the selected group is filled here. Each other group is filled by refreshCards when
        // its tab callback runs.
        refreshCards(selectedTab);
    }

    /**
     * Sets sizes and margins from GameHelper.scaleValue while keeping fixed width-to-height
     * ratios, using integer arithmetic that rounds down. It must run after bindViews and after
     * cardWidth is set, since it walks the card arrays and copies cardWidth.
     */
    private void applySizes() {
        int scaleValue = GameHelper.scaleValue(350);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) findViewById(R.id.b).getLayoutParams();
        frameLayoutParams.height = scaleValue;
        // Width keeps a 639:350 ratio to height. For example, if scaleValue(350) returns 700, the
        // height is 700 and the width is 700 * 639 / 350 = 1278.
        frameLayoutParams.width = (scaleValue * 639) / 350;
        int scaleValue2 = GameHelper.scaleValue(34);
        FrameLayout.LayoutParams frameLayoutParams2 = (FrameLayout.LayoutParams) findViewById(R.id.jo).getLayoutParams();
        frameLayoutParams2.height = scaleValue2;
        frameLayoutParams2.width = (scaleValue2 * 191) / 34;
        // The top margin is 10/34 of the height. A scaled height of 68 gives a width of 68 * 191 /
        // 34 = 382 and a margin of 20.
        frameLayoutParams2.topMargin = (scaleValue2 * 10) / 34;
        ((FrameLayout.LayoutParams) findViewById(R.id.h6).getLayoutParams()).topMargin = GameHelper.scaleValue(49);
        ((FrameLayout.LayoutParams) findViewById(R.id.x6).getLayoutParams()).setMargins(GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(10));
        int scaleValue3 = GameHelper.scaleValue(55);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.C9).getLayoutParams();
        layoutParams.width = (scaleValue3 * 600) / 55;
        layoutParams.height = scaleValue3;
        findViewById(R.id.g4).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(2));
        findViewById(R.id.f4).setPadding(GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(4), GameHelper.scaleValue(2));
        badgeIcons = new ImageView[]{
                findViewById(R.id.ff), findViewById(R.id.tf), findViewById(R.id.Ve), findViewById(R.id.qf), findViewById(R.id.Xe),
                findViewById(R.id.We), findViewById(R.id.hf), findViewById(R.id.of), findViewById(R.id.jf)
        };
        // All nine images get the same size: a 50:34 width-to-height ratio and a bottom margin of
        // height / 34.
        for (ImageView imageView : badgeIcons) {
            int scaleValue4 = GameHelper.scaleValue(34);
            FrameLayout.LayoutParams frameLayoutParams3 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            frameLayoutParams3.height = scaleValue4;
            frameLayoutParams3.width = (scaleValue4 * 50) / 34;
            // Integer division: a scaled value of 68 gives a margin of 2, 34 gives 1, and anything
            // under 34 gives 0.
            frameLayoutParams3.bottomMargin = scaleValue4 / 34;
        }
        int scaleValue5 = GameHelper.scaleValue(220);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) findViewById(R.id.G8).getLayoutParams();
        layoutParams2.width = (scaleValue5 * 600) / 220;
        layoutParams2.topMargin = (scaleValue5 * 5) / 220;
        layoutParams2.bottomMargin = (scaleValue5 * 3) / 220;
        layoutParams2.height = scaleValue5;
        findViewById(R.id.G8).setPadding(GameHelper.scaleValue(5), GameHelper.scaleValue(6), GameHelper.scaleValue(5), GameHelper.scaleValue(6));
        int scaleValue6 = GameHelper.scaleValue(43);
        FrameLayout.LayoutParams frameLayoutParams4 = (FrameLayout.LayoutParams) findViewById(R.id.j0).getLayoutParams();
        frameLayoutParams4.height = scaleValue6;
        frameLayoutParams4.width = (scaleValue6 * 68) / 43;
        frameLayoutParams4.topMargin = (scaleValue6 * 9) / 43;
        frameLayoutParams4.rightMargin = scaleValue6 / 43;
        int scaleValue7 = GameHelper.scaleValue(40);
        FrameLayout.LayoutParams frameLayoutParams5 = (FrameLayout.LayoutParams) findViewById(R.id.i0).getLayoutParams();
        frameLayoutParams5.height = scaleValue7;
        frameLayoutParams5.width = scaleValue7;
        frameLayoutParams5.topMargin = (scaleValue7 * 10) / 40;
        frameLayoutParams5.leftMargin = (scaleValue7 * 3) / 40;
        // Casting to LinearLayout.LayoutParams requires each arrow frame's parent to be a
        // LinearLayout. A layout change there would throw ClassCastException here.
        for (FrameLayout frameLayout : arrowFrames) {
            ((LinearLayout.LayoutParams) frameLayout.getLayoutParams()).width = cardWidth;
        }

        ImageView[] imageViewArr = {
                findViewById(R.id.i6), findViewById(R.id.j6), findViewById(R.id.k6),
                findViewById(R.id.l6), findViewById(R.id.m6)
        };
        for (ImageView imageView2 : imageViewArr) {
            int scaleValue10 = GameHelper.scaleValue(210);
            FrameLayout.LayoutParams frameLayoutParams6 = (FrameLayout.LayoutParams) imageView2.getLayoutParams();
            frameLayoutParams6.height = scaleValue10;
            frameLayoutParams6.width = (scaleValue10 * 113) / 210;
        }
        // Scaled height of 233, stored for later use.
        panelHeight = GameHelper.scaleValue(233);
        // Card frames take the same width as the arrow frames, so a card that slides to
        // arrowFrames[2] lines up with it.
        for (FrameLayout[] frameLayoutArr : cardFrames) {
            for (FrameLayout frameLayout2 : frameLayoutArr) {
                ((FrameLayout.LayoutParams) frameLayout2.getLayoutParams()).width = cardWidth;
            }
        }
        for (FrameLayout[] frameLayoutArr2 : cardFramesAlt) {
            for (FrameLayout frameLayout3 : frameLayoutArr2) {
                // Computed again on each pass but always the same value, 167 scaled. For example,
                // 334 gives a width of 334 * 113 / 167 = 226.
                int scaleValue11 = GameHelper.scaleValue(167);
                FrameLayout.LayoutParams frameLayoutParams7 = (FrameLayout.LayoutParams) frameLayout3.getLayoutParams();
                frameLayoutParams7.height = scaleValue11;
                frameLayoutParams7.width = (scaleValue11 * 113) / 167;
            }
        }
        for (ImageView[] imageViewArr2 : cardImages) {
            for (ImageView imageView3 : imageViewArr2) {
                int scaleValue12 = GameHelper.scaleValue(65);
                FrameLayout.LayoutParams frameLayoutParams8 = (FrameLayout.LayoutParams) imageView3.getLayoutParams();
                frameLayoutParams8.height = scaleValue12;
                frameLayoutParams8.width = (scaleValue12 * 70) / 65;
                // Card image sits at 70:65 width to height, with a top margin of 55/65 of its
                // height. A scaled 130 gives a width of 140 and a margin of 110.
                frameLayoutParams8.topMargin = (scaleValue12 * 55) / 65;
            }
        }
        for (TextView[] textViewArr : cardTitles) {
            for (TextView textView : textViewArr) {
                int scaleValue13 = GameHelper.scaleValue(24);
                FrameLayout.LayoutParams frameLayoutParams9 = (FrameLayout.LayoutParams) textView.getLayoutParams();
                frameLayoutParams9.height = scaleValue13;
                frameLayoutParams9.width = (scaleValue13 * 105) / 24;
                // Title label at 105:24 width to height, pushed down by 64/24 of its height. A
                // scaled 48 gives a width of 210 and a top margin of 128.
                frameLayoutParams9.topMargin = (scaleValue13 * 64) / 24;
            }
        }
        for (LinearLayout[] linearLayoutArr : cardRows) {
            for (LinearLayout linearLayout : linearLayoutArr) {
                int scaleValue14 = GameHelper.scaleValue(27);
                FrameLayout.LayoutParams frameLayoutParams10 = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                frameLayoutParams10.height = scaleValue14;
                frameLayoutParams10.width = (scaleValue14 * 85) / 27;
                // Row at 85:27 width to height. Its top margin is height / 27, so a scaled 54
                // gives 2.
                frameLayoutParams10.topMargin = scaleValue14 / 27;
            }
        }
        for (ImageView[] imageViewArr3 : cardBadgeIcons) {
            for (ImageView imageView4 : imageViewArr3) {
                int scaleValue15 = GameHelper.scaleValue(15);
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
                layoutParams3.width = scaleValue15;
                layoutParams3.height = scaleValue15;
                // Square badge. Both margins are size / 15, so a scaled 30 gives 2 and anything
                // under 15 gives 0.
                layoutParams3.rightMargin = scaleValue15 / 15;
                layoutParams3.topMargin = scaleValue15 / 15;
            }
        }
        for (TextView[] textViewArr2 : buyButtons) {
            for (TextView textView2 : textViewArr2) {
                int scaleValue16 = GameHelper.scaleValue(38);
                FrameLayout.LayoutParams frameLayoutParams11 = (FrameLayout.LayoutParams) textView2.getLayoutParams();
                frameLayoutParams11.height = scaleValue16;
                // Buy button at 97:38 width to height. A scaled 76 gives a width of 194.
                frameLayoutParams11.width = (scaleValue16 * 97) / 38;
            }
        }
    }

    /**
     * Fills the cards of group i from cardGroups: icon, name, formatted price, and a buy button
     * whose look depends on ownership. The work is posted with runOnUiThread, which runs it at
     * once when called on the UI thread.
     */
    final void refreshCards(final int i) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loops over the items, not the views. A group with more than five items would
                // index past the five-element view arrays and throw. A group with fewer leaves the
                // extra cards showing what they held before.
                for (int i2 = 0; i2 < ((ArrayList) cardGroups.get(i)).size(); i2++) {
                    cardImages[i][i2].setImageResource(((ShopItem) ((ArrayList) cardGroups.get(i)).get(i2)).getIcon());
                    cardTitles[i][i2].setText(((ShopItem) ((ArrayList) cardGroups.get(i)).get(i2)).getTitle());
                    cardPrices[i][i2].setText(GameHelper.formatNumber(false, ((ShopItem) ((ArrayList) cardGroups.get(i)).get(i2)).getPrice()));
                    // Ownership is read live from preferences on each refresh. Any stored value
                    // above 0 shows the owned background and text and disables the button, and 0
                    // or below re-enables it.
                    if (((ShopItem) ((ArrayList) cardGroups.get(i)).get(i2)).getOwned() > 0) {
                        buyButtons[i][i2].setBackgroundResource(R.drawable.J2);
                        buyButtons[i][i2].setEnabled(false);
                        buyButtons[i][i2].setText(getResources().getString(R.string.P1));
                    } else {
                        buyButtons[i][i2].setBackgroundResource(R.drawable.x0);
                        buyButtons[i][i2].setEnabled(true);
                        buyButtons[i][i2].setText(getResources().getString(R.string.q0));
                    }
                }
            }
        });
    }

    /**
     * Makes only tabPanels[selectedTab] visible and sets every other panel to GONE, so hidden
     * panels take no layout space.
     */
    final void updateTabVisibility() {
        for (int i = 0; i < tabPanels.length; i++) {
            if (selectedTab == i) {
                tabPanels[i].setVisibility(View.VISIBLE);
            } else {
                tabPanels[i].setVisibility(View.GONE);
            }
        }
    }


    // Full screen immersive mode
    public void setupFullscreen() {
        // Applies the immersive system UI flags and registers a listener that puts them back
        // whenever the fullscreen bit is cleared, for example when the system bars are revealed.
        int currentapiVersion = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(0x00001706);
        final View decorView = getWindow().getDecorView();
        // The listener captures decorView and re-sets the same flag value each time the
        // SYSTEM_UI_FLAG_FULLSCREEN bit reads as 0. Changes that leave that bit set are ignored.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(0x00001706);

                        }
                    }
                });
        // Cutout handling is applied only on API level 28 and above, because the window attribute
        // it uses first exists there.
        if (currentapiVersion >= 28) {
            CutoutUtil.setCutoutMode(this.getWindow().getAttributes(), 2);
        }
    }

    /**
     * Handles only the close (j0) and help (i0) buttons. Clicks under one second apart are
     * dropped, and any accepted click plays a sound before the id is checked.
     */
    @Override
    public void onClick(View view) {
        // Example: with lastClickTime at 5000, a click at 5600 is 600 ms later and is ignored, and
        // lastClickTime stays 5000. A click at 6100 is 1100 ms later and is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickIntervalMs) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        // The sound plays even for a view that is neither j0 nor i0.
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
        if (view.getId() == R.id.j0) {
            // Clears the static reference before finishing, so it no longer points at a closing
            // activity.
            instance = null;
            finish();
            overridePendingTransition(0, R.anim.g);
            return;
        }
        // Any other id returns here. i0 opens Instruction with its own enter animation while this
        // activity stays underneath.
        if (view.getId() != R.id.i0) return;
        startActivity(new Intent(this, Instruction.class));
        overridePendingTransition(R.anim.i, 0);
    }

    /**
     * Sets up the shop in a fixed order: theme, process check, content view, full screen,
     * cardWidth, view lookup, sizing, data, listeners and styles. It then locks input and pops in
     * the starting group.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // The style is applied before super.onCreate so that it is in place when the window is
        // created. Below API 26 the manifest theme is left as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            getTheme().applyStyle(R.style.f, true);
        }
        super.onCreate(bundle);
        // On a changed process the activity has already finished and started the splash screen, so
        // no views are set.
        if (restartIfProcessChanged()) return;
        getWindow().addFlags(128);
        setContentView(R.layout.c);
        setupFullscreen();
        instance = this;
        // Pixel width equal to 118/210 of scaleValue(210), rounded down. For example, 420 gives
        // 118 * 420 / 210 = 236.
        cardWidth = (118 * GameHelper.scaleValue(210)) / 210;
        // bindViews must come before applySizes, buildAllCards and bindListeners, because each of
        // them reads the arrays it fills.
        bindViews();
        applySizes();
        buildAllCards();
        bindListeners();
        applyTextStyles();
        // Locks tab changes and disables the tree under R.id.z3 for the opening animation, the
        // same way slideCardsAway does.
        animating = true;
        setViewTreeEnabled(findViewById(R.id.z3), false);
        // The first group pops in after 500 ms, while tab switches use 200 ms.
        animateCardsIn(selectedTab, 500);
    }

    /**
     * Checks the process again on every resume, since the activity can come back in a new process
     * without onCreate's check running in between. After that it resumes music.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (restartIfProcessChanged()) return;
        // Any exception from resuming music is printed and swallowed, so resume always completes.
        try {
            SoundManager.resumeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each time the window regains focus, the same system UI flags and, on API level 28 and above,
     * the cutout mode are applied again. Losing focus changes nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(0x00001706);
            if (currentapiVersion >= 28) {
                CutoutUtil.setCutoutMode(this.getWindow().getAttributes(), 2);
            }
        }
    }

    /**
     * Empty on purpose: the back key does nothing here, and the j0 button in onClick is the way
     * out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * One card's data. Icon, price, title and key are fixed at construction, but ownership is read
     * from preferences on each call. As a non-static inner class, each instance holds a reference
     * to its LuxuryShop.
     */
    class ShopItem {
        int icon;
        long price;
        String title;
        /**
         * Preference key that getOwned reads. buildCardList takes it from ShopConstants.ITEM_KEYS.
         */
        String productId;

        public ShopItem(int icon, long cost, String title, String id) {
            this.icon = icon;
            this.price = cost;
            this.title = title;
            this.productId = id;
        }

        /**
         * Returns the stored int for productId at call time, so a purchase saved under that key
         * shows up on the next refreshCards without rebuilding cardGroups.
         */
        public Integer getOwned() { return GamePreferences.getIntByKey(productId); }
        public long getPrice() { return price; }
        public int getIcon() { return icon; }
        public String getProductId() { return productId; }
        public String getTitle() { return title; }
    }
}
