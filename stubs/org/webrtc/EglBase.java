/*
 * Stand-in for WebRTC's org.webrtc.EglBase (the shared EGL context of a call). WebRTC is not
 * served here and a call needs a device, so this stand-in only gives the type the code names and
 * an instance of it.
 */
package org.webrtc;

public interface EglBase {
    static EglBase create() {
        return new EglBase() {
        };
    }
}
