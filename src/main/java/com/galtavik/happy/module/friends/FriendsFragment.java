/*
 * Shows the signed-in user's friends as a paged list with pull-to-refresh, plus an add-friend
 * entry whose badge counts unconfirmed requests. Pages are fetched by cursor: pageCursor holds the
 * last nextPageJid, an empty cursor makes the next response replace the list, and a non-empty one
 * makes it append. Anchor users load through the list request that includes account info and see
 * an extra hint with an inline icon; other users load through the plain list request. The fragment
 * listens to AppPreferences to redraw the badge and to FriendManager to refresh on a new friend
 * and remove a row on unfriend, and it unregisters both in onDestroy.
 */
package com.galtavik.happy.module.friends;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.databinding.BuddyListBinding;
import com.galtavik.happy.databinding.ItemFriendsFooterBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.friends.addbuddy.AddBuddyActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.FriendViewHolder;
import com.galtavik.happy.module.messages.FriendsData;
import com.galtavik.happy.module.messages.converstions.model.ConversationItem;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public final class FriendsFragment extends BaseBindingFragment<BuddyListBinding> implements AppPreferences.ConfigChangeListener,
        FriendManager.FriendListener {
    /**
     * Cursor for the next page; the empty string means the next response starts the list from the
     * beginning.
     */
    private String pageCursor = "";
    private boolean firstStart = true;
    /**
     * Set by pull-to-refresh and cleared only when a page arrives with no next cursor; while it is
     * set, the footer hides the friend count.
     */
    private boolean refreshing = false;

    private CompositeDisposable disposables = new CompositeDisposable();

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    /**
     * The first onStart returns without loading. Later calls load from whatever pageCursor holds,
     * and it is not reset here, so returning to the screen mid-paging appends the next page rather
     * than reloading the first.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (firstStart) {
            firstStart = false;
            return;
        }

        loadFriends();
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fq;
    }

    @Override
    public final void initContent() {
        // Refresh clears the cursor so the response replaces the list, while load-more keeps it so
        // the response appends. Because isForViewType accepts every type, every row uses
        // FriendViewHolder tagged "friends".
        binding.recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageCursor = "";
                refreshing = true;
                loadFriends();
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadFriends();
            }
        }, new AdapterFactory() {
            @Override
            public OneRecyclerHolder createHolder(ViewGroup parent) {
                return new FriendViewHolder(parent, "friends");
            }

            @Override
            public boolean isForViewType(int viewType, Object data) {
                return true;
            }
        });
        binding.recyclerView.setEmptyText(R.string.m4);

        EventTracker.trackEvent(UIHelper.isAnchor(InfoManager.getCurrentJid()) ? "event_goddess_friend_list_show" : "event_friend_list_show");

        if (InfoManager.isAnchorUser()) {
            // 文案中的 "X" 替换为图标
            String text = getResources().getString(R.string.lv);
            // When the text has no "X", indexOf returns -1 and Math.max clamps it to 0, so the
            // icon covers the first character instead. replace turns every "X" into a space, but
            // only the first position gets the span; for "Tap X", index is 4 and the icon sits
            // over the space in "Tap ".
            int index = Math.max(0, text.indexOf("X"));
            String content = text.replace("X", " ");

            Drawable drawable = getResources().getDrawable(R.drawable.u_);
            drawable.setBounds(0, 0, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(20));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(span, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.emptyText.setText(spannableStringBuilder);
            binding.rootLayout.setVisibility(View.VISIBLE);
        }

        // Both registrations are undone in onDestroy.
        AppPreferences.getInstance().addConfigChangeListener(this);
        FriendManager.getInstance().addListener(this);

        binding.addBuddyItem.btnAddBuddy.setOnClickListener(v -> onAddBuddyClick(v));
        binding.addBuddyItem.tvTitle.setText(MiApp.getInstance().getString(R.string.ah));
        binding.addBuddyItem.ivAction.setBackground(MiApp.getInstance().getResources().getDrawable(R.drawable.sn));

        // The badge is drawn once during setup; later changes arrive through onConfigChanged.
        updateRequestBadge();

        ItemFriendsFooterBinding footer = DataBindingUtil.inflate(getLayoutInflater(), R.layout.hg, null, false);
        // Width -1 is MATCH_PARENT; the height is fixed at 56dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, DisplayUtils.dpToPx(56));
        footer.footerLayout.setLayoutParams(layoutParams);

        // 列表加载完毕后在底部显示好友总数
        binding.recyclerView.setFooter(new OneRecyclerHolder<Object>(footer.footerLayout) {
            @Override
            public void bind(int position, Object data) {
                // The count is shown only when the cursor is empty and no refresh is pending,
                // which is after the last page has been loaded. It counts the adapter's items, not
                // a total from the server.
                if (FriendsFragment.this.binding == null) return;
                if (TextUtils.isEmpty(pageCursor) && !refreshing) {
                    footer.tvFriendCount.setText(MiApp.getInstance().getResources().getString(R.string.m3,
                            FriendsFragment.this.binding.recyclerView.getAdapter().items.size()));
                    footer.tvFriendCount.setVisibility(View.VISIBLE);
                } else {
                    footer.tvFriendCount.setVisibility(View.GONE);
                }
            }
        });

    }

    private void onAddBuddyClick(View view) {
        AddBuddyActivity.start(getContext());
    }

    /**
     * Requests 20 friends starting at pageCursor. Each request is bound to the DESTROY event and
     * held in disposables. On failure the spinners are only stopped, and the cursor stays as it
     * was so the same page can be requested again. The binding null checks drop responses that
     * arrive after the view is gone.
     */
    private void loadFriends() {
        if (InfoManager.isAnchorUser()) {
            disposables.add(ApiHelper.requestFriendsListWithAccountInfo(bindUntilEvent(FragmentEvent.DESTROY), pageCursor, 20, new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            FriendsData friendsResult = (FriendsData) data;

                            if (binding == null) return;

                            onFriendsLoaded(friendsResult);
                        }

                        @Override
                        public void onFail(String msg) {
                            if (binding == null) return;
                            binding.recyclerView.stopRefreshing();
                            binding.recyclerView.stopLoadingMore();
                        }
                    })
            );
        } else {
            disposables.add(ApiHelper.requestFriendsList(bindUntilEvent(FragmentEvent.DESTROY), pageCursor, 20, new ApiCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            FriendsData friendsResult = (FriendsData) data;

                            if (binding == null) return;

                            onFriendsLoaded(friendsResult);
                        }

                        @Override
                        public void onFail(String msg) {
                            if (binding == null) return;
                            binding.recyclerView.stopRefreshing();
                            binding.recyclerView.stopLoadingMore();
                        }
                    })
            );
        }

    }

    /**
     * Does nothing when the data or its response is null. Load-more stays enabled only while
     * nextPageJid is non-empty. Online state and count are copied into a row only when the
     * matching map has that jid; otherwise the ConversationItem keeps its defaults.
     */
    protected void onFriendsLoaded(FriendsData friendsData) {
        if (friendsData == null || friendsData.friendsResponse == null) return;

        boolean hasMore = !TextUtils.isEmpty(friendsData.friendsResponse.nextPageJid);
        binding.recyclerView.setLoadMoreEnabled(hasMore);

        List<Object> friendList = new ArrayList<>();
        for (VeegoProto.VeegoCard friend : friendsData.friendsResponse.friends) {
            ConversationItem conversationItem = new ConversationItem();
            conversationItem.card = friend;

            if (friendsData.onlineMap != null && friendsData.onlineMap.containsKey(friend.jid)) {
                conversationItem.online = friendsData.onlineMap.get(friend.jid);
            }

            if (friendsData.friendCounts != null && friendsData.friendCounts.containsKey(friend.jid)) {
                conversationItem.count = friendsData.friendCounts.get(friend.jid);
            }
            friendList.add(conversationItem);

        }

        if (TextUtils.isEmpty(friendsData.friendsResponse.nextPageJid)) {
            refreshing = false;
        }

        // The cursor is checked before it is overwritten below, so it still reflects the request
        // that produced this page. For example, a refresh sends "" and calls setData; a reply with
        // nextPageJid "p20" stores "p20", and the next load-more appends. A final reply with an
        // empty nextPageJid resets the cursor to "" and clears refreshing, so the footer shows the
        // count.
        if (TextUtils.isEmpty(pageCursor)) {
            binding.recyclerView.setData(friendList);
        } else {
            binding.recyclerView.addData(friendList);
        }

        pageCursor = friendsData.friendsResponse.nextPageJid;

        // Each friend on this page is also passed to UIHelper.addFriend.
        for (VeegoProto.VeegoCard card : friendsData.friendsResponse.friends) {
            UIHelper.addFriend(card.jid);
        }

    }

    @Override
    public boolean interceptTrack(String event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request still pending, so its callbacks do not run after destruction.
        disposables.clear();
        AppPreferences.getInstance().removeConfigChangeListener(this);
        FriendManager.getInstance().removeListener(this);
    }

    /**
     * Shows the unconfirmed count on the add-friend entry when it is positive and hides the badge
     * at 0.
     */
    private void updateRequestBadge() {
        if (binding == null) return;

        int count = FriendHelper.getUnconfirmedCount();
        if (count > 0) {
            binding.addBuddyItem.tvBadge.setText(String.valueOf(count));
            binding.addBuddyItem.tvBadge.setVisibility(View.VISIBLE);
        } else {
            binding.addBuddyItem.tvBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigChanged(AppPreferences.Event<?> event) {
        // Only changes to the list key redraw the badge; changes to the checked flag are ignored.
        if (TextUtils.equals(event.key, "unconfirmed_friend_requests")) {
            updateRequestBadge();
        }
    }


    @Override
    public void onFriend(String targetJid) {
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.onRefresh();
        }
    }

    @Override
    public void onFriendRequest(String targetJid) {

    }

    @Override
    public void onFriendRejected(String targetJid) {

    }

    @Override
    public void onUnfriend(String targetJid) {
        if (binding == null || binding.recyclerView.getAdapter() == null) return;
        List items = binding.recyclerView.getAdapter().items;
        if (items == null || items.isEmpty()) {
            return;
        }

        ConversationItem targetItem = null;
        for (Object it : items) {
            if (!(it instanceof ConversationItem)) continue;

            ConversationItem cacheItem = (ConversationItem) it;
            if (TextUtils.equals(cacheItem.card.jid, targetJid)) {
                targetItem = cacheItem;
                break;
            }
        }
        if (targetItem != null) {
            int index = items.indexOf(targetItem);
            if (index >= 0) {
                items.remove(index);
                binding.recyclerView.getAdapter().notifyItemRemoved(index);
            }
        }
        if (binding.recyclerView.getAdapter().items.isEmpty()) {
            binding.recyclerView.setData(new ArrayList());
            binding.recyclerView.setEmptyText(R.string.m4);
        }
    }

}
