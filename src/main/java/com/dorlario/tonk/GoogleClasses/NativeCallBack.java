/*
 * Receives a loaded native ad, or null when none is held.
 */
package com.dorlario.tonk.GoogleClasses;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeCallBack {

    void AdLoad(NativeAd nativeAd);
}
