/*
 * Callback base for popups: every method has an empty body, so a subclass overrides only those its
 * popup calls.
 */
package com.dorlario.tonk.utility;

public abstract class PopupClickListener {
    public void onClick() {
    }

    public void onClickIntPlay(long amount, int gameType) {

    }

    public void onClickIntBool(int cancelCount, boolean IsExit) {

    }

    public void onClickCoin(long boot) {

    }

    public void onClickBool(boolean isSetItUp) {

    }
}
