/*
 * A process-wide singleton holding the live table state: cards, discards, player views, turn and
 * round counters, play-phase flags and sound settings. reset detaches the player and discard views
 * through JsonArrayUtils.removeViews, then clears the flags and the card list. resetFlags also
 * writes the sound, vibration and layout values into JsonArrayUtils's static fields.
 */
package app.multiplayer;

import java.util.ArrayList;

import gameplay.PlayState;

public class GameState {

    /**
     * Created on the first getInstance call; resetInstance replaces it, so later getInstance calls
     * return a fresh object.
     */
    private static GameState instance;

    public int score = 0;
    /**
     * -1 means no selection; reset restores this value.
     */
    public int selectedIndex = -1;
    public int betIndex = 0;
    public ArrayList cards = new ArrayList();
    public int turnCount = 0;
    public ArrayList discards = new ArrayList();

    public ArrayList players = new ArrayList();
    public int roundNumber = 0;
    public int dealerIndex = 0;

    public PlayState playState = PlayState.NULL;
    public int winnerIndex = 0;

    public boolean isKnockDone = false;
    public boolean isShowdown = false;
    public boolean isLocked = false;
    public boolean isGameOver = false;
    public boolean isDealing = false;
    public boolean isRevealed = false;
    public boolean isTimerRunning = false;
    public boolean isPaused = false;
    public boolean hasBet = false;

    public boolean isMusicOn  = true;
    public boolean isSoundOn  = true;
    public boolean isVibrationOn  = true;

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    public void clearLists() {
        JsonArrayUtils.removeViews(players);
        JsonArrayUtils.removeViews(discards);
    }

    /**
     * Callers still holding the old instance keep its state; only later getInstance calls see the
     * new object.
     */
    public void resetInstance() {
        instance = new GameState();
    }

    /**
     * Leaves score, bet, round, dealer and winner fields as they are; only the lists, flags,
     * turnCount and selectedIndex are reset.
     */
    public void reset() {
        clearLists();
        resetFlags();
        cards.clear();

        turnCount = 0;
        selectedIndex = -1;
    }

    public void resetFlags() {
        isKnockDone = false;
        isShowdown = false;
        isLocked = false;
        isGameOver = false;
        isDealing = false;
        isRevealed = false;
        isTimerRunning = false;
        isPaused = false;

        // Turns sound and vibration off both here and in JsonArrayUtils, and sets layoutMode to
        // -1; isMusicOn is left unchanged.
        isSoundOn  = false;
        isVibrationOn  = false;
        JsonArrayUtils.isSoundOn = false;
        JsonArrayUtils.isVibrationOn = false;

        JsonArrayUtils.layoutMode = -1;
    }
}
