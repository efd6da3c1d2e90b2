/*
 * Runs in-app purchases through the billing library and reports outcomes to subclasses through
 * empty hook methods. InitPurchase comes first: it keeps the activity, adds a hidden loader
 * overlay and builds the BillingClient with this object as purchase listener. Once setup answers,
 * it queries details for the coin or diamond IDs into mSkuDetailsList and onSkuDetailsResponse.
 * launchPurchase needs that list non-empty and a ProductItem with details; it shows the loader and
 * opens the flow. The library then calls onPurchasesUpdated, which passes a bought item to
 * HandlePurchase to credit, acknowledge and, except for remove-ads, consume.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.dorlario.tonk.R;
import app.game.GameHelper;
import utility.GamePreferences;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * No method here is abstract; subclasses override the empty hooks to react to product lists and
 * purchase results.
 */
public abstract class PurchaseCallback implements PurchasesUpdatedListener {
    protected final String TAG = "__PurchaseHelper__";
    protected Activity activity;
    protected Context context;
    /**
     * Set by InitPurchase and nulled by release; the methods that call it use it directly, so they
     * need a client that InitPurchase built and release hasn't ended.
     */
    private BillingClient mBillingClient;

    private ArrayList<String> mSkuList;
    /**
     * The last product details from QuerySkuDetails, with coin lists already reordered;
     * launchPurchase only checks that this list is non-empty.
     */
    private List<ProductDetails> mSkuDetailsList;
    /**
     * The item of the most recent launch, handed to the onPurchasesUpdated hook when the result
     * comes back; a second launch before then replaces it.
     */
    private ProductItem mPurchaseData;

    /**
     * Indices 4 and 5 are read below as the remove-ads and special-offer IDs, so reordering this
     * array changes which product the remove-ads handling applies to.
     */
    public final String[] coinProductIds = {
            "coinspacksmall", "coinspackmedium", "coinspacklarge", "coinspackextralarge", "tonkremoveads", "tonkspecialoffer"
    };
    public final String[] diamondProductIds = {
            "tonkdiampack1", "tonkdiampack2", "tonkdiampack3", "tonkdiampack4", "tonkdiampack5",
    };
    /**
     * The one product never consumed here, so once bought it stays owned; buying it again ends in
     * ITEM_ALREADY_OWNED, which also reaches onPurchasesAlreadyOwned.
     */
    public final String RemoveAdsSku = coinProductIds[4];
    public final String SpecialOfferSku = coinProductIds[5];
    public final long SpecialOfferChip = 2500000;
    public final int SpecialOfferDiam = 25;

    FrameLayout loaderFrame;

    /**
     * True only from launchPurchase to the next onPurchasesUpdated; results that arrive while it
     * is false are ignored, apart from hiding the loader.
     */
    boolean IsPurchase = false;

    /**
     * Consuming the token lets the same one-time product be bought again; the response is only
     * logged.
     */
    private void ConsumePurchase(final String purchaseToken) {
        Log.d(TAG, "ConsumePurchase: ");
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String outToken) {
                Log.d(TAG, "onConsumeResponse: code  --->  " + billingResult.getResponseCode());
                Log.d(TAG, "onConsumeResponse: msg  --->  " + billingResult.getDebugMessage());
                Log.d(TAG, "purchaseToken: " + purchaseToken);
            }
        });
    }

    /**
     * Acts only on the PURCHASED state, so a pending purchase gets no hook call here. Only the
     * first product ID is compared: remove-ads goes to onPurchasesAlreadyOwned, and anything else
     * goes to onPurchasesUpdated with mPurchaseData and the purchase's quantity.
     */
    private void HandlePurchase(Purchase purchase) {
        Log.d(TAG, "HandlePurchase: ");
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {// if item is purchased
            if (purchase.getProducts().get(0).contentEquals(RemoveAdsSku)) {
                onPurchasesAlreadyOwned();
            } else
                onPurchasesUpdated(mPurchaseData, purchase.getQuantity());
            // Acknowledge purchase
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The hook has already run when acknowledging starts. Consuming starts from the
            // acknowledge reply whatever its response code, and remove-ads is skipped so it stays
            // owned.
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Log.d(TAG, "onAcknowledgePurchaseResponse: ");
                    if (!purchase.getProducts().get(0).contentEquals(RemoveAdsSku))
                        ConsumePurchase(purchase.getPurchaseToken());
                }
            });
        }
    }

    /**
     * Asks for every coin or diamond ID as a one-time product in a single request, whatever list
     * InitPurchase was given.
     */
    private void QuerySkuDetails(boolean coins) {
        Log.d(TAG, "QuerySkuDetails: ");
        List<String> skuList = new ArrayList<>(Arrays.asList(coins ? coinProductIds : diamondProductIds));
        ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String sku : skuList) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build());

        }
        QueryProductDetailsParams queryProductDetailsParamsCoins = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        mBillingClient.queryProductDetailsAsync(queryProductDetailsParamsCoins,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                        if (list == null) {
                            Log.d(TAG, "onSkuDetailsResponse: @NULL");
                            return;
                        }
                        if (list.size() > 0 && coins) {

                            // Coin lists are reversed, then the second item and then the first are
                            // moved to the end. For example a,b,c,d,e,f becomes f,e,d,c,b,a, then
                            // f,d,c,b,a,e, then d,c,b,a,f,e.
                            Collections.reverse(list);
                            list.add(list.remove(1));
                            list.add(list.remove(0));
                        }
                        Log.d(TAG, "onSkuDetailsResponse: ---> billingResult[" + billingResult.getResponseCode() + "  |  " + billingResult.getDebugMessage() + "]");
                        Log.d(TAG, "onSkuDetailsResponse: ---> skuDetailsList[" + list.toString() + "]");
                        mSkuDetailsList = list;
                        onSkuDetailsResponse(mSkuDetailsList);
                        Log.d(TAG, "onSkuDetailsResponse() called with: skuDetailsListCoins = [" + billingResult + "], skuDetailsList = [" + list + "]");
                    }
                });
    }

    /**
     * Consumes each past one-time purchase whose last product ID isn't remove-ads, which makes
     * those items buyable again. HandlePurchase compares the first ID instead, and the two agree
     * for single-product purchases. The results are only logged.
     */
    private void queryPurchaseHistory() {
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {

                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getSkus().get(list.get(i).getSkus().size() - 1).contentEquals(RemoveAdsSku)) {
                            PurchaseHistoryRecord purchaseHistoryRecord = list.get(i);
                            Log.d(TAG, "getPurchaseToken(): ----->>" + purchaseHistoryRecord.getPurchaseToken());
                            ConsumeParams params =
                                    ConsumeParams.newBuilder().setPurchaseToken(purchaseHistoryRecord.getPurchaseToken()).build();
                            mBillingClient.consumeAsync(params, new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(@NonNull BillingResult result, @NonNull String outToken) {
                                    Log.d(TAG, "onConsumeResponse: code" + result.getResponseCode());
                                    Log.d(TAG, "onConsumeResponse: msg " + result.getDebugMessage());
                                    Log.d(TAG, "purchaseToken: " + outToken);
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Canceled follows any result that is neither a usable OK nor ITEM_ALREADY_OWNED;
     * already-owned also follows a fresh remove-ads purchase.
     */
    public void onPurchasesCanceled() {
    }

    public void onPurchasesAlreadyOwned() {
    }

    /**
     * Receives mPurchaseData, the item of the last launch, not an item read from the purchase, so
     * the two match only while one flow runs at a time.
     */
    public void onPurchasesUpdated(ProductItem purchaseData, int quantity) {
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Runs for every result, even ones ignored below, and the loader hides only after 500 ms.
        hideLoader();
        if (!IsPurchase)
            return;
        // Cleared before branching, so one launch gets exactly one outcome.
        IsPurchase = false;
        Log.d(TAG, "onPurchasesUpdated: ");
        // OK with a null or empty list counts as canceled; when there are several purchases, only
        // the last is handled.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0) {
            HandlePurchase(purchases.get(purchases.size() - 1));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            onPurchasesAlreadyOwned();
        } else {
            Log.d(TAG, "onPurchasesUpdated: --->  ERROR");
            onPurchasesCanceled();
        }
    }

    /**
     * Called for every non-null response, empty ones included; coin lists arrive in their
     * reordered form.
     */
    public void onSkuDetailsResponse(List<ProductDetails> skuDetailsListCoins) {
    }

    public void release() {
        Log.d(TAG, "DestroyBillingClient: ");
        if (mBillingClient != null) {
            Log.d(TAG, "DestroyBillingClient: ---------------->   ");
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void destroy() {
        release();
    }

    public void init(Activity activity, boolean isCoins) {
        InitPurchase(activity, isCoins ? coinProductIds : diamondProductIds, isCoins);
    }

    /**
     * Both this and queryProducts pass isCoins true, so the coin IDs are queried whatever list
     * they are given.
     */
    public void initBilling(Activity mActivity, String[] mSkuList) {
        InitPurchase(mActivity, mSkuList, true);
    }

    public void queryProducts(Activity mActivity, String[] mSkuList) {
        initBilling(mActivity, mSkuList);
    }

    public void InitPurchase(Activity mActivity, String[] mSkuList, boolean isCoins) {

        this.activity = mActivity;
        this.context = mActivity;
        this.mSkuList = new ArrayList<>(Arrays.asList(mSkuList));
        InitLoaderFrame();
        Log.d(TAG, "InitPurchase: " + this.mSkuList.toString());
        mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(PurchaseCallback.this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: ");
                // Queried whatever the setup answered: without a store the library answers with an
                // empty list, and the screens fall back to their own prices.
                QuerySkuDetails(isCoins);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected: ");
            }
        });
    }

    public void purchase(ProductItem purchaseData) {
        launchPurchase(purchaseData);
    }

    public void launchPurchase(ProductItem purchaseData) {
        Log.d(TAG, "StartPurchase: ");
        // Returns with the loader hidden and IsPurchase unchanged until a query has answered with
        // at least one item and purchaseData carries ProductDetails. The details that are bought
        // come from purchaseData, not from the list.
        if (mSkuDetailsList == null || mSkuDetailsList.size() == 0 || purchaseData == null || purchaseData.getProductDetails() == null) {
            Log.d(TAG, "StartPurchase: @NULL");
            return;
        }
        showLoader();
        mPurchaseData = purchaseData;
        ImmutableList productList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "skuDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(purchaseData.getProductDetails())
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productList)
                .build();
        BillingResult launchResult = mBillingClient.launchBillingFlow(activity, billingFlowParams);

        Log.d(TAG, "StartPurchaseFlow: ---------->" + launchResult);
        // Set only after launchBillingFlow returns, and the launch result is only logged;
        // onPurchasesUpdated ignores anything that arrives while this is false.
        IsPurchase = true;
    }

    /**
     * Adds a tinted full-screen overlay with a centred spinner over the activity's content, hidden
     * until showLoader. The empty click listener makes the overlay take taps, so the views beneath
     * can't be pressed.
     */
    void InitLoaderFrame() {
        loaderFrame = new FrameLayout(activity);
        loaderFrame.setBackgroundColor(activity.getResources().getColor(R.color.LoadingTransparent));
        activity.addContentView(loaderFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(activity);
        // The spinner side is 50 scaled by game height over design width, in integer maths: height
        // 1080 with design width 1280 gives 54000 / 1280 = 42 px.
        int size = GamePreferences.getGameHeight() * 50 / GameHelper.getDesignWidth();
        loaderFrame.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        loaderFrame.setVisibility(View.GONE);
        loaderFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    void showLoader() {
        if (loaderFrame != null)
            loaderFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the hide to the main thread 500 ms later, whatever thread calls it, so a showLoader
     * inside that gap is undone by the pending hide.
     */
    public void hideLoader() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (loaderFrame != null)
                    loaderFrame.setVisibility(View.GONE);
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 500);
    }
}
