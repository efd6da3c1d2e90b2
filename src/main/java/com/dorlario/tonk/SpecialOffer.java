/*
 * Shows a one-time special-offer screen that sells a single in-app product, "tonkspecialoffer",
 * and hands its rewards to the player. onCreate checks for a process change, then sizes the views,
 * wires the buy button and creates a PurchaseCallback that asks the billing library for the
 * product. The product details arrive asynchronously into removeAdsProduct, which the buy button
 * needs before it can start a purchase. A finished purchase credits coins and diamonds, sets the
 * purchase flag and shows an achievement banner. Closing tears down the billing helper, fades out
 * the close button, notifies HomeScreen_new's handler and finishes.
 */
package com.dorlario.tonk;

import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import Popups.DialogType;
import Popups.MessagePopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetails;

import billing.ProductItem;
import billing.PurchaseCallback;

import app.achievement.Achievement;
import app.achievement.RewardBanner;

import app.chat.CutoutUtil;

import app.game.GameHelper;
import app.game.SoundManager;

import java.util.ArrayList;
import java.util.List;

import utility.Buttonstroke;
import utility.GamePreferences;

public class SpecialOffer extends Activity {



    /**
     * Used here only as the tag for debug logging.
     */
    protected String popupTag = "__Popup_Special__";

    /**
     * Stays null until onSkuDetailsResponse builds it, so taps that come before the product query
     * returns get the "product unavailable" toast.
     */
    private ProductItem removeAdsProduct;

    /**
     * Created in setupPurchaseHelper and destroyed and nulled by the close button; the buy button
     * checks it for null.
     */
    private PurchaseCallback purchaseHelper;
    /**
     * Time of the last accepted buy tap, in elapsedRealtime milliseconds; used to drop repeated
     * taps.
     */
    private long lastClickTime = 0;

    // --------------------Rest Functions---------------------------------------------------------------
    private boolean restartIfProcessChanged() {
        // SplashScreen stores the process id just before it opens the home screen; zero means none
        // has been stored, so nothing is compared. A different id means this activity was
        // recreated in a new process without passing through the splash, so the whole task is
        // closed and the splash starts again.
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug)
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
            finishAffinity();
            startActivity(new Intent(SpecialOffer.this, SplashScreen.class));
            return true;
        }
        return false;
    }


    /**
     * Posts to the UI thread because the billing callbacks that call this may run on another
     * thread; the popup has a single button with the shared popup label.
     */
    private void showPopup(DialogType type, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MessagePopup(SpecialOffer.this, type, message, GameHelper.appContext.getString(StringIds.popupButton), "", 1);
            }
        });
    }
    // --------------------Purchase---------------------------------------------------------------
    private void showRemoveAdsItems() {
        ArrayList<String> arrayMessage = new ArrayList<>();
        ArrayList<Integer> arrayIcons = new ArrayList<>();
        Achievement a_RemoveAds = Achievement.a_RemoveAds;
        // addProgress returning true is what puts the remove-ads achievement into the banner's
        // lists; the banner is created either way.
        if (GamePreferences.addProgress(a_RemoveAds.key, 1)) {
            arrayMessage.add(a_RemoveAds.getTitle(this));
            arrayIcons.add(a_RemoveAds.getIcon());
        }

        new RewardBanner(this, arrayMessage, arrayIcons, null);
    }

    private void setupBuyButton() {
        findViewById(ResourceIds.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 1000 ms after the last accepted one are ignored, e.g. a second
                // tap 600 ms later does nothing. Ignored taps do not move lastClickTime.
                if ((SystemClock.elapsedRealtime() - lastClickTime < 1000)) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                SoundManager.getInstance(SpecialOffer.this).playSound(SoundManager.soundSlot6);
                // The network check comes before the product check, so offline users get the
                // no-internet toast even if the product was loaded earlier.
                if (!GamePreferences.getInstance().isNetworkConnected(SpecialOffer.this)) {
                    Toast.makeText(SpecialOffer.this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                    return;
                }

                // All three must be present: the helper (nulled on close), the product (set only
                // after the query answers) and its details.
                if (purchaseHelper == null || removeAdsProduct == null || removeAdsProduct.getDetails() == null) {
                    Toast.makeText(SpecialOffer.this, getString(StringIds.productUnavailable), Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is cleared before the purchase flow opens.
                    HomeScreen_new.returnedFromStore = false;
                    purchaseHelper.launchPurchase(removeAdsProduct);
                }
            }
        });
    }

    private void setupPurchaseHelper() {
        if (GameHelper.debug)
            GameHelper.logDebug(popupTag, "setPurchaseData: ------->   ");
        purchaseHelper = null;

        // Replaces any earlier helper; each callback below is driven by the query and purchase
        // calls made through this object.
        purchaseHelper = new PurchaseCallback() {
            @Override
            public void onSkuDetailsResponse(List<ProductDetails> skuDetailsList) {
                // Returns early if the screen is closing or no product came back, leaving
                // removeAdsProduct null so the buy button keeps reporting the product as
                // unavailable.
                if (isFinishing() || skuDetailsList.isEmpty()) {
                    return;
                }
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(Popup_Purchase_share): -------->  ");
                // Only the last entry of the list is used.
                ProductDetails sku = skuDetailsList.get(skuDetailsList.size() - 1);
                // The display price comes from the one-time offer's formatted price, and the
                // button text is then set from the product's price.
                removeAdsProduct = new ProductItem("tonkspecialoffer", 2500000l, sku.getOneTimePurchaseOfferDetails().getFormattedPrice(), 0, sku);
                ((TextView) findViewById(ResourceIds.btnBuy)).setText(String.valueOf(removeAdsProduct.getPrice()));

            }

            @Override
            public void onPurchasesUpdated(ProductItem product, int diamond) {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesUpdated(RemoveAds): ");
                GamePreferences.setPurchase(true);
                // Both rewards scale with the diamond argument. For example, with diamond = 2 the
                // coins added are twice product.getCoins() and the diamonds added are 25 × 2 = 50.
                GamePreferences.saveChips(GamePreferences.getChips() + (product.getCoins() * diamond));
                int diamondCount = 25 * diamond;
                GamePreferences.setDiamonds(GamePreferences.getDiamonds() + diamondCount);
                String coin = GameHelper.formatNumber(false, (long) product.getCoins() * diamond);
                String dimanond = GameHelper.formatNumber(false, diamondCount);
                showPopup(DialogType.CONGRATS, coin + " Coins and " + dimanond + " Diamonds added in your account. Enjoy Ad Free Gameplay.");
                showRemoveAdsItems();
            }


            @Override
            public void onPurchasesAlreadyOwned() {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesAlreadyOwned(RemoveAds): ");
            }

            @Override
            public void onPurchasesCanceled() {
                if (GameHelper.debug)
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesCanceled(RemoveAds): ");
                // A cancel shows an alert; an already-owned result only logs.
                showPopup(DialogType.ALERT, getResources().getString(StringIds.purchaseCanceled));
            }
        };
        // Starts the asynchronous product lookup whose answer arrives in onSkuDetailsResponse
        // above.
        purchaseHelper.queryProducts(this, new String[]{"tonkspecialoffer"});
    }
    // --------------------Layouting and Listeners---------------------------------------------------------------
    private void layoutViews() {
        //Close
        int closeSize = GameHelper.scaleValue(45);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.btnClose).getLayoutParams();
        closeParams.height = closeSize;
        closeParams.width = closeSize;
        // Every size is scaled from a design value, and the margins keep the design ratio. For
        // example, if scaleValue(45) returns 90, the top and right margins are 90 × 10 / 45 = 20.
        closeParams.topMargin = closeParams.rightMargin = closeSize * 10 / 45;
        int bannerSize = GameHelper.scaleValue(350);
        //Banner
        FrameLayout.LayoutParams bannerParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.banner).getLayoutParams();
        // The width keeps the banner's 416:350 aspect, e.g. a height of 700 gives a width of 832.
        bannerParams.width = bannerSize * 416 / 350;
        bannerParams.height = bannerSize;
        //Layout
        int offerSize = GameHelper.scaleValue(170);
        //Buy
        FrameLayout.LayoutParams offerParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.offerLayout).getLayoutParams();
        // The width keeps a 320:170 aspect and the bottom margin a 30:170 ratio, e.g. 340 gives a
        // width of 640 and a margin of 60.
        offerParams.width = offerSize * 320 / 170;
        offerParams.bottomMargin = offerSize * 30 / 170;
        offerParams.height = offerSize;
        int buySize = GameHelper.scaleValue(49);
        FrameLayout.LayoutParams buyParams = (FrameLayout.LayoutParams) findViewById(ResourceIds.btnBuy).getLayoutParams();
        buyParams.width = buySize * 110 / 49;
        buyParams.height = buySize;
        buyParams.rightMargin = buySize * 10 / 49;
        // A negative margin lets the button hang past the bottom edge, e.g. a buySize of 98 gives
        // −10.
        buyParams.bottomMargin = buySize * -5 / 49;

        //Price
        ((Buttonstroke) findViewById(ResourceIds.btnBuy)).setTextSize(TypedValue.COMPLEX_UNIT_PX, GameHelper.scaleValue(16));
        ((Buttonstroke) findViewById(ResourceIds.btnBuy)).setTypeface(GamePreferences.typeface);
        ((Buttonstroke) findViewById(ResourceIds.btnBuy)).setAllCaps(true);
        ((Buttonstroke) findViewById(ResourceIds.btnBuy)).setOutlineSize(GameHelper.scaleValue(2));


        // A tap anywhere on the offer panel goes through the buy button, so the debounce and the
        // checks above apply to it too.
        findViewById(ResourceIds.offerLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(ResourceIds.btnBuy).performClick();
            }
        });

        findViewById(ResourceIds.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getInstance(SpecialOffer.this).playSound(SoundManager.soundSlot6);
                try {
                    // The billing helper is destroyed before the fade-out starts, so a buy tap
                    // during the fade only shows the unavailable toast.
                    if (purchaseHelper != null) {
                        purchaseHelper.destroy();
                        purchaseHelper = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fades the close button to transparent over 200 ms; the activity finishes only
                // when the fade ends.
                ObjectAnimator scaleDown = ObjectAnimator.ofFloat(findViewById(ResourceIds.btnClose),
                        View.ALPHA, 1f, 0.9f, 0.8f, 0.7f, 0.6f, 0.3f, 0.1f, 0f);
                scaleDown.setDuration(200);
                scaleDown.start();
                scaleDown.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            // Tells HomeScreen_new, through its static handler, with message code
                            // 43; a failure is caught so the screen still closes.
                            Message message = new Message();
                            message.what = 43;
                            HomeScreen_new.uiHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Finishes with no enter animation and the popupExit exit animation.
                        finish();
                        overridePendingTransition(0, AttrIds.popupExit);
                    }
                });
            }
        });
    }

    // ------------------------Normal stuff----------------------------------------------------------
    public void hideSystemUi() {
        int currentApiVersion = Build.VERSION.SDK_INT;
        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        getWindow().getDecorView().setSystemUiVisibility(flags);
        final View decorView = getWindow().getDecorView();
        // If the system shows the status bar again (the fullscreen bit is cleared), the same
        // immersive flags are set again at once.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(flags);
                }
            }
        });
        // From Android P on, the layout is kept out of display cutouts.
        if (currentApiVersion >= Build.VERSION_CODES.P) {
            CutoutUtil.setCutoutMode(getWindow().getAttributes(), WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The font style is applied to the theme before the layout is inflated so the views pick
        // it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getTheme().applyStyle(StyleIds2.appFonts, true);
        }
        super.onCreate(savedInstanceState);
        // Stops here after a restart so that no views are set up in the old task.
        if (restartIfProcessChanged()) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(DimenIds.activitySpecialOffer);
        hideSystemUi();
        GameHelper.getAdManager(this, getApplicationContext()).init();
        // Fades the close button in from transparent 300 ms after creation, over 400 ms, then
        // marks it visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator scaleUp = ObjectAnimator.ofFloat(findViewById(ResourceIds.btnClose), View.ALPHA, 0f, 1f);
                scaleUp.setDuration(400);
                scaleUp.start();
                scaleUp.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        findViewById(ResourceIds.btnClose).setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 300);
        // These run in order: layoutViews sizes the buy button and setupBuyButton gives it its
        // listener before setupPurchaseHelper starts the query whose reply writes the button's
        // price text.
        layoutViews();
        setupBuyButton();
        setupPurchaseHelper();
    }
    /**
     * The back key does nothing; the close button is the only way out.
     */
    @Override
    public void onBackPressed() {
        return;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Immersive mode and the cutout setting are set again each time the window regains focus,
        // since dialogs or system bars can clear them.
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
