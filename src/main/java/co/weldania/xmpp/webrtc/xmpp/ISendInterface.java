/*
 * Outgoing call-control messages, mostly keyed by sid, mirroring the events that IHandleInterface
 * handles on the receiving side.
 */
package co.weldania.xmpp.webrtc.xmpp;

public interface ISendInterface {

    void sendBlur(String aSid, boolean aBlur);

    //脸识别结果
    void sendFaceRecognition(String aSid, boolean aBlur);

    void sendCallCheck(String aTypeFlag);

    void sendRtcConnect(String aSid);

    /**
     * Takes the whole Call rather than a sid, because no sid may exist yet when a call is first
     * placed.
     */
    void sendP2pCall(Call aCall);

    void sendCallCancel(String aSid);

    void sendCallAccept(String aSid);

    void sendCallReject(String aSid, String aReason);

    /**
     * Keyed by the match id (Call.getMid), not by sid.
     */
    void sendCallReady(String aMid);

    void sendRtcFail(String aSid);

    void sendRtcTerminate(String aSid);

    void sendMatchCallCancel(Call aCall, String aSid);
}
