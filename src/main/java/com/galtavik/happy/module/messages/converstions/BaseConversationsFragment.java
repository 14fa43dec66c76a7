/*
 * Shared base for the message-list fragments: it shows conversations in a RecyclerView through a
 * subclass-supplied MultiTypeAdapter and keeps that list in step with outside events. initContent
 * registers it with the conversation thread watcher and the video history manager, binds the list,
 * and calls loadThreads, whose completion calls the subclass's refresh(). onResume adds it as a
 * friend listener, and onDestroy removes all three registrations. Thread add and update events
 * pass a filter before they reach the subclass's onConversationAdded. Rows are removed through
 * removeAt, and deletions go through the chat SDK and complete in DeleteThreadObserver.
 */
package com.galtavik.happy.module.messages.converstions;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import co.weldania.core.dao.VideoHistoryInfo;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.databinding.FragmentConversationListBinding;
import com.galtavik.happy.databinding.PopwindowDeleteConversationBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MiMessageChatActivity;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationDataManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationListener;
import com.galtavik.happy.module.messages.converstions.list.AdUnreadResource;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.messages.converstions.model.VideoHistoryItem;
import com.galtavik.happy.module.messages.listener.ItemClickListener;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public abstract class BaseConversationsFragment extends BaseBindingFragment<FragmentConversationListBinding> implements FriendManager.FriendListener, VideoHistoryManager.HistoryListener, ItemClickListener, ConversationView, ConversationListener {
    /**
     * Created lazily by the subclass's getAdapter(). Several methods below read this field
     * directly instead of calling getAdapter(), so they rely on getAdapter() having run first, as
     * initContent does.
     */
    protected MultiTypeAdapter adapter;
    /**
     * Optional outside hook. The list forwards only scroll-state changes to it, not scroll
     * offsets, and skips it while it is null.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * The delete-row popup and its binding are built on the first showMenu call and reused for
     * every later row.
     */
    private PopupWindow popupWindow;
    private PopwindowDeleteConversationBinding popupBinding;

    /**
     * Picks the subclass from the signed-in user's info. It returns ConversationListFragment when
     * user info is present and the user is an anchor or has role 102; otherwise, including when
     * there is no user info, it returns ConversationsFragment.
     */
    public static BaseConversationsFragment create() {
        if (InfoManager.getInstance().getUserInfo() != null
                && (InfoManager.isAnchorUser() || (InfoManager.getInstance().getRole() == 102))) {
            return new ConversationListFragment();
        }
        return new ConversationsFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in initContent and onResume, so the managers stop calling
        // into a destroyed fragment.
        ConversationDataManager.getInstance().getThreadWatcher().removeListener(this);
        VideoHistoryManager historyManager = VideoHistoryManager.getInstance();
        // The listeners list is read directly and checked for null, so nothing is removed when the
        // manager holds no list or never added this fragment.
        if (historyManager.listeners != null && historyManager.listeners.contains(this)) {
            historyManager.listeners.remove(this);
        }
        FriendManager.getInstance().removeListener(this);
    }

    @Override
    public boolean interceptTrack(String key) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume but removed only in onDestroy.
        FriendManager.getInstance().addListener(this);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fo;
    }

    @Override
    public void initContent() {
        // Registers for thread add and update events before loading starts, so changes made during
        // the initial load still reach onThreadAdded and onThreadUpdated.
        ConversationDataManager.getInstance().getThreadWatcher().addListener(this);
        ((FragmentConversationListBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((FragmentConversationListBinding) binding).recyclerView.setAdapter(getAdapter());
        ((FragmentConversationListBinding) binding).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
        ((FragmentConversationListBinding) binding).emptyView.hideRetry();
        ((FragmentConversationListBinding) binding).emptyView.setEmptyText(getString(R.string.wl));
        // Loading starts only after the adapter is set, because loadThreads ends in refresh(),
        // which fills adapter.items.
        loadThreads();
        UIHelper.addPaddingBottom4List(((FragmentConversationListBinding) binding).recyclerView);

        VideoHistoryManager.getInstance().addListener(this);
    }

    protected void loadThreads() {
        // Nothing loads when a_2.a().c() returns null or an empty string, and refresh() is then
        // never called from here.
        String myJid = co.weldania.core.a_2.a().c();
        if (!TextUtils.isEmpty(myJid)) {
            // ChatManager is prepared before ChatMessageHolder.load reads messages for this id.
            ChatManager.getInstance().prepare();
            ChatMessageHolder.load(myJid)
                    .subscribe((Consumer) o -> {
                        refresh();
                    }, (Consumer) o -> {
                        refresh();
                    })
            ;
        }
    }

    /**
     * Empty hook. ConversationsFragment overrides it and calls it at the end of its refresh().
     */
    public void onConversationsReady() {
    }

    /**
     * Opens the delete menu for one row. The click and dismiss listeners are reassigned on every
     * call, so the shared popup acts on the latest data and view. The anchor is disabled while the
     * menu is up and re-enabled by the dismiss listener, whether the popup closes by the delete
     * click or by an outside touch.
     */
    protected final void showMenu(Conversation data, View view) {
        if (popupWindow == null) {
            popupBinding = (PopwindowDeleteConversationBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.k7, null, false);
            // A fixed size of 110 by 48 dp, converted to pixels for the current display.
            popupWindow = new PopupWindow(popupBinding.deleteItem, DisplayUtils.dpToPx(getContext(), 110), DisplayUtils.dpToPx(getContext(), 48));
            // ColorDrawable(0) gives the popup a fully transparent background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true); //设置点击popWindow外部关闭PopWindow
            popupWindow.update();
        }
        popupWindow.setOnDismissListener(() -> view.setEnabled(true));
        popupBinding.deleteItem.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The popup is dismissed first, so the anchor is re-enabled before the deletion
            // starts.
            deleteConversation(data);
        });
        view.setEnabled(false);
        int[] location = getPopupLocation(view);
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * Returns coordinates for a TOP|START placement. x is half the anchor's measured width, and y
     * is the anchor's screen top plus its height, which puts the popup just below the anchor.
     * Example: an anchor 200 px wide and 60 px tall with its top at y 300 gives (100, 360).
     */
    private static int[] getPopupLocation(View anchor) {
        int[] cds = new int[2];
        anchor.getLocationOnScreen(cds);
        cds[0] = anchor.getMeasuredWidth() / 2;
        cds[1] = cds[1] + anchor.getMeasuredHeight();
        return cds;
    }

    @Override
    public void onFriendRequest(String jid) {
    }

    @Override
    public void onFriend(String jid) {
    }

    @Override
    public void onFriendRejected(String jid) {
    }

    /**
     * Only Conversation items that have a profile open a chat, which is started with source
     * "message". Other items and rows without a profile are ignored.
     */
    protected void openChat(Object data) {
        if (data instanceof Conversation) {
            UserProfile user = ((Conversation) data).userProfile;
            if (user != null) {
                MiMessageChatActivity.startWithSource(this.getContext(), user.getJId(), "message", UIHelper.getRoot(getContext()));
            }
        }
    }

    /**
     * Scans the list for the first Conversation whose profile jid equals jid, skipping
     * non-Conversation rows and rows without a profile. It returns -1 when nothing matches, and
     * callers treat that as a no-op.
     */
    protected final int indexOfJid(String jid) {
        for (int i = 0; i < getAdapter().items.size(); i++) {
            Object item = getAdapter().items.get(i);
            if (item instanceof Conversation) {
                Conversation data = (Conversation) item;
                if (data.userProfile != null && TextUtils.equals(jid, data.userProfile.getJId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Changes only rewardIncome on the matching row: 0 when the reward is completed, otherwise the
     * income for status.level. A jid that is not in the list (-1) is ignored.
     */
    public final void onRewardSmsStatus(VCProto.RewardSMSStatus status) {
        int index = indexOfJid(status.userJid);
        //非数据刷新的原因, 数据的结构未发生变化
        if (index >= 0 && index < getAdapter().items.size()) {
            ((Conversation) getAdapter().items.get(index)).rewardIncome = InfoManager.isRewardCompleted(status)
                    ? 0
                    : InfoManager.getRewardIncome(status.level);
            getAdapter().notifyItemChanged(index);
        }
    }

    /**
     * Notifications keyed by entityId are cancelled even when the row is not in the list. In that
     * case indexOf returns -1 and removeAt does nothing.
     */
    public final void removeConversation(Conversation data) {
        NotificationDispatcher.getInstance().cancelNotifications(new String[]{data.entityId});
        removeAt(adapter.items.indexOf(data));
    }

    /**
     * The bounds check turns any out-of-range index, including -1, into a no-op. The empty view
     * and AdUnreadResource are updated only after a real removal.
     */
    public final void removeAt(int index) {
        if (index >= 0 && index < getAdapter().items.size()) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
            updateEmptyView();
            AdUnreadResource.getInstance().notifyChanged();
        }
    }

    /**
     * Filters each thread before the list sees it. It drops null threads, threads without a
     * profile, and the thread whose entityId is the manager jid. Any other thread is kept only
     * when its profile jid is a friend or its entityId equals the a_2.a().c() id.
     */
    @Override
    public final void onThreadAdded(Conversation thread) {
        String myJid = co.weldania.core.a_2.a().c();
        if (thread == null || thread.userProfile == null) {
            return;
        }
        if (TextUtils.equals(thread.entityId, InfoManager.getInstance().getManagerJid())) {
            return;
        }
        if (!UIHelper.isFriend(thread.userProfile.getJId()) && !TextUtils.equals(myJid, thread.entityId)) {
            return;
        }
        onConversationAdded(thread);
    }

    /**
     * Applies the same filter as onThreadAdded. Updates also go to onConversationAdded, which
     * subclasses use to insert a row or update it in place.
     */
    @Override
    public final void onThreadUpdated(Conversation thread) {
        String myJid = co.weldania.core.a_2.a().c();
        if (thread == null || thread.userProfile == null) {
            return;
        }
        if (TextUtils.equals(thread.entityId, InfoManager.getInstance().getManagerJid())) {
            return;
        }
        if (!UIHelper.isFriend(thread.userProfile.getJId()) && !TextUtils.equals(myJid, thread.entityId)) {
            return;
        }
        onConversationAdded(thread);
    }

    /**
     * Replaces the whole list in one pass. It is skipped when the fragment is detached or its
     * activity is finishing, so a late result cannot touch a dead view.
     */
    protected final void replaceItems(List<Object> items) {
        if (isAttached()) {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
            updateEmptyView();
            AdUnreadResource.getInstance().notifyChanged();
        }
    }

    private boolean isAttached() {
        // getActivity() is not null here, because isAdded() is checked first and &&
        // short-circuits.
        return isAdded() && !getActivity().isFinishing();
    }

    /**
     * An empty list shows the empty-data state; otherwise the empty view is hidden entirely.
     */
    private void updateEmptyView() {
        if (getAdapter().items.isEmpty()) {
            ((FragmentConversationListBinding) binding).emptyView.showEmptyData();
        } else {
            ((FragmentConversationListBinding) binding).emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Used after items have been edited in place. It redraws all rows and the empty view, but only
     * while attached.
     */
    protected final void refreshList() {
        if (isAttached()) {
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    /**
     * Matches by entityId, not by profile jid as indexOfJid does. It returns the existing list
     * object so callers can update it in place, or null when no row matches.
     */
    protected final Conversation findItem(Conversation thread) {
        for (int i = 0; i < adapter.items.size(); i++) {
            Object item = adapter.items.get(i);
            if (item instanceof Conversation) {
                Conversation data = (Conversation) item;
                if (TextUtils.equals(thread.entityId, data.entityId)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Redraws the first VideoHistoryItem row. The loop counts rows until it meets one; when there
     * is none, index ends equal to size and the bounds check skips the notify. Example: items
     * [history, A, B] give index 0, while [A, B] give index 2 with size 2, so nothing is redrawn.
     */
    private void refreshRewardItem() {
        if (adapter == null || adapter.items.isEmpty()) {
            return;
        }
        int index = 0;
        Iterator<Object> it = adapter.items.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof VideoHistoryItem) {
                break;
            }
            index++;
        }

        if (index >= 0 && index < adapter.items.size()) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Both history callbacks only redraw the history row and leave the items unchanged.
     */
    @Override
    public final void onHistorySaved(VideoHistoryInfo historyInfo) {
        refreshRewardItem();
    }

    @Override
    public final void onHistoryChanged(Long... id) {
        refreshRewardItem();
    }

    @Override
    public void onUnfriend(String jid) {
        // Finds the first row whose profile jid equals jid. With no adapter, an empty list or no
        // match, data stays null and deleteConversation does nothing.
        Conversation data = null;
        if (adapter != null) {
            List<Object> items = adapter.items;
            if (items != null && items.size() > 0) {
                for (Object item : items) {
                    if (item instanceof Conversation) {
                        Conversation data0 = (Conversation) item;
                        if (data0.userProfile != null && TextUtils.equals(data0.userProfile.getJId(), jid)) {
                            data = data0;
                            break;
                        }
                    }
                }
            }
        }
        deleteConversation(data);
    }

    /**
     * Asks the chat SDK to delete the backing thread. The row is removed only when the delete
     * completes, in DeleteThreadObserver; a failure shows a toast instead.
     */
    protected final void deleteConversation(Conversation data) {
        if (data != null) {
            co.weldania.core.ChatSdk.threadManager().deleteThread(data.getThread()).subscribe(new DeleteThreadObserver(this, data));
        }
    }
}
