package com.galtavik.happy.ui.widgets.onerecycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a OneRecyclerView; bind fills it with the item at a position.
 */
public abstract class OneRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public OneRecyclerHolder(View itemView) {
        super(itemView);
    }

    public OneRecyclerHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public abstract void bind(int position, T data);
}
