/*
 * Runs a card-guessing minigame inside a host Activity: the player steps a bet through a fixed
 * ladder, picks one of three rank bands, then taps the deck to flip the next card of a shuffled
 * deck. startgame must run first, because it sizes the views, registers this object as their click
 * listener, builds the deck and creates the handler used by the delayed loss step. onClick routes
 * every tap. A deck tap with enough chips starts a flip-then-slide animation chain. On a loss it
 * shows a banner and takes the bet after a delay; on a win it takes the bet and pays it back
 * doubled or quadrupled through a scatter-then-collect coin animation. Input stays disabled for
 * the whole round, and setClick re-enables it and clears the chosen band at the end of either
 * path.
 */
package com.dorlario.tonk.minigames;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.ActionListener;
import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.HandlerUtils.GameHandlerClass;
import com.dorlario.tonk.Popups.Popup_CoinsConverter;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.GQuests;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.rallelin.UtilityPlaying.CardImage;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Acts as the click listener for the bet buttons, the deck view and the three band options, which
 * setUpLayout registers. onClick tells them apart by comparing the tapped view with findViewById
 * results, so it only works after the layout holding those ids is set on the Activity.
 */
public class Playing_Updown implements View.OnClickListener {
    Activity mactivity;
    /**
     * The live deck, holding one CardImage view per card name. Index 0 is always the next card to
     * flip. Each finished round removes that entry, and when the list is empty the next deck tap
     * rebuilds and reshuffles it through DealCardsToUser.
     */
    private final ArrayList<CardImage> distributeCards = new ArrayList<>();
    /**
     * Collects the card that DealCardsToUser takes from the top of each freshly shuffled deck.
     * Only its first entry is read, as the match target in DealCardsToUser's scan.
     */
    private final ArrayList<CardImage> Usercards = new ArrayList<>();
    /**
     * Card names copied from CardImage.stringCards in startgame. DealCardsToUser turns each name
     * into a new CardImage, so this list decides how many cards a deck holds.
     */
    private ArrayList<String> distributeCardsstring;
    /**
     * The bet ladder. index picks the current stake, and the payout labels show stake × 2, × 4 and
     * × 2 for the three bands. For example, index 3 stakes 400 and shows 800, 1600 and 800.
     */
    int[] amount = {100, 200, 300, 400, 500, 1000, 2500, 5000, 10000};
    /**
     * Position in amount, kept between 0 and amount.length - 1 (8) by the minus and plus branches
     * of onClick, and reset to 0 by startgame.
     */
    int index = 0;
    /**
     * The chosen band: 0 means none, and 6, 7 and 8 are set by the three option taps. setClick
     * puts it back to 0 after every round, so the player must pick again before each flip.
     */
    int CardRank = 0;
    /**
     * Which option view (1, 2 or 3) the win coins fly out of. Each win branch sets it just before
     * paying out, and genrateCoin reads it. Any other value leaves genrateCoin without a source
     * view.
     */
    int coinPos = 1;
    /**
     * Runs the delayed end of a losing round. The loss branches post to it only when it is
     * non-null, and startgame creates it.
     */
    public GameHandlerClass gameHandler;
    private long mLastClickTime = 0;
    /**
     * The coin views of the current payout, in creation order. genrateCoin refills it, and the
     * collection phase reads entries 0 to NoOfCoins - 1 by index.
     */
    ArrayList<ImageView> coinsList = new ArrayList<>();
    /**
     * The value sets both how many coins are made and which coin starts the collection phase
     * (NoOfCoins - 1).
     */
    int NoOfCoins = 10;
    /**
     * Per-coin offsets, fed through GameData.getScreenHeight. genrateCoin subtracts them from the
     * option's centre to place each coin, and CoinCollectionAnimation adds them to the coin's
     * position to pick where it scatters. Both arrays hold 10 entries, so NoOfCoins must not
     * exceed 10.
     */
    int[] coinXposarry = new int[]{10, -20, 20, -20, 33, 45, -25, 30, 5, 10,};
    int[] coinYposarry = new int[]{5, -10, -20, 20, 20, -20, -15, 30, 45, 30,};

    /**
     * Only keeps the Activity. No view is touched until startgame.
     */
    public Playing_Updown(Activity context) {
        this.mactivity = context;
    }

    /**
     * Flies one win coin along a curve from where it lies to the coin-count text, then shrinks it
     * away and detaches it. pos is the coin's index. It sets the flight length, lets only coin 0
     * start the count-up, and lets only the last coin restore input. amout is the amount just
     * credited.
     */
    private void AnimCollection(ImageView imgCoin, TextView cointext, int pos, long amout) {
        // Both positions are window coordinates, so the path joins them even though the coin and
        // the text have different parents.
        int[] imgLoc = {0, 0,};
        int[] toLoc = {0, 0,};
        imgCoin.getLocationInWindow(imgLoc);
        cointext.getLocationInWindow(toLoc);
        final Path path = new Path();
        path.moveTo(imgLoc[0], imgLoc[1]);
        // The curve starts at the coin and ends at the text. Its second control point sits above
        // the text's x by a third of the horizontal gap. For example, a coin at (100, 500) and
        // text at (400, 50) give a control point of (400, 500 - 300/3) = (400, 400), which makes
        // an arc that rises late.
        path.cubicTo(imgLoc[0], imgLoc[1], toLoc[0], (imgLoc[1] - (toLoc[0] - imgLoc[0]) / 3), toLoc[0], toLoc[1]);

        // The coin stays hidden until the flight actually starts, and onAnimationStart shows it
        // again. bringToFront keeps it drawn above its siblings while it travels.
        imgCoin.setVisibility(View.GONE);
        imgCoin.bringToFront();
        // The Path overload of ofFloat drives X and Y together from the same point on the curve.
        ObjectAnimator anim = ObjectAnimator.ofFloat(imgCoin, View.X, View.Y, path);
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        anim.addListener(new AnimatorListenerAdapter() {
            // Linear blend between two longs. With start 900, end 1300 and fraction 0.5 it returns
            // 900 + 400 × 0.5 = 1100. The cast to long truncates any fractional part.
            private Long interpolateValue(float fraction, Long startValue, Long endValue) {
                return startValue + (long) ((endValue - startValue) * fraction);
            }

            // Writes the current counter value to the chip text, formatted by
            // GameData.getCoinsFormat. It is called on every frame of the count-up.
            private void updateCoinsText(ValueAnimator animation) {
                Long animatedValue = (Long) animation.getAnimatedValue();
                System.out.println("Animated Value: " + animatedValue);
                ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                imgCoin.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                super.onAnimationEnd(animation);
                // A single count-up is enough, so only the first coin to be collected starts it.
                // The other coins would otherwise restart the same counter.
                if (pos == 0) {
                    // By now CollectBootValueOfUser has already added the winnings to the stored
                    // chips, so the counter runs from the balance before the credit up to the new
                    // one. For example, chips of 1000 with a bet of 100 on band 7 drop to 900 at
                    // the flip, rise to 1300 on the credit, and the text counts from 900 to 1300
                    // over one second.
                    ValueAnimator valueAnimator = ValueAnimator.ofObject(
                            (TypeEvaluator<Long>) (fraction, startValue, endValue) -> interpolateValue(fraction, startValue, endValue),
                            (GamePreferences.getChips() - amout),
                            (GamePreferences.getChips())
                    );
                    valueAnimator.setDuration(1000);
                    valueAnimator.addUpdateListener(animation12 -> updateCoinsText(animation12));
                    valueAnimator.start();
                }
                // After landing, the coin scales from 1 to 0 on both axes over 200 ms. The
                // anticipate curve makes it swell slightly before it vanishes.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setInterpolator(new AnticipateInterpolator(1.5f));
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgCoin, View.SCALE_X, new float[]{1f, 0f});
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgCoin, View.SCALE_Y, new float[]{1f, 0f});
                animatorSet.playTogether(new Animator[]{scaleX, scaleY});
                animatorSet.setDuration(200);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Every coin runs this step when its shrink ends. Only the last coin,
                        // which finishes at 950 + 200 = 1150 ms, re-enables the controls, so input
                        // comes back once all coins have landed. Each coin then removes itself
                        // from its parent.
                        try {
                            if (pos == NoOfCoins - 1) {
                                setClick();
                                GameData.enableDisableView(mactivity.findViewById(R.id.frmParentLayout), true);
                            }
                            imgCoin.setVisibility(View.GONE);
                            ((ViewGroup) imgCoin.getParent()).removeView(imgCoin);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                animatorSet.start();
            }
        });
        anim.setStartDelay(0);
        // The flights are staggered by index: coin 0 takes 500 ms and coin 9 takes 950 ms, so the
        // coins arrive one after another rather than all at once.
        anim.setDuration(500 + (pos * 50));
        anim.start();
    }

    /**
     * Spreads one freshly made coin outward from its spawn point. The last coin's finish then
     * launches AnimCollection for every coin in coinsList. amountWon is only passed on to
     * AnimCollection.
     */
    private void CoinCollectionAnimation(final View view, final int coinIndex, final long amountWon) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // The target is the coin's own window position plus its per-index offset. Spawning
        // subtracted the same offset from the option's centre, so each coin moves back across the
        // centre.
        int Xcoinendpoint = loc[0] + GameData.getScreenHeight(coinXposarry[coinIndex]);
        int Ycoinendpoint = loc[1] + GameData.getScreenHeight(coinYposarry[coinIndex]);
        // Later coins start later and move more slowly. For example, coin 3 waits 30 ms and then
        // moves for 100 + 150 = 250 ms.
        Animator anim00 = ObjectAnimator.ofFloat(view, View.X, new float[]{Xcoinendpoint}).setDuration(100 + (coinIndex * 50));
        anim00.setStartDelay(coinIndex * 10);
        Animator anim0 = ObjectAnimator.ofFloat(view, View.Y, new float[]{Ycoinendpoint}).setDuration(100 + (coinIndex * 50));
        anim0.setStartDelay(coinIndex * 10);
        AnimatorSet playAnimationsTogether = new AnimatorSet();
        playAnimationsTogether.playTogether(new Animator[]{anim00, anim0});
        playAnimationsTogether.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // Only the last coin, index NoOfCoins - 1 (9 of 10), starts the collection
                // phase, 100 ms after its scatter ends. It moves every coin in coinsList, so the
                // list must still hold all NoOfCoins coins at that point. Coin 9 finishes at 90 ms
                // delay + 550 ms duration = 640 ms, after every other coin has stopped scattering.
                if (coinIndex == NoOfCoins - 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            for (int i = 0; i < NoOfCoins; i++) {
                                AnimCollection(coinsList.get(i), (TextView) mactivity.findViewById(R.id.txtcoin_mini), i, amountWon);
                            }
                        }
                    }, 100);
                }
            }
        });
        playAnimationsTogether.start();
    }

    /**
     * Pays a win. genrateCoin only starts animations, so the balance is updated before any coin
     * lands and the count-up in AnimCollection can read the final total. The quest receives the
     * net gain: a 400 payout on a 100 stake adds 300 points, and a 200 payout adds 100.
     */
    private void CollectBootValueOfUser(long amout) {
        genrateCoin(amout);
        GamePreferences.setChips(GamePreferences.getChips() + amout);
        updateAchievementAndQuestEarnMoreThen200k((int) amout - amount[index]);
    }

    /**
     * Builds a fresh deck from distributeCardsstring, shuffles it, and moves its top card into
     * Usercards. The scan then removes the first deck card that matches Usercards' first entry in
     * both rank and suit, and stops. When Usercards was empty beforehand, that first entry is the
     * card just taken from index 0, so the scan matches at once and removes it.
     */
    private void DealCardsToUser() {
        for (int i = 0; i < this.distributeCardsstring.size(); i++) {
            // Each name creates a new CardImage, which getCard also adds to frmParentLayout, so
            // every rebuild adds another full set of invisible views to that layout.
            this.distributeCards.add(getCard(this.distributeCardsstring.get(i)));
        }
        // The shuffle alone decides the order of the flips, because the round always reads index
        // 0.
        Collections.shuffle(this.distributeCards);
        this.Usercards.add(this.distributeCards.get(0));
        int i2 = 0;
        // i2 advances only on a mismatch. The removal returns at once, so the loop never goes on
        // over a list that has just shrunk.
        while (i2 < this.distributeCards.size()) {
            if (this.Usercards.get(0).getRank() != this.distributeCards.get(i2).getRank() || !this.Usercards.get(0).getSuit().equals(this.distributeCards.get(i2).getSuit())) {
                i2++;
            } else {
                this.distributeCards.remove(this.distributeCards.get(i2));
                return;
            }
        }
    }

    /**
     * Creates one invisible card view for a card name, sized 60:89 from a scaled height, and
     * attaches it to frmParentLayout. For example, if getScreenHeight(89) returns 178, the width
     * is 178 × 60 / 89 = 120. The division is integer and rounds down.
     */
    private CardImage getCard(String cardP) {
        int card_height = GameData.getScreenHeight(89);
        int card_width = card_height * 60 / 89;
        CardImage mCard = new CardImage(this.mactivity);
        mCard.CreateMiniGames(cardP, card_width, card_height);
        mCard.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams rL = new FrameLayout.LayoutParams(card_width, card_height);
        ((FrameLayout) this.mactivity.findViewById(R.id.frmParentLayout)).addView(mCard, rL);
        return mCard;
    }

    /**
     * Counts one minigame played toward both a quest and an achievement. AddAchievements returns
     * true for each one whose title and icon should be shown, and those are gathered into a single
     * MyToastMsg. It runs once per deck tap that starts a round.
     */
    private void setAchievementMiniGame() {
        GQuests questList = GQuests.q_PlayMiniGame;
        GAchievements achievementList = GAchievements.a_PlayMiniGames;

        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Integer> icons = new ArrayList<Integer>();
        if (GamePreferences.AddAchievements(questList.key, 1)) {
            titles.add(questList.getTitle(mactivity));
            icons.add(questList.getIcon());
        }
        if (GamePreferences.AddAchievements(achievementList.key, 1)) {
            titles.add(achievementList.getTitle(mactivity));
            icons.add(achievementList.getIcon());
        }

        new MyToastMsg(mactivity, titles, icons, null);

    }

    /**
     * Brings the screen back to its state between rounds. It re-enables the whole layout, makes
     * the three options clickable, hides all three highlights and clears the chosen band. Both the
     * win path (after the last coin) and the loss path (after the banner) end here.
     */
    private void setClick() {
        GameData.enableDisableView(this.mactivity.findViewById(R.id.frmParentLayout), true);
        this.mactivity.findViewById(R.id.rdbAtoSix).setClickable(true);
        this.mactivity.findViewById(R.id.img_hl1).setVisibility(View.INVISIBLE);
        this.mactivity.findViewById(R.id.rdbSeven).setClickable(true);
        this.mactivity.findViewById(R.id.img_hl2).setVisibility(View.INVISIBLE);
        this.mactivity.findViewById(R.id.rdbEighttok).setClickable(true);
        this.mactivity.findViewById(R.id.img_hl3).setVisibility(View.INVISIBLE);
        // Resetting the band here means a deck tap straight after a round shows the
        // select-an-option toast instead of replaying the last choice.
        this.CardRank = 0;
    }

    /**
     * Sizes and styles every view of the minigame, then registers this object as click listener
     * for the six interactive views. Every size comes from GameData.getScreenHeight of a fixed
     * number, and widths and margins are that result scaled by fixed ratios, so each view keeps
     * its shape. For example, if getScreenHeight(39) is 78, the title is 394 wide with a bottom
     * margin of 14.
     */
    private void setUpLayout() {
        int scrH = GameData.getScreenHeight(39);
        FrameLayout.LayoutParams mparam = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.txt_minigame).getLayoutParams();
        mparam.height = scrH;
        mparam.width = (scrH * 197) / 39;
        mparam.bottomMargin = (scrH * 7) / 39;
        ((ImageView) this.mactivity.findViewById(R.id.txt_minigame)).setImageResource(R.drawable.txt_updown);
        int scrH2 = GameData.getScreenHeight(5);
        ((LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.txtSelect).getLayoutParams()).bottomMargin = scrH2;
        // The three option frames share one size with a width-to-height ratio of 85:119.
        for (View v : new View[]{(FrameLayout) this.mactivity.findViewById(R.id.rdbAtoSix), (FrameLayout) this.mactivity.findViewById(R.id.rdbSeven), (FrameLayout) this.mactivity.findViewById(R.id.rdbEighttok)}) {
            int scrH3 = GameData.getScreenHeight(119);
            FrameLayout.LayoutParams fl_param = (FrameLayout.LayoutParams) v.getLayoutParams();
            fl_param.height = scrH3;
            fl_param.width = (scrH3 * 85) / 119;
        }
        LinearLayout.LayoutParams rootParams = (LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.frm1).getLayoutParams();
        rootParams.rightMargin = GameData.getScreenHeight(15);
        LinearLayout.LayoutParams rootParams2 = (LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.frm2).getLayoutParams();
        rootParams2.rightMargin = GameData.getScreenHeight(15);
        LinearLayout.LayoutParams rootParams3 = (LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.frm3).getLayoutParams();
        rootParams3.rightMargin = GameData.getScreenHeight(15);
        // The highlight frames are slightly larger than the options (132 against 119) so they can
        // surround them.
        for (View v2 : new View[]{(ImageView) this.mactivity.findViewById(R.id.img_hl1), (ImageView) this.mactivity.findViewById(R.id.img_hl2), (ImageView) this.mactivity.findViewById(R.id.img_hl3)}) {
            int scrH4 = GameData.getScreenHeight(132);
            FrameLayout.LayoutParams fl_param2 = (FrameLayout.LayoutParams) v2.getLayoutParams();
            fl_param2.height = scrH4;
            fl_param2.width = (scrH4 * 100) / 132;
            fl_param2.leftMargin = (scrH4 * 2) / 132;
        }
        for (View v3 : new View[]{(ImageView) this.mactivity.findViewById(R.id.txt2x), (ImageView) this.mactivity.findViewById(R.id.txt4x), (ImageView) this.mactivity.findViewById(R.id.txt2x1)}) {
            int scrH5 = GameData.getScreenHeight(21);
            FrameLayout.LayoutParams fl_param3 = (FrameLayout.LayoutParams) v3.getLayoutParams();
            fl_param3.height = scrH5;
            fl_param3.width = (scrH5 * 25) / 21;
            fl_param3.topMargin = (scrH5 * 5) / 21;
            fl_param3.leftMargin = scrH5 / 21;
        }
        // Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, so these text sizes are raw pixels
        // that scale the same way as the view sizes.
        for (TextView view : new TextView[]{(TextView) this.mactivity.findViewById(R.id.txtato6), (TextView) this.mactivity.findViewById(R.id.txtSeven), (TextView) this.mactivity.findViewById(R.id.txtEightTok)}) {
            int scrH6 = GameData.getScreenHeight(20);
            FrameLayout.LayoutParams mParam = (FrameLayout.LayoutParams) view.getLayoutParams();
            mParam.height = scrH6;
            mParam.bottomMargin = (scrH6 * 10) / 20;
            view.setTextSize(0, (float) GameData.getScreenHeight(13));
            view.setTypeface(GamePreferences.fontNormal);
            view.setAllCaps(true);
            view.setPadding(0, 0, 0, GameData.getScreenHeight(1));
        }
        for (TextView tv2 : new TextView[]{(TextView) this.mactivity.findViewById(R.id.tvChipsText1), (TextView) this.mactivity.findViewById(R.id.tvChipsText2), (TextView) this.mactivity.findViewById(R.id.tvChipsText3)}) {
            int scrH7 = GameData.getScreenHeight(18);
            FrameLayout.LayoutParams mParam2 = (FrameLayout.LayoutParams) tv2.getLayoutParams();
            mParam2.height = scrH7;
            mParam2.width = (scrH7 * 56) / 18;
            mParam2.bottomMargin = (scrH7 * 17) / 18;
            tv2.setTextSize(0, (float) GameData.getScreenHeight(13));
            tv2.setTypeface(GamePreferences.fontNormal);
            tv2.setAllCaps(true);
            tv2.setPadding(0, 0, 0, GameData.getScreenHeight(1));
        }
        ((LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.lin_bet).getLayoutParams()).bottomMargin = GameData.getScreenHeight(5);
        ((TextView) this.mactivity.findViewById(R.id.txtSelect)).setTextSize(0, (float) GameData.getScreenHeight(18));
        ((TextView) this.mactivity.findViewById(R.id.txtSelect)).setTypeface(GamePreferences.fontNormal);
        ((TextView) this.mactivity.findViewById(R.id.txtSelect)).setAllCaps(true);
        ((TextView) this.mactivity.findViewById(R.id.txtBet)).setTextSize(0, (float) GameData.getScreenHeight(15));
        ((TextView) this.mactivity.findViewById(R.id.txtBet)).setTypeface(GamePreferences.fontNormal);
        ((TextView) this.mactivity.findViewById(R.id.txtBet)).setAllCaps(true);
        // The bet box is four times as wide as it is tall. The plus button's left margin below
        // (150/40 of the height) places it on the box's right side.
        int scrH8 = GameData.getScreenHeight(40);
        FrameLayout.LayoutParams mParam3 = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.bg_betval).getLayoutParams();
        mParam3.height = scrH8;
        mParam3.width = (scrH8 * 160) / 40;
        mParam3.leftMargin = (scrH8 * 15) / 40;
        ((ImageView) this.mactivity.findViewById(R.id.bg_betval)).setPadding(0, GameData.getScreenHeight(2), 0, 0);
        int scrH9 = GameData.getScreenHeight(20);
        LinearLayout.LayoutParams mParam4 = (LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.img_coin).getLayoutParams();
        mParam4.width = scrH9;
        mParam4.height = scrH9;
        mParam4.rightMargin = (scrH9 * 7) / 20;
        mParam4.topMargin = scrH9 / 20;
        ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setTextSize(0, (float) GameData.getScreenHeight(20));
        ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setTypeface(GamePreferences.fontNormal);
        ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setAllCaps(true);
        ((TextViewstroke) this.mactivity.findViewById(R.id.txtbetval)).setOutlineSize(GameData.getScreenHeight(2));
        ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setText(String.valueOf(this.amount[0]));
        int scrH10 = GameData.getScreenHeight(40);
        FrameLayout.LayoutParams mParam5 = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.btn_plus).getLayoutParams();
        mParam5.height = scrH10;
        mParam5.width = (scrH10 * 38) / 40;
        mParam5.leftMargin = (scrH10 * 150) / 40;
        int scrH11 = GameData.getScreenHeight(40);
        FrameLayout.LayoutParams mParam6 = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.btn_minus).getLayoutParams();
        mParam6.height = scrH11;
        mParam6.width = (scrH11 * 38) / 40;
        int scrH12 = GameData.getScreenHeight(95);
        LinearLayout.LayoutParams mParam7 = (LinearLayout.LayoutParams) this.mactivity.findViewById(R.id.lin_tile).getLayoutParams();
        mParam7.height = scrH12;
        mParam7.width = (scrH12 * 146) / 95;
        mParam7.topMargin = (scrH12 * 5) / 95;
        int scrH13 = GameData.getScreenHeight(75);
        FrameLayout.LayoutParams fl_param4 = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.imgCard).getLayoutParams();
        fl_param4.height = scrH13;
        fl_param4.width = (scrH13 * 60) / 75;
        fl_param4.rightMargin = (scrH13 * 35) / 75;
        int scrH14 = GameData.getScreenHeight(75);
        FrameLayout.LayoutParams fl_param5 = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.imgBunch).getLayoutParams();
        fl_param5.height = scrH14;
        fl_param5.width = (scrH14 * 60) / 75;
        fl_param5.leftMargin = (scrH14 * 35) / 75;
        this.mactivity.findViewById(R.id.imgBunch).setPadding(GameData.getScreenHeight(2), GameData.getScreenHeight(2), GameData.getScreenHeight(2), GameData.getScreenHeight(2));
        int scrH15 = GameData.getScreenHeight(64);
        FrameLayout.LayoutParams mParamalert = (FrameLayout.LayoutParams) this.mactivity.findViewById(R.id.imgalert).getLayoutParams();
        mParamalert.height = scrH15;
        mParamalert.width = (scrH15 * 271) / 64;
        // Listeners are attached here rather than in the constructor, so onClick gets no taps
        // until startgame has run.
        this.mactivity.findViewById(R.id.btn_plus).setOnClickListener(this);
        this.mactivity.findViewById(R.id.btn_minus).setOnClickListener(this);
        this.mactivity.findViewById(R.id.imgBunch).setOnClickListener(this);
        this.mactivity.findViewById(R.id.rdbAtoSix).setOnClickListener(this);
        this.mactivity.findViewById(R.id.rdbSeven).setOnClickListener(this);
        this.mactivity.findViewById(R.id.rdbEighttok).setOnClickListener(this);
    }

    /**
     * Adds points, the net gain of a win, to the minigame earnings quest, and shows its title in a
     * toast when AddAchievements reports it should be shown.
     */
    private void updateAchievementAndQuestEarnMoreThen200k(int points) {
        GQuests questList = GQuests.q_Earn200KCoinsFromMiniGame;

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        if (GamePreferences.AddAchievements(questList.key, points)) {
            titles.add(questList.getTitle(mactivity));
            icons.add(questList.getIcon());
        }
        new MyToastMsg(mactivity, titles, icons, null);

    }

    /**
     * Returns the position of a card name in CardImage.stringCards, or -1 through List.indexOf
     * when the name is absent. Callers use it to index Playing_Hilow.imageCards, so that array
     * must follow the same order as stringCards and every card name must be present.
     */
    public int IndexInCardSting(String cardname) {
        return Arrays.asList(CardImage.stringCards).indexOf(cardname);
    }

    /**
     * Spawns NoOfCoins coin images around the centre of the option view chosen by coinPos, adds
     * them to frmParentLayout and scatters each one. amout is only passed on for the count-up.
     */
    void genrateCoin(long amout) {
        // coinsList has to contain exactly this payout's coins, because the collection phase reads
        // its entries by index.
        coinsList.clear();
        View view = null;
        // Only coinPos values 1 to 3 map to a view, and any other value leaves view null for the
        // location call below.
        if (coinPos == 1) {
            view = this.mactivity.findViewById(R.id.rdbAtoSix);
        } else if (coinPos == 2) {
            view = this.mactivity.findViewById(R.id.rdbSeven);
        } else if (coinPos == 3) {
            view = this.mactivity.findViewById(R.id.rdbEighttok);
        }
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        // The coins are 28-unit squares. Their spawn points are pulled from the option's centre by
        // the per-index offsets.
        for (int i = 0; i < NoOfCoins; i++) {

            ImageView img_coin = new ImageView(mactivity);
            img_coin.setLayoutParams(new FrameLayout.LayoutParams(GameData.getScreenHeight(28), GameData.getScreenHeight(28)));
            // For example, an option at window x 200 and width 100 with coin 0's offset of 10
            // units puts that coin at x 250 - getScreenHeight(10).
            int X = loc[0] + view.getWidth() / 2 - GameData.getScreenHeight(coinXposarry[i]);
            int Y = loc[1] + view.getHeight() / 2 - GameData.getScreenHeight(coinYposarry[i]);
            img_coin.setX(X);
            img_coin.setY(Y);
            img_coin.setImageResource(R.drawable.img_coin);
            img_coin.bringToFront();
            ((FrameLayout) this.mactivity.findViewById(R.id.frmParentLayout)).addView(img_coin);
            coinsList.add(img_coin);

        }

        // All coins start scattering in the same frame. Their own start delays and durations
        // stagger them.
        for (int i = 0; i < coinsList.size(); i++) {
            CoinCollectionAnimation(coinsList.get(i), i, amout);
        }
    }

    /**
     * Dispatches every registered tap. Minus and plus move the stake, the three options set
     * CardRank and their highlight, and the deck tap either plays a round or, when chips are
     * short, opens a diamond conversion or the coin store.
     */
    public void onClick(View v) {
        if (v == this.mactivity.findViewById(R.id.btn_minus)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            // The stake stops at the bottom of the ladder. The bet text and the three payout
            // labels are refreshed together, so they always show the current stake.
            if (this.index != 0) {
                this.index--;
                ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setText(GameData.getCoinsFormat(this.amount[this.index]));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText1)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText2)).setText(GameData.getCoinsFormat(this.amount[this.index] * 4));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText3)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
            }
        } else if (v == this.mactivity.findViewById(R.id.btn_plus)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            // The stake stops at amount.length - 1, the 10000 step.
            if (this.index != this.amount.length - 1) {
                this.index++;
                ((TextView) this.mactivity.findViewById(R.id.txtbetval)).setText(GameData.getCoinsFormat(this.amount[this.index]));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText1)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText2)).setText(GameData.getCoinsFormat(this.amount[this.index] * 4));
                ((TextView) this.mactivity.findViewById(R.id.tvChipsText3)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
            }
        } else if (v == this.mactivity.findViewById(R.id.imgBunch)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            // The balance only has to cover the stake at the moment of the tap. The stake itself
            // is taken later, inside the animation callbacks.
            if (GamePreferences.getChips() >= this.amount[this.index]) {
                // The deck is rebuilt before the band check, so a tap with no band chosen can
                // still reshuffle an empty deck.
                if (this.distributeCards.size() == 0) {
                    DealCardsToUser();
                }
                // Everything from here to the animation start runs only when a band is chosen.
                // Without one, the tap only shows a toast.
                if (this.CardRank != 0) {

                    setAchievementMiniGame();
                    // The whole layout is disabled for the round, and each outcome path re-enables
                    // it when it ends, so no second tap can start an overlapping round.
                    GameData.enableDisableView(this.mactivity.findViewById(R.id.frmParentLayout), false);
                    ImageView imgCoin = new ImageView(this.mactivity);

                    int[] parentLoc = new int[2];
                    // The options are also made non-clickable one by one. setClick turns them back
                    // on.
                    this.mactivity.findViewById(R.id.rdbAtoSix).setClickable(false);
                    this.mactivity.findViewById(R.id.rdbSeven).setClickable(false);
                    this.mactivity.findViewById(R.id.rdbEighttok).setClickable(false);

                    // Only parentLoc's window coordinates are filled here. The flying card itself
                    // is positioned from imgBunch's getX and getY.
                    this.mactivity.findViewById(R.id.imgBunch).getLocationInWindow(parentLoc);

                    // The flying card uses the 60:75 shape of the imgCard and imgBunch slots, so
                    // it lands at exactly the size of its target.
                    int card_height = GameData.getScreenHeight(75);
                    int card_width = (card_height * 60) / 75;

                    FrameLayout.LayoutParams rL = new FrameLayout.LayoutParams(card_width, card_height);

                    AnimatorSet animatorSet;
                    // Each band has a win branch and a loss branch. All six run the same flip and
                    // slide and differ only in what happens once the card lands.
                    if (this.CardRank == 6) {
                        // Ace to six loses on any card above six that is not an ace
                        if (this.distributeCards.get(0).getRank() > 6 && this.distributeCards.get(0).getRank() != 14) {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);

                            // The two halves make a card flip: the back turns from -180 to edge-on
                            // at -90, and then the face turns from there to 0.
                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            // AnimatorSet.setDuration applies to every child, so each half runs
                            // 600 ms instead of 200, and the whole flip takes 1.2 s.
                            animatorSet.setDuration(300 * 2);
                            animatorSet.play(CardAni0).before(CardAni1);
                            // The face is swapped in when the first half ends, while the card is
                            // edge-on, so the swap is not visible.
                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The flipped card then slides from the deck to the imgCard
                                    // slot in 500 ms. Its target is read from imgCard's X and Y
                                    // within their shared parent.
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The moving view is blanked and imgCard takes the
                                            // same face, so the card appears to settle in the
                                            // slot. Only after that is it dropped from the deck.
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            // The loss banner appears while imgalert pulses to 1.5
                                            // times its size and back over 2 s.
                                            mactivity.findViewById(R.id.frmlost).setVisibility(View.VISIBLE);
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_X, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_Y, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            // The closing step needs gameHandler, which startgame
                                            // creates. It hides the banner, restores input, takes
                                            // the stake and refreshes the chip text 2.3 s later,
                                            // after the 2 s pulse has finished.
                                            if (gameHandler != null) {
                                                gameHandler.postDelayedClass(new Runnable() {
                                                    public void run() {
                                                        mactivity.findViewById(R.id.frmlost).setVisibility(View.INVISIBLE);
                                                        if (mactivity.findViewById(R.id.imgalert).getAnimation() != null) {
                                                            mactivity.findViewById(R.id.imgalert).clearAnimation();
                                                        }
                                                        setClick();
                                                        // The stake is read through index when the delayed
                                                        // step runs. Input is disabled until then, so index
                                                        // cannot change in between.
                                                        GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                                        ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                                    }
                                                }, 2300);
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationPause(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationResume(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.start();
                        } else {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);
                            // A win for the ace-to-six band: the drawn rank is 6 or lower, or 14.
                            // The flip and slide match the loss branch, and only the landing
                            // differs.
                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            animatorSet.setDuration(300 * 2);
                            animatorSet.play(CardAni0).before(CardAni1);
                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // A winning round takes the stake at the end of the flip and
                                    // pays the full return later. For example, chips 1000 and
                                    // stake 100 show 900 here, and the later ×2 credit makes 1100,
                                    // a net gain of 100.
                                    GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                    ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new Animator.AnimatorListener() {
                                        // As the card leaves, the deck view is shown again with
                                        // the card back, so the deck still looks full.
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setVisibility(View.VISIBLE);
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setImageResource(R.drawable.blind_card);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            // Coins come out of the first option, the one the
                                            // player picked.
                                            coinPos = 1;
                                            // The credit is stake × 2, matching tvChipsText1.
                                            // CollectBootValueOfUser starts the coins, and the
                                            // last coin to land restores input.
                                            CollectBootValueOfUser((amount[index] * 2));
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.start();
                        }
                    } else if (this.CardRank == 7) {
                        // The seven band wins only on an exact rank of 7.
                        if (this.distributeCards.get(0).getRank() == 7) {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);

                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            animatorSet.setDuration(300 * 2);
                            animatorSet.play(CardAni0).before(CardAni1);

                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The stake is taken at the end of the flip, just as in the
                                    // other win branches.
                                    GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                    ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setVisibility(View.VISIBLE);
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setImageResource(R.drawable.blind_card);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            // Coins come out of the middle option.
                                            coinPos = 2;
                                            // A seven pays stake × 4. For example, a 100 stake
                                            // shows 900 from 1000 after the flip and ends at 1300,
                                            // a net gain of 300, which is also the number of quest
                                            // points.
                                            CollectBootValueOfUser((amount[index] * 4));
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            animatorSet.start();
                        } else {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);
                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            animatorSet.setDuration(300 * 2);
                            animatorSet.play(CardAni0).before(CardAni1);
                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // A loss for the seven band: any rank other than 7. The face
                                    // is set again here before the slide.
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            mactivity.findViewById(R.id.frmlost).setVisibility(View.VISIBLE);
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_X, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_Y, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            if (gameHandler != null) {
                                                gameHandler.postDelayedClass(new Runnable() {
                                                    public void run() {
                                                        mactivity.findViewById(R.id.frmlost).setVisibility(View.INVISIBLE);
                                                        if (mactivity.findViewById(R.id.imgalert).getAnimation() != null) {
                                                            mactivity.findViewById(R.id.imgalert).clearAnimation();
                                                        }
                                                        // Unlike the win paths, a loss takes the stake only
                                                        // after the banner, 2.3 s after the card lands.
                                                        GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                                        ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                                        setClick();
                                                    }
                                                }, 2300);
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationPause(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationResume(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.start();
                        }
                    } else if (this.CardRank == 8) {
                        // Eight to king wins on ranks 8..13
                        if (this.distributeCards.get(0).getRank() >= 8 && this.distributeCards.get(0).getRank() < 14) {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);

                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            animatorSet.setDuration(300 * 2);

                            animatorSet.play(CardAni0).before(CardAni1);
                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Winning branch of the eight-to-king band. The stake is taken
                                    // once the flip finishes.
                                    GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                    ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));

                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);

                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setVisibility(View.VISIBLE);
                                            ((ImageView) mactivity.findViewById(R.id.imgBunch)).setImageResource(R.drawable.blind_card);
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            // Coins come out of the third option.
                                            coinPos = 3;
                                            // The eight-to-king band pays stake × 2, matching
                                            // tvChipsText3.
                                            CollectBootValueOfUser((amount[index] * 2));
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                            animatorSet.start();
                        } else {
                            ((FrameLayout) this.mactivity.findViewById(R.id.lin_tile)).addView(imgCoin, rL);
                            imgCoin.setVisibility(View.VISIBLE);
                            imgCoin.setX(this.mactivity.findViewById(R.id.imgBunch).getX());
                            imgCoin.setY(this.mactivity.findViewById(R.id.imgBunch).getY());
                            imgCoin.setImageResource(R.drawable.blind_card);
                            ObjectAnimator CardAni0 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{-180, -90}).setDuration(200);
                            ObjectAnimator CardAni1 = ObjectAnimator.ofFloat(imgCoin, View.ROTATION_Y, new float[]{0}).setDuration(200);
                            animatorSet = new AnimatorSet();
                            animatorSet.setDuration(300 * 2);
                            animatorSet.play(CardAni0).before(CardAni1);

                            CardAni0.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // A loss for the eight-to-king band: ranks below 8, and rank
                                    // 14.
                                    imgCoin.setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                    ObjectAnimator ani11 = ObjectAnimator.ofFloat(imgCoin, View.X, new float[]{mactivity.findViewById(R.id.imgCard).getX()});
                                    ObjectAnimator ani21 = ObjectAnimator.ofFloat(imgCoin, View.Y, new float[]{mactivity.findViewById(R.id.imgCard).getY()});
                                    AnimatorSet animatorSet1 = new AnimatorSet();
                                    animatorSet1.setDuration(500);
                                    animatorSet1.playTogether(new Animator[]{ani11, ani21});
                                    animatorSet1.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            imgCoin.setImageResource(0);
                                            ((ImageView) mactivity.findViewById(R.id.imgCard)).setImageResource(Playing_Hilow.imageCards[IndexInCardSting(distributeCards.get(0).getCardsParam())]);
                                            distributeCards.remove(distributeCards.get(0));
                                            mactivity.findViewById(R.id.frmlost).setVisibility(View.VISIBLE);
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_X, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            ObjectAnimator.ofFloat(mactivity.findViewById(R.id.imgalert), View.SCALE_Y, new float[]{1, 1.5f, 1}).setDuration(2000).start();
                                            // The same delayed step as the other losses, so the
                                            // banner lasts 2.3 s before the stake is taken and
                                            // input returns.
                                            if (gameHandler != null) {
                                                gameHandler.postDelayedClass(new Runnable() {
                                                    public void run() {
                                                        mactivity.findViewById(R.id.frmlost).setVisibility(View.INVISIBLE);
                                                        if (mactivity.findViewById(R.id.imgalert).getAnimation() != null) {
                                                            mactivity.findViewById(R.id.imgalert).clearAnimation();
                                                        }
                                                        // The stake is taken before setClick here, while the
                                                        // ace-to-six loss calls setClick first. Both run in
                                                        // the same Runnable, so the screen shows the same
                                                        // result either way.
                                                        GamePreferences.setChips(GamePreferences.getChips() - amount[index]);
                                                        ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                                        setClick();
                                                    }
                                                }, 2300);
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationPause(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationResume(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }
                                    });
                                    animatorSet1.start();

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            animatorSet.start();
                        }
                    } else {
                        return;
                    }
                } else {
                    // A deck tap with no band chosen changes no chips and leaves input enabled.
                    Toast.makeText(this.mactivity, "Select Any Option....", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (GamePreferences.getdiamonds() * 3000 >= this.amount[this.index]) {
                // Reached when chips are short but diamonds at 3000 chips each would cover the
                // stake. The popup suggests the fewest diamonds that fill the gap: with a 5000
                // stake and 1200 chips, (5000 - 1200) / 3000 = 1.27, which rounds up to 2. When
                // the popup closes, both balances are redrawn and setClick runs.
                new Popup_CoinsConverter(mactivity)
                        .setDismissListener(new ActionListener() {

                            @Override
                            public void onEnd() {
                                ((TextView) mactivity.findViewById(R.id.txtcoin_mini)).setText(GameData.getCoinsFormat(GamePreferences.getChips()));
                                ((TextView) mactivity.findViewById(R.id.txtdiamond_mini)).setText(GameData.getCoinsFormat(GamePreferences.getdiamonds()));
                                // setClick also clears the chosen band, so the player picks again
                                // after a conversion.
                                setClick();
                            }
                        })
                        .setRecommendedDiamond((int) Math.ceil((float) (amount[index] - GamePreferences.getChips()) / 3000));

            } else {
                // With neither enough chips nor enough diamonds, the coin store opens, with the
                // IsCoinStore extra set to true.
                Intent intent = new Intent(this.mactivity, CoinMarket.class);
                intent.putExtra("IsCoinStore", true);
                this.mactivity.startActivity(intent);
                this.mactivity.overridePendingTransition(R.anim.outfromleft, 0);
            }
        } else if (v == this.mactivity.findViewById(R.id.rdbAtoSix)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            // Only the matching highlight is shown, so the three options behave as a single
            // choice.
            this.mactivity.findViewById(R.id.img_hl1).setVisibility(View.VISIBLE);
            this.mactivity.findViewById(R.id.img_hl2).setVisibility(View.INVISIBLE);
            this.mactivity.findViewById(R.id.img_hl3).setVisibility(View.INVISIBLE);
            // 6 selects the ace-to-six band that the deck tap checks.
            this.CardRank = 6;
        } else if (v == this.mactivity.findViewById(R.id.rdbSeven)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            this.mactivity.findViewById(R.id.img_hl1).setVisibility(View.INVISIBLE);
            this.mactivity.findViewById(R.id.img_hl2).setVisibility(View.VISIBLE);
            this.mactivity.findViewById(R.id.img_hl3).setVisibility(View.INVISIBLE);
            // 7 selects the exact-seven band, which pays × 4.
            this.CardRank = 7;
        } else if (v == this.mactivity.findViewById(R.id.rdbEighttok)) {
            GameSound.getInstance(mactivity).sound__(GameSound.buttonClick);
            this.mactivity.findViewById(R.id.img_hl1).setVisibility(View.INVISIBLE);
            this.mactivity.findViewById(R.id.img_hl2).setVisibility(View.INVISIBLE);
            this.mactivity.findViewById(R.id.img_hl3).setVisibility(View.VISIBLE);
            // 8 selects the eight-to-king band.
            this.CardRank = 8;
        }
    }

    /**
     * Starts or restarts the minigame. It resets the stake, band and coin origin, redraws the
     * payout labels for the lowest stake, prepares the views, creates the handler and deals a
     * fresh deck. It must run before any tap, because onClick is only registered inside
     * setUpLayout.
     */
    public void startgame() {
        this.coinPos = 1;
        this.index = 0;
        this.CardRank = 0;
        ((TextView) this.mactivity.findViewById(R.id.tvChipsText1)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
        ((TextView) this.mactivity.findViewById(R.id.tvChipsText2)).setText(GameData.getCoinsFormat(this.amount[this.index] * 4));
        ((TextView) this.mactivity.findViewById(R.id.tvChipsText3)).setText(GameData.getCoinsFormat(this.amount[this.index] * 2));
        // setClick runs before setUpLayout. It only touches visibility, clickability and state, so
        // it does not depend on the sizing.
        setClick();
        // setUpLayout also writes amount[0] into the bet text, which matches the index just reset
        // to 0.
        setUpLayout();
        GameData.enableDisableView(this.mactivity.findViewById(R.id.frmParentLayout), true);
        // A new handler replaces any previous one. A loss step posted to the old handler is not
        // carried over.
        this.gameHandler = new GameHandlerClass(this.mactivity, "GameHandler");
        // The names are copied into a new list, so later deals never modify CardImage.stringCards
        // itself.
        this.distributeCardsstring = new ArrayList<>(Arrays.asList(CardImage.stringCards));
        this.distributeCards.clear();
        // The deck is cleared first so that the deal starts from a full set of cards with none
        // left over from an earlier game.
        DealCardsToUser();
    }
}
