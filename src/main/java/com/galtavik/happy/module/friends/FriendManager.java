package com.galtavik.happy.module.friends;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.weldania.core.events.EventType;
import co.weldania.core.events.a_2;

import com.galtavik.happy.model.FriendRelationship;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.chat.ChatEventFilter;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.chat.message.ChatMessageHolder$12;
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
    private static FriendManager instance;

    private CompositeDisposable disposables = new CompositeDisposable();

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

    private List<FriendListener> listeners = new ArrayList<>();

    private final Object lock = new Object();

    private Handler handler = new Handler(Looper.getMainLooper());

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
        Consumer<a_2> friendEventComsumer = (a_2 event) -> onFriendEvent(event);
        Consumer<a_2> autoEventConsumer = (a_2 event) -> onAutoFriendEvent(event);
        disposables.add(
                co.weldania.core.b_2.f().sourceOnMain()
                        .filter((a_2 event) -> isEventNonNull(event))
                        .filter(a_2.a(EventType.MessageAdded)) // 处理新消息
                        .filter(a_2.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                        .filter(ChatEventFilter.filter())
                        .filter((a_2 event) -> isFriendAddedEvent(event))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(friendEventComsumer, (Throwable error) -> ignoreErrorQuietly(error))
        );

        disposables.add(
                co.weldania.core.b_2.f().sourceOnMain()
                        .filter((a_2 event) -> isEventPresent(event))
                        .filter((a_2 event) -> isFriendFeatureEnabled(event))
                        .filter(a_2.a(EventType.MessageAdded)) // 处理新消息
                        .filter(a_2.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                        .filter(ChatEventFilter.filter())
                        .filter((a_2 event) -> isFriendAddedEventCheck(event))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(autoEventConsumer, (Throwable error) -> ignoreError(error))
        );

    }

    /**
     * 注册交友状态监听
     */
    public final void addListener(FriendListener listener) {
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

    private static boolean isFriendAddedEvent(a_2 event) throws Exception {
        return event.a == EventType.MessageAdded
                && event.b.getType().intValue() == 400;
    }

    private static boolean isFriendFeatureEnabled(a_2 event) throws Exception {
        return InfoManager.isAnchorUser();
    }

    private static boolean isFriendAddedEventCheck(a_2 event) throws Exception {
        return event.a == EventType.MessageAdded
                && event.b.getType().intValue() == 400;
    }

    private void onFriendEvent(a_2 event) {
        new StringBuilder().append("App 收到好友相关消息:").append(event.b.getPeerJid()).append(" ").append(event.b.getTextAction());
        switch (event.b.getTextAction()) {
            case "FriendRequest":
                FriendHelper.onMessageReceived(event);
                break;
            case "acceptFriend": {
                String uid = event.b.getPeerJid();
                UIHelper.addFriend(uid);
                FriendHelper.removeUnconfirmedRequest(uid);
                FriendHelper.addFriendThread(uid);
                break;
            }
            case "rejectFriend":
                break;
            case "unFriend":
                if (event.b != null && !TextUtils.isEmpty(event.b.getPeerJid())) {
                    UIHelper.removeFriend(event.b.getPeerJid());
                }
                break;
        }

        switch (event.b.getTextAction()) {
            case "FriendRequest":
                String uid = "";
                if (event.b != null && !TextUtils.isEmpty(event.b.getPeerJid())) {
                    uid = event.b.getPeerJid();
                    notifyFriendRequest(event.b.getPeerJid());
                }
                EventTracker.trackReceiveFriendRequest(uid);
                break;
            case "acceptFriend":
                if (event.b != null && !TextUtils.isEmpty(event.b.getPeerJid())) {
                    notifyFriend(event.b.getPeerJid());
                }
                break;
            case "rejectFriend":
                if (event.b != null && !TextUtils.isEmpty(event.b.getPeerJid())) {
                    notifyFriendRejected(event.b.getPeerJid());
                }
                break;
            case "unFriend":
                if (event.b != null && !TextUtils.isEmpty(event.b.getPeerJid())) {
                    notifyUnfriend(event.b.getPeerJid());
                }
                break;
        }
    }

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

    private void onAutoFriendEvent(a_2 event) {
        String action = "";
        if (event.b != null) {
            action = event.b.getTextAction();
        }
        String target = "";
        if (event.b != null) {
            target = event.b.getPeerJid();
        }
        switch (action) {
            case "AutoRequest":
                EventTracker.trackReceiveAutoRequestFriend(target);
                if (event.b == null || TextUtils.isEmpty(event.b.getPeerJid())) {
                    if (event.b == null) {
                        EventTracker.trackReceiveAutoRequestFriendResult(target, false, "null message");
                    } else if (TextUtils.isEmpty(target)) {
                        EventTracker.trackReceiveAutoRequestFriendResult(target, false, "null target");
                    }
                    break;
                }
                String requestJid = event.b.getPeerJid();
                FriendHelper
                        .sendFriendRequest("auto", "auto", "sendFriend",
                                true, "", "", "", requestJid, "", new ApiCallback() {

                            @Override
                            public void onSuccess(Object obj) {
                                FriendRelationship relationship = (FriendRelationship) obj;
                                new StringBuilder().append("onSuccess:").append(relationship);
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
                if (event.b == null || TextUtils.isEmpty(event.b.getPeerJid()) || TextUtils.isEmpty(event.b.getTextString())) {
                    if (event.b == null) {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null message");
                    } else if (TextUtils.isEmpty(target)) {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null target");
                    } else {
                        EventTracker.trackReceiveAutoSendMsgResult(target, false, "null body");
                    }
                    break;
                }

                new StringBuilder().append("message:").append(event.b.getTextString());
                String peerJid = event.b.getPeerJid();
                String text = event.b.getTextString();
                handler.postDelayed(() -> sendAutoMessage(peerJid, text), 15000);
                break;
        }
    }

    private static void sendAutoMessage(String jid, String message) {
        ChatManager chatManager = ChatManager.getInstance();
        ChatMessageHolder holder = chatManager.getMessageHolder();
        co.weldania.core.b_2.c()
                .sendMessageWithTextSilence(false, false, message, jid, null)
                .map(new ChatMessageHolder$12(holder))
                .subscribe((ChatMessage chatMessage) -> {
                    onAutoMessageSent(jid, chatMessage);
                }, (Throwable error) -> {
                    onAutoMessageError(jid, error);
                });
    }

    private static void onAutoMessageSent(String jid, ChatMessage chatMessage) throws Exception {
        EventTracker.trackReceiveAutoSendMsgResult(jid, true, "");
    }

    private static void onAutoMessageError(String jid, Throwable error) throws Exception {
        EventTracker.trackReceiveAutoSendMsgResult(jid, false, error.toString());
    }

    public static Observable<Boolean> checkIsFriend(String targetJid) {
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

    private static Boolean toFriendResult(VeegoProto.FriendRelativeResponse response) throws Exception {
        if (response.status == 1) {
            return Boolean.valueOf(response.isFriend);
        }
        return false;
    }

    private static void ignoreError(Throwable error) throws Exception {

    }

    private static void ignoreErrorQuietly(Throwable error) throws Exception {

    }

    private static boolean isEventPresent(a_2 event) throws Exception {
        return event != null;
    }

    private static boolean isEventNonNull(a_2 event) throws Exception {
        return event != null;
    }
}
