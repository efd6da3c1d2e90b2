/*
 * Continues ScaleOutRunnable's isPaused3 branch once animateCardMove(1, ...) completes. If the
 * shared game config has three players, it calls animateCardMove(2, ...) with the original
 * callback; otherwise it completes that callback directly.
 */
package com.dorlario.tonk;

import app.multiplayer.PlayerCount;

import callbacks.ActionData;

class ThreePlayerContinueCallback implements ActionData {
    final ScaleOutRunnable scaleOut;

    ThreePlayerContinueCallback(ScaleOutRunnable scaleOut) {
        this.scaleOut = scaleOut;
    }

    @Override
    public void onComplete() {
        if (PlayingWifiMultiPlayerActivity.gameConfig.playerCount == PlayerCount.THREE_PLAYER) {
            this.scaleOut.endListener.parent.activity.animateCardMove(2, this.scaleOut.endListener.parent.callback);
        } else if (this.scaleOut.endListener.parent.callback != null) {
            this.scaleOut.endListener.parent.callback.onComplete();
        }
    }
}
