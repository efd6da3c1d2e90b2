/*
 * Click handler for one shop card, identified by tab and item index into shop.cardGroups. After
 * its guards pass, it records the click time, plays a sound, closes any open buy popup and builds
 * a new one whose message joins the buy question, article, title, suffix and a question mark.
 * Cancel gets CancelCallback; confirm gets ConfirmPurchase, which receives the same article and
 * suffix.
 */
package com.dorlario.tonk;

import app.resources.DrawableIds;
import app.resources.StringIds;

import Popups.DialogType;
import Popups.Popup;

import android.os.SystemClock;
import android.view.View;

import app.game.ShopConstants;
import app.game.SoundManager;

/**
 * Buy handler with reentrancy and animation locks.
 */
class LuxuryShop$BuyClickListener implements View.OnClickListener {

    final LuxuryShop shop;
    final int tabIndex;
    final int itemIndex;

    LuxuryShop$BuyClickListener(LuxuryShop shop, int tabIndex, int itemIndex) {
        super();
        this.shop = shop;
        this.tabIndex = tabIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        // Owned items cannot be bought again.
        if (shop.cardGroups.get(tabIndex).get(itemIndex).getOwned() > 0) {
            return;
        }

        // Ignore clicks while an animation runs, the result popup is showing,
        // or within a second of the last accepted click.
        if (shop.animating) {
            return;
        }
        if (shop.secondPopup != null && shop.secondPopup.getDialog() != null && shop.secondPopup.getDialog().isShowing()) {
            return;
        }
        // lastClickTime changes only on accepted clicks: after one at 5000 ms, a click at 5600 is
        // ignored and one at 6000 passes, since 6000 - 5000 is not below 1000.
        if (SystemClock.elapsedRealtime() - shop.lastClickTime < 1000) {
            return;
        }
        shop.lastClickTime = SystemClock.elapsedRealtime();
        SoundManager.getInstance(shop).playSound(SoundManager.soundSlot6);
        // An earlier buy popup still on screen is dismissed before being replaced, so only one
        // shows.
        if (shop.firstPopup != null && shop.firstPopup.getDialog() != null && shop.firstPopup.getDialog().isShowing()) {
            shop.firstPopup.getDialog().dismiss();
        }

        String article = shop.articleFor(shop.cardGroups.get(tabIndex).get(itemIndex).getTitle());
        // The suffix table is indexed by tab then item, so it needs an entry for every card
        // position.
        String suffix = ShopConstants.itemSuffixes[tabIndex][itemIndex];

        shop.firstPopup = new Popup(shop, DialogType.BUY)
                .setMessage(shop.getResources().getString(StringIds.buyQuestion)
                        + " "
                        + article
                        + " "
                        + shop.cardGroups.get(tabIndex).get(itemIndex).getTitle()
                        + suffix
                        + " ?")
                .setCancelButton(shop.getResources().getString(StringIds.buyCancel), DrawableIds.cancelButton, new LuxuryShop$BuyClickListener$CancelCallback(this))
                .setConfirmButton(shop.getResources().getString(StringIds.buyConfirm), DrawableIds.confirmButton, new LuxuryShop$BuyClickListener$ConfirmPurchase(this, article, suffix));
        shop.firstPopup.show();
    }

}
