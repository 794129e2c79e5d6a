package us.zoom.sdk;

/**
 * The service of the meeting UI.
 */
public interface ZoomUIService {
}
