package com.miraro.chatbot.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.OPActivity;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.data.ChatDataManager;
import com.miraro.chatbot.g.a_2;
import com.miraro.chatbot.utils.Logger;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts the help desk and opens its screens. init takes the app context, then refreshes the FAQs
 * from the service on a background thread and reports the help desk started (a_2); the screens
 * open in a new task from the application context.
 */
public final class ChatLauncher {
    private static boolean started;

    private ChatLauncher() {
    }

    public static void init(Context context) {
        ChatApp.ChatAppHolder.getInstance().init(context);
        synchronized (ChatLauncher.class) {
            if (started) return;
            started = true;
        }
        ChatClient.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!ChatDataManager.sync()) Logger.log("FAQ refresh failed; the FAQ screens use the service's pages");
                a_2.onReady();
            }
        }, "chatbot-init").start();
    }

    /**
     * Opens the help centre (sections as tabs, then the chat tab, which is selected) as userId,
     * telling the service customData. showConversation shows the agent conversation's button.
     */
    public static void showChat(String userId, String userName, String customData, boolean showConversation) {
        Bundle extras = new Bundle();
        extras.putInt("showType", 0);
        if (userId != null) extras.putString("userId", userId);
        if (userName != null) extras.putString("userName", userName);
        extras.putString("customData", customData);
        extras.putString("showConversationFlag", showConversation ? "1" : "0");
        extras.putInt("defaultTabIndex", Integer.MAX_VALUE);
        start(OPActivity.class, extras);
    }

    /**
     * Opens the FAQ browser at all sections. configs become the screen's extras (Boolean, Integer
     * or String values), for example hideContactCustomer.
     */
    public static void showFaqList(Map<String, Object> configs) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : configs.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) extras.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer) extras.putInt(entry.getKey(), (Integer) value);
            else if (value != null) extras.putString(entry.getKey(), value.toString());
        }
        extras.putInt("showType", 2);
        start(FAQActivity.class, extras);
    }

    /** Tells the service that the help desk was opened from source (for example a notification). Blocks on the network. */
    public static void reportOpen(String userId, String source) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("uid", userId == null ? "" : userId);
        form.put("code", "open");
        form.put("source", source);
        ChatClient.post("track", form);
    }

    private static void start(Class<?> screen, Bundle extras) {
        Context context = ChatApp.ChatAppHolder.getInstance().context;
        if (context == null) throw new IllegalStateException("ChatLauncher.init was not called");
        Intent intent = new Intent(context, screen);
        intent.putExtras(extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
