/*
 * Tests the splash screen's timed hand-off to Home and the saved screen size. It also tests that
 * Home keeps the music playing only while MU is on. The clock is advanced in steps around the
 * three-second delay, and activity controllers drive pause, stop, restart and resume by hand.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.game.SoundManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashStoresTheSizeAndOpensHomeAfterThreeSeconds() {
        SplashScreen splash = Host.start(SplashScreen.class);
        View root = splash.findViewById(R.id.rootLayout);
        // 2900 ms and then 200 ms bracket the 3000 ms delay: nothing is started before it, and
        // Home is started after it.
        Host.idle(2900);
        assertNull(Host.nextStarted());
        Host.idle(200);
        Intent home = Host.nextStarted();
        assertEquals(HomeScreen_new.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // stored as landscape: the longer side is the width
        assertTrue(root.getWidth() > 0);
        assertEquals(Math.max(root.getWidth(), root.getHeight()), Host.prefs().getInt("gameWidth", 0));
        assertEquals(Math.min(root.getWidth(), root.getHeight()), Host.prefs().getInt("gameHeight", 0));
    }

    @Test
    public void aPausedSplashWaitsForItsReturnBeforeOpeningHome() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Paused before the delay runs out, the splash starts nothing even after 4000 ms.
        splash.pause();
        Host.idle(4000);
        assertNull(Host.nextStarted());
        // On resume the pending start runs with no further wait; idle(0) only runs what is already
        // due.
        splash.resume();
        Host.idle(0);
        assertEquals(HomeScreen_new.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homePlaysTheSplashMusicOnlyWhileTheSettingIsOn() throws InterruptedException {
        Host.start(SplashScreen.class);
        ActivityController<HomeScreen_new> hub = Robolectric.buildActivity(HomeScreen_new.class).setup();
        Host.awaitMusic();
        // A full stop and restart with MU on keeps the static player playing.
        hub.pause().stop().restart().resume();
        assertTrue(SoundManager.musicPlayer.isPlaying());
        hub.pause().stop();
        // commit writes at once, so the restart below already reads MU as false.
        Host.prefs().edit().putBoolean("MU", false).commit();
        hub.restart().resume();
        // With MU off, the restart leaves the player not set to play when ready.
        assertFalse(SoundManager.musicPlayer.getPlayWhenReady());
    }
}
