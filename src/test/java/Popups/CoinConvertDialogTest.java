/*
 * Robolectric tests of the diamond-to-coin conversion dialog, which is reached from the shop's
 * prompt or built directly over Home. They drive it only by clicks and read the outcome from
 * GamePreferences and from the dialog's and Home's text views. The first test follows the path
 * shop, prompt, dialog and back to Home's counters. The second checks the bounds of the selected
 * count and a caller's suggested count.
 */
package Popups;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;
import app.game.GameHelper;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.LuxuryShop;
import com.dorlario.tonk.LuxuryShopTest;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class CoinConvertDialogTest {

    /**
     * Casts the found view, so the id must belong to a TextView in that dialog.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Short of coins in the shop, converting takes diamonds, credits 3000 coins each, and Home's counters follow. */
    @Test
    public void convertingTakesDiamondsAndCreditsCoins() {
        GamePreferences.saveChips(1000);
        GamePreferences.setDiamonds(5);
        // LuxuryShopTest.home, read at the end, is the Home screen this shop was opened from.
        LuxuryShop shop = LuxuryShopTest.openFromHome();
        shop.findViewById(R.id.X9).performClick();
        // The shop's prompt is the latest dialog, and its right button opens the convert dialog,
        // which then becomes the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        Dialog convert = ShadowDialog.getLatestDialog();
        // With 5 diamonds held, the count starts at 2.
        assertEquals("2", text(convert, R.id.diamondCountText));
        convert.findViewById(R.id.incrementButton).performClick();
        // One increment gives 3 diamonds, and 3 * 3000 = 9000 is shown as 9.0K.
        assertEquals(" 9.0K Coins", text(convert, R.id.coinAmountText));
        convert.findViewById(R.id.convertButton).performClick();
        // Lets the conversion's posted work run before the stored values are read.
        Host.idle(100);
        // 1000 + 9000 = 10000 coins, and 5 - 3 = 2 diamonds left.
        assertEquals(10000, GamePreferences.getChips());
        assertEquals(2, GamePreferences.getDiamonds());
        assertEquals(GameHelper.formatNumber(false, 10000), ((TextView) LuxuryShopTest.home.findViewById(R.id.tv_coins)).getText().toString());
        assertEquals("2", ((TextView) LuxuryShopTest.home.findViewById(R.id.tv_diamonds)).getText().toString());
    }

    /** The count stays between 1 and the diamonds held, and no more than those are converted. */
    @Test
    public void countStaysWithinOneAndDiamondsHeld() {
        GamePreferences.setDiamonds(2);
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        new CoinConvertDialog(home);
        Dialog convert = ShadowDialog.getLatestDialog();
        // A decrement may not take the count below 1.
        convert.findViewById(R.id.decrementButton).performClick();
        assertEquals("1", text(convert, R.id.diamondCountText));
        convert.findViewById(R.id.incrementButton).performClick();
        convert.findViewById(R.id.incrementButton).performClick();
        // Two increments from 1 stop at 2, the diamonds held, so the amount is 2 * 3000 = 6.0K.
        assertEquals("2", text(convert, R.id.diamondCountText));
        assertEquals(" 6.0K Coins", text(convert, R.id.coinAmountText));

        // A caller's suggestion above the diamonds held converts nothing.
        GamePreferences.saveChips(1000);
        // The suggested 3 is more than the 2 diamonds held, so the click below must leave both
        // balances unchanged.
        new CoinConvertDialog(home).setSelectedCount(3);
        ShadowDialog.getLatestDialog().findViewById(R.id.convertButton).performClick();
        assertEquals(1000, GamePreferences.getChips());
        assertEquals(2, GamePreferences.getDiamonds());
    }
}
