/*
 * Popup callback for the buy popup's cancel button: it dismisses the dialog it is handed, but only
 * when that dialog is non-null and still showing, so a late or repeated call does nothing.
 */
package com.dorlario.tonk;

import Popups.Popup;

import android.app.Dialog;

/** The cancel button closes the buy popup. */
class LuxuryShop$BuyClickListener$CancelCallback implements Popup.DialogCallback {

    final LuxuryShop$BuyClickListener buyListener;

    LuxuryShop$BuyClickListener$CancelCallback(LuxuryShop$BuyClickListener buyListener) {
        super();
        this.buyListener = buyListener;
    }

    @Override
    public void onAction(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
