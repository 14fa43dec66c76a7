/*
 * Holds the adapter for the list inside a popup menu. Each row shows one NameHolder action, and
 * tapping it passes the stored payload to that action's setName and then dismisses the popup.
 * PickerHolder only keeps the row's data binding for onBindViewHolder.
 */
package com.galtavik.happy.module.friends.menu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemFriendActionBinding;
import com.galtavik.happy.module.friends.NameHolder;

import java.util.List;

public final class BuddyPicker {

    public static final class PickerAdapter extends RecyclerView.Adapter {
        List<NameHolder> items;
        PopupWindow popup;
        /**
         * Passed unchanged to whichever action is tapped; in AddBuddyActivity it is the
         * long-pressed row's ID.
         */
        String payload;

        public PickerAdapter(List<NameHolder> data, String payload, PopupWindow window) {
            items = data;
            popup = window;
            this.payload = payload;
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty menu.
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PickerHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.he, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemFriendActionBinding binding = ((PickerHolder) holder).binding;
            binding.setItem(items.get(position));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action runs first and the popup is then dismissed on every tap, whatever
                    // the action does.
                    items.get(position).setName(payload);
                    popup.dismiss();
                }
            });
        }
    }

    static final class PickerHolder extends RecyclerView.ViewHolder {
        private ItemFriendActionBinding binding;

        public PickerHolder(ItemFriendActionBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }
}
