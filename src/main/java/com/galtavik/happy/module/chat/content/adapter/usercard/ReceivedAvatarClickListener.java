/*
 * Click handler for the received card's avatar; it calls the adapter's openSelfProfile with the
 * context of the clicked view.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.view.View;

final class ReceivedAvatarClickListener implements View.OnClickListener {

    final UserCardReceivedAdapter adapter;

    ReceivedAvatarClickListener(UserCardReceivedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.openSelfProfile(v.getContext());
    }
}
