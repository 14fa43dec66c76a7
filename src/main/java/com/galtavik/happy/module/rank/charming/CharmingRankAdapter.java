package com.galtavik.happy.module.rank.charming;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.User;

import com.galtavik.happy.databinding.ItemCharmRankBinding;
import com.galtavik.happy.module.mine.edit.CountryFlagHelper;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
import com.galtavik.happy.module.rank.AnchorRankItem;
import com.galtavik.happy.module.rank.listener.RankItemListener;
import com.galtavik.happy.utility.ImageLoader;
import com.mecoo.chat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The charm ranking's rows: rank number, and the anchor's avatar, name and country, loaded from
 * the anchor's profile by jid (the rank card carries the jid only). A tap goes to the listener.
 */
public final class CharmingRankAdapter extends RecyclerView.Adapter<CharmingRankAdapter.Holder> {
    public final List<AnchorRankItem> items = new ArrayList<>();
    private final RankItemListener listener;
    private final int rankType;

    public CharmingRankAdapter(RankItemListener listener, int rankType) {
        this.listener = listener;
        this.rankType = rankType;
    }

    public void setItems(List<AnchorRankItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCharmRankBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_charm_rank, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final AnchorRankItem item = items.get(position);
        holder.jid = item.card.jid;
        holder.binding.rankText.setText(String.valueOf(item.position));
        holder.binding.nameText.setText(item.card.jid);
        holder.binding.countryText.setText("");
        holder.binding.flagImage.setImageResource(0);
        ImageLoader.loadImage(holder.binding.avatarImage, null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        Observable.fromCallable(new Callable<User>() {
            @Override
            public User call() {
                return ChatSdk.users().loadUserFromJid(item.card.jid);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<User>() {
            @Override
            public void accept(User user) {
                // The holder may show another row by now.
                if (!item.card.jid.equals(holder.jid)) return;
                if (user.getName() != null) holder.binding.nameText.setText(user.getName());
                holder.binding.countryText.setText(CountryNameHelper.getCountryName(user.getCountryCode()));
                holder.binding.flagImage.setImageResource(CountryFlagHelper.getFlagResId(user.getCountryCode()));
                ImageLoader.loadImage(holder.binding.avatarImage, user.getAvatarURL());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ItemCharmRankBinding binding;
        String jid;

        Holder(ItemCharmRankBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
