/*
 * Robolectric tests drive the offline card game and the home screen through their views,
 * preferences and static flags, then check coins, counters, round results and which screens were
 * started. The static helpers build the setup: game() seeds coins and the seat count, starts the
 * game and advances the clock until the user's turn, dealing again with restored preferences
 * whenever a robot ends the round first. hand() overwrites a hand's cards, pick() taps cards, and
 * lastDraw() forces the round to end on an empty stock. Because HomeScreen_new keeps its reward
 * and level-up flags in static fields, they are reset before each test.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import app.achievement.Achievement;
import app.game.GameHelper;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rallelin.UtilityPlaying.MeldView;
import rallelin.UtilityPlaying.PlayingCard;
import rallelin.UtilityPlaying.WinnerEvent;
import rallelin.ScoreBoard;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class PlayingOfflineActivityTest {

    /**
     * Static fields outlive each activity, so without this reset a reward or level-up left by one
     * test would be seen by the next.
     */
    @Before
    public void homeFlagsAreStatic() {
        HomeScreen_new.rewardReady = false;
        HomeScreen_new.pendingReward = 0;
        HomeScreen_new.isLevelUp = false;
    }

    /** A three-seat game with a bet of 500, run until the user's first turn (dealt again if a robot won first). */
    static PlayingOfflineActivity game(Intent intent) {
        // Passes 1, which the overload below maps to three seats.
        return game(intent, 1);
    }

    /** The same with players 0 (two seats) or 1 (three seats). */
    static PlayingOfflineActivity game(Intent intent, int players) {
        // Every call puts the coins back to 10000, so each game starts from that amount; the
        // expected 11000 and 9500 in the tests below come from it.
        Host.prefs().edit().putLong("chips", 10000).putInt("setNumberOfPlayers_", players).commit();
        // With no intent given, a new game is started (RESUME false) with a bet of 500.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), PlayingOfflineActivity.class)
                .putExtra("RESUME", false).putExtra("Boot", 500L);
        // The snapshot is copied before the first start, so a redealt game begins from exactly the
        // coins and counters this call saw.
        Map<String, ?> saved = new HashMap<>(Host.prefs().getAll());
        // The pending reward is a static field rather than a preference, so it is saved separately
        // and restored with the snapshot.
        long reward = HomeScreen_new.pendingReward;
        PlayingOfflineActivity game = null;
        // A game is only returned once it waits for the user's discard; any start that reaches
        // game over first goes round the loop again.
        while (game == null || !game.awaitingDiscard) {
            if (game != null) { // a round a robot ended counts for nothing: coins, counters and Home's result as they were
                // Pausing the runner and dropping its queued callbacks stops the abandoned game's
                // robots from acting on the restored state.
                game.delayedRunner.pause();
                game.delayedRunner.removeCallbacksAndMessages(null);
                // clear() followed by re-putting every entry also removes keys that the abandoned
                // round added; a value of any type other than the four checked is written back as
                // a string.
                SharedPreferences.Editor editor = Host.prefs().edit().clear();
                for (Map.Entry<String, ?> entry : saved.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
                    else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
                    else if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
                    else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
                    else editor.putString(entry.getKey(), String.valueOf(value));
                }
                // commit() writes synchronously, so the next start reads the restored values.
                editor.commit();
                HomeScreen_new.pendingReward = reward;
            }
            game = Host.start(PlayingOfflineActivity.class, intent);
            // Advances at most 20 steps of 1 s; if the round ends (isGameOver), the outer loop
            // deals again.
            for (int i = 0; i < 20 && !game.awaitingDiscard && !PlayingOfflineActivity.isGameOver; i++) Host.idle(1000);
        }
        while (Host.nextStarted() != null) ;
        // The queue of started intents was drained above, so a test's first nextStarted() sees
        // only what the test itself triggered.
        return game;
    }

    /**
     * Stores the given coin count, a version of 19 and the first-open flag off before starting the
     * home screen.
     */
    static HomeScreen_new home(long chips) {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).putLong("chips", chips).commit();
        return Host.start(HomeScreen_new.class);
    }

    /** Gives a hand these cards (and only these). */
    static void hand(List<PlayingCard> hand, String... names) {
        while (hand.size() > names.length) hand.remove(hand.size() - 1);
        while (hand.size() < names.length) hand.add(new PlayingCard(PlayingOfflineActivity.getInstance()));
        // The loops above make the list exactly as long as the names, so the names replace the
        // cards slot by slot; for example, "c1","d1","h2" on a five-card hand drops two cards and
        // renames the rest.
        for (int i = 0; i < names.length; i++) hand.get(i).setCard(names[i], 60, 89);
    }

    /**
     * Each index sends an ACTION_UP through the game's card touch listener, in the order given;
     * touching a selected card deselects it, so the order matters when toggling.
     */
    static void pick(PlayingOfflineActivity game, int... indexes) {
        // Only the action of the event is used here; its time and position are all zero.
        for (int i : indexes) game.cardTouchListener.onTouch(game.handCards.get(i), MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Draws the stock's last card, gives the hands these cards and discards the user's last one: the round ends on the lowest hand. */
    static void lastDraw(PlayingOfflineActivity game, String[] mine, String[] right, String... left) {
        while (game.bonusCards.size() > 1) game.bonusCards.remove(1);
        // With the stock cut to one card, this draw empties it; the hands are overwritten
        // afterwards, so the outcome depends only on the given cards.
        game.findViewById(R.id.takeDeckButton).performClick();
        hand(game.handCards, mine);
        hand(game.eventList, right);
        // The left seat is only set when cards are given, which lets two-seat games pass none.
        if (left.length > 0) hand(game.seatTwoCards, left);
        // The user's last named card is the one discarded.
        pick(game, mine.length - 1);
        game.findViewById(R.id.turnButton).performClick();
        // Gives the round end time to settle before the caller checks coins and results.
        Host.idle(3000);
    }

    /**
     * Robolectric's latest shown dialog, which is how the tests reach popups without keeping
     * references.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homesPlayButtonOpensTheBetPanelAndStartsTheGameWithTheBet() {
        // Uses 5000 coins, which is enough to cover twice the default bet.
        HomeScreen_new home = home(5000);
        while (Host.nextStarted() != null) ;
        Host.idle(3000); // the panel ignores presses within 3 s of the last (at start: of boot)
        home.findViewById(R.id.btn_play).performClick();
        home.findViewById(R.id.btn_bet_play).performClick();
        Host.idle(300);
        Intent started = Host.nextStarted();
        assertEquals(PlayingOfflineActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("RESUME", true));
        // The panel's default bet is passed on as the Boot extra: 1000 here, with 5000 coins.
        assertEquals(1000L, started.getLongExtra("Boot", 0));
        // A count of 1 means three seats, the same mapping game() uses.
        assertEquals(1, GamePreferences.getPlayerCount());
    }

    @Test
    public void withCoinsBelowTwiceTheBetDiamondsAreOfferedOrTheOutOfCoinsPopup() {
        // Uses 4000 coins, so the 5000 bet chosen below cannot be covered twice.
        HomeScreen_new home = home(4000);
        Host.prefs().edit().putInt("setdiamonds", 2).commit();
        while (Host.nextStarted() != null) ;
        Host.idle(3000);
        home.findViewById(R.id.btn_play).performClick();
        ((RadioButton) home.findViewById(R.id.rb_first_option)).performClick();
        assertEquals(0, GamePreferences.getPlayerCount()); // two players
        ((SeekBar) home.findViewById(R.id.sb_bet)).setProgress(15); // 5,000: 10,000 needed
        home.findViewById(R.id.btn_bet_play).performClick();
        // With two diamonds, the dialog offers them and shows the count "2".
        assertEquals("2", ((TextView) dialog().findViewById(R.id.diamondCountText)).getText().toString());
        // With a single diamond, the same press opens the out-of-coins popup instead.
        Host.prefs().edit().putInt("setdiamonds", 1).commit();
        // Waits out the panel's 3 s press guard before pressing again.
        Host.idle(3000);
        home.findViewById(R.id.btn_bet_play).performClick();
        assertTrue(((TextView) dialog().findViewById(R.id.msgText)).getText().toString().startsWith("You need to have 2x"));
        Host.idle(300);
        // Neither popup starts the game.
        assertEquals(null, Host.nextStarted());
    }

    @Test
    public void twoPlayersAreDealtTwoHands() {
        Host.prefs().edit().putInt("setNumberOfPlayers_", 0).commit();
        PlayingOfflineActivity game = Host.start(PlayingOfflineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayingOfflineActivity.class).putExtra("Boot", 500L));
        // Waits for the deal without game()'s redealing, since only the dealt counts are checked.
        for (int i = 0; i < 20 && !game.awaitingDiscard; i++) Host.idle(1000);
        assertEquals(5, game.handCards.size());
        assertEquals(0, game.seatTwoCards.size());
        // In a two-player game, the second robot's seat gets no cards and its layout is hidden.
        assertEquals(View.GONE, game.findViewById(R.id.seatTwoLayout).getVisibility());
    }

    @Test
    public void theUserDrawsAndDiscardsThenTheRobotsPlay() {
        PlayingOfflineActivity game = game(null);
        assertEquals(5, game.handCards.size());
        // Adds up every place a card can be, including the melds on the board below.
        int cards = game.handCards.size() + game.eventList.size() + game.seatTwoCards.size() + game.bonusCards.size() + game.cardPile.getCards().size();
        for (MeldView meld : game.board.GetAllFrames()) cards += meld.getCards().size();
        assertEquals(52, cards); // the robots have played by the same deck
        int stock = game.bonusCards.size();
        // Drawing from the stock moves exactly one card into the hand.
        game.findViewById(R.id.takeDeckButton).performClick();
        assertEquals(6, game.handCards.size());
        assertEquals(stock - 1, game.bonusCards.size());
        // This time the card view is touched directly, instead of through pick().
        game.handCards.get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        game.findViewById(R.id.turnButton).performClick();
        Host.idle(500);
        assertEquals(5, game.handCards.size());
        // After the discard, the turn has passed to the robots.
        assertFalse(game.awaitingDiscard);
        for (int i = 0; i < 20 && !game.awaitingDiscard && !PlayingOfflineActivity.isGameOver; i++) Host.idle(1000);
        assertTrue(game.awaitingDiscard || PlayingOfflineActivity.isGameOver);
    }

    @Test
    public void aDropEndsTheRoundOnTheScoreBoardWhoseHomeButtonLeavesTheGame() {
        PlayingOfflineActivity game = game(null);
        // The action image drops, ending the round at once.
        game.findViewById(R.id.userActionImage).performClick();
        Host.idle(1500);
        Intent board = Host.nextStarted();
        assertEquals(ScoreBoard.class.getName(), board.getComponent().getClassName());
        int winner = board.getIntExtra("winner", -1);
        // The bet (500) moves: each loser pays it to the winner.
        assertEquals(winner == 0 ? 11000 : 9500, GamePreferences.getChips());
        ScoreBoard scores = Host.start(ScoreBoard.class, board);
        // The winner sits in the middle column.
        String[] names = {GamePreferences.getUserName(), "Robot Right", "Robot Left"};
        // The winner's seat index picks the expected name.
        assertEquals(names[winner].toUpperCase(), ((TextView) scores.findViewById(R.id.tv_seat1_name)).getText().toString());
        scores.findViewById(R.id.btn_home).performClick();
        Host.idle(100);
        assertTrue(scores.isFinishing());
        assertTrue(game.isFinishing());
        assertTrue(HomeScreen_new.rewardReady);
        // The reward Home shows is the net change: +1000 for a win, -500 for a loss.
        assertEquals(winner == 0 ? 1000 : -500, HomeScreen_new.pendingReward);
        // Leaving from the score board leaves no saved game behind.
        assertFalse(GamePreferences.isGameSaved());
        // The next game starts unpaused: sent to the background during its deal (here all within the first frame)
        // and back, the deal ends.
        ActivityController<PlayingOfflineActivity> next = Robolectric.buildActivity(PlayingOfflineActivity.class, game.getIntent());
        // Calling pause() before visible() puts the activity in the background mid-deal; the clock
        // then runs 5 s before resume().
        game = next.create().start().resume().pause().visible().get();
        Host.idle(5000);
        next.resume();
        // cardCount stays at -1 until the deal has ended.
        for (int i = 0; i < 20 && game.cardCount == -1 && !PlayingOfflineActivity.isGameOver; i++) Host.idle(1000);
        assertTrue(game.cardCount != -1 || PlayingOfflineActivity.isGameOver);
    }

    @Test
    public void theScoreBoardsNextButtonDealsTheNextRoundAfterTheAd() {
        // Drops at once, so the score board's next button is reached on round one.
        PlayingOfflineActivity game = game(null);
        game.findViewById(R.id.userActionImage).performClick();
        Host.idle(1500);
        ScoreBoard scores = Host.start(ScoreBoard.class, Host.nextStarted());
        scores.findViewById(R.id.btn_next).performClick();
        assertTrue(scores.isFinishing());
        for (int i = 0; i < 20 && !game.awaitingDiscard; i++) Host.idle(1000);
        // The slide panel title carries the round number, now 2.
        assertEquals("2", ((TextView) game.findViewById(R.id.slidePanelTitle)).getText().toString());
        assertEquals(5, game.handCards.size());
        // A new game counts its rounds from 1 again.
        assertEquals("1", ((TextView) game(null).findViewById(R.id.slidePanelTitle)).getText().toString());
    }

    @Test
    public void theScoreBoardsLevelBonusCreditsLevelTimesAHundred() {
        // With 1000 coins and level 3.5, the collect button adds 300: the whole level, 3, times a
        // hundred.
        Host.prefs().edit().putBoolean("swp", true).putFloat("level", 3.5f).putLong("chips", 1000).commit();
        Host.start(ScoreBoard.class);
        dialog().findViewById(R.id.btn_levelUpCollect).performClick();
        Host.idle(3000);
        assertEquals(1300, GamePreferences.getChips());
    }

    @Test
    public void saveAndExitIsOfferedAsContinueOnHomeAndReopensTheSameHand() {
        PlayingOfflineActivity game = game(null);
        // The hand's text is kept to compare with the reopened game.
        String hand = game.handCards.toString();
        game.onBackPressed();
        // The secondary button of the back-press dialog saves and leaves.
        dialog().findViewById(R.id.msgSecondaryButton).performClick();
        assertTrue(game.isFinishing());
        // The save is checked after onPause is driven explicitly.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertTrue(GamePreferences.isGameSaved());
        HomeScreen_new home = home(10000);
        home.findViewById(R.id.btn_play).performClick();
        // The home screen asks whether to continue the saved game; yes starts it with RESUME true,
        // after any special-offer screens.
        dialog().findViewById(R.id.dialogYes).performClick();
        Intent resume = Host.nextStarted();
        while (resume.getComponent().getClassName().equals(SpecialOffer.class.getName())) resume = Host.nextStarted();
        assertTrue(resume.getBooleanExtra("RESUME", false));
        // The resumed game is also run until the user's turn, through the same helper.
        PlayingOfflineActivity again = game(resume);
        assertEquals(hand, again.handCards.toString());
        // The coin label shows the home screen's 10000, formatted by the game's helper.
        assertEquals(GameHelper.formatNumber(false, 10000), ((TextView) again.findViewById(R.id.userCoinsText)).getText().toString());
        assertEquals(0, again.cardCount);
        assertTrue(GamePreferences.isGameSaved()); // running again, so it can be saved again
    }

    @Test
    public void afterALossHomeShowsTheResultThenOffersFreeCoins() {
        // A pending loss of 500 makes the home screen show the result dialog on start.
        HomeScreen_new.rewardReady = true;
        HomeScreen_new.pendingReward = -500;
        home(1000);
        Host.idle(1000);
        Dialog result = dialog();
        assertEquals("YOU LOSS  ", ((TextView) result.findViewById(R.id.headerText)).getText().toString());
        result.findViewById(R.id.closeButton).performClick();
        // After the result closes, the free-coins popup follows; its button adds 10000 to the 1000
        // held, giving 11000.
        dialog().findViewById(R.id.popupActionButton).performClick();
        Host.idle(3000);
        assertEquals(11000, GamePreferences.getChips());
    }

    @Test
    public void quittingResetsTheStreakMarksTheRewardAndLeaves() {
        PlayingOfflineActivity game = game(null);
        game.onBackPressed();
        // The primary button quits without saving.
        dialog().findViewById(R.id.msgPrimaryButton).performClick();
        assertTrue(game.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
        assertTrue(HomeScreen_new.rewardReady);
        assertFalse(GamePreferences.isGameSaved());
    }

    @Test
    public void onlyMeldsAreLaidAndLayingTheWholeHandWinsByTonk() {
        PlayingOfflineActivity game = game(null);
        game.findViewById(R.id.takeDeckButton).performClick();
        // After the draw, the hand holds a run, h3 h4 h5, and three nines.
        hand(game.handCards, "h3", "h4", "h5", "d9", "s9", "c9");
        int melds = game.board.GetAllFrames().size(); // the robots may have laid some
        // h3, h4 and d9 form no meld, so a toast is shown and all six cards stay in hand.
        pick(game, 0, 1, 3);
        game.findViewById(R.id.turnButton).performClick();
        assertEquals(game.getString(R.string.offlineNotAMeld), ShadowToast.getTextOfLatestToast());
        assertEquals(6, game.handCards.size());
        pick(game, 3, 2); // drops d9, adds h5: a run
        game.findViewById(R.id.turnButton).performClick();
        Host.idle(2000);
        // Laying the three-card run leaves three cards and adds one meld to the board.
        assertEquals(3, game.handCards.size());
        assertEquals(melds + 1, game.board.GetAllFrames().size());
        pick(game, 0, 1, 2); // three nines
        game.findViewById(R.id.turnButton).performClick();
        Host.idle(2000);
        // Laying the last three cards empties the hand, so the user wins and collects 500 from
        // each robot: 11000.
        assertEquals(WinnerEvent.ZERO_CARDS_OF_USER, game.roundResult);
        assertEquals(0, game.roundResult.getWinnerSeat());
        assertEquals(11000, GamePreferences.getChips());
    }

    @Test
    public void aDropIsWonByTheLowestHandAndATieGoesToTheChallenger() {
        PlayingOfflineActivity game = game(null);
        // Aces and a two give the user by far the lowest hand when dropping.
        hand(game.handCards, "c1", "d1", "h2");
        hand(game.eventList, "c13", "d13", "h13");
        hand(game.seatTwoCards, "c5", "d5", "h5");
        game.findViewById(R.id.userActionImage).performClick();
        assertEquals(0, game.roundResult.getWinnerSeat());
        assertEquals(11000, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getGw3Count()); // a three-seat game won
        assertEquals(1, GamePreferences.getTargetCount(Achievement.a_Win3GameInRow.key));
        assertEquals(1, GamePreferences.getKnockGameMode()); // a knock game won, for the profile
        assertEquals(1000, GamePreferences.getBestWinMoney());
        // game() keeps its snapshot unless it redeals, so the counters raised by the first game
        // carry into the second, while the coins go back to 10000.
        game = game(null);
        int played = GamePreferences.getGps();
        // The user's 5 + 5 = 10 ties the right robot's ten, and the tie goes to the right robot,
        // not the user who dropped.
        hand(game.handCards, "c5", "d5");
        hand(game.eventList, "h10");
        hand(game.seatTwoCards, "c13", "d13", "h13");
        game.findViewById(R.id.userActionImage).performClick();
        assertEquals(1, game.roundResult.getWinnerSeat());
        // The new game started at 10000, and losing pays the 500 bet.
        assertEquals(9500, GamePreferences.getChips());
        assertEquals(played + 1, GamePreferences.getGps()); // played
        // After this game, the games-played count and the three-seat knock count are equal.
        assertEquals(GamePreferences.getGps(), GamePreferences.get3KnockCount());
        assertEquals(1000, GamePreferences.getBestWinMoney()); // a loss leaves the best win
        assertEquals(0, GamePreferences.getTargetCount(Achievement.a_Win3GameInRow.key)); // the row is broken
    }

    @Test
    public void anEmptyStockEndsTheRoundOnTheLowestHand() {
        PlayingOfflineActivity game = game(null);
        // After the user discards h3, the user holds c1 d2, lower than h4 s4 and than the kings.
        lastDraw(game, new String[]{"c1", "d2", "h3"}, new String[]{"h4", "s4"}, "c13", "d13");
        // Even an empty-stock end is recorded as ZERO_CARDS_OF_USER, won by seat 0.
        assertEquals(WinnerEvent.ZERO_CARDS_OF_USER, game.roundResult);
        assertEquals(0, game.roundResult.getWinnerSeat());
        assertEquals(11000, GamePreferences.getChips());
    }

    @Test
    public void aTieForTheLowestHandSharesTheBetOfTheSeatOutsideItAndATieOfAllMovesNoCoins() {
        // The user discards h9, leaving c2 d3, which ties the right robot's h2 s3; the left
        // robot's queens lose.
        lastDraw(game(null), new String[]{"c2", "d3", "h9"}, new String[]{"h2", "s3"}, "c12", "d12");
        assertEquals(10250, GamePreferences.getChips()); // the left robot's 500, shared by two
        // The pending reward is the user's half of the left robot's bet.
        assertEquals(250, HomeScreen_new.pendingReward);
        ScoreBoard scores = Host.start(ScoreBoard.class, Host.nextStarted());
        Host.idle(600);
        // The losing seat is in the first column, the user in the middle and the right robot last;
        // both tied winners show a win mark.
        assertEquals("ROBOT LEFT", ((TextView) scores.findViewById(R.id.tv_seat0_name)).getText().toString());
        assertEquals(GameHelper.formatNumber(false, -500), ((TextView) scores.findViewById(R.id.tv_seat0_amount)).getText().toString());
        assertEquals(GamePreferences.getUserName().toUpperCase(), ((TextView) scores.findViewById(R.id.tv_seat1_name)).getText().toString());
        assertEquals("ROBOT RIGHT", ((TextView) scores.findViewById(R.id.tv_seat2_name)).getText().toString());
        assertEquals(View.VISIBLE, scores.findViewById(R.id.iv_seat1_win).getVisibility());
        assertEquals(View.VISIBLE, scores.findViewById(R.id.iv_seat2_win).getVisibility());
        assertTrue(scores.findViewById(R.id.iv_seat0_win).getVisibility() != View.VISIBLE);
        // Cleared here so the two-seat check below sees only its own reward.
        HomeScreen_new.pendingReward = 0;
        // Discarding h9 leaves d1 against s1, so every seat ties.
        lastDraw(game(null, 0), new String[]{"d1", "h9"}, new String[]{"s1"}); // two seats
        // When all seats tie, the all-seats flag is set and the coins stay at 10000.
        assertTrue(PlayingOfflineActivity.isAllSeatsBonus);
        assertEquals(10000, GamePreferences.getChips());
        assertEquals(0, HomeScreen_new.pendingReward);
    }

    @Test
    public void theRobotsWaitBehindTheQuitPopup() {
        PlayingOfflineActivity game = game(null);
        game.findViewById(R.id.takeDeckButton).performClick();
        pick(game, 0);
        game.findViewById(R.id.turnButton).performClick();
        game.onBackPressed();
        // With the quit popup open, 20 s pass without the robots reaching the user's turn or
        // ending the round.
        Host.idle(20000);
        assertFalse(game.awaitingDiscard || PlayingOfflineActivity.isGameOver);
        // Closing the popup without choosing lets play go on.
        dialog().findViewById(R.id.msgCloseButton).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(game); // to the background and back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        for (int i = 0; i < 20 && !game.awaitingDiscard && !PlayingOfflineActivity.isGameOver; i++) Host.idle(1000);
        assertTrue(game.awaitingDiscard || PlayingOfflineActivity.isGameOver);
    }

    @Test
    public void theNoKnockGameOffersNoDropToTheUserOrTheRobots() {
        // Game type 1 is the no-knock game.
        Host.prefs().edit().putInt("gametype", 1).commit();
        PlayingOfflineActivity game = game(null);
        // The drop image cannot be clicked, and forcing a click still records no knock.
        assertFalse(game.findViewById(R.id.userActionImage).isClickable());
        game.findViewById(R.id.userActionImage).performClick();
        assertFalse(GamePreferences.isKnock());
        hand(game.eventList, "c1", "d2"); // low enough for the right robot to drop in the knock game
        game.findViewById(R.id.takeDeckButton).performClick();
        pick(game, 0);
        game.findViewById(R.id.turnButton).performClick();
        // Gives the right robot time to take its turn with the low hand.
        Host.idle(10000);
        assertFalse(GamePreferences.isKnock());
    }

    @Test
    public void aWonRoundRaisesTheLevel() {
        PlayingOfflineActivity game = game(null);
        // Set after game() returns, so its snapshot cannot overwrite it; the new level is what the
        // round end starts from.
        Host.prefs().edit().putFloat("level", 1.875f).commit();
        hand(game.handCards, "c1", "d1", "h2");
        hand(game.eventList, "c13", "d13", "h13");
        hand(game.seatTwoCards, "c5", "d5", "h5");
        game.findViewById(R.id.userActionImage).performClick();
        // A delta of 0 requires the stored float to be exactly the float sum of 1.875 and the
        // per-win step.
        assertEquals(1.875f + PlayingOfflineActivity.LEVEL_PER_WIN, GamePreferences.getLevel(), 0);
        assertTrue(HomeScreen_new.isLevelUp);
    }
}
