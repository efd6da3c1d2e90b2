/*
 * The AppCompatActivity counterpart of BaseActivityClass, with the same onCreate setup: the theme
 * style on API 26 and later, the display size stored in GamePreferences, then screen() for the
 * immersive flags. It keeps the default back key behaviour and has no text helpers. Its focus
 * handler only resets the flags.
 */
package com.dorlario.tonk;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlario.tonk.utility.GamePreferences;

public abstract class BaseActivityClassAppCompact extends AppCompatActivity {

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
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public void screen() {
        // Read once for the call after the listener is set; the listener reads Build.VERSION
        // itself.
        int sdkInt = Build.VERSION.SDK_INT;
        getWindow().getDecorView().setSystemUiVisibility(5894);
        final View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Re-apply immersive mode once the system bars come back
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
                // Unlike the check above, this runs on every visibility change, so the window
                // attributes are passed to a_2.a again even when the bars stay hidden.
                if (Build.VERSION.SDK_INT >= 28) {
                    LorriNix.ChatSetting.a_2.a(BaseActivityClassAppCompact.this.getWindow().getAttributes(), 2);
                }
            }
        });
        if (sdkInt >= 28) {
            LorriNix.ChatSetting.a_2.a(getWindow().getAttributes(), 2);
        }
    }
}
