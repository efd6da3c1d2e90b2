/*
 * A broadcast receiver that posts a randomly chosen notification. It does so only when
 * GamePreferences reports notifications enabled and HomeScreen_new.getInstance() returns null. On
 * Android 8.0 and later it first registers a high-importance channel with lights and vibration. It
 * then picks one of ten fixed messages and builds a pending intent that opens SplashScreen in a
 * new, cleared task. The notification is posted under a fixed ID.
 */
package utility;

import app.resources.StyleIds;
import app.resources.StringIds;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.SplashScreen;

import java.util.ArrayList;
import java.util.Random;

import app.game.GameHelper;

public class GameNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (GameHelper.debug)
            GameHelper.logDebug("LO0000000000000000g", "onReceive: " + GamePreferences.isNotificationEnabled() + "-" + HomeScreen_new.getInstance());

        // Otherwise the receiver does nothing, so no notification is posted while that instance
        // exists.
        if (GamePreferences.isNotificationEnabled() && HomeScreen_new.getInstance() == null) {
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            // once api more than or equal 26 than notification channel  is compulsory
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Running this on every broadcast is fine: creating a channel that already exists
                // does not duplicate it.
                NotificationChannel notificationChannel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }

            ArrayList<String> notificationMessage = new ArrayList<>();

            notificationMessage.add("Your Daily Reward\uD83C\uDF81  is ready\uD83D\uDC4D Claim now\uD83D\uDC48");
            notificationMessage.add("Get huge rewards\uD83C\uDF81 on every Achievements\uD83C\uDF96");
            notificationMessage.add("Want free\uD83E\uDD11 coins or diamond? Claim both on Spin\uD83C\uDFA1");
            notificationMessage.add("Bet higher\u2197\uFE0F Win\uD83C\uDFC6 bigger, Play now\uD83C\uDFAE to Win big\uD83D\uDC50");
            notificationMessage.add("You can win big\uD83E\uDD11 Today! Let's play.");
            notificationMessage.add("Let's go out with tonk\uD83C\uDCCF today.");
            notificationMessage.add("Free chips every hour\uD83D\uDE09. Claim it now!\uD83D\uDC48");
            notificationMessage.add("Choose your bet\uD83D\uDCB8 and let your victory\uD83C\uDFC6 begin.");
            notificationMessage.add("Knock or No-Knock\uD83E\uDD14? Choice is yours\uD83D\uDE09");
            notificationMessage.add("Let the stress off\uD83D\uDC50 and game on! Come on play\uD83C\uDFAE now.");

            if (GameHelper.debug)
                GameHelper.logDebug("LO0000000000000000g", notificationMessage.toString());

            // nextInt(size) returns 0 to size-1, so with ten messages any index from 0 to 9 can be
            // chosen.
            int number = new Random().nextInt(notificationMessage.size());
            String notiMessage = notificationMessage.get(number);
            Intent intentObj = new Intent(context, SplashScreen.class);
            intentObj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Before Android 12 the flags stay 0. From Android 12 on, a PendingIntent must declare
            // its mutability, so FLAG_IMMUTABLE is set along with FLAG_UPDATE_CURRENT, which
            // updates an existing pending intent with request code 0.
            int flag = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentObj, flag);
            // Because the notification ID is always 1, each new post replaces any earlier one
            // still shown, and setAutoCancel removes it when tapped. Priority 0 is the default
            // priority, which applies on versions without channels.
            notificationManager.notify(1, new
                    NotificationCompat.Builder(context, "channel_id").setContentTitle(context.getResources().getString(StringIds.notificationTitle)).setContentText(notiMessage)
                    .setSmallIcon(StyleIds.styleB).setPriority(0).setContentIntent(pendingIntent).setAutoCancel(true).build());
        }

    }


}
