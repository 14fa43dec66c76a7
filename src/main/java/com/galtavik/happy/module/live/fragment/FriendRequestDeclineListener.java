/*
 * Decline button of the friend-request dialog. It picks the source the same way as the accept
 * listener, sends a refusal and leaves friendRelationship as it was.
 */
package com.galtavik.happy.module.live.fragment;

import android.view.View;

import com.galtavik.happy.module.friends.FriendHelper;

final class FriendRequestDeclineListener implements View.OnClickListener {
    final LiveChatFragment fragment;

    FriendRequestDeclineListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String eventSource = fragment.isMuted() && fragment.isSwapped() ? "auto"
                : fragment.call != null ? fragment.call.getSourceType() : "";
        FriendHelper.respondToFriendRequest(false, fragment.getPeerJid(), eventSource, fragment.sid, null);
    }
}
