/*
 * Click handler for the sent card's container. When the captured message's sourceLang is "a1", it
 * starts MiUserDetailActivity with the message's targetLang, the tag "chatroom" and the root from
 * UIHelper.getRoot. For any other sourceLang, including null, the click does nothing.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.text.TextUtils;
import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.utility.UIHelper;

final class SentCardClickListener implements View.OnClickListener {

    final UserCardSentAdapter adapter;

    final TextMessage item;

    SentCardClickListener(UserCardSentAdapter adapter, TextMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.equals(item.sourceLang, "a1")) {
            MiUserDetailActivity.start(v.getContext(), item.targetLang, "chatroom", UIHelper.getRoot(v.getContext()));
        }
    }
}
