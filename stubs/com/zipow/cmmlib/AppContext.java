/*
 * STAND-IN for the configuration store of the SDK's native meeting core, which can't be had here.
 * It keeps the values in memory.
 */
package com.zipow.cmmlib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppContext {

    public static final String APP_NAME_CHAT = "chat";
    private static final Map<String, String> sValues = new HashMap<String, String>();
    private static Context sContext;
    private final String mName;

    public static void initialize(Context context) {
        sContext = context;
    }

    public AppContext(String name) {
        mName = name;
    }

    public void setKeyValue(String key, String value, String appName) {
        synchronized (sValues) {
            sValues.put(appName + "/" + mName + "/" + key, value);
        }
    }
}
