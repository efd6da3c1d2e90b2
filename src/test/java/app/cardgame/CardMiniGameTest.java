/*
 * Drives the seven-up/down card minigame in Minigames with real taps. After each draw it checks
 * the stored chips and the coin label, then the deck size after reopening, then each refusal. tap
 * waits 600 before and 100 after every click so the delayed work of earlier taps has run.
 * drawnRank finds which drawable openCard was created from and maps it back to a rank, so the
 * expected payout follows the card actually drawn.
 */
package app.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;
import app.game.GameHelper;
import java.util.List;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class CardMiniGameTest {

    /**
     * The wait before the click lets the previous step's animation or handler finish before the
     * next view is pressed.
     */
    private static void tap(Minigames m, int id) {
        Host.idle(600);
        m.findViewById(id).performClick();
        Host.idle(100);
    }

    /** The rank of the card face openCard shows (ace 1 .. king 13). */
    private static int drawnRank(Minigames m) {
        int res = Shadows.shadowOf(((ImageView) m.findViewById(R.id.openCard)).getDrawable()).getCreatedFromResId();
        // Index i maps to rank i % 13 + 1, so cardImages holds ranks in runs of 13; for example,
        // index 25 gives 25 % 13 + 1 = 13, a king.
        for (int i = 0; i < GameBoard.cardImages.length; i++) if (GameBoard.cardImages[i] == res) return i % 13 + 1;
        throw new AssertionError("openCard shows no card face");
    }

    /** For each side a bet of 200 is drawn: under and over pay 2x, seven pays 4x, otherwise the stake is lost. */
    @Test
    public void drawPaysBySideOrTakesStake() {
        Host.prefs().edit().putLong("chips", 5000).commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.manu_play);
        // The label must equal formatCompact of the stored chips, so the view and the preference
        // agree before any bet.
        assertEquals(GameHelper.formatCompact(5000), ((TextView) m.findViewById(R.id.coinText)).getText().toString());
        tap(m, R.id.betPlusButton);
        assertEquals("200", ((TextView) m.findViewById(R.id.betAmountText)).getText().toString());
        // Seven's payout label shows four times the 200 bet.
        assertEquals("800", ((TextView) m.findViewById(R.id.sevenPayout)).getText().toString());
        int[] sides = {R.id.underSevenOption, R.id.sevenOption, R.id.overSevenOption};
        for (int side = 0; side < 3; side++) {
            // Read again each round because the earlier rounds changed the chips.
            long before = GamePreferences.getChips();
            tap(m, sides[side]);
            tap(m, R.id.deckCard);
            // The long wait lets the draw finish and the payout land before the face and chips are
            // read.
            Host.idle(5000);
            int r = drawnRank(m);
            // For example, side 0 with rank 5 wins, and side 2 with rank 7 loses, because 7 is
            // neither under nor over.
            boolean won = side == 0 ? r < 7 : side == 1 ? r == 7 : r > 7;
            // Worked numbers: from 5000, seven drawn on side 1 gives 5000 - 200 + 800 = 5600; rank
            // 9 on side 0 gives 5000 - 200 = 4800.
            long expected = before - 200 + (won ? (side == 1 ? 800 : 400) : 0);
            assertEquals("side " + side + " rank " + r, expected, GamePreferences.getChips());
            assertEquals(GameHelper.formatCompact(expected), ((TextView) m.findViewById(R.id.coinText)).getText().toString());
        }
    }

    /** Opening the game again deals one fresh deck of 51, not another on top of the last. */
    @Test
    public void reopeningDealsOneDeck() {
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.manu_play);
        tap(m, R.id.Back_bt);
        tap(m, R.id.manu_play);
        // Private fields are read by reflection, so renaming menuController or handCards breaks
        // this test only at run time.
        CardMiniGame game = ReflectionHelpers.getField(m, "menuController");
        assertEquals(51, ((List<?>) ReflectionHelpers.getField(game, "handCards")).size());
    }

    /** No side chosen: a toast and no draw; short of coins: the diamond conversion, or without diamonds the coin store. */
    @Test
    public void refusalsWithoutSideOrCoins() {
        Host.prefs().edit().putLong("chips", 50).putInt("setdiamonds", 1).commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.manu_play);
        // The draw is tapped before any side is chosen, yet the diamond dialog appears, so the
        // coin shortage is checked before the side.
        tap(m, R.id.deckCard);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(50, GamePreferences.getChips());

        // With enough chips and no diamonds, only the missing side is left to refuse the draw.
        GamePreferences.setDiamonds(0);
        GamePreferences.saveChips(5000);
        tap(m, R.id.deckCard);
        assertEquals("Select Any Option....", ShadowToast.getTextOfLatestToast());
        // Back to 50 chips with a side chosen; with no diamonds the shortage now leads to the coin
        // store.
        GamePreferences.saveChips(50);
        tap(m, R.id.underSevenOption);
        tap(m, R.id.deckCard);
        assertTrue(Host.nextStarted().getBooleanExtra("IsCoinStore", false));
        assertEquals(50, GamePreferences.getChips());
    }
}
