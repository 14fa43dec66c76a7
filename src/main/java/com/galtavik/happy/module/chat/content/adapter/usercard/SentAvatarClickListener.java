/*
 * Click handler for the sent card's avatar; it calls the adapter's openPeerProfile with the
 * context of the clicked view.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.view.View;

final class SentAvatarClickListener implements View.OnClickListener {

    final UserCardSentAdapter adapter;

    SentAvatarClickListener(UserCardSentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.openPeerProfile(v.getContext());
    }
}
