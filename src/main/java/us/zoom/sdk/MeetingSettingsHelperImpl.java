/*
 * Package-private MeetingSettingsHelper implementation with no members of its own.
 */
package us.zoom.sdk;

class MeetingSettingsHelperImpl implements MeetingSettingsHelper {
}
