package com.zipow.videobox;

import android.content.Context;

import com.zipow.videobox.ptapp.PTApp;

/**
 * Keeps the SDK's application context and starts the meeting core.
 */
public class VideoBoxApplication {

    private static Context mZoomSDKApplicationContext;

    /**
     * Keep the SDK's application context for the SDK's other classes.
     * @param context The application context.
     */
    public static void setZoomSDKApplicationContext(Context context) {
        mZoomSDKApplicationContext = context;
    }

    /**
     * Get the SDK's application context.
     * @return The context kept by {@link #setZoomSDKApplicationContext(Context)}.
     */
    public static Context getZoomSDKApplicationContext() {
        return mZoomSDKApplicationContext;
    }

    /**
     * Start the meeting core.
     * @param context The application context.
     * @param enableLog Whether to cache the log.
     * @param logSize The number of cached log layers.
     * @param locale The ordinal of the app locale.
     */
    public static void initializeForSDK(Context context, boolean enableLog, int logSize, int locale) {
        PTApp.getInstance().start(context, enableLog, logSize, locale);
    }
}
