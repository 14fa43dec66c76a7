package com.miraro.chatbot.utils;

import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports what a user did with an FAQ to the help-desk service ("5" helpful, "6" unhelpful).
 * It blocks on the network, so callers run it off the UI thread; a failed report is logged.
 */
public final class FaqTracker {
    private FaqTracker() {
    }

    public static void report(String faqId, String code) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("faqId", faqId);
        form.put("code", code);
        form.put("uid", ChatApp.ChatAppHolder.getInstance().userConfig.userId);
        try {
            ChatClient.post("track", form);
        } catch (IOException e) {
            Logger.log("faq report failed: " + e.getMessage());
        }
    }
}
