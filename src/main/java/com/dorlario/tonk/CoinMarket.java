/*
 * Runs the in-game store screen, where the player buys coin or diamond packs through the
 * PurchaseCallback billing wrapper, and the amounts are credited in GamePreferences. onCreate
 * creates two purchase helpers, one per currency. Each helper reports product details back through
 * onSkuDetailsResponse, which merges them with the amounts, prices and images read from a JSON
 * asset into coinItems or diamondItems and then refreshes the grid. MarketAdapter shows whichever
 * list isCoinStore selects and keeps a loading bar on each tile until both lists exist. It turns
 * taps into purchases, a claim dialog or a toast, and closeStore releases both helpers and
 * finishes the activity.
 */
package com.dorlario.tonk;

import app.achievement.Achievement;
import app.achievement.RewardBanner;
import app.chat.CutoutUtil;
import app.game.GameHelper;
import app.game.SoundManager;
import app.resources.AttrIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringIds;
import app.resources.StyleIds2;

import Popups.DialogType;
import Popups.MessagePopup;
import Popups.PrizeDialog;
import Popups.RewardDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import billing.ProductItem;
import billing.PurchaseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.Buttonstroke;
import utility.GamePreferences;
import utility.RadioStrok;
import utility.TextViewstroke;

/**
 * Handles the close button and the special-offer button itself; grid tiles get their own listeners
 * in MarketAdapter.
 */
public class CoinMarket extends Activity implements View.OnClickListener {
    /**
     * Time of the last accepted grid tap, taken from SystemClock.elapsedRealtime; it starts at 0.
     */
    private long lastClickTime = 0;
    /**
     * Grid index of the coin store's special-offer tile; bindItem gives it the special text and no
     * currency icon.
     */
    public int specialPosition = 4;
    /**
     * Grid index of the claim tile, whose tap opens the prize or reward dialog instead of starting
     * a purchase.
     */
    public int claimPosition = 5;
    /**
     * Set in onCreate and onResume, cleared in closeStore, and returned by getInstance.
     */
    private static CoinMarket instance;
    /**
     * Both helpers are nulled by closeStore; the adapter count and the tap handlers check for null
     * before using them.
     */
    private PurchaseCallback coinHelper;
    private PurchaseCallback diamondHelper;
    /**
     * Filled by loadProducts and null until that currency's product details have arrived; bindItem
     * waits until both lists are non-null.
     */
    private ArrayList coinItems;
    private ArrayList diamondItems;
    private RecyclerView recyclerView;
    /**
     * Selects the list the grid shows; it is read from the IsCoinStore extra and switched by the
     * tab group.
     */
    boolean isCoinStore = true;
    /**
     * Read from the IsFromPlaying extra; when true, onResume leaves the music alone.
     */
    boolean isFromPlaying;
    /**
     * Set only when the coin details list ends with tonkspecialoffer; while it is null the offer
     * button shows the item-unavailable toast.
     */
    private ProductItem specialOffer = null;
    public static Handler mainHandler;

    /**
     * Adds one step of progress to the RemoveAds achievement and shows a RewardBanner; when
     * addProgress returns false the banner is still built, but with empty lists.
     */
    private void showRemoveAdsPopup() {
        ArrayList<String> achievement_text = new ArrayList<>();
        ArrayList<Integer> achievement_img = new ArrayList<>();
        Achievement achievement = Achievement.a_RemoveAds;
        if (GamePreferences.addProgress(achievement.key, 1)) {
            achievement_text.add(achievement.getTitle(this));
            achievement_img.add(achievement.getIcon());
        }

        new RewardBanner(this, achievement_text, achievement_img, null);
    }

    /**
     * Must run after setContentView. The adapter reads the item lists only when binding, so it can
     * be attached before loadProducts has filled them.
     */
    private void setupRecycler() {
        this.recyclerView = findViewById(ResourceIds.marketList);
        ((LinearLayout.LayoutParams) this.recyclerView.getLayoutParams()).setMargins(GameHelper.scaleValue(3), GameHelper.scaleValue(5), GameHelper.scaleValue(3), 0);
        // Three spans per row, so indexes 3 to 5, including specialPosition and claimPosition,
        // fall on the second row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        this.recyclerView.setAdapter(new MarketAdapter());
        findViewById(ResourceIds.btnClose).setOnClickListener(this);
        findViewById(ResourceIds.btnSpecialOffer).setOnClickListener(this);
    }

    /**
     * Builds coinItems or diamondItems from the price JSON and the product details list. The work
     * is posted to the main looper with a one-second delay, so the view updates happen on the UI
     * thread, and it is skipped if the activity is finishing by then. JSON entry i and, when
     * present, details entry i are paired with product id i, so both must be in id order and at
     * least as long as the id array.
     */
    private void loadProducts(List list, Boolean coinMapType) {
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (coinMapType) {
                    try {
                        String json = CoinMarket.this.readPriceJson(true);
                        JSONArray jsonArray = new JSONArray(json);

                        // A null or empty details list means prices come from the JSON and each
                        // item's ProductDetails stays null, which later makes a tap on it show the
                        // item-unavailable toast.
                        boolean useGooglePrice = (list == null || list.size() <= 0);
                        CoinMarket.this.coinItems = new ArrayList<>();
                        int i = 0;
                        while (i < CoinMarket.this.coinHelper.coinProductIds.length) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            ArrayList items = CoinMarket.this.coinItems;
                            String sku = CoinMarket.this.coinHelper.coinProductIds[i];
                            // For example, a chips value of "1,000,000" becomes 1000000.
                            long chips = CoinMarket.this.parseChips(item.getString("chips"));
                            String price = useGooglePrice ? item.getString("price") : ((ProductDetails) list.get(i)).getOneTimePurchaseOfferDetails().getFormattedPrice();
                            // Resolves the drawable named by coinstackimage; getIdentifier returns
                            // 0 when no drawable has that name.
                            int identifier = CoinMarket.this.getResources().getIdentifier(item.getString("coinstackimage"), "drawable", CoinMarket.this.getPackageName());
                            ProductDetails productDetails = useGooglePrice ? null : (ProductDetails) list.get(i);
                            items.add(new ProductItem(sku, chips, price, identifier, productDetails));
                            i++;
                        }

                        // The special offer is looked for only when real details exist, and it
                        // must be the last entry of list.
                        if (!useGooglePrice) {
                            String productId = ((ProductDetails) list.get(list.size() - 1)).getProductId();
                            if (productId.equals("tonkspecialoffer")) {
                                String sku = CoinMarket.this.coinHelper.coinProductIds[CoinMarket.this.coinHelper.coinProductIds.length - 1];
                                String offerPrice = ((ProductDetails) list.get(list.size() - 1)).getOneTimePurchaseOfferDetails().getFormattedPrice();
                                // The offer's coin amount is fixed here instead of being read from
                                // the JSON, and the item gets image id 0.
                                long offerChips = CoinMarket.this.parseChips("2500000");
                                ProductDetails specialOfferItem = (ProductDetails) list.get(list.size() - 1);
                                CoinMarket.this.specialOffer = new ProductItem(sku, offerChips, offerPrice, 0, specialOfferItem);
                                ((TextView) CoinMarket.this.findViewById(ResourceIds.btnSpecialOffer)).setText(CoinMarket.this.specialOffer.getPrice());
                            }
                        }
                        // Rebinds the grid; tiles keep their loading bar until the other
                        // currency's list also exists.
                        CoinMarket.this.notifyDataChanged(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String json = CoinMarket.this.readPriceJson(false);
                        JSONArray jsonArray2 = new JSONArray(json);
                        boolean useGooglePrice = (list == null || list.size() <= 0);
                        CoinMarket.this.diamondItems = new ArrayList<>();
                        int i2 = 0;
                        while (i2 < CoinMarket.this.diamondHelper.diamondProductIds.length) {
                            JSONObject item = jsonArray2.getJSONObject(i2);
                            // Same pairing as the coin branch: JSON entry i2 and details entry i2
                            // belong to diamond product id i2.
                            CoinMarket.this.diamondItems.add(new ProductItem(CoinMarket.this.diamondHelper.diamondProductIds[i2], CoinMarket.this.parseChips(item.getString("chips")), useGooglePrice ? item.getString("price") : ((ProductDetails) list.get(i2)).getOneTimePurchaseOfferDetails().getFormattedPrice(), CoinMarket.this.getResources().getIdentifier(item.getString("coinstackimage"), "drawable", CoinMarket.this.getPackageName()), useGooglePrice ? null : (ProductDetails) list.get(i2)));
                            i2++;
                        }
                        // Appends the claim tile after the purchasable ones, at index
                        // diamondProductIds.length. It has no ProductDetails, and its price text
                        // is replaced when it is bound.
                        CoinMarket.this.diamondItems.add(new ProductItem("", 0L, "claim", DrawableIds.claimItem, null));
                        CoinMarket.this.notifyDataChanged(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Creates the coin helper and the diamond helper and initialises each one with this activity
     * and a flag, true for coins and false for diamonds. Each reports its details back through
     * onSkuDetailsResponse into loadProducts.
     */
    private void setupPurchaseHelpers() {
        coinHelper = new PurchaseCallback() {
            @Override
            public void onPurchasesAlreadyOwned() {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesAlreadyOwned(SuperMarket): ");
                }
                // An already-owned purchase sets the ad-free purchase flag and grants the
                // RemoveAds achievement before the popup is shown.
                GamePreferences.setPurchase(true);
                CoinMarket.this.showRemoveAdsPopup();
                CoinMarket.this.showPopup(DialogType.ENJOY, activity.getResources().getString(StringIds.alreadyOwned));
            }

            @Override
            public void onPurchasesCanceled() {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesCanceled(SuperMarket): ");
                }
                CoinMarket.this.showPopup(DialogType.ALERT, CoinMarket.this.getResources().getString(StringIds.purchaseCanceled));
            }

            @Override
            public void onPurchasesUpdated(ProductItem product, int quantity) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesUpdated(SuperMarket): ");
                }
                // The special offer is recognised by its sku. Besides the coins, it sets the
                // purchase flag and adds 25 diamonds per unit: an amount of 2,500,000 bought with
                // quantity 2 adds 5,000,000 coins and 50 diamonds.
                boolean isSpecialOffer = product.getSku().equals("tonkspecialoffer");
                // Coins are credited for every coin product, the special offer included, before
                // the offer-specific steps run.
                GamePreferences.saveChips(GamePreferences.getChips() + (product.getAmount() * quantity));
                if (isSpecialOffer) {
                    GamePreferences.setPurchase(true);
                    GamePreferences.setDiamonds(GamePreferences.getDiamonds() + (quantity * 25));
                }
                if (isSpecialOffer) {
                    CoinMarket.this.showRemoveAdsPopup();
                    CoinMarket.this.showPopup(DialogType.CONGRATS, GameHelper.formatNumber(false, product.getAmount() * ((long) quantity)) + " Coins and " + GameHelper.formatNumber(false, quantity * 25) + " Diamonds added in your account. Enjoy Ad Free Gameplay.");
                    return;
                }
                // Reached only for ordinary coin packs, because the special-offer branch returns
                // first.
                CoinMarket.this.showPopup(DialogType.CONGRATS, GameHelper.formatNumber(false, product.getAmount() * ((long) quantity)) + " Coins added in your account");
            }

            @Override
            public void onSkuDetailsResponse(List list) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(SuperMarket): " + list);
                }
                // true sends the list to the coin branch of loadProducts.
                CoinMarket.this.loadProducts(list, true);
            }
        };
        coinHelper.init(this, true);
        diamondHelper = new PurchaseCallback() {
            @Override
            public void onPurchasesCanceled() {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesCanceled(SuperMarket): ");
                }
                CoinMarket.this.showPopup(DialogType.ALERT, CoinMarket.this.getResources().getString(StringIds.purchaseCanceled));
            }

            @Override
            public void onPurchasesUpdated(ProductItem product, int quantity) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onPurchasesUpdated(SuperMarket): ");
                }
                // The long total is cast to int before it is saved; for example, a 100-diamond
                // pack bought twice on a balance of 50 stores 250.
                GamePreferences.setDiamonds((int) (GamePreferences.getDiamonds() + (product.getAmount() * quantity)));
                CoinMarket.this.showPopup(DialogType.CONGRATS, GameHelper.formatNumber(false, product.getAmount() * ((long) quantity)) + " Diamonds added in your account");
            }

            @Override
            public void onSkuDetailsResponse(List list) {
                if (GameHelper.debug) {
                    GameHelper.logDebug("__PurchaseHelper__", "onSkuDetailsResponse(SuperMarket): ");
                }
                // false sends the list to the diamond branch of loadProducts.
                CoinMarket.this.loadProducts(list, false);
            }
        };
        diamondHelper.init(this, false);
    }

    /**
     * Compares the process id saved in GamePreferences with the current one. A non-zero saved id
     * that differs means this activity is running in a different process from the one that saved
     * it. In that case the whole task is finished and the app restarts at SplashScreen. Returns
     * true so onCreate and onResume skip the rest of their setup.
     */
    private boolean checkProcessChanged() {
        if (GamePreferences.getPid() != 0 && GamePreferences.getPid() != android.os.Process.myPid()) {
            if (GameHelper.debug) {
                GameHelper.logDebug("__MyPIDisChanged_Check__", "MyPIDisChanged: ---------------------->");
            }
            finishAffinity();
            startActivity(new Intent(this, SplashScreen.class));
            return true;
        }
        return false;
    }

    /**
     * Posts to the UI thread, so purchase callbacks can call it whichever thread they run on; the
     * popup has a single button.
     */
    private void showPopup(final DialogType type, final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MessagePopup(CoinMarket.this, type, str, GameHelper.appContext.getString(StringIds.popupButton), "", 1);
            }
        });
    }

    /**
     * Sizes every view with GameHelper.scaleValue and derives widths and margins from a height by
     * a fixed ratio, so the art keeps its proportions. For example, if scaleValue(313) gives 626,
     * the market panel becomes 892 wide (626 * 446 / 313).
     */
    private void applyViewSizes() {
        int headerHeight = GameHelper.scaleValue(50);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(ResourceIds.headerLayout).getLayoutParams();
        layoutParams.height = headerHeight;

        int titleHeight = GameHelper.scaleValue(34);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) findViewById(ResourceIds.titleView).getLayoutParams();
        layoutParams2.height = titleHeight;
        // Multiplies before dividing so integer math keeps precision; a title height of 68 gives a
        // width of 180 and a top margin of 6.
        layoutParams2.width = (titleHeight * 90) / 34;
        layoutParams2.topMargin = (titleHeight * 3) / 34;

        ((LinearLayout.LayoutParams) findViewById(ResourceIds.contentLayout).getLayoutParams()).topMargin = GameHelper.scaleValue(-5);

        int panelHeight = GameHelper.scaleValue(313);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) findViewById(ResourceIds.marketPanel).getLayoutParams();
        layoutParams3.height = panelHeight;
        layoutParams3.width = (panelHeight * 446) / 313;

        ((FrameLayout.LayoutParams) findViewById(ResourceIds.tabGroup).getLayoutParams()).height = GameHelper.scaleValue(55);

        int coinTabHeight = GameHelper.scaleValue(45);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) findViewById(ResourceIds.tabCoins).getLayoutParams();
        layoutParams4.height = coinTabHeight;
        layoutParams4.width = (coinTabHeight * 215) / 45;
        layoutParams4.rightMargin = (coinTabHeight * 5) / 45;
        ((RadioStrok) findViewById(ResourceIds.tabCoins)).setTextSize(0, GameHelper.scaleValue(15));
        ((RadioStrok) findViewById(ResourceIds.tabCoins)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(ResourceIds.tabCoins)).setAllCaps(true);
        ((RadioStrok) findViewById(ResourceIds.tabCoins)).setOutlineSize(GameHelper.scaleValue(2));
        ((RadioStrok) findViewById(ResourceIds.tabCoins)).setPadding(0, 0, 0, GameHelper.scaleValue(4));

        int diamondTabHeight = GameHelper.scaleValue(45);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) findViewById(ResourceIds.tabDiamonds).getLayoutParams();
        layoutParams5.height = diamondTabHeight;
        layoutParams5.width = (diamondTabHeight * 215) / 45;
        ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setTextSize(0, GameHelper.scaleValue(15));
        ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setTypeface(GamePreferences.typeface);
        ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setAllCaps(true);
        ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setOutlineSize(GameHelper.scaleValue(2));
        ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setPadding(0, 0, 0, GameHelper.scaleValue(4));

        int listBackgroundHeight = GameHelper.scaleValue(250);
        FrameLayout.LayoutParams layoutParams5xg = (FrameLayout.LayoutParams) findViewById(ResourceIds.listBackground).getLayoutParams();
        layoutParams5xg.height = listBackgroundHeight;
        layoutParams5xg.width = (listBackgroundHeight * 430) / 250;
        layoutParams5xg.bottomMargin = (listBackgroundHeight * 7) / 250;

        int listFrameHeight = GameHelper.scaleValue(250);
        FrameLayout.LayoutParams layoutParams5wg = (FrameLayout.LayoutParams) findViewById(ResourceIds.listFrame).getLayoutParams();
        layoutParams5wg.height = listFrameHeight;
        layoutParams5wg.width = (listFrameHeight * 430) / 250;
        layoutParams5wg.bottomMargin = (listFrameHeight * 7) / 250;

        int offerPanelHeight = GameHelper.scaleValue(310);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) findViewById(ResourceIds.offerPanel).getLayoutParams();
        layoutParams6.height = offerPanelHeight;
        layoutParams6.width = (offerPanelHeight * 185) / 310;
        layoutParams6.leftMargin = (offerPanelHeight * 5) / 310;

        int offerButtonHeight = GameHelper.scaleValue(40);
        FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) findViewById(ResourceIds.btnSpecialOffer).getLayoutParams();
        layoutParams7.height = offerButtonHeight;
        layoutParams7.width = (offerButtonHeight * 90) / 40;
        layoutParams7.bottomMargin = (offerButtonHeight * 5) / 40;
        ((Buttonstroke) findViewById(ResourceIds.btnSpecialOffer)).setTextSize(0, GameHelper.scaleValue(13));
        ((Buttonstroke) findViewById(ResourceIds.btnSpecialOffer)).setTypeface(GamePreferences.typeface);
        ((Buttonstroke) findViewById(ResourceIds.btnSpecialOffer)).setAllCaps(true);
        ((Buttonstroke) findViewById(ResourceIds.btnSpecialOffer)).setOutlineSize(GameHelper.scaleValue(2));

        findViewById(ResourceIds.btnClose).setOnClickListener(this);

        int closeButtonHeight = GameHelper.scaleValue(42);
        FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) findViewById(ResourceIds.btnClose).getLayoutParams();
        layoutParams8.width = (closeButtonHeight * 70) / 42;
        layoutParams8.height = closeButtonHeight;

        FrameLayout.LayoutParams layoutParams9 = (FrameLayout.LayoutParams) findViewById(ResourceIds.iconView).getLayoutParams();
        layoutParams9.width = GameHelper.scaleValue(50);
        layoutParams9.height = GameHelper.scaleValue(50);

        // The tab matching isCoinStore is checked before the change listener is attached, so this
        // first check plays no sound and causes no refresh.
        if (!this.isCoinStore) {
            ((RadioStrok) findViewById(ResourceIds.tabDiamonds)).setChecked(true);
        } else {
            ((RadioStrok) findViewById(ResourceIds.tabCoins)).setChecked(true);
        }
        ((RadioGroup) findViewById(ResourceIds.tabGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                SoundManager.getInstance(CoinMarket.this).playSound(SoundManager.soundSlot6);
                // Switching tabs only flips isCoinStore and rebinds; both lists are already held,
                // so no billing call is made.
                if (checkedId == ResourceIds.tabCoins) {
                    CoinMarket.this.isCoinStore = true;
                    CoinMarket.this.refreshList();
                } else if (checkedId == ResourceIds.tabDiamonds) {
                    CoinMarket.this.isCoinStore = false;
                    CoinMarket.this.refreshList();
                }
            }
        });
    }

    /**
     * Releases and nulls both helpers, which also makes getItemCount return 0 and makes the tap
     * handlers skip purchases. It then clears the static instance and finishes with the exit
     * animation.
     */
    private void closeStore() {
        PurchaseCallback purchaseHelper = this.coinHelper;
        if (purchaseHelper != null) {
            purchaseHelper.release();
            this.coinHelper = null;
        }
        PurchaseCallback purchaseHelper2 = this.diamondHelper;
        if (purchaseHelper2 != null) {
            purchaseHelper2.release();
            this.diamondHelper = null;
        }
        SoundManager.getInstance(this).playSound(SoundManager.soundSlot6);
        instance = null;
        finish();
        overridePendingTransition(0, AttrIds.exitAnimation);
    }

    /**
     * RemoveAds or FREE COINS, in any letter case, give 0. Any other value has its commas removed
     * and is parsed as a long, so "25,000" gives 25000, and a non-numeric value throws
     * NumberFormatException.
     */
    private long parseChips(String str) {
        if (str.equalsIgnoreCase("RemoveAds") || str.equalsIgnoreCase("FREE COINS")) {
            return 0L;
        }
        return Long.parseLong(str.replace(",", ""));
    }

    public static CoinMarket getInstance() {
        return instance;
    }

    /**
     * Called on tab changes; passing false keeps the current scroll position.
     */
    private void refreshList() {
        notifyDataChanged(false);
    }

    /**
     * Opens the RewardDialog; it is the diamond store's action for the claim tile.
     */
    public void showPaymentPopup() {
        new RewardDialog(this, this);
    }

    /**
     * Called from onCreate; onWindowFocusChanged applies the same flags and cutout mode again
     * whenever focus returns.
     */
    public void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        // immersive full-screen flags
        getWindow().getDecorView().setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // hide the system bars again once they come back
                if ((visibility & 4) == 0) {
                    decorView.setSystemUiVisibility(5894);
                }
            }
        });
        // The cutout mode is set only on API 28 and above, where display cutout settings exist.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            CutoutUtil.setCutoutMode(attr, 2);
        }
    }

    /**
     * Binds grid tiles from coinItems or diamondItems through getItem, depending on isCoinStore.
     * Every bind resets the sizes, texts, visibility and click listeners of the recycled tile.
     */
    class MarketAdapter extends RecyclerView.Adapter {
        /**
         * Scratch layout params reused for one child view after another inside bindItem; they
         * carry no state between binds.
         */
        FrameLayout.LayoutParams frameParams;
        LinearLayout.LayoutParams linearParams;

        public MarketAdapter() {
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            FrameLayout container;
            FrameLayout frame;
            LinearLayout amountLayout;
            ImageView currencyIcon;
            ImageView stackImage;
            TextViewstroke amountText;
            TextViewstroke priceText;
            ProgressBar loadingBar;

            public ViewHolder(View view) {
                super(view);
                this.container = (FrameLayout) view.findViewById(ResourceIds.itemContainer);
                this.frame = (FrameLayout) view.findViewById(ResourceIds.itemFrame);
                this.amountLayout = (LinearLayout) view.findViewById(ResourceIds.amountLayout);
                this.currencyIcon = (ImageView) view.findViewById(ResourceIds.currencyIcon);
                this.stackImage = (ImageView) view.findViewById(ResourceIds.stackImage);
                this.amountText = (TextViewstroke) view.findViewById(ResourceIds.amountText);
                this.priceText = (TextViewstroke) view.findViewById(ResourceIds.priceText);
                this.loadingBar = (ProgressBar) view.findViewById(ResourceIds.loadingBar);
            }
        }

        /**
         * Reached only after bindItem has seen both lists non-null; the index must fit the list
         * for the current tab.
         */
        private ProductItem getItem(int position) {
            if (CoinMarket.this.isCoinStore) {
                return (ProductItem) CoinMarket.this.coinItems.get(position);
            }
            return (ProductItem) CoinMarket.this.diamondItems.get(position);
        }

        @Override
        public int getItemCount() {
            // The count drops to 0 once the activity is finishing or closeStore has nulled a
            // helper, which empties the grid.
            if (CoinMarket.this.isFinishing() || CoinMarket.this.coinHelper == null || CoinMarket.this.diamondHelper == null) {
                return 0;
            }
            return CoinMarket.this.coinHelper.coinProductIds.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((ViewHolder) viewHolder, position);
        }

        /**
         * Sizes all of the tile's views first, then fills in content only when both lists have
         * been loaded.
         */
        public void bindItem(ViewHolder viewHolder, int i) {
            this.frameParams = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
            this.frameParams.height = GameHelper.scaleValue(120);
            this.frameParams.leftMargin = this.frameParams.rightMargin = GameHelper.scaleValue(15);
            this.frameParams.bottomMargin = GameHelper.scaleValue(2);
            this.frameParams = (FrameLayout.LayoutParams) viewHolder.frame.getLayoutParams();
            this.frameParams.height = GameHelper.scaleValue(110);
            this.frameParams.width = (this.frameParams.height * 102) / 110;
            this.frameParams = (FrameLayout.LayoutParams) viewHolder.amountLayout.getLayoutParams();
            this.frameParams.height = GameHelper.scaleValue(19);
            this.frameParams.topMargin = (this.frameParams.height * 3) / 19;
            this.linearParams = (LinearLayout.LayoutParams) viewHolder.currencyIcon.getLayoutParams();
            this.linearParams.height = GameHelper.scaleValue(16);
            this.linearParams.width = GameHelper.scaleValue(16);
            // The special and claim tiles start without a currency icon; the branch below shows it
            // again on the diamond tab's special index.
            if (i == CoinMarket.this.specialPosition || i == CoinMarket.this.claimPosition) {
                viewHolder.currencyIcon.setVisibility(8);
            }
            this.frameParams = (FrameLayout.LayoutParams) viewHolder.stackImage.getLayoutParams();
            int stackSize = GameHelper.scaleValue(40);
            this.frameParams.height = stackSize;
            this.frameParams.width = (stackSize * 68) / 40;
            this.frameParams.topMargin = (stackSize * 9) / 40;
            viewHolder.amountText.setTypeface(GamePreferences.typeface);
            viewHolder.amountText.setAllCaps(true);
            viewHolder.amountText.setTextSize(0, GameHelper.scaleValue(12));
            viewHolder.amountText.setPadding(GameHelper.scaleValue(3), 0, GameHelper.scaleValue(3), GameHelper.scaleValue(2));
            viewHolder.amountText.setOutlineSize(GameHelper.scaleFloat(1.5f));
            this.frameParams = (FrameLayout.LayoutParams) viewHolder.priceText.getLayoutParams();
            this.frameParams.height = GameHelper.scaleValue(27);
            this.frameParams.width = (this.frameParams.height * 75) / 27;
            viewHolder.priceText.setOutlineSize(GameHelper.scaleFloat(1.5f));
            viewHolder.priceText.setTypeface(GamePreferences.typeface);
            viewHolder.priceText.setAllCaps(true);
            viewHolder.priceText.setTextSize(0, GameHelper.scaleValue(10));
            if (!(CoinMarket.this.diamondItems == null || CoinMarket.this.coinItems == null)) {
                viewHolder.loadingBar.setVisibility(8);
                viewHolder.amountLayout.setVisibility(0);
                if (i == CoinMarket.this.claimPosition) {
                    viewHolder.frame.setBackgroundResource(DrawableIds.itemBackground);
                    viewHolder.currencyIcon.setVisibility(8);
                } else {
                    viewHolder.frame.setBackgroundResource(DrawableIds.itemBackground);
                    viewHolder.priceText.setVisibility(0);
                    // The currency icon is shown on every purchasable tile except the coin store's
                    // special offer.
                    if (!CoinMarket.this.isCoinStore || i != CoinMarket.this.specialPosition) {
                        viewHolder.currencyIcon.setVisibility(0);
                        viewHolder.currencyIcon.setImageResource(CoinMarket.this.isCoinStore ? DrawableIds.iconCoin : DrawableIds.iconDiamond);
                    }
                }
                // At the claim index this price is overwritten just below with claimPriceText.
                viewHolder.priceText.setText(String.valueOf(getItem(i).getPrice()));
                viewHolder.stackImage.setImageResource(getItem(i).getImageId());
                // The special text is used only on the coin tab; the claim tile takes its text
                // from the current tab, and every other tile shows its formatted amount.
                if (CoinMarket.this.isCoinStore && i == CoinMarket.this.specialPosition) {
                    viewHolder.amountText.setTextSize(0, GameHelper.scaleValue(11));
                    viewHolder.amountText.setText(CoinMarket.this.getResources().getString(StringIds.specialItemText));
                } else if (i == CoinMarket.this.claimPosition) {
                    viewHolder.amountText.setTextSize(0, CoinMarket.this.isCoinStore ? GameHelper.scaleValue(11) : GameHelper.scaleValue(10));
                    viewHolder.amountText.setText(CoinMarket.this.getResources().getString(CoinMarket.this.isCoinStore ? StringIds.coinClaimText : StringIds.diamondClaimText));
                    viewHolder.priceText.setTextSize(0, GameHelper.scaleValue(9));
                    viewHolder.priceText.setText(CoinMarket.this.getResources().getString(StringIds.claimPriceText));
                } else {
                    viewHolder.amountText.setText(GameHelper.formatNumber(false, getItem(i).getAmount()));
                }
                // A tap must pass the debounce and the network check. It then opens the claim
                // dialog for this tab, buys the item through the matching helper, or shows
                // item-unavailable when the item has no ProductDetails.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ignore taps that come within 700 ms of the previous one
                        if (SystemClock.elapsedRealtime() - CoinMarket.this.lastClickTime < 700) {
                            return;
                        }
                        // The time is stored before the network check, so a tap rejected for lack
                        // of a connection still starts a new 700 ms window.
                        CoinMarket.this.lastClickTime = SystemClock.elapsedRealtime();
                        SoundManager.getInstance(CoinMarket.this).playSound(SoundManager.soundSlot6);
                        if (!GamePreferences.isNetworkConnected(CoinMarket.this)) {
                            Context context = CoinMarket.this;
                            Toast.makeText(context, context.getResources().getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!GamePreferences.isNetworkConnected(CoinMarket.this)) {
                            Toast.makeText(CoinMarket.this, CoinMarket.this.getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The claim tile works without ProductDetails; other tiles have details
                        // only when the details list was non-empty.
                        if (MarketAdapter.this.getItem(i).getProductDetails() != null || CoinMarket.this.claimPosition == i) {
                            if (CoinMarket.this.claimPosition == i) {
                                if (CoinMarket.this.isCoinStore) {
                                    CoinMarket.this.showBuyWarning();
                                } else {
                                    CoinMarket.this.showPaymentPopup();
                                }
                            } else if (CoinMarket.this.isCoinStore) {
                                // The helper is null after closeStore, and the tap is then
                                // ignored.
                                if (CoinMarket.this.coinHelper != null) {
                                    CoinMarket.this.coinHelper.purchase(MarketAdapter.this.getItem(i));
                                }
                            } else if (CoinMarket.this.diamondHelper != null) {
                                CoinMarket.this.diamondHelper.purchase(MarketAdapter.this.getItem(i));
                            }
                        } else {
                            CoinMarket coinMarket = CoinMarket.this;
                            Toast.makeText(coinMarket, coinMarket.getString(StringIds.itemUnavailable), Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                viewHolder.priceText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Forwards to the tile, so taps on the price share the same debounce and
                        // purchase path.
                        viewHolder.itemView.performClick();
                    }
                });
                return;
            }
            // The lists are not loaded yet: the spinner stays and the tile gets no click listener
            // on this bind.
            viewHolder.loadingBar.setVisibility(0);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(DimenIds.itemCoinMarket, viewGroup, false));
        }
    }

    /**
     * Opens coinmarket.json or dimondmarket.json under the assets' json folder. It sizes the
     * buffer with available(), reads it once and decodes it as UTF-8, and returns null on an
     * IOException.
     */
    public String readPriceJson(boolean coins) {
        try {
            InputStream stream = getAssets().open("json/" + (coins ? "coinmarket.json" : "dimondmarket.json"));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing when the grid or its adapter is not set yet; every call in this class passes
     * false, so the list is never scrolled to the top.
     */
    public void notifyDataChanged(boolean scrollToTop) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            if (scrollToTop) {
                this.recyclerView.smoothScrollToPosition(0);
            }
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Opens the PrizeDialog; it is the coin store's action for the claim tile.
     */
    void showBuyWarning() {
        new PrizeDialog(this);
    }

    /**
     * The close button is matched by view identity and the offer button by id; the offer needs a
     * connection and a loaded specialOffer with ProductDetails.
     */
    @Override
    public void onClick(View view) {
        if (view == findViewById(ResourceIds.btnClose)) {
            closeStore();
        }
        if (view.getId() == ResourceIds.btnSpecialOffer) {
            if (!GamePreferences.isNetworkConnected(this)) {
                Toast.makeText(this, getString(StringIds.noInternet), Toast.LENGTH_SHORT).show();
            } else if (this.specialOffer == null || this.specialOffer.getProductDetails() == null) {
                Toast.makeText(this, getString(StringIds.itemUnavailable), Toast.LENGTH_SHORT).show();
            } else {
                // Buys through the coin helper, so its onPurchasesUpdated credits the coins,
                // diamonds and purchase flag.
                this.coinHelper.purchase(this.specialOffer);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        if (Build.VERSION.SDK_INT >= 26) {
            getTheme().applyStyle(StyleIds2.activityTheme, true);
        }
        super.onCreate(bundle);
        if (checkProcessChanged()) {
            return;
        }
        getWindow().addFlags(128);
        setContentView(DimenIds.activityCoinMarket);
        hideSystemUi();
        // Set only after the process check passes, so a restarting activity never becomes the
        // instance.
        instance = this;
        this.isCoinStore = getIntent().getBooleanExtra("IsCoinStore", true);
        this.isFromPlaying = getIntent().getBooleanExtra("IsFromPlaying", false);
        // Initialises the ad manager with both the activity and the application context.
        GameHelper.getAdManager(this, getApplicationContext()).initialize();
        setupPurchaseHelpers();
        applyViewSizes();
        setupRecycler();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Left empty so the system back key does not leave the store; only the close button does.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Re-runs the process check each time the activity comes back, and restores instance if
     * another screen cleared it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (checkProcessChanged()) {
            return;
        }
        instance = this;
        try {
            // Music resumes only when the store was not opened from gameplay; any exception from
            // the sound code is printed and ignored.
            if (!this.isFromPlaying) {
                SoundManager.resumeMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reapplies the full-screen flags and the cutout mode whenever the window regains focus, for
     * example after a popup or the billing flow closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        final int sdkInt = Build.VERSION.SDK_INT;
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
            if (sdkInt >= 28) {
                CutoutUtil.setCutoutMode(getWindow().getAttributes(), 2);
            }
        }
    }
}
