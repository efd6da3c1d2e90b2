/*
 * Robolectric tests of the daily reminder. Opening the home screen is expected to schedule two
 * repeating RTC alarms. Sending one of them after home is destroyed should post exactly one
 * notification, whose content intent targets SplashScreen. Calling GameNotification.onReceive
 * directly while home is open, and again after a preference write, should post nothing.
 */
package utility;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.Host;
import com.dorlario.tonk.SplashScreen;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameNotificationTest {

    /**
     * The application context of the Robolectric run, used for the system services and as the
     * receiver's context.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Commits the same start-up preferences as the other home tests, then setup() drives the
     * activity through create, start and resume.
     */
    private static ActivityController<HomeScreen_new> openHome() {
        Host.prefs().edit().putInt("currentversion", 19).putBoolean("__FirstTimeGameOpen__", false).commit();
        return Robolectric.buildActivity(HomeScreen_new.class).setup();
    }

    /** Home sets daily alarms at 9 PM and 4 PM; once Home is gone, an alarm posts the reminder that opens the splash. */
    @Test
    public void homeSetsTheDailyAlarmsWhosePostOpensTheSplash() throws Exception {
        ActivityController<HomeScreen_new> home = openHome();
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(2, alarms.size());
        Calendar at = Calendar.getInstance();
        // Sums HHMM for the alarms, so the order they come back in does not matter: 21:00 gives
        // 2100 and 16:00 gives 1600, 3700 together.
        int hours = 0;
        for (ScheduledAlarm alarm : alarms) {
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours += at.get(Calendar.HOUR_OF_DAY) * 100 + at.get(Calendar.MINUTE);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(AlarmManager.RTC, alarm.getType());
        }
        assertEquals(2100 + 1600, hours);
        // Home is destroyed first, since no reminder is expected while it is open.
        home.destroy();
        // Sends the first alarm's PendingIntent as AlarmManager would when it fires, and
        // Host.idle(0) is then called before the notification count is read.
        alarms.get(0).operation.send();
        Host.idle(0);
        assertEquals(1, notifications().size());
        // The shadow of the content PendingIntent returns the Intent it wraps, whose component
        // names the screen a tap opens.
        Intent opens = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), opens.getComponent().getClassName());
    }

    /** No reminder while Home is open, nor with notifications off in the settings. */
    @Test
    public void noReminderWhileHomeIsOpenOrWhenTurnedOff() {
        ActivityController<HomeScreen_new> home = openHome();
        // First delivery, while home is still open.
        new GameNotification().onReceive(app, new Intent());
        home.destroy();
        // Second delivery, after home is gone and false is committed under "no"; the single count
        // below covers both deliveries.
        Host.prefs().edit().putBoolean("no", false).commit();
        new GameNotification().onReceive(app, new Intent());
        assertEquals(0, notifications().size());
    }
}
