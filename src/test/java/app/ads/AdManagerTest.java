/*
 * Tests how the ad manager behaves on Home and Minigames. openHome marks a returning player,
 * starts Home and idles so its ad start-up chain finishes. An interstitial counts as shown when
 * its dismissal line is logged under the tag it uses. One test checks that the interstitial shows
 * and the music keeps playing; the other checks that removed ads stop interstitials and banners
 * but still pay rewarded ads.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import app.game.SoundManager;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.Minigames;
import com.dorlario.tonk.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewRootImpl;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * SoundManager.musicPlayer is static, so it is released and cleared after each test to keep
     * the next one from starting with a player.
     */
    @After
    public void releaseMusic() {
        if (SoundManager.musicPlayer != null) SoundManager.musicPlayer.release();
        SoundManager.musicPlayer = null;
    }

    /** A returning player opens Home and its ad start-up chain runs out. */
    private static void openHome() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        Host.start(HomeScreen_new.class);
        // Two seconds let the chained ad loads and the interstitial finish.
        Host.idle(2000);
    }

    private static boolean interstitialShown() {
        return ShadowLog.getLogsForTag("__ShowLoadGoogleInterstitialAd__").stream()
                .anyMatch(l -> l.msg.startsWith("1 onAdDismissedFullScreenContent"));
    }

    /** Home's chain loads both ads, shows the interstitial over Home, and Home's music plays on after it. */
    @Test
    public void homeChainShowsTheInterstitialAndMusicPlaysOnAfter() {
        Context app = RuntimeEnvironment.getApplication();
        // Music is started before Home so the test can check that it is still playing after the
        // interstitial.
        SoundManager.getInstance(app).startMusic(app);
        openHome();
        assertTrue(interstitialShown());
        assertTrue(GamePreferences.adManager.isAdReady());
        assertTrue(SoundManager.musicPlayer.getPlayWhenReady());
    }

    /** Removed ads: no interstitial (a show answers false at once) and no banner, but rewarded ads still pay. */
    @Test
    public void removedAdsStopInterstitialsAndBannersNotRewards() {
        // setIsPurchase true stands for ads having been removed.
        Host.prefs().edit().putBoolean("setIsPurchase", true).commit();
        openHome();
        assertFalse(interstitialShown());
        // Each flag starts opposite to the expected answer, so a callback that never arrives makes
        // its assertion fail.
        boolean[] heard = {true, false};
        GamePreferences.adManager.showInterstitial(new AdListener2() {
            @Override public void onAdResult(boolean shown) { heard[0] = shown; }
        });
        GamePreferences.adManager.showAd(new AdListener2() {
            @Override public void onAdResult(boolean earned) { heard[1] = earned; }
        });
        Host.idle(100);
        assertFalse(heard[0]);
        assertTrue(heard[1]);
        Minigames m = Host.start(Minigames.class);
        ((ShadowViewRootImpl) Shadow.extract(m.getWindow().getDecorView().getParent())).callWindowFocusChanged(true);
        Host.idle(100);
        // With ads removed, the banner view in the ad container is hidden.
        assertEquals(View.GONE, ((ViewGroup) m.findViewById(R.id.ad_content)).getChildAt(0).getVisibility());
    }
}
