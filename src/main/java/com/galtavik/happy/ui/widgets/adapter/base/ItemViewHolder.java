package com.galtavik.happy.ui.widgets.adapter.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A list row made from a data-binding layout; the binding gives the row's views.
 */
public class ItemViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public ItemViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
