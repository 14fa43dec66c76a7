/*
 * Handlers for incoming call-control events, most keyed by the call's sid; handleCallEnd takes a
 * reason string such as a CallEnd code.
 */
package co.weldania.xmpp.webrtc.xmpp;

public interface IHandleInterface {
    void handleIceServer(String aSid);

    void handleCallCancel();

    void handleCallEnd(String aSid, String aReason, String aDetail);

    void handleRtcTerminate(String aSid);

    void handleCallIn(String aSid);

    void handleCallResponse(String aSid);

    void handleRtcFailed(String aSid);

    void handleCallBlur(String aSid, boolean aBlur);

    void handleFaceRecognition(String aSid, boolean aBlur);
}
