// Stand-in for Google Mobile Ads' InitializationStatus: what a finished initialization reports (nothing is read from it).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
