/*
 * Handles taps on app notifications, arriving as broadcasts whose extras carry a "notify_action"
 * string. It then opens the screen that matches that action: a chat, a user detail page, a home
 * ranking tab, the live screen, the help launcher, or the splash screen. When InfoManager reports
 * the user as blocked, only the help action is honoured. Actions that match no known value fall
 * back to the splash screen.
 */
package com.galtavik.happy.module.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.home.HomeViewPager;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.notify.NotifyAction;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.galtavik.happy.utility.UIHelper;

public class MiNotifyActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent, its action and its extras must all be present; otherwise the broadcast is
        // ignored. The action's value itself is not compared against anything.
        if (intent == null) {
            return;
        }
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String notifyAction = bundle.getString("notify_action");
        if (TextUtils.isEmpty(notifyAction)) {
            return;
        }

        // A blocked user can still reach help from a notification, but every other action,
        // including unknown ones, is dropped here.
        if (InfoManager.isBlocked()) {
            if (TextUtils.equals(notifyAction, NotifyAction.ACTION_AIHELP.toString())) {
                AiHelpLauncher.launch(bundle.getString("uid"),"notification");
            }
            return;
        }


        if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString())) {
            handleMessageNotify(bundle);
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString())) {
            // "notify_caller" carries the user id to open; it is passed on without an emptiness
            // check.
            String veegoId = bundle.getString("notify_caller");
            MiUserDetailActivity.start(MiApp.getInstance(), veegoId, "notification");
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_CHARMING.toString())) {
            // The local broadcast lets already-open screens refresh their ranking before the home
            // screen opens on sub-tab 0; the top-giver branch below uses sub-tab 1.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.mecoo.chat.ACTION_CHARMING_RANK_CHANGED"));
            String index = bundle.getString("third_tab_index");
            // In the A/B test model the home screen opens on tab 0 instead of the rank tab;
            // "third_tab_index" selects the inner tab.
            HomeActivity.startWithTabs(context, UIHelper.isABTestModel()?0:HomeViewPager.INDEX_RANK, 0,Integer.valueOf(index));
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_TOP_GIVER.toString())) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.mecoo.chat.ACTION_RICH_RANK_CHANGED"));
            String index = bundle.getString("third_tab_index");
            HomeActivity.startWithTabs(context, UIHelper.isABTestModel()?0:HomeViewPager.INDEX_RANK, 1,Integer.valueOf(index));
        } else if(TextUtils.equals(notifyAction, NotifyAction.VIDEO_CHAT_CONTINUE.toString())){
            // An active conversation resumes the live screen; with none, the app restarts from the
            // splash screen.
            if (ChatManager.getInstance().currentConversation != null) {
                MiLiveActivity.startFromApp();
            } else{
                MiSplashActivity.start(MiApp.getInstance());
            }
        } else if (TextUtils.equals(notifyAction, NotifyAction.ACTION_CALL.toString())) {
            // call notifications open nothing
        } else if (TextUtils.equals(notifyAction, NotifyAction.ACTION_AIHELP.toString())) {
            AiHelpLauncher.launch(bundle.getString("uid"),"notification");
        } else if (TextUtils.equals(notifyAction, NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString())) {
            // While a conversation is active, a missed-call tap is ignored; otherwise it opens the
            // chat just as a new message does.
            if (ChatManager.getInstance().currentConversation != null) return;
            handleMessageNotify(bundle);
        } else {
            // Any action not matched above, such as a new one this receiver does not know, simply
            // opens the app.
            MiSplashActivity.start(MiApp.getInstance());
        }
    }

    private static void handleMessageNotify(Bundle bundle) {
        // The title is compared case-insensitively, so "My Manager" also sets fromGroup to true.
        boolean fromGroup = "my manager".equalsIgnoreCase(bundle.getString("notify_title"));
        MiMessageChatActivity.startWithFlags(MiApp.getInstance(), bundle.getString("notify_caller"), "message", fromGroup);
    }
}
