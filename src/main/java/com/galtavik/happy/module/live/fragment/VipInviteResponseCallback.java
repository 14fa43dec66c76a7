/*
 * Receives the answer from the VIP invite dialog, casts it to Boolean and passes it to
 * respondVipChat, which starts charging on true before replying.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.utility.ResponseCallback;

/**
 * The callback that answers a vip chat request
 */
final class VipInviteResponseCallback implements ResponseCallback {
    final LiveChatFragment fragment;

    VipInviteResponseCallback(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        Boolean accept = (Boolean) o;
        fragment.respondVipChat(accept);
    }
}
