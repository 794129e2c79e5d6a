package us.zoom.sdk;

/**
 * The proxy server that the core reported.
 */
public interface ProxySettingHandler {

    /**
     * @return The proxy's host.
     */
    String getProxyHost();

    /**
     * @return The proxy's port.
     */
    int getProxyPort();
}
