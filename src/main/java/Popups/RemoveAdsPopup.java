/*
 * Shows a remove-ads purchase popup and connects its buy button to a billing callback. The
 * constructor builds and shows the dialog, wires the buy button, starts billing for one product
 * id, and then forces immersive mode on the dialog window. The product response sets the button
 * text to the formatted price and stores the ProductItem that the buy button needs. The owned and
 * canceled results show a MessagePopup, and the owned result first records the purchase and shows
 * the achievement banner. Callers attach closing behaviour through setCloseListener, which also
 * releases billing.
 */
package Popups;

import app.resources.ActionCallback;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;
import app.resources.AttrIds;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.game.GameHelper;
import app.game.SoundManager;
import app.achievement.Achievement;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;

import com.dorlario.tonk.HomeScreen_new;

import java.util.Objects;

import billing.ProductItem;
import billing.PurchaseCallback;

import java.util.ArrayList;
import java.util.List;

import utility.Buttonstroke;
import utility.GamePreferences;

public class RemoveAdsPopup {
    protected String logTag = "__RemoveAdsPopup__";
    Activity activity;
    /**
     * The dialog is static, so each new popup overwrites it, and the callbacks read it when they
     * run, acting on the most recently built dialog.
     */
    public static Dialog dialog;
    /**
     * The time of the last accepted buy tap, in elapsedRealtime milliseconds; 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;
    private PurchaseCallback purchaseHelper;
    /**
     * This stays null until a product response arrives, and the buy button refuses to launch a
     * purchase while it is null.
     */
    private ProductItem purchaseDetails;


    /**
     * buildDialog must run first because every later step reads dialog; immersive mode is applied
     * after the dialog is already showing.
     */
    public RemoveAdsPopup(Activity activity) {
        this.activity = activity;
        buildDialog();
        setupBuyButton();
        initPurchaseHelper();
        setupImmersiveMode();
    }

    /**
     * runOnUiThread makes sure the MessagePopup is created on the UI thread, whichever thread the
     * billing callback runs on.
     */
    private void showMessageOnUi(DialogType type, String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MessagePopup(activity, type, msg, GameHelper.appContext.getString(StringIds.messageButtonText), "", 1);
            }
        });
    }

    private void setupImmersiveMode() {
        // Ver is read once for the cutout check below; the listener reads the SDK level again on
        // its own.
        final int Ver = Build.VERSION.SDK_INT;
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Re-applies immersive mode whenever the system bars become visible again
        final View decorView = dialog.getWindow().getDecorView();
        decorView
                .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // A clear FULLSCREEN bit means the system bars came back, so the full flag
                        // set and the cutout setting are applied again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //hide nav bar
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // This is the same cutout setting that setup applies, so the two
                                // stay in step.
                                CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
                            }
                        }
                    }
                });
        // 28 is the Build.VERSION_CODES.P level, the lowest that supports cutout modes.
        if (Ver >= 28) {//Build.VERSION_CODES.P
            CutoutUtil.setCutoutMode(dialog.getWindow().getAttributes(), 2);
        }
    }

    /**
     * addProgress tells whether this step earns the achievement, and only then is its title and
     * icon listed. The banner is built whenever dialog exists, so when no reward is earned it
     * receives empty lists.
     */
    private void showRemoveAdsBenefits() {
        ArrayList<String> rewardList = new ArrayList<>();
        ArrayList<Integer> iconList = new ArrayList<>();
        boolean eligibleForReward;
        Achievement achievement = Achievement.a_RemoveAds;
        eligibleForReward = (GamePreferences.addProgress(achievement.key, 1));
        if (eligibleForReward) {
            rewardList.add(achievement.getTitle(activity));
            iconList.add(achievement.getIcon());
        }
        if(dialog!= null) {
            new RewardBanner(activity, dialog.getWindow(), rewardList, iconList, null);
        }
    }


    private void setupBuyButton() {
        dialog.findViewById(ResourceIds.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 1000 ms of the last accepted one are dropped. For example, with
                // lastClickTime 5000, a tap at 5600 gives 600 and returns, while a tap at 6100
                // proceeds.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // The checks run in order: refresh state, network, then billing readiness. Each
                // failure shows a short toast and stops before any purchase is started.
                GamePreferences.refreshState();
                if (!GamePreferences.isNetworkConnected(activity)) {
                    Toast.makeText(activity, activity.getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (purchaseHelper == null || purchaseDetails == null || purchaseDetails.getProductDetails() == null) {
                    Toast.makeText(activity, activity.getString(StringIds.purchaseUnavailable), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The outcome does not come back here; it arrives through the callback methods set
                // up in initPurchaseHelper.
                purchaseHelper.launchPurchase(purchaseDetails);

            }

        });
    }

    private void initPurchaseHelper() {
        // Initialize the PurchaseHelper
        if (GameHelper.debug)
            GameHelper.logDebug(logTag, "setPurchaseData: ------->   ");
        // The field stays null until initBilling is reached, so a tap before then hits the
        // unavailable-purchase toast.
        purchaseHelper = null;
        PurchaseCallback cb = new PurchaseCallback() {

            @Override
            public void onSkuDetailsResponse(List skuDetailsList) {
                // A product response that arrives after the dialog is gone, or without the two
                // coin-list entries the store returns, is ignored, and
                // purchaseDetails stays null.
                if(dialog.isShowing() && skuDetailsList.size() >= 2){

                    if (GameHelper.debug)
                        GameHelper.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(Popup_Purchase_share): -------->  ");
                    // The remove-ads product is taken from the second-to-last entry of the response
                    com.android.billingclient.api.ProductDetails skuDetails = (com.android.billingclient.api.ProductDetails) skuDetailsList.get(skuDetailsList.size() - 2);
                    // The ProductItem keeps the store's formatted price string, and that string is
                    // what the button later shows.
                    purchaseDetails =  new ProductItem("tonkremoveads", 0L, skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice(), 0, skuDetails);

                    ((TextView) dialog.findViewById(ResourceIds.btnBuy)).setText(String.valueOf(purchaseDetails.getPrice()));

                }

            }

            @Override
            public void onPurchasesAlreadyOwned() {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesAlreadyOwned(RemoveAds): ");
                // This clears the store-return flag, marks the purchase in preferences, shows the
                // achievement banner, and then shows the confirmation message.
                HomeScreen_new.returnedFromStore = false;
                GamePreferences.setPurchase(true);
                showRemoveAdsBenefits();
                showMessageOnUi(DialogType.ENJOY, context.getResources().getString(StringIds.removeAdsPurchased));
            }

            @Override
            public void onPurchasesCanceled() {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesCanceled(RemoveAds): ");
                showMessageOnUi(DialogType.ALERT, context.getResources().getString(StringIds.purchaseCanceled));
            }

            @Override
            public void onPurchasesUpdated(ProductItem purchase, int code) {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesUpdated(RemoveAds): ");
            }
        };
        purchaseHelper = cb;
        // Billing is started with a one-element product list, and its answers come back through cb
        // above.
        purchaseHelper.initBilling(activity, new String[]{"tonkremoveads"});
    }

    /**
     * Builds the dialog window, sizes each element from scaled reference values, and shows it
     * right away unless the activity is finishing or the dialog is already showing.
     */
    private void buildDialog() {
        dialog = new Dialog(activity, StyleIds2.dialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(DimenIds.removeAdsPopup);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = StyleIds2.dialogAnimation;

        int item = ResourceIds.dialogBackground;
        int dn = GameHelper.scaleValue(260);
        FrameLayout.LayoutParams frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // The background keeps a 462:260 shape; a scaled height of 260 gives a width of 462, and
        // 520 gives 924.
        frameParam.width = dn * 462 / 260;
        frameParam.height = dn;

        item = ResourceIds.removeAdsTitle;
        dn = GameHelper.scaleValue(32);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.width = dn * 140 / 32;
        frameParam.topMargin = dn * 8 / 32;
        frameParam.height = dn;

        item = ResourceIds.removeAdsImage;
        dn = GameHelper.scaleValue(98);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.width = dn * 270 / 98;
        frameParam.height = dn;
        frameParam.bottomMargin = dn * 23 / 98;

        item = ResourceIds.tvDescription;
        dn = GameHelper.scaleValue(48);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // The description's top margin is the scaled 48 itself.
        frameParam.topMargin = dn;

        ((TextView) dialog.findViewById(item)).setTextSize(0, GameHelper.scaleValue(15));
        ((TextView) dialog.findViewById(item)).setTypeface(GamePreferences.titleTypeface);
        ((TextView) dialog.findViewById(item)).setAllCaps(true);

        item = ResourceIds.btnBuy;
        dn = GameHelper.scaleValue(48);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        // The buy button is 110:48, with a bottom margin of 13/48 of its height; a height of 96
        // gives 220 wide and a margin of 26.
        frameParam.width = dn * 110 / 48;
        frameParam.bottomMargin = dn * 13 / 48;
        frameParam.height = dn;

        ((Buttonstroke) dialog.findViewById(item)).setTextSize(0, GameHelper.scaleValue(17));
        ((Buttonstroke) dialog.findViewById(item)).setTypeface(GamePreferences.titleTypeface);
        ((Buttonstroke) dialog.findViewById(item)).setAllCaps(true);
        ((Buttonstroke) dialog.findViewById(item)).setOutlineSize(GameHelper.scaleValue(2));

        item = ResourceIds.btnClose;
        dn = GameHelper.scaleValue(42);
        frameParam = ((FrameLayout.LayoutParams) dialog.findViewById(item).getLayoutParams());
        frameParam.width = dn * 68 / 42;
        frameParam.topMargin = dn * 4 / 42;
        // dn/42 gives one scaled unit, so a close button 84 tall gets a right margin of 2.
        frameParam.rightMargin = dn / 42;
        frameParam.height = dn;

        // System UI is hidden on the dialog window before it is shown, and it is shown only while
        // the activity is not finishing.
        GameHelper.hideSystemUi(dialog.getWindow());
        if (!activity.isFinishing() && !dialog.isShowing()) {
            // Same focus sequence as the other popups: not focusable during show(), copy the
            // activity's bar flags, then clear the flag.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            activity.overridePendingTransition(AttrIds.animPopupEnter, 0);
        }
    }

    /**
     * The close button does nothing until this is called. The handler releases billing, dismisses,
     * then runs action, so action must be non-null. It returns this for chaining after the
     * constructor.
     */
    public RemoveAdsPopup setCloseListener(ActionCallback action) {
        View v = (dialog.findViewById(ResourceIds.btnClose));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getInstance(activity).playSound(SoundManager.soundSlot6);
                // The try block means a failing release is only printed, so dismiss and the action
                // still run; the helper is nulled only if release returns normally.
                try {
                    if (purchaseHelper != null) {
                        purchaseHelper.release();
                        purchaseHelper = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();

                action.onAction();

            }
        });

        return this;
    }
}
