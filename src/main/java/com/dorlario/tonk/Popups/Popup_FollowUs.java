/*
 * Shows a fullscreen dialog with two social buttons, a close button, a follow checkbox, and two
 * arrow images that slide back and forth. The constructor runs setLay, which builds, sizes, wires
 * and shows the dialog, and then screen, which applies the fullscreen flags to the shown window.
 * The dialog sits in a static field that the click handlers, startAnima and the two goto methods
 * read, so a later instance replaces it for all of them. A lifecycle callback clears that field
 * when the owning activity is destroyed. Each goto method tries a direct app intent, falls back to
 * a browser intent, and dismisses the dialog only after an activity starts.
 */
package com.dorlario.tonk.Popups;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.tonk.R;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.Objects;

public class Popup_FollowUs {

    public Activity activity;

    /**
     * setLay must run before screen, because screen reads the dialog field that setLay creates.
     */
    public Popup_FollowUs(Activity act) {
        activity = act;
        setLay();
        screen();
    }

    /**
     * Runs after the dialog is shown and reapplies the fixed fullscreen flags whenever
     * SYSTEM_UI_FLAG_FULLSCREEN is cleared; on SDK 28 and newer it also passes the window
     * attributes and 2 to LorriNix.ChatSetting.a_2.a, both now and on each such change.
     */
    private void screen() {
        final int sdk = Build.VERSION.SDK_INT;

        // immersive sticky fullscreen with hidden navigation
        Objects.requireNonNull(dialog.getWindow()).getDecorView()
                .setSystemUiVisibility(5894);

        final View decorView = dialog.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

            public void onSystemUiVisibilityChange(int visibility) {

                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(5894);
                    if (Build.VERSION.SDK_INT >= 28) {
                        LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
                    }
                }
            }
        });
        if (sdk >= 28) {
            LorriNix.ChatSetting.a_2.a(dialog.getWindow().getAttributes(), 2);
        }
    }

    /**
     * Shared across instances: the most recently constructed popup owns it, and the destroy
     * callback in setLay can set it back to null.
     */
    public static Dialog dialog;

    // builds the dialog layout and shows it
    private void setLay() {
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        // Captured so the destroy callback can tell whether the static field still holds this
        // instance's dialog, and leave a newer popup's dialog in place.
        final Dialog created = dialog;
        // Registered on the application so it outlives this object; it ignores other activities
        // and unregisters itself on the owning activity's destroy.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
                // drop the static reference once its activity is gone
                if (dialog == created) dialog = null;
            }
        });
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_followus);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        FrameLayout.LayoutParams fparam;
        LinearLayout.LayoutParams lparam;


        // Heights come from GameData.getScreenHeight and widths follow each image's design ratio,
        // e.g. a 350 px content height gives a 428 px width and a 45 px bottom margin.
        fparam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent)
                .getLayoutParams();
        fparam.height = GameData.getScreenHeight(350);
        fparam.width = fparam.height * 428 / 350;
        fparam.bottomMargin = fparam.height * 45 / 350;


        fparam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose)
                .getLayoutParams();
        fparam.height = GameData.getScreenHeight(45);
        fparam.width = fparam.height;
        // The close button's top margin is 60/45 of its height, so a 45 px button sits 60 px down.
        fparam.topMargin = fparam.height * 60 / 45;


        fparam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linContent)
                .getLayoutParams();
        fparam.bottomMargin = GameData.getScreenHeight(40);

        lparam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.imgRightArrow)
                .getLayoutParams();
        lparam.height = GameData.getScreenHeight(43);
        lparam.width = lparam.height * 40 / 43;


        lparam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.imgLeftArrow)
                .getLayoutParams();
        lparam.height = GameData.getScreenHeight(43);
        lparam.width = lparam.height * 40 / 43;


        lparam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnFB)
                .getLayoutParams();
        lparam.height = GameData.getScreenHeight(62);
        lparam.width = lparam.height * 60 / 62;
        // btnFB gets margins on both sides and btnINSTA only on its right; with btnFB first in the
        // row, a 62 px height gives 10 px gaps before, between and after the pair.
        lparam.rightMargin = lparam.leftMargin = lparam.height * 10 / 62;

        lparam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.btnINSTA)
                .getLayoutParams();
        lparam.height = GameData.getScreenHeight(62);
        lparam.width = lparam.height * 60 / 62;
        lparam.rightMargin = lparam.height * 10 / 62;

        fparam = (FrameLayout.LayoutParams) dialog.findViewById(R.id.linchk)
                .getLayoutParams();
        fparam.bottomMargin = GameData.getScreenHeight(17);

        lparam = (LinearLayout.LayoutParams) dialog.findViewById(R.id.chkFollow)
                .getLayoutParams();
        // The checkbox is square, with a right margin of 12/23 of its side.
        lparam.width = GameData.getScreenHeight(23);
        lparam.height = lparam.width;
        lparam.rightMargin = lparam.width * 12 / 23;


        ((TextView) dialog.findViewById(R.id.txtchk)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(20));
        ((TextView) dialog.findViewById(R.id.txtchk)).setTypeface(GamePreferences.fontNormal);
        ((TextView) dialog.findViewById(R.id.txtchk)).setAllCaps(true);

        startAnima();

        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btnINSTA).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);

                gotoinsta();

            }
        });
        dialog.findViewById(R.id.btnFB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                gotoFB();

            }
        });
        ((CheckBox) dialog.findViewById(R.id.chkFollow))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        GameSound.getInstance(activity.getApplicationContext()).sound__(GameSound.buttonClick);
                        // Each toggle is stored at once, whether or not the dialog is closed
                        // afterwards.
                        GamePreferences.setFollowUs(isChecked);
                    }
                });


        GameData.screen(dialog.getWindow());
        // When the activity is not finishing and the dialog is not yet visible, it is shown
        // without focus while the activity's system UI flags are copied onto it; clearing the flag
        // then lets the dialog take input.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();

            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            activity.overridePendingTransition(R.anim.outdown, 0);
        }
    }


    /**
     * Loops both arrows without end, 500 ms each way, over mirrored ranges: the left one goes from
     * 10 to 0 px while the right one goes from 0 to 10, so they move apart and back together.
     */
    private void startAnima() {
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(dialog.findViewById(R.id.imgLeftArrow),
                "translationX", 10, 0);
        animator2.setDuration(500);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatMode(ValueAnimator.REVERSE);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.start();

        ObjectAnimator animator21 = ObjectAnimator.ofFloat(dialog.findViewById(R.id.imgRightArrow),
                "translationX", 0, 10);
        animator21.setDuration(500);
        animator21.setRepeatCount(ValueAnimator.INFINITE);
        animator21.setRepeatMode(ValueAnimator.REVERSE);
        animator21.setInterpolator(new LinearInterpolator());
        animator21.start();
    }


    /**
     * The app URI is tried first; if no activity handles it, startActivity throws and the web
     * address is opened instead. A toast shows only when both attempts fail, and the dialog is
     * dismissed only after a successful start.
     */
    public void gotoFB() {
        try {
            //Try the facebook app first, fall back to the browser
            Uri uri = Uri.parse("fb://page/000000000000000"); // for facebook app
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);

            dialog.dismiss();
        } catch (Exception e) {
            try {
                Intent j = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplestudio"));
                activity.startActivity(j);
                dialog.dismiss();
            } catch (Exception e2) {
                Toast.makeText(activity, "App Not Found".toUpperCase(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * setPackage pins the intent to that app's package; when the app is missing,
     * ActivityNotFoundException leads to the same address without a package so a browser can open
     * it. Other exceptions from the first attempt are not caught here.
     */
    public void gotoinsta() {
        Uri uri = Uri.parse("https://www.instagram.com/example_studio/");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");
        try {
            activity.startActivity(likeIng);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            try {
                Intent j = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/example_studio/"));
                activity.startActivity(j);
                dialog.dismiss();
            } catch (Exception e2) {
                Toast.makeText(activity, "App Not Found".toUpperCase(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
