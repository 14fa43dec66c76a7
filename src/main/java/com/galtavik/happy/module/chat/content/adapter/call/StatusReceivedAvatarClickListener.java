/*
 * Click handler for the received call row's avatar; it calls the adapter's openSelfProfile with
 * the context of the clicked view.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.view.View;

final class StatusReceivedAvatarClickListener implements View.OnClickListener {

    final StatusReceivedAdapter adapter;

    StatusReceivedAvatarClickListener(StatusReceivedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.openSelfProfile(v.getContext());
    }
}
