package com.galtavik.happy.module.permission;

import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemPermissionBinding;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

/**
 * Shows a PermissionItem's icon and text. A tap on a row goes to the listener, when there is one.
 */
public final class PermissionItemBinder extends BaseItemAdapter<PermissionItem, ItemPermissionBinding> {
    private final ItemClickListener listener;

    public PermissionItemBinder(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_permission;
    }

    @Override
    public void bindItem(ItemViewHolder<ItemPermissionBinding> holder, final PermissionItem item) {
        super.bindItem(holder, item);
        holder.binding.icon.setImageResource(item.iconRes);
        holder.binding.text.setText(item.textRes);
        holder.binding.getRoot().setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }
}
