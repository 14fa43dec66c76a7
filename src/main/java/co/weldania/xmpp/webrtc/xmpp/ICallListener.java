/*
 * Receives per-call events from Call, each tagged with the call's sid; Call forwards most of them
 * only while the call has not ended.
 */
package co.weldania.xmpp.webrtc.xmpp;

public interface ICallListener {
    /**
     * aConnectTime is whole seconds since onUpdateIce, or -1 when it never ran.
     */
    void onCallEstablished(String aSid, long aConnectTime);

    /**
     * Both durations are whole seconds, -1 when the matching start time was never recorded.
     */
    void onCallTerminate(String aSid, long aCallTime, String aReason, String aDetail, long aConnectTime);

    void onCallError(String aSid, String aError, String aDetail, long aConnectTime);

    void onCallBlur(String aSid, boolean aBlur);

    void onCallToPublish(String aSid);

    void onPublishResult(String aSid, boolean aSuccess, String aDetail);

    void onRtcConnected(String aSid);

    void onUpdateIce(String aSid);

    void onStreamAdded(String aSid);

    void onCallStateChange(String aSid, Call.CallState aOld, Call.CallState aCur);

    void onFaceRecognition(String aSid, boolean aBlur);

    void onVipCallInfo(String aSid, boolean aPower);

    void onVipCall(String aSid, Call.VipCallStatus aStatus);

    void onFaceDetect(String aSid, boolean aPred);

    void onFaceIgnore(String aSid);

}
