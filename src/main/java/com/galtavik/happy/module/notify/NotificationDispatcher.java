/*
 * Turns chat SDK events and FCM data messages into Android system notifications, and cancels them
 * again. A lazily created singleton subscribes to SDK event streams in its constructor and sends
 * each event to handleEvent. handleEvent filters by message type, pending-call state, foreground
 * activity and pop settings, then either publishes a pop-dialog event or builds a map of notify_*
 * string keys. FCM payloads enter through handleRemoteMessage: call payloads trigger a reconnect
 * or a token login guarded by loginInFlight, and other payloads go straight to dispatch.
 * dispatchNotify picks the title and avatar, and postNotification builds the notification and
 * picks its id from the caller, the action or a random number. Friend checks for chat messages run
 * on a single-thread scheduler and are held in disposables so that cancelNotifications can drop
 * them.
 */
package com.galtavik.happy.module.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.RankingResult;
import co.weldania.xmpp.XMPPManager;

import com.google.firebase.messaging.RemoteMessage;
import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.BiTrackedChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationMapper;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.random.MiQcHomeActivity;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ResponseCallback;
import com.galtavik.happy.utility.UIHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.AbstractXMPPConnection;

/**
 * 负责把聊天事件和 FCM 推送转换为系统通知并发送、清除。
 * 通知的内容以 Map<String,String> 的形式保存。
 */
public class NotificationDispatcher {

    /**
     * Fallback notification id returned by notifyIdFor when the caller is null or empty, so all
     * caller-less lookups share one slot.
     */
    private static final int NOTIFY_ID = 1002;
    private static volatile NotificationDispatcher instance;
    /**
     * Backed by a single thread, so the friend checks subscribed on it run one at a time in
     * submission order.
     */
    private static final Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    //手动登录在途标记：触发登录时置 true，成功/失败统一经 NotifyLoginCallback 复位，防止重入
    AtomicBoolean loginInFlight = new AtomicBoolean(false);
    /**
     * Holds in-flight friend-check subscriptions; each removes itself in doFinally, and
     * cancelNotifications disposes any still pending so their notifications never post.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Private so instances come only from getInstance; the subscriptions made here are not kept,
     * so they stay active for the life of the singleton.
     */
    private NotificationDispatcher() {
        // Chat messages: only MessageAdded events that also pass the second filter, built by
        // OR-ing two SDK constants, reach handleEvent.
        co.weldania.core.ChatSdk.events().sourceOnMain()
                .filter(co.weldania.core.events.ChatEvent.a(EventType.MessageAdded))
                .filter(co.weldania.core.events.ChatEvent.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d))
                .subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
                    @Override
                    public void accept(co.weldania.core.events.ChatEvent event) throws Exception {
                        handleEvent(event);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                    }
                });

        // Anchor status and ranking events get no message-type filter and share the same handler.
        co.weldania.core.ChatSdk.events().sourceOnMain()
                .filter(co.weldania.core.events.ChatEvent.a(EventType.AnchorStatusNotify, EventType.RankingNotify))
                .subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
                    @Override
                    public void accept(co.weldania.core.events.ChatEvent event) throws Exception {
                        handleEvent(event);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                    }
                });
    }

    /**
     * Double-checked locking on the volatile field: the unsynchronized read keeps later calls
     * lock-free, and the second check inside the lock stops two threads that both saw null from
     * each running the subscribing constructor.
     */
    public static NotificationDispatcher getInstance() {
        if (instance == null) {
            synchronized (NotificationDispatcher.class) {
                if (instance == null) {
                    instance = new NotificationDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 处理 app 内产生的事件
     */
    private synchronized void handleEvent(co.weldania.core.events.ChatEvent event) {
        // Synchronized on the same instance as handleRemoteMessage, so SDK events and FCM payloads
        // are handled one at a time.
        if (event == null) {
            return;
        }
        // Type 18 messages are manager commands; they act only when another sender wrote in a
        // known thread and no call is pending, and otherwise end here without reaching the
        // branches below.
        if (event.message != null && event.message.getType().intValue() == 18) {
            // 收到管理员指令，弹出Dialog队列
            if (event.thread != null && event.message != null && event.message.getSender() != null && !event.message.getSender().isMe()) {
                co.weldania.core.dao.Thread thread = event.thread;
                ManagerMessage item = (ManagerMessage) ChatItemFactory.createItem(event.message);
                // Always false for a type 18 message, since isVideoCallMessage requires type 12,
                // so the notification below is never silent.
                boolean isVidelCall = isVideoCallMessage(event.message);
                if (ChatManager.getInstance().pendingCall == null) {
                    // Action "a5" pops the dialog when the item is visible and HomeActivity is in
                    // front, whatever popEnabled says; other actions also need popEnabled. Any
                    // case that does not pop falls through to a notification.
                    if (TextUtils.equals(item.action, "a5")) {
                        if (item.visible && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
                            showPopDialog(thread, item.getMessage());
                            return;
                        }
                    } else if (item.visible && TextUtils.equals(UIHelper.getForegroundActivity(), HomeActivity.class.getName())) {
                        if (ChatManager.getInstance().popEnabled) {
                            showPopDialog(thread, item.getMessage());
                            return;
                        }
                    }
                    // An empty display text, or a thread with no peer profile, produces nothing.
                    String text = ChatItemFactory.getDisplayText(item);
                    if (!TextUtils.isEmpty(text)) {
                        UserProfile profile = ConversationMapper.findPeerProfile(thread);
                        if (profile != null) {
                            dispatchNotify(buildCallerNotifyData(profile.getJId(), profile.getName(), resolveNotifyAction(item), text), isVidelCall);
                        }
                    }
                }

            }
        } else if (event.type == EventType.MessageAdded && event.message.getType().intValue() == 400) {
            //收到好友相关消息
            new StringBuilder().append("收到好友相关消息:").append(event.message.getPeerJid()).append(" ").append(event.message.getTextAction());

        } else {
            // While a call is pending only type 12 messages pass; events with no message, such as
            // anchor status and ranking notices, are dropped too.
            if (ChatManager.getInstance().pendingCall != null && (event.message == null || event.message.getType().intValue() != 12)) {
                //主播正在通话中，只接收视频通话
                return;
            }
            if (event.type == EventType.MessageAdded) {
                //未开启弹窗时只处理管理员会话的消息
                if (!ChatManager.getInstance().popEnabled) {
                    boolean isNotice = false;
                    if (event.thread != null) {
                        UserProfile profile = ConversationMapper.findPeerProfile(event.thread);
                        if ((profile != null) && (TextUtils.equals(profile.getJId(), InfoManager.getInstance().getManagerJid()))) {
                            isNotice = true;
                        }
                    }
                    if (!isNotice) {
                        return;
                    }
                }
                if (event.thread != null && event.message != null) {
                    Message eventMessage = event.message;
                    // Types 10 and 11, and type 12 for non-anchor users, end here without a
                    // notification; an anchor's type 12 message continues.
                    boolean isVidelCall = eventMessage.getType().intValue() == 10
                            || eventMessage.getType().intValue() == 11
                            || (eventMessage.getType().intValue() == 12 && !InfoManager.isAnchorUser());
                    if (!isVidelCall) {
                        if (event.message.getSender() != null && !event.message.getSender().isMe()) {
                            co.weldania.core.dao.Thread thread = event.thread;
                            final ChatMessage chatMessage = ChatItemFactory.createItem(event.message);
                            // Becomes the silent flag for dispatchNotify: true only for an
                            // anchor's type 12 message while a call is pending.
                            final boolean isCallMessage = isVideoCallMessage(event.message);
                            // Tracking happens before any display decision, so these items are
                            // tracked even when a dialog pops instead of a notification.
                            if (chatMessage instanceof BiTrackedChatItem) {
                                BiTracker.getInstance();
                                BiTracker.handleFortumoResult(chatMessage);
                            }
                            String foregroundActivity = UIHelper.getForegroundActivity();
                            // A visible manager message while HomeActivity or MiQcHomeActivity is
                            // in front becomes a pop-dialog event instead of a notification; this
                            // check has no popEnabled condition of its own.
                            if ((chatMessage instanceof ManagerMessage) && ((ManagerMessage) chatMessage).visible && (TextUtils.equals(foregroundActivity, HomeActivity.class.getName()) || TextUtils.equals(foregroundActivity, MiQcHomeActivity.class.getName()))) {
                                co.weldania.core.events.ChatEvent popEvent = new co.weldania.core.events.ChatEvent(EventType.PopManagerMessageDialog);
                                popEvent.message = chatMessage.getMessage();
                                popEvent.thread = thread;
                                co.weldania.core.ChatSdk.events().source().onNext(popEvent);
                                return;
                            }
                            final String notifyText = ChatItemFactory.getDisplayText(chatMessage);
                            if (!TextUtils.isEmpty(notifyText)) {
                                final UserProfile peerProfile = ConversationMapper.findPeerProfile(thread);
                                if (peerProfile != null) {
                                    // Computed on this thread before the async step, so
                                    // checkMissedCallFriend sees the pendingCall state at event
                                    // time.
                                    final String action = resolveNotifyAction(chatMessage);
                                    // The one-slot array lets the doFinally callback reach the
                                    // Disposable that subscribe returns; the null check covers a
                                    // finish before that assignment.
                                    final Disposable[] checkRef = new Disposable[1];
                                    // The friend check runs on the single-thread scheduler and its
                                    // result arrives on the main thread, where notifyWithProfile
                                    // posts only on true.
                                    checkRef[0] = Observable.create(new ObservableOnSubscribe<Boolean>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                            checkMissedCallFriend(action, chatMessage, emitter);
                                        }
                                    }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            if (checkRef[0] != null) {
                                                disposables.delete(checkRef[0]);
                                            }
                                        }
                                    }).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isFriend) throws Exception {
                                            notifyWithProfile(peerProfile, chatMessage, notifyText, isCallMessage, isFriend);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable e) throws Exception {
                                            ignoreError(e);
                                        }
                                    });
                                    // Registered so that cancelNotifications can dispose a check
                                    // still in flight; doFinally removes it again when the check
                                    // ends or is disposed.
                                    disposables.add(checkRef[0]);
                                }
                            }

                        }
                    } else {
                        return;
                    }
                }
            } else if (event.type == EventType.AnchorStatusNotify) {

                co.weldania.core.types.AnchorInfo info = event.anchorInfo;
                // Only an online status with a non-empty jid leads to a notification.
                if (info != null && info.status == AnchorStatus.online && !TextUtils.isEmpty(info.jid)) {
                    String jid = info.jid;
                    // The user comes from DatabaseManager.a first, and from
                    // ChatSdk.users().loadUserFromJid only if that gives null; if both give null,
                    // nothing is posted.
                    DatabaseManager.init();
                    User user = DatabaseManager.a(jid);
                    if (user == null) {
                        user = co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                    }
                    if (user != null) {
                        // The entity id becomes notify_caller, so it drives the avatar load and
                        // the per-caller notification id, while user.getName() fills the text.
                        String name = user.getEntityID();
                        Map<String, String> notifyData = buildNotifyData(MiApp.getInstance().getResources().getString(R.string.as), NotifyAction.XMPP_ACTION_ANCHOR_ONLINE.toString(), MiApp.getInstance().getResources().getString(R.string.ar, user.getName()));
                        notifyData.put("notify_caller", name);
                        dispatchNotify(notifyData, false);
                    }
                }

                return;
            } else if (event.type == EventType.RankingNotify) {
                if (event.rankingResult == null) {
                    return;
                }
                RankingResult result = event.rankingResult;

                // Charming and giver rankings differ only in action and body text; both carry
                // third_tab_index from rankingRoleCode, and any other role posts nothing.
                if (result.a == RankingResult.RoleType.charming) {
                    Map<String, String> notifyData = buildTabNotifyData(rankingRoleCode(result), MiApp.getInstance().getResources().getString(R.string.sn), NotifyAction.XMPP_ACTION_CHARMING.toString(), MiApp.getInstance().getResources().getString(R.string.so));

                    dispatchNotify(notifyData, false);
                } else if (result.a == RankingResult.RoleType.giver) {
                    Map<String, String> giverNotifyData = buildTabNotifyData(rankingRoleCode(result), MiApp.getInstance().getResources().getString(R.string.sn), NotifyAction.XMPP_ACTION_TOP_GIVER.toString(), MiApp.getInstance().getResources().getString(R.string.sp));
                    dispatchNotify(giverNotifyData, false);
                }

            }
        }
    }

    /**
     * Publishes a PopManagerMessageDialog event carrying the thread and message on the SDK event
     * source, in place of a notification.
     */
    private static void showPopDialog(co.weldania.core.dao.Thread thread, Message message) {
        co.weldania.core.events.ChatEvent popEvent = new co.weldania.core.events.ChatEvent(EventType.PopManagerMessageDialog);
        popEvent.message = message;
        popEvent.thread = thread;
        co.weldania.core.ChatSdk.events().source().onNext(popEvent);
    }

    /**
     * 处理 FCM 推送消息：呼叫类消息触发重连或手动登录，其余消息直接显示通知
     */
    public synchronized void handleRemoteMessage(RemoteMessage remoteMessage) {
        // A null or empty data map is dropped before any other check.
        if (remoteMessage.getData() == null || remoteMessage.getData().isEmpty()) {
            return;
        }
        final Map<String, String> data = remoteMessage.getData();

        //AI Help通知处理
        if (AiHelpLauncher.isAiHelpMessage(data) && !AiHelpLauncher.isAiHelpEnabled()) {
            AiHelpLauncher.handleAiHelpMessage(data);
            return;
        }

        // Payloads without notify_action are dropped.
        String action = data.get("notify_action");
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The call action is matched case-insensitively; any other action is posted as a normal,
        // non-silent notification.
        if (NotifyAction.ACTION_CALL.toString().equalsIgnoreCase(action)) {
            try {
                // 保存视频通话唯一标识符
                MiApp.setPendingCallId(data.get("notify_sid"));

                AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
                // The tracked state label is checked in order: null connection, then
                // authenticated, then connected, and otherwise connecting.
                EventTracker.trackAutoHandleFcmNotifyCall(data,
                        connection == null ? "connection_is_null" :
                                connection.isAuthenticated() ? "connection_authenticated" :
                                        connection.isConnected() ? "connection_connected" : "connection_connecting");

                // 已有连接则重连，否则手动登录
                if (connection != null) {
                    co.weldania.core.ChatSdk.users().reconnect();
                } else {
                    // 防重入：仅当未在登录中时才触发手动登录
                    if (loginInFlight.getAndSet(true)) {
                        return;
                    }
                    ApiCallback apiCallback = new NotifyLoginCallback(this, data);

                    VCProto.UserInfo userInfo = InfoManager.getInstance().getUserInfo();
                    // Without user info carrying both a jid and a token, onFail runs at once so
                    // the flag is reset.
                    if (userInfo != null
                            && !TextUtils.isEmpty(userInfo.jid)
                            && !TextUtils.isEmpty(userInfo.vcToken)) {
                        try {
                            LoginManager.loginWithToken(null, userInfo.jid, userInfo.vcToken, apiCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            apiCallback.onFail(e.getMessage());
                        }
                    } else {
                        apiCallback.onFail("no valid user info");
                    }
                }
            } catch (Exception e) {
                // Ignore Exception
                e.printStackTrace();
            }
        } else {
            // 非呼叫请求消息，直接显示通知
            dispatchNotify(data, false);
        }
    }

    /**
     * Emits one Boolean and completes. For the anchor missed-call action it emits false when the
     * sender is missing or UIHelper.isFriend rejects the sender's entity id; for any other action
     * it emits true.
     */
    private static void checkMissedCallFriend(String action, ChatMessage chatMessage, ObservableEmitter<Boolean> emitter) throws Exception {
        if (TextUtils.equals(action, NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString())) {
            boolean isFriend = true;
            if (chatMessage == null || chatMessage.getMessage() == null || chatMessage.getMessage().getSender() == null
                    || !UIHelper.isFriend(chatMessage.getMessage().getSender().getEntityID())) {
                isFriend = false;
            }
            emitter.onNext(isFriend);
        } else {
            emitter.onNext(Boolean.TRUE);
        }
        emitter.onComplete();
    }

    /**
     * Drops the message when isFriend is false; the action is resolved again here, so it reflects
     * pendingCall at delivery time rather than at event time.
     */
    private void notifyWithProfile(UserProfile profile, ChatMessage chatMessage, String text, boolean isVidelCall, Boolean isFriend) throws Exception {
        if (isFriend) {
            dispatchNotify(buildCallerNotifyData(profile.getJId(), profile.getName(), resolveNotifyAction(chatMessage), text), isVidelCall);
        }
    }

    /**
     * Missed call only when the user is an anchor, the item is a CallChatItem with callStatus 2
     * and a call is pending; anything else, null included, counts as a plain message-add.
     */
    private static String resolveNotifyAction(ChatMessage chatMessage) {
        return (chatMessage != null
                && InfoManager.isAnchorUser()
                && (chatMessage instanceof CallChatItem)
                && ChatManager.getInstance().pendingCall != null
                && ((CallChatItem) chatMessage).callStatus == 2) ? NotifyAction.XMPP_ACTION_ANCHOR_MISSED_CALL.toString() : NotifyAction.XMPP_ACTION_MESSAGE_ADD.toString();
    }

    /**
     * True only for type 12 messages received by an anchor while a call is pending.
     */
    private static boolean isVideoCallMessage(Message message) {
        return message.getType().intValue() == 12 && InfoManager.isAnchorUser() && ChatManager.getInstance().pendingCall != null;
    }

    private static void ignoreError(Throwable e) throws Exception {

    }

    /**
     * Maps a result.b of 2 to tab index 1 and any other value to 0.
     */
    private static int rankingRoleCode(RankingResult result) {
        int i = 0;
        switch (result.b) {
            case 2:
                i = 1;
                break;
        }
        return i;
    }

    /**
     * Every notification map carries these three keys; postNotification reads notify_title and
     * notify_context for the text, and the whole map becomes the click extras.
     */
    private static Map<String, String> buildNotifyData(String title, String action, String context) {
        Map<String, String> data = new HashMap();
        data.put("notify_action", action);
        data.put("notify_title", title);
        data.put("notify_context", context);
        return data;
    }

    private static Map<String, String> buildTabNotifyData(int tabIndex, String title, String action, String context) {
        Map<String, String> data = buildNotifyData(title, action, context);
        data.put("third_tab_index", String.valueOf(tabIndex));
        return data;
    }

    /**
     * notify_caller decides the title override in dispatchNotify, whether an avatar is loaded, and
     * the notification id.
     */
    private static Map<String, String> buildCallerNotifyData(String caller, String title, String action, String context) {
        Map<String, String> data = buildNotifyData(title, action, context);
        data.put("notify_caller", caller);
        return data;
    }

    /**
     * 添加来自手机自身的推送
     */
    private boolean dispatchNotify(final Map<String, String> data, final boolean silent) {
        // An absent notify_caller becomes "", which still goes through the comparisons below. Any
        // non-empty map returns true even though posting may be asynchronous or fail; only a null
        // or empty map returns false.
        if (data != null && !data.isEmpty()) {
            String caller = data.containsKey("notify_caller") ? data.get("notify_caller") : "";
            // A caller equal to co.weldania.core.a_2.a().c() gets the R.string.sq title, written
            // into the passed map itself, and no avatar load.
            if (TextUtils.equals(caller, co.weldania.core.a_2.a().c())) {
                //判断是否是自己发送给自己的消息
                data.put("notify_title", MiApp.getInstance().getString(R.string.sq));
                postNotification(data, null, silent);
                return true;
            }
            // A manager caller gets the R.string.r_ title and the default large icon.
            if (TextUtils.equals(caller, InfoManager.getInstance().getManagerJid())) {
                //判断是否是管理员发送给自己的消息
                data.put("notify_title", MiApp.getInstance().getString(R.string.r_));
                postNotification(data, null, silent);
            } else {
                // Any other caller, "" included, loads a 48dp circular avatar with R.mipmap.a as
                // the placeholder and posts from the callback, so the notification appears only
                // when that callback runs.
                UIHelper.loadCircleAvatarFromJid(caller, DisplayUtils.dpToPx(MiApp.getInstance(), 48), R.mipmap.a, new ResponseCallback() {
                    @Override
                    public void onResponse(Object response) {
                        postNotification(data, (Bitmap) response, silent);
                    }
                });
            }
            return true;
        }
        return false;
    }

    /**
     * 构建并发送系统通知
     * @param data    -- 打开通知的所需的额外数据
     * @param bitmap  -- 通知栏显示的图片
     * @param silent  -- 推送通知静音（不播放声音和震动）
     */
    public static boolean  postNotification(Map<String, String> data, Bitmap bitmap, boolean silent) {
        // Distinct request codes stop a later post's click intent from overwriting an earlier
        // one's extras under FLAG_UPDATE_CURRENT; two posts in the same millisecond would share a
        // code.
        int requestCode = (int) SystemClock.uptimeMillis();
        Intent localIntent = new Intent("com.mecoo.chat.action.notify_click");
        localIntent.setPackage(MiApp.getInstance().getApplicationContext().getPackageName());
        Bundle extras = toBundle(data);
        // Only the click intent carries the data map, so a click delivers every notify_* key as a
        // string extra.
        localIntent.putExtras(extras);
        PendingIntent mClickIntent = PendingIntent.getBroadcast(MiApp.getInstance().getApplicationContext(), requestCode, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent localDeleteIntent = new Intent("com.mecoo.chat.action.notify_delete");
        localDeleteIntent.setPackage(MiApp.getInstance().getApplicationContext().getPackageName());
        PendingIntent mDeleteIntent = PendingIntent.getBroadcast(MiApp.getInstance().getApplicationContext(), requestCode + 1, localDeleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MiApp.getInstance().getApplicationContext());
        NotificationCompat.Builder contentBuilder = builder.setContentTitle(data.get("notify_title")).setContentText(data.get("notify_context"));
        contentBuilder.setContentIntent(mClickIntent);
        // builder and contentBuilder are the same object, since NotificationCompat.Builder setters
        // return the builder itself.
        contentBuilder.setDeleteIntent(mDeleteIntent).setWhen(System.currentTimeMillis()).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(2)).setSmallIcon(R.drawable.ux);

        // Without a loaded avatar, the R.mipmap.a resource is decoded as the large icon.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(MiApp.getInstance().getResources(), R.mipmap.a));
        }
        Notification notification = builder.build();
        // Assigned, not OR-ed, so it replaces whatever flags the builder set.
        notification.flags = 0x10;
        // Silent posts clear sound and vibration, mask bits out of defaults and drop priority to
        // -1; others get a ticker, OR bits into defaults and get priority 2.
        if (silent) {
            notification.sound = null;
            notification.vibrate = null;
            notification.defaults &= -2;
            notification.defaults &= -3;
            notification.priority = -1;
        } else {
            notification.tickerText = MiApp.getInstance().getString(R.string.b5);
            notification.defaults |= 2;
            notification.defaults |= 1;
            notification.priority = 2;
        }
        NotificationManager nm = getNotificationManager();
        if (nm != null) {
            try {
                // For non-silent posts the id comes from notifyIdFor on the caller, or else from
                // the action's hashCode, and a VIDEO_CHAT_CONTINUE action overrides both, so a
                // repeat from the same caller replaces the earlier notification. Silent posts get
                // a random id, so each stays separate and notifyIdFor-based cancels miss them.
                int id = 0x3ea;
                if (silent) {
                    id = new Random().nextInt(Integer.MAX_VALUE);
                } else {
                    if (data.containsKey("notify_caller")) {
                        id = notifyIdFor(data.get("notify_caller"));
                    } else if (data.containsKey("notify_action")) {
                        id = data.get("notify_action").hashCode();
                    }
                    if (data.containsKey("notify_action")
                            && TextUtils.equals(data.get("notify_action"), NotifyAction.VIDEO_CHAT_CONTINUE.toString())) {
                        id = videoChatContinueId();
                    }
                }
                nm.notify(id, notification);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Copies each entry as a string extra; an empty map gives an empty Bundle.
     */
    public static Bundle toBundle(Map<String, String> data) {
        Bundle extras = new Bundle();
        for (String key : data.keySet()) {
            extras.putString(key, data.get(key));
        }
        return extras;
    }

    /**
     * @param caller 取消相应好友的通知
     */
    public final void cancelNotifications(String... caller) {
        // Null or empty input returns before anything else, including the disposable clear below.
        if (caller == null || caller.length <= 0) {
            return;
        }
        NotificationManager mNotifyMgr = getNotificationManager();
        if (mNotifyMgr == null) {
            return;
        }
        // Uses the same id function as postNotification, so each named caller's non-silent
        // notification is removed; silent ones have random ids and stay.
        for (String str : caller) {
            mNotifyMgr.cancel(notifyIdFor(str));
        }
        // Disposes all pending friend checks, not only those for the named callers.
        disposables.clear();
    }

    /**
     * notify id根据客户端jid 决定
     */
    private static int notifyIdFor(String caller) {
        // Example: "ab" hashes to 97*31+98 = 3105, so its notifications use id 3105; null and ""
        // map to NOTIFY_ID.
        if (TextUtils.isEmpty(caller)) return NOTIFY_ID;
        return Math.abs(caller.hashCode());
    }

    private static NotificationManager getNotificationManager() {
        return (NotificationManager) MiApp.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Exceptions from the lookup or the cancel are printed and swallowed.
     */
    public static void cancelById(int id) {
        try {
            NotificationManager mNotifyMgr = getNotificationManager();
            if (mNotifyMgr == null) {
                return;
            }
            mNotifyMgr.cancel(id);
        } catch (Exception e) {
            // Ignore Exception
            e.printStackTrace();
        }
    }

    public static void cancelAll() {
        try {
            NotificationManager mNotifyMgr = getNotificationManager();
            if (mNotifyMgr == null) {
                return;
            }
            mNotifyMgr.cancelAll();
        } catch (Exception e) {
            // Ignore Exception
            e.printStackTrace();
        }
    }


    /**
     * A fixed id from the action string's hashCode, so VIDEO_CHAT_CONTINUE notifications replace
     * each other whatever the caller.
     */
    public static int videoChatContinueId() {
        return NotifyAction.VIDEO_CHAT_CONTINUE.toString().hashCode();
    }

    /**
     * A non-silent post of this map uses videoChatContinueId, not the caller's id, because the
     * action override runs after the caller-based id.
     */
    public static Map<String, String> buildVideoChatNotify(String title, String caller) {
        Map<String, String> data = new HashMap();
        data.put("notify_title", title);
        data.put("notify_caller", caller);
        data.put("notify_context", MiApp.getInstance().getResources().getString(R.string.sl));
        data.put("notify_action", NotifyAction.VIDEO_CHAT_CONTINUE.toString());
        return data;
    }
}
