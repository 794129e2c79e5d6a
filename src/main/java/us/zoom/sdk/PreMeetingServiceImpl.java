/*
 * Package-private PreMeetingService implementation, built from a ZoomSDK, with no further members.
 */
package us.zoom.sdk;

class PreMeetingServiceImpl implements PreMeetingService {

    PreMeetingServiceImpl(ZoomSDK zoomSDK) {
    }
}
