/*
 * Stand-in for the app's WebRTC fork's org.webrtc.mlkit.ICameraSource: a face detector fed with
 * camera preview frames. WebRTC is not served here; the interface is written from its callers.
 */
package org.webrtc.mlkit;

import android.hardware.Camera;

public interface ICameraSource {
    void attach(int width, int height, int fps, int eglContextType, int rotation);

    void onPreviewFrame(byte[] data, Camera camera);

    void startDetect();

    void stopDetect();

    int getFrameCount();
}
