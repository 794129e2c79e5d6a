package us.zoom.sdk;

/**
 * The helper of the meeting settings.
 */
public interface MeetingSettingsHelper {
}
