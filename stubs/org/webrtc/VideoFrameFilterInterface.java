/*
 * Stand-in for the app's WebRTC fork's org.webrtc.VideoFrameFilterInterface: a filter the
 * capturer runs on each camera texture frame. WebRTC is not served here; the interface is written
 * from its implementors and callers.
 */
package org.webrtc;

public interface VideoFrameFilterInterface {
    void startCapture();

    void stopCapture();

    void filterTextureFrame(int eglContextType, byte[] data, int textureId, int width, int height,
                            float[] matrix, FilterCallback callback);
}
