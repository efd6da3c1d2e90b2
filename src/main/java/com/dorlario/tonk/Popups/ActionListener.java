/*
 * Callback through which a button click reports its PopUpCollectCoins dialog.
 */
package com.dorlario.tonk.Popups;

public interface ActionListener {
    void onButtonClick(PopUpCollectCoins dialog);
}
