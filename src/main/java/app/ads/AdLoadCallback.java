package app.ads;

/**
 * Hears how an ad load ended. The helpers report onLoaded or onLoadFailed; onLoaded passes on to
 * onLoadSuccess, which is what screens override.
 */
public abstract class AdLoadCallback {

    public void onLoaded() {
        onLoadSuccess();
    }

    public void onLoadSuccess() {
    }

    public void onLoadFailed() {
    }
}
