/*
 * Callback interface whose single method, onEnd, takes no arguments and returns nothing.
 */
package com.dorlario.tonk.ads_Pack;

public interface ActionListener {
    void onEnd();
}
