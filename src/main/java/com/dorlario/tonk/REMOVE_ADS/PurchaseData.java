package com.dorlario.tonk.REMOVE_ADS;

import com.android.billingclient.api.ProductDetails;

public class PurchaseData {
    protected long ChipValue;
    protected String priceValue;
    protected int StackID;
    protected String PurchaseSku;
    protected ProductDetails skuDetails;

    public PurchaseData(String purchaseSku, long ChipsValue, String priceValue, int StackID, ProductDetails skuDetails) {
        this.PurchaseSku = purchaseSku;
        this.ChipValue = ChipsValue;
        this.priceValue = priceValue;
        this.StackID = StackID;
        this.skuDetails = skuDetails;
    }

    public long getChipValue() {
        return ChipValue;
    }

    public String getPriceValue() {
        return priceValue;
    }

    public int getStackID() {
        return StackID;
    }

    public String getPurchaseSku() {
        return PurchaseSku;
    }

    public ProductDetails getSkuDetails() {
        return skuDetails;
    }
}
