package com.miraro.chatbot.service.task;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.ChatMainFragment;
import com.miraro.chatbot.ChatMainFragment$10;
import com.miraro.chatbot.core.ChatApp;
import com.miraro.chatbot.core.ChatClient;
import com.miraro.chatbot.core.ChatConfig;
import com.miraro.chatbot.model.EvaluationModel;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.service.provider.ChatTextProvider;
import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.view.ActivityTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Opens the chat with the help-desk service ("chat/start"): takes the service's settings
 * (self-service page, evaluation form, store review, input limit), replays the user's history into
 * the tracked chat screen, counts agent messages after the last read time as unread, and shows
 * the service's greeting. Mode 0 opens the bot chat, 1 the agent conversation. It blocks on the
 * network, so it runs on its own thread.
 */
public final class ChatLoader implements Runnable {
    private final int mode;

    public ChatLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        ChatApp app = ChatApp.ChatAppHolder.getInstance();
        Map<String, String> form = ChatClient.userForm();
        form.put("mode", Integer.toString(mode));
        JSONObject answer;
        try {
            answer = new JSONObject(ChatClient.post("chat/start", form));
        } catch (IOException | JSONException e) {
            Logger.log("chat start failed: " + e.getMessage());
            hideProgress();
            return;
        }
        applyConfig(app, answer.optJSONObject("config"));
        ChatTextProvider.getInstance().loaded = true;

        JSONArray history = answer.optJSONArray("history");
        String readTime = ChatConfig.getInstance().getReadTime();
        int unread = 0;
        String lastConversationTime = null;
        boolean hasConversation = false;
        for (int i = 0; history != null && i < history.length(); i++) {
            JSONObject item = history.optJSONObject(i);
            String kind = item.optString("kind");
            if ("agent".equals(kind) || "visitor".equals(kind)) {
                hasConversation = true;
                lastConversationTime = item.optString("timeStamp");
                if ("agent".equals(kind) && later(lastConversationTime, readTime)) unread++;
            }
        }
        app.unreadCount = mode == 1 ? 0 : unread;
        if (hasConversation) app.userConfig.showConversationFlag = "1";

        // The full-screen chat, when open, is the one that started this load.
        ChatMainActivity activity = ActivityTracker.getChatMainActivity();
        ChatMainFragment fragment = activity != null ? null : ActivityTracker.getChatFragment();
        hideProgress();
        try {
            if (fragment != null && mode == 1) fragment.refreshConversationState(2);
            for (int i = 0; history != null && i < history.length(); i++) {
                JSONObject item = history.optJSONObject(i);
                replay(fragment, activity, item.optString("kind"), ChatClient.toMap(item));
            }
            if (fragment != null && mode == 0) {
                if (app.unreadCount > 0) {
                    fragment.refreshConversationState(3);
                } else if ("1".equals(app.userConfig.showConversationFlag)) {
                    fragment.refreshConversationState(1);
                }
            }
        } catch (RuntimeException e) {
            Logger.log("chat history dropped: " + e);
        }
        if (mode == 1 && lastConversationTime != null) ChatConfig.getInstance().updateReadTime(lastConversationTime);
        ChatClient.deliver(answer.optJSONArray("replies"));
    }

    private static void replay(ChatMainFragment fragment, final ChatMainActivity activity, String kind, final Map<String, String> map) {
        final UserConfig user = ChatApp.ChatAppHolder.getInstance().userConfig;
        if (fragment != null) {
            if ("user".equals(kind)) {
                fragment.getActivity().runOnUiThread(new ChatMainFragment$10(fragment, user.userName, user.playerId, map));
            } else if ("bot".equals(kind)) {
                fragment.showBotReply(map);
            } else if ("visitor".equals(kind)) {
                fragment.sendUserMessage(0, map);
            } else if ("agent".equals(kind)) {
                fragment.showMaggieReply(map);
            }
        }
        if (activity != null) {
            if ("user".equals(kind) || "visitor".equals(kind)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.sendMessage(user.userName, user.playerId, map, 0);
                    }
                });
            } else if ("bot".equals(kind) || "agent".equals(kind)) {
                activity.showReply(map);
            }
        }
    }

    private static void hideProgress() {
        ChatMainFragment fragment = ActivityTracker.getChatFragment();
        if (fragment != null && fragment.getActivity() != null) fragment.hideProgress();
        ChatMainActivity activity = ActivityTracker.getChatMainActivity();
        if (activity != null) activity.hideProgress();
    }

    /** Time stamps are epoch milliseconds; an empty read time is before all of them. */
    private static boolean later(String time, String readTime) {
        try {
            return readTime == null || readTime.length() == 0 || Long.parseLong(time) > Long.parseLong(readTime);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void applyConfig(ChatApp app, JSONObject config) {
        if (config == null) return;
        app.selfServiceEnabled = config.optBoolean("selfServiceEnabled", app.selfServiceEnabled);
        app.selfServiceUrl = config.optString("selfServiceUrl", app.selfServiceUrl);
        app.storeReviewEnabled = config.optBoolean("storeReviewEnabled", app.storeReviewEnabled);
        app.needEvaluation = config.optBoolean("needEvaluation", app.needEvaluation);
        app.evaluationRank = config.optInt("evaluationRank", app.evaluationRank);
        ChatConfig.setMaxInputLength(config.optInt("maxInputLength", ChatConfig.getMaxInputLength()));
        JSONObject evaluation = config.optJSONObject("evaluation");
        if (evaluation != null) {
            EvaluationModel model = new EvaluationModel();
            model.title = evaluation.optString("title");
            model.hatedText = evaluation.optString("hatedText");
            model.lovedText = evaluation.optString("lovedText");
            model.optionsMaxRating = evaluation.optInt("optionsMaxRating");
            JSONArray options = evaluation.optJSONArray("options");
            for (int i = 0; options != null && i < options.length(); i++) {
                JSONObject item = options.optJSONObject(i);
                EvaluationModel.EvaluationOption option = new EvaluationModel.EvaluationOption();
                option.id = item.optInt("id");
                option.text = item.optString("text");
                model.options.add(option);
            }
            app.evaluation = model;
        }
    }
}
