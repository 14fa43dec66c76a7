/*
 * Stand-in for the app's WebRTC fork's org.webrtc.FilterCallback: a frame filter reports the
 * texture it produced. WebRTC is not served here; the interface is written from its callers.
 */
package org.webrtc;

public interface FilterCallback {
    void onComplete(int textureId, boolean changed);
}
