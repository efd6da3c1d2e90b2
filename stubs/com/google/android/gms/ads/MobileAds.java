// Stand-in for Google Mobile Ads' MobileAds: no SDK to start here, so initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAdStandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
