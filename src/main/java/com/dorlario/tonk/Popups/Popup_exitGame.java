/*
 * Builds a non-cancelable exit or confirmation dialog and shows it from the constructor. Its sizes
 * are scaled by GameData.getScreenHeight, and a native ad slot sits at the bottom. The messagecode
 * passed in selects what the left, right and close buttons do: 6 closes the current activity, 0
 * quits or resumes the offline game, and 45 leaves the Wi-Fi multiplayer game. setpopup asks
 * mAdsHelper for a native ad, and populateNativeAdView fills the inflated ad view once the
 * callback delivers one. Every button plays a click sound; the right and close buttons always hide
 * the native ad, while the left one hides it only for codes 0 and 45.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorlario.tonk.GoogleClasses.NativeCallBack;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.dorlario.tonk.R;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;
import com.dorlario.tonk.utility.TextViewstroke;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class Popup_exitGame {
    public Dialog dialog;
    POPUP_TITLE title;
    private Activity activity;
    /**
     * Only the values 0, 6 and 45 are acted on by the click listeners. With any other value the
     * buttons only play a sound (and, for right and close, hide the ad and cancel or leave the
     * dialog as coded). The close button also stays GONE unless the value is 0.
     */
    private int messagecode;
    private String content ,leftbuttontext,rightbuttontext;
    /**
     * All arguments are stored before setpopup runs, because setpopup reads these fields.
     * Constructing the object therefore builds and shows the dialog, which is created from the
     * activity field.
     */
    public Popup_exitGame(Activity context, POPUP_TITLE title, String pString, String btnleft_pString, String btnRight_pString, int messagecode)
    {

        this.activity = context;
        this.messagecode = messagecode;
        this.leftbuttontext = btnleft_pString;
        this.rightbuttontext = btnRight_pString;
        this.title = title;
        this.content = pString;
        setpopup(context.getApplicationContext());
    }

    /**
     * With an ad, shows frm_main, hides the progress view prsAd and sizes each ad part from screen
     * height. It then registers the headline, call-to-action, icon and rating views with the
     * NativeAdView, fills them from the ad, and hands the ad over last through setNativeAd. With
     * null, it shows the progress view instead.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        if (nativeAd != null) {
            adView.findViewById(R.id.frm_main).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.prsAd).setVisibility(View.GONE);

            FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) adView.findViewById(R.id.prsAd).getLayoutParams());
            layoutParams.height = layoutParams.width = GameData.getScreenHeight(40);

            layoutParams = ((FrameLayout.LayoutParams) adView.findViewById(R.id.frm_main).getLayoutParams());
            layoutParams.height = GameData.getScreenHeight(90);
            // Keeps the ad frame at a 256:90 aspect ratio; for example, if getScreenHeight(90)
            // gives 180, the width is 180 * 256 / 90 = 512. Integer division truncates.
            layoutParams.width = layoutParams.height * 256 / 90;

            LinearLayout.LayoutParams adLay = ((LinearLayout.LayoutParams) adView.findViewById(R.id.tv_ad).getLayoutParams());
            adLay.height = adLay.width = GameData.getScreenHeight(15);
            adLay.bottomMargin = GameData.getScreenHeight(3);

            adLay = ((LinearLayout.LayoutParams) adView.findViewById(R.id.ad_app_icon).getLayoutParams());
            adLay.height = adLay.width = GameData.getScreenHeight(68);
            // The left margin scales with the icon size; for example, an icon 136 wide gets a
            // margin of 136 * 5 / 68 = 10.
            adLay.leftMargin = adLay.width * 5 / 68;

            adLay = ((LinearLayout.LayoutParams) adView.findViewById(R.id.lintext).getLayoutParams());
            adLay.setMargins(GameData.getScreenHeight(6), GameData.getScreenHeight(3), GameData.getScreenHeight(16), GameData.getScreenHeight(4));

            adLay = ((LinearLayout.LayoutParams) adView.findViewById(R.id.ad_call_to_action).getLayoutParams());
            adLay.height = GameData.getScreenHeight(25);
            // The top margin is 3/25 of the button height; a height of 50 gives a margin of 6.
            adLay.topMargin = adLay.height * 3 / 25;

            ((TextView) adView.findViewById(R.id.tv_ad)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(10));
            ((TextView) adView.findViewById(R.id.ad_headline)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(13));
            ((Button) adView.findViewById(R.id.ad_call_to_action)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(12));

            // Asset views must be registered on the NativeAdView before their contents are set and
            // before setNativeAd binds the ad to them.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

            // Call to action button.
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            // App icon.
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            // Stars rating.
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // If there is no app icon, don't show an icon.
            if (nativeAd.getIcon() == null) {
                // Without an icon, the headline gets its own left and top margins so it does not
                // sit flush where the icon was.
                adView.getIconView().setVisibility(View.GONE);
                adLay = ((LinearLayout.LayoutParams) adView.findViewById(R.id.ad_headline).getLayoutParams());
                adLay.setMargins(GameData.getScreenHeight(10), GameData.getScreenHeight(10), GameData.getScreenHeight(20), 0);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // If nativeAd call-to-action is not populated, don't show it.
            if (nativeAd.getCallToAction() == null) {
                // A missing call-to-action text hides the button entirely instead of showing it
                // empty.
                adView.getCallToActionView().setVisibility(View.GONE);

            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);

                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getStarRating() == null) {
                // A null star rating hides the RatingBar; otherwise the Double is narrowed to
                // float for setRating.
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);

            }
            adView.setNativeAd(nativeAd);


        } else {
            adView.findViewById(R.id.prsAd).setVisibility(View.VISIBLE);
            adView.findViewById(R.id.frm_main).setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Common Exit Dialog
     *
     * @param pActivity - Context
     */
    private void setpopup(Context pActivity)
    {
        // The dialog is built on the activity rather than the application context, with a
        // transparent theme.
        dialog = new Dialog(activity,R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.layout_exit_ad);

        // Back presses and outside taps do not close the dialog; only the three buttons do.
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The attributes object is changed in place, so the slide animation applies to this
        // dialog's window.
        lp.windowAnimations = R.style.SlideAnimation;

        FrameLayout.LayoutParams frmlayoutParams = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.frmmain).getLayoutParams());
        frmlayoutParams.height = GameData.getScreenHeight(255);
        // The outer frame keeps a 451:255 ratio; for example, a height of 255 gives a width of
        // 451, and a height of 510 gives 902.
        frmlayoutParams.width = frmlayoutParams.height * 451 / 255;

        frmlayoutParams = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.frmContent).getLayoutParams());
        frmlayoutParams.height = GameData.getScreenHeight(142);
        frmlayoutParams.width = frmlayoutParams.height * 370 / 142;

        // The content frame's bottom margin is 7/142 of its height; a height of 284 gives 14.
        frmlayoutParams.bottomMargin = frmlayoutParams.height * 7 / 142;

        frmlayoutParams = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.llbottombutton).getLayoutParams());
        frmlayoutParams.bottomMargin = GameData.getScreenHeight(10);

        frmlayoutParams = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.btnClose).getLayoutParams());
        frmlayoutParams.height = GameData.getScreenHeight(42);
        frmlayoutParams.width = frmlayoutParams.height * 70 / 42;
        frmlayoutParams.topMargin = frmlayoutParams.height * 4 / 42;

        LinearLayout.LayoutParams adParams = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.nativAd).getLayoutParams());
        adParams.height = GameData.getScreenHeight(90);
        adParams.width = adParams.height * 256 / 90;
        adParams.topMargin = adParams.height * 5 / 90;


        ((ImageView) dialog.findViewById(R.id.ivTitle)).setImageResource(title.getImageId());

        // The close button starts GONE. Only for code 0 is it shown, and then only when a saved
        // game exists. Otherwise it is INVISIBLE, which keeps its layout space.
        dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);
        if (messagecode == 0) {
            if (GamePreferences.getISGameSaved())
                dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            else
                dialog.findViewById(R.id.btnClose).setVisibility(View.INVISIBLE);

            dialog.findViewById(R.id.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btnleft).setVisibility(View.VISIBLE);
        }

        frmlayoutParams = ((FrameLayout.LayoutParams) dialog.findViewById(R.id.ivTitle).getLayoutParams());
        frmlayoutParams.height = GameData.getScreenHeight(30);
        frmlayoutParams.width = frmlayoutParams.height * 78 / 30;
        frmlayoutParams.topMargin = frmlayoutParams.height * 9 / 30;

        TextView myMsg = (TextView) dialog.findViewById(R.id.tvMessage);
        myMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(17));
        myMsg.setTypeface(GamePreferences.fontNormal);
        myMsg.setAllCaps(true);
        myMsg.setText(content);

        dialog.findViewById(R.id.btnRight).setBackgroundResource(R.drawable.click_green);

        TextView btnleft = (TextView) dialog.findViewById(R.id.btnleft);
        btnleft.setTextSize(TypedValue.COMPLEX_UNIT_PX,GameData.getScreenHeight(16));
        btnleft.setTypeface(GamePreferences.fontNormal);
        btnleft.setAllCaps(true);
        btnleft.setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((TextViewstroke)dialog.findViewById(R.id.btnleft)).setOutlineSize(GameData.getScreenHeight(2));

        TextView btnright = (TextView) dialog.findViewById(R.id.btnRight);
        btnright.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(16));
        btnright.setTypeface(GamePreferences.fontNormal);
        btnright.setAllCaps(true);
        btnright.setPadding(0, 0, 0, GameData.getScreenHeight(2));
        ((TextViewstroke)dialog.findViewById(R.id.btnRight)).setOutlineSize(GameData.getScreenHeight(2));

        ((TextView) dialog.findViewById(R.id.btnRight)).setText(rightbuttontext);
        ((TextView) dialog.findViewById(R.id.btnRight)).setBackgroundResource(R.drawable.click_green);
        ((TextView) dialog.findViewById(R.id.btnleft)).setText(leftbuttontext);


        LinearLayout.LayoutParams linparams = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnleft).getLayoutParams());
        linparams.height = GameData.getScreenHeight(48);
        linparams.width = linparams.height * 110 / 48;
        // Only the left button gets a right margin, which spaces the pair; for example, a height
        // of 96 gives a width of 220 and a margin of 20.
        linparams.rightMargin = linparams.height * 10 / 48;

        linparams = ((LinearLayout.LayoutParams) dialog.findViewById(R.id.btnRight).getLayoutParams());
        linparams.height = GameData.getScreenHeight(48);
        linparams.width = linparams.height * 110 / 48;

        // Code 6 cancels the dialog and finishes the activity with a slide-out. Code 0 abandons
        // the offline game: it resets the game type and saved flag, zeroes the three win-streak
        // achievement counters, sets HomeScreen_new to show its leave popup, and finishes the
        // activity. Code 45 clears the game type and saved flag and calls ClosePlaying(false)
        // without finishing the activity here.
        dialog.findViewById(R.id.btnleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);
                if (messagecode == 6) {
                    dialog.cancel();
                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.intoright);

                } else if (messagecode == 0) {

                    GamePreferences.getInstance().mAdsHelper.HideNativeAd();
                    GamePreferences.setgametype(0);
                    HomeScreen_new.ShowPopUpLeave = true;
                    GamePreferences.setGameSaved(false);
                    GamePreferences.setAchievements(GAchievements.a_Win3GameInRow.key, 0);
                    GamePreferences.setAchievements(GAchievements.a_Win5GameInRow.key, 0);
                    GamePreferences.setAchievements(GAchievements.a_Win10GameInRow.key, 0);

                    PlayingOfflineActivity.IsMagicOpen = false;
                    dialog.dismiss();
                    activity.finish();

                } else if (messagecode == 45) {


                    GamePreferences.getInstance().mAdsHelper.HideNativeAd();
                    GamePreferences.setgametype(0);
                    GamePreferences.setGameSaved(false);
                    dialog.dismiss();
                    PlayingWifiMultiPlayerActivity.ClosePlaying(false);

                }

            }
        });



        // Code 6 only cancels the dialog. For code 0 with a saved game, it finishes the activity
        // and sets HomeScreen_new to show ads instead of the leave popup. Without a saved game, it
        // resumes the offline play handler and just dismisses. Code 45 only dismisses.
        dialog.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);

                GamePreferences.getInstance().mAdsHelper.HideNativeAd();
                if (messagecode == 6) {
                    dialog.cancel();
                } else if (messagecode == 0) {

                    PlayingOfflineActivity.IsMagicOpen = false;
                    if (GamePreferences.getISGameSaved()) {
                        HomeScreen_new.ShowPopUpLeave = false;
                        HomeScreen_new.ShowAds = true;

                        dialog.dismiss();
                        activity.finish();
                    }

                    else {
                        PlayingOfflineActivity.playingHandlerOffline.resume();

                        dialog.dismiss();
                    }




                } else if (messagecode == 45) {
                    dialog.dismiss();
                }


            }
        });

        // For code 0, resumes the offline play handler and sends it message 20, but only if the
        // handler exists. The dialog is cancelled for every code.
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(activity).sound__(GameSound.buttonClick);

                GamePreferences.getInstance().mAdsHelper.HideNativeAd();
                if (messagecode == 0) {
                    if (PlayingOfflineActivity.playingHandlerOffline!=null){
                        PlayingOfflineActivity.playingHandlerOffline.resume();
                        Message msg = new Message();
                        msg.what = 20;
                        PlayingOfflineActivity.playingHandlerOffline.SendMessageClass(msg);
                    }
                }
                dialog.cancel();


            }
        });

        final FrameLayout frmNativeAd= dialog.findViewById(R.id.nativAd);
        // Inflated with no parent so it can be attached to frmNativeAd later, inside the ad
        // callback.
        final NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.nativead_exit_popup, null);

        GamePreferences.getInstance().mAdsHelper.ShowNativeAd(new NativeCallBack() {

            @Override
            public void AdLoad(NativeAd nativeAd) {
                if (nativeAd!=null) {
                    populateNativeAdView(nativeAd, nativeAdView);
                    // Existing children are cleared first so that only one ad view sits in the
                    // slot.
                    frmNativeAd.removeAllViews();
                    frmNativeAd.addView(nativeAdView);
                }
                    else {
                        // A null ad leaves the progress indicator visible in the unpopulated ad
                        // view.
                        nativeAdView.findViewById(R.id.frm_main).setVisibility(View.GONE);
                        nativeAdView.findViewById(R.id.prsAd).setVisibility(View.VISIBLE);
                        frmNativeAd.addView(nativeAdView);

                    }

                }

        });


        // Screen handling is applied to the window only when the activity is alive and the dialog
        // is not yet showing.
        if(!activity.isFinishing()&&!dialog.isShowing())
        {
            GameData.screen(dialog.getWindow());
        }
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // The window is made non-focusable while show() runs, given the activity's system UI
            // visibility, and only then made focusable again. This way the dialog carries over the
            // activity's system bar settings.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView()
                    .setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(R.anim.outfromleft, 0);  
        }

    }
}
