/*
 * Exercises CoinMarket, the coin and diamond store opened from Home. It checks the listed packs,
 * the refusal when billing has no product details, claim cards that open reward dialogs, and
 * credits after purchase callbacks. openFromHome follows Home's button to the store intent and
 * starts the activity with that same intent, so its extras choose coin or diamond mode. helper
 * pulls the private PurchaseCallback fields by reflection, so tests feed purchase results straight
 * into the store's handlers.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import billing.ProductItem;
import billing.PurchaseCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class CoinMarketTest {

    /** Opens the store from Home's button and lets the (absent) store answer. */
    static CoinMarket openFromHome(int button) {
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.findViewById(button).performClick();
        Intent next = Host.nextStarted();
        while (!CoinMarket.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        CoinMarket market = Host.start(CoinMarket.class, next);
        Host.idle(1500);
        return market;
    }

    static View card(CoinMarket market, int position) {
        // getChildAt indexes laid-out children, not adapter positions, so this matches a pack only
        // while every card up to position 5 is on screen.
        return ((RecyclerView) market.findViewById(R.id.marketList)).getChildAt(position);
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static String latestMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgText)).getText().toString();
    }

    static PurchaseCallback helper(CoinMarket market, String name) throws Exception {
        java.lang.reflect.Field field = CoinMarket.class.getDeclaredField(name);
        field.setAccessible(true);
        return (PurchaseCallback) field.get(market);
    }

    /** Coins: the asset packs are listed; a pack without store details is refused; claim opens the ladder. */
    @Test
    public void coinStoreListsPacksAndClaimOpensLadder() {
        CoinMarket market = openFromHome(R.id.btn_coin_store);
        // The first coin pack shows its amount in compact form and its price as given.
        assertEquals("500.0K", text(card(market, 0), R.id.amountText));
        assertEquals("$0.99", text(card(market, 0), R.id.priceText));
        assertEquals("15.0M", text(card(market, 3), R.id.amountText));
        card(market, 0).performClick();
        // A tap on a pack with no store details shows itemUnavailable and starts no purchase.
        assertEquals(market.getString(R.string.itemUnavailable), ShadowToast.getTextOfLatestToast());
        Host.idle(800);
        card(market, 5).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // dialogFrame marks the coin ladder; the diamond store's claim shows popupFrame instead.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialogFrame));
    }

    /** Diamonds: the diamond packs are listed and the claim card opens the free diamond dialog. */
    @Test
    public void diamondStoreListsPacksAndClaimOpensRewardDialog() {
        CoinMarket market = openFromHome(R.id.btn_diamond_store);
        assertEquals("10", text(card(market, 0), R.id.amountText));
        assertEquals("$49.99", text(card(market, 4), R.id.priceText));
        card(market, 5).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.popupFrame));
    }

    /** A paid purchase (set by the test) credits coins, the offer's diamonds and ad-free flag, or diamonds. */
    @Test
    public void paidPurchasesCreditTheAccount() throws Exception {
        GamePreferences.saveChips(1000);
        GamePreferences.setDiamonds(2);
        CoinMarket market = openFromHome(R.id.btn_coin_store);
        // Worked numbers: the final argument 2 credits 1,000,000, twice the pack's 500,000, so
        // 1,000 becomes 1,001,000 and the message reads 1.0M.
        helper(market, "coinHelper").onPurchasesUpdated(new ProductItem("coinspacksmall", 500000, "$0.99", 0, null), 2);
        Host.idle(100);
        assertEquals(1_001_000, GamePreferences.getChips());
        assertEquals("1.0M Coins added in your account", latestMessage());
        // A plain coin pack leaves the purchase flag unset.
        assertTrue(!GamePreferences.isPurchaseSet());

        // 1,001,000 + 2,500,000 = 3,501,000 chips; diamonds go from 2 to 27, a gain of 25, and the
        // offer sets the purchase flag and counts a48 once.
        helper(market, "coinHelper").onPurchasesUpdated(new ProductItem("tonkspecialoffer", 2500000, "$9.99", 0, null), 1);
        Host.idle(100);
        assertEquals(3_501_000, GamePreferences.getChips());
        assertEquals(27, GamePreferences.getDiamonds());
        assertTrue(GamePreferences.isPurchaseSet());
        assertEquals(1, GamePreferences.getTargetCount("a48"));

        // The diamond callback adds the pack's 55 to 27, giving 82.
        helper(market, "diamondHelper").onPurchasesUpdated(new ProductItem("tonkdiampack2", 55, "$4.99", 0, null), 1);
        Host.idle(100);
        assertEquals(82, GamePreferences.getDiamonds());
        assertEquals("55 Diamonds added in your account", latestMessage());
    }

    /** An unpaid answer from billing shows the code's cancel message; an owned remove-ads sets the flag. */
    @Test
    public void unpaidAnswerShowsCancelAndOwnedRemoveAdsSetsFlag() throws Exception {
        CoinMarket market = openFromHome(R.id.btn_coin_store);
        // Each callback is called directly, and its dialog text comes from the matching string
        // resource.
        helper(market, "coinHelper").onPurchasesCanceled();
        Host.idle(100);
        assertEquals(market.getString(R.string.purchaseCanceled), latestMessage());
        helper(market, "coinHelper").onPurchasesAlreadyOwned();
        Host.idle(100);
        assertTrue(GamePreferences.isPurchaseSet());
        assertEquals(market.getString(R.string.alreadyOwned), latestMessage());
    }
}
