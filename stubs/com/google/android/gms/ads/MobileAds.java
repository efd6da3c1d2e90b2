// Stand-in for Google Mobile Ads' MobileAds: no SDK to start here, so initialization completes at once;
// from then on the full-screen stand-ins follow which screen is in front (FullScreenAdStandIn).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAdStandIn.track(context);
        FullScreenAdStandIn.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
