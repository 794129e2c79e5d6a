/*
 * STAND-IN for the conference of the SDK's native meeting core, which can't be had here.
 * It keeps the raw-data memory modes.
 */
package us.zoom.internal;

public class RTCConference {

    private static RTCConference instance;
    private boolean mAudioHeap;
    private boolean mVideoHeap;
    private boolean mShareHeap;

    public static synchronized RTCConference getInstance() {
        if (instance == null) {
            instance = new RTCConference();
        }
        return instance;
    }

    public void setAudioRawDataMemoryModeHeap(boolean heap) {
        mAudioHeap = heap;
    }

    public void setVideoRawDataMemoryModeHeap(boolean heap) {
        mVideoHeap = heap;
    }

    public void setShareRawDataMemoryModeHeap(boolean heap) {
        mShareHeap = heap;
    }
}
