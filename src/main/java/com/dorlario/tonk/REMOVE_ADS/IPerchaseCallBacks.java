/*
 * Callback interface that hands a list of billing SkuDetails to implementers.
 */
package com.dorlario.tonk.REMOVE_ADS;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface IPerchaseCallBacks {
    public void EndSkuResponce(List<SkuDetails> skuDetailsList);
}
