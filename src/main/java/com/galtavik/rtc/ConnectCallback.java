/*
 * Reacts to the result of connecting to the server: success marks the service CONNECTED and tells
 * the listener, while failure tells the listener and then starts the service's teardown.
 */
package com.galtavik.rtc;

public final class ConnectCallback implements Callback {

    final WebRtcService service;

    public ConnectCallback(WebRtcService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object o) {
        service.setState(WebRtcService.RtcState.CONNECTED);
        if (service.listener != null) service.listener.onServerConnected();
    }

    @Override
    public void onError(Exception e) {
        if (service.listener != null) service.listener.onServerDisconnected("connect failed");
        service.disconnect();
    }
}
