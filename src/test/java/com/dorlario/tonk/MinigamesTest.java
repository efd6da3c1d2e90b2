/*
 * Robolectric tests of the minigames menu. In the first test the menu is reached from Home's
 * button, with balances and the saved-game flag written straight into the preferences file. The
 * second test starts the menu directly. The text and tap helpers read labels and space clicks with
 * looper time. The tests check the counters, the stores each counter opens and the three game
 * panels. They also check the banner once the window gains focus, and that without diamonds the
 * diamond store opens instead of a game.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

@RunWith(RobolectricTestRunner.class)
public class MinigamesTest {

    private static String text(Minigames m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /**
     * Advances 600 ms before the click and 1000 ms after it, so the click lands and its visibility
     * changes finish before the test asserts.
     */
    private static void tap(Minigames m, int id) {
        Host.idle(600);
        m.findViewById(id).performClick();
        Host.idle(1000);
    }

    /** Home's button opens the menu: counters and their stores, resume label, each game opens and closes, banner. */
    @Test
    public void menuShowsBalancesOpensStoreAndGames() {
        // commit writes synchronously, so the values are in place before Home reads them. 900
        // coins and 7 diamonds are checked on the counters below, and the saved flag goes with the
        // RESUME label.
        Host.prefs().edit().putLong("chips", 900).putInt("setdiamonds", 7).putBoolean("getISminigamesSaved", true).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.findViewById(R.id.btn_minigames).performClick();
        Intent next = Host.nextStarted();
        while (next != null && !Minigames.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        Minigames m = Host.start(Minigames.class, next);

        assertEquals("900", text(m, R.id.Coins_b));
        assertEquals("7", text(m, R.id.Galddbox));
        assertEquals("RESUME", text(m, R.id.WaterMark));
        assertEquals("PLAY FOR 1", text(m, R.id.WaterMark2));

        // The coin counter opens CoinMarket with IsCoinStore true. The diamond counter opens a
        // store with it false.
        tap(m, R.id.Coins_b);
        Intent store = Host.nextStarted();
        assertEquals(CoinMarket.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getBooleanExtra("IsCoinStore", false));
        tap(m, R.id.Galddbox);
        // The default of true makes a missing extra fail the check.
        assertFalse(Host.nextStarted().getBooleanExtra("IsCoinStore", true));

        // Each pair holds a game's button and the panel it shows. While a panel is shown the
        // middle menu is hidden, and Back_bt reverses both.
        int[][] games = {{R.id.Playforone, R.id.GameLay1}, {R.id.Scratchforone, R.id.GameLay2}, {R.id.manu_play, R.id.GameLay3}};
        for (int[] game : games) {
            tap(m, game[0]);
            assertEquals(View.VISIBLE, m.findViewById(game[1]).getVisibility());
            assertEquals(View.GONE, m.findViewById(R.id.Middlelay).getVisibility());
            tap(m, R.id.Back_bt);
            assertEquals(View.GONE, m.findViewById(game[1]).getVisibility());
            assertEquals(View.VISIBLE, m.findViewById(R.id.Middlelay).getVisibility());
        }
        // Back_bt closes a game panel, not the screen.
        assertFalse(m.isFinishing());
        // The banner loads once the window has focus (the stand-in answers at once).
        ((ShadowViewRootImpl) Shadow.extract(m.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
        // Gives the banner load posted on focus time to run.
        Host.idle(100);
        assertEquals(View.VISIBLE, m.adView.getVisibility());
    }

    /** With no diamond and no saved game, Play and Scratch open the diamond store instead of a game. */
    @Test
    public void noDiamondOpensDiamondStore() {
        // Only the diamond count is written here. With zero diamonds, both paid games send the
        // player to the diamond store.
        Host.prefs().edit().putInt("setdiamonds", 0).commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.Playforone);
        assertFalse(Host.nextStarted().getBooleanExtra("IsCoinStore", true));
        tap(m, R.id.Scratchforone);
        assertFalse(Host.nextStarted().getBooleanExtra("IsCoinStore", true));
        // Neither game panel opened, and no diamond was spent or granted.
        assertEquals(View.GONE, m.findViewById(R.id.GameLay1).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.GameLay2).getVisibility());
        assertEquals(0, utility.GamePreferences.getDiamonds());
    }
}
