/*
 * Keeps the Google Drive client ID and secret in static fields shared across the process. Both
 * stay null until setAppInfo runs, and each call replaces the pair together.
 */
package us.zoom.thirdparty.googledrive;

/**
 * Keeps the Google Drive client for the sharing page.
 */
public class GoogleDriveMgr {

    private static String mClientId;
    private static String mClientSecret;

    public static void setAppInfo(String clientId, String clientSecret) {
        mClientId = clientId;
        mClientSecret = clientSecret;
    }

    public static String getClientId() {
        return mClientId;
    }

    public static String getClientSecret() {
        return mClientSecret;
    }
}
