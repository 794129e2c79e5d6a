package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Listener of the proxy-setting and certificate-check events.
 */
public interface NetworkConnectionListener extends IListener {

    /**
     * A proxy server needs settings.
     * @param handler The proxy's host and port.
     */
    void onProxySettingNotification(ProxySettingHandler handler);

    /**
     * A certificate needs checking.
     * @param handler The certificate.
     */
    void onSSLCertVerifyNotification(SSLCertVerificationHandler handler);
}
