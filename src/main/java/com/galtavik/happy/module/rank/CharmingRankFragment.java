/*
 * Shows the daily or weekly charm ranking as a pull-to-refresh list of anchor cards. newInstance
 * stores the rank type in the arguments. initViews reads it back, builds the list and adapter,
 * registers a local-broadcast receiver and starts the first load. Pull-to-refresh, the broadcast
 * and scrollToTopAndRefresh all reload through loadRankData. That method fetches the rank
 * response, picks the daily or weekly charm array, numbers the non-null cards into items and hands
 * them to the adapter. Tapping a row opens that anchor's detail screen, and onDestroy unregisters
 * the receiver.
 */
package com.galtavik.happy.module.rank;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.base.list.BaseListFragment;
import com.galtavik.happy.databinding.RankFragmentBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.rank.charming.CharmingRankAdapter;
import com.galtavik.happy.module.rank.listener.RankItemListener;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class CharmingRankFragment extends BaseListFragment<RankFragmentBinding> implements OnRefreshListener, RankItemListener {
    /**
     * Built lazily on the first load and reused unchanged by every later reload.
     */
    private RequestParams requestParams;
    /**
     * 2 selects the daily charm array and 3 the weekly one; any other value always ends in the
     * empty message.
     */
    private int rankType;
    /**
     * Rebuilt from scratch on each successful non-empty load and then given to the adapter as its
     * new contents.
     */
    private List<AnchorRankItem> items = new ArrayList<>();
    private CharmingRankAdapter adapter;
    /**
     * Reloads the ranking whenever the charm-rank-changed action is sent through
     * LocalBroadcastManager; registered in initViews and removed in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            loadRankData();
        }
    };

    /**
     * The "rank_type" key is the one initViews reads back, so the value survives the fragment
     * being re-created from its arguments.
     */
    public static CharmingRankFragment newInstance(int rankType) {
        CharmingRankFragment fragment = new CharmingRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g9;
    }

    @Override
    public final void initContent() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.refreshLayout.getLayoutParams();
        // Puts the list 96dp below the inset status bar height, twice the 48dp offset RankFragment
        // gives its daily/weekly bar.
        layoutParams.topMargin = UIHelper.getInsetStatusBarHeight(getContext()) + DisplayUtils.dpToPx(96);
        binding.refreshLayout.setLayoutParams(layoutParams);
        // Read before the adapter is built, because the adapter takes the rank type in its
        // constructor.
        rankType = getArguments().getInt("rank_type");
        RecyclerView recyclerView = binding.recyclerView;
        // Orientation 1 is vertical, with no reversed layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new CharmingRankAdapter(this, this.rankType);
        recyclerView.setAdapter(adapter);
        setupEmpty(binding.emptyLayout);
        binding.refreshLayout.setOnRefreshListener(this);
        // Keeps the list in place while the refresh header is pulled down.
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        // Without a context the receiver is not registered; onDestroy applies the same check
        // before unregistering.
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter("com.mecoo.chat.ACTION_CHARMING_RANK_CHANGED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, intentFilter);
        }
        loadRankData();
        if (InfoManager.canEditWork()) {
            UIHelper.addPaddingBottom4List(binding.recyclerView);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        loadRankData();
    }

    @Override
    public final void scrollToTopAndRefresh() {
        // Starts the header animation only if no refresh is running, scrolls back to the first
        // row, then requests fresh data directly.
        if (binding != null) {
            if (!binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.autoRefresh();
            }
            binding.recyclerView.smoothScrollToPosition(0);
            loadRankData();
        }
    }

    @Override
    public final void loadRankData() {
        // The request value is fixed here; the rankType field only chooses which array of the
        // response is shown, not what is sent.
        if (requestParams == null) {
            requestParams = new RequestParams();
            requestParams.put("rankType", 3);
        }
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so neither
        // callback runs after that.
        RxHelper.subscribe(ApiProvider.requestRank(requestParams), bindUntilEvent(FragmentEvent.DESTROY), new Consumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                List asList;
                VCProto.RankResponse rankResponse = (VCProto.RankResponse) obj;
                // While the host activity is finishing or destroyed nothing is touched, not even
                // the refresh indicator.
                if (!(getActivity().isDestroyed() || getActivity().isFinishing())) {
                    // Status 1 is the success path; any other status falls through to
                    // finishRefresh and showError.
                    if (rankResponse.status == 1) {
                        if (rankType == 2) {
                            asList = Arrays.asList(rankResponse.dailyCharms);
                            // An empty array stops the spinner and shows the empty message, and
                            // items and the adapter keep their previous rows.
                            if (asList.size() == 0) {
                                binding.refreshLayout.finishRefresh();
                                showEmptyMessage(getString(R.string.il));
                                return;
                            }
                        } else if (rankType == 3) {
                            asList = Arrays.asList(rankResponse.weeklyCharms);
                            if (asList.size() == 0) {
                                binding.refreshLayout.finishRefresh();
                                showEmptyMessage(getString(R.string.il));
                                return;
                            }
                        } else {
                            // A rank type other than 2 or 3 has no array to read, so it always
                            // shows the empty message.
                            binding.refreshLayout.finishRefresh();
                            showEmptyMessage(getString(R.string.il));
                            return;
                        }
                        CharmingRankFragment.this.setEmptyVisible(false);
                        CharmingRankFragment.this.items.clear();
                        // size is 0 after the clear, so ranks start at 1. Null cards are skipped
                        // and use no number: for [A, null, B], A gets 1 and B gets 2.
                        int size = CharmingRankFragment.this.items.size();
                        if (asList != null && asList.size() > 0) {
                            Iterator it = asList.iterator();
                            while (it.hasNext()) {
                                VCProto.AnchorVCard anchorVCard = (VCProto.AnchorVCard) it.next();
                                if (anchorVCard != null) {
                                    AnchorRankItem anchorRankItem = new AnchorRankItem();
                                    size++;
                                    anchorRankItem.position = size;
                                    anchorRankItem.card = anchorVCard;
                                    CharmingRankFragment.this.items.add(anchorRankItem);
                                }
                            }
                        }
                        List list = CharmingRankFragment.this.items;
                        CharmingRankAdapter charmingRankAdapter = CharmingRankFragment.this.adapter;
                        // The adapter's own list is emptied before setItems receives this
                        // fragment's items list.
                        charmingRankAdapter.items.clear();
                        charmingRankAdapter.setItems(list);
                        binding.refreshLayout.finishRefresh();
                        return;
                    }
                    binding.refreshLayout.finishRefresh();
                    showError();
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                // Any error from the request stops the spinner and shows the error state instead
                // of the list.
                binding.refreshLayout.finishRefresh();
                showError();
            }
        });
    }

    @Override
    public final void onItemClick(Object obj) {
        // Only AnchorRankItem rows open a detail screen. The anchor's jid, the "charm_rank" source
        // tag and getRootSource() are passed along.
        if (obj instanceof AnchorRankItem) {
            MiUserDetailActivity.start(getContext(), ((AnchorRankItem) obj).card.jid, "charm_rank", getRootSource());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
    }
}
