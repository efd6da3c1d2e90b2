/*
 * Tests the offline profile screen. Stored stats must be shown with their formatting, the
 * collection tab must list the owned items, and Edit and the shop button must start their screens.
 * An intent with IsFromPlaying true hides both buttons instead.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileOfflineTest {

    private static String text(UserProfileOffline a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down and up touch pair at (1,1) straight to the view instead of performClick, so
     * that a view reacting to touch events is exercised.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void showsStatsAndCollectionAndOpensEditAndShop() {
        // Seeds one worked case: level 7.4 must show as LV: 7, chips 1234 as 1,234, and goggles_2
        // at 1 as the only collection item.
        Host.prefs().edit().putFloat("level", 7.4f).putLong("chips", 1234).putInt("setdiamonds", 9)
                .putLong("bhwm", 500).putInt("3knock", 8).putInt("knockgm", 3)
                .putInt("3noknock", 0).putInt("goggles_2", 1).commit();
        UserProfileOffline a = Host.start(UserProfileOffline.class);
        assertEquals("LV: 7", text(a, R.id.lblLevelValue));
        assertEquals("9", text(a, R.id.txtGemPoint));
        assertEquals("1,234", text(a, R.id.txtPoint));
        assertEquals("500", text(a, R.id.txtWinningAmount));
        // 3 wins out of 8 games is 37.5%, shown as 37% with the fraction dropped.
        assertEquals("8 3 37%", text(a, R.id.txtTotal2) + " " + text(a, R.id.txtWon2) + " " + text(a, R.id.txtWonPer2));
        // With zero games played the share shows 0%, not an error.
        assertEquals("0 0 0%", text(a, R.id.txtTotal3Val) + " " + text(a, R.id.txtWon3Val) + " " + text(a, R.id.txtWon3PerVal));

        a.findViewById(R.id.rbCollection).performClick();
        Host.idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mainCollection).getVisibility());
        RecyclerView list = a.findViewById(R.id.rcv_colection);
        // One stored item gives one row. Its label is read from the first child, which exists once
        // the idle above has run.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ROUND", ((TextView) list.getChildAt(0).findViewById(R.id.lbl_collection)).getText().toString());

        Host.idle(1000);
        // Edit is reached through touch events and the shop through a click, and each must start
        // its own screen.
        tap(a.findViewById(R.id.btn_Edit));
        assertEquals(EditProfile.class.getName(), Host.nextStarted().getComponent().getClassName());
        a.findViewById(R.id.btnPlayCollection).performClick();
        assertEquals(LuxuryShop.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void fromPlayingHidesEditAndShopAndSaysNoCollection() {
        // IsFromPlaying true, with nothing else stored, must hide both buttons and show the
        // no-collection label.
        UserProfileOffline a = Host.start(UserProfileOffline.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileOffline.class).putExtra("IsFromPlaying", true));
        assertEquals(View.GONE, a.findViewById(R.id.btn_Edit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btnPlayCollection).getVisibility());
        assertEquals("NO COLLECTION AVAILABLE", text(a, R.id.lblMoreCollection3));
    }
}
