/*
 * Runs a higher-or-lower card game on an Activity's views. startGame either restores a saved round
 * or spends one diamond and deals one face-up card from a shuffled deck of PlayingCard views. Each
 * guess click first drops deck cards that tie the face-up rank, then compares the next card. A
 * correct guess pays coinAmounts[coinIndex] into the chip balance, climbs one rung, saves state
 * and starts the flip and slide listener chain, which ends in rewardCoins. A wrong guess resets
 * the rung, clears the saved flag, flips the losing card and then shows card_pile.
 */
package app.cardgame;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.win.CoinDisplay;

import app.achievement.Achievement;
import app.achievement.Quest;
import app.achievement.RewardBanner;

import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;

import com.dorlario.tonk.CoinMarket;

import rallelin.UtilityPlaying.PlayingCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import core.DelayedRunner;

import utility.Buttonstroke;
import utility.GamePreferences;

/**
 * One instance owns both card lists, the rung index and the flying card view. The flip and slide
 * listener classes read its package-private fields directly.
 */
public class GameBoard implements View.OnClickListener {

    /**
     * Used for every view lookup and as the context for new views, sound, preferences and banners.
     * Its layout must already be set, since findViewById results are cast and used with no null
     * checks.
     */
    Activity activity;

    // Face images in the same order as PlayingCard.cardNames
    public static final int[] cardImages = {DrawableIds.suit1Rank1, DrawableIds.suit1Rank2, DrawableIds.suit1Rank3, DrawableIds.suit1Rank4,
            DrawableIds.suit1Rank5, DrawableIds.suit1Rank6, DrawableIds.suit1Rank7, DrawableIds.suit1Rank8,
            DrawableIds.suit1Rank9, DrawableIds.suit1Rank10, DrawableIds.suit1Rank11,
            DrawableIds.suit1Rank12, DrawableIds.suit1Rank13, DrawableIds.suit2Rank1, DrawableIds.suit2Rank2, DrawableIds.suit2Rank3,
            DrawableIds.suit2Rank4, DrawableIds.suit2Rank5, DrawableIds.suit2Rank6, DrawableIds.suit2Rank7,
            DrawableIds.suit2Rank8, DrawableIds.suit2Rank9, DrawableIds.suit2Rank10, DrawableIds.suit2Rank11,
            DrawableIds.suit2Rank12, DrawableIds.suit2Rank13, DrawableIds.suit3Rank1, DrawableIds.suit3Rank2,
            DrawableIds.suit3Rank3, DrawableIds.suit3Rank4, DrawableIds.suit3Rank5, DrawableIds.suit3Rank6,
            DrawableIds.suit3Rank7, DrawableIds.suit3Rank8, DrawableIds.suit3Rank9, DrawableIds.suit3Rank10,
            DrawableIds.suit3Rank11, DrawableIds.suit3Rank12, DrawableIds.suit3Rank13, DrawableIds.suit4Rank1,
            DrawableIds.suit4Rank2, DrawableIds.suit4Rank3, DrawableIds.suit4Rank4, DrawableIds.suit4Rank5,
            DrawableIds.suit4Rank6, DrawableIds.suit4Rank7, DrawableIds.suit4Rank8, DrawableIds.suit4Rank9,
            DrawableIds.suit4Rank10, DrawableIds.suit4Rank11, DrawableIds.suit4Rank12, DrawableIds.suit4Rank13
    };

    /**
     * Payout ladder of 20 ascending rungs. A win pays the entry at coinIndex and then moves up one
     * rung unless it is on the last index. rewardCoins relies on the entries being distinct to
     * detect the top rung.
     */
    public int[] coinAmounts = {100, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500, 8000, 8500, 9000, 10000};
    /**
     * Current rung, 0 to 19. startGame and every loss reset it to 0; restoreState reads it from
     * the inicoins preference, and saveState writes it after each win.
     */
    int coinIndex = 0;
    /**
     * Created in startGame. The loss animations only show card_pile through it, so nothing appears
     * while it is null.
     */
    public DelayedRunner handler;
    /**
     * Raw list of card names copied from PlayingCard.cardNames. dealInitialCards casts each entry back to
     * String.
     */
    private ArrayList deckNames;
    /**
     * Undealt cards after the shuffle, with the top at index 0. Guesses read and remove from the
     * front.
     */
    private ArrayList<PlayingCard> deckCards = new ArrayList<>();
    /**
     * The face-up card. After a deal or a win it holds exactly one entry, and every guess reads
     * index 0, so it must not be empty when a guess runs.
     */
    ArrayList<PlayingCard> userCards = new ArrayList<>();


    public GameBoard(Activity activity1) {
        activity = activity1;
    }

    // --- HELPERS ---
    final void rewardCoins(final long value, boolean iswin) {
        // Builds a coin display for the paid value and adds it over the card container.
        // animateCount is given 0 and the chip balance that onClick already saved. Its callback is
        // where the guess views become clickable again after a win.
        CoinDisplay coinDisplay;
        coinDisplay = new CoinDisplay(activity);
        final LinearLayout coinSpin = coinDisplay.buildLayout(10, 18, value, (TextView) activity.findViewById(ResourceIds.coin));
        ((FrameLayout) activity.findViewById(ResourceIds.cardContainer)).addView(coinSpin);

        coinDisplay.animateCount(0, GamePreferences.getChips(), new ConfirmCallback() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Re-enables the three views that each guess disabled. It then rewrites the chip
                // total and the next rung's amount from stored values, so both labels end correct
                // whatever the count showed.
                activity.findViewById(ResourceIds._tnkg_990_mrl_music_) .setClickable(true);
                activity.findViewById(ResourceIds.fbs) .setClickable(true);
                activity.findViewById(ResourceIds._tnkg_2_990_XX_) .setClickable(true);
                ((TextView) activity.findViewById(ResourceIds.coin)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0) ).setText(GameHelper.formatNumber(true, coinAmounts[coinIndex]));
            }
        });
        // Runs alongside the count above. coinIndex has already been advanced by the win, so the
        // label moves from the amount just paid to the next one. At the last rung the label
        // already shows the amount paid and stays as it is.
        if (value != coinAmounts[coinIndex]) {
            // The callback does nothing beyond the base method; the label animation itself is the
            // only effect wanted here.
            animateCoinCount(new ConfirmCallback() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        }
    }

    /**
     * Compares by toString, so two separate PlayingCard views with the same name count as a match.
     * An empty hand returns false.
     */
    public static boolean containsCard(ArrayList<PlayingCard> hand, PlayingCard card) {
        for (int i = 0; i < hand.size(); i++) {
            if (hand.get(i).toString().equals(card.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs deckNames set by startGame. Callers clear both lists first, otherwise the new cards
     * are appended to the old ones and the face-up card stays the old one.
     */
    private void dealInitialCards() {
        for (int i = 0; i < deckNames.size(); i++) {
            // createCard also adds each view to cardContainer. This is why the mrl_music_ redeal
            // removes PlayingCard children before dealing again.
            deckCards.add(createCard((String) deckNames.get(i)));
        }
        // Shuffling the built views, not the names, fixes both the face-up card and the order of
        // every later reveal.
        Collections.shuffle(deckCards);

        userCards.add(deckCards.get(0));
        // Removes by object, and that object is the element at index 0, so exactly the dealt card
        // leaves the deck.
        deckCards.remove(deckCards.get(0));
        ((ImageView) activity.findViewById(ResourceIds._tnkg_2_990_ggggg_)).setImageResource(cardImages[indexOfCard(userCards.get(0).toString())]);

    }

    /**
     * Rebuilds the round written by saveState. Both lists come back from the distributeCards and
     * Usercards keys at the same card size createCard uses, and the rung comes from inicoins.
     */
    private void restoreState() {
        int scaledUnit = GameHelper.scaleValue(89);
        // Same 60:89 width-to-height ratio as createCard; for example, a scaled unit of 178 gives
        // width 178 * 60 / 89 = 120.
        int width = scaledUnit * 60 / 89;
        deckCards.addAll(GamePreferences.loadPlayerList("distributeCards", activity, width, scaledUnit));
        userCards.addAll(GamePreferences.loadPlayerList("Usercards", activity, width, scaledUnit));
        // coinAmounts[coinIndex] below assumes the stored value is 0 to 19, which is the range
        // saveState writes.
        coinIndex = GamePreferences.getIntValue("inicoins");

        if (userCards.size() > 0) {
            for (int i = 0; i < deckCards.size(); i++) {
                if (containsCard(deckCards, userCards.get(0))) {
                    deckCards.remove(deckCards.get(i));
                }
            }
            ((ImageView) activity.findViewById(ResourceIds._tnkg_2_990_ggggg_)).setImageResource(cardImages[indexOfCard(userCards.get(0).toString())]);

        }
        ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setText(GameHelper.formatNumber(true, coinAmounts[coinIndex]));
    }

    /**
     * Sizes fixed views from GameHelper.scaleValue while keeping each view's design ratio. Every
     * ratio multiplies before it divides, so integer division loses less than one pixel.
     */
    private void resizeViews() {
        int scaledUnit = GameHelper.scaleValue(60);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_160_ggggg_XX_).getLayoutParams();
        params.height = scaledUnit;
        // Keeps a 151:60 shape; if scaledUnit is 120, the width is 120 * 151 / 60 = 302.
        params.width = scaledUnit * 151 / 60;
        scaledUnit = GameHelper.scaleValue(25);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_330).getLayoutParams();
        params2.height = scaledUnit;
        params2.width = scaledUnit;
        // The margin is 3/25 of the 25-unit icon size; a scaledUnit of 50 gives 50 * 3 / 25 = 6.
        params2.bottomMargin = scaledUnit * 3 / 25;
        scaledUnit = GameHelper.scaleValue(90);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_320_0).getLayoutParams();
        params3.bottomMargin = scaledUnit * 4 / 90;
        params3.leftMargin = scaledUnit * 5 / 90;

        scaledUnit = GameHelper.scaleValue(60);
        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.fbs).getLayoutParams();
        params4.height = scaledUnit;
        // fbs and _tnkg_2_990_XX_ get the same 76:60 size and equal 75/60-unit margins, set on
        // opposite sides (bottom here, top below).
        params4.width = scaledUnit * 76 / 60;
        params4.bottomMargin = scaledUnit * 75 / 60;
        FrameLayout.LayoutParams params5 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_990_XX_).getLayoutParams();
        params5.height = scaledUnit;
        params5.width = scaledUnit * 76 / 60;
        params5.topMargin = scaledUnit * 75 / 60;

        scaledUnit = GameHelper.scaleValue(57);
        FrameLayout.LayoutParams params7 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds.topplay_bar).getLayoutParams();
        params7.height = scaledUnit;
        params7.width = scaledUnit * 130 / 57;
        params7.bottomMargin = scaledUnit * 30 / 57;

        activity.findViewById(ResourceIds.mrl_music_).setPadding(0, 0, GameHelper.scaleValue(27), 0);

        scaledUnit = GameHelper.scaleValue(24);
        FrameLayout.LayoutParams params10 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_170).getLayoutParams();
        params10.height = scaledUnit;
        params10.width = scaledUnit * 28 / 24;
        params10.rightMargin = scaledUnit * 12 / 24;

        scaledUnit = GameHelper.scaleValue(57);
        FrameLayout.LayoutParams params8 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_990_XX_XX).getLayoutParams();
        params8.height = scaledUnit;
        params8.width = scaledUnit * 130 / 57;
        // Mirrors topplay_bar: same 130:57 size, with its 30/57-unit margin on the top instead of
        // the bottom.
        params8.topMargin = scaledUnit * 30 / 57;
        scaledUnit = GameHelper.scaleValue(94);
        FrameLayout.LayoutParams params9 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getLayoutParams();
        params9.height = scaledUnit;
        // The two card slots share the 75:94 size with 120/94-unit margins on opposite sides. The
        // flying card in onClick is built at the same 75:94 size, so it matches either slot.
        params9.width = scaledUnit * 75 / 94;
        params9.leftMargin = scaledUnit * 120 / 94;
        activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).setPadding(GameHelper.scaleValue(2), GameHelper.scaleValue(2), GameHelper.scaleValue(2), GameHelper.scaleValue(2));
        FrameLayout.LayoutParams params6 = (FrameLayout.LayoutParams) activity.findViewById(ResourceIds._tnkg_2_990_ggggg_).getLayoutParams();
        params6.height = scaledUnit;
        params6.width = scaledUnit * 75 / 94;
        params6.rightMargin = scaledUnit * 120 / 94;


        ((Button) activity.findViewById(ResourceIds.mrl_music_)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(14));
        ((Button) activity.findViewById(ResourceIds.mrl_music_)).setTypeface(GamePreferences.typeface);
        ((Button) activity.findViewById(ResourceIds.mrl_music_)).setAllCaps(true);
        ((Buttonstroke) activity.findViewById(ResourceIds.mrl_music_)).setOutlineSize(GameHelper.scaleValue(2));

        ((Button) activity.findViewById(ResourceIds._tnkg_2_990_XX_XX)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
        ((Button) activity.findViewById(ResourceIds._tnkg_2_990_XX_XX)).setTypeface(GamePreferences.typeface);
        ((Button) activity.findViewById(ResourceIds._tnkg_2_990_XX_XX)).setAllCaps(true);
        ((Buttonstroke) activity.findViewById(ResourceIds._tnkg_2_990_XX_XX)).setOutlineSize(GameHelper.scaleValue(2));


        ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setText(GameHelper.formatNumber(true, coinAmounts[0]));
        ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setTypeface(GamePreferences.typeface);
        ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setAllCaps(true);
        ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(20));

    }

    /**
     * Makes one card view at the 60:89 size, passing the same width and height to setCard and to
     * the layout params. Every card built here is a child of cardContainer until a redeal removes
     * it.
     */
    private PlayingCard createCard(String name) {
        int scaledUnit = GameHelper.scaleValue(89);
        int width = 60 * scaledUnit / 89;
        int height = scaledUnit;
        PlayingCard card = new PlayingCard(activity);
        card.setCard(name, width, height);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        ((FrameLayout) activity.findViewById(ResourceIds.cardContainer)).addView(card, lp);
        return card;
    }

    /**
     * Adds one play to both the quest and the achievement counters. Only the entries whose
     * addProgress returned true go into the RewardBanner, which is created even when both lists
     * are empty.
     */
    private void showMiniGames() {
        final ArrayList<String> titles = new ArrayList<>();
        final ArrayList<Integer> icons = new ArrayList<>();
        Quest quest = Quest.q_PlayMiniGame;
        if (GamePreferences.addProgress(quest.key, 1)) {
            titles.add(quest.getTitle(activity));
            icons.add(quest.getIcon());
        }
        Achievement achievement = Achievement.a_PlayMiniGames;
        if (GamePreferences.addProgress(achievement.key, 1)) {
            titles.add(achievement.getTitle(activity));
            icons.add(achievement.getIcon());
        }

        new RewardBanner(activity, titles, icons, null);
    }

    /**
     * Adds the amount just paid to the coin quest's progress. The banner lists the quest only when
     * addProgress reports true.
     */
    private void showCoinMiniGames(final int winAmount) {
        final ArrayList<String> titles = new ArrayList<>();
        final ArrayList<Integer> icons = new ArrayList<>();
        Quest quest = Quest.q_Earn200KCoinsFromMiniGame;
        if (GamePreferences.addProgress(quest.key, winAmount)) {
            titles.add(quest.getTitle(activity));
            icons.add(quest.getIcon());
        }

        new RewardBanner(activity, titles, icons, null);
    }

    /**
     * Returns -1 for a name not in PlayingCard.cardNames. Callers index cardImages with the result
     * unchecked, so every card name must come from that list.
     */
    public int indexOfCard(String card) {
        return Arrays.asList(PlayingCard.cardNames).indexOf(card);
    }

    //	 ****** Handle State ****** //
    public void saveState() {
        // Called after each win. Any exception is printed and swallowed, so a failed write never
        // stops the win animation that follows.
        try {
            GamePreferences.savePlayerList(deckCards, "distributeCards");
            GamePreferences.savePlayerList(userCards, "Usercards");
            GamePreferences.saveIntValue("inicoins", coinIndex);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // --- ANIMATION ---
    void animateCoinCount(final ConfirmCallback callback) {
        // Counts the rung label from the amount just paid, coinAmounts[coinIndex - 1], up to the
        // current rung over one second, then calls callback if it is not null. It requires
        // coinIndex of at least 1; for example, coinIndex 3 runs the label from 1000 to 1500. The
        // else branch applies when coinIndex is 20: it calls back at once and shows
        // coinAmounts[19].
        if (coinIndex - 1 != 19) {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setObjectValues(coinAmounts[coinIndex - 1], coinAmounts[coinIndex]);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The values passed to setObjectValues are Integers, so the animated value
                    // unboxes to int and then widens to long for formatNumber.
                    long value = ((int)animation.getAnimatedValue());
                    ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setText("" + GameHelper.formatNumber(true, value));
                }
            });
            valueAnimator.setDuration(1000);
            valueAnimator.start();
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                // The callback runs only after the count reaches the target amount.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(callback!=null)
                        callback.onAdClosed();
                }
            });
        } else {
            if(callback!=null)
                callback.onAdClosed();
            ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setText("" + GameHelper.formatNumber(true, coinAmounts[coinIndex - 1]));
        }
    }

    // ******* start game ******//
    public void startGame() {
        // Resets the rung and blanks the last loss's card view before the lists are rebuilt.
        coinIndex = 0;
        if(flyingCard!=null){
            flyingCard.setImageResource(0);
            flyingCard = null;
        }

        deckNames = new ArrayList<>();
        deckCards = new ArrayList<>();
        userCards = new ArrayList<>();
        // resizeViews writes coinAmounts[0] into the rung label; restoreState below overwrites it
        // with the saved rung.
        resizeViews();
        handler = new DelayedRunner(activity, "GameHandler");
        // All four views send clicks to onClick, which tells them apart by comparing view
        // identity.
        activity.findViewById(ResourceIds.fbs).setOnClickListener(this);
        activity.findViewById(ResourceIds._tnkg_2_990_XX_).setOnClickListener(this);
        activity.findViewById(ResourceIds.mrl_music_).setOnClickListener(this);
        activity.findViewById(ResourceIds.card_pile).setOnClickListener(this);
        // Fresh list of names, so dealInitialCards can consume it without touching PlayingCard.cardNames.
        deckNames = new ArrayList<>((Arrays.asList(PlayingCard.cardNames)));
        // A saved round resumes at no cost. Otherwise one diamond is spent and a new deck is
        // dealt. The flag is set here, while the card lists are written by saveState.
        if (GamePreferences.isMiniGamesSaved()) {
            restoreState();
        } else {
            // consume one diamond
            GamePreferences.setDiamonds(GamePreferences.getDiamonds() - 1);
            GamePreferences.setMinigamesSaved(true);

            showMiniGames();
            dealInitialCards();
        }
        ((TextView) activity.findViewById(ResourceIds.coin)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        ((TextView) activity.findViewById(ResourceIds._tnkg_2_420)).setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
    }

    /**
     * Card view of the latest loss. A mrl_music_ click hides it and startGame blanks it. Win paths
     * use a local of the same name, so this field never refers to their views.
     */
    ImageView flyingCard;

    /**
     * fbs and _tnkg_2_990_XX_ run mirrored guesses: fbs wins when the next card ranks higher,
     * _tnkg_2_990_XX_ when it ranks lower. mrl_music_ is a paid redeal.
     */
    @Override
    public void onClick(View view) {

        // The three views are disabled first so a second guess cannot start while this one
        // animates. rewardCoins or a redeal enables them again.
        if (view == activity.findViewById(ResourceIds.fbs)) {
            SoundManager.getInstance(activity).playSound(SoundManager.SC);

            activity.findViewById(ResourceIds._tnkg_990_mrl_music_).setClickable(false);
            activity.findViewById(ResourceIds.fbs).setClickable(false);
            activity.findViewById(ResourceIds._tnkg_2_990_XX_).setClickable(false);

            // An empty deck ends the round by showing card_pile, and the three views stay
            // disabled.
            if (deckCards.size() == 0) {
                activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                return;
            }

            if (GameHelper.debug) {
                GameHelper.logDebug("TAG", "onClick: +tiles" + deckCards);
            }

            // Equal ranks settle nothing, so tied cards are thrown away until a different rank is
            // on top or the deck runs out. Example: face-up 7 with deck 7, 7, 9 leaves 9 on top,
            // which is then compared with 7.
            while (deckCards.get(0).getRank()
                    == userCards.get(0).getRank()) {
                deckCards.remove(deckCards.get(0));
                if (deckCards.size() == 0) {
                    break;
                }
            }

            // Dropping ties can empty the deck, which ends the round the same way.
            if (deckCards.size() == 0) {
                activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                return;
            }

            // Win on a higher rank: pay the current rung into chips and quest progress, then climb
            // one rung unless already on the last. Example: coinIndex 0 pays 100 and moves to 1;
            // coinIndex 19 pays 10000 and stays at 19.
            if (deckCards.get(0).getRank()
                    > userCards.get(0).getRank()) {
                final long value = coinAmounts[coinIndex];
                GamePreferences.saveChips(GamePreferences.getChips() + value);
                // The int cast is exact because no rung is above 10000.
                showCoinMiniGames((int) value);

                int index = coinIndex;
                if (index != (coinAmounts.length - 1)) {
                    coinIndex = index + 1;
                }

                // The revealed card becomes the face-up card and leaves the deck before saveState,
                // so a restore resumes from exactly this position.
                userCards.clear();
                userCards.add(deckCards.get(0));
                final PlayingCard card = deckCards.get(0);
                deckCards.remove(card);
                saveState();

                // The flying view starts over _tnkg_2_990_ggggg_XX showing a card back, at the
                // slot's 75:94 size.
                ImageView flyingCard = new ImageView(activity);

                int[] loc = new int[2];
                activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getLocationInWindow(loc);
                int scaledUnit = GameHelper.scaleValue(94);
                int width = 75 * scaledUnit / 94;
                int height = scaledUnit;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout) activity.findViewById(ResourceIds.bg)).addView(flyingCard, lp);
                flyingCard.setVisibility(View.VISIBLE);

                flyingCard.setX(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getX());
                flyingCard.setY(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getY());
                flyingCard.setImageResource(DrawableIds.cardBack);

                // The flip runs in two halves. The first rotates from -180 to -90 degrees, leaving
                // the back edge-on, and the face is swapped in when it ends. The second turns the
                // view to 0 so the face shows. setDuration on the set gives each half 500 ms in
                // place of the 200 ms set on each.
                ObjectAnimator startAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, -180f, -90f).setDuration(200);
                ObjectAnimator endAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, 0f).setDuration(200);
                AnimatorSet aniSet = new AnimatorSet();
                aniSet.setDuration(500);

                aniSet.play(startAnimator).before(endAnimator);
                startAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Uses the captured card, because deckCards no longer holds it.
                        flyingCard.setImageResource(cardImages[indexOfCard(card.toString())]);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // When the whole flip ends, CardFlipWinListener slides the view to
                // _tnkg_2_990_ggggg_, and its slide listener calls rewardCoins(value, true).
                aniSet.addListener(new CardFlipWinListener(this, flyingCard, card, value));
                aniSet.start();
            } else {
                // Loss: clearing the saved flag makes the next startGame charge a diamond and deal
                // a fresh deck, and the rung goes back to 0. The losing card stays on top of
                // deckCards for the reveal.
                GamePreferences.setMinigamesSaved(false);
                coinIndex = 0;

                activity.findViewById(ResourceIds._tnkg_990_mrl_music_).setClickable(false);
                activity.findViewById(ResourceIds.fbs).setClickable(false);
                activity.findViewById(ResourceIds._tnkg_2_990_XX_).setClickable(false);

                // Stored in the field so a later mrl_music_ click or startGame can hide or blank
                // it.
                flyingCard = new ImageView(activity);

                int[] loc = new int[2];
                activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getLocationInWindow(loc);
                int scaledUnit = GameHelper.scaleValue(94);
                int width = 75 * scaledUnit / 94;
                int height = scaledUnit;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout) activity.findViewById(ResourceIds.bg)).addView(flyingCard, lp);
                flyingCard.setVisibility(View.VISIBLE);

                flyingCard.setX(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getX());
                flyingCard.setY(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getY());
                flyingCard.setImageResource(DrawableIds.cardBack);

                ObjectAnimator startAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, -180f, -90f).setDuration(200);
                ObjectAnimator endAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, 0f).setDuration(200);
                AnimatorSet aniSet = new AnimatorSet();
                aniSet.setDuration(500);

                aniSet.play(startAnimator).before(endAnimator);
                startAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Reads the deck's top at flip time; this path never removes it, so it is
                        // still the card that lost.
                        flyingCard.setImageResource(cardImages[indexOfCard(deckCards.get(0).toString())]);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                aniSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // After the flip, animateCardToPile receives 350 and a task that shows
                        // card_pile.
                        if (handler != null) {
                            handler.animateCardToPile(new Runnable() {
                                @Override
                                public void run() {
                                    activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                                }
                            }, 350);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                aniSet.start();
            }
        } else if (view == activity.findViewById(ResourceIds._tnkg_2_990_XX_)) {
            // Mirror of the fbs branch with the comparison reversed; the notes below mark the
            // differences.
            SoundManager.getInstance(activity).playSound(SoundManager.SC);

            activity.findViewById(ResourceIds._tnkg_990_mrl_music_).setClickable(false);
            activity.findViewById(ResourceIds.fbs).setClickable(false);
            activity.findViewById(ResourceIds._tnkg_2_990_XX_).setClickable(false);

            if (deckCards.size() == 0) {
                activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                return;
            }

            if (GameHelper.debug) {
                GameHelper.logDebug("TAG", "onClick: +tiles" + deckCards);
            }

            while (deckCards.get(0).getRank()
                    == userCards.get(0).getRank()) {
                deckCards.remove(deckCards.get(0));
                if (deckCards.size() == 0) {
                    break;
                }
            }

            if (deckCards.size() == 0) {
                activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                return;
            }

            // Win on a lower rank; for example, face-up 9 with next card 4 pays
            // coinAmounts[coinIndex].
            if (deckCards.get(0).getRank()
                    < userCards.get(0).getRank()) {
                final long value = coinAmounts[coinIndex];
                GamePreferences.saveChips(GamePreferences.getChips() + value);
                showCoinMiniGames((int) value);


                int index = coinIndex;
                if (index != (coinAmounts.length - 1)) {
                    coinIndex = index + 1;
                }

                userCards.clear();
                userCards.add(deckCards.get(0));
                final PlayingCard card = deckCards.get(0);
                deckCards.remove(card);
                saveState();

                ImageView flyingCard = new ImageView(activity);

                int[] loc = new int[2];
                activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getLocationInWindow(loc);
                int scaledUnit = GameHelper.scaleValue(94);
                int width = 75 * scaledUnit / 94;
                int height = scaledUnit;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout) activity.findViewById(ResourceIds.bg)).addView(flyingCard, lp);
                flyingCard.setVisibility(View.VISIBLE);

                flyingCard.setX(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getX());
                flyingCard.setY(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getY());
                flyingCard.setImageResource(DrawableIds.cardBack);

                ObjectAnimator startAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, -180f, -90f).setDuration(200);
                ObjectAnimator endAnimator = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, 0f).setDuration(200);
                AnimatorSet aniSet = new AnimatorSet();
                aniSet.setDuration(500);

                aniSet.play(startAnimator).before(endAnimator);
                startAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flyingCard.setImageResource(cardImages[indexOfCard(card.toString())]);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // CardFlipListener leads to rewardCoins(value, false), which is the only
                // difference from the fbs chain.
                aniSet.addListener(new CardFlipListener(this, flyingCard, card, value));
                aniSet.start();
            } else {
                GamePreferences.setMinigamesSaved(false);
                // Unlike the fbs loss path, the views are not disabled again here; they were
                // already disabled at the top of this branch.
                coinIndex = 0;

                flyingCard = new ImageView(activity);

                int[] loc = new int[2];
                activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getLocationInWindow(loc);
                int scaledUnit = GameHelper.scaleValue(94);
                int width = 75 * scaledUnit / 94;
                int height = scaledUnit;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                ((FrameLayout) activity.findViewById(ResourceIds.bg)).addView(flyingCard, lp);
                flyingCard.setVisibility(View.VISIBLE);

                flyingCard.setX(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getX());
                flyingCard.setY(activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX).getY());
                flyingCard.setImageResource(DrawableIds.cardBack);

                // The same two-half flip as the other branches, under different local names.
                ObjectAnimator flipAnimStart = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, -180f, -90f).setDuration(200);
                ObjectAnimator flipAnimEnd = ObjectAnimator.ofFloat(flyingCard, View.ROTATION_Y, 0f).setDuration(200);
                AnimatorSet aniSet = new AnimatorSet();
                aniSet.setDuration(500);

                aniSet.play(flipAnimStart).before(flipAnimEnd);
                flipAnimStart.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        flyingCard.setImageResource(cardImages[indexOfCard(deckCards.get(0).toString())]);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                aniSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (handler != null) {
                            handler.animateCardToPile(new Runnable() {
                                @Override
                                public void run() {
                                    activity.findViewById(ResourceIds.card_pile).setVisibility(View.VISIBLE);
                                }
                            }, 350);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                aniSet.start();
            }
        } else if (view == activity.findViewById(ResourceIds.mrl_music_)) {
            SoundManager.getInstance(activity).playSound(SoundManager.SC);
            // Hides the last loss's card view before the redeal.
            if (flyingCard != null)
                flyingCard.setVisibility(View.GONE);
            // A redeal costs one diamond. With none left, CoinMarket opens instead and the board
            // is left unchanged.
            if (GamePreferences.getDiamonds() >= 1) {
                GamePreferences.setDiamonds(GamePreferences.getDiamonds() - 1);
                showMiniGames();
                ((TextView) activity.findViewById(ResourceIds._tnkg_2_420)).setText(GameHelper.formatNumber(false, GamePreferences.getDiamonds()));
                ((TextView) activity.findViewById(ResourceIds._tnkg_2_320_0)).setText(GameHelper.formatNumber(true, coinAmounts[coinIndex]));
                // Re-enables the guess views that a loss or an empty deck left disabled.
                activity.findViewById(ResourceIds._tnkg_990_mrl_music_).setClickable(true);
                activity.findViewById(ResourceIds._tnkg_2_990_XX_).setClickable(true);
                activity.findViewById(ResourceIds.fbs).setClickable(true);
                ((TextView) activity.findViewById(ResourceIds.coin)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                // Removes every PlayingCard child, walking backward so that removing index i does
                // not shift the children still to be checked.
                FrameLayout container = (FrameLayout) activity.findViewById(ResourceIds.cardContainer);
                for (int i = container.getChildCount() - 1; i >= 0; i--) {
                    if (container.getChildAt(i) instanceof PlayingCard) {
                        container.removeViewAt(i);
                    }
                }
                // Both lists are cleared before dealInitialCards, so the new deck is not appended
                // to the old one.
                deckCards.clear();
                userCards.clear();
                // Marks the paid round as saved, so a later startGame restores it instead of
                // charging again.
                GamePreferences.setMinigamesSaved(true);

                dealInitialCards();
                ((ImageView) activity.findViewById(ResourceIds._tnkg_2_990_ggggg_XX)).setImageResource(DrawableIds.cardBack);
                // Hides card_pile, which the end of the last round showed.
                activity.findViewById(ResourceIds.card_pile).setVisibility(View.INVISIBLE);


            } else {
                Intent intent = new Intent(activity, CoinMarket.class);
                // The IsCoinStore extra is false for this entry into CoinMarket.
                intent.putExtra("IsCoinStore", false);
                activity.startActivity(intent);
                activity.overridePendingTransition(AttrIds.enterTransition, AttrIds.exitTransition);
            }

        }
    }
}
