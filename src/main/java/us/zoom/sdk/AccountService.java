package us.zoom.sdk;

/**
 * The service for the signed-in account.
 */
public interface AccountService {
}
