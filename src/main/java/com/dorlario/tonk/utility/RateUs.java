/*
 * Asks the player to rate the game when the total of knock and no-knock wins reaches set values,
 * either through the Play in-app review flow or a custom dialog that opens the store listing.
 * showRateUs is the entry point: it picks the path from that total and, for the in-app path,
 * creates the ReviewManager that showRateApp needs. The in-app path shares the static
 * GameData.isAdRunning flag with other code, so no review starts while the flag is set, and the
 * flag is cleared when the flow ends.
 */
package com.dorlario.tonk.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RateUs {
    String TAG="__RateUs__" ;
    Activity mActivity;
     ReviewManager reviewManager;
    /**
     * Only the activity is stored here; reviewManager stays null until showRateUs creates it.
     */
    public RateUs(Activity activity){
         mActivity=activity;


    }
    /**
     * The dialog cannot be cancelled, so its two buttons are the only ways out, and each plays the
     * click sound and then dismisses it.
     */
    private void showCustomRateApp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(mActivity, R.style.Theme_AppCompat_Light_Dialog));
        dialog.setMessage(mActivity.getResources().getString(com.dorlario.tonk.R.string._TextRATEGame).toUpperCase()).setCancelable(false).setNegativeButton(mActivity.getResources().getString(com.dorlario.tonk.R.string._TextCANCEL).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                if (dialogInterface != null)
                    dialogInterface.dismiss();
            }
        }).setPositiveButton(mActivity.getResources().getString(com.dorlario.tonk.R.string._TextRATEGAME).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                GameData.doNotShowAppOpen=true;
                // The Play Store app URI is tried first; if no installed app handles it,
                // startActivity throws ActivityNotFoundException and the web listing is opened
                // instead.
                try {
                    Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
                    mActivity.startActivity(appStore);
                } catch (ActivityNotFoundException anfe) {
                    Intent appStore = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                    mActivity.startActivity(appStore);

                }
                if (dialogInterface != null)
                    dialogInterface.dismiss();
            }

        });
        dialog.setIcon(com.dorlario.tonk.R.drawable.level_star);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setTitle(mActivity.getResources().getString(com.dorlario.tonk.R.string._TextRATE));
        // The dialog is not shown while the activity is finishing.
        if (mActivity.getIntent() != null && mActivity != null && !mActivity.isFinishing()) {
            alertDialog.show();
        }

    }
    /**
     * reviewManager must already be set, as showRateUs does just before calling this; otherwise
     * this line throws NullPointerException.
     */
    public void showRateApp(){
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // The flow launches only if the request succeeded, no other flow holds
            // GameData.isAdRunning and the activity is still alive; the flag stays held until the
            // launched flow ends.
            if (task.isSuccessful() && !GameData.isAdRunning && !mActivity.isFinishing()) {
                GameData.isAdRunning=true;
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(mActivity, reviewInfo);
                // The complete listener clears the flag on every outcome; the failure listener
                // also logs the error and clears it.
                flow.addOnCompleteListener(task1 -> GameData.isAdRunning=false);
                flow.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "onFailure: "+e.getMessage());
                        GameData.isAdRunning=false;
                    }
                });
            }
        });
    }

    public void showRateUs() {
        int totalPlayed=GamePreferences.getknockgamewon()+GamePreferences.getnoknockgamewon();
        // Totals of 0, 3, 30, 60 and so on take the in-app path; for example, 60 % 30 is 0.
        if (totalPlayed % 30 == 0 || totalPlayed==3){
            reviewManager = ReviewManagerFactory.create(mActivity/* Activity context */);
            showRateApp();
        }

        // Totals of 15, 45, 75 and so on leave a remainder of 15 and show the custom dialog, so no
        // total matches both branches.
        if (totalPlayed % 30 == 15||totalPlayed==15){
            showCustomRateApp();
        }
    }
}
