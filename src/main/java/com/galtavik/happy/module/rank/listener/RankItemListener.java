package com.galtavik.happy.module.rank.listener;

/** Told when a rank row is tapped; the item is the row's AnchorRankItem or RichRankItem. */
public interface RankItemListener {
    void onItemClick(Object item);
}
