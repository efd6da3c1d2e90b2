package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.game.SoundManager;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @After
    public void releaseMusic() {
        if (SoundManager.musicPlayer != null) SoundManager.musicPlayer.release();
        SoundManager.musicPlayer = null;
    }

    @Test
    public void explore() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        Context app = RuntimeEnvironment.getApplication();
        SoundManager.getInstance(app).startMusic(app);
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        System.out.println("PLAYING0 " + SoundManager.musicPlayer.isPlaying());
        for (int i = 0; i < 8; i++) { Host.idle(250); for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.tag.startsWith("__Show")) System.out.println("LOG " + l.tag + " " + l.msg); ShadowLog.reset(); System.out.println("PLAYING " + i + " " + SoundManager.musicPlayer.isPlaying() + " pwr=" + SoundManager.musicPlayer.getPlayWhenReady() + " st=" + SoundManager.musicPlayer.getPlaybackState()); }
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.tag.startsWith("__Show") || l.tag.startsWith("ALEX")) System.out.println("LOG " + l.tag + " " + l.msg);
    }
}
