/*
 * Holds the screen's MessageItemListener for chat message row binders and adds static helpers that
 * read the peer from ChatManager.getInstance().currentConversation. Because the helpers read that
 * shared conversation and not the bound item, they act on whatever chat is current when called.
 * They do nothing when there is no conversation or profile. Before doing normal work, they compare
 * the peer JID with special accounts.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.widget.ImageView;

import co.weldania.xmpp.XMPPManager;

import com.mecoo.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.utility.UIHelper;

public abstract class BaseMessageHolder<T, VDB extends ViewDataBinding> extends BaseItemAdapter<T, VDB> {
    public MessageItemListener chatListener;

    public BaseMessageHolder(MessageItemListener listener) {
        this.chatListener = listener;
    }

    /**
     * Returns without opening anything for the two JIDs compared below. Unlike loadAvatar, it does
     * not exclude the InfoManager manager JID, so that peer's detail screen still opens. It passes
     * "chatroom" as the entry source.
     */
    public static void openPeerProfile(Context context) {
        Conversation chatInfo = ChatManager.getInstance().currentConversation;
        if (chatInfo == null || chatInfo.userProfile == null) return;

        String jid = chatInfo.userProfile.getJId();

        // TextUtils.equals is null-safe, so a missing JID on either side causes no exception.
        if (TextUtils.equals(jid, co.weldania.core.a_2.a().c()) || TextUtils.equals(jid, XMPPManager.shared().getPayHelpServiceName())) {
            return;
        }

        MiUserDetailActivity.start(context, jid, "chatroom", UIHelper.getRoot(context));
    }

    /**
     * Opens the logged-in user's own detail screen by ChatSdk's current user id, ignoring the
     * current conversation.
     */
    public static void openSelfProfile(Context context) {
        MiUserDetailActivity.start(context, co.weldania.core.ChatSdk.currentUser().getEntityID()
                , "chatroom", UIHelper.getRoot(context));
    }

    /**
     * Shows the chat peer's avatar; special accounts get fixed icons.
     */
    protected static void loadAvatar(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        Conversation chatInfo = ChatManager.getInstance().currentConversation;
        if (chatInfo == null || chatInfo.userProfile == null) {
            return;
        }

        UserProfile peer = chatInfo.userProfile;

        // The checks run in order and the first match wins: it sets a fixed drawable and returns,
        // so no URL is loaded for these three accounts.
        if (TextUtils.equals(peer.getJId(), co.weldania.core.a_2.a().c())) {
            imageView.setImageResource(R.drawable.u9);
            return;
        }

        if (TextUtils.equals(peer.getJId(), XMPPManager.shared().getPayHelpServiceName())) {
            imageView.setImageResource(R.drawable.un);
            return;
        }

        if (TextUtils.equals(peer.getJId(), InfoManager.getInstance().getManagerJid())) {
            imageView.setImageResource(R.drawable.vr);
            return;
        }

        String url = peer.getAvatarUrl();
        //goddess if friends: load goddessCoverUrl
        if (UIHelper.isAnchor(peer.getJId()) && UIHelper.isFriend(peer.getJId())
                && !TextUtils.isEmpty(peer.getGoddessCoverUrl())) {
            url = peer.getGoddessCoverUrl();
        }
        ImageBindingAdapter.loadImage(imageView, url);
    }
}
