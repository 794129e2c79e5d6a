/*
 * Holds the proxy host and port that the core reported. Only code in this package can set them,
 * and until then the host is null and the port is 0.
 */
package us.zoom.sdk;

class ProxySettingHandlerImpl implements ProxySettingHandler {

    private String mProxyHost;
    private int mProxyPort;

    @Override
    public String getProxyHost() {
        return mProxyHost;
    }

    @Override
    public int getProxyPort() {
        return mProxyPort;
    }

    void setProxyHost(String host) {
        mProxyHost = host;
    }

    void setProxyPort(int port) {
        mProxyPort = port;
    }
}
