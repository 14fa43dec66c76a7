/*
 * Renders the free-message card in the chat list: each bind fills the subtitle with the
 * free-message count from InfoManager's cached main info, and the action button opens a VIP
 * dialog. The base class binds first; then this adapter sets the text and a new click listener,
 * replacing any listener left on a recycled view.
 */
package com.galtavik.happy.module.chat.content.adapter.freemessage;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.CardActionBaseBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.vip.VipDialogFragment;
import com.galtavik.happy.module.chat.content.adapter.model.item.FreeMessageItem;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public final class FreeMessageAdapter extends BaseItemAdapter<FreeMessageItem, CardActionBaseBinding> {
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.d3;
    }

    @Override
    public void bindItem(final ItemViewHolder<CardActionBaseBinding> holder, FreeMessageItem data) {
        super.bindItem(holder, data);
        // Falls back to 10 free messages while the main info is not loaded.
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        // With freeMsgs of 3, R.string.gn is formatted with 3. The response is read on every bind,
        // so once it is loaded, a later rebind shows the real count instead of 10.
        holder.binding.subtitleText.setText(MiApp.getInstance().getString(R.string.gn, response != null ? response.freeMsgs : 10));
        holder.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent("event_chatroom_free_message_dialog_click");
                // The cast requires the row's context to be an AppCompatActivity; any other
                // context throws ClassCastException here.
                AppCompatActivity activity = (AppCompatActivity) holder.itemView.getContext();
                VipDialogFragment.newInstance("free_message_dialog").show(activity.getSupportFragmentManager(), VipDialogFragment.class.getName());
            }
        });
    }
}
