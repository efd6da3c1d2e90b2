/*
 * Lists the dialog kinds and ties each to the drawable id of its title image, read back through
 * getImageId; EXIT and LEAVE share one title drawable.
 */
package Popups;

import app.resources.DrawableIds;

public enum DialogType {

    CONGRATS(DrawableIds.titleCongrats),
    ALERT(DrawableIds.titleAlert),
    EXIT(DrawableIds.titleExit),
    OUT_OF_COINS(DrawableIds.titleOutOfCoins),
    ENJOY(DrawableIds.titleEnjoy),
    LEAVE(DrawableIds.titleExit),
    INSTRUCTION(DrawableIds.titleInstruction),
    BUYORSELL(DrawableIds.titleBuyOrSell),
    PURCHASEFAILED(DrawableIds.titlePurchaseFailed),
    PURCHASE(DrawableIds.titlePurchase),
    BUY(DrawableIds.titleBuy),
    OOPS(DrawableIds.titleOops),
    SELL(DrawableIds.titleSell);

    /**
     * Set once by the constructor from the constant's argument.
     */
    int imageId;

    DialogType(int imageId){
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }


}
