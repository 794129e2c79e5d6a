package us.zoom.sdk;

/**
 * The service in meetings.
 */
public interface InMeetingService {
}
