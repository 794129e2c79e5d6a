package us.zoom.sdk;

import us.zoom.androidlib.util.IListener;

/**
 * Listener of the meeting service.
 */
public interface MeetingServiceListener extends IListener {

    /**
     * The meeting's conference instance is gone.
     */
    void onVideoConfInstanceDestroyed();
}
