/*
 * Runs the watch-ads reward from the diamond market. It starts CoinMarket as the diamond store,
 * opens the reward dialog from the row at claimPosition, and then three times claims, accepts the
 * ad prompt and waits. It expects one diamond to be credited and the status to show the reset
 * countdown.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorlario.tonk.CoinMarket;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    @Test
    public void threeWatchedAdsCreditADiamondAndStartTheCooldown() {
        GamePreferences.setDiamonds(5);
        Intent diamonds = new Intent(RuntimeEnvironment.getApplication(), CoinMarket.class).putExtra("IsCoinStore", false);
        CoinMarket market = Host.start(CoinMarket.class, diamonds);
        // Lets the list lay out so that the view holder for claimPosition exists.
        Host.idle(1000);
        RecyclerView list = market.findViewById(R.id.marketList);
        list.findViewHolderForAdapterPosition(market.claimPosition).itemView.performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        // Each round is one watched ad: the claim opens an ad prompt, and its positive button is
        // accepted.
        for (int view = 0; view < 3; view++) {
            reward.findViewById(R.id.claimButton).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.idle(3000);
        }
        Host.idle(5000);
        // The three ads together add one diamond: 5 + 1 = 6.
        assertEquals(6, GamePreferences.getDiamonds());
        assertTrue(((TextView) reward.findViewById(R.id.statusText)).getText().toString().startsWith("REWARD WILL BE RESET AFTER"));
    }
}
