/*
 * Stand-in for WebRTC's org.webrtc.RendererCommon. WebRTC is not served here; only the renderer
 * event callbacks the code implements are given.
 */
package org.webrtc;

public class RendererCommon {

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
