/*
 * Keeps the current user's server state in one lazily built singleton and serves copies of it to
 * callers. That state is the main info, user info, account info, the Veego info response and a
 * chat profile. Each change is fanned out to ordered listener sets. Main, user and Veego info are
 * restored from InfoCacheStore at construction and written back on change, while account info
 * lives only in memory. Once notifyReady fires, the built-in ready listener starts a main-info
 * refresh that reschedules itself on a main-thread Handler using the server's ttl. Static helpers
 * read flags and numbers off the current copies.
 */
package com.galtavik.happy.module.info;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import co.weldania.core.events.EventType;
import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.download.AnimateDownloadMapper;
import com.galtavik.happy.module.download.AnimateDownloadSuccessHandler;
import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.module.download.MaterialCategoryMapper;
import com.galtavik.happy.utility.LanguageManager;
import com.galtavik.happy.module.notify.LiveStatusSocket;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.InfoCacheStore;
import com.galtavik.happy.utility.LogUtils;
import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jivesoftware.smack.util.Async;

public class InfoManager implements AppPreferences.ConfigChangeListener {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile InfoManager instance;

    /**
     * Keys into InfoCacheStore; the constructor loads and the save methods write under the same
     * key per message, so changing one side alone loses the cached state across restarts.
     */
    private final String mainInfoCacheKey = "main_info_cache";
    private final String veegoInfoCacheKey = "veego_info_cache";
    private final String userInfoCacheKey = "user_info_cache";
    private final String accountInfoCacheKey = "account_info_cache";

    /**
     * Current messages. The getters return copies made by mergeNano, so outside code cannot alter
     * these by editing what it receives.
     */
    private VCProto.MainInfoResponse mainInfo;
    /**
     * Package-visible so VeegoInfoSuccessHandler can replace it and then call saveVeegoInfo.
     */
    VeegoProto.VeegoInfoResponse veegoInfo;
    private VCProto.UserInfo userInfo;
    private VCProto.AccountInfo accountInfo;
    public UserProfile userProfile;

    /**
     * False until readyCallback runs, and false again after reset. onConfigChanged checks it
     * before re-enabling push.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * LinkedHashSets keep listeners in registration order and drop duplicates. Outside the
     * constructor, every read and write of these sets happens under the instance lock.
     */
    private Set<ReadyListener> readyListeners = new LinkedHashSet<>();
    private Set<Object> resetListeners = new LinkedHashSet<>();
    private Set<UserInfoListener> userInfoListeners = new LinkedHashSet<>();
    private Set<AccountInfoListener> accountInfoListeners = new LinkedHashSet<>();
    private Set<Object> pendingListeners = new LinkedHashSet<>();
    private Set<MainInfoListener> mainInfoListeners = new LinkedHashSet<>();
    private Set<UserProfileListener> userProfileListeners = new LinkedHashSet<>();
    /**
     * Bound to the application's main looper, so refreshTask always runs on the main thread.
     */
    private final Handler handler;

    /**
     * The unlocked check skips synchronization once the instance exists. The locked recheck stops
     * two racing threads from each building an instance.
     */
    public static InfoManager getInstance() {
        if (instance == null) {
            synchronized (InfoManager.class) {
                if (instance == null) {
                    instance = new InfoManager();
                }
            }
        }
        return instance;
    }

    private InfoManager() {
        handler = new Handler(MiApp.getInstance().getMainLooper());

        try {
            // Each cached message is loaded in its own try block, so a corrupt entry leaves only
            // that field null and the other loads still run.
            byte[] bytes = InfoCacheStore.getInstance().get(mainInfoCacheKey);
            if (bytes != null && bytes.length > 0) {
                mainInfo = VCProto.MainInfoResponse.parseFrom(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte[] bytes = InfoCacheStore.getInstance().get(veegoInfoCacheKey);
            if (bytes != null && bytes.length > 0) {
                veegoInfo = VeegoProto.VeegoInfoResponse.parseFrom(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            byte[] bytes = InfoCacheStore.getInstance().get(userInfoCacheKey);
            // Like the two loads above, an empty saved entry is skipped rather than parsed.
            if (bytes != null && bytes.length > 0) {
                userInfo = VCProto.UserInfo.parseFrom(bytes);
            }
        } catch (Exception ignored) {
        }

        // Registering here lets a later push-token change re-enable push; see onConfigChanged.
        AppPreferences.getInstance().addConfigChangeListener(this);
        // Field initializers run before the constructor body, so readyCallback and
        // mainInfoCallback are already non-null here even though they are declared further down.
        // Adding them now puts them first in notification order.
        readyListeners.add(readyCallback);
        mainInfoListeners.add(mainInfoCallback);
        // Starts the chat-event subscription that refreshes account info; nothing disposes it, so
        // it lasts as long as the singleton.
        subscribeNetWorkEvent();
    }

    /**
     * Static budget for isForReview: it is decremented only when no main info exists, so that path
     * starts at most three refreshes per process.
     */
    private static int retryCount = 3;

    /**
     * mergeNano returns null when nothing is stored, otherwise a fresh deep copy; the same holds
     * for the other get...Info methods.
     */
    public final VCProto.MainInfoResponse getMainInfo() {
        return mergeNano(new VCProto.MainInfoResponse(), mainInfo);
    }

    public final VeegoProto.VeegoInfoResponse getVeegoInfo() {
        return mergeNano(new VeegoProto.VeegoInfoResponse(), veegoInfo);
    }

    /**
     * A stored response with status 1 is delivered synchronously on the calling thread, so
     * callback must be non-null on that path. Otherwise the callback fires later from
     * refreshMainInfo, with either the network response or the cached fallback.
     */
    public final void loadMainInfo(final ResponseCallback<VCProto.MainInfoResponse> callback) {
        final VCProto.MainInfoResponse mainInfo = getMainInfo();
        if (mainInfo != null && mainInfo.status == 1) {
            callback.onResponse(mainInfo);
        } else {
            refreshMainInfo(callback);
        }
    }

    public final void setMainInfo(final VCProto.MainInfoResponse mainInfo) {
        // These preference writes and the ReviewHolder update run before the equality check. They
        // are therefore reapplied even when an identical response arrives again, as happens on the
        // refresh error path.
        if (mainInfo != null && mainInfo.veegoTabInfo != null) {
            AppPreferences.getInstance().put("enable_match", mainInfo.veegoTabInfo.enableMatch);
            AppPreferences.getInstance().put("enable_discover", mainInfo.veegoTabInfo.enableDiscover);
        }
        ReviewHolder.setFromMainInfo(mainInfo);
        // An unchanged message, or null replacing null, stops here. There is then no cache write,
        // no listener call and no client IP update.
        if (MessageNano.messageNanoEquals(this.mainInfo, mainInfo)) return;
        this.mainInfo = mainInfo;
        // Order matters: store, persist, notify listeners, then pass the client IP to the call
        // manager. Listeners therefore see the new message before the IP changes.
        saveMainInfo();
        notifyMainInfoListeners(mainInfo);
        XMPPCallManager.shared().setClientIP(this.mainInfo == null ? null : this.mainInfo.clientIp);
        if (mainInfo != null && mainInfo.autoReport != null) {
            // enable is stored as the string on or off; the other three values are copied as they
            // arrive.
            AppPreferences.getInstance().put("main_monitor_status", mainInfo.autoReport.enable ? "on" : "off");
            AppPreferences.getInstance().put("main_monitor_interval", mainInfo.autoReport.interval);
            AppPreferences.getInstance().put("main_monitor_quality", mainInfo.autoReport.quality);
            AppPreferences.getInstance().put("main_monitor_firstframe", mainInfo.autoReport.firstFrame);
        }
    }

    private void saveMainInfo() {
        // Null is written as an empty array, which the constructor's length check treats as no
        // cached value.
        byte[] bytes = mainInfo == null ? new byte[]{} : VCProto.MainInfoResponse.toByteArray(mainInfo);
        InfoCacheStore.getInstance().put(mainInfoCacheKey, bytes);
    }

    public final VCProto.UserInfo getUserInfo() {
        return mergeNano(new VCProto.UserInfo(), userInfo);
    }

    public final void setUserInfo(final VCProto.UserInfo userInfo) {
        // onRoleChanged must run before this.userInfo is replaced, because it compares the
        // incoming role with the stored one. For example, stored role 3 and incoming role 102
        // trigger notifyPendingListeners(102). A null on either side triggers nothing.
        if (MessageNano.messageNanoEquals(this.userInfo, userInfo)) return;
        onRoleChanged(userInfo);
        this.userInfo = userInfo;
        saveUserInfo();

        notifyUserInfoChanged(userInfo);
    }

    private void onRoleChanged(final VCProto.UserInfo userInfo) {
        if (userInfo != null && this.userInfo != null && userInfo.role != this.userInfo.role) {
            notifyPendingListeners(userInfo.role);
        }
    }

    /**
     * Public, so callers can re-broadcast without changing stored info. Holding the instance lock
     * makes listener add or remove wait until every listener has been called.
     */
    public synchronized void notifyUserInfoChanged(final VCProto.UserInfo userInfo) {
        for (UserInfoListener listener : userInfoListeners) {
            listener.onChange(userInfo);
        }
    }

    private void saveUserInfo() {
        final byte[] bytes = userInfo == null ? new byte[]{} : VCProto.UserInfo.toByteArray(userInfo);
        InfoCacheStore.getInstance().put(userInfoCacheKey, bytes);
    }

    /**
     * Returns 0 when no user info is stored.
     */
    public final int getRole() {
        final VCProto.UserInfo userInfo = getUserInfo();
        return userInfo != null ? userInfo.role : 0;
    }

    public final VCProto.AccountInfo getAccountInfo() {
        return mergeNano(new VCProto.AccountInfo(), accountInfo);
    }

    public final boolean isPaid() {
        // False when either the account info or its userAccount is missing.
        final VCProto.AccountInfo accountInfo = getAccountInfo();
        if (accountInfo == null)
            return false;
        final VCProto.UserAccount userAccount = accountInfo.userAccount;
        if (userAccount == null)
            return false;
        return userAccount.paid;
    }

    /**
     * 私信消耗金币
     */
    public final int[] getPrivacyMsgPrice() {
        // The array comes from a deep copy, so editing it leaves stored main info intact; null
        // only when no main info exists.
        final VCProto.MainInfoResponse mainInfo = getMainInfo();
        if (mainInfo != null) {
            return mainInfo.privacyMsgPrice;
        }
        return null;
    }

    /**
     * Unlike main and user info, account info is never written to InfoCacheStore. Listeners run
     * only when the content actually changes.
     */
    public final void setAccountInfo(final VCProto.AccountInfo accountInfo) {
        if (MessageNano.messageNanoEquals(this.accountInfo, accountInfo)) return;
        this.accountInfo = accountInfo;
        notifyAccountChanged();
    }

    /**
     * With no user info stored, no request is sent and no callback fires; null is returned.
     * Otherwise the returned Disposable lets the caller cancel the request for the current jid.
     */
    public final Disposable requestAccountInfo(final ResponseCallback<VCProto.AccountInfo> callback) {
        if (userInfo == null)
            return null;
        return RxHelper.subscribe(
                ApiProvider.requestAccountService(RequestParams.create()
                        .put("targetJid", new String[]{userInfo.jid})
                        .put("action", AccountActions.ACTION_GET_ACCOUNT_INFO)
                ),
                new Consumer<VCProto.AccountServiceResponse>() {
                    @Override
                    public void accept(VCProto.AccountServiceResponse response) throws Exception {
                        // Success requires status 1 and at least one entry, and only the first
                        // entry is stored and passed on. Any other response or a network error
                        // reports null, and callback may itself be null.
                        if (response != null && response.status == 1 && response.accountInfo != null && response.accountInfo.length > 0) {
                            setAccountInfo(response.accountInfo[0]);
                            if (callback != null) {
                                callback.onResponse(response.accountInfo[0]);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResponse(null);
                            }
                        }
                    }
                },
                new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        if (callback != null) {
                            callback.onResponse(null);
                        }
                    }
                }
        );

    }

    private synchronized void notifyAccountChanged() {
        for (AccountInfoListener listener : accountInfoListeners) {
            listener.onChange(accountInfo);
        }
    }

    private synchronized void notifyPendingListeners(int role) {
        for (Object pending : pendingListeners) {
        }
    }

    /**
     * The set holds only readyCallback, added in the constructor, so each call restarts
     * initialization and the refresh loop.
     */
    public final synchronized void notifyReady() {
        for (ReadyListener listener : readyListeners) {
            listener.onReady();
        }
    }

    private synchronized void notifyMainInfoListeners(VCProto.MainInfoResponse mainInfo) {
        // The language info is applied before listeners run, so they already see the new language.
        if (mainInfo != null) {
            LanguageManager.setLanguageInfo(mainInfo.languageInfo);
        }
        // An exception from one listener is printed and ends the loop, so listeners after it miss
        // this change.
        try {
            final Iterator<MainInfoListener> iterator = mainInfoListeners.iterator();
            while (iterator.hasNext()) {
                final MainInfoListener listener = iterator.next();
                listener.onChange(mainInfo);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Null user and main info are persisted as empty cache entries, and listeners get null
     * wherever a value had been stored. reset then clears initialized, so a push-token change no
     * longer re-enables push until notifyReady runs again.
     */
    public final void clear() {
        setUserInfo(null);
        setMainInfo(null);
        setAccountInfo(null);
        GoddessManager.getInstance().clear();
        reset();
    }

    private synchronized void reset() {
        initialized.set(false);
        for (Object reset : resetListeners) {
        }
    }

    public final void refreshMainInfo(final ResponseCallback<VCProto.MainInfoResponse> callback) {
        // Two independent requests start here. The main-info request drives caching, downloads and
        // the next scheduled refresh. The Veego request only updates its own cache.
        RxHelper.subscribe(ApiProvider.requestMainInfo(),
                new Consumer<VCProto.MainInfoResponse>() {
                    @Override
                    public void accept(VCProto.MainInfoResponse response) throws Exception {
                        AnimateDownloader animateDownloader = AnimateDownloader.getInstance();
                        // origin is captured before setMainInfo below replaces the stored value,
                        // so the category mapper compares the previous response with the new one.
                        VCProto.MainInfoResponse origin = getMainInfo();
                        // A failure while starting the material download is printed and does not
                        // stop the main-info update that follows.
                        try {
                            if (!AnimateDownloader.isEmptyResponse(response)
                                    && !AnimateDownloader.isEmptyResponse(origin)) {
                                final VCProto.MaterialCategory[] materialCategories
                                        = response.materialCategories;
                                final VCProto.MaterialCategory[] originCategores
                                        = origin.materialCategories;
                                RxHelper.subscribe(
                                        Observable
                                                .just(AnimateDownloader.getDownloadKey())
                                                .map(new MaterialCategoryMapper(
                                                        animateDownloader,
                                                        materialCategories,
                                                        originCategores
                                                )),
                                        new AnimateDownloadSuccessHandler(animateDownloader),
                                        new ErrorConsumer()
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only status 1 is applied, but the callback still receives the raw
                        // response whatever its status.
                        if (response != null && response.status == 1) {
                            setMainInfo(response);
                            setAccountInfo(response.accountInfo);
                            saveComponentConfig(response.componentInfo);
                        }
                        // Removing first keeps a single pending refresh. Here mainInfo is the
                        // field, read after the update above. A positive ttl is the delay in
                        // minutes, otherwise 120 minutes: ttl 5 gives 300000 ms, and ttl 0 or no
                        // stored info gives 7200000 ms.
                        handler.removeCallbacks(refreshTask);
                        handler.postDelayed(refreshTask, TimeUnit.MINUTES.toMillis(mainInfo != null && mainInfo.ttl > 0 ? mainInfo.ttl : 2 * 60));
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                },
                new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        // Fall back to the cached main info
                        final VCProto.MainInfoResponse mainInfo = getMainInfo();
                        // Reapplying the unchanged cached copy makes setMainInfo return early
                        // after its preference writes. Account info and component config are still
                        // pushed again.
                        if (mainInfo != null && mainInfo.status == 1) {
                            setMainInfo(mainInfo);
                            setAccountInfo(mainInfo.accountInfo);
                            saveComponentConfig(mainInfo.componentInfo);
                        }
                        handler.removeCallbacks(refreshTask);
                        // Here mainInfo is the local cached copy, so its ttl sets the retry delay.
                        // The callback gets that copy whatever its status, or null, and never the
                        // throwable.
                        handler.postDelayed(refreshTask, TimeUnit.MINUTES.toMillis(mainInfo != null && mainInfo.ttl > 0 ? mainInfo.ttl : 2 * 60));
                        if (callback != null) {
                            callback.onResponse(mainInfo);
                        }
                    }
                });

        RxHelper.subscribe(
                ApiProvider.requestVeegoInfo(),
                new Consumer<VeegoProto.VeegoInfoResponse>() {
                    @Override
                    public void accept(VeegoProto.VeegoInfoResponse response) throws Exception {
                        // A failed request or a non-1 status keeps the previous Veego info; errors
                        // go only to ErrorConsumer.
                        if (response != null && response.status == 1) {
                            veegoInfo = response;
                            saveVeegoInfo();
                        }
                    }
                },
                new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                    }
                }
        );
    }

    /**
     * Null is stored as an empty array, matching the constructor's skip of empty entries.
     */
    void saveVeegoInfo() {
        InfoCacheStore.getInstance().put(veegoInfoCacheKey, veegoInfo == null ? new byte[]{} : VeegoProto.VeegoInfoResponse.toByteArray(veegoInfo));
    }

    /**
     * Each run calls refreshMainInfo, whose handlers post this task again. Once started,
     * refreshing therefore repeats every ttl minutes.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshMainInfo(null);
        }
    };
    /** Set by screens that wait on an info request; the chat screen clears it. */
    private ResponseCallback callback;

    public final void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on each notifyReady. getUserInfo().jid is read right away, so user info must already be
     * stored when notifyReady is called.
     */
    private ReadyListener readyCallback = new ReadyListener() {
        @Override
        public void onReady() {
            initialized.set(true);
            refreshMainInfo(null);
            enablePush2();
            final InfoManager manager = InfoManager.this;
            RxHelper.subscribe(
                    Observable.just(manager.getUserInfo().jid)
                            .map(new Function<String, UserProfile>() {
                                @Override
                                public UserProfile apply(String jid) throws Exception {
                                    return UserProfile.convert(co.weldania.core.ChatSdk.users().loadUserFromJid(jid));
                                }
                            }),
                    new Consumer<UserProfile>() {
                        private final ResponseCallback<UserProfile> callback = null;

                        @Override
                        public void accept(UserProfile userProfile) throws Exception {
                            // A null profile keeps the previous one.
                            if (userProfile != null) {
                                manager.userProfile = userProfile;
                            }
                            if (callback != null) {
                                callback.onResponse(manager.userProfile);
                            }
                        }
                    },
                    new ErrorConsumer() {
                        private final ResponseCallback<UserProfile> callback = null;

                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                            throwable.printStackTrace();
                            if (callback != null) {
                                callback.onResponse(manager.userProfile);
                            }
                        }
                    }
            );

            final GoddessManager goddessManager = GoddessManager.getInstance();
            // getAndSet flips the flag atomically, so only the first ready signal that finds it
            // false sends the unit-price request.
            if (!goddessManager.unitPriceRequested.getAndSet(true)) {
                RxHelper.subscribe(
                        ApiProvider.requestUnitPrice(),
                        new GoddessSuccessHandler(goddessManager),
                        new GoddessErrorHandler(goddessManager)
                );
            }
            CoinPreloader.getInstance().preload(AppPreferences.getInstance().getString("gp_currency"));
        }
    };

    private MainInfoListener mainInfoCallback = new MainInfoListener() {
        @Override
        public void onChange(VCProto.MainInfoResponse response) {
            // Acts only on a status 1 response, for an anchor user, while a network is available.
            // In any other case no download is attempted.
            if (response != null && response.status == 1 && isAnchorUser()) {
                AnimateDownloader animateDownloader = AnimateDownloader.getInstance();
                if (DisplayUtils.isNetworkAvailable(MiApp.getInstance())) {
                    RxHelper.subscribe(
                            Observable
                                    .just("download")
                                    .map(new AnimateDownloadMapper(
                                            animateDownloader
                                    )),
                            new AnimateDownloadSuccessHandler(animateDownloader),
                            new ErrorConsumer()
                    );
                }
            }
        }
    };

    /**
     * There is no equality check, so listeners are notified on every call, even with the same or a
     * null profile.
     */
    public final void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        notifyUserProfileListeners(userProfile);
    }

    /**
     * As with main info, one failing listener ends the loop and the listeners after it are
     * skipped.
     */
    private synchronized void notifyUserProfileListeners(UserProfile userProfile) {
        try {
            final Iterator<UserProfileListener> iterator = userProfileListeners.iterator();
            while (iterator.hasNext()) {
                final UserProfileListener listener = iterator.next();
                listener.onChange(userProfile);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Reads the field directly rather than a copy, and returns an empty string when main or work
     * info is missing.
     */
    public final String getManagerJid() {
        if (mainInfo != null && mainInfo.workInfo != null) {
            return mainInfo.workInfo.managerJid;
        }

        return "";
    }

    /**
     * Serializes from and merges those bytes into the empty to, giving a deep copy that shares no
     * arrays or sub-messages with the stored one. A null from returns null. If serialization
     * throws an IOException, the original is returned uncopied.
     */
    private static <R extends MessageNano> R mergeNano(R to, R from) {
        if (to == null || from == null) return from;

        try {
            return (R) MessageNano.mergeFrom(to, MessageNano.toByteArray(from));
        } catch (IOException e) {
            e.printStackTrace();
            return from;
        }
    }

    @Override
    public final void onConfigChanged(AppPreferences.Event<?> event) {
        // Only a push-token change counts, and only after readyCallback has set initialized.
        // Before that, readyCallback calls enablePush2 itself.
        if (event != null && event.matchesKey("fcm_push_token")) {
            if (initialized.get())
                enablePush2();
        }
    }

    private void enablePush2() {
        // Skipped when no token is stored; both the success and the error of the registration are
        // ignored.
        if (!TextUtils.isEmpty(AppPreferences.getInstance().getString("fcm_push_token"))) {
            co.weldania.core.ChatSdk.getCoreApi().enablePush(
                    AppPreferences.getInstance().getString("fcm_push_token"),
                    DisplayUtils.getDeviceId(MiApp.getInstance()),
                    "com.mecoo.chat",
                    2
            ).subscribe(new Action() {
                @Override
                public void run() throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    private void subscribeNetWorkEvent() {

        // Every event from the main-thread source that passes this filter triggers an account
        // refresh with no callback.
        co.weldania.core.ChatSdk.events()
                .sourceOnMain()
                .filter(co.weldania.core.events.ChatEvent.a(EventType.ReCharge))

                .subscribe(
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object chatEvent) throws Exception {

                                requestAccountInfo(null);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                                new StringBuilder("subscribeNetWorkEvent:")
                                        .append(Log.getStackTraceString(throwable));
                            }
                        }
                );
    }

    /**
     * These add and remove methods share the instance lock with the notify methods and ignore
     * null. Adding a listener that is already present has no effect.
     */
    public final synchronized void addAccountInfoListener(AccountInfoListener listener) {
        if (listener == null) return;
        accountInfoListeners.add(listener);
    }

    public final synchronized void removeAccountInfoListener(AccountInfoListener listener) {
        if (listener == null) return;
        accountInfoListeners.remove(listener);
    }

    public final synchronized void addUserInfoListener(UserInfoListener listener) {
        if (listener == null) return;
        userInfoListeners.add(listener);
    }

    public final synchronized void removeUserInfoListener(UserInfoListener listener) {
        if (listener == null) return;
        userInfoListeners.remove(listener);
    }

    public final synchronized void addMainInfoListener(MainInfoListener listener) {
        if (listener == null) return;
        mainInfoListeners.add(listener);
    }

    public final synchronized void removeMainInfoListener(MainInfoListener listener) {
        if (listener == null) return;
        mainInfoListeners.remove(listener);
    }

    public final synchronized void addUserProfileListener(UserProfileListener listener) {
        if (listener == null) return;
        userProfileListeners.add(listener);
    }

    public final synchronized void removeUserProfileListener(UserProfileListener listener) {
        if (listener == null) return;
        userProfileListeners.remove(listener);
    }

    /**
     * Decided purely by jid prefix: anchor_12 gives true, user_12 gives false, null gives false.
     */
    public static boolean isAnchorJid(final String jid) {
        return jid != null && jid.startsWith("anchor");
    }

    /**
     * Never returns null: missing user info or a null jid gives an empty string.
     */
    public static String getCurrentJid() {
        final VCProto.UserInfo userInfo = getInstance().getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.jid == null ? "" : userInfo.jid;
    }

    public static boolean isSpecialRole() {
        final VCProto.UserInfo userInfo = getInstance().getUserInfo();
        return userInfo != null && userInfo.role == 102;
    }

    /**
     * Having no stored user info counts as a guest, as does role 3.
     */
    public static boolean isGuest() {
        final VCProto.UserInfo userInfo = getInstance().getUserInfo();
        return userInfo == null
                || userInfo.role == 3;
    }

    public static boolean isAnchorUser() {
        final VCProto.UserInfo userInfo = getInstance().getUserInfo();
        return userInfo != null && isAnchorJid(userInfo.jid);
    }

    public static boolean isManualRechargeEnabled() {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        return mainInfo != null && mainInfo.manualRechargeEnable;
    }

    public static boolean isRandomOnly() {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        return mainInfo != null && mainInfo.randomOnly;
    }

    public static boolean isGuideDisabled() {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        return mainInfo != null && mainInfo.guideDisabled;
    }

    public static boolean isRecordEnabled() {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        return mainInfo != null && mainInfo.recordEnabled;
    }

    public final boolean isAutoQueue() {
        final VCProto.MainInfoResponse mainInfo = getMainInfo();
        return mainInfo != null && mainInfo.autoQueue;
    }

    /**
     * Returns the income of the first entry whose level matches, or 0 when none matches or there
     * is no main info. getRewardLevel below does the reverse lookup.
     */
    public static int getRewardIncome(int level) {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo != null && mainInfo.rewardSMSInfo != null) {
            for (VCProto.RewardSMSInfo rewardSMSInfo : mainInfo.rewardSMSInfo) {
                if (rewardSMSInfo.level == level) {
                    return rewardSMSInfo.income;
                }
            }
        }
        return 0;
    }

    /**
     * True only when level is 4 and status is 3 at the same time.
     */
    public static boolean isRewardCompleted(VCProto.RewardSMSStatus status) {
        return status.level == 4 && status.status == 3;
    }

    /**
     * The first entry with that income wins, so two levels with equal income resolve to the
     * earlier one; 0 when none matches.
     */
    public static int getRewardLevel(int income) {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo != null && mainInfo.rewardSMSInfo != null) {
            for (VCProto.RewardSMSInfo rewardSMSInfo : mainInfo.rewardSMSInfo) {
                if (rewardSMSInfo.income == income) {
                    return rewardSMSInfo.level;
                }
            }
        }
        return 0;

    }

    /**
     * Returns an empty string instead of null when there is no main info or no IP.
     */
    public static String getClientIp() {
        String ip = getInstance().getMainInfo() != null ? getInstance().getMainInfo().clientIp : null;
        return ip == null ? "" : ip;
    }

    /**
     * When main info exists, its sight flag is the answer. Without it, the call may start a
     * refresh and then answers from ReviewHolder, which setMainInfo keeps updated.
     */
    public static boolean isForReview() {
        VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo != null) {
            LogUtils.log("从MainInfo中获取 forReview = " + mainInfo.sight);
            return mainInfo.sight;
        } else {
            if (retryCount > 0) {
                retryCount--;
                getInstance().refreshMainInfo(null);
            }
        }
        LogUtils.log("从Holder中获取 forReview = " + ReviewHolder.forReview);
        return ReviewHolder.forReview;
    }

    public static boolean isAuthorized() {
        final VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        return mainInfo != null && mainInfo.authorizationType == 1;
    }

    /**
     * False for non-anchor users or when work info is missing; otherwise editStatus 0 or -1 allows
     * editing. editStatus 1, which isEditApproved checks for, gives false.
     */
    public static boolean canEditWork() {
        int status;
        if (isAnchorUser()
                && getInstance().getMainInfo() != null
                && getInstance().getMainInfo().workInfo != null) {
            status = getInstance().getMainInfo().workInfo.editStatus;
        } else {
            return false;
        }
        return status == 0 || status == -1;


    }

    public static boolean isEditApproved() {
        if (isAnchorUser() && getInstance().getMainInfo() != null && getInstance().getMainInfo().workInfo != null) {
            return getInstance().getMainInfo().workInfo.editStatus == 1;
        }
        return false;
    }


    /**
     * Returns block info taken from a deep copy, or null when there is no main info.
     */
    public static VCProto.BlockInfo getBlockInfo() {
        VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo == null) return null;
        return mainInfo.blockInfo;
    }

    public static boolean isBlocked() {
        VCProto.BlockInfo blockInfo = getBlockInfo();
        return blockInfo != null && blockInfo.isBlocked;
    }

    /**
     * Returns 0 without main info; otherwise the value as last received, not advanced by the time
     * passed since.
     */
    public static long getServerTime() {
        VCProto.MainInfoResponse mainInfo = getInstance().getMainInfo();
        if (mainInfo == null) return 0;
        return mainInfo.serverTime;
    }

    /**
     * Both of these read the live status socket's current value, not anything held by this class.
     */
    public static AnchorStatus getAnchorStatus() {
        return LiveStatusSocket.getInstance().anchorStatus;
    }

    public static boolean isAnchorOffline() {
        return LiveStatusSocket.getInstance().anchorStatus == AnchorStatus.offline;
    }

    // Hands the XMPP service domains from the main info over to the chat SDK, and subscribes to the nodes they name
    public static void saveComponentConfig(VCProto.ComponentInfo info) {
        Bundle bundle;
        if (info == null) {
            bundle = null;
        } else {
            bundle = new Bundle();
            bundle.putString("xmpp_video_service", info.hubDomain);
            bundle.putString("xmpp_push_service", info.pushDomain);
            bundle.putString("xmpp_follow_service", info.followDomain);
            bundle.putString("xmpp_report_service", info.reportDomain);
            bundle.putString("xmpp_upload_service", info.uploadDomain);
            bundle.putString("xmpp_help_service", info.helpDomain);
            bundle.putString("xmpp_anchorlist_service", info.anchorlistDomain);
            bundle.putString("xmpp_anchorvideo_service", info.anchorvideoDomain);
            bundle.putString("xmpp_pubsub_service", info.centerPubsubDomain);
            bundle.putString("xmpp_pubsub_node", info.helpNode);
            bundle.putString("xmpp_gift_service", info.giftDomain);
            bundle.putString("xmpp_ejabberd_upload_service", info.uploadEjabberdFileDomain);
            bundle.putString("xmpp_pay_help_service", info.payHelpDomain);
            bundle.putString("xmpp_user_list_service", info.userListDomain);
            bundle.putString("xmpp_trumpet_node", info.trumpetNode);
            bundle.putString("xmpp_match_service", info.matchDomain);
            // The match video key reuses hubDomain, the same value as xmpp_video_service.
            bundle.putString("xmpp_match_video_service", info.hubDomain);
        }
        // With null info the chat SDK settings and node subscriptions are left untouched.
        if (bundle == null) {
            return;
        }
        co.weldania.core.a_2.a().a(bundle);
        // Async.go runs the node subscription on a separate thread, so this method returns without
        // waiting for it.
        Async.go(XMPPManager.shared()::subscribeNodes);
    }
}
