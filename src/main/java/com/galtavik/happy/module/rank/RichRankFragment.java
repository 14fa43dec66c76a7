/*
 * Shows the daily or weekly top-giver ranking as a pull-to-refresh list of user cards. newInstance
 * stores the rank type as an argument. initViews reads it back, sets up the list and adapter,
 * listens for a local broadcast and makes the first load. Every reload path ends in loadRankData,
 * which fetches the rank response and picks the daily or weekly tycoon array. It then turns each
 * non-null card into a numbered RichRankItem and replaces the adapter's rows. Tapping a row opens
 * that user's detail screen, and onDestroy removes the receiver.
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
import com.galtavik.happy.base.list.BaseListFragment;
import com.galtavik.happy.databinding.RankFragmentBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.module.rank.listener.RankItemListener;
import com.galtavik.happy.module.rank.rich.RichRankAdapter;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class RichRankFragment extends BaseListFragment<RankFragmentBinding> implements OnRefreshListener, RankItemListener {
    /**
     * Created on the first load and reused as-is by every later reload.
     */
    private RequestParams requestParams;
    /**
     * Reloads the ranking when the rich-rank-changed action arrives through LocalBroadcastManager;
     * registered in initViews and removed in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            loadRankData();
        }
    };
    private RichRankAdapter adapter;
    /**
     * 2 means the daily tycoon array and 3 the weekly one; any other value always shows the empty
     * message.
     */
    private int rankType;
    /**
     * Cleared and refilled on each successful non-empty load, then passed to the adapter.
     */
    private List<RichRankItem> items = new ArrayList();

    /**
     * The "rank_type" key written here is the one initViews reads back.
     */
    public static RichRankFragment newInstance(int rankType) {
        RichRankFragment fragment = new RichRankFragment();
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
        // uses for its daily/weekly bar.
        layoutParams.topMargin = UIHelper.getInsetStatusBarHeight(getContext()) + DisplayUtils.dpToPx(96);
        binding.refreshLayout.setLayoutParams(layoutParams);
        // Must be read before the adapter is created, since the adapter takes it in its
        // constructor.
        rankType = getArguments().getInt("rank_type");
        RecyclerView recyclerView = binding.recyclerView;
        // Orientation 1 is vertical, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        adapter = new RichRankAdapter(this, rankType);
        recyclerView.setAdapter(adapter);
        setupEmpty(binding.emptyLayout);
        binding.refreshLayout.setOnRefreshListener(this);
        // The list does not move while the refresh header is being pulled.
        binding.refreshLayout.setEnableHeaderTranslationContent(false);
        // Registration is skipped without a context, and onDestroy checks the same condition
        // before unregistering.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("com.mecoo.chat.ACTION_RICH_RANK_CHANGED"));
        }
        // The first load happens here; later loads come from a pull, the broadcast or
        // scrollToTopAndRefresh.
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
        // Starts the header animation only when no refresh is already running, scrolls to the
        // first row, then requests data directly.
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
        // The value sent is fixed when the params are first built; rankType only decides which
        // array of the response is used.
        if (requestParams == null) {
            requestParams = new RequestParams();
            requestParams.put("rankType", 2);
        }
        RxHelper.subscribe(ApiProvider.requestRank(requestParams), com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject), new Consumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                List asList;
                VCProto.RankResponse rankResponse = (VCProto.RankResponse) obj;
                // Does nothing while the activity is finishing or destroyed, leaving the refresh
                // indicator as it was.
                if (!(getActivity().isDestroyed() || getActivity().isFinishing())) {
                    // Status 1 is success; any other status stops the spinner and shows the error
                    // state.
                    if (rankResponse.status == 1) {
                        if (rankType == 2) {
                            asList = Arrays.asList(rankResponse.dailyTycoons);
                            // An empty array shows the empty message and returns before items or
                            // the adapter are cleared, so old rows stay.
                            if (asList.size() == 0) {
                                binding.refreshLayout.finishRefresh();
                                showEmptyMessage(getString(R.string.il));
                                return;
                            }
                        } else if (rankType == 3) {
                            asList = Arrays.asList(rankResponse.weeklyTycoons);
                            if (asList.size() == 0) {
                                binding.refreshLayout.finishRefresh();
                                showEmptyMessage(getString(R.string.il));
                                return;
                            }
                        } else {
                            // A rank type other than 2 or 3 has no matching array and always shows
                            // the empty message.
                            binding.refreshLayout.finishRefresh();
                            showEmptyMessage(getString(R.string.il));
                            return;
                        }
                        RichRankFragment.this.setEmptyVisible(false);
                        RichRankFragment.this.items.clear();
                        // Starting from 0 gives 1-based ranks, and skipped null cards use no
                        // number: for [X, null, Y], X is 1 and Y is 2.
                        int size = RichRankFragment.this.items.size();
                        if (asList != null && asList.size() > 0) {
                            Iterator it = asList.iterator();
                            while (it.hasNext()) {
                                VCProto.UserVCard userVCard = (VCProto.UserVCard) it.next();
                                if (userVCard != null) {
                                    RichRankItem richRankItem = new RichRankItem();
                                    size++;
                                    richRankItem.position = size;
                                    richRankItem.card = userVCard;
                                    RichRankFragment.this.items.add(richRankItem);
                                }
                            }
                        }
                        List list = RichRankFragment.this.items;
                        RichRankAdapter richRankAdapter = RichRankFragment.this.adapter;
                        // The adapter's list is emptied first; setItems then receives this
                        // fragment's items list.
                        richRankAdapter.items.clear();
                        richRankAdapter.setItems(list);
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
                // Any request error stops the spinner and shows the error state.
                binding.refreshLayout.finishRefresh();
                showError();
            }
        });
    }

    @Override
    public final void onItemClick(Object obj) {
        // Only RichRankItem rows react. The user's jid is passed with the "top_giver" source and a
        // null root source.
        if (obj instanceof RichRankItem) {
            MiUserDetailActivity.start(getContext(), ((RichRankItem) obj).card.jid, "top_giver", null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Same context check as at registration in initViews.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
    }
}
