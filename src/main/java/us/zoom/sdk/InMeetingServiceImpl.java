/*
 * Package-private InMeetingService implementation with no members of its own.
 */
package us.zoom.sdk;

class InMeetingServiceImpl implements InMeetingService {
}
