/*
 * Manages friend relations driven by chat events, as a lazily created singleton. At construction
 * it subscribes to two filtered streams of MessageAdded events of message type 400. The first
 * routes friend request, accept, reject and unfriend actions to the local friend state and then to
 * registered FriendListeners. The second, active only for anchor users, turns "AutoRequest" and
 * "AutoSendMsg" actions into an automatic friend request or a delayed automatic reply, and tracks
 * each outcome. Listener registration and notification share one lock. checkIsFriend answers from
 * local state when it can and otherwise asks the server.
 */
package com.galtavik.happy.module.friends;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.text.TextUtils;

import co.weldania.core.events.EventType;
import co.weldania.core.events.ChatEvent;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.chat.ChatEventFilter;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.ChatMessageHolder.AutoTextMessageMapper;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.source.FriendListSource;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟好友有关的相应逻辑
 */
public class FriendManager {
    /**
     * Set once by getInstance; the constructor also starts both event subscriptions, so they begin
     * at the first getInstance call.
     */
    private static FriendManager instance;

    /**
     * Holds both event subscriptions created in the constructor.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives friend relation changes by peer jid; interceptTrack lets a listener take over the
     * fallback tracking.
     */
    public interface FriendListener {
        void onFriend(String jid);

        void onUnfriend(String jid);

        void onFriendRequest(String jid);

        /**
         * 是否屏蔽埋点上传
         */
        boolean interceptTrack(String jid);

        void onFriendRejected(String jid);
    }

    /**
     * Guarded by lock for every read and write, including the iteration in the notify methods.
     */
    private List<FriendListener> listeners = new ArrayList<>();

    private final Object lock = new Object();

    /**
     * Main-thread handler used to post the delayed automatic reply.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The method-level synchronized already serializes callers, so the inner check only matters
     * for the first creation; either way exactly one instance is built.
     */
    public static synchronized FriendManager getInstance() {
        if (instance == null) {
            synchronized (FriendManager.class) {
                if (instance == null) {
                    instance = new FriendManager();
                }
            }
        }
        return instance;
    }

    private FriendManager() {
        // Each consumer catches its own exceptions, so one bad event is logged and the
        // subscription keeps receiving later events instead of ending in the error consumer.
        Consumer<ChatEvent> friendEventComsumer = (ChatEvent event) -> {
            try {
                onFriendEvent(event);
            } catch (Exception e) {
                Log.w("FriendManager", "friend event handling failed", e);
            }
        };
        Consumer<ChatEvent> autoEventConsumer = (ChatEvent event) -> {
            try {
                onAutoFriendEvent(event);
            } catch (Exception e) {
                Log.w("FriendManager", "auto friend event handling failed", e);
            }
        };
        // Friend action pipeline: drops null events, keeps MessageAdded events accepted by the SDK
        // flags and ChatEventFilter, then keeps only message type 400.
        disposables.add(
                co.weldania.core.ChatSdk.events().sourceOnMain()
                        .filter((ChatEvent event) -> isEventNonNull(event))
                        .filter(ChatEvent.a(EventType.MessageAdded)) // 处理新消息
                        .filter(ChatEvent.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                        .filter(ChatEventFilter.filter())
                        .filter((ChatEvent event) -> isFriendAddedEvent(event))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(friendEventComsumer, (Throwable error) -> ignoreErrorQuietly(error))
        );

        // Automatic action pipeline: the same checks, plus isFriendFeatureEnabled, so it only acts
        // for anchor users.
        disposables.add(
                co.weldania.core.ChatSdk.events().sourceOnMain()
                        .filter((ChatEvent event) -> isEventPresent(event))
                        .filter((ChatEvent event) -> isFriendFeatureEnabled(event))
                        .filter(ChatEvent.a(EventType.MessageAdded)) // 处理新消息
                        .filter(ChatEvent.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                        .filter(ChatEventFilter.filter())
                        .filter((ChatEvent event) -> isFriendAddedEventCheck(event))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(autoEventConsumer, (Throwable error) -> ignoreError(error))
        );

    }

    /**
     * 注册交友状态监听
     */
    public final void addListener(FriendListener listener) {
        // Adding a listener that is already registered has no effect, so it is never notified
        // twice.
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(FriendListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
    }

    /**
     * Restates the type check and adds the message type; both must hold for the event to pass.
     */
    private static boolean isFriendAddedEvent(ChatEvent event) throws Exception {
        return event.type == EventType.MessageAdded
                && event.message.getType().intValue() == 400;
    }

    /**
     * Depends only on the user role and ignores the event, so when the role changes it affects the
     * events that come after it.
     */
    private static boolean isFriendFeatureEnabled(ChatEvent event) throws Exception {
        return InfoManager.isAnchorUser();
    }

    private static boolean isFriendAddedEventCheck(ChatEvent event) throws Exception {
        return event.type == EventType.MessageAdded
                && event.message.getType().intValue() == 400;
    }

    /**
     * Two passes over the same action: the first updates local friend state, and the second
     * notifies listeners, so listeners are called only after the local change is applied. A null
     * action throws on the switch and is caught by the consumer.
     */
    private void onFriendEvent(ChatEvent event) {
        new StringBuilder().append("App 收到好友相关消息:").append(event.message.getPeerJid()).append(" ").append(event.message.getTextAction());
        // On "acceptFriend" the peer is added as a friend, its pending request is cleared and a
        // friend thread is added, in that order; "rejectFriend" changes no local state.
        switch (event.message.getTextAction()) {
            case "FriendRequest":
                FriendHelper.onMessageReceived(event);
                break;
            case "acceptFriend": {
                String uid = event.message.getPeerJid();
                UIHelper.addFriend(uid);
                FriendHelper.removeUnconfirmedRequest(uid);
                FriendHelper.addFriendThread(uid);
                break;
            }
            case "rejectFriend":
                break;
            case "unFriend":
                if (event.message != null && !TextUtils.isEmpty(event.message.getPeerJid())) {
                    UIHelper.removeFriend(event.message.getPeerJid());
                }
                break;
        }

        // Listener notifications run only for a non-empty peer jid; actions outside these four do
        // nothing in either pass.
        switch (event.message.getTextAction()) {
            case "FriendRequest":
                // The request is tracked even without a peer; in that case the uid stays "" and no
                // listener is told.
                String uid = "";
                if (event.message != null && !TextUtils.isEmpty(event.message.getPeerJid())) {
                    uid = event.message.getPeerJid();
                    notifyFriendRequest(event.message.getPeerJid());
                }
                EventTracker.trackReceiveFriendRequest(uid);
                break;
            case "acceptFriend":
                if (event.message != null && !TextUtils.isEmpty(event.message.getPeerJid())) {
                    notifyFriend(event.message.getPeerJid());
                }
                break;
            case "rejectFriend":
                if (event.message != null && !TextUtils.isEmpty(event.message.getPeerJid())) {
                    notifyFriendRejected(event.message.getPeerJid());
                }
                break;
            case "unFriend":
                if (event.message != null && !TextUtils.isEmpty(event.message.getPeerJid())) {
                    notifyUnfriend(event.message.getPeerJid());
                }
                break;
        }
    }

    /**
     * Each listener is notified, and their interceptTrack results are ORed: with answers false
     * then true, no fallback is tracked, while with no listeners at all the fallback always fires.
     */
    final void notifyFriend(String uid) {
        synchronized (lock) {
            boolean canInterrupt = false;
            for (FriendListener listener : listeners) {
                listener.onFriend(uid);
                canInterrupt |= listener.interceptTrack(uid);
            }

            if (!canInterrupt) { // 兜底
                EventTracker.trackBecomeFriend("other", uid, "", "", false, "");
            }
        }
    }

    public final void notifyUnfriend(String uid) {
        synchronized (lock) {
            for (FriendListener listener : listeners) {
                listener.onUnfriend(uid);
            }
        }
    }

    private void notifyFriendRejected(String uid) {
        synchronized (lock) {
            for (FriendListener listener : listeners) {
                listener.onFriendRejected(uid);
            }
        }
    }

    private void notifyFriendRequest(String uid) {
        synchronized (lock) {
            boolean canInterrupt = false;
            for (FriendListener listener : listeners) {
                listener.onFriendRequest(uid);
                canInterrupt |= listener.interceptTrack(uid);
            }

            if (!canInterrupt) { // 兜底
                EventTracker.trackReceivedAddFriendRequest("other", uid, "", "", false, "");
            }
        }
    }

    /**
     * Defaults of "" keep the switch and the tracking calls working when the message is null; an
     * unknown action does nothing.
     */
    private void onAutoFriendEvent(ChatEvent event) {
        String action = "";
        if (event.message != null) {
            action = event.message.getTextAction();
        }
        String target = "";
        if (event.message != null) {
            target = event.message.getPeerJid();
        }
        switch (action) {
            case "AutoRequest":
                EventTracker.trackReceiveAutoRequestFriend(target);
                // Receipt is tracked first, then a failure is reported with its reason (message
                // null or peer empty), and no request is sent.
                if (event.message == null || TextUtils.isEmpty(event.message.getPeerJid())) {
                    if (event.message == null) {
                        EventTracker.trackReceiveAutoRequestFriendResult(target, false, "null message");
                    } else if (TextUtils.isEmpty(target)) {
                        EventTracker.trackReceiveAutoRequestFriendResult(target, false, "null target");
                    }
                    break;
                }
                // Captured in a local variable so that both callbacks report results against the
                // same jid.
                String requestJid = event.message.getPeerJid();
                FriendHelper
                        .sendFriendRequest("auto", "auto", "sendFriend",
                                true, "", "", "", requestJid, "", new ApiCallback() {

                            @Override
                            public void onSuccess(Object obj) {
                                EventTracker.trackReceiveAutoRequestFriendResult(requestJid, true, "");
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                EventTracker.trackReceiveAutoRequestFriendResult(requestJid, false, errorMessage);
                            }
                        });
                break;
            case "AutoSendMsg":
                EventTracker.trackReceiveAutoSendMsg(target);
                // A reply needs a peer and non-empty text; the first missing item decides which
                // failure reason is tracked.
                if (event.message == null || TextUtils.isEmpty(event.message.getPeerJid()) || TextUtils.isEmpty(event.message.getTextString())) {
                    if (event.message == null) {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null message");
                    } else if (TextUtils.isEmpty(target)) {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null target");
                    } else {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null body");
                    }
                    break;
                }

                new StringBuilder().append("message:").append(event.message.getTextString());
                String peerJid = event.message.getPeerJid();
                String text = event.message.getTextString();
                // Peer and text are copied into locals before the 15000 ms delay, and the send
                // runs on the main thread when the delay ends.
                handler.postDelayed(() -> sendAutoMessage(peerJid, text), 15000);
                break;
        }
    }

    /**
     * Sends the text through the SDK thread manager, maps the result through
     * AutoTextMessageMapper, and tracks success or the error text.
     */
    private static void sendAutoMessage(String jid, String message) {
        ChatManager chatManager = ChatManager.getInstance();
        ChatMessageHolder holder = chatManager.getMessageHolder();
        co.weldania.core.ChatSdk.threadManager()
                .sendMessageWithTextSilence(false, false, message, jid, null)
                .map(new AutoTextMessageMapper(holder))
                .subscribe(chatMessage -> {
                    onAutoMessageSent(jid, (ChatMessage) chatMessage);
                }, error -> {
                    onAutoMessageError(jid, (Throwable) error);
                });
    }

    private static void onAutoMessageSent(String jid, ChatMessage chatMessage) throws Exception {
        EventTracker.trackReceiveAutoSendMsgResult(jid, true, "");
    }

    private static void onAutoMessageError(String jid, Throwable error) throws Exception {
        EventTracker.trackReceiveAutoSendMsgResult(jid, false, error.toString());
    }

    /**
     * Returns a one-item Observable. During a friend-list refresh it gives the local answer
     * without a request, and a local "friend" answer is returned directly. Otherwise it asks the
     * server.
     */
    public static Observable<Boolean> checkIsFriend(String targetJid) {
        // While the list is refreshing, local state may be incomplete, but no network request is
        // made even when the answer is false.
        if (FriendListSource.getInstance().refreshing.get()) {
            return Observable.just(UIHelper.isFriend(targetJid));
        }

        if (UIHelper.isFriend(targetJid)) {
            return Observable.just(true);
        }

        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        Observable<VeegoProto.FriendRelativeResponse> ob = ApiProvider.friendRelativeRequest(params);
        return ob.map((VeegoProto.FriendRelativeResponse response) -> toFriendResult(response));
    }

    /**
     * Only status 1 is trusted; any other status yields false whatever isFriend says.
     */
    private static Boolean toFriendResult(VeegoProto.FriendRelativeResponse response) throws Exception {
        if (response.status == 1) {
            return Boolean.valueOf(response.isFriend);
        }
        return false;
    }

    /**
     * Error consumer for the automatic pipeline; a stream error ends that subscription with no
     * further action.
     */
    private static void ignoreError(Throwable error) throws Exception {

    }

    private static void ignoreErrorQuietly(Throwable error) throws Exception {

    }

    /**
     * Null guard placed before the role and type checks, so they never see a null event.
     */
    private static boolean isEventPresent(ChatEvent event) throws Exception {
        return event != null;
    }

    private static boolean isEventNonNull(ChatEvent event) throws Exception {
        return event != null;
    }
}
