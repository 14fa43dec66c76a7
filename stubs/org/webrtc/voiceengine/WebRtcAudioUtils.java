/*
 * Stand-in for WebRTC's org.webrtc.voiceengine.WebRtcAudioUtils (switches for WebRTC's own audio
 * processing). WebRTC is not served here and there is no microphone; the switches are only kept.
 */
package org.webrtc.voiceengine;

public final class WebRtcAudioUtils {
    private static boolean acousticEchoCanceler;
    private static boolean automaticGainControl;
    private static boolean noiseSuppressor;

    private WebRtcAudioUtils() {
    }

    public static synchronized void setWebRtcBasedAcousticEchoCanceler(boolean enable) {
        acousticEchoCanceler = enable;
    }

    public static synchronized void setWebRtcBasedAutomaticGainControl(boolean enable) {
        automaticGainControl = enable;
    }

    public static synchronized void setWebRtcBasedNoiseSuppressor(boolean enable) {
        noiseSuppressor = enable;
    }
}
