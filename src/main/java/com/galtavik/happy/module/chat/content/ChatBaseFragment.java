/*
 * A base chat screen that lists one conversation's messages in a RecyclerView and keeps that list
 * in step with added, changed, removed and sent messages. initContent reads the peer's jid from
 * the activity intent and then calls the subclass hook setupChat. loadThread opens the thread,
 * fills the shared conversation and publishes it to ChatManager. loadMessages pages in older
 * history through ThreadLoadConsumer, and onResume reloads the newest batch through
 * InitialLoadConsumer. Those consumers and ThreadLoadRunnable edit messageAdapter, recyclerView,
 * loadMoreListener and firstLoad directly, so setupRecyclerView must run before any load, scroll
 * or message callback. onDestroy undoes the receiver and listener registrations made in
 * initContent and onActivityCreated.
 */
package com.galtavik.happy.module.chat.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.weldania.core.dao.Message;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.xmpp.XMPPManager;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseBindingFragment;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.activities.ActivityHolder;
import com.galtavik.happy.module.activities.enums.EntryType;
import com.galtavik.happy.module.activities.base.contract.BaseContract;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.PropImageLoader;
import com.galtavik.happy.module.chat.action.ActionPopup;
import com.galtavik.happy.module.chat.action.CopyAction;
import com.galtavik.happy.module.chat.action.DeleteAction;
import com.galtavik.happy.module.chat.action.MessageAction;
import com.galtavik.happy.module.chat.action.SaveImageAction;
import com.galtavik.happy.module.chat.content.adapter.MessageAdapter;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.PromoItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.LoadingMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.SystemMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.EmptyMessage;
import com.galtavik.happy.module.chat.content.listener.ChatContentListener;
import com.galtavik.happy.module.chat.content.listener.LoadMoreListener;
import com.galtavik.happy.module.chat.content.chatroom.ChatRoomFragment;
import com.galtavik.happy.module.chat.content.banner.BaseEntryHolder;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.ChatMessageListener;
import com.galtavik.happy.module.chat.message.MessageLoader;
import com.galtavik.happy.module.chat.message.MessageLoader.MessageBatchSource;
import com.galtavik.happy.module.dialog.VideoChatConfirmDialog;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.friends.FriendManager;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.messages.converstions.data.ConversationMapper;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.mine.MiVideoActivity;
import com.galtavik.happy.module.notify.NotificationDispatcher;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.FileUtils;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the views and per-screen behaviour through the abstract hooks and the empty
 * protected methods; this class owns the message list, the date dividers, the send-state tracking
 * and the live-call entry.
 */
public abstract class ChatBaseFragment<T extends ViewDataBinding> extends BaseBindingFragment<T>
        implements ChatMessageListener, MessageItemListener, ChatContentListener,
        LoadMoreListener.Callback, AccountInfoListener, FriendManager.FriendListener {
    /**
     * Used by adjustLayoutPadding as both the layout's height and its top padding.
     */
    public int headerHeight;

    protected VCProto.UserInfo userInfo;
    /**
     * The peer's jid, taken from the "TARGET_JID" intent extra; onUnfriend compares against it to
     * close the screen.
     */
    public String targetJid;
    protected String currentUserJid;
    protected Handler uiHandler = new Handler();
    protected LoadMoreListener loadMoreListener;
    public MessageAdapter messageAdapter;
    public int statusBarHeight;
    public Conversation conversation=new Conversation();
    /**
     * Despite the name, this holds the signed-in user's own jid from InfoManager, and stays null
     * when there is no user info; it is passed to the message loader and to every tracking event.
     */
    protected String targetUserJid;
    /**
     * A batch smaller than this makes the load consumers set hasMore to false, ending paging.
     */
    protected final int pageSize = 30;

    /**
     * Only the latest load subscription is kept; onDestroy disposes it.
     */
    private Disposable loadSubscription;
    /**
     * Created on the first onLoadMore and reused afterwards, so the same instance goes back at
     * position 0 on each page request.
     */
    private LoadingMessage loadingMessage;
    /**
     * Set by openLiveRoom before the call starts and cleared by InitialLoadConsumer after the
     * reload that onResume starts.
     */
    boolean liveCallPending;

    /**
     * The peer's account info filled in by AccountInfoConsumer; while null, the live-call price
     * falls back to 30.
     */
    VCProto.AccountInfo accountInfo;
    /**
     * Snapshot for tracking taken once in initContent; stays "no" unless the user is a non-anchor
     * with an account.
     */
    private String vipState="no";
    /**
     * Coin balance snapshot for tracking; stays 0 under the same conditions as vipState.
     */
    private long balance=0;

    /**
     * Targets equal to co.weldania.core.a_2.a().c() or to the pay-help service name get
     * BaseEntryHolder. Users whose role is 102 or 1 also get it. Everyone else gets
     * ChatRoomFragment.
     */
    public static Fragment createChatFragment(String targetJid) {
        if (TextUtils.equals(co.weldania.core.a_2.a().c(), targetJid)
                || TextUtils.equals(XMPPManager.shared().getPayHelpServiceName(),targetJid)) {
            return new BaseEntryHolder();
        }
        VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
        // With no signed-in user info the role check is skipped and the ChatRoomFragment path is
        // taken.
        if (userInfo != null && (userInfo.role == 102 || userInfo.role == 1)) {
            return new BaseEntryHolder();
        }

        return new ChatRoomFragment();
    }

    @Override
    public final void onAttachContent() {
        super.onAttachContent();
        setupContentView();
    }

    @Override
    public final void initContent() {
        // Views are set up first, so setupContentView runs before targetJid, userInfo and
        // currentUserJid below are assigned and must not rely on them.
        onAttachContent();
        this.userInfo = InfoManager.getInstance().getUserInfo();
        this.currentUserJid = co.weldania.core.a_2.a().c();
        this.statusBarHeight = UIHelper.getStatusBarHeight(getContext());
        // getActivity() must be non-null here; a missing extra leaves targetJid null, which later
        // reaches the adapter, thread opening and tracking.
        targetJid = getActivity().getIntent().getStringExtra("TARGET_JID");

        if (InfoManager.getInstance().getUserInfo() != null) {
            targetUserJid = InfoManager.getInstance().getUserInfo().jid;
        }
        // setupChat runs only after both jids are known, so subclasses can start loading from it.
        setupChat();
        NotificationDispatcher.cancelAll();

        IntentFilter closeSysDialog = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered here and unregistered in onDestroy; the try there covers the case where this
        // registration never happened.
        getContext().registerReceiver(closeDialogReceiver, closeSysDialog);

        // Anchors and users without an account keep the defaults, so their tracking events report
        // balance 0 and VIP "no".
        if (InfoManager.getInstance().getUserInfo() != null && !InfoManager.isAnchorUser()
                && InfoManager.getInstance().getAccountInfo()!=null && InfoManager.getInstance().getAccountInfo().userAccount!=null){
            CoinManager.getInstance();
            balance = CoinManager.getInstance().getCoins();
            vipState=InfoManager.getInstance().getAccountInfo().userAccount.isVip?"yes":"no";
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both listeners are removed again in onDestroy.
        InfoManager.getInstance().addAccountInfoListener(this);
        FriendManager.getInstance().addListener(this);
    }

    protected final void setupRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The adapter captures targetJid as it is at this call, so calling this before initContent
        // sets it gives the adapter a null jid.
        messageAdapter = new MessageAdapter(this, targetJid);
        loadMoreListener = new LoadMoreListener();
        // Wiring the callback is what makes scrolling to the top reach onLoadMore.
        loadMoreListener.callback = this;
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(messageAdapter);
        // A default vertical LinearLayoutManager lists items top to bottom, so new messages are
        // appended at the end and older pages are inserted at 0.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    @Override
    public final void onLoadMore() {
        MessageAdapter adapter = messageAdapter;
        if (this.loadingMessage == null) {
            this.loadingMessage = new LoadingMessage();
            this.loadingMessage.type = MessageType.Load;
        }
        adapter.items.add(0, loadingMessage);
        adapter.notifyItemInserted(0);
        recyclerView.smoothScrollToPosition(0);
        loadMessages();
    }

    // Skips dividers, the loading item and non-message items.
    private Message findFirstRealMessage() {
        // The scan runs over getItemCount and returns the first item that is not a divider,
        // loading, empty or system item; for items [Loading, Divider, Text A, Text B] it returns
        // A's message, and it returns null when the list is empty or holds only skipped items.
        if (messageAdapter.getMessageCount() > 0) {
            int count = messageAdapter.getItemCount();
            ChatMessage item;
            for (int i = 0; i < count; i++) {
                item = messageAdapter.getMessage(i);
                if ((item instanceof PromoItem) ||
                        (item instanceof LoadingMessage) ||
                        (item instanceof EmptyMessage) ||
                        (item instanceof SystemMessage) ){
                    continue;
                }
                return item.getMessage();
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onMessageChanged(ChatMessage message) {
        int index = messageAdapter.indexOfMessage(message);
        // Only items still in the adapter are refreshed, so updates for messages outside the list
        // are ignored.
        if (messageAdapter.items.contains(message) && index != -1) {
            messageAdapter.notifyItemChanged(messageAdapter.indexOfMessage(message));
        }
    }

    @Override
    public final void onMessageRemoved(ChatMessage message) {
        int index = messageAdapter.indexOfMessage(message);
        int beforeIndex = index - 1;
        if (beforeIndex >= 0 && messageAdapter.getMessage(beforeIndex) instanceof PromoItem) {
            messageAdapter.removeMessage(beforeIndex);
        }
        if (index != -1) {
            messageAdapter.removeMessage(messageAdapter.indexOfMessage(message));
        }
    }

    /**
     * Hook called by the media dialog only after the file exists and has passed both size limits.
     */
    protected void sendMedia(String scene, String path) {
    }

    @Override
    public void onMessageAdded(co.weldania.core.dao.Thread thread, ChatMessage message) {
        //跳过不是自己的消息
        if (!ChatManager.getInstance().isSelectedThread(thread)) {
            return;
        }

        // Gift messages are first completed through LiveUtils, and their animation plays only
        // while ChatManager.paused is false, which onPause sets and onResume clears.
        if (message instanceof GiftMessage) {
            message = LiveUtils.fillGiftMessage((GiftMessage) message);
            final GiftMessage giftMessage = (GiftMessage) message;

            if (!ChatManager.getInstance().paused) {
                downloadPropAnimation(LiveUtils.findPropById(giftMessage.giftId));
            }
        }

        // The message is appended with a date divider when needed, then its thread is marked read.
        scrollToNewMessage(message);
        ChatItemFactory.markThreadRead(message.getMessage().getThread());
    }

    /**
     * Hook called when the media dialog reports a pay-help image.
     */
    protected void onPayHelpAction(String imgPath) {

    }

    protected final void loadMessages() {

        // Loads the page before the oldest real message (a null anchor when there is none) for the
        // conversation's thread; ThreadLoadConsumer applies the result.
        this.loadSubscription = RxHelper.subscribe(
                ChatManager.getInstance().getMessageLoader().loadMessages(findFirstRealMessage(),
                        conversation.getThread(), targetUserJid),
                new ThreadLoadConsumer(this));

    }

    protected final void loadThread() {
        // ChatManager is reset before a new thread is opened for targetJid.
        ChatManager.getInstance().reset();
        ChatMessageHolder.openThread(targetJid).subscribe(new Consumer<co.weldania.core.dao.Thread>() {
            @Override
            public void accept(co.weldania.core.dao.Thread newThread) throws Exception {
                // On success the shared conversation is filled from the thread and published as
                // ChatManager.currentConversation, which onDestroy clears again.
                ConversationMapper.fillFromThread(newThread, conversation);
                ChatManager.getInstance().currentConversation = conversation;
                onThreadLoaded(true);
                ChatItemFactory.markThreadRead(newThread);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onThreadLoaded(false);
            }
        });
    }

    private void onThreadLoaded(boolean loaded) {
        // The loading view is hidden whatever the result, even when the fragment is no longer
        // attached.
        hideLoading();
        // UI work is skipped once the fragment is detached or its activity is finishing.
        if (isAdded() && !getActivity().isFinishing()) {
            if (loaded) {
                showNewUserGuide();
                // Only anchor peers trigger an account-info request; the result lands in
                // accountInfo through AccountInfoConsumer and sets the live-call price.
                if (conversation!=null && conversation.userProfile!=null && UIHelper.isAnchor(conversation.userProfile.getJId())){
                    String peerJid = conversation.userProfile.getJId();
                    RxHelper.subscribe(ApiProvider.requestAccountService(RequestParams.create()
                            .put("targetJid", new String[] { peerJid })
                            .put("action", Integer.valueOf(AccountActions.ACTION_ACCOUNT_INFO))),
                            new AccountInfoConsumer(ChatBaseFragment.this), new ErrorConsumer());
                }
            } else {
                // Reached only when opening the thread failed.
                reloadChatViews();
            }
        }
    }

    /**
     * Hook run from MessageSendObserver.onComplete after the message is marked SendSuccess and
     * before onMessageSent.
     */
    protected void onMessageReady() {

    }

    /**
     * Called with false by ThreadLoadConsumer after the first load and by ThreadLoadRunnable after
     * each older page.
     */
    protected void onLoadStateChanged(final boolean firstLoad) {

    }

    /**
     * Package-private so the load consumers can scroll it directly.
     */
    RecyclerView recyclerView;
    protected final long timeGapMillis = 60 * 1000;
    /**
     * True until the first batch has been applied; it decides between replacing the list and
     * prepending a page, and keeps onResume from reloading before that.
     */
    boolean firstLoad = true;
    /**
     * Hides the soft keyboard when system dialogs close because of the home key or the recent-apps
     * key; any other reason is ignored.
     */
    private final BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (homeKeyValue.equals(reason)) {
                    hideSoftKeyboard();
                } else if (recentAppsValue.equals(reason)) {
                    hideSoftKeyboard();
                }
            }
        }
    };

    protected final void scrollToNewMessage(ChatMessage newMessage) {
        // The new message must carry a date, since it is read here without a null check.
        long date = newMessage.getMessage().getDate().getMillis();
        // An empty list always gets a divider before its first message.
        if (messageAdapter.getMessageCount() == 0) {
            messageAdapter.addMessage(createDividerItem(date), messageAdapter.getMessageCount());
        } else {
            int lastPosition = messageAdapter.getMessageCount() - 1;
            // The gap check needs lastPosition of at least 2, meaning three or more items; with
            // one or two items no divider is added. For a last item at 10:00:00 and a new one at
            // 10:01:30, the 90 s gap adds a divider first.
            if (lastPosition - 1 > 0) {
                ChatMessage lastMessage = messageAdapter.getMessage(lastPosition);
                if (lastMessage.getMessage() != null
                        && lastMessage.getMessage().getDate() != null
                        && isTimeGapExceeded(lastMessage.getMessage().getDate().getMillis(), date)) {
                    messageAdapter.addMessage(createDividerItem(date), messageAdapter.getMessageCount());
                }
            }
        }
        messageAdapter.addMessage(newMessage, messageAdapter.getMessageCount());
        // The list always scrolls to the new last item.
        recyclerView.scrollToPosition(messageAdapter.getLastPosition());
    }

    /**
     * A divider is a PromoItem showing the formatted date with type Divider, which
     * findFirstRealMessage and onMessageRemoved treat as not a message.
     */
    private static PromoItem createDividerItem(long date) {
        PromoItem dividerItem = new PromoItem(
                AgeCalculator.formatTime(date, AgeCalculator.DATE_FORMAT));
        dividerItem.type = MessageType.Divider;
        return dividerItem;
    }

    /**
     * Argument order does not matter because the difference is taken as an absolute value; the gap
     * must be strictly over 60000 ms, so exactly one minute adds no divider.
     */
    private static boolean isTimeGapExceeded(long lastDate, long currentDate) {
        return Math.abs(lastDate - currentDate) > 60 * 1000;
    }

    // Drops messages of type 400 and puts a date divider before the first message and after each long gap.
    static List<ChatMessage> insertDateDividers(List<ChatMessage> messages) {
        List<ChatMessage> items = new ArrayList<>();
        List<ChatMessage> newItems = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            ChatMessage item = messages.get(i);
            // Null items and items without an underlying message are dropped as well; every kept
            // message must have a date, because dates are read below without checks.
            if (item != null && item.getMessage() != null && item.getMessage().getType().intValue() != 400) {
                newItems.add(item);
            }
        }
        items.addAll(newItems);
        long beforeDate = 0L;
        // Each gap is measured between consecutive kept messages, not from the last divider: for
        // dates 10:00:00, 10:00:30 and 10:02:00 the result is [Divider, m1, m2, Divider, m3].
        for (int i = 0; i < newItems.size(); i++) {
            if (i == 0) {
                beforeDate = newItems.get(i).getMessage().getDate().getMillis();
                // indexOf locates the message's current position, which already accounts for
                // dividers inserted earlier, so each divider lands directly before its message.
                items.add(items.indexOf(newItems.get(i)), createDividerItem(beforeDate));
            } else {
                long currentDate = newItems.get(i).getMessage().getDate().getMillis();
                if (isTimeGapExceeded(beforeDate, currentDate)) {
                    items.add(items.indexOf(newItems.get(i)), createDividerItem(currentDate));
                }
                beforeDate = currentDate;
            }
        }
        return items;
    }

    protected final void adjustLayoutPadding(FrameLayout layout) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = headerHeight;
        // Width and height are written into the existing params object and the top padding is set
        // to the same headerHeight.
        layout.setPadding(0, headerHeight, 0, 0);
    }

    public final void showSendMediaDialog(int scene) {
        final MediaPickerDialog dialog = MediaPickerDialog.newInstance(scene);
        dialog.listener = new MediaPickerDialog.Listener() {
            @Override
            public final void onPayHelp(String imgPath) {
                ChatBaseFragment.this.onPayHelpAction(imgPath);
            }

            @Override
            public final void onFileSelected(String scene, String path) {
                // A path that does not exist is ignored without any message.
                File file = new File(path);
                if (file.exists()) {
                    // The first limit compares FileUtils.getFileSize against 15 * 1000; the second
                    // compares the raw byte length against 50 MiB (52,428,800 bytes); failing
                    // either shows its own toast and sends nothing.
                    if (FileUtils.getFileSize(MiApp.getInstance(), file) > 15 * 1000) {
                        Toast.makeText(MiApp.getInstance(), R.string.a0a, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (file.length() > 50 * 1024 * 1024) {
                        Toast.makeText(MiApp.getInstance(), R.string.a0b, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ChatBaseFragment.this.sendMedia(scene, path);
                }
            }
        };
        // A failure to show the dialog is caught and ignored, so the call then does nothing.
        try {
            dialog.show(getChildFragmentManager(), MediaPickerDialog.class.getName());
        } catch (Exception e) {
        }
    }

    @Override
    public void onContentClick(ChatMessage message, View view) {
        if (message instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message;
            // The shared view for the picture viewer is found by a different id for sent and
            // received pictures.
            View imageView = view.findViewById(imageMessage.type == MessageType.SentPicture
                    ? R.id.zk : R.id.w6);
            MiDisplayPictureActivity.start(getContext(), imageView,
                    "message_picture", imageMessage.resourcePath);
        } else if (message instanceof CallChatItem) {
            // Tapping a call item goes through the same permission and price checks as any other
            // live-call start, with entry "chatroom".
            openLiveIfAllowed("chatroom");
        } else if (message instanceof GiftMessage){
            // Tapping a gift replays its animation and fetches the animation file if needed; other
            // message types do nothing on click.
            downloadPropAnimation(LiveUtils.findPropById(((GiftMessage) message).giftId));
        } else if (message instanceof ShortVideoMessage) {
            final AnchorVideoInfo anchorVideoInfo = ChatItemFactory.buildAnchorVideoInfo(((ShortVideoMessage) message));
            MiVideoActivity.start(getContext(), anchorVideoInfo, targetJid, "message");
        }
    }

    @Override
    public final void onContentLongClick(final ChatMessage message, final View view) {
        if (message instanceof TextMessage) {
            FragmentActivity activity = getActivity();
            String copyText = MiApp.getInstance().getString(R.string.gw);
            String deleteText = MiApp.getInstance().getString(R.string.ir);
            ArrayList<MessageAction> actions = new ArrayList<>();
            actions.add(new CopyAction(copyText, ((TextMessage) message).text));
            actions.add(new DeleteAction(deleteText));
            ActionPopup.show(message, activity, view, actions);
        } else if (message instanceof ImageMessage) {
            FragmentActivity activity = getActivity();
            ImageMessage imageMessage = (ImageMessage) message;
            String saveText = MiApp.getInstance().getString(R.string.x5);
            String deleteText = MiApp.getInstance().getString(R.string.ir);
            ArrayList<MessageAction> actions = new ArrayList<>();
            // Images that need payment get no save action; every branch offers delete.
            if (!imageMessage.needPay){
                actions.add(new SaveImageAction(saveText));
            }
            actions.add(new DeleteAction(deleteText));
            ActionPopup.show(message, activity, view, actions);

        } else {
            FragmentActivity activity = getActivity();
            String deleteText = MiApp.getInstance().getString(R.string.ir);
            ArrayList<MessageAction> actions = new ArrayList<>();
            actions.add(new DeleteAction(deleteText));
            ActionPopup.show(message, activity, view, actions);
        }
    }

    @Override
    public boolean interceptTrack(String jid) {
        // Never intercepts tracking for any jid.
        return false;
    }

    /**
     * checkEntryAndOpen calls this inside its condition, so it runs on every check that gets that
     * far.
     */
    protected abstract ViewGroup createMessageContainer();

    /** Fits the header under the status bar. */
    protected abstract void setupContentView();

    /** Loads what the chat needs (the peer's prices, the thread) once the target is known. */
    protected abstract void setupChat();

    /** Builds the chat views again when the thread is loaded once more. */
    protected abstract void reloadChatViews();

    /** Builds the chat views on the first load and shows the first-use guide if due. */
    protected abstract void showNewUserGuide();

    /**
     * Called by closeDialogReceiver when home or recent apps closes system dialogs.
     */
    protected abstract void hideSoftKeyboard();

    /** The view a gift's animation plays in. */
    protected abstract ImageView getBackgroundImage();

    protected abstract BaseContract createToolbarDelegate();

    @Override
    public void onPause() {
        super.onPause();
        // Read in onMessageAdded to skip gift animations while the screen is paused.
        ChatManager.getInstance().paused = true;
    }

    public final void openLiveIfAllowed(final String entry) {
        // Without the permissions this only requests them (request code 0, no rationale) and
        // returns, so the user has to start the call again afterwards.
        if (!EasyPermissions.hasPermissions(getActivity(), AppPermissions.PERMISSIONS)) {
            EasyPermissions.requestPermissions(getActivity(), null, 0, AppPermissions.PERMISSIONS);
            return;
        }

        if (conversation == null || conversation.userProfile == null) {
            return;
        }
        // Anchor peers get a confirmation dialog that shows the price; other peers start the call
        // at once.
        if (UIHelper.isAnchor(conversation.userProfile.getJId())) {
            int price = 30;

            if (accountInfo != null) {
                // Friends are charged videoChatPrice and everyone else goddessWallPrice; without
                // account info the price stays 30.
                price = UIHelper.isFriend(conversation.userProfile.getJId()) ? accountInfo.goddessAccount.videoChatPrice:accountInfo.goddessAccount.goddessWallPrice;
            }

            VideoChatConfirmDialog dialog = new VideoChatConfirmDialog(getContext(), conversation.userProfile, price);
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLiveRoom(entry);
                }
            });
            dialog.show();
        } else {
            openLiveRoom(entry);
        }
    }

    /**
     * This is only reached after openLiveIfAllowed has checked conversation.userProfile. liveCallPending
     * makes onResume reload the messages on return.
     */
    private void openLiveRoom(String entry) {
        int price = 30;

        if (accountInfo != null) {
            // The price is worked out again with the same rule as openLiveIfAllowed, because only
            // the entry string is passed in.
            price = UIHelper.isFriend(conversation.userProfile.getJId()) ? accountInfo.goddessAccount.videoChatPrice:accountInfo.goddessAccount.goddessWallPrice;
        }
        // Set before the call starts, so when the user comes back onResume reloads the
        // conversation.
        liveCallPending = true;
        EventTracker.trackUserClickVideoChat(UIHelper.getRoot(getContext()));
        MiLiveActivity.startCallWithProfile(getContext(), targetJid, null, entry, UIHelper.getRoot(getContext()), "friends", price);
    }

    /**
     * Hook run last in MessageSendObserver.onComplete with the message that was sent.
     */
    protected void onMessageSent(ChatMessage message) {

    }

    /** A send failed: gives back what the send cost (the user's chat). */
    protected void refundFailedMessage(ChatMessage message) {

    }

    private void downloadPropAnimation(VCProto.VPBProp propItem) {
        // The animation is shown first; the file is downloaded only for an active prop with a
        // non-empty animateUrl that is neither downloaded nor already downloading.
        showPropAnimation(propItem);

        if (propItem != null && propItem.isActive
                && !TextUtils.isEmpty(propItem.animateUrl)) {
            AnimateDownloader.getInstance();
            if (!AnimateDownloader.isDownloaded(propItem.animateUrl)) {
                AnimateDownloader.getInstance();
                if (!AnimateDownloader.isDownloading(propItem.animateUrl)) {
                    AnimateDownloader.getInstance();
                    AnimateDownloader.download(propItem.animateUrl);
                }
            }
        }
    }

    protected final void showPropAnimation(VCProto.VPBProp prop) {
        try {
            // Both loader outcomes clear the InfoManager callback; an exception while loading logs
            // the error and hides the background image instead.
            PropImageLoader.load(getBackgroundImage(), prop,
                    new PropImageLoader.Callback() {
                        @Override
                        public final void onFinish() {
                            InfoManager.getInstance().setCallback((ResponseCallback) null);
                        }
                        @Override
                        public final void onError() {
                            InfoManager.getInstance().setCallback((ResponseCallback) null);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getBackgroundImage().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets onMessageAdded play gift animations again.
        ChatManager.getInstance().paused = false;
        NotificationDispatcher.cancelAll();
        // Reload the conversation after returning from a started live call.
        if (!firstLoad && liveCallPending) {
            MessageLoader loader = ChatManager.getInstance().getMessageLoader();
            co.weldania.core.dao.Thread thread = conversation.getThread();
            // A null anchor loads the newest batch; InitialLoadConsumer then replaces every
            // adapter item and clears liveCallPending, so the reload runs only once per call.
            this.loadSubscription = RxHelper.subscribe(Observable.create(new MessageBatchSource(loader, null, thread)),
                    new InitialLoadConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only the most recent load subscription.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        if (getContext() != null) {
            // unregisterReceiver throws when the receiver was never registered, as happens if
            // initContent did not run; that exception is logged and ignored.
            try {
                getContext().unregisterReceiver(closeDialogReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (recyclerView != null) {
            // Detaching the adapter releases the item views before the shared listeners are
            // dropped.
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
        }

        InfoManager.getInstance().removeAccountInfoListener(this);
        // Clears the conversation that loadThread published to ChatManager.
        ChatManager.getInstance().currentConversation = null;
        FriendManager.getInstance().removeListener(this);
    }

    @Override
    public void onChange(final VCProto.AccountInfo accountInfo) {

    }

    protected final void checkEntryAndOpen() {
        // Nothing opens for a chat with oneself, or for an anchor chatting with the manager jid.
        if (TextUtils.equals(targetJid, currentUserJid)) {
            return;
        }
        if (InfoManager.isAnchorUser() && TextUtils.equals(targetJid,
                InfoManager.getInstance().getManagerJid())) {
            return;
        }
        // Needs an enabled chat entry from ActivityHolder and a non-null container from the
        // subclass before the toolbar delegate is created.
        if (ActivityHolder.getInstance() != null
                && ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT) != null
                && ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT).isEnabled()
                && createMessageContainer() != null) {
            ActivityHolder.getInstance().getEntry(EntryType.ENTRY_TYPE_CHAT);
            createToolbarDelegate();
        }
    }

    @Override
    public void onFriendRequest(final String jid) {
    }

    @Override
    public void onFriendRejected(final String jid) {

    }

    @Override
    public void onFriend(final String jid) {

    }

    @Override
    public void onUnfriend(final String jid) {
        // The screen closes only when the peer of this chat is unfriended.
        if (TextUtils.equals(jid, targetJid)) {
            getActivity().finish();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Any voice message still playing is stopped when the screen stops.
        if (ChatManager.getInstance().getVoicePlayer() != null) {
            ChatManager.getInstance().getVoicePlayer().stop();
        }
    }

    private void trackGiftSend(String result, String error, GiftMessage gift, String source) {
        // Gifts sent as an answer to a request are reported with source "star_ask_for_gifts" in
        // place of the given one.
        String src = gift.askFor ? "star_ask_for_gifts" : source;
        EventTracker.trackChatroomSendMessageWithSource("gift", vipState, "", gift.name, gift.giftId, result, error,
                balance, targetUserJid, targetJid, gift.giftPrice, 0, src);
    }

    private void trackMessageSend(String result, String error, ChatMessage chatMessage, boolean resend) {
        // Each message type index is reported under its own label, for example 42 as "image" with
        // its payPrice; indexes not listed send no event.
        switch (chatMessage.type.index) {
            case 12:
                EventTracker.trackChatroomSendMessage("text", vipState, "", "", "", result, error, balance, targetUserJid, targetJid, 0, 0);
                break;
            case 22:
                EventTracker.trackChatroomSendMessage("voice", vipState, "", "", "", result, error, balance, targetUserJid, targetJid, 0, 0);
                break;
            case 42: {
                ImageMessage imageMessage = (ImageMessage) chatMessage;
                EventTracker.trackChatroomSendMessage("image", vipState, "", "", "", result, error, balance, targetUserJid, targetJid, imageMessage.payPrice, 0);
                break;
            }
            case 52: {
                ShortVideoMessage videoMessage = (ShortVideoMessage) chatMessage;
                EventTracker.trackChatroomSendMessage("short_video", vipState, "", "", "", result, error, balance, targetUserJid, targetJid, videoMessage.payPrice, 0);
                break;
            }
            case 62: {
                StickerMessage stickerMessage = (StickerMessage) chatMessage;
                EventTracker.trackChatroomSendMessage("emoji", vipState, stickerMessage.resId, "", "", result, error, balance, targetUserJid, targetJid, 0, 0);
                break;
            }
            case 72: {
                GiftMessage giftMessage = (GiftMessage) chatMessage;
                // A resent gift is always reported as "resend"; otherwise a requested gift is
                // "star_ask_for_gifts" and any other is "gift_button".
                String src = resend ? "resend" : giftMessage.askFor ? "star_ask_for_gifts" : "gift_button";
                EventTracker.trackChatroomSendMessageWithSource("gift", vipState, "", giftMessage.name, giftMessage.giftId, result, error, balance, targetUserJid, targetJid, giftMessage.giftPrice, 0, src);
                break;
            }
            case 111:
                // CoinManager is initialised before the invite count is read.
                CoinManager.getInstance();
                EventTracker.trackChatroomSendMessage("invite_video_chat", vipState, "", "", "", result, error, balance, targetUserJid, targetJid, 0, CoinManager.getInviteCount());
                break;
            case 502: {
                DemandGiftMessage demandMessage = (DemandGiftMessage) chatMessage;
                EventTracker.trackChatroomSendMessage("star_ask_for_gifts", vipState, "", demandMessage.name, demandMessage.giftId, result, error, balance, targetUserJid, targetJid, demandMessage.giftPrice, 0);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Observes one send: onNext may deliver the message several times, and the first delivery
     * appends it while later ones update its state; the constructors set a tracking source for
     * gifts or mark the send as a resend.
     */
    public final class MessageSendObserver implements Observer {

        private ChatMessage message;
        private boolean resend = false;
        private String source;

        @Override
        public final void onNext(Object o) {
            ChatMessage item = (ChatMessage) o;
            // Kept so that onError and onComplete can find the same item in the adapter.
            message = item;

            ChatMessage exist = null;
            // A match is any item already in the adapter with the same entityId.
            for (int i = 0; i < messageAdapter.getMessageCount(); i++) {
                final ChatMessage existItem = messageAdapter.getMessage(i);
                if (TextUtils.equals(existItem.entityId, item.entityId)) {
                    exist = existItem;
                    break;
                }
            }
            if (exist == null) {
                scrollToNewMessage(item);
            } else {
                // Passes the state carried by the delivered item, so intermediate states are shown
                // but not tracked.
                updateMessageState(item.state,null);
            }
        }

        public MessageSendObserver() {
        }

        public MessageSendObserver(String source) {
            this.source = source;
        }

        public MessageSendObserver(boolean resend) {
            this.resend = resend;
        }

        @Override
        public final void onError(Throwable e) {
            // The exception's message is passed on as the error text of the failure event.
            updateMessageState(MessageState.SendFailed,e);
        }


        @Override
        public final void onComplete() {
            // State is marked success first, then onMessageReady and onMessageSent run in that
            // order.
            updateMessageState(MessageState.SendSuccess,null);
            onMessageReady();
            onMessageSent(message);
        }

        private void updateMessageState(MessageState state, Throwable e) {
            // If the message is no longer in the adapter, nothing is updated, refunded or tracked.
            int position = messageAdapter.indexOfMessage(message);
            if (position != -1) {
                ChatMessage chatMessage = messageAdapter.getMessage(position);
                chatMessage.state = state;

                messageAdapter.notifyItemChanged(position);

                // This hook runs for every state change found here, success included, so an
                // override has to check chatMessage.state.
                refundFailedMessage(chatMessage);

                if (state == MessageState.SendFailed) {
                    String error = e != null ? e.getMessage() : null;
                    // A gift (type index 72) with a source that is not a resend goes to
                    // trackGiftSend; every other message goes to trackMessageSend.
                    if (!TextUtils.isEmpty(source) && !resend && chatMessage.type.index == 72) {
                        trackGiftSend("Failure", error, (GiftMessage) chatMessage, source);
                        return;
                    }
                    trackMessageSend("Failure", error, chatMessage, resend);
                    return;
                }
                // States other than SendFailed and SendSuccess are shown but not tracked.
                if (state == MessageState.SendSuccess) {
                    if (!TextUtils.isEmpty(source) && !resend && chatMessage.type.index == 72) {
                        trackGiftSend("Success", null, (GiftMessage) chatMessage, source);
                        return;
                    }
                    trackMessageSend("Success", null, chatMessage, resend);
                }
            }
        }

        @Override
        public final void onSubscribe(Disposable d) {

        }
    }
}
