/*
 * Hides the bounced image view after its 200 ms scale-out has run. The step is skipped when the
 * ScaleBounceListener was built with a null view.
 */
package com.dorlario.tonk;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ScaleOutRunnable scaleOut;

    HideViewRunnable(ScaleOutRunnable scaleOut) {
        this.scaleOut = scaleOut;
    }

    @Override
    public void run() {
        if (this.scaleOut.endListener.parent.view != null) {
            this.scaleOut.endListener.parent.view.setVisibility(View.INVISIBLE);
        }
    }
}
