/*
 * Accept button of the friend-request dialog opened by onFriendRequest. The source sent is auto
 * when isMuted and isSwapped are both true. Otherwise it is the call's source type, or empty when
 * there is no call.
 */
package com.galtavik.happy.module.live.fragment;

import android.view.View;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.friends.FriendHelper;

final class FriendRequestAcceptListener implements View.OnClickListener {
    final LiveChatFragment fragment;

    FriendRequestAcceptListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String source = fragment.isMuted() && fragment.isSwapped() ? "auto"
                : fragment.call != null ? fragment.call.getSourceType() : "";
        FriendHelper.respondToFriendRequest(true, fragment.getPeerJid(), source, fragment.sid, null);
        // The state is marked FRIEND and redrawn at once, without waiting for the server, since no
        // callback is passed to respondToFriendRequest.
        fragment.friendRelationship = FriendRelationship.FRIEND;
        fragment.binding.conversationLayout.setFriendRelationship(fragment.friendRelationship);
    }
}
