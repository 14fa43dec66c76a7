/*
 * Registers this service to receive FCM token refreshes, stores each non-empty new token in
 * AppPreferences under "fcm_push_token", then signals a main-thread Handler. That handler reads
 * the token again and, only when it is non-empty, subscribes to the topic from
 * DisplayUtils.getTopic(). It strips a leading "/topics/" from the topic and checks the name
 * against the allowed pattern first. All failures in that step are logged rather than thrown.
 */
package com.galtavik.happy.module.fcm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.utility.DisplayUtils;

public class MiInstanceIdService extends FirebaseInstanceIdService {
    /**
     * Used both as the message "what" and as the key for removeMessages, so sender and handler
     * must agree on it.
     */
    private final int resultCode = 0;
    private final String successText = "success";
    private final String failText = "not a real token.";
    private Handler handler;

    @Override
    public final void onTokenRefresh() {
        super.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        // An empty token is not stored, but the handler is still signalled below, and there it
        // leads to no subscription.
        if (!TextUtils.isEmpty(token)) {
            AppPreferences.getInstance().putString("fcm_push_token", token);
        }
        // Dropping any queued message before sending means several refreshes in quick succession
        // lead to one pending subscription attempt.
        getHandler().removeMessages(resultCode);
        getHandler().sendEmptyMessage(resultCode);
    }

    private Handler getHandler() {
        if (handler == null) {
            // Created on first use and bound to the main looper, so the subscription work in
            // handleMessage runs on the main thread.
            handler = new Handler(getMainLooper()) {
                @Override
                public final void handleMessage(Message msg) {
                    String topicsId;
                    String resultText;
                    String tokenId;

                    if (msg.what == resultCode) {
                        topicsId = DisplayUtils.getTopic();
                        try {
                            tokenId = FirebaseInstanceId.getInstance().getToken();
                            resultText = TextUtils.isEmpty(tokenId) ? failText : successText;
                            if (TextUtils.equals(resultText, successText)) {
                                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                                // the deprecated "/topics/" prefix is stripped before validation
                                if (topicsId != null && topicsId.startsWith("/topics/")) {
                                    Log.w("FirebaseMessaging",
                                            "Format /topics/topic-name is deprecated. Only 'topic-name' should be used in subscribeToTopic.");
                                    // "/topics/" is 8 characters long, so "/topics/news" becomes
                                    // "news".
                                    topicsId = topicsId.substring(8);
                                }
                                // A null or out-of-pattern name, for example an empty string or
                                // one longer than 900 characters, throws here; the catch below
                                // logs it and the topic is not subscribed.
                                if (topicsId == null || !java.util.regex.Pattern.matches("[a-zA-Z0-9-_.~%]{1,900}", topicsId)) {
                                    throw new IllegalArgumentException("Invalid topic name: " + topicsId
                                            + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
                                }
                                // the validated topic is handed to subscribeToTopic
                                messaging.subscribeToTopic(topicsId);
                            }
                        } catch (Exception e) {
                            // Catches the validation exception and any failure from the Firebase
                            // calls, so a bad topic never escapes the handler.
                            Log.e("FirebaseMessaging", "Topic subscription failed", e);
                        }
                    }
                }
            };
        }
        return handler;
    }
}
