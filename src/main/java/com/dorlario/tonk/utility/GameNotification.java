/*
 * Posts a reminder notification when the broadcast arrives, only if the notifications preference
 * is on and HomeScreen_new.getInstance() returns null. It sets up a notification channel on
 * Android O and later, picks one of ten fixed messages at random and attaches a tap action that
 * starts SplashScreen in a fresh task. Every post uses the same notification id.
 */
package com.dorlario.tonk.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.SplashScreen;

import java.util.ArrayList;
import java.util.Random;

public class GameNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("LO0000000000000000g", "onReceive: "+GamePreferences.getNotification()+"-"+HomeScreen_new.getInstance());
        if(GamePreferences.getNotification() && HomeScreen_new.getInstance()==null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists keeps the user's changed settings, so
            // this can run on every broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channel_id", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                // Pattern values are milliseconds alternating off and on, starting with a delay.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }
            ArrayList<String> arrays=new ArrayList<>();
            arrays.add("Your Daily Reward🎁  is ready👍 Claim now👈");
            arrays.add("Get huge rewards🎁 on every Achievements🎖");
            arrays.add("Want free🤑 coins or diamond? Claim both on Spin🎡");
            arrays.add("Bet higher↗️ Win🏆 bigger, Play now🎮 to Win big👐");
            arrays.add("You can win big🤑 Today! Let's play.");
            arrays.add("Let's go out with tonk🃏 today.");
            arrays.add("Free chips every hour😉. Claim it now!👈");
            arrays.add("Choose your bet💸 and let your victory🏆 begin.");
            arrays.add("Knock or No-Knock🤔? Choice is yours😉");
            arrays.add("Let the stress off👐 and game on! Come on play🎮 now.");
            Log.d("LO0000000000000000g", arrays.toString());
            Random random = new Random();
            // nextInt(size) returns 0 to size − 1, so each of the ten messages is equally likely.
            int randomIndex = random.nextInt(arrays.size());
            String randomMsg = arrays.get(randomIndex);

            Intent openAppIntent = new Intent(context, SplashScreen.class);
            // Starting an activity from a receiver context requires NEW_TASK; CLEAR_TASK drops any
            // existing task first.
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            int flag;
            // From API 31 a PendingIntent must declare its mutability or creation throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API level 31 or higher
                flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                // API level lower than 31
                flag = 0;
            }
            PendingIntent openAppPendingIntent = PendingIntent.getActivity(context, 0, openAppIntent, flag);
// Build the notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id")
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(randomMsg)
                    .setSmallIcon(R.mipmap.ic_noti)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(openAppPendingIntent)
                    .setAutoCancel(true);
            // The fixed id makes each post replace the previous one instead of stacking.
            int id = 1;
            notificationManager.notify(id, builder.build());
        }
        }

}
