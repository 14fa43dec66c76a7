/*
 * Handles the result of publishing the local stream by reporting it to the listener. On success it
 * also records the publish time and counts one of the two events (the other is a remote stream
 * arriving) that together establish the call.
 */
package com.galtavik.rtc;

import android.os.SystemClock;
import android.util.Log;

public final class PublishCallback implements Callback {
    final WebRtcService service;

    public PublishCallback(WebRtcService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object o) {
        Log.w("lbe-call", "publish chating flag = " + service.chatingFlag);
        if (service.listener != null) service.listener.onPublishResult(true, "");
        service.publishTimeMillis = SystemClock.elapsedRealtime();
        synchronized (service.lock) {
            service.chatingFlag++;
            // The stream-added handler shares this counter and lock, and whichever event comes
            // second sees 2; bumping it to 3 keeps later increments from reaching 2 again.
            if (service.chatingFlag == 2) {
                service.chatingFlag++;
                service.setState(WebRtcService.RtcState.CHATING);
                if (service.listener != null) service.listener.onCallEstablished();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (service.listener != null) service.listener.onPublishResult(false, e.toString());
        e.printStackTrace();
    }
}
