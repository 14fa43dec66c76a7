package com.galtavik.happy.module.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galtavik.happy.module.notify.NotificationDispatcher;

import org.json.JSONObject;

public class MiMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        new StringBuilder().append("onMessageReceived:").append(remoteMessage == null
                ? "null"
                : dumpMessage(remoteMessage));
        if (remoteMessage != null) {
            NotificationDispatcher.getInstance().handleRemoteMessage(remoteMessage);
        }
    }

    private static String dumpMessage(RemoteMessage remoteMessage) {
        StringBuilder value = new StringBuilder();
        try {
            value.append("\r\n");
            value.append("getCollapseKey\t" + remoteMessage.a.getString("collapse_key"));
            value.append("\r\n");
            value.append("getFrom\t" + remoteMessage.a.getString("from"));
            value.append("\r\n");
            String msgId = remoteMessage.a.getString("google.message_id");
            value.append("getMessageId\t" + (msgId == null
                    ? remoteMessage.a.getString("message_id")
                    : msgId));
            value.append("\r\n");
            value.append("getMessageType\t" + remoteMessage.a.getString("message_type"));
            value.append("\r\n");
            value.append("getTo\t" + remoteMessage.a.getString("google.to"));
            value.append("\r\n");
            JSONObject jsonObject = new JSONObject(remoteMessage.a());
            value.append("getData\t" + jsonObject);
            value.append("\r\n");

            if (remoteMessage.d() != null) {
                value.append("getNotification:getBody\t" + remoteMessage.d().d_3);
                value.append("\r\n");
                value.append("getNotification:getBodyLocalizationKey\t" + remoteMessage.d().e);
                value.append("\r\n");
                value.append("getNotification:getClickAction\t" + remoteMessage.d().j);
                value.append("\r\n");
                value.append("getNotification:getColor\t" + remoteMessage.d().i);
                value.append("\r\n");
                value.append("getNotification:getIcon\t" + remoteMessage.d().f);
                value.append("\r\n");
                value.append("getNotification:getSound\t" + remoteMessage.d().g);
                value.append("\r\n");
                value.append("getNotification:getTag\t" + remoteMessage.d().h);
                value.append("\r\n");
                value.append("getNotification:getTitle\t" + remoteMessage.d().a);
                value.append("\r\n");
                value.append("getNotification:getTitleLocalizationKey\t" + remoteMessage.d().b);
                value.append("\r\n");
                value.append("getNotification:getTitleLocalizationKey\t" + remoteMessage.d().b);
                value.append("\r\n");
                value.append(
                        "getNotification:getTitleLocalizationArgs\t" + remoteMessage.d().c);
                value.append("\r\n");
            }

            value.append("getSentTime\t" + remoteMessage.b());
            value.append("\r\n");
            value.append("getTtl\t" + remoteMessage.c());
            value.append("\r\n");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value.toString();
    }
}
