/*
 * Stand-in for WebRTC's org.webrtc.VideoCapturer (a camera source). WebRTC and the camera are not
 * available here, so this only gives the type the code names.
 */
package org.webrtc;

public interface VideoCapturer {
}
