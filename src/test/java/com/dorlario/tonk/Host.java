package com.dorlario.tonk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import androidx.media3.common.Player;
import app.game.SoundManager;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the host's side of starting screens and letting time run. */
public final class Host {

    private Host() {
    }

    /** Starts a screen as the system would (create, start, resume, visible). */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /** Lets the main looper's clock run. */
    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (up to 15 s of real time) until the music player has prepared its file on its own thread. */
    public static void awaitMusic() throws InterruptedException {
        for (int i = 0; i < 1500 && SoundManager.musicPlayer.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    /** The next screen that any activity or the application asked to start, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The game's preferences file. */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dorlario.tonk_preferences", Context.MODE_PRIVATE);
    }
}
