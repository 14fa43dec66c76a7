package com.galtavik.happy.ui.widgets.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

/**
 * Makes and fills the rows of one item type in a MultiTypeAdapter. Rows are the layout from
 * getLayoutId; a binding variable, when given, receives the item.
 */
public abstract class BaseItemAdapter<T, B extends ViewDataBinding> {

    /** The layout variable that holds a row's item. */
    public static final int ITEM = 1;

    private MultiTypeAdapter adapter;

    public abstract int getLayoutId();

    /**
     * The row type's own number, for binders that tell their rows apart.
     */
    public int getViewType() {
        return 0;
    }

    /**
     * Grid columns a row spans.
     */
    public int getSpanSize() {
        return 1;
    }

    /**
     * The layout variable the item is set to, ITEM unless a binder names another; 0 sets none.
     */
    public int getBindingVariable() {
        return ITEM;
    }

    /**
     * The adapter this binder is registered with.
     */
    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public void attachTo(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public ItemViewHolder<B> createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        B binding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        return new ItemViewHolder<>(binding);
    }

    public RecyclerView.ViewHolder createViewHolderCompat(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    /**
     * The adapter's entry: fills a row made by createViewHolder.
     */
    @SuppressWarnings("unchecked")
    public void bindViewHolder(RecyclerView.ViewHolder holder, T item) {
        bindItem((ItemViewHolder<B>) holder, item);
    }

    public void bindItem(ItemViewHolder<B> holder, T item) {
        if (getBindingVariable() != 0) {
            holder.binding.setVariable(getBindingVariable(), item);
            holder.binding.executePendingBindings();
        }
    }
}
