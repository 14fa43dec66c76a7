/*
 * Receives one notification per ended call with its status, sid, reason, duration and detail.
 */
package co.weldania.xmpp.webrtc.xmpp;

public interface ICallManagerListener {
    void onCallEnded(XMPPCallManager.CallStatus status, String sid, String reason, long time, String detail);
}
