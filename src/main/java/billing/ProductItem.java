/*
 * Holds one purchasable product: its ID, chip amount, price text, an int returned by getImageId,
 * and the ProductDetails that launchPurchase hands to the billing flow. The constructor sets every
 * field. getAmount and getCoins return the same value, as do getProductDetails and getDetails.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

public class ProductItem {
    protected long ChipValue;
    protected String priceValue;
    protected int StackID;
    protected String PurchaseSku;
    protected ProductDetails skuDetails;

    public ProductItem(String purchaseSku, long ChipsValue, String priceValue, int StackID, ProductDetails skuDetails) {
        this.PurchaseSku = purchaseSku;
        this.ChipValue = ChipsValue;
        this.priceValue = priceValue;
        this.StackID = StackID;
        this.skuDetails = skuDetails;
    }

    public long getAmount() {
        return ChipValue;
    }

    public long getCoins() {
        return ChipValue;
    }

    public String getPrice() {
        return priceValue;
    }

    public int getImageId() {
        return StackID;
    }

    public String getSku() {
        return PurchaseSku;
    }

    public ProductDetails getProductDetails() {
        return skuDetails;
    }

    public ProductDetails getDetails() {
        return skuDetails;
    }
}
