package com.miraro.chatbot.core;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.protocol.ChatPacket;
import com.miraro.chatbot.service.provider.ChatTextProvider;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.view.ActivityTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The chat's link to the help-desk service, over HTTP: send() posts a packet on one background
 * thread and hands the service's replies to the tracked chat screens; bot answers go to the bot
 * chat, agent messages to the conversation (raising the unread badge while it is closed), and
 * "waiting" asks for an evaluation. After a failed request the status is "disconnect" and the
 * service is tried again every 5 seconds until it answers.
 */
public final class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private static ScheduledExecutorService worker;
    private static boolean probing;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public static synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "chatbot-client");
                thread.setDaemon(true);
                return thread;
            });
        }
    }

    public static synchronized void stop() {
        if (worker != null) worker.shutdownNow();
        worker = null;
        probing = false;
    }

    private static synchronized ScheduledExecutorService worker() {
        start();
        return worker;
    }

    /** Posts the packet, with the user's identity, to "chat/send" and delivers the replies. */
    public static void send(final ChatPacket packet) {
        worker().execute(() -> {
            Map<String, String> form = userForm();
            form.putAll(packet.getFields());
            try {
                deliver(new JSONObject(post("chat/send", form)).optJSONArray("replies"));
            } catch (IOException | JSONException e) {
                Logger.log("chat send failed: " + e.getMessage());
            }
        });
    }

    /** The user fields every chat request carries. */
    public static Map<String, String> userForm() {
        ChatApp app = ChatApp.ChatAppHolder.getInstance();
        UserConfig user = app.userConfig;
        Map<String, String> form = new LinkedHashMap<>();
        form.put("uid", app.useCustomUser ? app.customUser.id : user.userId);
        form.put("name", user.userName);
        form.put("serverId", user.serverId);
        form.put("customData", user.customData);
        form.put("language", ChatConfig.getInstance().getLanguage());
        return form;
    }

    /**
     * Hands each reply to the tracked full-screen chat (activity), or else to the tracked help-centre
     * chat (fragment). The reply's fields, but "kind", become the message map the screens read.
     */
    public static void deliver(JSONArray replies) {
        for (int i = 0; replies != null && i < replies.length(); i++) {
            JSONObject reply = replies.optJSONObject(i);
            if (reply == null) continue;
            String kind = reply.optString("kind");
            Map<String, String> map = toMap(reply);
            ChatApp app = ChatApp.ChatAppHolder.getInstance();
            ChatMainActivity activity = ActivityTracker.getChatMainActivity();
            ChatMainFragment fragment = activity != null ? null : ActivityTracker.getChatFragment();
            try {
                if ("bot".equals(kind)) {
                    if (fragment != null) fragment.showBotReply(map);
                    if (activity != null) activity.showReply(map);
                } else if ("agent".equals(kind)) {
                    app.userConfig.showConversationFlag = "1";
                    if (fragment != null) {
                        fragment.showMaggieReply(map);
                        if (!fragment.showConversation) {
                            app.unreadCount++;
                            fragment.refreshConversationState(3);
                        }
                    }
                    if (activity != null) activity.showReply(map);
                } else if ("waiting".equals(kind)) {
                    app.needEvaluation = true;
                    if (fragment != null) fragment.showWaitingReply();
                    if (activity != null) activity.showEvaluation();
                }
            } catch (RuntimeException e) {
                // A screen that has gone (no activity any more) drops the reply.
                Logger.log("chat reply dropped: " + e);
            }
        }
    }

    public static Map<String, String> toMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"kind".equals(key)) map.put(key, object.optString(key));
        }
        return map;
    }

    public static String get(String path) throws IOException {
        return request(path, "GET", null, null);
    }

    /** Posts the form, URL-encoded, to the service path; returns the answer's body. */
    public static String post(String path, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(encode(field.getKey())).append('=').append(encode(field.getValue()));
        }
        return request(path, "POST", "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Posts raw bytes (an image) to the service path; returns the answer's body. */
    public static String upload(String path, byte[] data, String contentType) throws IOException {
        return request(path, "POST", contentType, data);
    }

    private static String request(String path, String method, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ChatTextProvider.url(path)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            }
            ChatTextProvider.getInstance().setConnected(true);
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            ChatTextProvider.getInstance().setConnected(false);
            probe();
            throw e;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Tries "ping" every 5 seconds until the service answers; a success sets "connect" again. */
    private static synchronized void probe() {
        if (probing) return;
        probing = true;
        worker().schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    get("ping");
                    synchronized (ChatClient.class) {
                        probing = false;
                    }
                } catch (IOException e) {
                    synchronized (ChatClient.class) {
                        if (worker != null) worker.schedule(this, 5, TimeUnit.SECONDS);
                    }
                }
            }
        }, 5, TimeUnit.SECONDS);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
