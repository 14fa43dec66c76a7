package com.galtavik.happy.support.aihelp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.notify.NotifyAction;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.g.a_2;
import com.miraro.chatbot.launcher.ChatLauncher;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The app's door to the help desk (com.miraro.chatbot): starts it with the home screen, opens the
 * help centre's chat for a user from a given place, and handles the help desk's pushes and
 * notifications (notify_action "action_aihelp", with the user's "uid").
 */
public final class AiHelpLauncher {
    private AiHelpLauncher() {
    }

    /** Starts the help desk with this screen's app context. */
    public static void handle(Activity activity) {
        ChatLauncher.init(activity);
    }

    /** The home screen is gone: the help desk's link to the service closes (send() opens it again). */
    public static void release() {
        ChatClient.stop();
    }

    public static void launch(String uid, String source) {
        launch(uid, source, "");
    }

    /**
     * Opens the help centre's chat as uid; source (where the user came from) and entry (what they
     * came for) go to the service as the chat's custom data. A help notification opens it with the
     * agent conversation's button shown.
     */
    public static void launch(String uid, String source, String entry) {
        ChatLauncher.init(MiApp.getInstance());
        JSONObject custom = new JSONObject();
        try {
            custom.put("source", source);
            custom.put("entry", entry);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ChatApp app = ChatApp.ChatAppHolder.getInstance();
        app.useCustomUser = !TextUtils.isEmpty(uid);
        app.customUser.id = uid == null ? "" : uid;
        ChatLauncher.showChat(uid, null, custom.toString(), "notification".equals(source) || app.unreadCount > 0);
    }

    public static boolean isAiHelpMessage(Map<String, String> data) {
        return data != null && NotifyAction.ACTION_AIHELP.toString().equals(data.get("notify_action"));
    }

    /** Whether the help desk has started (its FAQs refreshed and settings read). */
    public static boolean isAiHelpEnabled() {
        return a_2.isReady();
    }

    /**
     * A help-desk push that came before the help desk started: the agent's message counts as unread
     * for the chat and the push is shown as it came, its tap opening the help desk.
     */
    public static void handleAiHelpMessage(Map<String, String> data) {
        ChatApp app = ChatApp.ChatAppHolder.getInstance();
        app.unreadCount++;
        app.userConfig.showConversationFlag = "1";
        NotificationDispatcher.postNotification(data, null, false);
    }

    public static boolean isHelpNotification(Bundle bundle) {
        return NotifyAction.ACTION_AIHELP.toString().equals(bundle.getString("notify_action"));
    }

    /** Tells the help desk that its notification opened the app, from source; in the background. */
    public static void reportOpen(final String uid, final String source) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ChatLauncher.reportOpen(uid, source);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "aihelp-report").start();
    }
}
