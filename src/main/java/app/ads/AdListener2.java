package app.ads;

/**
 * Hears the end of an ad that AdManager was asked to show. Every method is called once at that
 * end, with true when an ad was shown to its end (for a rewarded ad: when the reward was earned)
 * and false when none could be shown; a screen overrides the one it needs.
 */
public abstract class AdListener2 {

    public void onAdDismissed() {
    }

    public void onAdDismissed(boolean result) {
    }

    public void onAdFinished() {
    }

    public void onAdFinished(boolean result) {
    }

    public void onAdResult(boolean adExist) {
    }
}
