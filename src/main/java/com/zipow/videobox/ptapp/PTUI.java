package com.zipow.videobox.ptapp;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

/**
 * The Java side of the meeting core's events: the core delivers them here and they go on to
 * the registered listeners.
 */
public class PTUI {

    public interface ISDKAuthListener extends IListener {
        void onSDKAuth(int authResult);
    }

    public interface IPTUIListener extends IListener {
        void onPTAppEvent(int eventType, long result);

        void onPTAppCustomEvent(int eventType, long result);

        void onDataNetworkStatusChanged(boolean dataNetworkAvailable);
    }

    public interface INotifyZAKListener extends IListener {
        void notifyZAKRefreshFailed(int result);
    }

    public interface INetworkConnectionListener extends IListener {
        void onProxySettingNotification(String proxyServerAddress, int portNumber);

        void onSSLCertVerifyNotification(VerifyCertEvent info);
    }

    private static PTUI instance;
    private final ListenerList mSDKAuthListeners = new ListenerList();
    private final ListenerList mPTUIListeners = new ListenerList();
    private final ListenerList mNotifyZAKListeners = new ListenerList();
    private INetworkConnectionListener mNetworkConnectionListener;

    public static synchronized PTUI getInstance() {
        if (instance == null) {
            instance = new PTUI();
        }
        return instance;
    }

    public void addSDKAuthListener(ISDKAuthListener listener) {
        mSDKAuthListeners.add(listener);
    }

    public void addPTUIListener(IPTUIListener listener) {
        mPTUIListeners.add(listener);
    }

    public void addINotifyZAKListener(INotifyZAKListener listener) {
        mNotifyZAKListeners.add(listener);
    }

    /**
     * Set the one listener of proxy-setting and certificate-check events.
     */
    public void setNetworkConnectionListener(INetworkConnectionListener listener) {
        mNetworkConnectionListener = listener;
    }

    /**
     * Called by the core with the result of the SDK authentication.
     */
    public void sinkSDKAuth(int authResult) {
        for (IListener listener : mSDKAuthListeners.getAll()) {
            ((ISDKAuthListener) listener).onSDKAuth(authResult);
        }
    }

    /**
     * Called by the core with a PT app event: 0 login returned, 1 logout returned.
     */
    public void sinkPTAppEvent(int eventType, long result) {
        for (IListener listener : mPTUIListeners.getAll()) {
            ((IPTUIListener) listener).onPTAppEvent(eventType, result);
        }
    }

    /**
     * Called by the core when the ZAK could not be refreshed.
     */
    public void sinkNotifyZAKRefreshFailed(int result) {
        for (IListener listener : mNotifyZAKListeners.getAll()) {
            ((INotifyZAKListener) listener).notifyZAKRefreshFailed(result);
        }
    }

    /**
     * Called by the core when a proxy server needs settings.
     */
    public void sinkProxySettingNotification(String proxyServerAddress, int portNumber) {
        if (mNetworkConnectionListener != null) {
            mNetworkConnectionListener.onProxySettingNotification(proxyServerAddress, portNumber);
        }
    }

    /**
     * Called by the core when a certificate needs checking.
     */
    public void sinkSSLCertVerifyNotification(VerifyCertEvent info) {
        if (mNetworkConnectionListener != null) {
            mNetworkConnectionListener.onSSLCertVerifyNotification(info);
        }
    }
}
