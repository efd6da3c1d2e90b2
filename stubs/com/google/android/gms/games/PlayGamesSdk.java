// Stand-in for Play Games' PlayGamesSdk: there is no Play Games service here, so there is nothing to start.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    public static void initialize(Context context) {
    }
}
