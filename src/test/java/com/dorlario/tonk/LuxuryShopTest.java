/*
 * Robolectric tests of the luxury shop, always reached through Home's button so that the intent
 * Home builds is the one the shop starts with. openFromHome is shared setup: it starts Home, keeps
 * it in a static field, starts the shop from the queued intent and advances the looper so the
 * cards can appear. Each test writes its coin and diamond balances through GamePreferences before
 * opening the shop. It then drives clicks and dialogs and reads the results back from the same
 * preferences.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class LuxuryShopTest {

    /** Home as the last openFromHome left it. */
    public static HomeScreen_new home;

    /** Opens the shop from Home's button and lets its cards pop in. */
    public static LuxuryShop openFromHome() {
        home = Host.start(HomeScreen_new.class);
        home.findViewById(R.id.btn_luxury_shop).performClick();
        Intent next = Host.nextStarted();
        while (!LuxuryShop.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        LuxuryShop shop = Host.start(LuxuryShop.class, next);
        // 2500 ms of looper time lets the cards pop in before any test reads or clicks them.
        Host.idle(2500);
        return shop;
    }

    /**
     * Reads the message text of a dialog built on the shop's message layout, used for both the ask
     * and the congratulation dialogs.
     */
    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }

    /** 9 tabs of 5 (a tab opens); buy asks, takes the price, counts the item, congratulates, progresses; info opens Instruction. */
    @Test
    public void buyingAnItemTakesItsPriceAndCountsIt() {
        // 20000 coins is enough for the first item. The drop to 15000 below shows that it costs
        // 5000.
        GamePreferences.saveChips(20000);
        LuxuryShop shop = openFromHome();
        // Nine tabs of five cards each, as the method comment states.
        assertEquals(9, shop.cardGroups.size());
        for (java.util.ArrayList<?> tab : shop.cardGroups) assertEquals(5, tab.size());
        assertEquals("AVIATOR", ((TextView) shop.findViewById(R.id.Jb)).getText().toString().toUpperCase());
        assertTrue(shop.findViewById(R.id.X9).isEnabled());
        shop.findViewById(R.id.X9).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(message(ask).contains("AVIATOR"));
        // btnRight confirms the purchase in the ask dialog.
        ask.findViewById(R.id.btnRight).performClick();
        assertEquals(15000, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getIntByKey("goggles_1"));
        assertTrue(message(ShadowDialog.getLatestDialog()).startsWith(shop.getString(R.string.purchaseDone)));
        // The purchase also counts once toward the target keyed "a47".
        assertEquals(1, GamePreferences.getTargetCount("a47"));
        // Once bought, the item's buy button stays disabled.
        assertFalse(shop.findViewById(R.id.X9).isEnabled());

        // Looper time passes before the next click, as it does before clicks elsewhere in these
        // tests.
        Host.idle(1100);
        shop.findViewById(R.id.i0).performClick();
        assertEquals(Instruction.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Ci switches tabs. After the cards settle, the new tab shows ANALOGUE, H9 is visible and
        // B9 is gone.
        shop.findViewById(R.id.Ci).performClick();
        Host.idle(2500);
        assertEquals("ANALOGUE", ((TextView) shop.findViewById(R.id.ic)).getText().toString().toUpperCase());
        assertEquals(android.view.View.VISIBLE, shop.findViewById(R.id.H9).getVisibility());
        assertEquals(android.view.View.GONE, shop.findViewById(R.id.B9).getVisibility());
    }

    /** Short of coins, diamonds that cover it offer the conversion (closing it opens the store); else the store opens. */
    @Test
    public void shortOfCoinsOffersConversionOrStore() {
        // 1000 coins is 4000 short of the 5000-coin first item. Two diamonds cover the gap, so the
        // conversion dialog opens showing "2".
        GamePreferences.saveChips(1000);
        GamePreferences.setDiamonds(2);
        LuxuryShop shop = openFromHome();
        shop.findViewById(R.id.X9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        Dialog convert = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) convert.findViewById(R.id.diamondCountText)).getText().toString());
        // Closing the conversion dialog goes to CoinMarket and leaves the coins at 1000.
        convert.findViewById(R.id.closeButton).performClick();
        assertEquals(CoinMarket.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(1000, GamePreferences.getChips());

        // With one diamond the gap is not covered. Confirming Y9 then opens a store directly, and
        // goggles_2 stays unbought.
        GamePreferences.setDiamonds(1);
        Host.idle(1100);
        shop.findViewById(R.id.Y9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertNotNull(Host.nextStarted());
        assertEquals(0, GamePreferences.getIntByKey("goggles_2"));
    }
}
