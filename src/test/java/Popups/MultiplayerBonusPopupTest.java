/*
 * Drives the multiplayer table's bonus chest through its countdown to a collect. The test stores
 * the chest counter and time left, resets the shared connection and adds two clients, and starts
 * the table with game settings in the intent. Tapping the chest opens the popup; the clock is then
 * advanced past the countdown before Collect is pressed.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import app.multiplayer.GameSettings;
import client.connection.ClientConnectionDataModel;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import connection.GameConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerBonusPopupTest {

    /** The table's chest opens the popup; the first chest counts down 2 minutes, then Collect credits 100 coins. */
    @Test
    public void chestCountsDownThenCreditsCoins() {
        // MCNTMP 0 is the first chest and MCTMP 120000 ms its two minutes left; the player starts
        // with 1000 coins.
        Host.prefs().edit().putLong("chips", 1000).putInt("MCNTMP", 0).putLong("MCTMP", 120000).commit();
        // GameConnection is a singleton whose state outlives a test, so it is reset before the two
        // clients are added.
        GameConnection.getInstance().reset();
        GameConnection.getInstance().clients.add(new ClientConnectionDataModel("a", 0, "Ann", 1000, "", false));
        GameConnection.getInstance().clients.add(new ClientConnectionDataModel("b", 1, "Bob", 1000, "", false));
        PlayingWifiMultiPlayerActivity.currentPlayerIndex = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayingWifiMultiPlayerActivity.class)
                .putExtra("IntentDataStartPlaying", new GameSettings(100, 0, 0));
        PlayingWifiMultiPlayerActivity table = Host.start(PlayingWifiMultiPlayerActivity.class, intent);

        table.findViewById(R.id.bonusIndicator).performClick();
        // After 60 of the 120 seconds, 01:00 remains and Collect is still disabled.
        Host.idle(60000);
        assertTrue(MultiplayerBonusPopup.dialog.isShowing());
        assertEquals("01:00", ((TextView) MultiplayerBonusPopup.dialog.findViewById(R.id.timerText1)).getText().toString());
        assertFalse(MultiplayerBonusPopup.dialog.findViewById(R.id.collectButton1).isEnabled());
        // 60 + 61 = 121 seconds takes the countdown past its end; one more second is idled before
        // Collect is pressed.
        Host.idle(61000);
        Host.idle(1000);
        MultiplayerBonusPopup.dialog.findViewById(R.id.collectButton1).performClick();
        Host.idle(1000);
        // 1000 + 100 = 1100 coins, and the chest counter moves from 0 to 1.
        assertEquals(1100, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getMcntmp());
    }
}
