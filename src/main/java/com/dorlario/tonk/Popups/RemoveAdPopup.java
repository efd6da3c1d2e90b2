/*
 * Shows a non-cancelable remove-ads purchase dialog, sizes its views from the screen height, and
 * wires its buy and close buttons to a billing helper. The constructor builds and shows the
 * dialog, then attaches the buy handler, then starts billing setup, then keeps the window
 * immersive. setClickEvent, setPurchaseData and screen all read the static dialog, so setUpPopup
 * must run first. Product details arrive later through onSkuDetailsResponse, which fills
 * mPurchaseData and the button's price text; until then a buy tap only shows an error toast.
 */
package com.dorlario.tonk.Popups;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;
import com.dorlario.tonk.HomeScreen_new;
import com.dorlario.tonk.R;
import com.dorlario.tonk.REMOVE_ADS.PurchaseData;
import com.dorlario.tonk.REMOVE_ADS.PurchaseHelper;
import com.dorlario.tonk.TaskData.GAchievements;
import com.dorlario.tonk.TaskData.MyToastMsg;
import com.dorlario.tonk.utility.Buttonstroke;
import com.dorlario.tonk.utility.GameData;
import com.dorlario.tonk.utility.GamePreferences;
import com.dorlario.tonk.utility.GameSound;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoveAdPopup {

    /**
     * Static, so building a newer popup replaces the dialog that callbacks of every older instance
     * read.
     */
    public static Dialog dialog;
    protected String TAG = "__RemoveAdsPopup__";
    Activity mActivity;
    private PurchaseHelper mPurchaseHelper;
    private PurchaseData mPurchaseData;
    /**
     * Elapsed-realtime of the last accepted buy tap; zero means none has been accepted yet.
     */
    private long mLastClickTime = 0;

    public RemoveAdPopup(Activity activity) {
        mActivity = activity;
        setUpPopup();
        setClickEvent();
        setPurchaseData();
        screen();

    }


    /**
     * runOnUiThread lets the billing callbacks call this whatever thread they run on; the popup
     * gets the OK text as its first label and an empty second label.
     */
    private void confirmationPopup(final POPUP_TITLE alert, final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Popup_Simple(mActivity, alert, msg,
                        GameData.context.getString(R.string._TextOK), "",
                        1);
            }
        });

    }

    /**
     * Hides the status and navigation bars, and puts them back whenever the system clears the
     * fullscreen flag, for example after a swipe shows the bars.
     */
    private void screen() {
        final int decorViewSettings = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        int _SDK_INT = Build.VERSION.SDK_INT;
        // requireNonNull throws here if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).getDecorView()
                .setSystemUiVisibility(decorViewSettings);
        final View decorView = dialog.getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener
                        (new View.OnSystemUiVisibilityChangeListener() {

                            @Override
                            public void onSystemUiVisibilityChange(
                                    int visibility) {
                                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                    decorView
                                            .setSystemUiVisibility(decorViewSettings);
                                    // On Android P and later the display-cutout mode is reset to
                                    // NEVER after each re-hide, as it is once at setup below.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                                        LorriNix.ChatSetting.cutoutHelper.setCutoutMode(dialog.getWindow().getAttributes(),
                                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
                                }
                            }
                        });

        if (_SDK_INT >= Build.VERSION_CODES.P) {
            LorriNix.ChatSetting.cutoutHelper.setCutoutMode(dialog.getWindow().getAttributes(),
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }

    }

    /**
     * Title and icon are added only when AddAchievements returns true; otherwise the toast gets
     * two empty lists.
     */
    private void setAchievementRemoveAds() {
        ArrayList<String> title_Achivement = new ArrayList<>();
        ArrayList<Integer> icon_Achivement = new ArrayList<>();
        GAchievements gAchievement = GAchievements.a_RemoveAds;
        if (GamePreferences.AddAchievements(gAchievement.key, (1))) {
            title_Achivement.add(gAchievement.getTitle(mActivity));
            icon_Achivement.add(gAchievement.getIcon());
        }
        if (dialog != null)
            new MyToastMsg(mActivity, dialog.getWindow(), title_Achivement, icon_Achivement, null);
    }

    private void setClickEvent() {
        dialog.findViewById(R.id.btnwatchAD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);

                // The connectivity check comes before the purchase, so offline taps end with a
                // toast and no billing call.
                if (!GamePreferences.getInstance().isNetworkAvailable(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string._TextCrosscheckConnectivity), Toast.LENGTH_SHORT).show();
                    return;
                }
                // mPurchaseData stays null until product details arrive, and mPurchaseHelper is
                // nulled by the close button, so an early or late tap stops here.
                if (mPurchaseHelper == null || mPurchaseData == null || mPurchaseData.getSkuDetails() == null) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.SomethingWrong), Toast.LENGTH_SHORT).show();
                    return;
                }
                mPurchaseHelper.StartPurchase(mPurchaseData);
            }
        });
    }

    private void setPurchaseData() {
        Log.d(TAG, "setPurchaseData: ------->   ");
        mPurchaseHelper = null;
        // Anonymous helper whose callbacks feed results back into this popup; only the
        // already-owned path changes stored state.
        mPurchaseHelper = new PurchaseHelper() {
            @Override
            public void onPurchasesAlreadyOwned() {
                Log.d("__PurchaseHelper__", "onPurchasesAlreadyOwned(RemoveAds): ");
                // An owned purchase turns off reward display, stores the purchase flag, grants the
                // achievement and shows the success popup.
                HomeScreen_new.ShowRewardIn = false;
                GamePreferences.setIsPurchase(true);
                setAchievementRemoveAds();
                confirmationPopup(POPUP_TITLE.ENJOY, mActivity.getResources().getString(R.string._TextAddRemovedsuccessfully));
            }

            @Override
            public void onPurchasesCanceled() {
                Log.d("__PurchaseHelper__", "onPurchasesCanceled(RemoveAds): ");
                confirmationPopup(POPUP_TITLE.ALERT, mActivity.getResources().getString(R.string._TextUnableToPurchase));

            }

            @Override
            public void onPurchasesUpdated(PurchaseData purchaseData, int previousPlanSkuAdd) {
                Log.d("__PurchaseHelper__", "onPurchasesUpdated(RemoveAds): ");

            }

            @Override
            public void onSkuDetailsResponse(List skuDetails) {
                // Details that arrive after the dialog is dismissed are dropped.
                if (!dialog.isShowing()) return;
                Log.d("__PurchaseHelper__", "onSkuDetailsResponse(Popup_Purchase_share): -------->  ");

                // Takes the second-to-last entry, so the list needs at least two items; with three
                // items this reads index 1.
                ProductDetails mSkuDetail = (ProductDetails) skuDetails.get(skuDetails.size() - 2);


                Objects.requireNonNull(mPurchaseHelper);
                // The button text becomes the price value held by this new PurchaseData, built
                // from the offer's formatted price.
                mPurchaseData = new PurchaseData("tonkremoveads", 0L,
                        mSkuDetail.getOneTimePurchaseOfferDetails().getFormattedPrice(), 0, mSkuDetail);
                ((TextView) (dialog.findViewById(R.id.btnwatchAD))).setText("" + mPurchaseData.getPriceValue());
            }


        };

        // Starts billing for the single product id; results come back through the callbacks above.
        Objects.requireNonNull(mPurchaseHelper).InitPurchase(mActivity, new String[]{"tonkremoveads"});
    }

    /**
     * Each block scales a view from a reference height, keeping a fixed aspect ratio; multiplying
     * before dividing keeps integer precision.
     */
    private void setUpPopup() {
        dialog = new Dialog(mActivity, R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_remove_ads);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.SlideAnimation;

        {
            final Dialog D = dialog;
            int GH = GameData.getScreenHeight(260);
            FrameLayout.LayoutParams layout;
            layout = (FrameLayout.LayoutParams) D.findViewById(R.id.frmContent).getLayoutParams();
            // Example: GH = 520 gives width 520 * 462 / 260 = 924.
            layout.width = GH * (462) / 260;
            layout.height = GH;

            GH = GameData.getScreenHeight(32);

            layout = (FrameLayout.LayoutParams) D.findViewById(R.id.tvTitle)
                    .getLayoutParams();
            // With GH = 64: width 280, top margin 16, height 64.
            layout.width = 140 * GH / 32;
            layout.topMargin = GH * 8 / 32;
            layout.height = GH;
        }

        {
            final Dialog D = dialog;
            final int GH = GameData.getScreenHeight(98);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) D.findViewById(R.id.icnAds)
                    .getLayoutParams();
            // Keeps the icon at 270:98, with a bottom margin of 23/98 of its height.
            layout.width = 270 * GH / 98;
            layout.height = GH;
            layout.bottomMargin = GH * 23 / 98;
        }
        {
            final Dialog D = dialog;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) D.findViewById(R.id.txtbottom)
                    .getLayoutParams();
            // Text size and top margin are in pixels taken from the screen height, not sp units.
            layout.topMargin = GameData.getScreenHeight(48);

            ((TextView) (dialog.findViewById(R.id.txtbottom))).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(15));
            ((TextView) (dialog.findViewById(R.id.txtbottom))).setTypeface(GamePreferences.fontNormal);
            ((TextView) (dialog.findViewById(R.id.txtbottom))).setAllCaps(true);
        }
        {
            final int GH = GameData.getScreenHeight(48);
            final Dialog D = dialog;
            FrameLayout.LayoutParams layoutH = (FrameLayout.LayoutParams) D.findViewById(R.id.btnwatchAD)
                    .getLayoutParams();
            // With GH = 96: width 220, bottom margin 26.
            layoutH.width = 110 * GH / 48;
            layoutH.bottomMargin = GH * 13 / 48;
            layoutH.height = GH;

            ((Buttonstroke) (dialog.findViewById(R.id.btnwatchAD))).setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, GameData.getScreenHeight(17));
            ((Buttonstroke) (dialog.findViewById(R.id.btnwatchAD))).setTypeface(GamePreferences.fontNormal);
            ((Buttonstroke) (dialog.findViewById(R.id.btnwatchAD))).setAllCaps(true);
            ((Buttonstroke) (dialog.findViewById(R.id.btnwatchAD))).setOutlineSize(GameData.getScreenHeight(2));

        }
        {

            final int size = GameData.getScreenHeight(42);
            final Dialog D = dialog;
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) D.findViewById(R.id.btnClose)
                    .getLayoutParams();
            // With size = 84: width 136, top margin 8, right margin 2.
            layout.width = size * 68 / 42;
            layout.height = size;

            layout.topMargin = 4 * size / 42;
            layout.rightMargin = size / 42;
        }
        GameData.screen(dialog.getWindow());
        // Showing a dialog on a finishing activity is skipped, and a dialog already showing is not
        // shown again.
        if (!mActivity.isFinishing()) {
            if (!dialog.isShowing()) {
                // The window is made non-focusable while show() runs and takes the activity's
                // system UI flags before focus is restored, so the bars stay hidden as it appears.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();
                dialog.getWindow().getDecorView().setSystemUiVisibility(mActivity
                        .getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                mActivity.overridePendingTransition(R.anim.outdown, 0);
            }
        }
    }

    /**
     * Returns this for chaining; until a caller sets this, the close button has no listener, so
     * the dialog cannot be closed.
     */
    public RemoveAdPopup btnClose(final com.dorlario.tonk.ActionListener event) {
        dialog.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameSound.getInstance(mActivity).sound__(GameSound.buttonClick);
                // Teardown errors are printed and ignored so dismiss and onEnd still run; nulling
                // the helper makes later buy taps show the error toast.
                try {
                    if (mPurchaseHelper != null) {
                        mPurchaseHelper.DestroyBillingClient();
                        mPurchaseHelper = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
                event.onEnd();
            }
        });
        return this;
    }

}
