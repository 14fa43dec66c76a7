package com.galtavik.happy.module.notify;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.info.InfoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.internal.Internal;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.RealWebSocket$2;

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
        // Cleared before the empty-jid return, so later token requests are not blocked.
        liveTokenCallback.socket.tokenPending = false;
        String currentJid = InfoManager.getCurrentJid();
        // Without a jid no socket is opened and no reconnect is queued. Only a later
        // connectIfNeeded or start retries.
        if (TextUtils.isEmpty(currentJid)) {
            return;
        }
        // Expects the URL from the server to carry no query string of its own, because "?" is
        // appended here.
        s += "?token=" + token + "&user_jid=" + currentJid;
        Request request = new Request.Builder().a(s).a();
        LiveStatusSocket liveStatussocket = liveTokenCallback.socket;
        OkHttpClient client = liveTokenCallback.socket.httpClient;
        LiveStatusSocket liveStatusSocket = liveTokenCallback.socket;
        // Opens the web socket on an HTTP/1.1-only copy of the client
        RealWebSocket realWebSocket = new RealWebSocket(request, liveStatusSocket, new Random(), client.C);
        // Works on a copy, so the shared httpClient keeps its own protocols and listener.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(client);
        EventListener eventListener = EventListener.a;
        if (eventListener == null) {
            throw new NullPointerException("eventListener == null");
        }
        builder.g_3 = EventListener.factory(eventListener);
        List onlyHttp1 = RealWebSocket.a;
        List protocols = new ArrayList<>(onlyHttp1);
        if (!protocols.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException((new StringBuilder("protocols doesn't contain http/1.1: ")).append(protocols).toString());
        }
        if (protocols.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException((new StringBuilder("protocols must not contain http/1.0: ")).append(protocols).toString());
        }
        if (protocols.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        protocols.remove(Protocol.SPDY_3);
        builder.c = Collections.unmodifiableList(protocols);
        OkHttpClient upgradeClient = builder.a();
        // Standard websocket upgrade headers with version 13. The key comes from the RealWebSocket
        // so its handshake check matches.
        Request upgradeRequest = realWebSocket.b.a().a("Upgrade", "websocket").a("Connection", "Upgrade").a("Sec-WebSocket-Key", realWebSocket.e).a("Sec-WebSocket-Version", "13").a();
        realWebSocket.f = Internal.a.newWebSocketCall(upgradeClient, upgradeRequest);
        // Asynchronous; the outcome arrives through LiveStatusSocket's onOpen or onFailure.
        realWebSocket.f.enqueue(new RealWebSocket$2(realWebSocket, upgradeRequest));
        // Assigned before the handshake ends, but sends happen only after onOpen sets connected.
        liveStatussocket.webSocket = realWebSocket;
    }

    @Override
    public final void onFail(String s) {
        liveTokenCallback.socket.tokenPending = false;
        liveTokenCallback.socket.scheduleReconnect();
    }

}
