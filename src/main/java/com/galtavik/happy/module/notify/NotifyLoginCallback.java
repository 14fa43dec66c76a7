/*
 * When the token login started by an FCM call payload finishes, this callback resets the
 * dispatcher's loginInFlight flag, then reports the outcome together with that payload.
 */
package com.galtavik.happy.module.notify;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.track.EventTracker;

import java.util.Map;

/**
 * FCM 呼叫推送触发的手动登录回调：成功或失败都复位在途标记并上报结果
 */
final class NotifyLoginCallback implements ApiCallback {
    final NotificationDispatcher dispatcher;
    /**
     * The FCM data map, passed unchanged to the tracker with each outcome.
     */
    final Map params;

    NotifyLoginCallback(NotificationDispatcher dispatcher, Map params) {
        this.dispatcher = dispatcher;
        this.params = params;
    }

    @Override
    public void onFail(String throwable) {
        dispatcher.loginInFlight.set(false); // 复位在途标记
        EventTracker.trackFcmCallAutoLoginResult(params, "Failure", throwable);
    }

    @Override
    public void onSuccess(Object obj) {
        dispatcher.loginInFlight.set(false); // 复位在途标记
        EventTracker.trackFcmCallAutoLoginResult(params, "Success", null);
    }
}
