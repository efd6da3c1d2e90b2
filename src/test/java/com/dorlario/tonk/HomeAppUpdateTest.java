/*
 * Opens Home as a returning player and checks that its in-app update check ends in a PlayCore
 * onError(-9) log line, that no update flow is launched through an IntentSender and that Home
 * stays open.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeAppUpdateTest {

    /** Home's update check runs on the real Play library, which finds no store here; no update flow starts. */
    @Test
    public void updateCheckEndsOnNoStoreAndHomeStays() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        Host.idle(500);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.endsWith("onError(-9)")));
        assertNull(Shadows.shadowOf(home).getLastIntentSenderRequest());
        assertFalse(home.isFinishing());
    }
}
