/*
 * Popup callback for the congratulation popup's confirm button; the dialog is dismissed only if it
 * is non-null and showing, so a second tap or an already closed dialog is ignored.
 */
package com.dorlario.tonk;

import Popups.Popup;

import android.app.Dialog;

/** Closes the purchase congratulation popup. */
class LuxuryShop$BuyClickListener$ConfirmPurchase$DismissCallback implements Popup.DialogCallback {

    final LuxuryShop$BuyClickListener$ConfirmPurchase confirm;

    LuxuryShop$BuyClickListener$ConfirmPurchase$DismissCallback(LuxuryShop$BuyClickListener$ConfirmPurchase confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onAction(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
