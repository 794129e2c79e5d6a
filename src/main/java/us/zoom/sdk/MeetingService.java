package us.zoom.sdk;

/**
 * The service for meetings.
 */
public interface MeetingService {

    /**
     * Add a listener of the meeting service.
     */
    void addListener(MeetingServiceListener listener);

    /**
     * Remove a listener of the meeting service.
     */
    void removeListener(MeetingServiceListener listener);

    /**
     * Tell the listeners that the meeting's conference instance is gone.
     */
    void notifyVideoConfInstanceDestroyed();
}
