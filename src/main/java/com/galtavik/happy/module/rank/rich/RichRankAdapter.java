package com.galtavik.happy.module.rank.rich;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtavik.happy.databinding.ItemRichRankBinding;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.rank.RichRankItem;
import com.galtavik.happy.module.rank.listener.RankItemListener;
import com.galtavik.happy.utility.ImageLoader;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-giver ranking's rows: rank number, avatar, name, VIP mark, flag and the coins the user
 * gave this week, all from the user's rank card. A tap goes to the listener.
 */
public final class RichRankAdapter extends RecyclerView.Adapter<RichRankAdapter.Holder> {
    public final List<RichRankItem> items = new ArrayList<>();
    private final RankItemListener listener;
    private final int rankType;

    public RichRankAdapter(RankItemListener listener, int rankType) {
        this.listener = listener;
        this.rankType = rankType;
    }

    public void setItems(List<RichRankItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRichRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_rich_rank, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RichRankItem item = items.get(position);
        holder.binding.rankText.setText(String.valueOf(item.position));
        holder.binding.nameText.setText(item.card.nickName);
        holder.binding.vipIcon.setVisibility(item.card.isVip ? View.VISIBLE : View.GONE);
        holder.binding.flagImage.setImageResource(CountryFlagHelper.getFlagResId(item.card.countryCode));
        holder.binding.valueText.setText(holder.itemView.getContext().getString(R.string.rank_tycoons, item.card.weeklyTycoons));
        ImageLoader.loadImage(holder.binding.avatarImage, item.card.avatarUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemRichRankBinding binding;

        Holder(ItemRichRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
