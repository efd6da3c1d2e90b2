/*
 * An abstract Activity base that gives its subclasses shared setup. onCreate applies the
 * Transparent11 style on API 26 and later, records the display width and height in
 * GamePreferences, then calls screen() to set the immersive flags. A listener and the focus
 * handler set those flags again whenever they are lost, and on API 28 and later both also pass the
 * window attributes to a_2.a. Static helpers size text from GameData.getScreenHeight and apply the
 * shared font in capitals.
 */
package com.dorlario.tonk;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.TextViewstroke;

public abstract class BaseActivityClass extends Activity {
    /**
     * Text size and outline width both go through GameData.getScreenHeight before use, and the
     * typeface comes from GamePreferences.fontNormal.
     */
    public static void SetButtonTextOutlineSize(int textSize, int outlineSize, Buttonstroke buttonstroke) {
        buttonstroke.setTextSize(0, GameData.getScreenHeight(textSize));
        buttonstroke.setOutlineSize(GameData.getScreenHeight(outlineSize));
        buttonstroke.setTypeface(GamePreferences.fontNormal);
        buttonstroke.setAllCaps(true);
    }

    public static void SetTextOutlineSize(int textSize, int outlineSize, TextViewstroke textViewstroke) {
        textViewstroke.setTextSize(0, GameData.getScreenHeight(textSize));
        textViewstroke.setOutlineSize(GameData.getScreenHeight(outlineSize));
        textViewstroke.setTypeface(GamePreferences.fontNormal);
        textViewstroke.setAllCaps(true);
    }

    public static void SetTextViewSize(int textSize, TextView textView) {
        textView.setTextSize(0, GameData.getScreenHeight(textSize));
        textView.setTypeface(GamePreferences.fontNormal);
        textView.setAllCaps(true);
    }

    // Restarts from the splash screen when the process was recreated since the stored pid was saved
    public boolean MyPIDisChanged() {
        // A stored pid of 0 is treated like a match, so only a different nonzero pid triggers the
        // restart.
        if (GamePreferences.getPid() == 0 || GamePreferences.getPid() == android.os.Process.myPid()) {
            return false;
        }
        Log.d("ACHIEVEMENT", "GamePreferences.getPid() != android.os.Process.myPid(): -------->   " + android.os.Process.myPid());
        // finishAffinity closes this activity and those below it in the task before SplashScreen
        // starts. The method then returns true so the caller can tell that a restart began.
        finishAffinity();
        startActivity(new Intent(getApplicationContext(), SplashScreen.class));
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 26) {
            getTheme().applyStyle(R.style.Transparent11, true);
        }
        super.onCreate(bundle);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        GamePreferences.setGameWidth(displayMetrics.widthPixels);
        GamePreferences.setGameHeight(displayMetrics.heightPixels);
        screen();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Focus can come back with the flags cleared, so the same value that screen() uses is
            // set again.
            getWindow().getDecorView().setSystemUiVisibility(5894);
            if (Build.VERSION.SDK_INT >= 28) {
                LorriNix.ChatSetting.a_2.a(getWindow().getAttributes(), 2);
            }
        }
    }

    public void screen() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Re-apply immersive mode once the system bars come back
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });
        if (Build.VERSION.SDK_INT >= 28) {
            LorriNix.ChatSetting.a_2.a(getWindow().getAttributes(), 2);
        }
    }
}
