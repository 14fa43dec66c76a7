package com.galtavik.happy.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row holder that keeps its row view by type.
 */
public class BaseViewHolder<V extends View> extends RecyclerView.ViewHolder {

    public final V view;

    public BaseViewHolder(V view) {
        super(view);
        this.view = view;
    }
}
