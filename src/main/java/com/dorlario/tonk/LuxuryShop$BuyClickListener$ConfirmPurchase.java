/*
 * Runs when the buy popup's confirm button is pressed, for the card at the listener's tab and item
 * index. The card is looked up again in shop.cardGroups on each use, so price, product id and
 * title reflect the list at that moment. The article and suffix are the ones BuyClickListener put
 * into the buy question, reused so the congratulation text matches it.
 */
package com.dorlario.tonk;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.StringIds;

import Popups.CoinConvertDialog;
import Popups.DialogType;
import Popups.Popup;

import android.app.Dialog;
import android.content.Intent;

import utility.GamePreferences;

import app.game.SoundManager;

/**
 * Confirm handler of the buy popup. Affordable purchases add the item, show the congratulation
 * popup, deduct the chips and call showPurchaseDialog(). Otherwise a diamond conversion is offered
 * when diamonds cover the difference, else the coin market opens.
 */
class LuxuryShop$BuyClickListener$ConfirmPurchase implements Popup.DialogCallback {

    final LuxuryShop$BuyClickListener buyListener;
    final String article;
    final String suffix;

    LuxuryShop$BuyClickListener$ConfirmPurchase(LuxuryShop$BuyClickListener buyListener, String article, String suffix) {
        super();
        this.buyListener = buyListener;
        this.article = article;
        this.suffix = suffix;
    }

    @Override
    public void onAction(Dialog dialog) {
        // The buy popup is closed first in every branch.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A price equal to the chip balance counts as affordable: price 500 with 500 chips buys
        // and leaves 0.
        if (buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getPrice() <= GamePreferences.getChips()) {
            SoundManager.getInstance(buyListener.shop).playSound(SoundManager.soundSlot18);
            // The owned count is an int preference keyed by product id and goes up by one per
            // purchase.
            GamePreferences.saveIntPref(
                    buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getProductId(),
                    GamePreferences.getIntByKey(buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getProductId()) + 1
            );
            buyListener.shop.refreshCards(buyListener.tabIndex);
            // Stored in shop.secondPopup, which BuyClickListener checks to ignore clicks while
            // this popup is showing.
            buyListener.shop.secondPopup = new Popup(buyListener.shop, DialogType.CONGRATS)
                    .setMessage(buyListener.shop.getResources().getString(StringIds.purchaseDone) + " " + article + " " + buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getTitle() + suffix)
                    .setConfirmButton(buyListener.shop.getResources().getString(StringIds.congratsButton), DrawableIds.confirmButton, new LuxuryShop$BuyClickListener$ConfirmPurchase$DismissCallback(this));
            buyListener.shop.secondPopup.show();
            // Chips are read again and reduced by the price, e.g. 1200 chips and price 500 leave
            // 700.
            GamePreferences.saveChips(GamePreferences.getChips() - buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getPrice());

            buyListener.shop.showPurchaseDialog(buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getProductId());
        } else {
            SoundManager.getInstance(buyListener.shop).playSound(SoundManager.soundSlot6);
            // Each diamond counts as 3000 chips; the 3000L literal makes the product long, so
            // large diamond counts do not overflow int. Example: 1000 chips and 2 diamonds give
            // 7000.
            long totalCoins = GamePreferences.getChips() + GamePreferences.getDiamonds() * 3000L;

            if (totalCoins >= buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getPrice()) {
                // Coin conversion: pre-select enough diamonds to cover the shortfall.
                long deficit = buyListener.shop.cardGroups.get(buyListener.tabIndex).get(buyListener.itemIndex).getPrice() - GamePreferences.getChips();
                // E.g. price 7000 and 1000 chips give a 6000 deficit, so 2 diamonds; a 6001
                // deficit rounds up to 3.
                int neededDiamonds = (int) Math.ceil(deficit / 3000.0F);
                CoinConvertDialog convertDialog = new CoinConvertDialog(buyListener.shop);
                convertDialog.setSelectedCount(neededDiamonds).setOnCloseListener(new LuxuryShop$BuyClickListener$ConfirmPurchase$OpenCoinMarket(this));
            } else {
                // Reached when chips and diamonds together cannot cover the price.
                Intent intent = new Intent(buyListener.shop, CoinMarket.class);
                buyListener.shop.startActivity(intent);
                buyListener.shop.overridePendingTransition(AttrIds.openEnter, 0);
            }
        }
    }

}
