package us.zoom.androidlib.util;

import java.util.ArrayList;

/**
 * A list of listeners that holds each one once.
 */
public class ListenerList {

    private final ArrayList<IListener> mListeners = new ArrayList<IListener>();

    /**
     * Add a listener. Null and a listener already in the list are ignored.
     * @param listener The listener to add.
     */
    public synchronized void add(IListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Remove a listener.
     * @param listener The listener to remove.
     */
    public synchronized void remove(IListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Get all listeners.
     * @return A snapshot of the listeners, so a listener may remove itself while being called.
     */
    public synchronized IListener[] getAll() {
        return mListeners.toArray(new IListener[0]);
    }
}
