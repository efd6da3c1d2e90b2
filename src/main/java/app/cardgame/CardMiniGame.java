/*
 * Runs a betting mini game in which the player stakes chips on whether the next card from a
 * shuffled deck is under seven, exactly seven or over seven, and animates the draw and any payout.
 * startOrder resets the bet and choice state, sizes the views, builds a deck of invisible
 * PlayingCard views and takes one card out of it; from then on onClick handles the bet stepper,
 * the three option tiles and the deck tap. A deck tap settles the result from the first card in
 * handCards before any animation runs, then starts a chain of flip, move and then either
 * lose-overlay or coin animations. The end callbacks of that chain change the chips in
 * GamePreferences, remove the drawn card and call resetTable, which turns input back on. A win
 * goes through awardCoins, which saves the new total and hands off to spawnCoins,
 * animateCoinToSlot and animateCoinFlight; the chip counter counts up once the first coin lands.
 */
package app.cardgame;

import app.resources.ActionCallback;
import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

import Popups.CoinConvertDialog;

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
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;
import app.game.GameHelper;
import app.game.SoundManager;

import core.DelayedRunner;

import com.dorlario.tonk.CoinMarket;

import rallelin.UtilityPlaying.PlayingCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import utility.GamePreferences;
import utility.TextViewstroke;

/**
 * One onClick serves every tappable view: it compares the tapped view with fresh findViewById
 * lookups. The fields below carry state across the asynchronous animation callbacks, so a callback
 * reads betIndex and handCards as they stand when it fires, not as they stood at the tap.
 */
public class CardMiniGame implements View.OnClickListener{
    /**
     * Draw pile of PlayingCard views, used through a raw list and cast on every read. Index 0 is
     * always the next card: the deck tap decides the outcome from it, and only the end of the move
     * animation removes it.
     */
    private final ArrayList handCards = new ArrayList();
    /**
     * Takes the card that dealCards moves out of each fresh deal; within this class it is only
     * appended to.
     */
    private final ArrayList pickedCards = new ArrayList();
    /**
     * The nine stakes the bet stepper walks through. Under and over seven pay twice the stake and
     * seven pays four times, so at index 5 (1000) the payout labels read 2000, 4000 and 2000.
     */
    int betAmounts[] = {100,200,300,400,500,1000,2500,5000,10000};
    /**
     * Index into betAmounts. onClick clamps it to 0..8, and startOrder puts it back to 0.
     */
    int betIndex = 0;
    /**
     * 0 means no choice yet, and a deck tap then only shows a toast. 6, 7 and 8 stand for under
     * seven, seven and over seven, and each deck-tap branch keys on one of these codes.
     */
    int selectedOption = 0;
    /**
     * Chooses which option tile the win coins spring from: 1 under, 2 seven, 3 over. Each winning
     * branch sets it just before awardCoins, and spawnCoins reads it.
     */
    int payoutTier = 1;
    /**
     * Mutable copy of PlayingCard.cardNames made by startOrder. dealCards reads it, so it must be
     * set before the first deal or any refill.
     */
    private ArrayList cardNames;
    /**
     * Carries the delayed finish of every losing round. When it is null, a losing round neither
     * deducts the stake nor calls resetTable, so it must be set by startOrder before the first
     * draw.
     */
    public DelayedRunner gameHandler;

    /**
     * Only stores the activity. startOrder has to run before any tap, because it attaches the
     * click listeners and creates cardNames and gameHandler.
     */
    public CardMiniGame(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts or restarts a session: default stake, no option chosen, views sized and wired, a new
     * deck dealt. Calling it again first removes the card views of the previous deck from the root
     * layout.
     */
    public void startOrder() {
        // Back to the first stake of 100, so the payout labels below read 200, 400 and 200 and the
        // chip and diamond counters show the stored balances.
        payoutTier = 1;
        betIndex = 0;
        selectedOption = 0;

        ((TextView) activity.findViewById(ResourceIds.underSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
        ((TextView) activity.findViewById(ResourceIds.sevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*4));
        ((TextView) activity.findViewById(ResourceIds.overSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
        ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));
        ((TextView) activity.findViewById(ResourceIds.diamondText)).setText(GameHelper.formatCompact(GamePreferences.getDiamonds()));

        // Hides the three highlight frames, makes the tiles clickable and sets selectedOption to
        // 0.
        resetTable();

        // Sizes every view and attaches this class as the click listener. Attaching the listener
        // again on a later start replaces the earlier one rather than adding a second.
        layoutViews();



        // resetTable has already enabled the root; this line enables it again before the deck is
        // rebuilt.
        GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.rootLayout),true);

        // A new DelayedRunner on each start. The lose paths use whatever instance this field holds
        // at the moment their move animation ends.
        gameHandler = new DelayedRunner(activity, "GameHandler");

        // Copying into a new ArrayList gives a resizable list separate from the
        // PlayingCard.cardNames array.
        cardNames =new ArrayList( Arrays.asList(PlayingCard.cardNames));

        // Cards left over from an earlier start are taken off the layout and out of the deck.
        for (Object card : this.handCards) {
            ((FrameLayout) activity.findViewById(ResourceIds.rootLayout)).removeView((View) card);
        }
        // Only handCards is emptied here; pickedCards keeps every card it has taken so far.
        this.handCards.clear();

        // Builds the deck for this session; later decks are dealt from onClick when handCards runs
        // out.
        dealCards();
    }

    /**
     * Makes one new card view per name, shuffles the views and moves the top card into
     * pickedCards. The deck therefore holds one card fewer than cardNames has names.
     */
    private void dealCards() {
        // Each createCard call also adds an invisible view to the root layout, so each deal adds
        // as many views as there are names.
        for (int i=0; i<cardNames.size(); i++){
            this.handCards.add(createCard((String) cardNames.get(i)));
        }
        // Shuffling the views decides the draw order, because every round reads index 0.
        Collections.shuffle(this.handCards);

        // The top card after the shuffle is the one taken out of this deal.
        this.pickedCards.add((PlayingCard) this.handCards.get(0));
        // The loop starts at index 0, which holds the very card just picked, so rank and suit
        // match on the first pass and that card is removed.
        for (int j = 0; j < this.handCards.size(); j++) {
            if ((((PlayingCard) this.pickedCards.get(0)).getRank() == ((PlayingCard) this.handCards.get(j)).getRank()) && ((PlayingCard) this.pickedCards.get(0)).getSuit().equals(((PlayingCard) this.handCards.get(j)).getSuit())) {
                this.handCards.remove(this.handCards.get(j));
                // Returning after the first match means exactly one card leaves handCards per
                // deal.
                return;
            }
        }
    }

    /**
     * Looks a card's name up in PlayingCard.cardNames; the result indexes CardImages.images to
     * find its face picture. A name not in the array gives -1.
     */
    public int indexOfCard(String key) {
        return Arrays.asList(PlayingCard.cardNames).indexOf(key);
    }

    /**
     * Puts the table back to the waiting state after a round: root enabled, tiles clickable,
     * highlights hidden and no option chosen. The player must choose again before the next draw.
     */
    private void resetTable() {
        GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.rootLayout),true);
        activity.findViewById(ResourceIds.underSevenOption).setClickable(true);
        ((ImageView) activity.findViewById(ResourceIds.underSevenHighlight)).setVisibility(View.INVISIBLE);
        activity.findViewById(ResourceIds.sevenOption).setClickable(true);
        ((ImageView) activity.findViewById(ResourceIds.sevenHighlight)).setVisibility(View.INVISIBLE);
        activity.findViewById(ResourceIds.overSevenOption).setClickable(true);
        ((ImageView) activity.findViewById(ResourceIds.overSevenHighlight)).setVisibility(View.INVISIBLE);
        // Clearing the choice makes the next deck tap show the toast until a tile is tapped.
        selectedOption = 0;
    }

    /**
     * Sizes the views from design units through GameHelper.scaleValue and keeps each aspect ratio
     * with integer maths, so results are truncated. It also registers the click listeners at the
     * end.
     */
    private void layoutViews() {
        int size, width, height, margin;

        // Title is 197 by 39 units. If scaleValue(39) gave 78, the width would be 78*197/39 = 394
        // and the bottom margin 78*7/39 = 14.
        size = GameHelper.scaleValue(39);
        width = size * 197 / 39;
        height = size;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) (activity.findViewById(ResourceIds.titleImage)).getLayoutParams();
        params.height = height;
        params.width = width;
        // Margins are scaled from the same size so they keep their proportion to the picture.
        params.bottomMargin = size * 7 / 39;
        ((ImageView) activity.findViewById(ResourceIds.titleImage)).setImageResource(DrawableIds.miniGameTitle);


        // Gap under the title text in its LinearLayout.
        margin = GameHelper.scaleValue(5);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) (activity.findViewById(ResourceIds.titleText)).getLayoutParams();
        params1.bottomMargin = margin;

        // The three option tiles share one 85:119 shape, so 119 units tall makes them 85 units
        // wide.
        View[] cards = {
                activity.findViewById(ResourceIds.underSevenOption)
                , activity.findViewById(ResourceIds.sevenOption)
                , activity.findViewById(ResourceIds.overSevenOption)
        };

        // size and width are recalculated inside the loop but are the same on every pass.
        for (View card : cards) {
            size = GameHelper.scaleValue(119);
            width = size * 85 / 119;
            height = size;
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) (card).getLayoutParams();
            params2.height = height;
            params2.width = width;
        }

        ((LinearLayout.LayoutParams) activity.findViewById(ResourceIds.underSevenColumn).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);
        ((LinearLayout.LayoutParams) activity.findViewById(ResourceIds.sevenColumn).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);
        ((LinearLayout.LayoutParams) activity.findViewById(ResourceIds.overSevenColumn).getLayoutParams()).rightMargin = GameHelper.scaleValue(15);

        // Highlight frames are 100:132, a bit larger than the tiles, and shifted right by 2/132 of
        // their height so they sit around them.
        View[] cadds = {
                activity.findViewById(ResourceIds.underSevenHighlight)
                , activity.findViewById(ResourceIds.sevenHighlight)
                , activity.findViewById(ResourceIds.overSevenHighlight)
        };

        for (View card_bg : cadds) {
            size = GameHelper.scaleValue(132);
            width = size * 100 / 132;
            height = size;
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) (card_bg).getLayoutParams();
            params2.height = height;
            params2.width = width;
            params2.leftMargin = size * 2 / 132;
        }

        // Corner badges are 25:21, placed 5/21 of their height down and 1/21 across.
        View[] badgs = {
                activity.findViewById(ResourceIds.underSevenBadge)
                , activity.findViewById(ResourceIds.sevenBadge)
                , activity.findViewById(ResourceIds.overSevenBadge)
        };

        for (View badg : badgs) {
            size = GameHelper.scaleValue(21);
            width = size * 25 / 21;
            height = size;
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) badg.getLayoutParams();
            params2.height = height;
            params2.width = width;
            params2.topMargin = size * 5 / 21;
            params2.leftMargin = size * 1 / 21;
        }


        // Tile labels get a 20-unit height, 13-unit capitalised game-font text and a bottom margin
        // of half their height.
        View[] texts = {
                ((TextView) activity.findViewById(ResourceIds.underSevenLabel))
                , ((TextView) activity.findViewById(ResourceIds.sevenLabel))
                , ((TextView) activity.findViewById(ResourceIds.overSevenLabel))
        };

        for (View text : texts) {
            size = GameHelper.scaleValue(20);
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) text.getLayoutParams();
            params2.height = size;
            params2.bottomMargin = size * 10 / 20;

            ((TextView) text).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            ((TextView) text).setTypeface(GamePreferences.gameFont);
            ((TextView) text).setAllCaps(true);
            ((TextView) text).setPadding(0,0,0,GameHelper.scaleValue(1));
        }

        // Payout labels are 56:18 boxes lifted by 17/18 of their height. The text set here is the
        // stake multiple written by startOrder and onClick.
        View[] ots = {
                ((TextView) activity.findViewById(ResourceIds.underSevenPayout))
                , ((TextView) activity.findViewById(ResourceIds.sevenPayout))
                , ((TextView) activity.findViewById(ResourceIds.overSevenPayout))
        };

        for (View text : ots) {
            size = GameHelper.scaleValue(18);
            width = size * 56 / 18;
            height = size;
            FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) text.getLayoutParams();
            params4.height = size;
            params4.width = width;
            params4.bottomMargin = size * 17 / 18;

            ((TextView) text).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(13));
            ((TextView) text).setTypeface(GamePreferences.gameFont);
            ((TextView) text).setAllCaps(true);
            ((TextView) text).setPadding(0,0,0,GameHelper.scaleValue(1));
        }



        ((LinearLayout.LayoutParams) activity.findViewById(ResourceIds.betPanel).getLayoutParams()).bottomMargin = GameHelper.scaleValue(5);

        ((TextView) activity.findViewById(ResourceIds.titleText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(18));
        ((TextView) activity.findViewById(ResourceIds.titleText)).setTypeface(GamePreferences.gameFont);
        ((TextView) activity.findViewById(ResourceIds.titleText)).setAllCaps(true);

        ((TextView) activity.findViewById(ResourceIds.betLabel)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(15));
        ((TextView) activity.findViewById(ResourceIds.betLabel)).setTypeface(GamePreferences.gameFont);
        ((TextView) activity.findViewById(ResourceIds.betLabel)).setAllCaps(true);

        // Bet panel background is 160:40, inset on the left by 15/40 of its height.
        size = GameHelper.scaleValue(40);
        width = size * 160 / 40;
        height = size;
        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.betBackground).getLayoutParams();
        params5.height = height;
        params5.width = width;
        params5.leftMargin = size*15/40;
        ((ImageView) activity.findViewById(ResourceIds.betBackground)).setPadding(0,GameHelper.scaleValue(2),0,0);

        // Square coin icon beside the bet amount, with small right and top margins scaled from its
        // 20-unit side.
        size = GameHelper.scaleValue(20);
        width = size;
        height = size;
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) activity.findViewById(ResourceIds.betCoinIcon).getLayoutParams();
        params6.width = width;
        params6.height = height;
        params6.rightMargin = size * 7 / 20;
        params6.topMargin = size * 1 / 20;

        ((TextView) activity.findViewById(ResourceIds.betAmountText)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));
        ((TextView) activity.findViewById(ResourceIds.betAmountText)).setTypeface(GamePreferences.gameFont);
        ((TextView) activity.findViewById(ResourceIds.betAmountText)).setAllCaps(true);
        ((TextViewstroke) activity.findViewById(ResourceIds.betAmountText)).setOutlineSize(GameHelper.scaleValue(2));
        ((TextView) activity.findViewById(ResourceIds.betAmountText)).setText(String.valueOf(betAmounts[0]));

        // The plus button sits 150/40 of its height to the right, near the far end of the 160-unit
        // background; the minus button below has no margin and stays at the left.
        size = GameHelper.scaleValue(40);
        width = size * 38/40;
        height = size;
        FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.betPlusButton).getLayoutParams();
        params7.height = height;
        params7.width = width;
        params7.leftMargin = size*150/40;


        size = GameHelper.scaleValue(40);
        width = size * 38/40;
        height = size;
        FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.betMinusButton).getLayoutParams();
        params8.height = height;
        params8.width = width;


        // The card table is 146:95 and holds the open card, the deck card and the flying card that
        // the deck tap adds.
        size = GameHelper.scaleValue(95);
        width = size * 146/95;
        height = size;
        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) activity.findViewById(ResourceIds.cardTable).getLayoutParams();
        params9.height = height;
        params9.width = width;
        params9.topMargin = size * 5 / 95;

        // Open card and deck card are both 60:75. The right margin here and the equal left margin
        // on the deck card put them apart on either side of the table.
        size = GameHelper.scaleValue(75);
        width = size * 60/75;
        height = size;
        FrameLayout.LayoutParams params12 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.openCard).getLayoutParams();
        params12.height = height;
        params12.width = width;
        params12.rightMargin = size * 35 / 75;

        // The flying card is made 60:75 from scaleValue(75), the same size as these two, so it
        // overlays them exactly.
        size = GameHelper.scaleValue(75);
        width = size * 60/75;
        height = size;
        FrameLayout.LayoutParams params13 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.deckCard).getLayoutParams();
        params13.height = height;
        params13.width = width;
        params13.leftMargin = size * 35 / 75;
        activity.findViewById(ResourceIds.deckCard).setPadding(GameHelper.scaleValue(2),GameHelper.scaleValue(2),GameHelper.scaleValue(2),GameHelper.scaleValue(2));

        // Result banner is 271:64; losing rounds pulse its scale.
        size = GameHelper.scaleValue(64);
        width = size * 271/64;
        height = size;
        FrameLayout.LayoutParams params14 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.resultBanner).getLayoutParams();
        params14.height = height;
        params14.width = width;

        // Six views share this listener: the bet stepper, the deck card and the three option
        // tiles.
        activity.findViewById(ResourceIds.betPlusButton).setOnClickListener(this);
        activity.findViewById(ResourceIds.betMinusButton).setOnClickListener(this);
        activity.findViewById(ResourceIds.deckCard).setOnClickListener(this);

        activity.findViewById(ResourceIds.underSevenOption).setOnClickListener(this);
        activity.findViewById(ResourceIds.sevenOption).setOnClickListener(this);
        activity.findViewById(ResourceIds.overSevenOption).setOnClickListener(this);
    }

    /**
     * Creates a 60:89 card view for the given name and adds it, invisible, to the root layout. The
     * deck logic only reads its rank, suit and name; the face the player sees comes from
     * CardImages.
     */
    private PlayingCard createCard(String cardsParam) {
        int h = GameHelper.scaleValue(89);
        int w = h * 60 / 89;
        PlayingCard card = new PlayingCard(activity);
        card.setup(cardsParam, w, h);
        // Card views stay invisible; the flying ImageView is what shows a draw.
        card.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        ((FrameLayout) activity.findViewById(ResourceIds.rootLayout)).addView(card, params);
        return card;
    }

    /**
     * Supplies every view lookup and serves as the context for dialogs, sounds, toasts and the
     * store intent.
     */
    Activity activity;

    /**
     * Dispatches on which view was tapped. Only a deck tap with enough chips and a chosen option
     * starts a round; every other tap only changes state or opens the top-up flow.
     */
    @Override
    public void onClick(View v) {
        // Stepping down stops at index 0, so a tap at 100 only plays the sound.
        if (v == activity.findViewById(ResourceIds.betMinusButton)) {
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
            // After the decrement, the bet text and the three payout labels are redrawn for the
            // new stake.
            if (betIndex != 0) {
                betIndex--;
                ((TextView) activity.findViewById(ResourceIds.betAmountText)).setText(GameHelper.formatCompact(betAmounts[betIndex]));

                ((TextView) activity.findViewById(ResourceIds.underSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
                ((TextView) activity.findViewById(ResourceIds.sevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*4));
                ((TextView) activity.findViewById(ResourceIds.overSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
            }
        } else if (v == activity.findViewById(ResourceIds.betPlusButton)) {
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
            // Stepping up stops at the last index (8, stake 10000).
            if (betIndex != betAmounts.length - 1) {
                betIndex++;
                ((TextView) activity.findViewById(ResourceIds.betAmountText)).setText(GameHelper.formatCompact(betAmounts[betIndex]));

                ((TextView) activity.findViewById(ResourceIds.underSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
                ((TextView) activity.findViewById(ResourceIds.sevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*4));
                ((TextView) activity.findViewById(ResourceIds.overSevenPayout)).setText(GameHelper.formatCompact(betAmounts[betIndex]*2));
            }
        } else if (v == activity.findViewById(ResourceIds.deckCard)) {
            // Deck tap: plays a round if the stake is affordable, otherwise offers diamonds or the
            // store.
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);

            // This only checks the balance. Each outcome path deducts the stake later, reading
            // betIndex at that moment.
            if (GamePreferences.getChips() >= betAmounts[betIndex]) {


                // An empty pile is refilled with a full fresh deal before the draw.
                if(this.handCards.size() == 0){
                    dealCards();
                }
                // Without a chosen tile no round starts and nothing is disabled.
                if (selectedOption == 0) {
                    Toast.makeText(activity, "Select Any Option....", Toast.LENGTH_SHORT).show();
                } else {

                // Counts one play toward the quest and the achievement before the outcome is
                // known, so losses count too.
                showMiniGameMenu();

                // Input stays off for the round. resetTable turns it back on at the end of a
                // losing round and after the last coin of a winning round.
                GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.rootLayout), false);

                // Flying card that shows the draw. The same view animates the flip and then the
                // slide to the open card slot.
                ImageView flyer = new ImageView(activity);
                int[] startingR = new int[2];
                // The tiles are also made unclickable so the choice cannot change mid-round.
                activity.findViewById(ResourceIds.underSevenOption).setClickable(false);
                activity.findViewById(ResourceIds.sevenOption).setClickable(false);
                activity.findViewById(ResourceIds.overSevenOption).setClickable(false);
                activity.findViewById(ResourceIds.deckCard).getLocationInWindow(startingR);
                // 60:75, matching the deck and open card views.
                int h = GameHelper.scaleValue(75);
                int w = h * 60/ 75;
                FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(w, h);
                // The outcome is decided here from handCards index 0, before any animation runs.
                if (selectedOption == 6) {
                    // Under seven: any card above 6 except an ace loses
                    if (((PlayingCard) this.handCards.get(0)).getRank() > 6 && ((PlayingCard) this.handCards.get(0)).getRank() != 14) {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        // The flyer starts on top of the deck card, using its position within
                        // cardTable.
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        // Back-to-face flip: -180 to -90 turns the back edge-on, then -90 to 0
                        // turns the face flat again.
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        // AnimatorSet.setDuration applies to every child, so both halves take 600
                        // ms instead of 200 and the flip lasts 1.2 s.
                        flipAnimSet.setDuration(600);
                        // flipOut starts only after flipIn ends, so the picture can be swapped
                        // while the card is edge-on.
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            // At -90 degrees the card is edge-on, so switching from the back to
                            // the face is not seen.
                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        // Runs once the whole flip is over and slides the card onto the open card
                        // slot.
                        flipAnimSet.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            // Sets the face again in case the flipIn listener has not already done
                            // it.
                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);

                                // One-value ofFloat animates from the flyer's current X/Y to the
                                // open card position.
                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                // Sets both axis animators to 500 ms.
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new AnimatorListenerAdapter() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    // Losing finish: shows the face on the open card, drops the
                                    // card from the pile, then shows the lose overlay and banner.
                                    public void onAnimationEnd(Animator animation) {
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        // Removing index 0 only here means every callback before
                                        // this one reads the same drawn card.
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        // Overlay and banner pulse stay for 2.3 s before the
                                        // posted task clears them.
                                        CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.VISIBLE);
                                        // X and Y both go 1.0 → 1.5 → 1.0 over 2 s, ending before
                                        // the 2300 ms task fires.
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_X, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_Y, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();

                                        // With no runner, the overlay stays visible, no stake is
                                        // taken and input stays off.
                                        if (gameHandler != null) {
                                            gameHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Ends the losing round: overlay hidden, table
                                                    // reset, stake deducted.
                                                    CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.INVISIBLE);
                                                    if (CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).getAnimation() != null) {
                                                        CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).clearAnimation();
                                                    }
                                                    // On this path resetTable runs before the deduction;
                                                    // the seven and over paths deduct first.
                                                    resetTable();
                                                    // A loss takes the stake only here, 2300 ms after
                                                    // the card lands. Example: 1000 chips, stake 200 →
                                                    // 800.
                                                    GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                                    ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));

                                                }
                                            }, 2300);
                                        }
                                    }

                                    public void onAnimationStart(Animator animation) {
                                    }

                                    public void onAnimationPause(Animator animation) {
                                    }

                                    public void onAnimationResume(Animator animation) {
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    } else {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        // Winning under-seven path: same flip and slide, but the stake is taken at
                        // the end of the flip and coins follow.
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        flipAnimSet.setDuration(600);
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            // Winning paths deduct the stake as soon as the flip ends. The coin
                            // counter then drops first and rises again when the payout lands.
                            public void onAnimationEnd(Animator animation) {

                                // Example: 1000 chips, stake 100 → 900 now; awardCoins later adds
                                // 200 → 1100.
                                GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));

                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);

                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new Animator.AnimatorListener() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        // Clearing the flyer leaves the open card view as the only
                                        // picture of the drawn card; the flyer stays in cardTable
                                        // with no image.
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        // The card leaves the pile only after its face is set,
                                        // because both lines read index 0.
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        // Coins spring from the under-seven tile.
                                        CardMiniGame.this.payoutTier = 1;
                                        // Under seven pays twice the stake, for a net gain of one
                                        // stake.
                                        CardMiniGame.this.awardCoins((long) (betAmounts[betIndex] * 2));
                                    }

                                    // When the slide starts, the deck card is shown again with its
                                    // back, so the pile looks untouched while the flyer travels.
                                    public void onAnimationStart(Animator animation) {
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setVisibility(View.VISIBLE);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setImageResource(DrawableIds.cardBack);
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    }
                } else if (selectedOption == 7) {
                    // Only a rank of exactly 7 wins this option.
                    if (((PlayingCard) this.handCards.get(0)).getRank() == 7) {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        flipAnimSet.setDuration(600);
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {

                                // Same deduction point as the other wins: stake off at flip end,
                                // payout added in awardCoins.
                                GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));


                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);

                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new Animator.AnimatorListener() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        // Coins spring from the seven tile.
                                        CardMiniGame.this.payoutTier = 2;
                                        // Seven pays four times the stake: a 300 stake is
                                        // deducted, 1200 is added, net +900.
                                        CardMiniGame.this.awardCoins((long) (betAmounts[betIndex] * 4));
                                    }

                                    public void onAnimationStart(Animator animation) {
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setVisibility(View.VISIBLE);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setImageResource(DrawableIds.cardBack);
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    } else {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        // Losing seven path: any rank other than 7.
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        flipAnimSet.setDuration(600);
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {
                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.addListener(new Animator.AnimatorListener() {

                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new AnimatorListenerAdapter() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.VISIBLE);
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_X, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_Y, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();
                                        if (gameHandler != null) {
                                            gameHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.INVISIBLE);
                                                    if (CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).getAnimation() != null) {
                                                        CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).clearAnimation();
                                                    }

                                                    // Here the stake is taken before resetTable, the
                                                    // reverse of the under-seven loss; the end state is
                                                    // the same.
                                                    GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                                    ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));
                                                    resetTable();


                                                }
                                            }, 2300);
                                        }
                                    }

                                    public void onAnimationStart(Animator animation) {
                                    }

                                    public void onAnimationPause(Animator animation) {
                                    }

                                    public void onAnimationResume(Animator animation) {
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    }
                } else if (selectedOption == 8) {
                    // Over seven: 8 up to king wins
                    if (((PlayingCard) this.handCards.get(0)).getRank() >= 8 && ((PlayingCard) this.handCards.get(0)).getRank() < 14) {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        // Winning over-seven path: ranks 8 to 13. An ace (14) loses here while it
                        // wins under seven.
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        flipAnimSet.setDuration(600);
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {

                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.addListener(new Animator.AnimatorListener() {

                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {

                                // Stake taken at flip end, as in the other winning paths.
                                GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));


                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new Animator.AnimatorListener() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        // Coins spring from the over-seven tile.
                                        CardMiniGame.this.payoutTier = 3;
                                        // Over seven pays twice the stake, like under seven.
                                        CardMiniGame.this.awardCoins((long) (betAmounts[betIndex] * 2));
                                    }

                                    public void onAnimationStart(Animator animation) {
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setVisibility(View.VISIBLE);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.deckCard)).setImageResource(DrawableIds.cardBack);
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    } else {
                        ((FrameLayout) activity.findViewById(ResourceIds.cardTable)).addView(flyer, p1);
                        // Losing over-seven path: ranks 2 to 7 and the ace.
                        flyer.setVisibility(View.VISIBLE);
                        flyer.setX(activity.findViewById(ResourceIds.deckCard).getX());
                        flyer.setY(activity.findViewById(ResourceIds.deckCard).getY());
                        flyer.setImageResource(DrawableIds.cardBack);
                        ObjectAnimator flipIn = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, -180f, -90f).setDuration(200);
                        ObjectAnimator flipOut = ObjectAnimator.ofFloat(flyer, View.ROTATION_Y, 0f).setDuration(200);
                        AnimatorSet flipAnimSet = new AnimatorSet();
                        flipAnimSet.setDuration(600);
                        flipAnimSet.play(flipIn).before(flipOut);
                        flipIn.addListener(new Animator.AnimatorListener() {

                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.addListener(new Animator.AnimatorListener() {


                            public void onAnimationRepeat(Animator animation) {
                            }

                            public void onAnimationEnd(Animator animation) {
                                flyer.setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                ObjectAnimator x = ObjectAnimator.ofFloat(flyer, View.X, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getX()});
                                ObjectAnimator y = ObjectAnimator.ofFloat(flyer, View.Y, new float[]{CardMiniGame.this.activity.findViewById(ResourceIds.openCard).getY()});
                                AnimatorSet moveSet = new AnimatorSet();
                                moveSet.setDuration(500);
                                moveSet.playTogether(new Animator[]{x, y});
                                moveSet.addListener(new AnimatorListenerAdapter() {
                                    public void onAnimationCancel(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        flyer.setImageResource(0);
                                        ((ImageView) CardMiniGame.this.activity.findViewById(ResourceIds.openCard)).setImageResource(CardImages.images[indexOfCard(((PlayingCard) CardMiniGame.this.handCards.get(0)).getCardsParam())]);
                                        CardMiniGame.this.handCards.remove(CardMiniGame.this.handCards.get(0));
                                        CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.VISIBLE);
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_X, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();
                                        ObjectAnimator.ofFloat(CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner), View.SCALE_Y, new float[]{1.0f, 1.5f, 1.0f}).setDuration(2000).start();
                                        if (gameHandler != null) {
                                            gameHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CardMiniGame.this.activity.findViewById(ResourceIds.loseOverlay).setVisibility(View.INVISIBLE);
                                                    if (CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).getAnimation() != null) {
                                                        CardMiniGame.this.activity.findViewById(ResourceIds.resultBanner).clearAnimation();
                                                    }
                                                    // Deduction, then counter refresh, then reset, in
                                                    // the same order as the seven loss.
                                                    GamePreferences.saveChips((GamePreferences.getChips() - betAmounts[betIndex]));
                                                    ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));
                                                    resetTable();
                                                }
                                            }, 2300);
                                        }
                                    }

                                    public void onAnimationStart(Animator animation) {
                                    }

                                    public void onAnimationPause(Animator animation) {
                                    }

                                    public void onAnimationResume(Animator animation) {
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                });
                                moveSet.start();
                            }

                            public void onAnimationCancel(Animator animation) {
                            }

                            public void onAnimationStart(Animator animation) {
                            }
                        });
                        flipAnimSet.start();
                    }
                }

            }
            }else {
                // Not enough chips: offer converting diamonds (3000 chips each) or open the coin store
                if ((GamePreferences.getDiamonds() * 3000) >= betAmounts[betIndex]) {
                    // Diamonds are worth 3000 chips each here. The dialog is preselected to the
                    // fewest diamonds that cover the gap: stake 5000 with 1200 chips → 3800/3000 =
                    // 1.27 → ceil gives 2.
                    new CoinConvertDialog(activity).setOnDismissListener(new ActionCallback() {
                        @Override
                        public void onAction() {
                            ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(GamePreferences.getChips()));
                            ((TextView) activity.findViewById(ResourceIds.diamondText)).setText(GameHelper.formatCompact(GamePreferences.getDiamonds()));


                            // After the dialog closes, both counters are read again from
                            // GamePreferences and the table is reset. No round is played; the
                            // player taps the deck again.
                            resetTable();
                        }
                    })
                            .setSelectedCount((int) Math.ceil((betAmounts[betIndex] - GamePreferences.getChips()) / 3000f));
                } else {
                    // When diamonds cannot cover the stake, the coin market opens with the
                    // IsCoinStore extra set to true.
                    Intent i = new Intent(activity, CoinMarket.class);
                    i.putExtra("IsCoinStore", true);
                    activity.startActivity(i);
                    // The store slides in with the storeEnter transition and no exit animation for
                    // this screen.
                    activity.overridePendingTransition(AttrIds.storeEnter, 0);
                }
            }
        } else if (v == activity.findViewById(ResourceIds.underSevenOption)) {
            // Choosing a tile shows only its own highlight and sets the matching option code.
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
            activity.findViewById(ResourceIds.underSevenHighlight).setVisibility(View.VISIBLE);
            activity.findViewById(ResourceIds.sevenHighlight).setVisibility(View.INVISIBLE);
            activity.findViewById(ResourceIds.overSevenHighlight).setVisibility(View.INVISIBLE);
            // Code 6 is the under-seven branch of the deck tap.
            selectedOption = 6;
        } else if (v == activity.findViewById(ResourceIds.sevenOption)) {
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
            activity.findViewById(ResourceIds.underSevenHighlight).setVisibility(View.INVISIBLE);
            activity.findViewById(ResourceIds.sevenHighlight).setVisibility(View.VISIBLE);
            activity.findViewById(ResourceIds.overSevenHighlight).setVisibility(View.INVISIBLE);
            // Code 7 is the exactly-seven branch.
            selectedOption = 7;
        } else if (v == activity.findViewById(ResourceIds.overSevenOption)) {
            SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
            activity.findViewById(ResourceIds.underSevenHighlight).setVisibility(View.INVISIBLE);
            activity.findViewById(ResourceIds.sevenHighlight).setVisibility(View.INVISIBLE);
            activity.findViewById(ResourceIds.overSevenHighlight).setVisibility(View.VISIBLE);
            // Code 8 is the over-seven branch.
            selectedOption = 8;
        }
    }

    /**
     * Adds one play to the mini-game quest and achievement and passes the titles and icons of
     * those that addProgress reports true for to a RewardBanner. The lists may be empty.
     */
    private void showMiniGameMenu() {
        ArrayList<String> title = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        Quest quest_musk = Quest.q_PlayMiniGame;
        // addProgress takes the key and an amount; its boolean picks whether this quest joins the
        // banner.
        if (GamePreferences.addProgress(quest_musk.key, 1)) {
            title.add(quest_musk.getTitle(activity));
            icons.add(quest_musk.getIcon());
        }

        Achievement ac_Input = Achievement.a_PlayMiniGames;
        if (GamePreferences.addProgress(ac_Input.key, 1)) {
            title.add(ac_Input.getTitle(activity));
            icons.add(ac_Input.getIcon());
        }

        // Constructed even with empty lists; nothing here keeps the banner.
        new RewardBanner(activity, title, icons, null);
    }

    /**
     * Places coinCount coin views around the centre of the winning tile and starts their spread
     * animation. eachCoinValue is passed on to the flight, which uses it for the counter count-up.
     */
    void spawnCoins(long eachCoinValue) {

        // The list is reused each win, so it holds only this round's coins; coinCount views are
        // added below, which is what the flight loop by index relies on.
        coinViews.clear();

        View sourceSlot = null;

        // payoutTier is 1, 2 or 3 whenever a winning path calls awardCoins, so one of these
        // lookups provides the source tile.
        if (payoutTier == 1)
            sourceSlot = activity.findViewById(ResourceIds.underSevenOption);

        if (payoutTier == 2)
            sourceSlot = activity.findViewById(ResourceIds.sevenOption);

        if (payoutTier == 3)
            sourceSlot = activity.findViewById(ResourceIds.overSevenOption);

        int[] startLoc = new int[2];
        // The tile's window position is the base for every coin's start.
        sourceSlot.getLocationInWindow(startLoc);

        // coinOffsetsX and coinOffsetsY are indexed with i, so they need at least coinCount
        // entries.
        for (int i = 0; i < coinCount; i++) {
            ImageView coin = new ImageView(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(GameHelper.scaleValue(28), GameHelper.scaleValue(28));
            coin.setLayoutParams(lp);

            // Start is the tile centre minus the scaled offset. Coin 4 (33, 20) starts 33 units
            // left of and 20 units above the centre.
            coin.setX(startLoc[0] + sourceSlot.getWidth() / 2 - GameHelper.scaleValue(coinOffsetsX[i]));
            coin.setY(startLoc[1] + sourceSlot.getHeight() / 2 - GameHelper.scaleValue(coinOffsetsY[i]));

            coin.setImageResource(DrawableIds.coin);
            // Brought to front before being added, then added last, so it draws over the root's
            // earlier children.
            coin.bringToFront();

            ((FrameLayout) activity.findViewById(ResourceIds.rootLayout)).addView(coin);
            coinViews.add(coin);
        }
        for (int i = 0; i < coinViews.size(); i++) {

            // The index fixes each coin's delay and duration and marks which coin starts the
            // flight.
            animateCoinToSlot((View) coinViews.get(i), i, eachCoinValue);
        }
    }

    /**
     * Moves one coin by its scaled offset from its current window position. The last index then
     * schedules the flight of all coins.
     */
    private void animateCoinToSlot(final View coin, final int index, final long eachCoinValue) {

        int[] loc = new int[2];
        coin.getLocationInWindow(loc);
        // Target is current window position plus the same offset that was subtracted in
        // spawnCoins, which undoes the start shift.
        int endX = loc[0] + GameHelper.scaleValue(coinOffsetsX[index]);
        int endY = loc[1] + GameHelper.scaleValue(coinOffsetsY[index]);

        // Later coins move more slowly: coin 0 takes 100 ms, coin 9 takes 9*50 + 100 = 550 ms
        // after a 90 ms delay.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(coin, View.X, new float[]{endX}).setDuration((long) ((index * 50) + 100));
        moveX.setStartDelay((long) (index * 10));


        ObjectAnimator moveY = ObjectAnimator.ofFloat(coin, View.Y, new float[]{endY}).setDuration((long) ((index * 50) + 100));
        moveY.setStartDelay((long) (index * 10));


        // X and Y run together, so the coin moves in a straight line.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{moveX, moveY});
        set.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animation) {
            }

            // Only the last index, coinCount - 1 (9), triggers the flight, and it starts the flight
            // for all ten coins. Coin 9 finishes its spread at 90 + 550 = 640 ms, after every other
            // coin, and the flight starts about 100 ms later.
            public void onAnimationEnd(Animator animation) {

                // Once the last coin has spread out, fly all coins to the chip counter
                if (index == coinCount - 1) {
                    // Waits 100 ms after the last spread before every coin takes off.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The loop takes coinViews by index up to coinCount, which matches the
                            // list built in spawnCoins.
                            for (int i = 0; i < coinCount; i++) {
                                animateCoinFlight((ImageView) coinViews.get(i), activity.findViewById(ResourceIds.coinText), i, eachCoinValue);
                            }
                        }
                    }, 100);
                }
            }

            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.start();
    }

    /**
     * Shared by spawnCoins, the spread, and the flight trigger at coinCount - 1. coinOffsetsX and
     * coinOffsetsY must stay at least this long.
     */
    int coinCount = 10;
    /**
     * Per-coin offsets in design units, scaled through GameHelper.scaleValue; entry i belongs to
     * coin i in both the spread and the start position.
     */
    int[] coinOffsetsX = {10, -20, 20, -20, 33, 45, -25, 30, 5, 10};
    int[] coinOffsetsY = {5, -10, -20, 20, 20, -20, -15, 30, 45, 30};


    /**
     * Coin views of the current win; the flight reads them by index.
     */
    ArrayList coinViews = new ArrayList();


    /**
     * Flies one coin along a curve to the chip counter, then shrinks and removes it. Coin 0 also
     * starts the counter count-up and the last coin restores the table.
     */
    private void animateCoinFlight(final ImageView coin, final TextView target, final int index, final long eachCoinValue) {
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        coin.getLocationInWindow(startLoc);
        target.getLocationInWindow(endLoc);
        Path path = new Path();
        path.moveTo((float) startLoc[0], (float) startLoc[1]);
        // Second control point lifts the arc by a third of the horizontal distance: start (200,
        // 600) and end x 500 give a control y of 600 - 300/3 = 500.
        path.cubicTo((float) startLoc[0], (float) startLoc[1], (float) endLoc[0], (float) (startLoc[1] - (endLoc[0] - startLoc[0]) / 3), (float) endLoc[0], (float) endLoc[1]);
        // Kept hidden until the animator starts, then shown by onAnimationStart.
        coin.setVisibility(View.GONE);
        coin.bringToFront();
        // Drives X and Y together along the Path, so the coin follows the curve.
        ObjectAnimator anim = ObjectAnimator.ofFloat(coin, View.X, View.Y, path);
        // A factor of 0.5 gives a gentle speed-up toward the counter.
        anim.setInterpolator(new AccelerateInterpolator(0.5f));
        anim.addListener(new AnimatorListenerAdapter() {
            // Linear blend of longs: 900 to 1100 at fraction 0.5 gives 900 + 200*0.5 = 1000.
            private static Long interpolate(float fraction, Long startValue, Long endValue) {
                return startValue + ((long) ((endValue - startValue) * (double) fraction));
            }

            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Only the first coin to land, coin 0 with the shortest flight, starts the
                // count-up.
                if (index == 0) {
                    // awardCoins has already saved the new total, so the count runs from total
                    // minus the payout up to the saved total, e.g. 900 → 1100.
                    ValueAnimator moneyAnimator = ValueAnimator.ofObject((TypeEvaluator<Long>) (fraction, startValue, endValue) -> interpolate(fraction, startValue, endValue),
                            (Long) (GamePreferences.getChips() - (eachCoinValue)),
                            (Long) GamePreferences.getChips()
                    );

                    // The count runs 1 s, past the other coins' landing at up to 950 ms.
                    moneyAnimator.setDuration(1000);

                    moneyAnimator.addUpdateListener(animation1 -> updateCoinText(animation1));

                    moneyAnimator.start();


                }

                // After landing, each coin shrinks to nothing over 200 ms.
                AnimatorSet set = new AnimatorSet();
                // The anticipate curve makes the coin swell slightly before it shrinks.
                set.setInterpolator(new AnticipateInterpolator(1.5f));
                set.playTogether(ObjectAnimator.ofFloat(coin, View.SCALE_X, new float[]{1.0f, 0.0f}), ObjectAnimator.ofFloat(coin, View.SCALE_Y, new float[]{1.0f, 0.0f}));
                set.setDuration(200);
                set.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            // Only the last coin, which lands last, resets the table and
                            // re-enables the root, so input comes back once all coins have landed.
                            if (index == coinCount - 1) {
                                resetTable();
                                GameHelper.setEnabledRecursive(activity.findViewById(ResourceIds.rootLayout), true);
                            }
                            // Each coin is hidden and detached from its parent after its shrink.
                            // The try block catches whatever either step throws and prints it.
                            coin.setVisibility(View.GONE);
                            ((ViewGroup) coin.getParent()).removeView(coin);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                });
                set.start();

            }

            // Writes each animated value to the chip counter in compact form, so the text climbs
            // step by step.
            private void updateCoinText(ValueAnimator animation) {

                Long animatedValue = (Long) animation.getAnimatedValue();

                // Prints each frame's value to standard output.
                System.out.println("Animated Value: " + animatedValue);
                ((TextView) activity.findViewById(ResourceIds.coinText)).setText(GameHelper.formatCompact(Long.parseLong(String.valueOf(animation.getAnimatedValue()))));
            }

            // Shows the coin as its flight begins; it was hidden in animateCoinFlight.
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                coin.setVisibility(View.VISIBLE);
            }
        });
        anim.setStartDelay(0);
        // Flight time grows with index: coin 0 takes 500 ms, coin 9 takes 9*50 + 500 = 950 ms.
        anim.setDuration((long) ((index * 50) + 500));
        anim.start();
    }

    /**
     * Pays out a win: starts the coin animation, saves the payout into the chip balance and
     * reports the net gain to the earnings quest.
     */
    private void awardCoins(long eachCoinValue) {
        // The coins are only placed here; the flight that reads the chip balance comes later,
        // after the save below.
        spawnCoins(eachCoinValue);

        // The stake was taken at the end of the flip, so the full payout is added here: 900 + 200
        // = 1100.
        long finalTotal = GamePreferences.getChips() + eachCoinValue;

        GamePreferences.saveChips(finalTotal);

        // The net gain is payout minus stake: 200 - 100 = 100 for under or over seven, 400 - 100 =
        // 300 for seven.
        showEarnDialog((int) eachCoinValue - betAmounts[betIndex]);

    }

    /**
     * Adds the net gain of a win to the mini-game earnings quest and shows a RewardBanner with the
     * quest's title and icon when addProgress returns true.
     */
    private void showEarnDialog(int coins) {
        ArrayList<String> title = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        Quest q_Chips = Quest.q_Earn200KCoinsFromMiniGame;

        // Progress goes up by the net gain, not by the payout.
        if (GamePreferences.addProgress(q_Chips.key, coins)) {

            title.add(q_Chips.getTitle(activity));

            icons.add(q_Chips.getIcon());

        }
        // Built even when the lists are empty, as in showMiniGameMenu.
        new RewardBanner(activity, title, icons, null);
    }

}
