/*
 * Package-private ZoomUIService implementation with no members of its own.
 */
package us.zoom.sdk;

class ZoomUIServiceImpl implements ZoomUIService {
}
