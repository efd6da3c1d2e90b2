/*
 * Robolectric tests for the settings screen. Each checkbox click is expected to save its
 * preference and act on it at once, and each button is expected to start its own intent. Home is
 * started before Settings so that Home's start-up work runs first. Music starts outside the screen
 * and is checked through SoundManager's static player, which the @After step tears down between
 * tests.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import app.game.SoundManager;
import app.resources.ResourceIds;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    /** Settings as the home screen opens it (the home screen sets GameHelper.currentActivity). */
    private static SettingScreen open() {
        Host.start(HomeScreen_new.class);
        SettingScreen s = Host.start(SettingScreen.class);
        // Advances the clock by a second so that work the two screens post has run before the
        // caller clicks anything.
        Host.idle(1000);
        return s;
    }

    /** The music player is shared by every screen (and test) through a static field. */
    @After
    public void releaseMusic() {
        // The player is released and then nulled so that the next test's startMusic and isPlaying
        // checks never see this test's player.
        if (SoundManager.musicPlayer != null) SoundManager.musicPlayer.release();
        SoundManager.musicPlayer = null;
    }

    @Test
    public void togglesAreSavedAndTakeEffect() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Music is started before the screen opens, so the first music click turns off a player
        // that is already playing.
        SoundManager.getInstance(app).startMusic(app);
        SettingScreen s = open();
        // Waits on the player before isPlaying is asserted.
        Host.awaitMusic();
        assertTrue(SoundManager.musicPlayer.isPlaying());
        s.findViewById(ResourceIds.musicCheckBox).performClick();
        // Each default passed to getBoolean is the opposite of the expected value, so the check
        // fails if the key was never written, not only if it holds the wrong value.
        assertFalse(Host.prefs().getBoolean("MU", true));
        assertFalse(SoundManager.musicPlayer.isPlaying());
        s.findViewById(ResourceIds.musicCheckBox).performClick();
        // Re-checking the box writes MU back as true and restarts the same static player.
        assertTrue(Host.prefs().getBoolean("MU", false));
        assertTrue(SoundManager.musicPlayer.isPlaying());

        // Sound, notification and vibration are all switched off here. Switching vibration off
        // must not buzz, so the shadow vibrator's last duration stays 0.
        s.findViewById(ResourceIds.soundCheckBox).performClick();
        s.findViewById(ResourceIds.notificationCheckBox).performClick();
        s.findViewById(ResourceIds.vibrationCheckBox).performClick();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, Shadows.shadowOf(vibrator).getMilliseconds());
        assertFalse(Host.prefs().getBoolean("so", true));
        assertFalse(Host.prefs().getBoolean("no", true));
        assertFalse(Host.prefs().getBoolean("vibration", true));
        // Switching vibration back on gives a 100 ms buzz, which the shadow vibrator records.
        s.findViewById(ResourceIds.vibrationCheckBox).performClick();
        assertTrue(Host.prefs().getBoolean("vibration", false));
        assertEquals(100, Shadows.shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void buttonsFireTheirIntents() {
        SettingScreen s = open();
        // Drains the activities started while the screens opened, so that each later nextStarted
        // belongs to the click just before it.
        while (Host.nextStarted() != null) { }
        s.findViewById(ResourceIds.rateButton).performClick();
        assertEquals("market://details?id=com.dorlario.tonk", Host.nextStarted().getDataString());
        // A second rate tap right after the first is expected to start no activity.
        s.findViewById(ResourceIds.rateButton).performClick();
        assertNull(Host.nextStarted());
        s.findViewById(ResourceIds.feedbackButton).performClick();
        // The feedback button starts a wrapping intent. The mail intent is read from its
        // EXTRA_INTENT extra and must use ACTION_SENDTO with a mailto: URI.
        Intent mail = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        s.findViewById(ResourceIds.privacyButton).performClick();
        assertEquals("http://policy.example/privacypolicy.html", Host.nextStarted().getDataString());
        // Help is matched by class name, and opening it also finishes Settings.
        s.findViewById(ResourceIds.helpButton).performClick();
        assertEquals(Help.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }
}
