package com.zipow.videobox.sdk;

/**
 * Holds the setting that the proxy server prompt reads.
 */
public class PromptProxyServerTaskManager {

    private static PromptProxyServerTaskManager instance;
    private boolean mbRunImmediately = false;

    public static synchronized PromptProxyServerTaskManager getInstance() {
        if (instance == null) {
            instance = new PromptProxyServerTaskManager();
        }
        return instance;
    }

    /**
     * Set whether the proxy server dialog is shown at once.
     */
    public void setRunImmediatelyEnabled(boolean isRunImmediately) {
        mbRunImmediately = isRunImmediately;
    }

    public boolean isRunImmediatelyEnabled() {
        return mbRunImmediately;
    }
}
