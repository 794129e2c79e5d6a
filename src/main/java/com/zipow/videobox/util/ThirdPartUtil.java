package com.zipow.videobox.util;

/**
 * The shared third-party storage flag.
 */
public class ThirdPartUtil {

    /** Whether a third-party storage (OneDrive, Box, Google Drive) is set up. */
    public static boolean isThirdPartEnable = false;
}
