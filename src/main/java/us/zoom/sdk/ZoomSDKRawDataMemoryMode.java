package us.zoom.sdk;

/**
 * Where raw data is kept.
 */
public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeStack,
    ZoomSDKRawDataMemoryModeHeap
}
