package us.zoom.sdk;

/**
 * The app locale; its ordinal is sent to the core, so the order stays.
 */
public enum ZoomAppLocal {
    LOCAL_DEFAULT,
    LOCAL_CN
}
