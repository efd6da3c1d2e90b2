/*
 * Builds and at once shows a confirmation popup with a title image, a caption, left and right
 * labelled buttons, a close button and a native ad slot, all sized from scaled reference values.
 * The int mode picks what the buttons do: modes 6, 0 and 45 each have their own branch, and with
 * any other value the left and right buttons only play the click sound. The constructor runs
 * buildDialog, which also requests an ad; when the load callback fires, populateNativeAd fills a
 * freshly inflated ad view and puts it into the container. A dismissal after that callback asks
 * the shared native ad handler to reload.
 */
package Popups;

import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StyleIds2;

import app.ads.NativeAdCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.game.GameHelper;
import app.game.SoundManager;
import app.achievement.Achievement;

import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.PlayingOfflineActivity;
import com.dorlario.tonk.PlayingWifiMultiPlayerActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import utility.GamePreferences;
import utility.TextViewstroke;

public class NativeAdDialog {
    /**
     * Created in buildDialog and already showing when the constructor returns; each click handler
     * dismisses it directly.
     */
    public Dialog dialog;
    private int mode;
    /**
     * Set by the load callback whether an ad or null came back; the dismiss listener uses it to
     * decide on a reload.
     */
    private boolean adLoaded = false;
    private String leftButtonText;
    private String rightButtonText;
    private Activity activity;
    DialogType imageSource;
    private String title;

    /**
     * mode, the button texts, imageSource and title must be assigned before buildDialog, which
     * reads them all. The dismiss listener is attached only after buildDialog has already shown
     * the dialog.
     */
    public NativeAdDialog(Activity activity, DialogType imageSource, String title, String leftButtonText, String rightButtonText, int mode) {
        this.activity = activity;
        this.mode = mode;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.imageSource = imageSource;
        this.title = title;
        buildDialog();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A reload is requested only once a load callback has run, so dismissing before
                // the first request answers does not start a second one.
                if (GamePreferences.nativeAdHandler != null) {
                   if (adLoaded)
                    GamePreferences.nativeAdHandler.reloadAd();
                }
            }
        });
    }

    /**
     * With a non-null ad, it resizes the template, registers the asset views, fills them and binds
     * the ad. With null, it only switches to the placeholder. Only the load callback calls it, and
     * that callback always passes a non-null ad.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {

        if (nativeAd != null) {

            adView.findViewById(ResourceIds.adContent).setVisibility(View.VISIBLE);
            adView.findViewById(ResourceIds.adPlaceholder).setVisibility(View.GONE);
            // The placeholder is hidden here, but it is still sized to a square of the scaled 40.
            FrameLayout.LayoutParams frameParams = ((FrameLayout.LayoutParams) adView.findViewById(ResourceIds.adPlaceholder).getLayoutParams());
            int size = GameHelper.scaleValue(40);
            frameParams.width = frameParams.height = size;

            frameParams = ((FrameLayout.LayoutParams) adView.findViewById(ResourceIds.adContent).getLayoutParams());
            // The ad content keeps a 256:90 shape. For example, if scaleValue(90) returns 180, the
            // height is 180 and the width is 180*256/90 = 512, with integer division dropping any
            // fraction.
            frameParams.height = size = GameHelper.scaleValue(90);
            frameParams.width = size * 256 / 90;

            LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) adView.findViewById(ResourceIds.adBadge).getLayoutParams());
            params.height = params.width = size = GameHelper.scaleValue(15);
            params.bottomMargin = GameHelper.scaleValue(3);


            params = ((LinearLayout.LayoutParams) adView.findViewById(ResourceIds.adIcon).getLayoutParams());
            size = GameHelper.scaleValue(68);
            params.height = params.width = size;
            // The icon's left margin is 5/68 of its side; a side of 136 gives a margin of 10.
            params.leftMargin = size * 5 / 68;

            LinearLayout.LayoutParams textLayout = ((LinearLayout.LayoutParams) adView.findViewById(ResourceIds.adTextLayout).getLayoutParams());
            textLayout.setMargins(GameHelper.scaleValue(6), GameHelper.scaleValue(3), GameHelper.scaleValue(16), GameHelper.scaleValue(4));


            LinearLayout.LayoutParams buttonParams = ((LinearLayout.LayoutParams) adView.findViewById(ResourceIds.adCallToAction).getLayoutParams());
            buttonParams.height = GameHelper.scaleValue(25);
            // The top margin follows the button height at 3/25, so a height of 50 gives 6.
            buttonParams.topMargin = buttonParams.height * 3 / 25;


            ((TextView) adView.findViewById(ResourceIds.adBadge)).setTextSize(0, GameHelper.scaleValue(10));
            ((TextView) adView.findViewById(ResourceIds.adHeadline)).setTextSize(0, GameHelper.scaleValue(13));

            ((Button) adView.findViewById(ResourceIds.adCallToAction)).setTextSize(0, GameHelper.scaleValue(12));

            // The asset views are registered with the NativeAdView here, and setNativeAd is called
            // only at the end, after every asset is filled.
            adView.setHeadlineView(adView.findViewById(ResourceIds.adHeadline));
            adView.setCallToActionView(adView.findViewById(ResourceIds.adCallToAction));
            adView.setIconView(adView.findViewById(ResourceIds.adIcon));
            adView.setStarRatingView(adView.findViewById(ResourceIds.adStars));


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


            // With no icon, the icon view is removed from layout and the headline gets its own
            // margins in place of the space the icon took.
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
                LinearLayout.LayoutParams p = ((LinearLayout.LayoutParams) adView.findViewById(ResourceIds.adHeadline).getLayoutParams());
                p.setMargins(GameHelper.scaleValue(10), GameHelper.scaleValue(10), GameHelper.scaleValue(20), 0);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Each optional asset is hidden when the ad lacks it and made visible with its value
            // otherwise.
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(nativeAd);
        } else {
            // INVISIBLE keeps the content's space in the layout while the placeholder is shown.
            adView.findViewById(ResourceIds.adPlaceholder).setVisibility(View.VISIBLE);
            adView.findViewById(ResourceIds.adContent).setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Builds the window, sizes every element, sets texts, wires the three buttons, starts the ad
     * request and finally shows the dialog. The ad request is asynchronous, so the dialog may
     * appear before any ad.
     */
    private void buildDialog() {
        dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int retId = DimenIds.nativeAdDialog;
        dialog.setContentView(retId);
        dialog.setCancelable(false);
        // The animation must be set on the window attributes before show() for the enter
        // transition to use it.
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.dialogAnimation;

        FrameLayout.LayoutParams frameParam;
        LinearLayout.LayoutParams layoutParam;

        int item = ResourceIds.dialogFrame;
        int size = GameHelper.scaleValue(255);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // The outer frame keeps a 451:255 shape; a scaled height of 255 gives a width of 451.
        frameParam.width = size * 451 / 255;
        frameParam.height = size;

        item = ResourceIds.dialogBackground;
        size = GameHelper.scaleValue(142);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.width = size * 370 / 142;
        frameParam.height = size;
        // The bottom margin is 7/142 of the background height, so a height of 284 gives 14.
        frameParam.bottomMargin = size * 7 / 142;

        item = ResourceIds.buttonLayout;
        size = GameHelper.scaleValue(10);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.bottomMargin = size;


        item = ResourceIds.btnClose;
        size = GameHelper.scaleValue(42);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // The close button is 70:42 wide to tall, with a top margin of 4/42 of its height.
        frameParam.width = size * 70/ 42;
        frameParam.topMargin = size* 4/ 42 ;
        frameParam.height =  size;



        item = ResourceIds.adContainer;
        size = GameHelper.scaleValue(90);
        layoutParam = ((LinearLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        layoutParam.height = size;
        // The container uses the same 256:90 shape as the ad content, so a filled ad view matches
        // it.
        layoutParam.width = size*256/90;
        layoutParam.topMargin = size* 5/90 ;

        ((ImageView) dialog.findViewById(ResourceIds.titleImage)).setImageResource(imageSource.getImageId());
        // The close button starts hidden. Only mode 0 shows it, and then only when a game is
        // saved; otherwise it is INVISIBLE, which keeps its layout space.
        dialog.findViewById(ResourceIds.btnClose).setVisibility(View.GONE);
        if (mode == 0) {
            if (GamePreferences.isGameSaved()) {
                dialog.findViewById(ResourceIds.btnClose).setVisibility(View.VISIBLE);
            } else
                dialog.findViewById(ResourceIds.btnClose).setVisibility(View.INVISIBLE);
            dialog.findViewById(ResourceIds.btnRight).setVisibility(View.VISIBLE);
            dialog.findViewById(ResourceIds.btnLeft).setVisibility(View.VISIBLE);
        }
        item = ResourceIds.titleImage;
        size = GameHelper.scaleValue(30);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.width = size*78/30;
        frameParam.height = size;
        // The title image is 78:30, with a top margin of 9/30 of its height.
        frameParam.topMargin = size*9/30;

        TextView tv = (TextView) dialog.findViewById(ResourceIds.tvMessage);
        tv.setTextSize(0, GameHelper.scaleValue(17));
        tv.setTypeface(GamePreferences.titleTypeface);
        tv.setAllCaps(true);
        tv.setText(title);

        // The right button's background is set here and again after its text is set.
        dialog.findViewById(ResourceIds.btnRight).setBackgroundResource(app.resources.DrawableIds.btnBackground);
        tv = (TextView) dialog.findViewById(ResourceIds.btnLeft);
        tv.setTextSize(0, GameHelper.scaleValue(16));
        tv.setTypeface(GamePreferences.titleTypeface);
        tv.setAllCaps(true);
        tv.setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((TextViewstroke) dialog.findViewById(ResourceIds.btnLeft)).setOutlineSize(GameHelper.scaleValue(2));

        tv = (TextView) dialog.findViewById(ResourceIds.btnRight);
        tv.setTextSize(0, GameHelper.scaleValue(16));
        tv.setTypeface(GamePreferences.titleTypeface);
        tv.setAllCaps(true);
        tv.setPadding(0, 0, 0, GameHelper.scaleValue(2));
        ((TextViewstroke) dialog.findViewById(ResourceIds.btnRight)).setOutlineSize(GameHelper.scaleValue(2));

        ((TextView) dialog.findViewById(ResourceIds.btnRight)).setText(rightButtonText);
        ((TextView) dialog.findViewById(ResourceIds.btnRight)).setBackgroundResource(app.resources.DrawableIds.btnBackground);
        ((TextView) dialog.findViewById(ResourceIds.btnLeft)).setText(leftButtonText);

        item = ResourceIds.btnLeft;
        size = GameHelper.scaleValue(48);
        layoutParam = ((LinearLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // Both buttons take their size from the same scaled 48: 110 wide by 48 tall, with a gap of
        // 10 to the right of the left one.
        layoutParam.width = size * 110/ 48;
        layoutParam.height =  size;
        layoutParam.rightMargin = size * 10/ 48;
        layoutParam = ((LinearLayout.LayoutParams) dialog.findViewById(ResourceIds.btnRight).getLayoutParams());
        layoutParam.width =  size * 110/ 48;
        layoutParam.height =  size;
        (dialog.findViewById(ResourceIds.btnLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 6 dismisses and finishes the activity with the exit animation. Mode 0
                // resets the game type, clears the saved game, sets progress to 0 for three
                // win-in-a-row achievements, unpauses and finishes the activity. Mode 45 resets
                // the game type and saved flag, dismisses, then calls leaveTable(false).
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                if (mode == 6) {
                    dialog.dismiss();
                    activity.finish();
                    activity.overridePendingTransition(0, app.resources.AttrIds.animExit);
                } else if (mode == 0) {
                    GamePreferences.setGameType(0);
                    HomeScreen_new.rewardReady = true;
                    GamePreferences.setGameSaved(false);
                    GamePreferences.awardProgress(Achievement.a_Win3GameInRow.key, 0);
                    GamePreferences.awardProgress(Achievement.a_Win5GameInRow.key, 0);
                    GamePreferences.awardProgress(Achievement.a_Win10GameInRow.key, 0);
                    PlayingOfflineActivity.isPaused = false;
                    dialog.dismiss();
                    activity.finish();
                } else if (mode == 45) {
                    GamePreferences.setGameType(0);
                    GamePreferences.setGameSaved(false);
                    dialog.dismiss();
                    PlayingWifiMultiPlayerActivity.leaveTable(false);
                }
            }
        });
        (dialog.findViewById(ResourceIds.btnRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // Mode 6 and mode 45 only dismiss. In mode 0 with a saved game, it sets the
                // home-screen flags and finishes the activity; without a saved game, it resumes
                // the current offline player and stays on the activity.
                if (mode == 6) {
                    dialog.dismiss();
                } else if (mode == 0) {
                    PlayingOfflineActivity.isPaused = false;
                    if (GamePreferences.isGameSaved()) {
                        HomeScreen_new.rewardReady = false;
                        HomeScreen_new.profileOpened = true;
                        dialog.dismiss();
                        activity.finish();
                    } else {
                        (PlayingOfflineActivity.currentPlayer).resume();
                        dialog.dismiss();
                    }
                } else if (mode == 45) {
                    dialog.dismiss();
                }
            }
        });

        (dialog.findViewById(ResourceIds.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // In mode 0, and only when a current player exists, it resumes that player and
                // sends it a message with what 20. Every mode then dismisses.
                if (mode == 0 && PlayingOfflineActivity.currentPlayer != null) {
                    PlayingOfflineActivity.currentPlayer.resume();
                    Message msg = new Message();
                    msg.what = 20;
                    PlayingOfflineActivity.currentPlayer.sendMessage(msg);
                }
                dialog.dismiss();
            }
        });

        FrameLayout container = (FrameLayout) dialog.findViewById(ResourceIds.adContainer);
        // A new ad view is inflated for each dialog; with a null parent, it is attached only by
        // the load callback.
        NativeAdView adv = (NativeAdView) activity.getLayoutInflater().inflate(DimenIds.nativeAdView, null);
        // Either branch replaces the container's contents with the ad view: a filled ad, or for
        // null the placeholder with the content GONE.
        GameHelper.getAdManager(activity,activity.getApplicationContext()).loadNativeAd(new NativeAdCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                adLoaded = true;
                if(ad!=null) {
                    populateNativeAd(ad, adv);
                    container.removeAllViews();
                    container.addView(adv);
                } else {
                    adv.findViewById(ResourceIds.adContent).setVisibility(View.GONE);
                adv.findViewById(ResourceIds.adPlaceholder).setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(adv);
               }
            }
        });

        // The dialog window's system UI is hidden before show() so the popup opens without bars.
        if(!activity.isFinishing() && !dialog.isShowing()) {
            GameHelper.hideSystemUi(dialog.getWindow());
        }

        if(!activity.isFinishing() && !dialog.isShowing() ) {
            // The same focus sequence as LoadingDialog: not focusable during show(), copy the
            // activity's bar flags, then clear the flag.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(AttrIds.animEnter, 0);
        }
    }
}
