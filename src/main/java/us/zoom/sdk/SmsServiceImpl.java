/*
 * Package-private SmsService implementation with no members of its own.
 */
package us.zoom.sdk;

class SmsServiceImpl implements SmsService {
}
