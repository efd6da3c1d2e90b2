/*
 * Passes the outcome of an ad load to the result handler and then calls b() on the adapter
 * listener. Success and failure both follow that order.
 */
package ads;

import com.unity3d.scar.adapter.common.a_2;

public class AdLoadListener implements AdEventListener {

    private a_2 adapterListener;
    private AdResultHandler resultHandler;
    /**
     * Delegates to the three-argument constructor with null callback support. That constructor
     * stores only the adapter listener and the result handler.
     */
    public AdLoadListener(a_2 adapterListener, AdResultHandler resultHandler) {
        this(adapterListener, null, resultHandler);
    }

    public AdLoadListener(a_2 adapterListener, AdCallbackSupport callbackSupport, AdResultHandler resultHandler) {
        this.adapterListener = adapterListener;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onSuccess(String inventoryId, String requestId, Object adLoadedObject) {
        resultHandler.handleSuccess(inventoryId, requestId);
        adapterListener.b();
    }

    @Override
    public void onFailure(String error) {
        resultHandler.handleFailure(error);
        adapterListener.b();
    }
}
