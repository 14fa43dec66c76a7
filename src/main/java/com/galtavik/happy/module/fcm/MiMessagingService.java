/*
 * Receives FCM messages and passes each non-null one to NotificationDispatcher, which decides what
 * to show. For each non-null message it also builds a text dump, with one "name\tvalue" pair per
 * CRLF-terminated line. The dump lists the sender and routing fields, the data map as JSON, the
 * notification fields when present, and the sent time and TTL. A null message is reduced to the
 * text "null" and is not dispatched.
 */
package com.galtavik.happy.module.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galtavik.happy.module.notify.NotificationDispatcher;

import org.json.JSONObject;

public class MiMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The ternary keeps dumpMessage from being called with null; a null message only
        // contributes the literal "null".
        new StringBuilder().append("onMessageReceived:").append(remoteMessage == null
                ? "null"
                : dumpMessage(remoteMessage));
        if (remoteMessage != null) {
            NotificationDispatcher.getInstance().handleRemoteMessage(remoteMessage);
        }
    }

    /**
     * Builds the dump by appending each field in a fixed order, each followed by "\r\n", for
     * example "getFrom\t<sender>" on its own line.
     */
    private static String dumpMessage(RemoteMessage remoteMessage) {
        StringBuilder value = new StringBuilder();
        // Catching Throwable means that a failure partway through returns the lines appended so
        // far instead of propagating out of onMessageReceived.
        try {
            value.append("\r\n");
            value.append("getCollapseKey\t" + remoteMessage.getCollapseKey());
            value.append("\r\n");
            value.append("getFrom\t" + remoteMessage.getFrom());
            value.append("\r\n");
            String msgId = remoteMessage.getMessageId();
            value.append("getMessageId\t" + (msgId == null
                    ? remoteMessage.getMessageId()
                    : msgId));
            value.append("\r\n");
            value.append("getMessageType\t" + remoteMessage.getMessageType());
            value.append("\r\n");
            value.append("getTo\t" + remoteMessage.getTo());
            value.append("\r\n");
            // The data map is wrapped in a JSONObject so that it prints as a single JSON line, for
            // example {"k":"v"}; an empty map prints as {}.
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            value.append("getData\t" + jsonObject);
            value.append("\r\n");

            // Messages that carry only a data payload have no notification object, and this whole
            // block is skipped for them.
            if (remoteMessage.getNotification() != null) {
                value.append("getNotification:getBody\t" + remoteMessage.getNotification().getBody());
                value.append("\r\n");
                value.append("getNotification:getBodyLocalizationKey\t" + remoteMessage.getNotification().getBodyLocalizationKey());
                value.append("\r\n");
                value.append("getNotification:getClickAction\t" + remoteMessage.getNotification().getClickAction());
                value.append("\r\n");
                value.append("getNotification:getColor\t" + remoteMessage.getNotification().getColor());
                value.append("\r\n");
                value.append("getNotification:getIcon\t" + remoteMessage.getNotification().getIcon());
                value.append("\r\n");
                value.append("getNotification:getSound\t" + remoteMessage.getNotification().getSound());
                value.append("\r\n");
                value.append("getNotification:getTag\t" + remoteMessage.getNotification().getTag());
                value.append("\r\n");
                value.append("getNotification:getTitle\t" + remoteMessage.getNotification().getTitle());
                value.append("\r\n");
                value.append("getNotification:getTitleLocalizationKey\t" + remoteMessage.getNotification().getTitleLocalizationKey());
                value.append("\r\n");
                value.append("getNotification:getTitleLocalizationKey\t" + remoteMessage.getNotification().getTitleLocalizationKey());
                value.append("\r\n");
                value.append(
                        "getNotification:getTitleLocalizationArgs\t" + remoteMessage.getNotification().getTitleLocalizationArgs());
                value.append("\r\n");
            }

            // Sent time and TTL are appended for every message, after the optional notification
            // block.
            value.append("getSentTime\t" + remoteMessage.getSentTime());
            value.append("\r\n");
            value.append("getTtl\t" + remoteMessage.getTtl());
            value.append("\r\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Returns whatever was appended, which may be partial if an exception interrupted the
        // build.
        return value.toString();
    }
}
