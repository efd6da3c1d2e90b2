/*
 * Checks that SoundManager obeys the stored settings. With "MU" false, starting the music and
 * opening Home leave the player not playing. A settings tap plays the click sound only when "so"
 * is on and the ringer is not silent. The SoundPool is read by reflection, and its shadow records
 * playbacks per resource, cleared before each step. releaseMusic frees the static player after
 * each test.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @After
    public void releaseMusic() {
        // musicPlayer is static, so without this release and reset the next test would start with
        // this test's player.
        if (SoundManager.musicPlayer != null) SoundManager.musicPlayer.release();
        SoundManager.musicPlayer = null;
    }

    /** A tap clicks only with sound on and the ringer not silent; with music off no screen starts the music. */
    @Test
    public void clicksAndMusicFollowTheSettings() {
        Context app = RuntimeEnvironment.getApplication();
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false)
                .putBoolean("MU", false).commit();
        SoundManager.getInstance(app).startMusic(app);
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        assertFalse(SoundManager.musicPlayer.getPlayWhenReady());
        ShadowSoundPool pool = Shadows.shadowOf((SoundPool) ReflectionHelpers.getField(SoundManager.getInstance(app), "soundPool"));
        int[] clicks = new int[3];
        for (int step = 0; step < 3; step++) {
            // Each step changes one condition: step 0 keeps the defaults, step 1 turns "so" off,
            // and step 2 turns it back on but silences the ringer.
            if (step == 1) Host.prefs().edit().putBoolean("so", false).commit();
            if (step == 2) {
                Host.prefs().edit().putBoolean("so", true).commit();
                ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
            }
            pool.clearPlayed();
            Host.idle(1000);
            home.findViewById(R.id.btn_settings).performClick();
            // Only playbacks of the click resource are counted, so other sounds played by the tap
            // do not affect the result.
            clicks[step] = pool.getResourcePlaybacks(R.raw.sound8).size();
        }
        // One click with both conditions met, none when either fails.
        assertEquals("[1, 0, 0]", java.util.Arrays.toString(clicks));
    }
}
