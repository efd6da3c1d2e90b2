/*
 * Opens the app with a splash screen that turns on analytics, messaging and crash reporting,
 * clears notifications and starts the music. After a 3000 ms delay it uses a DelayedRunner to
 * record the screen size in landscape order and to store the current process id. It then opens
 * HomeScreen_new and finishes. The stored process id is what SpecialOffer compares against to
 * detect a process restart.
 */
package com.dorlario.tonk;

import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import core.DelayedRunner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.chat.CutoutUtil;

import utility.GamePreferences;

import app.game.GameHelper;
import app.game.SoundManager;

public class SplashScreen extends Activity {

    /**
     * Runs the delayed hand-off to the home screen; it is paused and resumed with this activity.
     */
    DelayedRunner splashAds;




    NotificationManager notificationManager;


    public void hideSystemUi() {
        int currentApiVersion = Build.VERSION.SDK_INT;

        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;


        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // If the fullscreen bit is cleared, for example when the user swipes the bars in,
                // the immersive flags are set again.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the inflated views use the app
        // fonts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleIds2.appFonts, true);
        }
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(DimenIds.activitySplash);
        hideSystemUi();
        // Turns on analytics collection, messaging auto-init and crash reporting at every launch.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        splashAds = new DelayedRunner(this, "SPALSHSCREEN");


        //to remove all notification
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all of the app's posted notifications.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }


        SoundManager.getInstance(this).startMusic(this);

        // After 3000 ms, the hand-off work is passed to splashAds.execute instead of running
        // directly.
        splashAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                splashAds.execute(new Runnable() {
                    @Override
                    public void run() {
                        //------------------------assign prev size---------------------------
                        int width = findViewById(ResourceIds.rootLayout).getWidth();
                        int height = findViewById(ResourceIds.rootLayout).getHeight();
                        // A zero size, as from a layout that has not been measured yet, is
                        // skipped, so the last stored value stays.
                        if (width != 0) {
                            GamePreferences.setGameWidth(width);
                        }
                        if (height != 0) {
                            GamePreferences.setGameHeight(height);
                        }
                        if (GameHelper.debug)
                            GameHelper.logDebug("SplashScreen", "run: Width  --->   W " + GamePreferences.getGameWidth());
                        if (GameHelper.debug)
                            GameHelper.logDebug("SplashScreen", "run: Height  --->   H " + GamePreferences.getGameHeight());

                        // Stores sizes in landscape order, with the width as the larger side. For
                        // example, 1080 × 2340 is saved as width 2340 and height 1080.
                        if (GamePreferences.getGameWidth() < GamePreferences.getGameHeight()) {
                            int temp = GamePreferences.getGameWidth();
                            GamePreferences.setGameWidth(GamePreferences.getGameHeight());
                            GamePreferences.setGameHeight(temp);
                        }
                        if (GameHelper.debug)
                            GameHelper.logDebug("SplashScreen", "GameData.gameWidth: --->   " + GamePreferences.getGameWidth());
                        if (GameHelper.debug)
                            GameHelper.logDebug("SplashScreen", "GameData.gameHeight: --->   " + GamePreferences.getGameHeight());

                        // Records this process id for later process-change checks.
                        GamePreferences.setPid(android.os.Process.myPid());
                        Intent i = new Intent(SplashScreen.this, HomeScreen_new.class);
                        // Starts the home screen as a new task, then finishes the splash so it is
                        // not left on the back stack.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                });
            }
        }, 3000);


    }

    /**
     * onPause and onResume pass the lifecycle on to splashAds.
     */
    @Override
    protected void onPause() {
        super.onPause();
        splashAds.pause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        splashAds.resume();
    }

    /**
     * The back key is ignored so the splash cannot be skipped.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Immersive mode and the cutout setting are applied again each time the window regains
        // focus.
        if (hasFocus) {

            final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            if (currentApiVersion >= Build.VERSION_CODES.P) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            }
        }

    }
}
