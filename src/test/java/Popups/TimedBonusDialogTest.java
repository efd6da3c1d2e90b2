/*
 * Tests the offline game's timed bonus chest. openChest stores coins, one player, the chest stage
 * and the time left, starts a new offline game and taps its chest icon. The first test lets a
 * countdown run out and claims; the second pays a ready stage double after an ad and then claims
 * the mystery stage, which wraps the cycle. Both read the dialog through its static field.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class TimedBonusDialogTest {

    /** The offline game with the chest at a stage and time left; its chest icon tapped. */
    static PlayingOfflineActivity openChest(int stage, long millisLeft) {
        // MCCNT holds the chest stage and MCCT the milliseconds left; the player starts with 10000
        // coins.
        Host.prefs().edit().putLong("chips", 10000).putInt("setNumberOfPlayers_", 1)
                .putInt("MCCNT", stage).putLong("MCCT", millisLeft).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingOfflineActivity.class)
                .putExtra("RESUME", false).putExtra("Boot", 500L);
        PlayingOfflineActivity game = Host.start(PlayingOfflineActivity.class, intent);
        game.findViewById(R.id.bonusIcon).performClick();
        return game;
    }

    static String text(int id) {
        // Reads from the static dialog field, which holds the chest dialog most recently built.
        return ((TextView) TimedBonusDialog.dialog.findViewById(id)).getText().toString();
    }

    /** The chest counts down, then Claim credits the stage's coins and starts the next stage. */
    @Test
    public void chestCountsDownThenClaimCreditsAndAdvances() {
        openChest(0, 120_000);
        // Halfway through the two-minute countdown the label shows 01:00.
        Host.idle(60_000);
        assertEquals("01:00", text(R.id.timerLabel1));
        // 60 + 61 = 121 seconds passes the end, so Claim is enabled.
        Host.idle(61_000);
        View claim = TimedBonusDialog.dialog.findViewById(R.id.claimButton1);
        assertTrue(claim.isEnabled());
        long chips = GamePreferences.getChips(); // the robots may have ended a round meanwhile
        claim.performClick();
        Host.idle(100);
        // Stage 0 pays 100 on top of the snapshot; the stage becomes 1 and the next countdown is
        // set to more than 230000 ms.
        assertEquals(chips + 100, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getMccCount());
        assertEquals(View.VISIBLE, TimedBonusDialog.dialog.findViewById(R.id.doneLabel1).getVisibility());
        assertTrue(GamePreferences.getMccTimer() > 230_000);
    }

    /** Once a stage is ready its other button pays double after the ad; the mystery stage pays and wraps to stage 0. */
    @Test
    public void readyStagePaysDoubleAndMysteryWrapsTheCycle() {
        // Stage 1 with 0 ms left is ready at once.
        openChest(1, 0);
        TimedBonusDialog.dialog.findViewById(R.id.activeButton2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        // Stage 1 pays 400, doubled to 800 after the ad: 10000 + 800, and the stage becomes 2.
        assertEquals(10_000 + 2 * 400, GamePreferences.getChips());
        assertEquals(2, GamePreferences.getMccCount());

        // Stage 3 with no time left makes the mystery stage ready.
        GamePreferences.setMccnt(3);
        GamePreferences.setMccTimer(0);
        // A new chest dialog is built so its randomReward can be read; the static dialog field now
        // refers to it.
        TimedBonusDialog chest = new TimedBonusDialog(PlayingOfflineActivity.getInstance(), PlayingOfflineActivity.getInstance());
        long before = GamePreferences.getChips();
        TimedBonusDialog.dialog.findViewById(R.id.mysteryButton).performClick();
        Host.idle(100);
        assertEquals(before + chest.randomReward, GamePreferences.getChips());
        // The mystery pay is a multiple of 500 from 1000 to 9500, the stage wraps back to 0, and
        // the MG4 key is not true.
        assertTrue(chest.randomReward >= 1000 && chest.randomReward <= 9500 && chest.randomReward % 500 == 0);
        assertEquals(0, GamePreferences.getMccCount());
        assertTrue(!GamePreferences.isKeyTrue("MG4"));
    }
}
