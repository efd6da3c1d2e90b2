/*
 * Robolectric test that sets up Home, opens the wheel from the spinner icon's touch and spins
 * once. It checks that the gain is one of the wheel's prizes, that the prize text matches and that
 * the spin quest counts one.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import app.game.GameHelper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class MySpinnerClass1Test {

    @Test
    public void homesSpinnerOpensTheWheelWhichSpinsOnceCreditsAndCounts() {
        // commit writes these before Home starts; 1000 coins is the baseline the win is measured
        // from.
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false)
                .putLong("chips", 1000).putString("fiveNumberQuest", "0-1-2-6-7").commit();
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        View spinner = home.findViewById(R.id.iv_spinner);
        long now = SystemClock.uptimeMillis();
        // A raw touch down and up at (1,1) goes through the icon's own touch handling, which
        // performClick would skip.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent wheel = Host.nextStarted();
        assertEquals(MySpinnerClass1.class.getName(), wheel.getComponent().getClassName());

        MySpinnerClass1 screen = Host.start(MySpinnerClass1.class, wheel);
        View spin = screen.findViewById(R.id.spinButton);
        spin.performClick();
        // The button is disabled while spinning, so a second click cannot start another spin.
        assertFalse(spin.isEnabled());
        // 4500 ms of looper time lets the spin finish and pay out.
        Host.idle(4500);
        // For example, 1500 coins after the spin means 500 won, which must be one of the prizes
        // and show formatted as the prize text.
        long won = GamePreferences.getChips() - 1000;
        assertTrue(Arrays.stream(MySpinnerClass1.prizes).anyMatch(p -> p == won));
        assertEquals(GameHelper.formatNumber(true, won), ((TextView) screen.findViewById(R.id.spinPrize)).getText().toString());
        assertEquals(1, GamePreferences.getTargetCount(app.achievement.Quest.q_SpinWheel.key));
    }
}
