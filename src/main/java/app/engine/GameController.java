package app.engine;

import android.os.Message;

import com.dorlario.tonk.PlayingOfflineActivity;

import core.DelayedRunner;

/**
 * The offline game's message handler. Popups and the score board post it codes (4 next round,
 * 6 back to Home, 20 go on after a popup, 46 refresh), the robots' action sequence posts it
 * their steps; each message is handed to the game.
 */
public class GameController extends DelayedRunner {
    private final PlayingOfflineActivity game;

    public GameController(PlayingOfflineActivity game) {
        super(game, "GameController");
        this.game = game;
    }

    public void postMessage(Message msg) {
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        game.onGameMessage(msg);
    }
}
