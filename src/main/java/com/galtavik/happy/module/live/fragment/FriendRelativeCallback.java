/*
 * Handles the server's friend lookup that updateUi starts when a call begins connecting. Only a
 * status of 1 changes anything: a friend sets the fragment to FRIEND and is recorded through
 * UIHelper.addFriend, and a non-friend is removed through UIHelper.removeFriend. Any other status,
 * and any failure, leaves the fragment unchanged.
 */
package com.galtavik.happy.module.live.fragment;

import android.view.View;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.utility.UIHelper;

/**
 * Determine whether two users are Friend
 */
final class FriendRelativeCallback implements ApiCallback<VeegoProto.FriendRelativeResponse> {
    final LiveChatFragment fragment;

    FriendRelativeCallback(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(VeegoProto.FriendRelativeResponse response) {
        new StringBuilder("response:").append(response.toString());

        // Only the friend branch changes friendRelationship, and it does not redraw the layout.
        // The layout shows the value once onCallConnected calls setFriendRelationship.
        if (response.status == 1 && response.isFriend) {
            fragment.friendRelationship = FriendRelationship.FRIEND;
            UIHelper.addFriend(fragment.getPeerJid());
        } else if (response.status == 1) {
            UIHelper.removeFriend(fragment.getPeerJid());

            // When the current user's jid starts with anchor, a non-friend answer also hides the
            // gift guide.
            if (InfoManager.getInstance().getUserInfo().jid.startsWith("anchor")) {
                new StringBuilder("hide anchor：").append(Thread.currentThread().getName());

                fragment.binding.conversationLayout.giftGuideText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onFail(String errorMsg) {

    }
}
