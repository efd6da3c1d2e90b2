/*
 * Runs an offline Tonk table on which the user plays one or two robot seats. The hands, stock,
 * discard pile, hit counts and turn flags are fields that every step of a round reads and changes.
 * A round runs startRound, then the slide panel (startRoundTransition), then deal; after the deal,
 * animateTopCardToDiscard starts the pile and flipCardsInOrder checks for a dealt tonk and calls
 * setGamePhase for the first seat. The user's turn runs through touch and button handlers; a
 * robot's turn runs robotDraw, then messages 101 and 102 through onGameMessage into robotHits and
 * robotDiscard. An empty hand, a drop or a dealt tonk reaches endRound, which settles coins once
 * and opens the score board; onPause saves an unfinished game as JSON and restore rebuilds it.
 */
package com.dorlario.tonk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import Popups.DialogType;
import Popups.MessagePopup;
import Popups.TimedBonusDialog;
import app.achievement.Achievement;
import app.engine.GameController;
import app.game.ConfirmCallback;
import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import callbacks.ActionData;
import core.DelayedRunner;
import rallelin.HandleActions.HandleCardMergeEventOffline;
import rallelin.HandleActions.HandleThrowEventOffline;
import rallelin.HandleActions.ItemCardAndFrameOffline;
import rallelin.HandleActions.ItemMeldOffline;
import rallelin.HandleActions.PerformActionInSequenceOffline;
import rallelin.HandleActions.StackCardAndFrameOffline;
import rallelin.HandleActions.StackMeldsOffline;
import rallelin.ScoreBoard;
import rallelin.UtilityPlaying.DeckController;
import rallelin.UtilityPlaying.FightChallengeCode;
import rallelin.UtilityPlaying.FightHandler;
import rallelin.UtilityPlaying.GameRule;
import rallelin.UtilityPlaying.MeldView;
import rallelin.UtilityPlaying.PlayingCard;
import rallelin.UtilityPlaying.ResumeString;
import rallelin.UtilityPlaying.SaveUserGame;
import rallelin.UtilityPlaying.TypeOfCards;
import rallelin.UtilityPlaying.UserPoints;
import rallelin.UtilityPlaying.WinnerEvent;
import scoring.DialogHelper;
import scoring.UserScore;
import utility.GamePreferences;
import utility.TurnIndicator;

/**
 * Tonk against robots. Seat 0 is the user (handCards), seat 1 the right robot (eventList) and, in
 * the three-player game (GameHelper.selectedIndex == GameHelper.minLevel), seat 2 the left robot
 * (seatTwoCards). Five cards each; a turn is: drop, or draw from the stock or the discard pile,
 * then lay melds (three or four of a rank, or a run of three or more in one suit) and hit melds
 * on the table, then discard. A seat with no cards left wins; an empty stock ends the round on
 * the lowest hand; a drop is answered by the other seats (FightChallengeCode). The losers pay the
 * bet to the winner.
 */
public class PlayingOfflineActivity extends Activity {
    /**
     * Cards dealt to each seat. playPicked also uses it: a meld of HAND_SIZE + 1 cards (the whole
     * hand after a draw) counts as a tonk-out.
     */
    private static final int HAND_SIZE = 5;
    /** What a round adds to the level (GamePreferences.updateLevel): a round played, a round won. */
    static final float LEVEL_PER_ROUND = 0.125f, LEVEL_PER_WIN = 0.25f;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer activity's reference survives the destroy of an older one.
     */
    private static PlayingOfflineActivity instance;

    /**
     * The GameController made in onCreate. It takes the messages handled by onGameMessage, is
     * paused and resumed with the activity, and is the same object as delayedRunner.
     */
    public static GameController currentPlayer;
    public static CountDownTimer turnTimer;
    public static GameRule mGameRule;
    /**
     * Replaced at the end of each round with the score rows, the payouts and the pay of that
     * round.
     */
    public static DialogHelper currentRound;
    /**
     * isPaused is set by the back button and before the score board opens, and cleared by messages
     * 4, 15 and 20; while it is set, onResume leaves the controller paused. isGameOver is set by
     * endRound and playPicked and cleared by startRound.
     */
    public static boolean isPaused, isGameOver, animationsCancelled;
    /** How a round ended on equal hands: all seats, seats 0 and 1, seats 0 and 2, or the robots. */
    public static boolean isAllSeatsBonus, isReversed, isLeftFirst, isAutoPlay;
    /** A hit is waiting to be counted: dealCount is the seat hit and cardIndex the cards laid on it. */
    public static boolean canTake;
    /**
     * dealCount is -1 while no hit is pending; startRound and restore put it back to -1.
     * displayMode takes the winner's seat in endRound.
     */
    public static int dealCount = -1, cardIndex, roundCount, displayMode;
    /** Hand sizes of seat 1 and seat 2 before they lay melds. */
    public static int seatOneHandSize, seatTwoHandSize;
    /** The user's cards on their way into a meld. */
    public static final ArrayList<PlayingCard> deckCards = new ArrayList<>();
    public static ImageView cardViewOne, cardViewTwo, bottomCardImage;

    /**
     * Holds the same object as currentPlayer, so tasks posted here and messages sent there go
     * through one controller.
     */
    public DelayedRunner delayedRunner;
    /**
     * The table of laid melds: it answers whether a hand can drop or win at once, which frame a
     * card can hit, and which frames to save or remove.
     */
    public DeckController board;
    /**
     * Reset to NULL_TYPE each round; its winner seat is set just before endRound is called with
     * it.
     */
    public WinnerEvent roundResult = WinnerEvent.NULL_TYPE;
    /**
     * The three hands, picked by seat through hand(seat). seatTwoCards stays empty in the
     * two-player game.
     */
    public final ArrayList<PlayingCard> handCards = new ArrayList<>(), eventList = new ArrayList<>(), seatTwoCards = new ArrayList<>();
    /** The stock; the pieces read it as bonusCards and its top card as playerCards.get(0). */
    public final ArrayList<PlayingCard> bonusCards = new ArrayList<>(), playerCards = bonusCards;
    /** The discard pile (cardPile) and the user's picked cards (cardAdapter, also bonusList). */
    public final DiscardPile cardPile = new DiscardPile(), cardAdapter = new DiscardPile();
    /**
     * This is the very list inside cardAdapter, not a copy, so cards picked in pickCard show up
     * here; ThrowCardInFrame walks it to reset their look.
     */
    public final ArrayList<PlayingCard> bonusList = cardAdapter.getPile();
    /**
     * cardCount is the seat whose turn it is, -1 before the first turn; messages 101 and 102 act
     * on it and save stores it. dealerSeat takes the last winner, so the winner deals the next
     * round.
     */
    public int dealerSeat, dealerIndex, cardCount = -1, selectedIndex2;
    /** Hits taken by seat 0 (bidCountC), seat 1 (bidAmount) and seat 2 (bidCountA); a hit seat may not drop. */
    public int bidCountC, bidAmount, bidCountA;
    /**
     * awaitingDiscard is true only on the user's turn, until they discard or drop. canPlayerDraw
     * turns true once the turn's card is drawn and blocks a second draw, for the robots too; save
     * stores it as the drawn flag.
     */
    public boolean awaitingDiscard, canPlayerDraw, canDiscard2, canShowMeld, isLocked;
    /**
     * Hit marks for seat 0, seat 1 and seat 2, five hidden images each, made by hitMarks.
     */
    public ImageView[] actionButtons, actionButtons2, bottomButtons;
    /** Added to a window location to give a position in the card layer. */
    public final int[] buttonPositions = new int[2];
    /** The turn countdown; none is shown in the offline game, so it stays null. */
    public TurnIndicator bonusAnimator;
    /**
     * Coins each loser pays a round. It comes from the "Boot" extra, is
     * GameHelper.animDurationMillis when the extra is absent, and is replaced by the saved value
     * on resume.
     */
    private long bet;
    /**
     * 3 for a normal win and 5 for an auto win; endRound doubles the pay only when it is 5.
     * startRound sets it back to 3.
     */
    private int winMultiplier = 3;
    /**
     * Set once by endRound. It stops a second endRound, new turns, draws and messages 101 and 102,
     * and keeps onPause from saving a finished round.
     */
    private boolean roundOver;
    /** This game's round number, shown as "Round-N" and saved with the game. */
    private int roundNo;
    /**
     * Non-null only after a seat drops in this round; endRound reads each seat's answer from it
     * and uses FightChallengeCode.NULL otherwise.
     */
    private FightHandler fight;

    /**
     * Attached to the user's cards by flipCardsInOrder and restore. It acts only on ACTION_UP and
     * returns true, so the whole gesture is consumed and one tap toggles one pick.
     */
    public final View.OnTouchListener cardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) pickCard((PlayingCard) v);
            return true;
        }
    };
    /**
     * Used by the take-deck button and by the top stock card during the user's turn; both draw
     * from the stock.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawForUser(true);
        }
    };

    /** A list of cards with the meld type they would make (TypeOfCards). */
    public static class DiscardPile {
        /**
         * getPile and getCards both return this live list, and callers change it directly.
         */
        private final ArrayList<PlayingCard> pile = new ArrayList<>();
        /**
         * Set only by pickCard, on cardAdapter; cardPile keeps the int default of 0.
         */
        private int pileType;

        public ArrayList<PlayingCard> getPile() {
            return pile;
        }

        public ArrayList<PlayingCard> getCards() {
            return pile;
        }

        public int getPileType() {
            return pileType;
        }

        public void setPileType(int pileType) {
            this.pileType = pileType;
        }

        public void clearPile() {
            pile.clear();
        }
    }

    /**
     * Null before the first onCreate and after that activity is destroyed.
     */
    public static PlayingOfflineActivity getInstance() {
        return instance;
    }

    /** Width and height of a card on the table. */
    public static int[] getCardSize() {
        // The height is scaled from 89 and the width keeps a 60:89 ratio with integer division.
        // Example: a height of 178 gives 178 * 60 / 89 = 120; a height of 100 gives 6000 / 89 =
        // 67.
        int h = GameHelper.scaleValue(89);
        return new int[]{h * 60 / 89, h};
    }

    /** Rocks a view to draw the eye to it, or stops it. */
    public static void shakeView(View view, boolean shake) {
        // A null view is ignored. Otherwise a pending animate() is cancelled and the rotation set
        // back to 0, and the method stops there when shake is false or animations are cancelled.
        if (view == null) return;
        view.animate().cancel();
        view.setRotation(0);
        if (!shake || animationsCancelled) return;
        // Rocks through 0, -10, 10, -10 and 0 degrees in 600 ms; a repeat count of 3 plays it four
        // times, about 2.4 seconds.
        ObjectAnimator rock = ObjectAnimator.ofFloat(view, View.ROTATION, 0, -10, 10, -10, 0);
        rock.setDuration(600);
        rock.setRepeatCount(3);
        rock.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_offline);
        GameHelper.hideSystemUi(getWindow());
        // Published before anything else runs so that helper classes can reach this activity
        // through getInstance.
        instance = this;
        isPaused = false;
        currentPlayer = new GameController(this);
        delayedRunner = currentPlayer;
        board = new DeckController(this);
        mGameRule = new GameRule();
        // The player count comes from preferences; threePlayers() compares it with
        // GameHelper.minLevel. restore may replace it with the saved count.
        GameHelper.selectedIndex = GamePreferences.getPlayerCount();
        bet = getIntent().getLongExtra("Boot", GameHelper.animDurationMillis);
        cardViewOne = findViewById(R.id.cardViewOne);
        cardViewTwo = findViewById(R.id.cardViewTwo);
        bottomCardImage = findViewById(R.id.bottomCardImage);
        // The three hit-mark rows are built here, before any round can call updateCounters.
        actionButtons = hitMarks(R.id.hitMarksSeat0);
        actionButtons2 = hitMarks(R.id.hitMarksSeat1);
        bottomButtons = hitMarks(R.id.hitMarksSeat2);
        // In the two-player game the left robot's panel is removed from the layout.
        findViewById(R.id.seatTwoLayout).setVisibility(threePlayers() ? View.VISIBLE : View.GONE);
        findViewById(ResourceIds.takeDeckButton).setOnClickListener(clickListener);
        findViewById(ResourceIds.takeDiscardButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawForUser(false);
            }
        });
        findViewById(ResourceIds.turnButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playPicked();
            }
        });
        findViewById(ResourceIds.userActionImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user may drop only on their own turn, before drawing, with no hits against
                // them, and only in game type 0.
                if (awaitingDiscard && !canPlayerDraw && bidCountC == 0 && GamePreferences.getGameType() == 0) drop(0);
            }
        });
        findViewById(ResourceIds.bonusIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimedBonusDialog(PlayingOfflineActivity.this, PlayingOfflineActivity.this);
            }
        });
        // Cleared when the game opens; endRound adds the user's net coins of each round, so it
        // sums the whole game.
        HomeScreen_new.pendingReward = 0;
        // Posted so that it runs after layout, when the card layer has its window location and
        // size; the card positions are worked out from that size.
        findViewById(ResourceIds.cardLayer).post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                findViewById(ResourceIds.cardLayer).getLocationInWindow(location);
                buttonPositions[0] = -location[0];
                buttonPositions[1] = -location[1];
                // The save file is read only when the RESUME extra is true; without a save, a new
                // round starts.
                JSONObject saved = getIntent().getBooleanExtra("RESUME", false) ? SaveUserGame.GetDataFromFile(PlayingOfflineActivity.this) : null;
                GamePreferences.setGameInProgress(true);
                if (saved != null) restore(saved);
                else startRound();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // "Save & exit" leaves the game running: it is saved, and the home screen offers to resume it.
        if (isFinishing() && GamePreferences.isGameRunning() && !roundOver) new SaveUserGame().saveGame(this, save());
        currentPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a popup or the score board holds isPaused, coming back to the screen leaves the
        // controller paused.
        if (!isPaused) currentPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message on the controller, so no queued robot step runs
        // against a destroyed activity.
        currentPlayer.removeCallbacksAndMessages(null);
        if (instance == this) instance = null;
    }

    @Override
    public void onBackPressed() {
        // Pausing first holds the robots' queued steps while the exit popup is open.
        isPaused = true;
        currentPlayer.pause();
        new MessagePopup(this, DialogType.EXIT, getString(R.string.offlineLeaveMessage), getString(R.string.offlineLeaveQuit), getString(R.string.offlineLeaveSave), 0);
    }

    /** Messages from popups, the score board and the robots' action sequence. */
    public void onGameMessage(Message msg) {
        switch (msg.what) {
            case 4:
                isPaused = false;
                startRound();
                break;
            case 6:
                // The score board's Home button, or too few coins for another round: back to Home,
                // which shows the result.
                GamePreferences.setGameInProgress(false);
                HomeScreen_new.rewardReady = true;
                finish();
                break;
            case 15:
            case 20:
                // The bonus popup or the quit popup is closed: the robots' turns, held on the runner, go on.
                isPaused = false;
                currentPlayer.resume();
                break;
            case 46:
                ((TextView) findViewById(R.id.userCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
                break;
            // 101 and 102 are ignored once the round is over, when cardCount may still name the
            // last seat to move.
            case 101:
                if (!roundOver) robotHits(cardCount);
                break;
            case 102:
                if (!roundOver) robotDiscard(cardCount);
                break;
        }
    }

    private boolean threePlayers() {
        // The user plus two robots when this holds, else the user plus the right robot.
        return GameHelper.selectedIndex == GameHelper.minLevel;
    }

    private ArrayList<PlayingCard> hand(int seat) {
        // Any seat other than 0 or 1 maps to the left robot's hand.
        return seat == 0 ? handCards : seat == 1 ? eventList : seatTwoCards;
    }

    /**
     * Always five marks of 12 scaled units each, added hidden; updateRankButtons shows the first
     * ones.
     */
    private ImageView[] hitMarks(int containerId) {
        LinearLayout container = findViewById(containerId);
        ImageView[] marks = new ImageView[5];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = new ImageView(this);
            marks[i].setImageResource(DrawableIds.actionDisabled);
            marks[i].setVisibility(View.INVISIBLE);
            container.addView(marks[i], new LinearLayout.LayoutParams(GameHelper.scaleValue(12), GameHelper.scaleValue(12)));
        }
        return marks;
    }

    /* ---------------- Round ---------------- */

    private void startRound() {
        // The card views are removed from the layer before the lists are cleared, so no view of an
        // old card stays on the table.
        RemoveImagesFromPlaying(handCards);
        RemoveImagesFromPlaying(eventList);
        RemoveImagesFromPlaying(seatTwoCards);
        RemoveImagesFromPlaying(bonusCards);
        RemoveImagesFromPlaying(cardPile.getCards());
        // Clears the laid melds of the last round.
        board.RemoveViews();
        handCards.clear();
        eventList.clear();
        seatTwoCards.clear();
        bonusCards.clear();
        cardPile.clearPile();
        cardAdapter.clearPile();
        // Every per-round flag and counter goes back to its start value, including the tie flags
        // endRound reads.
        isGameOver = roundOver = isLocked = false;
        isAllSeatsBonus = isReversed = isLeftFirst = isAutoPlay = false;
        canTake = false;
        dealCount = -1;
        bidCountA = bidAmount = bidCountC = 0;
        seatOneHandSize = seatTwoHandSize = 0;
        winMultiplier = 3;
        fight = null;
        roundResult = WinnerEvent.NULL_TYPE;
        // The tonk and knock markers of the last round are cleared in preferences too.
        GamePreferences.setKnock(false);
        GamePreferences.setTonk(false);
        GamePreferences.setTonkOut(false);
        GamePreferences.setAutoWinNew(false);
        updateCounters();
        ((TextView) findViewById(R.id.userCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
        // Counted before it is shown, so the first round of a game is "Round-1".
        roundNo++;
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> messages = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        titles.add("Round-" + roundNo);
        messages.add(getString(R.string.offlineBetMessage, GameHelper.formatNumber(false, bet)));
        icons.add(DrawableIds.cardBack);
        // One panel entry: the round title with the bet message.
        startRoundTransition(true, titles, messages, icons, false);
    }

    /** Shows the head of the lists in the slide panel; once they are used up the cards are dealt. */
    public void startRoundTransition(boolean first, ArrayList titles, ArrayList messages, ArrayList icons, boolean immediate) {
        // A RoundStartTask is posted while entries remain; with empty lists the deal starts at
        // once.
        if (!titles.isEmpty()) {
            delayedRunner.post(new RoundStartTask(this, titles, messages, icons, immediate));
        } else {
            deal();
        }
    }

    public void animateProgressBar(ConfirmCallback task) {
        // Runs the task's onAdClosed at once.
        task.onAdClosed();
    }

    private void deal() {
        int[] size = getCardSize();
        FrameLayout layer = findViewById(ResourceIds.cardLayer);
        // One new card view per name in PlayingCard.cardNames, hidden and added to the card layer,
        // becomes the stock.
        for (String name : PlayingCard.cardNames) {
            PlayingCard card = new PlayingCard(this);
            card.setCard(name, size[0], size[1]);
            card.setVisibility(View.INVISIBLE);
            layer.addView(card, new FrameLayout.LayoutParams(size[0], size[1]));
            bonusCards.add(card);
        }
        // Shuffled before refreshHands stacks it, so the stacking order is the draw order.
        Collections.shuffle(bonusCards);
        refreshHands();
        findViewById(ResourceIds.dealingLayout).setVisibility(View.VISIBLE);
        int seats = threePlayers() ? 3 : 2;
        int delay = 0;
        // Dealt round-robin: five passes, one card per seat each pass, seat 0 first.
        for (int i = 0; i < HAND_SIZE; i++) {
            for (int seat = 0; seat < seats; seat++) {
                PlayingCard card = bonusCards.remove(0);
                ArrayList<PlayingCard> hand = hand(seat);
                hand.add(card);
                float[] target = handPosition(seat, hand.size() - 1, HAND_SIZE);
                AnimatorSet move = moveCard(card, target[0], target[1], 250);
                // Each card starts 120 ms after the one before: the first at 120 ms, the tenth
                // (last of two seats) at 1200 ms, the fifteenth (last of three) at 1800 ms.
                move.setStartDelay(delay += 120);
                // The three-player deal ends each card with RevealAnimatorListener and the
                // two-player deal with MoveAnimListener.
                move.addListener(threePlayers() ? new RevealAnimatorListener(this, card, hand.size() - 1, seat, hand)
                        : new MoveAnimListener(this, card, seat, hand.size() - 1, hand));
                move.start();
            }
        }
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot5);
    }

    /** At the end of the deal: the top of the stock starts the discard pile. */
    public void animateTopCardToDiscard() {
        findViewById(ResourceIds.dealingLayout).setVisibility(View.INVISIBLE);
        // The first card of the stock starts the discard pile face up.
        PlayingCard card = bonusCards.remove(0);
        cardPile.getCards().add(card);
        card.showFace();
        float[] pile = pilePosition();
        moveCard(card, pile[0], pile[1], 300).start();
        // Stacks the remaining stock again, one card shorter.
        refreshHands();
    }

    public void resetPlayIcon() {
        ((ImageView) findViewById(R.id.playIcon)).setImageResource(DrawableIds.actionDisabled);
    }

    /** Turns the user's cards face up one by one, checks the hands for a tonk and starts play. */
    public void flipCardsInOrder() {
        for (int i = 0; i < handCards.size(); i++) {
            final PlayingCard card = handCards.get(i);
            // The user's cards become pickable as the deal ends.
            card.setOnTouchListener(cardTouchListener);
            // Card i turns over 100 ms × i after the call, so five cards flip over 400 ms.
            delayedRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    card.showFace();
                }
            }, 100L * i);
        }
        // Runs 400 ms after the last flip, 900 ms in all for five cards.
        delayedRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Seats are checked in order 0, 1, 2; the first seat that can win at once ends the
                // round, with the multiplier returned by GamePreferences.setGw2(5).
                for (int seat = 0; seat < (threePlayers() ? 3 : 2); seat++) {
                    if (board.CanFightAutoWin(seat)) {
                        GamePreferences.setTonk(true);
                        awardSeatWin(seat, GamePreferences.setGw2(5));
                        roundResult = WinnerEvent.ZERO_CARD_ON_STACK;
                        roundResult.setWinnerSeat(seat);
                        endRound(roundResult, false);
                        return;
                    }
                }
                // The seat after the dealer starts, in the order DealEndTask passes turns on.
                setGamePhase(dealerSeat == 0 ? (threePlayers() ? 2 : 1) : dealerSeat - 1);
            }
        }, 100L * handCards.size() + 400);
    }

    /** Starts the turn of a seat. */
    public void setGamePhase(int seat) {
        // No turn starts once the round is over, even from a queued task.
        if (roundOver) return;
        cardCount = seat;
        canPlayerDraw = false;
        // Only the user's turn waits for a discard; the robots' turns run on the controller.
        awaitingDiscard = seat == 0;
        ((TextView) findViewById(R.id.turnText)).setText(seat == 0 ? getString(R.string.offlineYourTurn) : seatName(seat));
        // mayDrop is read before one hit is taken off. Example: a seat with 2 hits cannot drop
        // this turn and drops to 1; next turn it cannot drop and drops to 0; on the turn after
        // that it may drop.
        boolean mayDrop = hits(seat) == 0;
        if (!mayDrop) setHits(seat, hits(seat) - 1);
        mayDrop &= GamePreferences.getGameType() == 0; // EndTurnTask's rule: only the knock game (type 0) drops
        if (seat == 0) {
            findViewById(ResourceIds.takeDeckButton).setVisibility(View.VISIBLE);
            findViewById(ResourceIds.takeDeckButton).setEnabled(true);
            // With an empty discard pile the user can only draw from the stock.
            findViewById(ResourceIds.takeDiscardButton).setVisibility(cardPile.getCards().isEmpty() ? View.GONE : View.VISIBLE);
            findViewById(ResourceIds.takeDiscardButton).setEnabled(true);
            findViewById(ResourceIds.turnButton).setEnabled(false);
            ((ImageView) findViewById(ResourceIds.userActionImage)).setImageResource(mayDrop ? DrawableIds.actionEnabled : DrawableIds.actionDisabled);
            findViewById(ResourceIds.userActionImage).setClickable(mayDrop);
            ((ImageView) findViewById(R.id.playIcon)).setImageResource(DrawableIds.actionEnabled);
            // The top stock card can be tapped to draw as well as the button.
            playerCards.get(0).setOnClickListener(clickListener);
        } else {
            final int robot = seat;
            // Decided now, before the delay: a robot drops only when dropping is allowed and the
            // board says its hand can fight.
            final boolean drop = mayDrop && board.CanFight(seat);
            // The robot moves 900 ms after its turn starts.
            delayedRunner.executeDelayed(new Runnable() {
                @Override
                public void run() {
                    if (drop) drop(robot);
                    else robotDraw(robot);
                }
            }, 900);
        }
    }

    private String seatName(int seat) {
        return seat == 0 ? GamePreferences.getUserName() : getString(seat == 1 ? R.string.offlineRobotRight : R.string.offlineRobotLeft);
    }

    private int hits(int seat) {
        // As in hand(), any seat other than 0 or 1 is the left robot.
        return seat == 0 ? bidCountC : seat == 1 ? bidAmount : bidCountA;
    }

    private void setHits(int seat, int count) {
        if (seat == 0) bidCountC = count;
        else if (seat == 1) bidAmount = count;
        else bidCountA = count;
        // Every change to a hit count refreshes the texts and marks of all seats.
        updateCounters();
    }

    private void updateCounters() {
        ((TextView) findViewById(ResourceIds.userCountText)).setText(bidCountC + "");
        ((TextView) findViewById(ResourceIds.seatOneCountText)).setText(bidAmount + "");
        ((TextView) findViewById(ResourceIds.seatTwoCountText)).setText(bidCountA + "");
        updateRankButtons(bidCountC, actionButtons);
        updateRankButtons(bidAmount, actionButtons2);
        updateRankButtons(bidCountA, bottomButtons);
    }

    /** Shows one mark per hit. */
    public void updateRankButtons(int count, ImageView[] buttons) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setVisibility(i < count ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /* ---------------- The user ---------------- */

    private void pickCard(PlayingCard card) {
        // remove returns true only when the card was already picked, so one tap toggles it and
        // resetCard undoes the pick.
        if (cardAdapter.getPile().remove(card)) {
            card.resetCard();
        } else {
            cardAdapter.getPile().add(card);
            card.setSelected(true);
            // A picked card is lifted 20 scaled units above the hand.
            card.setTranslationY(-GameHelper.scaleValue(20));
        }
        // The meld type is worked out again from the whole pick after each tap.
        cardAdapter.setPileType(meldType(cardAdapter.getPile()));
        canDiscard2 = cardAdapter.getPile().size() == 1;
        canShowMeld = cardAdapter.getPileType() != TypeOfCards.DEFAULT;
        // The meld hint shows only when the pick makes a meld and the user has already drawn.
        findViewById(ResourceIds.meldHint).setVisibility(canShowMeld && canPlayerDraw ? View.VISIBLE : View.GONE);
    }

    private void drawForUser(boolean fromStock) {
        // Acts only on the user's turn, before their draw and while the round is on.
        if (!awaitingDiscard || canPlayerDraw || roundOver) return;
        ArrayList<PlayingCard> from = fromStock ? bonusCards : cardPile.getCards();
        // The stock gives its top card at index 0; the discard pile gives its last card, the one
        // laid most recently.
        PlayingCard card = from.remove(fromStock ? 0 : from.size() - 1);
        card.setOnClickListener(null);
        // From here the draw buttons and the drop are off and the play button is on.
        canPlayerDraw = true;
        handCards.add(card);
        card.showFace();
        findViewById(ResourceIds.takeDeckButton).setVisibility(View.GONE);
        findViewById(ResourceIds.takeDiscardButton).setVisibility(View.GONE);
        findViewById(ResourceIds.userActionImage).setClickable(false);
        findViewById(ResourceIds.turnButton).setEnabled(true);
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot5);
        // Placed as the last slot of the grown hand; the animateCardsOut call below spreads the
        // other cards for the new count.
        float[] target = handPosition(0, handCards.size() - 1, handCards.size());
        AnimatorSet move = moveCard(card, target[0], target[1], 300);
        move.addListener(new DiscardAnimatorListener(this, true, card, 0));
        move.start();
        animateCardsOut(-1, false);
    }

    /** The play button: one picked card is discarded, a picked meld is laid. */
    private void playPicked() {
        // A copy, because the pick list is cleared below while the meld callback still needs the
        // size of the pick.
        final ArrayList<PlayingCard> picked = new ArrayList<>(cardAdapter.getPile());
        // Nothing is played before the turn's draw.
        if (!awaitingDiscard || !canPlayerDraw) {
            showMessage(getString(R.string.offlineDrawFirst));
        } else if (picked.size() == 1) {
            // Cleared before the card moves, so neither a second tap nor a drop can act while it
            // is on its way.
            awaitingDiscard = false;
            PlayingCard card = picked.get(0);
            cardAdapter.clearPile();
            card.resetCard();
            float[] pile = pilePosition();
            AnimatorSet move = moveCard(card, pile[0], pile[1], 300);
            // The index is taken now, while the card is still in the hand; playCard removes it.
            move.addListener(new PlayCardAnimatorListener(this, true, card, handCards.indexOf(card)));
            move.start();
        } else if (meldType(picked) != TypeOfCards.DEFAULT) {
            int type = meldType(picked);
            cardAdapter.clearPile();
            handCards.removeAll(picked);
            for (PlayingCard card : picked) {
                // Laid cards cannot be picked again.
                card.setOnTouchListener(null);
                card.resetCard();
            }
            animateCardsOut(-1, false);
            findViewById(ResourceIds.meldHint).setVisibility(View.GONE);
            ThrowCardsRobotWithNewMeld(new ActionData() {
                @Override
                public void onComplete() {
                    // The user wins once their hand is empty after the meld is laid, unless
                    // another step has already ended the round.
                    if (handCards.isEmpty() && !roundOver) {
                        isGameOver = true;
                        // A tonk-out is laying all six cards held after a draw in one meld.
                        GamePreferences.setTonkOut(picked.size() == HAND_SIZE + 1);
                        roundResult = WinnerEvent.ZERO_CARDS_OF_USER;
                        roundResult.setWinnerSeat(0);
                        endRound(roundResult, false);
                    }
                }
            }, picked, 0, type);
        } else {
            showMessage(getString(R.string.offlineNotAMeld));
        }
    }

    /** A discarded card of the user has reached the pile. */
    public void playCard(PlayingCard card, int index) {
        // The card leaves the hand and joins the pile before the hand is laid out again for its
        // smaller size.
        handCards.remove(card);
        cardPile.getCards().add(card);
        card.setOnTouchListener(null);
        findViewById(ResourceIds.turnButton).setEnabled(false);
        animateCardsOut(-1, false);
        // Ends the user's discard through the listener that robotDiscard attaches to a robot's
        // discard move, so both discards close the turn in the same way.
        new DealAnimatorListener(this, card, 0).onAnimationEnd(null);
    }

    /** Lays the user's hand out again; from is the last card that keeps its place (-1: none). */
    public void animateCardsOut(int from, boolean instant) {
        // Only cards after from move. Example: from = 2 with five cards moves cards 3 and 4; -1
        // moves them all.
        for (int i = from + 1; i < handCards.size(); i++) {
            float[] target = handPosition(0, i, handCards.size());
            AnimatorSet move = moveCard(handCards.get(i), target[0], target[1], instant ? 0 : 250);
            // While a hit is pending, the last card's move carries the end-turn listener.
            if (i == handCards.size() - 1 && canTake) {
                move.addListener(new EndTurnAnimatorListener(this, null, 0, true));
            }
            move.start();
        }
        // With an empty hand there is no move to carry the listener, so the end-turn task runs at
        // once.
        if (handCards.isEmpty() && canTake) new EndTurnTask(new EndTurnAnimatorListener(this, null, 0, true)).run();
    }

    /* ---------------- The robots ---------------- */

    private void robotDraw(int seat) {
        if (roundOver) return;
        ArrayList<PlayingCard> hand = hand(seat);
        ArrayList<PlayingCard> pile = cardPile.getCards();
        boolean fromPile = false;
        // The robot takes the top of the discard pile only if that card would sit in a meld of its
        // hand. Example: holding 7h and 8h, a 9h on the pile completes a run, so the pile is used.
        if (!pile.isEmpty()) {
            ArrayList<PlayingCard> withTop = new ArrayList<>(hand);
            withTop.add(pile.get(pile.size() - 1));
            for (ArrayList<PlayingCard> meld : findMelds(withTop)) {
                if (meld.contains(pile.get(pile.size() - 1))) fromPile = true;
            }
        }
        // Otherwise it takes the top of the stock.
        PlayingCard card = fromPile ? pile.remove(pile.size() - 1) : bonusCards.remove(0);
        // Set for the robot as well, so a save made now records that this turn's card is drawn.
        canPlayerDraw = true;
        card.setOnClickListener(null);
        // A robot's card is shown face down.
        card.setImageResource(DrawableIds.cardBack);
        hand.add(card);
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot5);
        animateSideCards(false, seat, 250, false);
        refreshHands();
        // The robot's hand size after its draw, before any meld is laid.
        if (seat == 1) seatOneHandSize = hand.size();
        else seatTwoHandSize = hand.size();
        StackMeldsOffline melds = new StackMeldsOffline();
        // Every meld findMelds finds in the hand is laid, each with its type.
        for (ArrayList<PlayingCard> cards : findMelds(hand)) {
            ItemMeldOffline item = new ItemMeldOffline();
            item.setCards(cards);
            item.setType(meldType(cards));
            melds.Put(item);
        }
        // Message 101 is queued on this sequence; onGameMessage turns it into robotHits for the
        // seat in cardCount.
        PerformActionInSequenceOffline sequence = new PerformActionInSequenceOffline(currentPlayer);
        Message next = new Message();
        next.what = 101;
        sequence.getMessageQueueBuffer().add(next);
        new HandleThrowEventOffline(this, melds, seat, sequence, fromPile).StartedEvent();
    }

    private void robotHits(int seat) {
        StackCardAndFrameOffline hits = new StackCardAndFrameOffline();
        ArrayList<PlayingCard> hand = hand(seat);
        // Each card is checked against the laid melds; the board gives the frame and the place a
        // card may take, or null.
        for (PlayingCard card : hand) {
            DeckController.itemWithIndex item = board.CanCombineWithCenterFrames(card);
            if (item != null) {
                hits.getCardsAndFrame().add(new ItemCardAndFrameOffline(item.getFrame(), card, item.getAllowedPosition()));
            }
        }
        new HandleCardMergeEventOffline(this, hits, seat, new PerformActionInSequenceOffline(currentPlayer)).StartedEvent();
    }

    private void robotDiscard(int seat) {
        ArrayList<PlayingCard> hand = hand(seat);
        // An empty hand discards nothing.
        if (hand.isEmpty()) return;
        PlayingCard discard = hand.get(0);
        // The card with the most points is discarded; on equal points the earliest in the hand
        // stays chosen. Example: points 10, 3, 10 discard the first 10.
        for (PlayingCard card : hand) {
            if (card.getPoint() > discard.getPoint()) discard = card;
        }
        hand.remove(discard);
        cardPile.getCards().add(discard);
        // A robot's discard is shown face up on the pile.
        discard.showFace();
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot5);
        float[] pile = pilePosition();
        AnimatorSet move = moveCard(discard, pile[0], pile[1], 300);
        move.addListener(new DealAnimatorListener(this, discard, seat));
        move.start();
    }

    /** A robot (or the user) lays a new meld; callback runs once it is on the table. */
    public void ThrowCardsRobotWithNewMeld(ActionData callback, ArrayList cards, int seat, int type) {
        // The cards are turned face up before PlayRoundTask is posted; each element must be a
        // PlayingCard.
        for (Object card : cards) ((PlayingCard) card).showFace();
        delayedRunner.post(new PlayRoundTask(this, cards, seat, type, callback));
    }

    /** A seat hits a meld on the table with one card. */
    public void ThrowCardInFrame(MeldView frame, PlayingCard card, int position, int seat, ActionData callback) {
        // The card leaves the hitter's hand at once, face up and locked.
        hand(seat).remove(card);
        card.showFace();
        card.lockCard();
        // The hit is recorded against the seat that owns the frame, with one card laid on it.
        dealCount = frame.getSeatIndex();
        cardIndex = 1;
        canTake = true;
        // Resets the look of the user's picked cards, but leaves them in the pick list.
        for (PlayingCard picked : bonusList) picked.resetCard();
        // The end-turn task runs before RoundPlayTask is posted.
        new EndTurnTask(new EndTurnAnimatorListener(this, null, -1, false)).run();
        delayedRunner.post(new RoundPlayTask(this, frame, card, position, seat, callback));
    }

    /** Melds in a hand: three or four of a rank first, then runs of three or more in one suit. */
    private ArrayList<ArrayList<PlayingCard>> findMelds(List<PlayingCard> hand) {
        ArrayList<ArrayList<PlayingCard>> melds = new ArrayList<>();
        // Works on a copy, so the caller's hand is unchanged; cards taken by one meld are removed
        // from the copy.
        ArrayList<PlayingCard> left = new ArrayList<>(hand);
        // Sets come first: three or four of a rank are taken whole. Example: 7c 7d 7h 8h 9h gives
        // the set of sevens, which leaves 8h 9h with no run.
        for (int rank = 1; rank <= 13; rank++) {
            ArrayList<PlayingCard> same = new ArrayList<>();
            for (PlayingCard card : left) if (card.getRank() == rank) same.add(card);
            if (same.size() >= 3) {
                melds.add(same);
                left.removeAll(same);
            }
        }
        // Runs are searched suit by suit in this order.
        for (String suit : new String[]{"c", "d", "h", "s"}) {
            ArrayList<PlayingCard> run = new ArrayList<>();
            // Rank 14 can be matched only through getTempRank, so a card with that temp rank can
            // close a run after a king.
            for (int rank = 1; rank <= 14; rank++) {
                PlayingCard found = null;
                for (PlayingCard card : left) {
                    // When several cards fit, the last one found is used.
                    if (card.getSuit().equals(suit) && (card.getRank() == rank || card.getTempRank() == rank)) found = card;
                }
                // A card already in the run, or a missing rank, closes the run.
                if (found != null && !run.contains(found)) {
                    run.add(found);
                } else {
                    closeRun(run, melds, left);
                    run = new ArrayList<>();
                }
            }
            // Closes a run that reaches rank 14.
            closeRun(run, melds, left);
        }
        return melds;
    }

    /** A run of three or more becomes a meld, and its cards (an ace can close two runs) are used up. */
    private void closeRun(ArrayList<PlayingCard> run, ArrayList<ArrayList<PlayingCard>> melds, ArrayList<PlayingCard> left) {
        // Runs of fewer than three are dropped and their cards stay free.
        if (run.size() >= 3) {
            melds.add(run);
            left.removeAll(run);
        }
    }

    /** TypeOfCards of a set of cards: SAME, RUN, or DEFAULT when they make no meld. */
    private int meldType(List<PlayingCard> cards) {
        // Fewer than three cards never make a meld.
        if (cards.size() < 3) return TypeOfCards.DEFAULT;
        ArrayList<ArrayList<PlayingCard>> melds = findMelds(cards);
        // One meld must cover every card. Example: 4h 5h 6h 7c finds a run of three but four
        // cards, so DEFAULT.
        if (melds.size() != 1 || melds.get(0).size() != cards.size()) return TypeOfCards.DEFAULT;
        // SAME when the meld's first two cards share a rank. Example: 5c 5d 5h gives SAME, 4h 5h
        // 6h gives RUN.
        return melds.get(0).get(0).getRank() == melds.get(0).get(1).getRank() ? TypeOfCards.SAME : TypeOfCards.RUN;
    }

    /* ---------------- Drop ---------------- */

    /** A seat drops: each other seat answers with a challenge when its hand is as low, else folds. */
    private void drop(int seat) {
        awaitingDiscard = false;
        GamePreferences.setKnock(true);
        // Collects each seat's answer, which endRound puts on the score rows.
        fight = new FightHandler(seat);
        int dropPoints = PlayingCard.countHandPoints(hand(seat));
        int winner = seat;
        int best = dropPoints;
        // Each other seat challenges when its hand is no higher than the dropper's, else folds.
        for (int other = 0; other < (threePlayers() ? 3 : 2); other++) {
            if (other == seat) continue;
            int points = PlayingCard.countHandPoints(hand(other));
            fight.SetActionPerformedByUser(other, points <= dropPoints ? FightChallengeCode.CHALLENGE : FightChallengeCode.FOLD);
            // The lowest hand wins; on a tie the challenger beats the dropper.
            if (points < best || points == best && winner == seat) {
                winner = other;
                best = points;
            }
        }
        // The dropper fights when no seat beat or tied it, else it is burned.
        fight.SetActionPerformedByUser(seat, winner == seat ? FightChallengeCode.FIGHT : FightChallengeCode.BURNED);
        showMessage(getString(R.string.offlineDropMessage, seatName(seat)));
        roundResult = WinnerEvent.DRAW_AND_FIGHT;
        roundResult.setWinnerSeat(winner);
        // The drop ends the round at once.
        endRound(roundResult, false);
    }

    /* ---------------- Layout of the cards ---------------- */

    /** Lays out the stock, the discard pile and the user's hand. */
    public void refreshHands() {
        float[] stock = stockPosition();
        // From the bottom up, so that card 0, the one drawn next, lies on top.
        for (int i = bonusCards.size() - 1; i >= 0; i--) {
            PlayingCard card = bonusCards.get(i);
            card.setVisibility(View.VISIBLE);
            // Each card is offset a quarter pixel per place. Example: card 8 sits 2 px right of
            // and 2 px above card 0.
            card.setX(stock[0] + i / 4f);
            card.setY(stock[1] - i / 4f);
            card.bringToFront();
        }
        // The pile and then the hand are raised above the stock, so the hand lies on top.
        for (PlayingCard card : cardPile.getCards()) card.bringToFront();
        for (PlayingCard card : handCards) card.bringToFront();
        ((TextView) findViewById(R.id.deckCountText)).setText(bonusCards.size() + "");
    }

    /** Lays out a robot's hand; reveal shows the faces, lock locks the cards. */
    public void animateSideCards(boolean reveal, int seat, int duration, boolean lock) {
        // Cards are placed by their index in the hand; the duration is scaled in moveCard.
        ArrayList<PlayingCard> hand = hand(seat);
        for (int i = 0; i < hand.size(); i++) {
            PlayingCard card = hand.get(i);
            if (reveal) card.showFace();
            if (lock) card.lockCard();
            float[] target = handPosition(seat, i, hand.size());
            moveCard(card, target[0], target[1], duration).start();
        }
    }

    /** Marks the seat that went out and how it won: multiplier 3 a normal win, 5 an auto win. */
    public void awardSeatWin(int seat, int multiplier) {
        // Only the multiplier and the message; the coins move in endRound.
        winMultiplier = multiplier;
        showMessage(getString(R.string.offlineOutMessage, seatName(seat)));
    }

    /** A seat has no cards left: every hand is shown and the win is recorded. */
    public void populateCardGrid(int seat, int multiplier) {
        winMultiplier = multiplier;
        // Both robot hands are turned face up and locked over 200 ms.
        animateSideCards(true, 1, 200, true);
        animateSideCards(true, 2, 200, true);
    }

    private float[] stockPosition() {
        View layer = findViewById(ResourceIds.cardLayer);
        // Vertically centred, with its left edge 1.3 card widths left of the centre. Example: a
        // layer 1000 wide and cards 120 wide put it at x 344.
        return new float[]{layer.getWidth() / 2f - getCardSize()[0] * 1.3f, layer.getHeight() / 2f - getCardSize()[1] / 2f};
    }

    private float[] pilePosition() {
        View layer = findViewById(ResourceIds.cardLayer);
        // 0.3 card widths right of the centre. In the same example x is 536, which leaves 72 px
        // (0.6 widths) after the stock's right edge at 464.
        return new float[]{layer.getWidth() / 2f + getCardSize()[0] * 0.3f, layer.getHeight() / 2f - getCardSize()[1] / 2f};
    }

    /** Where card i of count sits: a row at the bottom for seat 0, columns at the sides for the robots. */
    private float[] handPosition(int seat, int i, int count) {
        View layer = findViewById(ResourceIds.cardLayer);
        int[] size = getCardSize();
        if (seat == 0) {
            // Seat 0 is a row with 0.8 card widths between cards. Example: width 1000, cards 120,
            // five cards: a step of 96 and x from 260 to 644.
            float step = size[0] * 0.8f;
            return new float[]{layer.getWidth() / 2f - (count * step) / 2f + i * step, layer.getHeight() - size[1] * 1.05f};
        }
        // The robots get columns stepped by a quarter card height and centred on the layer's
        // middle; seat 1 sits near the right edge, seat 2 near the left.
        float step = size[1] * 0.25f;
        float y = layer.getHeight() / 2f - size[1] / 2f - (count - 1) * step / 2f + i * step;
        return new float[]{seat == 1 ? layer.getWidth() - size[0] * 1.3f : size[0] * 0.3f, y};
    }

    private AnimatorSet moveCard(PlayingCard card, float x, float y, long duration) {
        // The card is made visible and raised before it moves; the set is returned unstarted so
        // callers can add delays or listeners.
        card.setVisibility(View.VISIBLE);
        card.bringToFront();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(card, View.X, x), ObjectAnimator.ofFloat(card, View.Y, y));
        // Every card move is scaled by the user's animation speed setting.
        set.setDuration((long) (duration * GamePreferences.getAnimationDurationScale()));
        return set;
    }

    /** Takes card views off the table. */
    public void RemoveImagesFromPlaying(List<PlayingCard> cards) {
        FrameLayout layer = findViewById(ResourceIds.cardLayer);
        // Only the views leave the layer; the lists are not changed.
        for (PlayingCard card : cards) layer.removeView(card);
    }

    public void showMessage(final String message) {
        // Posted to the UI thread, so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PlayingOfflineActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /* ---------------- Save and resume ---------------- */

    private JSONObject save() {
        JSONObject o = new JSONObject();
        try {
            o.put(ResumeString.r_bootValue, bet);
            o.put(ResumeString.r_TotalUser, GameHelper.selectedIndex);
            o.put(ResumeString.r_roundno, roundNo);
            o.put(ResumeString.r_Dealer, dealerSeat);
            o.put(ResumeString.r_CurrentTurn, cardCount);
            o.put(ResumeString.r_CardTakenFromDeck, canPlayerDraw);
            // Hit counts are saved in seat order 0, 1, 2; restore reads them back in that order.
            o.put(ResumeString.r_hittedindex, new JSONArray().put(bidCountC).put(bidAmount).put(bidCountA));
            // Cards are saved by name in list order, so the stock keeps its top at index 0.
            o.put(ResumeString.r_Totalusercards, names(handCards));
            o.put(ResumeString.r_Totalusercardsright, names(eventList));
            o.put(ResumeString.r_Totalusercardsleft, names(seatTwoCards));
            o.put(ResumeString.r_DeckCards, names(bonusCards));
            o.put(ResumeString.r_DiscardedCards, names(cardPile.getCards()));
            JSONArray frames = new JSONArray();
            // Each laid meld is saved with its seat, its type and its cards.
            for (MeldView frame : board.GetAllFrames()) {
                frames.put(new JSONObject().put(ResumeString.r_frm_Seat, frame.getSeatIndex()).put(ResumeString.r_frm_cardType, frame.getCardType())
                        .put(ResumeString.r_frm_Cards, names(frame.getCards())));
            }
            o.put(ResumeString.r_CenterFrames, frames);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    private JSONArray names(List<PlayingCard> cards) {
        JSONArray a = new JSONArray();
        // restore passes each of these strings to setCard, so toString and setCard must agree on
        // card names.
        for (PlayingCard card : cards) a.put(card.toString());
        return a;
    }

    /**
     * Each name becomes a new card view, added to the layer and to the list in saved order.
     */
    private void cards(JSONArray names, List<PlayingCard> into) throws JSONException {
        int[] size = getCardSize();
        for (int i = 0; i < names.length(); i++) {
            PlayingCard card = new PlayingCard(this);
            card.setCard(names.getString(i), size[0], size[1]);
            ((FrameLayout) findViewById(ResourceIds.cardLayer)).addView(card, new FrameLayout.LayoutParams(size[0], size[1]));
            into.add(card);
        }
    }

    /** Lays a saved game out again and goes on with the turn it was saved in. */
    private void restore(JSONObject o) {
        // The tie flags and any pending hit are cleared, as at the start of a round.
        isGameOver = isAllSeatsBonus = isReversed = isLeftFirst = isAutoPlay = canTake = false;
        dealCount = -1;
        try {
            bet = o.getLong(ResumeString.r_bootValue);
            // The saved player count replaces the one read from preferences in onCreate.
            GameHelper.selectedIndex = o.getInt(ResumeString.r_TotalUser);
            roundNo = o.getInt(ResumeString.r_roundno);
            dealerSeat = o.getInt(ResumeString.r_Dealer);
            JSONArray hits = o.getJSONArray(ResumeString.r_hittedindex);
            bidCountC = hits.getInt(0);
            bidAmount = hits.getInt(1);
            bidCountA = hits.getInt(2);
            cards(o.getJSONArray(ResumeString.r_Totalusercards), handCards);
            cards(o.getJSONArray(ResumeString.r_Totalusercardsright), eventList);
            cards(o.getJSONArray(ResumeString.r_Totalusercardsleft), seatTwoCards);
            cards(o.getJSONArray(ResumeString.r_DeckCards), bonusCards);
            cards(o.getJSONArray(ResumeString.r_DiscardedCards), cardPile.getCards());
            JSONArray frames = o.getJSONArray(ResumeString.r_CenterFrames);
            for (int i = 0; i < frames.length(); i++) {
                JSONObject frame = frames.getJSONObject(i);
                ArrayList<PlayingCard> meld = new ArrayList<>();
                cards(frame.getJSONArray(ResumeString.r_frm_Cards), meld);
                // Laid melds come back face up and are rebuilt as MeldView frames on the board.
                for (PlayingCard card : meld) card.showFace();
                new MeldView(board, this, meld, frame.getInt(ResumeString.r_frm_Seat), frame.getInt(ResumeString.r_frm_cardType));
            }
            for (PlayingCard card : cardPile.getCards()) card.showFace();
            // Only the user's cards become pickable again.
            for (PlayingCard card : handCards) {
                card.showFace();
                card.setOnTouchListener(cardTouchListener);
            }
            findViewById(R.id.seatTwoLayout).setVisibility(threePlayers() ? View.VISIBLE : View.GONE);
            refreshHands();
            // Zero-duration moves put everything in place at once.
            animateCardsOut(-1, true);
            animateSideCards(false, 1, 0, false);
            animateSideCards(false, 2, 0, false);
            updateCounters();
            ((TextView) findViewById(R.id.userCoinsText)).setText(GameHelper.formatNumber(false, GamePreferences.getChips()));
            boolean drawn = o.getBoolean(ResumeString.r_CardTakenFromDeck);
            int seat = o.getInt(ResumeString.r_CurrentTurn);
            // A robot that had already drawn goes on with its hits, through message 101, without
            // drawing again.
            if (seat != 0 && drawn) {
                cardCount = seat;
                Message hitsNext = new Message();
                hitsNext.what = 101;
                currentPlayer.sendMessage(hitsNext);
            } else {
                // The saved count was already reduced when this turn started; setGamePhase reduces it once more.
                if (hits(seat) > 0) setHits(seat, hits(seat) + 1);
                setGamePhase(seat);
                // A user who had already drawn goes straight to the play step, with the draw
                // buttons hidden.
                if (drawn) {
                    canPlayerDraw = true;
                    findViewById(ResourceIds.takeDeckButton).setVisibility(View.GONE);
                    findViewById(ResourceIds.takeDiscardButton).setVisibility(View.GONE);
                    findViewById(ResourceIds.userActionImage).setClickable(false);
                    findViewById(ResourceIds.turnButton).setEnabled(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On bad data a new round starts; startRound removes any card views already added
            // before it clears the lists.
            startRound();
        }
    }

    /* ---------------- End of round ---------------- */

    /**
     * Ends the round: every loser pays the bet to the winner, twice the bet on an auto win
     * (winMultiplier 5, as GamePreferences.setGw2 gives it) or with double pay; the user's coins are
     * saved and the score board opens. On a tie for the lowest hand (DealEndTask's flags) the seat
     * outside a two-way tie pays its bet, half to each tied seat, and a full tie moves no coins.
     */
    public void endRound(WinnerEvent event, boolean immediate) {
        // Settles a round once; a second call does nothing.
        if (roundOver) return;
        roundOver = true;
        isGameOver = true;
        awaitingDiscard = false;
        int winner = event.getWinnerSeat();
        int seats = threePlayers() ? 3 : 2;
        // Example: a bet of 1000 pays 2000 on an auto win or with double pay, else 1000.
        long pay = bet * (winMultiplier == 5 || GamePreferences.isDoublePay() ? 2 : 1);
        UserScore[] players = new UserScore[seats];
        UserPoints[] payouts = new UserPoints[seats];
        // The seat outside a two-way tie: 2 when seats 0 and 1 tie, 1 when seats 0 and 2 tie, 0
        // when the robots tie, -1 when there is no two-way tie.
        int outside = isReversed ? 2 : isLeftFirst ? 1 : isAutoPlay ? 0 : -1;
        boolean tie = isAllSeatsBonus || outside >= 0;
        long[] won = new long[seats];
        for (int seat = 0; seat < seats; seat++)
            won[seat] = isAllSeatsBonus ? 0 : outside >= 0 ? (seat == outside ? -pay : pay / 2) : seat == winner ? pay * (seats - 1) : -pay;
        long chips = GamePreferences.getChips() + won[0];
        // The score board shows the winner in the middle column (index 1), the others around it;
        // on a two-way tie the seat outside it comes first and the tied seats after.
        int[] order = seats == 3 ? outside >= 0 ? new int[]{outside, (outside + 1) % 3, (outside + 2) % 3}
                : new int[]{(winner + 1) % 3, winner, (winner + 2) % 3} : new int[]{1 - winner, winner};
        for (int i = 0; i < seats; i++) {
            int seat = order[i];
            players[i] = new UserScore();
            int code = fight == null ? FightChallengeCode.NULL : fight.GetActionOfUser(seat);
            // Only the user's row carries a coin total, and only the winner's row shows the tonk.
            players[i].setUserScore(code, new ArrayList<>(hand(seat)), PlayingCard.countHandPoints(hand(seat)), 0, seat, seat == 0 ? chips : 0,
                    GamePreferences.isTonk() && seat == winner, seatName(seat), seat == 1 ? R.drawable.a_man_1 : R.drawable.a_female_1);
            // On a tie every seat but the outside one is marked a winner; on a full tie, with
            // outside -1, that is every seat.
            players[i].setWinner(tie ? seat != outside : seat == winner);
            payouts[i] = new UserPoints();
            payouts[i].setNormalWin(won[seat]);
        }
        // The saved coin total never goes below 0.
        GamePreferences.saveChips(Math.max(chips, 0));
        // A win adds 0.25 to the level and any other round 0.125.
        GamePreferences.updateLevel(GamePreferences.getLevel() + (winner == 0 ? LEVEL_PER_WIN : LEVEL_PER_ROUND));
        HomeScreen_new.pendingReward += won[0];
        // Games played and won per table size, and the wins in a row (a loss starts them over).
        if (seats == 2) GamePreferences.setGpm(GamePreferences.getGpm() + 1);
        else GamePreferences.setGps(GamePreferences.getGps() + 1);
        if (winner == 0 && seats == 2) GamePreferences.setGameWon2Players(GamePreferences.getGameWon2Players() + 1);
        else if (winner == 0) GamePreferences.setGw3(GamePreferences.getGw3Count() + 1);
        // Games played and won per mode (game type 0 knock, 1 no knock), and the best win, for the profile.
        if (GamePreferences.getGameType() == 0) {
            GamePreferences.set3Knock(GamePreferences.get3KnockCount() + 1);
            if (winner == 0) GamePreferences.setKnockGameMode(GamePreferences.getKnockGameMode() + 1);
        } else {
            GamePreferences.set3NoKnock(GamePreferences.get3NoKnockCount() + 1);
            if (winner == 0) GamePreferences.setNoKnockGameMode(GamePreferences.getNoKnockGameMode() + 1);
        }
        // The best win is the pay times the number of losers.
        if (winner == 0 && pay * (seats - 1) > GamePreferences.getBestWinMoney()) GamePreferences.setBestWinMoney(pay * (seats - 1));
        for (Achievement inRow : new Achievement[]{Achievement.a_Win3GameInRow, Achievement.a_Win5GameInRow, Achievement.a_Win10GameInRow}) {
            // A win adds one to each streak achievement; any other result sets them all back to 0.
            if (winner == 0) GamePreferences.addProgress(inRow.key, 1);
            else GamePreferences.setAchievementProgress(inRow.key, 0);
        }
        currentRound = new DialogHelper(players, payouts, pay);
        // The winner deals the next round, so flipCardsInOrder starts from the seat after it.
        dealerSeat = winner;
        displayMode = winner;
        // Both robots' hands are turned face up for the end of the round; the left one only in the
        // three-player game.
        animateSideCards(true, 1, 200, true);
        if (threePlayers()) animateSideCards(true, 2, 200, true);
        final Intent intent = new Intent(this, ScoreBoard.class);
        intent.putExtra("winner", winner);
        delayedRunner.executeDelayed(new Runnable() {
            @Override
            public void run() {
                // isPaused is set before the score board opens, so onResume leaves the controller
                // paused until message 4 starts the next round.
                isPaused = true;
                startActivity(intent);
            }
        }, immediate ? 0 : 1500);
    }
}
