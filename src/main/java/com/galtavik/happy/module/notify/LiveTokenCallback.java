/*
 * Runs the first step of the reconnect chain. On success it passes the received token to a second
 * request for the socket URL, and tokenPending stays set until TokenUrlCallback finishes. On
 * failure it clears tokenPending and lets scheduleReconnect back off.
 */
package com.galtavik.happy.module.notify;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

final class LiveTokenCallback implements ApiCallback {
    final LiveStatusSocket socket;

    LiveTokenCallback(LiveStatusSocket liveStatusSocket) {
        socket = liveStatusSocket;
    }

    @Override
    public final void onSuccess(Object obj) {
        String s = ((VeegoProto.LiveTokenResponse) obj).token;
        ApiProvider.requestUpdateAnchorStatusUrl(new TokenUrlCallback(this, s));
    }

    @Override
    public final void onFail(String s) {
        socket.tokenPending = false;
        socket.scheduleReconnect();
    }

}
