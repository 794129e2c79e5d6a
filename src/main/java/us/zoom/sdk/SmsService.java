package us.zoom.sdk;

/**
 * The service for SMS.
 */
public interface SmsService {
}
