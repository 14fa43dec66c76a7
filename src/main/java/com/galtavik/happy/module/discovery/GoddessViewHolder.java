/*
 * Binds each GoddessModel to a GoddessItemView and attaches a click listener that carries the
 * model and this holder's source.
 */
package com.galtavik.happy.module.discovery;

import android.view.ViewGroup;

import com.galtavik.happy.module.discovery.adapter.GoddessItemView;
import com.galtavik.happy.module.discovery.model.GoddessModel;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;

public final class GoddessViewHolder extends OneRecyclerHolder {
    String source;
    @Override
    public final void bind(int type, Object item) {
        GoddessModel model = (GoddessModel) item;
        // A new listener is set on every bind, because the holder's view is reused for other
        // items.
        itemView.setOnClickListener(new GoddessItemClickListener(this, model));
        ((GoddessItemView) itemView).bindData(model);
    }

    public GoddessViewHolder(ViewGroup parent, String source) {
        super(new GoddessItemView(parent.getContext()));
        this.source = source;
    }

}
