/*
 * Keeps meeting-service listeners in a ListenerList, which ignores null and repeated adds, and
 * calls onVideoConfInstanceDestroyed on each of them when notified.
 */
package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;

class MeetingServiceImpl implements MeetingService {

    private final ListenerList mListenerList = new ListenerList();

    MeetingServiceImpl(ZoomSDK zoomSDK) {
    }

    @Override
    public void addListener(MeetingServiceListener listener) {
        mListenerList.add(listener);
    }

    @Override
    public void removeListener(MeetingServiceListener listener) {
        mListenerList.remove(listener);
    }

    @Override
    public void notifyVideoConfInstanceDestroyed() {
        // The loop runs over the snapshot from getAll(), so a listener that removes itself during
        // the call does not disturb it.
        for (IListener listener : mListenerList.getAll()) {
            ((MeetingServiceListener) listener).onVideoConfInstanceDestroyed();
        }
    }
}
