/*
 * Covers the higher/lower ladder minigame in Minigames. A saved run built from preference keys
 * resumes without spending a diamond, and right guesses add the shown prize to chips and to quest
 * progress. A wrong guess clears the saved flag, and a fresh run spends a diamond. tap waits 600
 * before and 3000 after each click, so the card reveal and payout finish before anything is read.
 */
package app.cardgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import app.achievement.Achievement;
import app.achievement.Quest;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class GameBoardTest {

    private static void tap(Minigames m, int id) {
        Host.idle(600);
        m.findViewById(id).performClick();
        Host.idle(3000);
    }

    private static String text(Minigames m, int id) {
        return ((TextView) m.findViewById(id)).getText().toString();
    }

    /** A saved run resumes free; right guesses pay 100 then 500; a wrong guess ends the run. */
    @Test
    public void savedRunResumesFreeClimbsLadderAndEndsOnWrongGuess() {
        // The saved run: player card c7, then the dealt cards d9, h2 and s13 in that order;
        // inicoins starts at 0 and reads 2 after two wins.
        Host.prefs().edit().putLong("chips", 1000).putInt("setdiamonds", 0).putBoolean("getISminigamesSaved", true).putString("fiveNumberQuest", "0-1-2-5-8")
                .putInt("Usercards_size", 1).putString("Usercards_0", "c7").putInt("inicoins", 0)
                .putInt("distributeCards_size", 3).putString("distributeCards_0", "d9")
                .putString("distributeCards_1", "h2").putString("distributeCards_2", "s13").commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.Playforone);
        assertEquals(View.VISIBLE, m.findViewById(R.id.GameLay1).getVisibility());
        assertEquals(0, GamePreferences.getDiamonds());
        // The first step's prize, 100, is shown before any guess.
        assertEquals("100", text(m, R.id._tnkg_2_320_0));

        tap(m, R.id.fbs);              // 9 after 7: higher, pays 100
        assertEquals(1100, GamePreferences.getChips());
        // The drawn card replaces the saved player card, so a resumed run would continue from the
        // 9.
        assertEquals("d9", Host.prefs().getString("Usercards_0", ""));
        assertEquals("500", text(m, R.id._tnkg_2_320_0));
        tap(m, R.id._tnkg_2_990_XX_);  // 2 after 9: lower, pays 500
        assertEquals(1600, GamePreferences.getChips());
        assertEquals(2, Host.prefs().getInt("inicoins", 0));
        // 600 = 100 + 500, both prizes counted toward the earn-coins quest.
        assertEquals(600, GamePreferences.getTargetCount(Quest.q_Earn200KCoinsFromMiniGame.key));

        tap(m, R.id._tnkg_2_990_XX_);  // king after 2 is not lower: the run ends
        // A losing guess takes no chips; it only ends the saved run.
        assertEquals(1600, GamePreferences.getChips());
        assertFalse(GamePreferences.isMiniGamesSaved());
    }

    /** A new run costs one diamond and counts a minigame for the quest and the achievement; replay needs a diamond. */
    @Test
    public void newRunCostsDiamondAndMovesCounters() {
        // One diamond, exactly what a new run spends.
        Host.prefs().edit().putInt("setdiamonds", 1).putString("fiveNumberQuest", "0-1-2-5-8").commit();
        Minigames m = Host.start(Minigames.class);
        tap(m, R.id.Playforone);
        assertEquals(0, GamePreferences.getDiamonds());
        assertEquals("0", text(m, R.id._tnkg_2_420));
        assertTrue(GamePreferences.isMiniGamesSaved());
        assertEquals(1, GamePreferences.getTargetCount(Quest.q_PlayMiniGame.key));
        assertEquals(1, GamePreferences.getTargetCount(Achievement.a_PlayMiniGames.key));

        tap(m, R.id.mrl_music_);       // replay without a diamond opens the diamond store
        // The default of true means the assertion passes only if IsCoinStore was explicitly false,
        // that is, the diamond store.
        assertFalse(Host.nextStarted().getBooleanExtra("IsCoinStore", true));
        assertEquals(0, GamePreferences.getDiamonds());
    }
}
