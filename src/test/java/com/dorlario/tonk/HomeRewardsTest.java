/*
 * Covers Home's rewards and outside links. Coming back from the store shows a countdown dialog and
 * then credits ad coins, unless a purchase has been stored. Rate opens the market link, or the web
 * page when no app takes it, and share sends the store link as text. visitStore pauses and resumes
 * Home by hand, because the started store activity never runs. installAppFor registers a resolving
 * app with the package manager, so intents with no real handler can resolve.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeRewardsTest {

    static HomeScreen_new openHome() {
        // 1000 chips is the baseline that the reward is checked against.
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false)
                .putLong("chips", 1000).commit();
        return Host.start(HomeScreen_new.class);
    }

    /** Lets an app answer intents like this one, as an installed store or share app would. */
    static void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = app.activityInfo.name = "other.app";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** Leaves Home for the store the button opens, and comes back. */
    static void visitStore(HomeScreen_new home) {
        home.findViewById(R.id.btn_coin_store).performClick();
        assertEquals(CoinMarket.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Pausing and resuming Home by hand is what makes it act as if the player came back from
        // the store.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
    }

    @Test
    public void backFromTheStoreTheCountdownRunsThenTheAdCreditsItsCoins() {
        HomeScreen_new home = openHome();
        visitStore(home);
        AlertDialog countdown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The countdown is read through the positive button's label.
        Host.idle(1500);
        assertTrue(countdown.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().startsWith(home.getString(R.string.continue_in) + " 0"));
        Host.idle(4000);
        assertFalse(countdown.isShowing());
        // 1000 + 100 = 1100: the ad's coins are credited once the dialog closes.
        assertEquals(1100, GamePreferences.getChips());
    }

    @Test
    public void afterAPurchaseNoCountdownIsOffered() {
        HomeScreen_new home = openHome();
        // Set after Home opened and before the visit, so the flag is in place when Home resumes.
        Host.prefs().edit().putBoolean("setIsPurchase", true).commit();
        visitStore(home);
        Host.idle(5000);
        assertEquals(1000, GamePreferences.getChips());
        // Passes when no AlertDialog was made or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rateOpensTheStorePageAndFallsBackToTheWebPage() {
        HomeScreen_new home = openHome();
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.dorlario.tonk", Host.nextStarted().getDataString());
        // Where no store app answers the market link, the web page opens (taps 1 s apart).
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorlario.tonk"));
        installAppFor(web);
        // checkActivities(true) makes startActivity fail for intents nothing resolves, so the
        // market link fails and only the web URL, made resolvable above, can open.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host.idle(1000);
        home.findViewById(R.id.btn_rate).performClick();
        assertEquals(web.getDataString(), Host.nextStarted().getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkAsText() {
        HomeScreen_new home = openHome();
        installAppFor(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        home.findViewById(R.id.btn_share).performClick();
        Intent share = Host.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text may start with other words, but it must end with the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=com.dorlario.tonk"));
    }
}
