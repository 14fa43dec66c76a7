/*
 * Shows a paged list of the accounts the user follows, with pull-to-refresh and load-more over
 * pages of 20. lastCursor links the two paths: refresh resets it to -1, and showPage advances it
 * from each page. For anchor users each page is held back until a batched account-service request
 * adds retain coins to its users. Whether that lookup succeeds or fails, showPage then replaces or
 * appends the rows.
 */
package com.galtavik.happy.module.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.ActivityListBinding;
import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.mine.vip.VipUserHolder;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;

import java.util.List;

public class MiFollowingActivity extends MiVideoChatActivity<ActivityListBinding> {

    /**
     * -1 means the next result starts the list over. Any other value is the cursor from the last
     * shown page and is used by load-more.
     */
    int lastCursor;

    @Override
    public final String getSource() {
        return "followed";
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.aw;
    }

    @Override
    public final void initContent() {
        // Tracked only when the caller supplied a non-empty count, as start does.
        final String count = getIntent().getStringExtra("count");
        if (!TextUtils.isEmpty(count)) {
            EventTracker.trackFollowedPageShow(count);
        }
        ((ActivityListBinding) binding).toolbar.setTbTitle(R.string.le);
        ((ActivityListBinding) binding).recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // -1 reloads the list from its first page
                lastCursor = -1;
                // First-page request of 20 entries from cursor -1, dropped on DESTROY.
                ApiHelper.requestFollowingList(bindUntilEvent(ActivityEvent.DESTROY), lastCursor, 20, wrapApiCallback(new ApiCallback<FollowListInfo>() {
                    @Override
                    public void onSuccess(final FollowListInfo data) {
                        // Users who are not anchors get the page as returned, with no coin lookup.
                        if (!InfoManager.isAnchorUser()) {
                            showPage(data);
                            return;
                        }
                        final List<VipUser> list = data.getList();

                        // One jid per user on this page, keeping list order, so all coins come
                        // from one request.
                        String[] jids = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            jids[i] = list.get(i).getUser().getEntityID();
                        }
                        // The same account service used elsewhere, here asked for retain coins.
                        RequestParams params = RequestParams.create().put("targetJid", jids).put("action", AccountActions.GET_RETAIN_COINS);
                        ApiProvider.requestAccountService(bindUntilEvent(ActivityEvent.DESTROY), params, wrapApiCallback(new ApiCallback<VCProto.AccountServiceResponse>() {
                            @Override
                            public void onSuccess(VCProto.AccountServiceResponse response) {
                                VCProto.AccountInfo[] results = response.accountInfo;
                                if (results != null) {
                                    // For each returned account, the first user in the page with
                                    // an equal entity ID gets its coins. Unmatched users are left
                                    // as they were, and duplicate IDs after the first are not
                                    // updated.
                                    for (int i = 0; i < results.length; i++) {
                                        final VCProto.AccountInfo value = results[i];
                                        for (VipUser user : list) {
                                            if (TextUtils.equals(user.getUser().getEntityID(), value.jid)) {
                                                user.setRetainCoins(CoinManager.getRetainCoins(value));
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Runs after merging, so the new rows are bound with the coin
                                // values.
                                showPage(data);
                            }

                            @Override
                            public void onFail(String msg) {
                                // Coins are optional: a failed lookup still shows the page.
                                showPage(data);
                            }
                        }));
                    }

                    @Override
                    public void onFail(String msg) {
                        ((ActivityListBinding) binding).recyclerView.setLoadMoreEnabled(false);
                        if (lastCursor == -1) {
                            ((ActivityListBinding) binding).recyclerView.setData(null);
                        } else {
                            ((ActivityListBinding) binding).recyclerView.addData(null);
                        }
                    }
                }));
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the cursor saved by the previous showPage, so each call fetches the page
                // after the last one shown.
                ApiHelper.requestFollowingList(bindUntilEvent(ActivityEvent.DESTROY), lastCursor, 20, wrapApiCallback(new ApiCallback<FollowListInfo>() {
                    @Override
                    public void onSuccess(final FollowListInfo data) {
                        if (!InfoManager.isAnchorUser()) {
                            showPage(data);
                            return;
                        }
                        final List<VipUser> list = data.getList();

                        String[] jids = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            jids[i] = list.get(i).getUser().getEntityID();
                        }
                        RequestParams params = RequestParams.create().put("targetJid", jids).put("action", AccountActions.GET_RETAIN_COINS);
                        // Coin lookup for only the jids of this new page.
                        ApiProvider.requestAccountService(bindUntilEvent(ActivityEvent.DESTROY), params, wrapApiCallback(new ApiCallback<VCProto.AccountServiceResponse>() {
                            @Override
                            public void onSuccess(VCProto.AccountServiceResponse response) {
                                VCProto.AccountInfo[] results = response.accountInfo;
                                if (results != null) {
                                    for (int i = 0; i < results.length; i++) {
                                        final VCProto.AccountInfo value = results[i];
                                        for (VipUser user : list) {
                                            if (TextUtils.equals(user.getUser().getEntityID(), value.jid)) {
                                                user.setRetainCoins(CoinManager.getRetainCoins(value));
                                                break;
                                            }
                                        }
                                    }
                                }
                                showPage(data);
                            }

                            @Override
                            public void onFail(String msg) {
                                // The page is still appended if the coin request fails.
                                showPage(data);
                            }
                        }));
                    }

                    @Override
                    public void onFail(String msg) {
                        ((ActivityListBinding) binding).recyclerView.setLoadMoreEnabled(false);
                        if (lastCursor == -1) {
                            ((ActivityListBinding) binding).recyclerView.setData(null);
                        } else {
                            ((ActivityListBinding) binding).recyclerView.addData(null);
                        }
                    }
                }));
            }
        }, new AdapterFactory() {
            @Override
            public OneRecyclerHolder createHolder(ViewGroup parent) {
                // The source tag matches getSource.
                return new VipUserHolder(parent, "followed");
            }

            @Override
            public boolean isForViewType(int position, Object item) {
                // Every item is accepted, so all rows are built as VipUserHolder.
                return true;
            }
        });
        ((ActivityListBinding) binding).recyclerView.setEmptyText(R.string.lg);
    }

    /**
     * A refresh (lastCursor -1) replaces the rows and a load-more appends them. The saved cursor
     * then advances, for example from -1 to a getLast of 20, which the next load-more sends.
     */
    protected final void showPage(FollowListInfo info) {
        ((ActivityListBinding) binding).recyclerView.setLoadMoreEnabled(info.isHasMore());
        if (lastCursor == -1) {
            ((ActivityListBinding) binding).recyclerView.setData((List) info.getList());
        } else {
            ((ActivityListBinding) binding).recyclerView.addData((List) info.getList());
        }
        lastCursor = info.getLast();
    }

    /**
     * Passes count through as an extra for the page-show tracking.
     */
    public static void start(Context context, String count) {
        Intent intent = new Intent(context, MiFollowingActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }
}
