/*
 * Tests the prize ladder that Home's prize button opens. openLadder stores coins and the unlocked
 * tier, starts Home, clicks the button and returns the ladder's item container, whose children are
 * indexed by tier. claim taps a tier's claim button, accepts the ad prompt, presses Collect on any
 * showing popup that has it, and waits. The tests check the pay, the unlocked next tier, the video
 * quest count and the wrap after the last tier.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class PrizeDialogTest {

    /** Opens the ladder from Home's prize button with the given tier unlocked. */
    static ViewGroup openLadder(int tier) {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false)
                .putLong("chips", 1000).putInt(app.game.AchievementIds.STORED_M, tier).putString("fiveNumberQuest", "0-1-2-6-7").commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.findViewById(R.id.btn_prize).performClick();
        // Each child of this container is one tier's row.
        return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.itemContainer);
    }

    /** Claims the tier: confirm the ad, then collect on the result popup. */
    static void claim(ViewGroup ladder, int tier) {
        ladder.getChildAt(tier).findViewById(R.id.claimButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the ad confirmation so the result popup exists before the
        // search.
        Host.idle(0);
        // Every shown dialog is searched, not only the latest, and Collect is pressed on each one
        // that is showing and has it.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.btn_levelUpCollect) != null)
                d.findViewById(R.id.btn_levelUpCollect).performClick();
        // Leaves time for the collect's delayed work to credit the coins.
        Host.idle(3000);
    }

    @Test
    public void claimingTheOpenTierCreditsItsCoinsUnlocksTheNextAndCountsTheVideo() {
        ViewGroup ladder = openLadder(0);
        claim(ladder, 0);
        // Tier 0 pays 100: 1000 + 100 = 1100, and the stored tier moves to 1.
        assertEquals(1100, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getStoredCountMAlt());
        assertEquals(View.VISIBLE, ladder.getChildAt(0).findViewById(R.id.claimedText).getVisibility());
        // The row after the claimed tier now accepts clicks.
        assertTrue(ladder.getChildAt(1).findViewById(R.id.claimButton).isClickable());
        assertEquals(1, GamePreferences.getTargetCount(app.achievement.Quest.q_WatchVideo.key));
    }

    @Test
    public void theLastTierWrapsTheLadderBackToTheFirst() {
        ViewGroup ladder = openLadder(4);
        claim(ladder, 4);
        // Tier 4 pays 1000, giving 2000, and the stored tier wraps back to 0.
        assertEquals(2000, GamePreferences.getChips());
        assertEquals(0, GamePreferences.getStoredCountMAlt());
    }
}
