/*
 * Follows the anchor list's flow but for goddess cards. It loads pages of the goddess list for one
 * language and builds GoddessModel items that carry the wall price. These are shown in a two-span
 * recycler view through GoddessViewHolder. Pull-to-refresh resets pageKey and nextPageIndex, and
 * load-more continues from them; requestData handles the no-network case. A nextPageIndex of -1
 * ends paging.
 */
package com.galtavik.happy.module.discovery;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseLazyFragment;
import com.galtavik.happy.databinding.FragmentAnchorListBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.discovery.model.GoddessModel;
import com.galtavik.happy.module.discovery.model.ModelUtils;
import com.galtavik.happy.module.discovery.model.UserCardFactory;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.utility.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GoddessListFragment extends BaseLazyFragment<FragmentAnchorListBinding> {
    /**
     * Language code from the arguments, sent with each request and reported when the list is
     * shown.
     */
    protected String language;
    protected String source;
    /**
     * True until showStatus has run once.
     */
    private boolean firstLoad = true;
    /**
     * Key from the server for the next page; null starts from the first page.
     */
    private volatile String pageKey = null;// 标记加载到第几页
    /**
     * Next page index to ask for; -1 turns load-more off.
     */
    private volatile int nextPageIndex = 0;// 下次请求index

    @Override
    public final void initContent() {
        if (getArguments() == null) {
            return;
        }

        language = getArguments().getString("language");
        source = getArguments().getString("source");
        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the anchor list, connectivity is left to requestData; the cursor is reset
                // here first in any case.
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
                // Every item uses GoddessViewHolder, which gets the source for click tracking.
                return new GoddessViewHolder(parent, source);
            }

            @Override
            public boolean isForViewType(int data, Object item) {
                return true;
            }
        });
        binding.recyclerView.setSpanCount(2);
        binding.recyclerView.setEmptyImage(0);

        binding.statusView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // Tracked once per initContent, with this tab's language.
        EventTracker.trackGoddessListShow(language);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fl;
    }

    private boolean hasData() {
        // Returns false while binding or the adapter is missing, or when the adapter holds no
        // items.
        List<Object> list = binding != null && binding.recyclerView.getAdapter() != null ?
                binding.recyclerView.getAdapter().items :
                null;
        return list != null && !list.isEmpty();
    }

    protected final void showStatus(int status) {
        binding.recyclerView.stopRefreshing();
        binding.recyclerView.stopLoadingMore();
        // Status 1 always tells the status view there is no data.
        boolean hasData = status != 1 && hasData();
        // The third argument is true only after the first call, and only while the fragment is
        // resumed and visible.
        boolean empty = firstLoad || !isResumed() || !getUserVisibleHint();
        binding.statusView.showStatus(status, hasData, !empty, false);
        firstLoad = false;
    }

    protected final void requestData(final boolean refresh) {
        if (!DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
            // With no network, load-more is turned off, status 0 is shown and no request is sent.
            binding.recyclerView.setLoadMoreEnabled(false);
            showStatus(0);
            return;
        }

        // Asks for 20 items at the current cursor; bindUntilEvent ties the call to the fragment's
        // DESTROY event.
        ApiHelper.requestGoddlessList(bindUntilEvent(FragmentEvent.DESTROY), language, pageKey, nextPageIndex, 20,
                new ApiCallback<VeegoProto.GetGoddessResponse>() {
                    @Override
                    public void onSuccess(VeegoProto.GetGoddessResponse response) {
                        if (response != null && response.status != -1) {
                            pageKey = response.pageKey;
                            // Paging goes on only if the page has items and the server's next
                            // index is positive. Example: 20 items with a next index of 0 still
                            // end paging.
                            if (response.goddessesInfo != null && response.goddessesInfo.length > 0 &&
                                    response.nextPageIndex > 0) {
                                nextPageIndex = response.nextPageIndex;
                            } else {
                                nextPageIndex = -1;
                            }

                            binding.statusView.setVisibility(View.GONE);
                            List<VeegoProto.GoddessInfo> data = Arrays.asList(response.goddessesInfo);
                            // An empty page with more pages left fetches the next one as a
                            // load-more (refresh false), whatever the first flag was.
                            if (data.isEmpty()) {
                                if (nextPageIndex != -1) {
                                    requestData(false);
                                    return;
                                }
                                // With no more pages, status 1 is shown when the list is empty or
                                // this was a refresh; an empty load-more onto a filled list falls
                                // through and only turns load-more off.
                                if (!hasData() || refresh) {
                                    showStatus(1);
                                    return;
                                }
                            }
                            boolean hasDataOld = hasData();
                            List<Object> models = new ArrayList<>();
                            // Each entry must carry a userVcard; its vcard and jid build the user,
                            // and the wall price is kept on the model for the call.
                            for (VeegoProto.GoddessInfo goddess : data) {
                                GoddessModel goddessModel = new GoddessModel(
                                        ModelUtils.parseStatus(goddess.status),
                                        UserCardFactory.createUser(goddess.userVcard.vcard,
                                                goddess.userVcard.jid),
                                        goddess.userVcard.jid,
                                        goddess.goddessWallPrice);
                                models.add(goddessModel);
                            }
                            binding.recyclerView.setLoadMoreEnabled(nextPageIndex != -1);
                            // Appending waits 500 ms through AddGoddessDataRunnable; a refresh or
                            // a first page replaces the list at once.
                            if (hasDataOld && !refresh) {
                                binding.recyclerView.postDelayed(new AddGoddessDataRunnable(GoddessListFragment.this, models), 500);
                            } else {
                                binding.recyclerView.setData(models);
                            }
                        } else {
                            // A null response or status -1 shows status 1, the same as an empty
                            // list.
                            showStatus(1);
                        }
                    }

                    @Override
                    public void onFail(String errString) {
                        // Failures show status 2 and leave the cursor as it is, so the next
                        // load-more asks for the same page.
                        showStatus(2);
                    }
                });
    }

    @Override
    public final void refresh() {
        // Does nothing before the view is bound; taps on the status view also come here.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.onRefresh();
        }
    }
}
