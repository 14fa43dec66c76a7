/*
 * Stand-in for WebRTC's org.webrtc.voiceengine.WebRtcAudioManager. WebRTC is not served here and
 * there is no audio device; the OpenSL ES switch is only kept.
 */
package org.webrtc.voiceengine;

public final class WebRtcAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    private WebRtcAudioManager() {
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
