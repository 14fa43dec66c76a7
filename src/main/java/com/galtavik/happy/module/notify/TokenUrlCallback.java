/*
 * Runs the second step of the reconnect chain: it takes the socket URL, appends the token and the
 * current jid as query parameters, and opens the web socket with LiveStatusSocket as its listener.
 * A failure clears tokenPending and schedules a retry.
 */
package com.galtavik.happy.module.notify;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.info.InfoManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

final class TokenUrlCallback implements ApiCallback {
    final LiveTokenCallback liveTokenCallback;
    final String token;

    TokenUrlCallback(LiveTokenCallback liveTokenCallback, String token) {
        this.liveTokenCallback = liveTokenCallback;
        this.token = token;
    }

    @Override
    public final void onSuccess(Object obj) {
        String s = (String) obj;
        // Cleared before the jid check, so with no jid the chain ends here with no retry queued;
        // only a later start or connectIfNeeded tries again.
        liveTokenCallback.socket.tokenPending = false;
        String currentJid = InfoManager.getCurrentJid();
        if (TextUtils.isEmpty(currentJid)) {
            return;
        }
        // The URL gains ?token=<token>&user_jid=<jid>, with both values appended exactly as they
        // are.
        s += "?token=" + token + "&user_jid=" + currentJid;
        Request request = new Request.Builder().url(s).build();
        LiveStatusSocket liveStatussocket = liveTokenCallback.socket;
        OkHttpClient client = liveTokenCallback.socket.httpClient;
        LiveStatusSocket liveStatusSocket = liveTokenCallback.socket;
        // Opens the web socket on an HTTP/1.1-only copy of the client, so the shared httpClient
        // keeps its own protocols and listener.
        // Asynchronous; the outcome arrives through LiveStatusSocket's onOpen or onFailure.
        WebSocket realWebSocket = client.newWebSocket(request, liveStatusSocket);
        // Keeps the socket so that sendStatus and stop can reach it.
        liveStatussocket.webSocket = realWebSocket;
    }

    @Override
    public final void onFail(String s) {
        liveTokenCallback.socket.tokenPending = false;
        liveTokenCallback.socket.scheduleReconnect();
    }

}
