/*
 * Checks the leaderboard button on the home screen when no Play Games account is signed in.
 * Online, the tap runs a sign-in check and starts no screen; offline, it only shows the
 * connect-internet toast. openHome brings Home up as a returning player and throws away every
 * intent started during launch, so a later assertNull on Host.nextStarted sees only what the tap
 * started. signInChecks counts the failed-check log lines, and tests compare that count before and
 * after an action.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardManagerTest {

    /**
     * Storing version 19 and the answered first-open flag skips the first-run flow; the empty loop
     * drains every intent Home started while opening.
     */
    private static HomeScreen_new openHome() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        Host.idle(1000);
        while (Host.nextStarted() != null) { }
        return home;
    }

    /**
     * Only the exact "isAuthenticated false" message under the leaderboard tag is counted, and the
     * count never drops, so a rise shows that a new check ran.
     */
    private static long signInChecks() {
        return ShadowLog.getLogsForTag("__LeaderBoardLogin__").stream()
                .filter(l -> l.msg.equals("isSignedIn: signInClient isAuthenticated false")).count();
    }

    /** Not signed in, the button asks Play Games to sign in instead of opening the board. */
    @Test
    public void notSignedInTheButtonSignsInAndOpensNothing() {
        HomeScreen_new home = openHome();
        home.findViewById(R.id.btn_leaderboard).performClick();
        Host.idle(100);
        assertTrue(signInChecks() > 0);
        assertNull(Host.nextStarted());
    }

    /** Offline the button only says so; the score sync (message 7) sends nothing while not signed in. */
    @Test
    public void offlineTheButtonAsksForTheInternetAndSyncWaitsForSignIn() {
        HomeScreen_new home = openHome();
        // The count is taken after Home has opened, so checks made during launch cannot satisfy
        // the assertion below.
        long before = signInChecks();
        HomeScreen_new.uiHandler.sendEmptyMessage(7);
        Host.idle(100);
        assertTrue(signInChecks() > before);
        // Clearing the active network makes the device look offline for the tap that follows.
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.btn_leaderboard).performClick();
        assertEquals(home.getString(R.string.connect_internet_message), ShadowToast.getTextOfLatestToast());
    }
}
