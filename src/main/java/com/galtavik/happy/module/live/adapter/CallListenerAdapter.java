/*
 * Implements every ICallListener callback with an empty body, so a subclass overrides only the
 * call events it needs and the rest are ignored. It holds no state and calls nothing, so its
 * callbacks may arrive in any order or not at all.
 */
package com.galtavik.happy.module.live.adapter;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;

public abstract class CallListenerAdapter implements ICallListener {


    @Override
    public void onCallStateChange(String callId, Call.CallState oldState, Call.CallState newState) {

    }

    @Override
    public void onUpdateIce(String callId) {

    }


    @Override
    public void onStreamAdded(String callId) {

    }


    @Override
    public void onCallEstablished(String callId, long timeStamp) {

    }


    /**
     * Termination details such as reason, info and updateTime are dropped here. A subclass that
     * needs them, or the error code in onCallError, must override that method.
     */
    @Override
    public void onCallTerminate(String callId, long timeStamp, String reason, String info, long updateTime) {

    }


    @Override
    public void onCallBlur(String callId, boolean isLocalStream) {
    }

    @Override
    public void onRtcConnected(String callId) {

    }

    @Override
    public void onCallToPublish(String callId) {

    }

    @Override
    public void onPublishResult(String callId, boolean isSuccess, String rtmpPolicy) {

    }


    @Override
    public void onCallError(String callId, String errorCode, String errorName, long timestamp) {

    }

    @Override
    public void onFaceDetect(String callId, boolean faceDetect) {

    }


    @Override
    public void onFaceRecognition(String callId, boolean faceRecognition) {

    }

    @Override
    public void onFaceIgnore(String callId) {

    }

    @Override
    public void onVipCallInfo(String callId, boolean isVip) {

    }

    @Override
    public void onVipCall(String callId, Call.VipCallStatus callStatus) {

    }
}
