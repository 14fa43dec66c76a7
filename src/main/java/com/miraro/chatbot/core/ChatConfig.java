package com.miraro.chatbot.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Chat settings: the input limit the service sets, the language sent to it, and when the user last
 * read the agent conversation (kept in preferences; agent messages after it count as unread).
 */
public final class ChatConfig {
    private static final ChatConfig INSTANCE = new ChatConfig();
    private volatile int maxInputLength = 200;
    private String readTime = "";

    public static ChatConfig getInstance() {
        return INSTANCE;
    }

    public static int getMaxInputLength() {
        return INSTANCE.maxInputLength;
    }

    public static void setMaxInputLength(int length) {
        INSTANCE.maxInputLength = length;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Records time (the timeStamp of the last conversation message seen) as read. */
    public synchronized void updateReadTime(String time) {
        readTime = time == null ? "" : time;
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString("read_time", readTime).apply();
    }

    public synchronized String getReadTime() {
        SharedPreferences prefs = prefs();
        if (prefs != null) readTime = prefs.getString("read_time", readTime);
        return readTime;
    }

    private static SharedPreferences prefs() {
        Context context = ChatApp.ChatAppHolder.getInstance().context;
        return context == null ? null : context.getSharedPreferences("chatbot", Context.MODE_PRIVATE);
    }
}
