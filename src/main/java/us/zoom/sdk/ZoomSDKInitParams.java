package us.zoom.sdk;

/**
 * The settings of initialize.
 */
public class ZoomSDKInitParams {

    /** The SDK key. */
    public String appKey;
    /** The SDK secret. */
    public String appSecret;
    /** The JWT; when set, the key and secret may be left out. */
    public String jwtToken;
    /** The domain; if none, zoom.us. */
    public String domain;
    /** Whether the SDK verifies itself again when the network comes back. */
    public boolean autoRetryVerifyApp = false;
    /** Whether to cache the log. */
    public boolean enableLog = false;
    /** The number of cached log layers. */
    public int logSize = 5;
    public ZoomSDKRawDataMemoryMode audioRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
    public ZoomSDKRawDataMemoryMode videoRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
    public ZoomSDKRawDataMemoryMode shareRawDataMemoryMode = ZoomSDKRawDataMemoryMode.ZoomSDKRawDataMemoryModeStack;
    /** The app locale; null for the default. */
    public ZoomAppLocal appLocal;
}
