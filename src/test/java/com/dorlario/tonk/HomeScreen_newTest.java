/*
 * Tests HomeScreen_new's launch paths and its hub. A first run opens profile editing and asks
 * about help. A returning player sees the stored name, level, coins and diamonds, and each button
 * starts its screen with the right extras. Back asks before leaving and saves today's date on yes,
 * and a pid from another process sends the app back to the splash. returningPlayer writes the keys
 * that skip the first-run flow. next() skips intents without a component, so implicit ones such as
 * the permission request are passed over.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreen_newTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen of this program started (the notification permission request is passed over). */
    private static String next() {
        Intent i = Host.nextStarted();
        while (i.getComponent() == null) i = Host.nextStarted();
        return i.getComponent().getClassName();
    }

    /** A returning player: this version stored, the how-to-play question answered. */
    private static void returningPlayer() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
    }

    @Test
    public void firstRunOpensTheProfileAndHelpOnYesAndKeepsThePlayerId() {
        Host.start(HomeScreen_new.class);
        // With no stored keys, Home starts EditProfile first and then shows the how-to-play
        // question.
        assertEquals(EditProfile.class.getName(), next());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Would you like to know how to play?", text(ask.getWindow().getDecorView(), R.id.tvMessage));
        // btnRight is the yes answer: it starts Help, dismisses the dialog and records the first
        // open.
        ask.findViewById(R.id.btnRight).performClick();
        assertEquals(Help.class.getName(), next());
        assertFalse(ask.isShowing());
        assertFalse(Host.prefs().getBoolean("__FirstTimeGameOpen__", true));

        // The player id made on the first run stays on a later launch.
        String id = Host.prefs().getString("Uniq", "Uniq");
        assertFalse(id.equals("Uniq"));
        Host.start(HomeScreen_new.class);
        assertEquals(id, Host.prefs().getString("Uniq", null));
    }

    @Test
    public void hubShowsTheStoredPlayerAndEachButtonOpensItsScreen() {
        returningPlayer();
        // Level 7.5 shows "7" with the .5 fraction as progress 50, and 1,234,567 chips show as
        // "1.2M".
        Host.prefs().edit().putString("un0", "Marta").putFloat("level", 7.5f).putLong("chips", 1_234_567L)
                .putInt("setdiamonds", 25).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        // For this returning player, Home opens SpecialOffer on start before any tap.
        assertEquals(SpecialOffer.class.getName(), next());
        View hud = home.getWindow().getDecorView();
        assertEquals("Marta", text(hud, R.id.tv_user_name));
        assertEquals("7", text(hud, R.id.tv_level));
        assertEquals(50, ((ProgressBar) hud.findViewById(R.id.progressBar1)).getProgress());
        assertEquals("1.2M", text(hud, R.id.tv_coins));
        assertEquals("25", text(hud, R.id.tv_diamonds));
        Object[][] targets = {{R.id.btn_coin_store, CoinMarket.class}, {R.id.btn_diamond_store, CoinMarket.class},
                {R.id.profile_frame, UserProfileOffline.class}, {R.id.btn_settings, SettingScreen.class},
                {R.id.btn_quests, TaskActivity.class}, {R.id.btn_achievements, TaskActivity.class},
                {R.id.btn_special_offer, SpecialOffer.class}, {R.id.btn_luxury_shop, LuxuryShop.class},
                {R.id.btn_minigames, Minigames.class}, {R.id.btn_multiplayer, Multiplayer.class}};
        for (Object[] t : targets) {
            // Taps are spaced 1000 ms apart, the same spacing the rate test keeps between taps.
            Host.idle(1000);
            home.findViewById((Integer) t[0]).performClick();
            Intent opened = Host.nextStarted();
            assertEquals(((Class<?>) t[1]).getName(), opened.getComponent().getClassName());
            // Both store buttons open CoinMarket, and IsCoinStore is true only from the coin
            // button; the same holds for TaskActivity and IsAchievements.
            if (t[1] == CoinMarket.class) assertEquals(t[0].equals(R.id.btn_coin_store), opened.getBooleanExtra("IsCoinStore", false));
            if (t[1] == TaskActivity.class) assertEquals(t[0].equals(R.id.btn_achievements), opened.getBooleanExtra("IsAchievements", false));
        }
    }

    @Test
    public void backAsksBeforeLeavingAndOnlyYesLeavesSavingToday() {
        returningPlayer();
        // offline, so Back always asks (online it sometimes offers more games instead)
        Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.MsgExit), text(ask.getWindow().getDecorView(), R.id.msgText));
        // The secondary button dismisses the question and leaves Home running.
        ask.findViewById(R.id.msgSecondaryButton).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.msgPrimaryButton).performClick();
        assertTrue(home.isFinishing());
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, and the stored month must match it directly; the -1
        // default can never match.
        assertEquals(today.get(Calendar.DATE), Host.prefs().getInt("_date", 0));
        assertEquals(today.get(Calendar.MONTH), Host.prefs().getInt("_month", -1));
        assertEquals(today.get(Calendar.YEAR), Host.prefs().getInt("_year", 0));
    }

    @Test
    public void homeInAnotherProcessRestartsFromTheSplash() {
        // A stored pid different from this process's makes Home start SplashScreen and finish
        // itself.
        Host.prefs().edit().putInt("pid", Process.myPid() + 1).commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        assertEquals(SplashScreen.class.getName(), next());
        assertTrue(home.isFinishing());
    }
}
