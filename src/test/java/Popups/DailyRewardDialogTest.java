/*
 * Tests the daily reward dialog that Home shows to a returning player. openHome writes preferences
 * that place the last open a set number of days back with a given streak, starts Home, and returns
 * the showing dialog that holds the day list. The three tests claim on the next day, double after
 * an ad, and claim after a missed day, checking coins, diamonds and the streak.
 */
package Popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import utility.GamePreferences;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardDialogTest {

    /** A returning player whose last open was daysAgo days back, on a streak of streak days. */
    static Dialog openHome(int daysAgo, int streak) {
        Calendar last = Calendar.getInstance();
        // The date, month, year and day of year of this moment are stored so that Home can compare
        // them with today.
        last.add(Calendar.DATE, -daysAgo);
        // Marks the player as not new and starts the balances at 1000 coins and 0 diamonds; commit
        // writes them before Home starts and reads them.
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("set_ftime", false)
                .putBoolean("__FirstTimeGameOpen__", false).putLong("chips", 1000).putInt("setdiamonds", 0)
                .putInt("_date", last.get(Calendar.DATE)).putInt("_month", last.get(Calendar.MONTH))
                .putInt("_year", last.get(Calendar.YEAR)).putInt("d_year", last.get(Calendar.DAY_OF_YEAR))
                .putInt("set_totaldays", streak).commit();
        Host.start(HomeScreen_new.class);
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.dayList) != null) return d;
        // Returns null when no daily dialog is showing; the missed-day test asserts non-null
        // before it clicks.
        return null;
    }

    @Test
    public void claimOnANewDayCreditsThatDaysCoinsAndAdvancesTheStreak() {
        Dialog daily = openHome(1, 2);
        // The list shows seven day entries.
        assertEquals(7, ((ViewGroup) daily.findViewById(R.id.dayList)).getChildCount());
        daily.findViewById(R.id.claimButton).performClick();
        Host.idle(100);
        // A streak of 2 makes today day 3, worth 500: 1000 + 500 = 1500, and the streak becomes 3.
        assertEquals(1500, GamePreferences.getChips());
        assertEquals(3, GamePreferences.getTotalDays());
    }

    @Test
    public void doubleAfterTheAdCreditsTwiceTheCoinsAndTheDiamonds() {
        Dialog daily = openHome(1, 5);
        daily.findViewById(R.id.doubleButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        // Day 6 pays 1500 coins, doubled to 3000 on top of 1000, and the diamond count goes from 0
        // to 1.
        assertEquals(1000 + 2 * 1500, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getDiamonds());
    }

    @Test
    public void aMissedDayRestartsTheStreakAtDayOne() {
        Dialog daily = openHome(2, 4);
        assertNotNull(daily);
        daily.findViewById(R.id.claimButton).performClick();
        Host.idle(100);
        // After a gap of two days the claim pays the first day's 100, giving 1100, and the streak
        // restarts at 1.
        assertEquals(1100, GamePreferences.getChips());
        assertEquals(1, GamePreferences.getTotalDays());
    }
}
