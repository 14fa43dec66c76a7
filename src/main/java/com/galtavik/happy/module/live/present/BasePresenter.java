/*
 * Connects a live video chat screen to the chat and payment services and shows the results in a
 * LiveView. Chat messages for the selected conversation are shown in the view, and text, props,
 * gifts and emoji are sent through ChatManager's gift helper. Each send reports back through a
 * SendResultObserver, which shows a new message or updates one already shown, then sends it to the
 * result handlers that log events and update it in the view. A main-looper Handler runs a ticker
 * that repeats every second on message 1 from refreshTime until destroy. destroy clears the
 * queues, disposes subscriptions, stops the ticker and removes this presenter from the account,
 * download and chat listeners; MessageSaveConsumer adds the chat listener.
 */
package com.galtavik.happy.module.live.present;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import co.weldania.core.dao.Thread;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageListener;
import com.galtavik.happy.module.chat.model.ChatStatus;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.download.DownloadListener;
import com.galtavik.happy.module.download.DownloadTask;
import com.galtavik.happy.module.download.FileType;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.GoddessManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.StickerFileFilter;
import com.galtavik.happy.module.live.StickerUtils;
import com.galtavik.happy.module.live.view.LiveView;
import com.galtavik.happy.module.live.view.VideoChatInputView;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.BeautyView;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.prop.PropFiles;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One object serves as the Handler callback for the ticker, the chat message listener, the account
 * listener, the input view's send hook and the beauty index listener, so each source gets this
 * presenter itself.
 */
public abstract class BasePresenter implements Handler.Callback, ChatMessageListener, AccountInfoListener, VideoChatInputView.OnInputListener, BeautyView.OnIndexChangeListener {

    /**
     * Subscriptions owned by the presenter, disposed together in destroy through
     * LiveUtils.disposeAll; the set ignores duplicates and keeps insertion order.
     */
    public Set<Disposable> disposables = new LinkedHashSet<>();
    /**
     * When true, getUnitPrice adds the VIP chat price to the video chat price; changed only
     * through setVipMode.
     */
    protected boolean vipMode = false;
    /**
     * Bound to the main looper with this as its callback, so handleMessage and the ticker run on
     * the UI thread.
     */
    public Handler handler;
    public boolean enabled = true;
    public Context context;
    public String peerId;
    public String source;
    public LiveView view;
    public List<BeautyInfo> beautyInfos;

    /**
     * Gift animation URLs whose download showGiftMessage started; downloadListener queues a file
     * only for URLs in this set and ignores other downloads. The shown code removes entries only
     * when destroy clears the set.
     */
    private Set<String> pendingStickerUrls = new HashSet<>();

    /**
     * MessageSaveConsumer fills this object in place from the chat thread, which is why it is
     * package-private. Sends use its thread, and the result handlers go on only while that thread
     * is focused.
     */
    Conversation conversation = new Conversation();
    /**
     * Animation file paths waiting for view.sendPhotoFile; the head is the file being handed over.
     */
    public ConcurrentLinkedQueue<String> pendingFiles = new ConcurrentLinkedQueue<>();
    /**
     * -1 means no override; any other value is returned as-is by getUnitPrice, bypassing
     * GoddessManager; for example 0 makes getMaxChatCount return Integer.MAX_VALUE.
     */
    public int priceOverride = -1;
    private AtomicBoolean processing = new AtomicBoolean(false);

    public BasePresenter(Context context, LiveView view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
        beautyInfos = new ArrayList<>();

        // Shows the current coin balance as soon as the presenter exists; onChange repeats this,
        // passing true, after account updates.
        view.onCoinsUpdated(CoinManager.getInstance().getCoins(), false);
    }

    public void onResume() {

    }

    /**
     * Clearing the queues first means nothing is pending if a callback arrives late. Removing
     * message 1 stops the ticker, which otherwise posts itself again every second.
     */
    public void destroy() {
        this.pendingFiles.clear();
        this.pendingStickerUrls.clear();
        this.pendingMessages.clear();
        LiveUtils.disposeAll(disposables);

        handler.removeMessages(1);

        InfoManager.getInstance().removeAccountInfoListener(this);
        AnimateDownloader.getInstance().removeListener(downloadListener);
        unregisterChatListener();
    }

    /**
     * Also clears ChatManager.focusedMessage, undoing what MessageSaveConsumer set.
     */
    public final void unregisterChatListener() {
        ChatManager.getInstance().getMessageDispatcher().removeListener(this);
        ChatManager.getInstance().focusedMessage = null;
    }


    @Override
    public final void onMessageRemoved(ChatMessage message) {

    }

    @Override
    public final void onMessageAdded(Thread thread, ChatMessage chatMessage) {
        dispatchMessage(chatMessage);
    }

    /**
     * Only messages that ChatManager reports as selected are handled. Call items and unknown types
     * return before the read flag and the save, so only text, gift, sticker and demand-gift
     * messages are marked read and saved through ChatItemFactory. SendResultObserver also calls
     * this for sent messages the view does not yet show.
     */
    private void dispatchMessage(ChatMessage chatMessage){
        if (!ChatManager.getInstance().isSelectedMessage(chatMessage)) {
            return;
        }
        if (chatMessage instanceof CallChatItem) {
            return;
        } else if (chatMessage instanceof TextMessage) {
            showTextMessage((TextMessage) chatMessage);
        } else if (chatMessage instanceof GiftMessage) {
            showGiftMessage((GiftMessage) chatMessage);
        } else if (chatMessage instanceof StickerMessage) {
            showStickerMessage((StickerMessage) chatMessage);
        } else if (chatMessage instanceof DemandGiftMessage){
            showDemandGiftMessage((DemandGiftMessage) chatMessage);
        } else {
            return;
        }

        if (chatMessage.getMessage() != null) {
            chatMessage.getMessage().setIsRead(true);
        }
        ChatItemFactory.saveMessage(chatMessage);
    }

    private void showTextMessage(TextMessage message) {
        view.appendMessage(message);
    }

    /**
     * Adds the resolved message to the view, then looks for its animation file. A local prop file
     * comes first, then an already downloaded WEBP; failing both, the URL is recorded and a
     * download starts, and downloadListener handles its finish. Returns early when there is no
     * resource URL or the prop id is unknown; protected so VideoLivePresenter can delay it.
     */
    protected void showGiftMessage(GiftMessage message) {
        final GiftMessage giftMessage = LiveUtils.fillGiftMessage(message);
        view.appendMessage(giftMessage);
        if (TextUtils.isEmpty(giftMessage.animation)) {
            return;
        }
        VCProto.VPBProp prop = LiveUtils.findPropById(message.giftId);
        if (null == prop || TextUtils.isEmpty(prop.id)) {
            return;
        }

        if (PropFiles.hasLocalFile(prop)) {
            final String file = PropFiles.getCacheFilePath(prop);
            enqueueFile(file);
        } else if (AnimateDownloader.getInstance().isDownloaded(giftMessage.animation)) {
            final String file = AnimateDownloader.getInstance().getFilePath(giftMessage.animation, FileType.WEBP);
            enqueueFile(file);
        } else {
            pendingStickerUrls.add(giftMessage.animation);
            AnimateDownloader.getInstance().download(giftMessage.animation);
        }

    }

    /**
     * A received sticker is shown and also turned into a prop, which is asked for as a gift in
     * the current conversation through sendPropGift.
     */
    private void showStickerMessage(StickerMessage message) {
        view.appendMessage(message);
        final VCProto.VPBProp giftFromSticker = LiveUtils.resolveStickerProp(message);
        sendPropGift(giftFromSticker);
    }

    private void showDemandGiftMessage(DemandGiftMessage message){
        view.appendMessage(message);
    }

    /**
     * SendResultObserver also calls this when it has no event source. It does nothing unless the
     * conversation's thread is focused. A successful gift refreshes account info and is logged as
     * "star_ask_for_gifts" if the view blocks its prop, otherwise as "gift_button". A demand gift
     * gets its title and price filled in before it is logged. In every handled case the message is
     * then updated in the view.
     */
    @Override
    public final void onMessageChanged(ChatMessage message) {
        if (message == null) return;
        if (!ChatManager.getInstance().isFocusedThread(conversation.getThread()))
            return;
        if (message instanceof GiftMessage) {
            final GiftMessage giftMessage = (GiftMessage) message;
            if (giftMessage.state == MessageState.SendSuccess) {
                InfoManager.getInstance().refreshMainInfo(null);
            }

            String eventSource = view.isSameJid(giftMessage.giftId) ? "star_ask_for_gifts" : "gift_button";
            EventTracker.trackGiftSentFromItem("event_send_gift_result", peerId, eventSource, giftMessage, source);
        } else if (message instanceof DemandGiftMessage) {
            final DemandGiftMessage demandGiftMessage = (DemandGiftMessage) message;
            fillDemandGiftInfo(demandGiftMessage);
        }
        view.updateMessage(message);
    }

    /**
     * Works like onMessageChanged, but the caller's eventSource replaces "gift_button"; a blocked
     * prop still logs "star_ask_for_gifts". SendResultObserver calls this when it was built with
     * an event source.
     */
    public final void sendGiftResult(ChatMessage message, String eventSource) {
        if (message == null) return;
        if (!ChatManager.getInstance().isFocusedThread(conversation.getThread()))
            return;
        if (message instanceof GiftMessage) {
            final GiftMessage giftMessage = (GiftMessage) message;
            if (giftMessage.state == MessageState.SendSuccess) {
                InfoManager.getInstance().refreshMainInfo(null);
            }

            String newSource = view.isSameJid(giftMessage.giftId) ? "star_ask_for_gifts" : eventSource;
            EventTracker.trackGiftSentFromItem("event_send_gift_result", peerId, newSource, giftMessage, source);
        } else if (message instanceof DemandGiftMessage) {
            final DemandGiftMessage demandGiftMessage = (DemandGiftMessage) message;
            fillDemandGiftInfo(demandGiftMessage);
        }
        view.updateMessage(message);
    }

    private void fillDemandGiftInfo(DemandGiftMessage demandGiftMessage){
        // If the prop is not found, the message is logged with its title and price left as they
        // were.
        final VCProto.VPBProp prop = LiveUtils.findPropById(demandGiftMessage.giftId);
        if (prop != null) {
            demandGiftMessage.name = prop.title;
            demandGiftMessage.giftPrice = prop.gemsPrice;
        }
        EventTracker.trackGiftMessageResult(demandGiftMessage, peerId);
    }

    @Override
    public final boolean sendText(final String text) {
        // Null or whitespace-only text shows a toast and returns false without sending. Otherwise
        // true means only that the send was submitted; its result arrives through
        // SendResultObserver.
        if (text == null || TextUtils.isEmpty(text.trim())) {
            Toast.makeText(context, R.string.qt, Toast.LENGTH_SHORT).show();
            return false;
        }
        ChatManager.getInstance().getMessageHolder().sendText(conversation.getThread(), text).subscribe(new SendResultObserver());
        return true;
    }

    /**
     * The result goes to onMessageChanged, because this observer has no event source.
     */
    public void sendProp(VCProto.VPBProp prop, String from, String gemsCost) {
        ChatManager.getInstance().getMessageHolder().sendGift(conversation, prop, false, gemsCost, from).subscribe(new SendResultObserver());
    }

    /**
     * The observer carries eventSource, so the result goes to sendGiftResult and is logged under
     * that source.
     */
    public void sendPropWithCallback(VCProto.VPBProp prop, String from, String gemsCost, String eventSource) {
        ChatManager.getInstance().getMessageHolder().sendGift(conversation, prop, false, gemsCost, from).subscribe(new SendResultObserver(eventSource));
    }

    public final void sendPropGift(VCProto.VPBProp prop) {
        // Asks the peer for the prop (a demand gift: its id and gems price), with a fixed string
        // resource as its text; prop must not be null.
        ChatManager.getInstance().getMessageHolder().sendDemandGift(conversation.getThread(), prop.id, prop.gemsPrice, context.getString(R.string.md)).subscribe(new SendResultObserver());
    }

    /**
     * elapsedRealtime at the last refreshTime; each tick shows the time since this value.
     */
    public long lastTickTime;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                updateTimer();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the elapsed time, then schedules the next tick, so once started it repeats every
     * second until destroy removes message 1.
     */
    private void updateTimer() {
        String content = LiveUtils.formatElapsedTime(lastTickTime);
        view.setVideoText(content);
        scheduleTick();
    }

    /**
     * True from the start of the conversation (refreshTime) until reset.
     */
    public boolean running;

    /**
     * Starts counting from now and shows the first value at once instead of after one second.
     */
    public void refreshTime() {
        lastTickTime = SystemClock.elapsedRealtime();
        running = true;
        updateTimer();
    }

    /** Pauses the call time's ticks; the start time stays. */
    public void stop() {
        handler.removeMessages(1);
    }

    /** Shows the call time again and ticks on from the same start, while the call runs. */
    public void resume() {
        if (running) {
            updateTimer();
        }
    }

    /**
     * The call has ended: the ticker stops and the queued files and statuses are dropped, so that
     * nothing of this call plays in the next one.
     */
    public void reset() {
        running = false;
        handler.removeMessages(1);
        pendingFiles.clear();
        pendingMessages.clear();
        pendingStickerUrls.clear();
    }

    private void scheduleTick() {
        scheduleTickDelayed(TimeUnit.SECONDS.toMillis(1));
    }

    private void scheduleTickDelayed(long timeDelay) {
        // Removing any queued message 1 first keeps exactly one tick pending, even when
        // refreshTime is called several times.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, timeDelay);
    }

    @Override
    public void onChange(final VCProto.AccountInfo info) {
        // Null info is ignored; otherwise the balance is read again from CoinManager rather than
        // taken from info.
        if (info != null) {
            view.onCoinsUpdated(CoinManager.getInstance().getCoins(), true);
        }
    }

    /**
     * Status entries waiting for view.showGiftAnimation; the head stays in the queue while it is
     * shown.
     */
    public ConcurrentLinkedQueue<ChatStatus> pendingMessages = new ConcurrentLinkedQueue<>();

    /**
     * A raw listener, so the item is cast to ChatStatus; its gift's name, id and thumbnail are
     * sent as an emoji in the current conversation.
     */
    public ItemClickListener<ChatStatus> itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(Object item) {
            final ChatStatus message = (ChatStatus) item;
            EventTracker.trackSendEmoji(peerId, message.material.name);
            ChatManager.getInstance().getMessageHolder().sendSticker(conversation, message.material.name,
                    message.material.id, message.material.thumbUrl).subscribe(new SendResultObserver());
        }
    };

    public ItemClickListener<VCProto.Material> materialClickListener = new ItemClickListener<VCProto.Material>() {
        @Override
        public void onItemClick(VCProto.Material item) {
            // A material with this fixed downloadUrl acts as a reset entry: it clears the sticker and
            // stores the downloadUrl itself as the selected path.
            if (TextUtils.equals(item.downloadUrl, "2131231815")) {
                StickerUtils.resetSticker();
                AppPreferences.getInstance().putString("selected_sticker_path", item.downloadUrl);
                return;
            }

            // A downloaded material works as a toggle: clicking the selected one resets it, and
            // clicking any other selects it. A material that is not downloaded starts a download
            // only when none is running for it and the network is up; a later click selects it.
            if (UIHelper.hasDownloaded(item.downloadUrl)) {
                if (StickerUtils.isSelectedSticker(AnimateDownloader.getInstance().getLocalPath(item.downloadUrl))) {
                    StickerUtils.resetSticker();
                } else {
                    AppPreferences.getInstance().putString("current_sticker_name", item.name);

                    String path = StickerUtils.resolveStickerPath(item.downloadUrl);

                    File file = new File(path);

                    // In a directory, a .sticker file whose name does not end in "2.sticker" is
                    // chosen. If several match, the last one in listFiles order wins, and that
                    // order is not guaranteed. If none match, the path stays the directory itself.
                    if (file.isDirectory()) {
                        File[] files = file.listFiles(new StickerFileFilter());
                        for (File f : files) {
                            if (!f.getName().endsWith(".sticker")) {
                                continue;
                            }
                            if (!f.getName().endsWith("2.sticker")) {
                                path = f.getAbsolutePath().toString();
                            }
                        }
                    }

                    // The chosen path is saved and also applied to the stream at once.
                    AppPreferences.getInstance().putString("selected_sticker_path", path);

                    LiveStreamManager.getInstance().setStickerPath(path);
                    EventTracker.trackVideoUseSticker();

                }
            } else if (!AnimateDownloader.getInstance().isDownloading(item.downloadUrl)
                    && DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
                AnimateDownloader.getInstance().download(item.downloadUrl);
            }
        }
    };

    /**
     * Queues the WEBP only for downloads that showGiftMessage asked for; the URL stays in
     * pendingStickerUrls afterwards.
     */
    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadFinished(DownloadTask downloadTask) {
            super.onDownloadFinished(downloadTask);
            if (pendingStickerUrls.contains(downloadTask.getUrl())) {
                final String file = AnimateDownloader.getInstance().getFilePath(downloadTask.getUrl(), FileType.WEBP);
                enqueueFile(file);
            }
        }
    };

    /**
     * Each send gets its own observer. onNext stores the emitted message. onError or onComplete
     * then sets its state to SendFailed or SendSuccess and passes it to sendGiftResult when an
     * event source was given, otherwise to onMessageChanged. If onNext never ran, both do nothing.
     */
    public final class SendResultObserver implements Observer {
        private ChatMessage message;
        private String source;

        public SendResultObserver() {
        }

        public SendResultObserver(String eventSource) {
            source = eventSource;
        }

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onNext(Object item) {
            ChatMessage chatMessage = (ChatMessage) item;
            ChatMessage targetMessage = null;
            // Searches the view's list for a message with the same entityId as the emitted one.
            if (view.getMessages() != null) {
                for (int i = 0; i < view.getMessages().size(); i++) {
                    ChatMessage message = (ChatMessage) view.getMessages().get(i);
                    if (TextUtils.equals(message.entityId, chatMessage.entityId)) {
                        targetMessage = message;
                        break;
                    }
                }
            }
            if (targetMessage == null) {
                // A message the view does not show yet is handled like an incoming one, including
                // the selection check, the read flag and the save.
                dispatchMessage(chatMessage);
            } else {
                // updateState works on the message stored by an earlier onNext; on the first
                // emission that is still null, so nothing happens.
                updateState(chatMessage.state);
            }
            this.message = chatMessage;
        }

        @Override
        public void onError(Throwable e) {
            updateState(MessageState.SendFailed);
        }

        @Override
        public void onComplete() {
            updateState(MessageState.SendSuccess);
        }

        private void updateState(final MessageState state) {
            // Without a stored message this does nothing; a null or empty source goes to
            // onMessageChanged.
            if (message != null) {
                message.state = state;
                if (TextUtils.isEmpty(source))
                    onMessageChanged(message);
                else {
                    sendGiftResult(message, source);
                }
            }
        }
    }

    private void enqueueStatus(ChatStatus status){
        // The view is asked to show a status only when the queue was empty before this offer; a
        // status added while another is pending waits.
        boolean isConsume = pendingMessages.isEmpty();
        pendingMessages.offer(status);
        consumeMessageQueue(isConsume);
    }

    /**
     * Shows the head without removing it. Returns false when the queue is empty or isConsume is
     * false; otherwise it returns the view's result.
     */
    public final boolean consumeMessageQueue(boolean isConsume) {
        if (pendingMessages.isEmpty()) {
            return false;
        }

        if (isConsume){
            return view.showGiftAnimation(pendingMessages.element());
        }
        return false;
    }

    @Override
    public void graduatedIndexChanged(int index) {
        if (this.selectBeauty(index)) {
            AppPreferences.getInstance().putInt("selected_beauty_index", index);
            BeautyInfo info = this.findBeautyInfo(index);
            if (info != null) {
                EventTracker.trackVideoUseBeauty(info.getName());
            }
        }
    }

    private BeautyInfo findBeautyInfo(int index){
        if (beautyInfos != null && index >=0 && index < beautyInfos.size()) {
            return beautyInfos.get(index);
        }
        return null;
    }

    public final void applySelectedBeauty() {
        if (AppPreferences.getInstance().getBoolean("blur_switcher")) {
            return;
        }
        int selectedIndex = AppPreferences.getInstance().getInt("selected_beauty_index");
        this.selectBeauty(selectedIndex);
    }

    private boolean selectBeauty(int index){
        BeautyInfo info = this.findBeautyInfo(index);
        EventTracker.trackFilterUse(index);
        LiveStreamManager.getInstance().applyBeauty(info);

        return info != null;
    }

    private void enqueueFile(String file){
        // Empty paths are dropped.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        // Upload starts only when the queue was empty before this offer; otherwise the file waits
        // for a later consumeFileQueue(true).
        boolean isConsume = pendingFiles.isEmpty();
        pendingFiles.offer(file);
        consumeFileQueue(isConsume);
    }

    public final boolean consumeFileQueue(boolean isConsume) {
        // With isConsume false this returns false at once. Otherwise the head goes to
        // view.sendPhotoFile and its result is returned, with the head left in the queue. If that
        // throws, the head is dropped and the next one is tried, until the queue is empty.
        while (isConsume) {
            if (pendingFiles.isEmpty()) {
                return false;
            }
            try {
                String path = pendingFiles.element();
                File file = new File(path);
                return view.sendPhotoFile(file);
            } catch (Exception e) {
                e.printStackTrace();
                pendingFiles.poll();
            }
        }
        return false;
    }


    /**
     * 余额是否能支撑minutes
     */
    public static boolean canAffordMinutes(int minutes) {
        // Both the balance and minutes must be positive, and the balance at least minutes,
        // counting one coin per minute: balance 5 and minutes 3 gives true; minutes 0 gives false.
        final long cost = CoinManager.getInstance().getCoins();
        return cost > 0 && minutes > 0 && cost >= minutes;
    }

    /**
     * 最大的聊天次数
     */
    public final int getMaxChatCount() {
        // A zero unit price gives Integer.MAX_VALUE and a zero balance gives 0. Otherwise it is
        // integer division: balance 250 at price 60 gives 4.
        int unitPrice = getUnitPrice();
        if (unitPrice == 0) {
            return Integer.MAX_VALUE;
        }
        long cost = CoinManager.getInstance().getCoins();
        if (cost == 0) {
            return 0;
        }

        return (int) (cost / unitPrice);
    }

    /**
     * 返回单价
     */
    private int getUnitPrice() {
        // priceOverride wins whenever it is not -1. Otherwise, with video price 60 and VIP price
        // 20, vipMode gives 80 and normal mode gives 60.
        if (priceOverride != -1) {
            return priceOverride;
        }
        final VCProto.UnitPrice unitPrice = GoddessManager.getInstance().getUnitPrice(peerId);
        if (vipMode) {
            return unitPrice.vipChatPrice + unitPrice.videoChatPrice;
        } else {
            return unitPrice.videoChatPrice;
        }
    }

    public final int getVideoChatPriceSum(){
        // Always the sum, whatever vipMode and priceOverride are.
        final VCProto.UnitPrice unitPrice = GoddessManager.getInstance().getUnitPrice(peerId);
        return unitPrice.videoChatPrice + unitPrice.vipChatPrice;
    }

    public final void setVipMode(boolean mode) {
        vipMode = mode;
    }

    public static boolean isBeautyPriceAvailable(int price) {
        // Only prices above 3 count: 4 gives true, 3 gives false.
        return price > 3;
    }
}
