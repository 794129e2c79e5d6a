package com.zipow.videobox.ptapp;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

/**
 * The sink of the meeting core's SDK events; it tells every listener.
 */
public class PTAppAPI4SDKSinkUI {

    public interface IPTAppAPI4SDKSinkUIListener extends IListener {
        void Notify_VideoConfInstanceDestroyed();

        void Notify_AuthTokenExpiredNotification();
    }

    private static PTAppAPI4SDKSinkUI instance;
    private final ListenerList mListeners = new ListenerList();

    public static synchronized PTAppAPI4SDKSinkUI getInstance() {
        if (instance == null) {
            instance = new PTAppAPI4SDKSinkUI();
        }
        return instance;
    }

    public void addListener(IPTAppAPI4SDKSinkUIListener listener) {
        mListeners.add(listener);
    }

    /**
     * Called by the core when the meeting's conference instance is gone.
     */
    public void Notify_VideoConfInstanceDestroyed() {
        for (IListener listener : mListeners.getAll()) {
            ((IPTAppAPI4SDKSinkUIListener) listener).Notify_VideoConfInstanceDestroyed();
        }
    }

    /**
     * Called by the core when the auth token expired.
     */
    public void Notify_AuthTokenExpiredNotification() {
        for (IListener listener : mListeners.getAll()) {
            ((IPTAppAPI4SDKSinkUIListener) listener).Notify_AuthTokenExpiredNotification();
        }
    }
}
