/*
 * Shows the signed-in user's friend list as a paged list, 20 per request, with pull-to-refresh and
 * load-more. nextPageJid is the paging cursor: an empty cursor means the next response replaces
 * the list, a non-empty one means it is appended, and each response stores the server's next
 * cursor. The loading flag is shared by both triggers so only one request runs at a time, and both
 * callbacks clear it. Anchor users also get a tip line with an inline icon.
 */
package com.galtavik.happy.module.messages;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityFriendListBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.converstions.model.ConversationItem;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.onerecycler.AdapterFactory;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerHolder;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 好友列表
 */

public class FriendsActivity extends MiVideoChatActivity<ActivityFriendListBinding> {

    String nextPageJid = "";
    private boolean firstStart = true;
    private CompositeDisposable disposables = new CompositeDisposable();
    @Override
    public final void initContent() {
        binding.toolbar.setTbTitle(R.string.m2);

        // The first lambda is refresh: it resets the cursor so the response goes through setData.
        // The second is load-more and keeps the cursor so the response goes through addData. Both
        // return early while a request is in flight.
        binding.recyclerView.init(() -> {
                    if (loading) {
                        return;
                    }
                    nextPageJid = "";
                    loadFriends();
                }, () -> {
                    if (loading) {
                        return;
                    }
                    loadFriends();
                },
                new AdapterFactory() {
                    @Override
                    public boolean isForViewType(int i, Object o) {
                        return true;
                    }

                    @Override
                    public OneRecyclerHolder createHolder(ViewGroup parent) {
                        return new FriendViewHolder(parent, getPageName());
                    }
                }
        );

        binding.recyclerView.setEmptyText(R.string.sh);
        String event = "event_friend_list_show";
        // Anchor accounts log a separate show event from regular users.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            event = "event_goddess_friend_list_show";
        }
        EventTracker.trackEvent(event);

        if (InfoManager.isAnchorUser()) {
            String text = getResources().getString(R.string.s6);
            // The string marks the icon spot with X; the X becomes a space and the image span
            // covers that single character. For "Tap X to chat" the index is 4 and the span covers
            // 4..5. With no X, indexOf gives -1, clamped to 0, so the icon covers the first
            // character.
            int index = Math.max(0, text.indexOf("X"));
            text = text.replace("X", " ");
            Drawable drawable = getResources().getDrawable(R.drawable.rm);
            // ImageSpan sizes itself from the drawable's bounds, so they are set to a 20dp square
            // first.
            int size = DisplayUtils.dp2px(20);
            drawable.setBounds(0, 0, size, size);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.setSpan(imageSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.tvTip.setText(builder);
            binding.tipLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean loading = false;

    @Override
    public void onStart() {
        super.onStart();
        // The first onStart is skipped; each later return to the activity reloads using whatever
        // cursor nextPageJid currently holds.
        if (firstStart) {
            firstStart = false;
            return;
        }
        loadFriends();
    }

    private void loadFriends() {
        // Set before the call so the refresh and load-more triggers ignore input until a callback
        // clears it. The request is tied to the DESTROY event and also kept in disposables, which
        // onDestroy clears.
        loading = true;
        disposables.add(ApiHelper.requestFriendsListWithAccountInfo(bindUntilEvent(ActivityEvent.DESTROY), nextPageJid, 20, new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                FriendsData data = (FriendsData) o;
                // Cleared before the binding check so the flag is not left set after the view is
                // gone.
                loading = false;
                if (binding == null) return;
                if (data == null || data.friendsResponse == null) {
                    return;
                }

                // An empty or null next cursor means the last page was reached, which turns
                // load-more off.
                boolean hasNextPage = !TextUtils.isEmpty(data.friendsResponse.nextPageJid);
                binding.recyclerView.setLoadMoreEnabled(hasNextPage);

                List<Object> itemList = new ArrayList<>();
                for (VeegoProto.VeegoCard card : data.friendsResponse.friends) {
                    ConversationItem item = new ConversationItem();
                    item.card = card;
                    // Friends absent from onlineMap, or with no map, keep the item's default online value.
                    if (data.onlineMap != null && data.onlineMap.containsKey(card.jid)) {
                        item.online = data.onlineMap.get(card.jid);
                    }
                    itemList.add(item);
                }

                // The cursor is read before it is overwritten below: empty means this was a
                // first-page request, so the list is replaced; otherwise the page is appended.
                if (TextUtils.isEmpty(nextPageJid)) {
                    binding.recyclerView.setData(itemList);

                } else {
                    binding.recyclerView.addData(itemList);
                }
                nextPageJid = data.friendsResponse.nextPageJid;

                for (VeegoProto.VeegoCard card : data.friendsResponse.friends) {
                    UIHelper.addFriend(card.jid);
                }

            }

            @Override
            public void onFail(String resultDesc) {
                // On failure the cursor is left unchanged, so the next load-more asks for the same
                // page again; both spinners are stopped.
                loading = false;
                if (binding == null) return;
                binding.recyclerView.stopRefreshing();
                binding.recyclerView.stopLoadingMore();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public final String getPageName() {
        return "friends";
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.al;
    }
}
