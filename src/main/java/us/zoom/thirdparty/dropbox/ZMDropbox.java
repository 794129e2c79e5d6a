package us.zoom.thirdparty.dropbox;

import android.content.Context;

/**
 * Keeps the Dropbox app key pair for the sharing page.
 */
public class ZMDropbox {

    private static String mAppKey;
    private static String mAppSecret;

    public static void setAppKeyPair(Context context, String key, String secret) {
        mAppKey = key;
        mAppSecret = secret;
    }

    public static String getAppKey() {
        return mAppKey;
    }

    public static String getAppSecret() {
        return mAppSecret;
    }
}
