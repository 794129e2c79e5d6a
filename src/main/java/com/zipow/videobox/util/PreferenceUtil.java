/*
 * Reads and writes typed values in one private SharedPreferences file, which it opens on each call
 * from the context kept by VideoBoxApplication. That context must be set before any read or write.
 */
package com.zipow.videobox.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zipow.videobox.VideoBoxApplication;

/**
 * Reads and saves values in the SDK's preferences file.
 */
public class PreferenceUtil {

    private static final String PREFERENCE_NAME = "zoom_sdk_preferences";

    private static SharedPreferences getPreferences() {
        return VideoBoxApplication.getZoomSDKApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static String readStringValue(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after it already sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Save a string; null removes the value.
     */
    public static void saveStringValue(String key, String value) {
        if (value == null) {
            getPreferences().edit().remove(key).apply();
        } else {
            getPreferences().edit().putString(key, value).apply();
        }
    }
}
