/*
 * Action callback set as the close listener of the diamond-to-coin conversion dialog. When it
 * runs, it reaches the shop through the ConfirmPurchase and its BuyClickListener, starts
 * CoinMarket from the shop and plays the open-enter transition with no exit animation.
 */
package com.dorlario.tonk;

import app.resources.ActionCallback;
import app.resources.AttrIds;

import android.content.Intent;

/** Opens the coin market when the conversion dialog is closed. */
class LuxuryShop$BuyClickListener$ConfirmPurchase$OpenCoinMarket implements ActionCallback {
    final LuxuryShop$BuyClickListener$ConfirmPurchase confirm;

    LuxuryShop$BuyClickListener$ConfirmPurchase$OpenCoinMarket(LuxuryShop$BuyClickListener$ConfirmPurchase confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onAction() {
        Intent intent;

        intent = new Intent(confirm.buyListener.shop, CoinMarket.class);
        confirm.buyListener.shop.startActivity(intent);
        confirm.buyListener.shop.overridePendingTransition(AttrIds.openEnter, 0);
    }
}
