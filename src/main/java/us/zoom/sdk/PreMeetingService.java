package us.zoom.sdk;

/**
 * The service before meetings.
 */
public interface PreMeetingService {
}
