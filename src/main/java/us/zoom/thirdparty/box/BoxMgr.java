/*
 * Keeps the Box key, secret and redirect URL in static fields that every caller shares. Each
 * getter returns null until setAppKeyPair runs, and a later call replaces all three values
 * together.
 */
package us.zoom.thirdparty.box;

/**
 * Keeps the Box app key pair for the sharing page.
 */
public class BoxMgr {

    private static String mAppKey;
    private static String mAppSecret;
    private static String mRedirectUrl;

    public static void setAppKeyPair(String key, String secret, String redirectUrl) {
        mAppKey = key;
        mAppSecret = secret;
        mRedirectUrl = redirectUrl;
    }

    public static String getAppKey() {
        return mAppKey;
    }

    public static String getAppSecret() {
        return mAppSecret;
    }

    public static String getRedirectUrl() {
        return mRedirectUrl;
    }
}
