/*
 * Holds one RecentPayUserItemView as the recycler row view for RecentPayAdapter.
 */
package com.galtavik.happy.module.recentpay.adapter;

import com.galtavik.happy.base.adapter.BaseViewHolder;

public final class RecentPayViewHolder extends BaseViewHolder<RecentPayUserItemView> {

    public RecentPayViewHolder(RecentPayUserItemView view) {
        super(view);
    }
}
