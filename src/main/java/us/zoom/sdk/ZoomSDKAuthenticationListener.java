package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Listener of sign-in and sign-out.
 */
public interface ZoomSDKAuthenticationListener extends IListener {

    /**
     * The login result, 0 when signed in.
     */
    void onZoomSDKLoginResult(long result);

    /**
     * The logout result, 0 when signed out.
     */
    void onZoomSDKLogoutResult(long result);

    /**
     * The Zoom identity expired.
     */
    void onZoomIdentityExpired();

    /**
     * The auth token expired.
     */
    void onZoomAuthIdentityExpired();
}
