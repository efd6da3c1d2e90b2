/*
 * Forwards a message to the game handler by wrapping the send in a Runnable given to the handler's
 * postClass, so the send runs when that Runnable runs rather than inline. AddMessage returns this
 * for chaining, and with a null handler the message is discarded.
 */
package com.dorlario.tonk.galriza.HandleActions;

import android.os.Message;

import com.dorlario.tonk.HandlerUtils.GameHandlerClass;

public class PerformWifiBufferedEventsMultiPlayer {

    private GameHandlerClass mHandler;
    private static final String TAG = "PerformWifiBufferedEven";

    public PerformWifiBufferedEventsMultiPlayer(GameHandlerClass handler) {
        this.mHandler = handler;
    }


    public PerformWifiBufferedEventsMultiPlayer AddMessage(final Message message) {
        if (mHandler != null) {

            mHandler.postClass( new Runnable() {
                @Override
                public void run() {
                    try {
                        mHandler.sendMessage(message);
                    } catch (IllegalMonitorStateException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        return this;
    }
}
