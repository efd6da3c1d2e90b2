/*
 * Tests how Home and the special-offer screen hand off to each other. A returning player is
 * expected to get the offer from Home at start, while a first run is expected to get the profile
 * editor and no offer. The next helper skips unrelated started intents, so the order of Home's
 * other start-ups does not matter.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class SpecialOfferTest {

    /**
     * Pops started intents until one targets the given class. Intents without a component are
     * skipped, and null is returned once nothing more has been started.
     */
    static Intent next(Class<?> screen) {
        Intent next = Host.nextStarted();
        while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()))) next = Host.nextStarted();
        return next;
    }

    /** Home's start opens the offer; unpaid buy is refused; closing it makes Home offer free coins (43). */
    @Test
    public void offerOpensAtStartAndClosingReturnsToHomeOffer() {
        // A set current version is the only setup that differs from the first-run test below,
        // which gets EditProfile instead.
        GamePreferences.setCurrentVersion(1);
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        Intent intent = next(SpecialOffer.class);
        assertNotNull(intent);
        SpecialOffer offer = Host.start(SpecialOffer.class, intent);
        offer.findViewById(R.id.btnBuy).performClick();
        assertEquals(offer.getString(R.string.productUnavailable), ShadowToast.getTextOfLatestToast());
        offer.findViewById(R.id.btnClose).performClick();
        // Time is advanced after Close so that the closing work and the popup Home shows have run
        // before they are checked.
        Host.idle(500);
        assertTrue(offer.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.popupContent));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Another second passes before Home's offer button is tapped. The tap must start the offer
        // again.
        Host.idle(1000);
        home.findViewById(R.id.btn_special_offer).performClick();
        assertNotNull(next(SpecialOffer.class));
    }

    /** On a first run the profile editor opens and the offer does not. */
    @Test
    public void firstRunOpensProfileNotOffer() {
        Host.start(HomeScreen_new.class);
        assertNotNull(next(EditProfile.class));
        assertEquals(null, next(SpecialOffer.class));
    }
}
