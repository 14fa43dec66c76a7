/*
 * Shows the cards in the inherited items list as recycler rows. Each holder wraps a new
 * RecentPayUserItemView tagged "recent_pay". Binding fills the row from the card, then sets its
 * time text from latelyRechargeTime, formatted with AgeCalculator.TIME_FORMAT.
 */
package com.galtavik.happy.module.recentpay.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.galtavik.happy.base.adapter.BaseRecyclerAdapter;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.AgeCalculator;

public final class RecentPayAdapter extends BaseRecyclerAdapter<VCProto.UserVCard> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this single view type.
        return new RecentPayViewHolder(new RecentPayUserItemView(parent.getContext(), "recent_pay"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final RecentPayViewHolder viewHolder = (RecentPayViewHolder) holder;
        viewHolder.view.bindData(items.get(position));

        String text = AgeCalculator.formatTime(items.get(position).latelyRechargeTime, AgeCalculator.TIME_FORMAT);
        viewHolder.view.setTimeString(text);
    }

}
