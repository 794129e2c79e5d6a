package us.zoom.sdk;

/**
 * Listener of the SDK's initialization.
 */
public interface ZoomSDKInitializeListener {

    /**
     * The result of initialize.
     * @param errorCode 0 verified, 1 auth did not start, 2 bad key or secret, 3 other failure, 99 device not supported.
     * @param internalErrorCode The code that the verification returned.
     */
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    /**
     * The auth token expired.
     */
    void onZoomAuthIdentityExpired();
}
