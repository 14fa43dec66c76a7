/*
 * Click handler for the sent call row's avatar; it calls the adapter's openPeerProfile with the
 * context of the clicked view.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.view.View;

final class StatusSentAvatarClickListener implements View.OnClickListener {

    final StatusSentAdapter adapter;

    StatusSentAvatarClickListener(StatusSentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.openPeerProfile(v.getContext());
    }
}
