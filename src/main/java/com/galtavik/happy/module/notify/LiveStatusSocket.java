/*
 * Keeps a web socket open to report the anchor's live status, and re-sends that status on a timer
 * while the socket is connected. start calls requestToken, which runs the LiveTokenCallback and
 * TokenUrlCallback chain to open the socket. onOpen resets the backoff and, through
 * connectIfNeeded, queues a send five seconds later, and each server reply queues the next one.
 * Close and failure callbacks go through scheduleReconnect, which posts a delayed token request
 * with a growing delay. The main-thread handler, the connected and stopped flags and tokenPending
 * are the shared state that keep at most one send and one reconnect queued.
 */
package com.galtavik.happy.module.notify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import co.weldania.core.types.AnchorStatus;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.ApiRepository;
import com.galtavik.happy.module.api.absRequestBuilder;
import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class LiveStatusSocket extends WebSocketListener {
    private static LiveStatusSocket instance;
    WebSocket webSocket;
    /**
     * Starts from the stored preference and is replaced by each non-null status passed to
     * updateStatus.
     */
    public AnchorStatus anchorStatus;
    /**
     * Set while the token and URL request chain is in flight, so requestToken does not start a
     * second chain; both callbacks clear it.
     */
    boolean tokenPending = false;
    OkHttpClient httpClient;
    /**
     * Set by updateStatus; statusMessage changes only when a non-null text is given.
     */
    private int statusValue = 0;
    private String statusMessage = "";
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message message) {
            // 1: send the current status, 2: reconnect the socket
            switch (message.what) {
                case 1:
                    sendStatus();
                    break;

                case 2:
                    requestToken();
                    break;
            }
        }

    };
    /**
     * Milliseconds before the next reconnect; it starts at 2000 and onOpen resets it.
     */
    private long retryDelay;
    private int retryCount;
    private AtomicBoolean stopped;
    /**
     * True from onOpen until scheduleReconnect clears it on a close, a failure or a failed token
     * step.
     */
    private AtomicBoolean connected;

    private LiveStatusSocket() {
        anchorStatus = readStoredStatus();
        httpClient = ApiRepository.buildApiClient("application/octet-stream");
        retryDelay = 2000L;
        retryCount = 0;
        stopped = new AtomicBoolean(false);
        connected = new AtomicBoolean(false);
    }

    /**
     * Stores the new state and, if the socket is open and not stopped, sends it at once after
     * dropping any queued timed send.
     */
    public final synchronized void updateStatus(AnchorStatus anchorStatus1, int i, String s) {
        if (anchorStatus1 != null) {
            anchorStatus = anchorStatus1;
            // busy is kept in memory but not persisted: offline stores 0 and any other status
            // stores 1, so after busy the stored flag still holds the last idle or offline choice.
            if (anchorStatus1 != AnchorStatus.busy)
                AppPreferences.getInstance().putInt("anchor_status", !anchorStatus1.equals(AnchorStatus.offline) ? 1 : 0);
        }
        statusValue = i;
        if (s != null)
            statusMessage = s;
        if (handler != null)
            handler.removeMessages(1);
        if (!stopped.get() && connected.get())
            sendStatus();
    }

    public final void refreshStatus() {
        // Re-sends the stored status: a stored 0 gives offline and anything else gives idle.
        updateStatus(readStoredStatus(), 0, "");
    }


    public static LiveStatusSocket getInstance() {
        if (instance == null)
            synchronized (LiveStatusSocket.class) {
                if (instance == null)
                    instance = new LiveStatusSocket();
            }
        return instance;
    }

    private void requestToken() {
        // Skips when the socket is already open or a token request is in flight; tokenPending is
        // set before the asynchronous call, so a second handler message cannot start another
        // request.
        if (connected.get() || tokenPending)
            return;
        tokenPending = true;
        ApiProvider.requestLiveToken(new LiveTokenCallback(this));
    }

    public final void connectIfNeeded() {
        // Does nothing for non-anchor users or without a network, and no reconnect is scheduled in
        // that case.
        if (!InfoManager.isAnchorUser() || !DisplayUtils.isNetworkAvailable(MiApp.getInstance()))
            return;
        if (!connected.get()) {
            scheduleReconnect();
            return;
        } else {
            // While connected, queues one status send five seconds out; onOpen and every onMessage
            // come here, which forms the periodic send loop.
            if (!handler.hasMessages(1))
                handler.sendEmptyMessageDelayed(1, 5000L);
            return;
        }
    }

    private void sendStatus() {
        // Builds the protobuf request in the map step and sends it in the consumer; errors from
        // the chain go to ignoreError.
        RxHelper.subscribe(Observable.just("").map(new Function() {
            @Override
            public final Object apply(Object obj) throws Exception {
                StatusRequestBuilder builder = new StatusRequestBuilder();
                // The request carries the status name together with client, device and user info
                // from StatusRequestBuilder.
                String status = anchorStatus.name();
                int value = statusValue;
                String message = statusMessage;
                VeegoProto.ChangeGoddessStatusRequest request = new VeegoProto.ChangeGoddessStatusRequest();
                request.clientInfo = builder.buildClientInfo();
                request.deviceInfo = builder.buildDeviceInfo();
                request.userInfo = builder.buildUserInfo();
                request.status = status;
                new StringBuilder("jid: ").append(request.userInfo.jid);
                return request;
            }

        }), new Consumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                VeegoProto.ChangeGoddessStatusRequest request = (VeegoProto.ChangeGoddessStatusRequest) obj;

                byte[] bs;
                try {
                    // Passes the serialized request through ProtoUtils.zipAndEncrypt and sends it
                    // as one binary frame; a failure is printed and dropped, and no retry is
                    // queued.
                    bs = ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(request), 8.976251685E06);
                    webSocket.send(ByteString.of(bs));
                    new StringBuilder().append(anchorStatus.name()).append(" ").append(statusValue).append(" ").append(statusMessage);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }, throwable -> ignoreError(throwable));
    }

    @Override
    public final void onMessage(WebSocket ws, ByteString bytestring) {
        try {
            // The parsed response is not kept; parse errors are printed, and in either case
            // connectIfNeeded then queues the next send.
            byte[] bytes = ProtoUtils.decryptAndUnzip(bytestring.toByteArray(), 8.976251685E06);
            VeegoProto.ChangeGoddessStatusResponse.parseFrom(bytes);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        connectIfNeeded();
    }

    public final void start() {
        if (!InfoManager.isAnchorUser())
            return;
        // Clears stopped so that scheduleReconnect and updateStatus act again, then asks for a
        // token unless the socket is already connected or a request is pending.
        stopped.set(false);
        requestToken();
    }

    public final void stop() {
        // Makes scheduleReconnect and updateStatus do nothing until start or onOpen clears the flag again.
        stopped.set(true);
        // Dropping queued sends and reconnects keeps the handler from reopening the socket after
        // stop.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        if (webSocket != null) {
            webSocket.cancel();
            webSocket.close(1000, "quit");
        }
    }

    @Override
    public final void onClosing(WebSocket ws, int i, String s) {
        // Answers the server's close with a normal close code, then backs off to reconnect.
        ws.close(1000, null);
        scheduleReconnect();
    }

    @Override
    public final void onFailure(WebSocket ws, Throwable throwable, Response response) {
        new StringBuilder("ws onFailure ").append(throwable.getMessage());
        scheduleReconnect();
    }

    final void scheduleReconnect() {
        // Marks the socket as down first, so requestToken and updateStatus treat it as closed even
        // when no retry is posted.
        connected.set(false);
        if (stopped.get() || handler.hasMessages(2))
            return;
        retryCount = retryCount + 1;
        if (retryCount < Integer.MAX_VALUE) {
            // The delay is used before it is doubled, so retries wait 2, 4, 8, 16 and 32 s and
            // then 64 s every time, since 64000 already passes the 60000 check.
            handler.sendEmptyMessageDelayed(2, retryDelay);
            // Double the delay until it reaches one minute
            if (retryDelay < 60000L) {
                retryDelay = retryDelay * 2L;
                return;
            }
        }
    }

    @Override
    public final void onOpen(WebSocket ws, Response response) {
        // Drops any reconnect queued while the open was in progress; the backoff then restarts at
        // 2 s for the next loss.
        if (handler != null)
            handler.removeMessages(2);
        retryDelay = 2000L;
        retryCount = 0;
        connected.set(true);
        stopped.set(false);
        connectIfNeeded();
    }

    private static AnchorStatus readStoredStatus() {
        if (AppPreferences.getInstance().getInt("anchor_status") == 0) {
            return AnchorStatus.offline;
        } else {
            return AnchorStatus.idle;
        }
    }

    /**
     * Swallows errors from the send chain so that they end it quietly.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Used only for the client, device and user info builders it inherits; buildRequest returns
     * null and sendStatus never calls it.
     */
    static final class StatusRequestBuilder extends absRequestBuilder {
        @Override
        public final MessageNano buildRequest(String key, Object payload) {
            return null;
        }

    }

}
