/*
 * Shows a paged list of anchors for one language in a two-span recycler view, loaded from the hot
 * anchor list API. Pull-to-refresh resets the paging cursor (pageKey and nextPageIndex) and asks
 * for the first page, and load-more asks for the next one. Each response is filtered and turned
 * into CloudAnchorModel items, which either replace the list or are appended after a delay. Errors
 * and empty results go through showStatus, which also stops the refresh and load-more indicators.
 * The listeners and the async callback share the cursor fields, and a nextPageIndex of -1 means
 * there are no more pages.
 */
package com.galtavik.happy.module.discovery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseLazyFragment;
import com.galtavik.happy.databinding.FragmentAnchorListBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.discovery.adapter.AnchorViewHolder;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.discovery.model.ModelUtils;
import com.galtavik.happy.module.discovery.model.UserCardFactory;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnchorListFragment extends BaseLazyFragment<FragmentAnchorListBinding> {
    /**
     * Read from the "language" argument in initContent and sent with every request.
     */
    protected String language;
    /**
     * Read from the "source" argument and handed to each AnchorViewHolder.
     */
    protected String source;
    /**
     * True until showStatus has run once.
     */
    private boolean firstLoad = true;
    /**
     * Key from the server that is sent back on the next request; null starts again from the first
     * page.
     */
    private volatile String pageKey = null;// 标记加载到第几页
    /**
     * Next index to send; -1 means the last response had no items, which turns load-more off.
     */
    private volatile int nextPageIndex = 0;// 下次请求index

    @Override
    public void initContent() {
        // Without arguments the recycler view is never initialised, so no listeners or adapter are
        // set up.
        if (getArguments() == null) {
            return;
        }

        language = getArguments().getString("language");
        source = getArguments().getString("source");
        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh path checks connectivity itself and shows status 0 without
                // resetting the cursor, so the pages already loaded stay as they are.
                if (!DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
                    showStatus(0);
                    return;
                }
                // Resetting both cursor fields before the call makes the response replace the
                // list, starting from the first page.
                pageKey = null;
                nextPageIndex = 0;
                requestData(true);
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        }, new AdapterFactory() {
            @Override
            public OneRecyclerHolder createHolder(ViewGroup parent) {
                return new AnchorViewHolder(parent, source);
            }

            @Override
            public boolean isForViewType(int data, Object item) {
                // The factory accepts every item, so every row is drawn by AnchorViewHolder.
                return true;
            }
        });
        binding.recyclerView.setSpanCount(2);
        binding.recyclerView.setEmptyImage(0);

        binding.statusView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the status view retries through refresh, the same path as
                // pull-to-refresh.
                refresh();
            }
        });
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fl;
    }

    private boolean hasData() {
        // Returns false while binding or the adapter is not available yet, or when the adapter
        // holds no items.
        List<Object> list = binding != null && binding.recyclerView.getAdapter() != null ?
                binding.recyclerView.getAdapter().items :
                null;
        return list != null && !list.isEmpty();
    }

    protected final void showStatus(int status) {
        // Both indicators are stopped first, so no spinner keeps running after the request has
        // ended.
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();
        // For status 1 the status view is told there is no data, even if items are on screen.
        boolean hasData = status != 1 && hasData();
        // The third argument to the status view is true only after the first call, and only while
        // the fragment is resumed and visible to the user.
        boolean empty = firstLoad || !isResumed() || !getUserVisibleHint();
        binding.statusView.showStatus(status, hasData, !empty, false);
        // Cleared after the first call, so later statuses depend only on resume state and
        // visibility.
        firstLoad = false;
    }

    protected void requestData(final boolean refresh) {
        // With no network, load-more is turned off, status 0 is shown and no request is sent.
        if (!DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
            binding.recyclerView.setLoadMoreEnabled(false);
            showStatus(0);
            return;
        }

        // Asks for 20 items at the current cursor; bindUntilEvent ties the call to the fragment's
        // DESTROY event.
        ApiHelper.requestAnchorListHot(bindUntilEvent(FragmentEvent.DESTROY), language, pageKey, nextPageIndex, 20,
                new ApiCallback<VCProto.AnchorListHotResponse>() {
                    @Override
                    public void onSuccess(VCProto.AnchorListHotResponse response) {
                        // A null response or status -1 shows status 1.
                        if (response != null && response.status != -1) {
                            pageKey = response.pageKey;
                            // An empty page sets nextPageIndex to -1, which ends paging; otherwise
                            // the server's index is kept for the next load-more.
                            if (response.anchorInfo != null && response.anchorInfo.length > 0) {
                                nextPageIndex = response.nextPageIndex;
                            } else {
                                nextPageIndex = -1;
                            }

                            binding.statusView.setVisibility(View.GONE);
                            List<VCProto.AnchorInfo> data = Arrays.asList(response.anchorInfo);
                            if (data != null) {
                                // Skip anchors without a jid and blocked ones.
                                List<VCProto.AnchorInfo> filterData = new ArrayList<>();
                                for (VCProto.AnchorInfo anchorInfo : data) {
                                    if (TextUtils.isEmpty(anchorInfo.jid) || ApiHelper.isBlocked(anchorInfo.jid)) {
                                        continue;
                                    }
                                    filterData.add(anchorInfo);
                                }
                                data = filterData;
                            }
                            // Example: if all 20 anchors of a page are blocked and nextPageIndex
                            // is 20, the next page is requested at once with the same refresh
                            // flag; this repeats until a page gives anchors or paging ends.
                            if (data.isEmpty()) {
                                if (nextPageIndex != -1) {
                                    requestData(refresh);
                                    return;
                                }
                                // With no more pages and nothing on screen, status 1 is shown; if
                                // items are already shown, the empty batch falls through and only
                                // turns load-more off.
                                if (!hasData()) {
                                    showStatus(1);
                                    return;
                                }
                            }
                            // Taken before the new models are built, to choose between appending
                            // and replacing.
                            boolean hasDataOld = hasData();
                            List<Object> models = new ArrayList<>();
                            for (VCProto.AnchorInfo anchor : data) {
                                // Each anchor becomes a CloudAnchorModel built from its parsed
                                // status, a user card made from its vcard and jid, and the jid
                                // itself.
                                CloudAnchorModel anchorModel = new CloudAnchorModel(
                                        ModelUtils.parseStatus(anchor.status),
                                        UserCardFactory.createUser(anchor.vcard, anchor.jid),
                                        anchor.jid);
                                models.add(anchorModel);
                            }
                            // Load-more stays on only while nextPageIndex is not -1.
                            binding.recyclerView.setLoadMoreEnabled(nextPageIndex != -1);
                            // A load-more onto an existing list is appended after 500 ms through
                            // AddAnchorDataRunnable; a refresh or a first page replaces the whole
                            // list at once.
                            if (hasDataOld && !refresh) {
                                binding.recyclerView.postDelayed(new AddAnchorDataRunnable(AnchorListFragment.this, models), 500);
                            } else {
                                binding.recyclerView.setData(models);
                            }
                        } else {
                            showStatus(1);
                        }
                    }

                    @Override
                    public void onFail(String errString) {
                        // Any failure from the API shows status 2 and leaves the cursor as it is,
                        // so the next load-more asks for the same page.
                        showStatus(2);
                    }
                });
    }

    @Override
    public final void refresh() {
        // Does nothing before the view is bound; otherwise it goes through the recycler view's own
        // onRefresh instead of calling requestData directly.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.onRefresh();
        }
    }
}
