// Stand-in for Google Mobile Ads' AdError: no ad network here; it only carries the message that callers log.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
