package connect;

/**
 * Result of a client's attempt to connect to the host.
 */
public interface ConnectionCallback {
    void onSuccess();

    void onFailure(String error);
}
