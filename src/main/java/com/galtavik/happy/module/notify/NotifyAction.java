/*
 * Notification action identifiers, each carrying a lowercase string key that toString returns.
 */
package com.galtavik.happy.module.notify;

public enum NotifyAction {

    ACTION_CALL("action_call"),
    ACTION_CONVERSATION("action_conversation"),
    ACTION_ONLINE("action_online"),
    ACTION_TOP_GIVER("action_top_giver"),
    ACTION_CHARMING("action_charming"),
    ACTION_AIHELP("action_aihelp"),
    //xmpp 相关的 action
    XMPP_ACTION_MESSAGE_ADD( "xmpp_notify_meage_add"),
    XMPP_ACTION_ANCHOR_ONLINE( "xmpp_notify_anchor_online"),
    XMPP_ACTION_CHARMING("xmpp_notify_charming"),
    XMPP_ACTION_TOP_GIVER( "xmpp_notify_top_giver"),
    VIDEO_CHAT_CONTINUE("video_chat_continue"),
    XMPP_ACTION_ANCHOR_MISSED_CALL("xmpp_action_anchor_missed_call");

    private final String key;

    NotifyAction(String key) {
        this.key = key;
    }

    /**
     * String concatenation therefore yields the key, while valueOf still expects the constant name
     * such as ACTION_CALL, not the key.
     */
    @Override
    public final String toString() {
        return key;
    }
}
