/*
 * Wraps calls to the chat SDK (core API, users, blocking and session) and ApiProvider requests as
 * static RxJava helpers that report back through ApiCallback. Many methods build an Observable or
 * Completable and pass it to handleObservable or handleCompletable. These send each item or
 * completion to onSuccess and any error to onFail, passing the caller's LifecycleTransformer
 * along. The other methods subscribe inline on the io scheduler and observe on the Android main
 * thread. The game and friend helpers combine several requests with zip or flatMap and build one
 * result model. Shared state is limited to the int[] paging cursor in requestFollowingAnchors and
 * two preference keys cleared on logout.
 */
package com.galtavik.happy.module.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import co.weldania.core.dao.User;
import co.weldania.core.types.AccountDetails;
import co.weldania.core.types.AnchorType;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.WorkReport;
import co.weldania.core.types.j;
import co.weldania.core.types.UserStatus;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.model.AnchorListInfo;
import com.galtavik.happy.model.FollowListInfo;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.model.VipUser;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.game.GameHelper;
import com.galtavik.happy.module.game.GameLobbyInfo;
import com.galtavik.happy.module.game.GameUserInfo;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.FriendsData;
import com.galtavik.happy.module.recentpay.RecentPayUser;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.LanguageManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableConcatMap;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields or instances. Every member is static, and each call builds and subscribes its own
 * stream.
 */
public class ApiHelper {

    /**
     * 获取当前登录用户的信息
     */
    public static void requestCurrentUser(LifecycleTransformer transformer, final ApiCallback<User> callback) {
        // An empty jid makes requestUser take its currentUser() branch, unlike
        // requestCurrentUserFromServer, which goes through loadUserFromJid with the stored jid.
        requestUser(transformer, "", callback);
    }

    public static void requestCurrentUserFromServer(LifecycleTransformer transformer, ApiCallback<User> callback) {
        // Uses the stored current jid, so the lookup goes through loadUserFromJid. If that stored
        // jid is empty, requestUser falls back to currentUser(), the same as requestCurrentUser.
        requestUser(transformer, InfoManager.getCurrentJid(), callback);
    }

    /**
     * The lookup sits inside Observable.just(...).map, so it runs only when RxHelper.subscribe
     * subscribes, not when this method is called. A loaded user goes to onSuccess, and a thrown
     * error goes to onFail with its message. A null callback is allowed and drops the result.
     */
    public static void requestUser(LifecycleTransformer transformer, final String jid, final ApiCallback<User> callback) {
        RxHelper.subscribe(Observable.just(jid)
                .map(new Function<String, User>() {
                    @Override
                    public User apply(String s) throws Exception {
                        // TextUtils.isEmpty treats both null and "" as empty, so either one
                        // selects the SDK's current user. Any other value is loaded by jid.
                        if (TextUtils.isEmpty(s)) return co.weldania.core.ChatSdk.currentUser();
                        return co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                    }
                }), transformer, new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        if (callback != null) {
                            if (user != null) callback.onSuccess(user);
                            else callback.onFail("user = null");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e1) throws Exception {
                        new StringBuilder("requestUser: ").append(e1.getMessage());
                        // String.valueOf turns a null error message into the text "null", so
                        // onFail gets a non-null string.
                        if (callback != null) callback.onFail(String.valueOf(e1.getMessage()));
                    }
                });
    }

    /**
     * Returns a cold Observable: the lookup and UserProfile.convert run only when a subscriber
     * subscribes, on whatever scheduler that subscriber chooses.
     */
    public static Observable<UserProfile> queryUser(final String jid) {
        return Observable.just(jid)
                .flatMap(new Function<String, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(String s) throws Exception {
                        User user = co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                        if (user != null) {
                            return Observable.just(UserProfile.convert(user));
                        }
                        return null;
                    }
                }, false);
    }

    /**
     * 获取付费用户（Async）
     */
    public static void requestPaidUsers(LifecycleTransformer transformer, final ApiCallback<List<UserStatus>> callback) {
        // The client IP from InfoManager is read at call time and sent with the request. The
        // returned list goes straight to the callback.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi().getPaidUsers(InfoManager.getClientIp()), transformer, callback);
    }

    /**
     * 请求关注列表
     */
    public static void requestFollowingList(LifecycleTransformer transformer, int last, final int limit, final ApiCallback<FollowListInfo> callback) {
        // true selects getFollowingList. last and limit pass to the core API unchanged.
        handleFollowList(getFollowListObservable(true, last, limit), transformer, callback);
    }

    /**
     * 请求粉丝列表
     */
    public static void requestFollowerList(LifecycleTransformer transformer, int last, final int limit, final ApiCallback<FollowListInfo> callback) {
        // false selects getFollowerList, with the same paging arguments as the following list.
        handleFollowList(getFollowListObservable(false, last, limit), transformer, callback);
    }

    /**
     * Both endpoints take the same last and limit page arguments, so the two list helpers differ
     * only in this flag.
     */
    private static Observable<co.weldania.core.types.FollowUserList> getFollowListObservable(boolean following, int last, final int limit) {
        return following ? co.weldania.core.ChatSdk.getCoreApi().getFollowingList(last, limit) : co.weldania.core.ChatSdk.getCoreApi().getFollowerList(last, limit);
    }

    @SuppressWarnings("unchecked")
    private static void handleFollowList(Observable<co.weldania.core.types.FollowUserList> followUserListObservable, LifecycleTransformer transformer, final ApiCallback<FollowListInfo> callback) {
        // The raw page is converted inside the stream, so the loadUserFromJid calls for each entry
        // run at subscription and not on the caller's thread. If one throws, handleObservable
        // reports it through onFail.
        handleObservable(followUserListObservable.map(new Function<co.weldania.core.types.FollowUserList, FollowListInfo>() {
            @Override
            public FollowListInfo apply(co.weldania.core.types.FollowUserList followUserList) throws Exception {
                // Iterated without a null check: a missing c list throws inside map and ends as
                // onFail.
                List<co.weldania.core.types.FollowUserList.a_2> entryList = followUserList.c;
                List<VipUser> users = new ArrayList<>();
                for (co.weldania.core.types.FollowUserList.a_2 entry : entryList) {
                    User user = co.weldania.core.ChatSdk.users().loadUserFromJid(entry.a);
                    // Entries whose jid loads no User are dropped. For example, a page of 20
                    // entries with 3 unknown jids gives 17 VipUsers, so the list can be shorter
                    // than limit.
                    if (user != null) {
                        users.add(new VipUser(user, entry.b));
                    }
                }
                // Passes the page's a and d fields through unchanged beside the resolved users.
                // requestFollowAnchorJids stores the same two fields through setLast and
                // setHasMore.
                return new FollowListInfo(followUserList.a, followUserList.d, users);
            }
        }), transformer, callback);
    }

    /**
     * 请求关注与取消关注
     */
    public static void requestFollow(boolean isFollowing, LifecycleTransformer transformer, String targetJid, final ApiCallback<Void> callback) {
        handleCompletable(transformer, getFollowCompletable(isFollowing, targetJid), callback);
    }

    /**
     * The flag is the current relation, not the wanted one: true calls unFollowSomeone and false
     * calls followSomeone.
     */
    private static Completable getFollowCompletable(boolean isFollowing, String targetJid) {
        return isFollowing ? co.weldania.core.ChatSdk.getCoreApi().unFollowSomeone(targetJid) : co.weldania.core.ChatSdk.getCoreApi().followSomeone(targetJid);
    }

    public static void updateUser(LifecycleTransformer transformer, final ApiCallback<Void> callback) {
        // Delegates to the no-argument updateUser and reports completion as onSuccess(null).
        handleCompletable(transformer, updateUser(), callback);
    }

    public static void requestWorkReport(LifecycleTransformer transformer, final ApiCallback<List<WorkReport>> callback) {
        // The report window edges come from DisplayUtils. The end edge is computed with the
        // application instance.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi()
                .getWorkReport(DisplayUtils.getReportStart(), DisplayUtils.getReportEnd(MiApp.getInstance())), transformer, callback);
    }

    /**
     * Returns the Completable without subscribing, so nothing is pushed until a caller subscribes,
     * as the overload above does through handleCompletable.
     */
    public static Completable updateUser() {
        return co.weldania.core.ChatSdk.users().pushUser();
    }

    public static void updatePrivateVideos(LifecycleTransformer transformer, List<AnchorVideoInfo> infoList, final ApiCallback<Void> callback) {
        handleCompletable(transformer, updatePrivateVideos(infoList), callback);
    }

    /**
     * Sends the whole list in one updateAnchorVideo call. The Completable is returned
     * unsubscribed.
     */
    public static Completable updatePrivateVideos(final List<AnchorVideoInfo> infoList) {
        return co.weldania.core.ChatSdk.getCoreApi().updateAnchorVideo(infoList);
    }

    /**
     * 调用方注意线程问题
     */
    public static Observable<j> uploadFile(File file, co.weldania.core.d.a_2 listener) {
        // No scheduler is applied here. The overload below is the one that subscribes, through
        // handleObservable. The listener is handed to uploadFile2 unchanged, with null as the
        // third argument.
        return co.weldania.core.ChatSdk.e().uploadFile2(file, listener, null);
    }

    public static void uploadFile(File file, LifecycleTransformer transformer, final ApiCallback<j> callback, co.weldania.core.d.a_2 listener) {
        handleObservable(uploadFile(file, listener), transformer, callback);
    }

    /**
     * 请求屏蔽列表
     */
    public static void requestProfileList(LifecycleTransformer transformer, final ApiCallback<List<co.weldania.core.types.AnchorHideType>> callback) {
        // Sent with the client IP. updateProfileList writes the same AnchorHideType list back.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi().getAnchorHideType(InfoManager.getClientIp()), transformer, callback);
    }

    /**
     * 请求关注粉丝数
     */
    public static void requestFollowCount(LifecycleTransformer transformer, ApiCallback<co.weldania.core.types.FollowCount> callback) {
        // The follow count object goes to onSuccess as the SDK returns it.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi().getFollowCount(), transformer, callback);
    }

    /**
     * 请求屏蔽列表
     */
    public static void requestBlockList(LifecycleTransformer transformer, ApiCallback<List<User>> listApiCallback) {
        // The block list comes from the SDK's blocking module as User objects, not as jids.
        handleObservable(co.weldania.core.ChatSdk.blocking().getBlockList(), transformer, listApiCallback);
    }

    /**
     * 移除屏蔽用户
     */
    public static void unblockUser(LifecycleTransformer transformer, String jid, final ApiCallback<Void> callback) {
        // The Completable carries no value, so success is reported as onSuccess(null).
        handleCompletable(transformer, co.weldania.core.ChatSdk.blocking().unblockUser(jid), callback);
    }

    /**
     * 屏蔽用户
     */
    public static void blockUser(LifecycleTransformer transformer, String jid, final ApiCallback<Void> callback) {
        // Mirrors unblockUser. isBlocked can then be checked synchronously against the same
        // blocking module.
        handleCompletable(transformer, co.weldania.core.ChatSdk.blocking().blockUser(jid), callback);
    }

    public static boolean isBlocked(String jid) {
        // Runs on the calling thread with no Rx wrapping, so it returns before any pending block
        // or unblock request has finished.
        return co.weldania.core.ChatSdk.blocking().isBlocked(jid);
    }

    public static void updateProfileList(LifecycleTransformer transformer, List<co.weldania.core.types.AnchorHideType> list, ApiCallback<Void> listApiCallback) {
        // The IP is read once, before the Completable is built, so a later IP change does not
        // affect this request.
        String clientIp = InfoManager.getClientIp();
        handleCompletable(transformer, co.weldania.core.ChatSdk.getCoreApi().setAnchorHideType(clientIp, list), listApiCallback);
    }

    public static void requestPrivateVideos(String targetJid, LifecycleTransformer transformer, ApiCallback<List<AnchorVideoInfo>> callback) {
        // Unlike getPublicVideo, this asks the core API for the target's private video list.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi().getAnchorVideo(targetJid), transformer, callback);
    }

    /**
     * Emits at most one item. It completes empty when the user cannot be loaded, when convert
     * returns null or when the profile has no video, so subscribers must handle completion with no
     * onNext.
     */
    public static Observable<AnchorVideoInfo> getPublicVideo(String targetJid) {
        return Observable.just(targetJid)
                .flatMap(new Function<String, ObservableSource<AnchorVideoInfo>>() {
                    @Override
                    public ObservableSource<AnchorVideoInfo> apply(String s) throws Exception {
                        User user = co.weldania.core.ChatSdk.users().loadUserFromJid(s);
                        if (user != null) {
                            UserProfile profile = UserProfile.convert(user);
                            if (profile != null && profile.getVideo() != null)
                                return Observable.just(profile.getVideo());
                        }
                        return Observable.empty();
                    }
                }, false);
    }

    /**
     * Generic bridge from an Observable to ApiCallback. Each emitted item goes to onSuccess, and
     * an error goes to onFail with its message ("null" when the message is absent). Subscribing
     * and the lifecycle transformer are left to RxHelper.subscribe, and the callback may be null.
     */
    public static <T> void handleObservable(Observable<T> observable, LifecycleTransformer transformer, final ApiCallback<T> callback) {
        RxHelper.subscribe(observable, transformer, new Consumer<T>() {
            @Override
            public void accept(T data) throws Exception {
                if (callback != null) {
                    if (data != null) callback.onSuccess(data);
                    else callback.onFail("data = null");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                new StringBuilder("handleObservable onError ").append(e.getMessage());
                if (callback != null) callback.onFail(String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Completable counterpart of handleObservable: completion calls onSuccess(null), and an error
     * calls onFail with its message. A null callback ignores both.
     */
    public static void handleCompletable(LifecycleTransformer transformer, Completable completable, final ApiCallback<Void> callback) {
        Action action = new Action() {
            @Override
            public void run() throws Exception {
                if (callback != null) callback.onSuccess(null);
            }
        };

        Consumer<? super Throwable> onError = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                new StringBuilder("handleCompletable ").append(throwable.getMessage());
                if (callback != null) {
                    callback.onFail(String.valueOf(throwable.getMessage()));
                }
            }
        };

        // Without a transformer, RxHelper.subscribe handles the subscription. With one, the work
        // runs on io, results arrive on the main thread, and the transformer is applied last, so
        // disposal follows the caller's lifecycle.
        if (transformer == null) {
            RxHelper.subscribe(completable, action, onError);
        } else {
            completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(transformer)
                    .subscribe(action, onError);
        }
    }

    public static void requestTotalAnchorJids(LifecycleTransformer transformer, AnchorType type, final ApiCallback<List<co.weldania.core.types.AnchorInfo>> callback) {
        // Delegates with an empty key to the keyed overload.
        requestTotalAnchorJids(transformer, type, "", callback);
    }

    public static void requestTotalAnchorJids(LifecycleTransformer transformer, AnchorType type, String key, final ApiCallback<List<co.weldania.core.types.AnchorInfo>> callback) {
        // The client IP is read at call time and sent with the anchor type and key.
        handleObservable(co.weldania.core.ChatSdk.getCoreApi().getAnchorList(type, InfoManager.getClientIp(), key), transformer, callback);
    }

    @SuppressWarnings("unchecked")
    private static void handleFollowAnchors(Observable<co.weldania.core.types.FollowUserList> followUserListObservable, LifecycleTransformer transformer, final int[] last, final ApiCallback<List<CloudAnchorModel>> callback) {
        handleObservable(followUserListObservable.map(new Function<co.weldania.core.types.FollowUserList, List<CloudAnchorModel>>() {
            @Override
            public List<CloudAnchorModel> apply(co.weldania.core.types.FollowUserList followUserList) throws Exception {
                // Written as soon as the page arrives, before the loop, so last[0] is already
                // updated if a later lookup in the loop throws.
                last[0] = followUserList.a;
                List<co.weldania.core.types.FollowUserList.a_2> entryList = followUserList.c;
                List<CloudAnchorModel> users = new ArrayList<>();
                for (co.weldania.core.types.FollowUserList.a_2 entry : entryList) {
                    User user = co.weldania.core.ChatSdk.users().loadUserFromJid(entry.a);
                    CloudAnchorModel anchorModel = new CloudAnchorModel(null, user);
                    users.add(anchorModel);
                }
                return users;
            }
        }), transformer, callback);
    }

    public static void requestFollowingAnchors(LifecycleTransformer transformer, final int[] last, int limit, final ApiCallback<List<CloudAnchorModel>> callback) {
        // last[0] is read now as this page's argument and rewritten when the page arrives, so
        // passing the same array again steps through the following list. An empty array throws
        // ArrayIndexOutOfBoundsException at call time.
        handleFollowAnchors(getFollowListObservable(true, last[0], limit), transformer, last, callback);
    }

    public static void requestAnchorStatusByJids(LifecycleTransformer<List<co.weldania.core.types.AnchorInfo>> transformer, List<String> jidList, Consumer<List<co.weldania.core.types.AnchorInfo>> onNext) {
        // Only an onNext consumer is passed, so error handling is left to this RxHelper.subscribe
        // overload. The transformer is typed to the status list it wraps.
        RxHelper.subscribe(co.weldania.core.ChatSdk.getCoreApi().getAnchorStatus(jidList), transformer, onNext);
    }

    public static void requestFollowAnchorJids(LifecycleTransformer transformer, int last, final int pageSize, final ApiCallback<AnchorListInfo> callback) {
        // A new result is filled across both steps of the chain: the page fields in the map step
        // and the status list in the subscriber. Because the chain runs in order, the fields are
        // set before onSuccess reads them.
        final AnchorListInfo result = new AnchorListInfo();
        getFollowListObservable(true, last, pageSize)
                .map(new Function<co.weldania.core.types.FollowUserList, List<String>>() {
                    @Override
                    public List<String> apply(co.weldania.core.types.FollowUserList r) throws Exception {
                        // Set from the following page in the first step, so they describe this
                        // page even though the statuses arrive later.
                        result.setLast(r.a);
                        result.setHasMore(r.d);
                        List<String> infoList = new ArrayList<>();
                        List<co.weldania.core.types.FollowUserList.a_2> entryList = r.c;
                        // Keeps entry order and duplicates. No jid is filtered out, so the status
                        // request gets exactly one jid per page entry.
                        for (int i = 0; i < entryList.size(); i++) {
                            infoList.add(entryList.get(i).a);
                        }
                        return infoList;
                    }
                })
                .flatMap(new Function<List<String>, Observable<List<co.weldania.core.types.AnchorInfo>>>() {
                    @Override
                    public Observable<List<co.weldania.core.types.AnchorInfo>> apply(List<String> r) throws Exception {
                        // A second network request, made only after the following page arrives.
                        // Its list is what reaches the subscriber.
                        return co.weldania.core.ChatSdk.getCoreApi().getAnchorStatus(r);
                    }
                }, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<List<co.weldania.core.types.AnchorInfo>>() {
                    @Override
                    public void accept(List<co.weldania.core.types.AnchorInfo> anchorInfos) throws Exception {
                        if (callback != null) {
                            if (anchorInfos != null) {
                                result.setList(anchorInfos);
                                callback.onSuccess(result);
                            } else {
                                // Failures here pass an empty message, unlike handleObservable,
                                // which passes the error text.
                                callback.onFail("");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from either request, the page or the statuses, ends here with
                        // the same empty message.
                        if (callback != null) callback.onFail("");
                    }
                });
    }

    public static void loginXMPP(LifecycleTransformer transformer, String jid, String password, ApiCallback<Void> callback) {
        AccountDetails details = new AccountDetails();
        details.a = AccountDetails.Type.Username;
        // Splits at the first '@': "user1@host" gives b = "user1" and d = "host". A jid with no
        // '@' goes whole into b and leaves d unset. A null jid throws a NullPointerException here,
        // before any request.
        if (jid.contains("@")) {
            details.b = jid.substring(0, jid.indexOf("@"));
            details.d = jid.substring(jid.indexOf("@") + 1, jid.length());
        } else details.b = jid;

        details.c = password;
        // Authentication runs as a Completable, so success is reported as onSuccess(null) and
        // failure as onFail.
        handleCompletable(transformer, co.weldania.core.ChatSdk.session().authenticate(details), callback);
    }

    public static void logoutXMPP(LifecycleTransformer transformer, ApiCallback<Void> callback) {
        // The try catches only exceptions thrown while building or subscribing. Later logout
        // errors reach onFail through handleCompletable, but a synchronous exception is reported
        // as success.
        try {
            handleCompletable(transformer, co.weldania.core.ChatSdk.session().logout(), callback);
        } catch (Exception e) {
            Log.w("LoginHelper", "logoutXMPP Exception " + (TextUtils.isEmpty(e.getMessage()) ? "null" : e.getMessage()));
            if (callback != null) callback.onSuccess(null);
        }

        // The two friend-relation preferences are reset right away, whether the logout has
        // finished, failed or thrown.
        AppPreferences.getInstance().put("friend_relationship", "");
        AppPreferences.getInstance().put("has_refresh_friend_relation", false);
    }

    public static void disablePush(LifecycleTransformer transformer, ApiCallback<Void> callback) {
        // Completion is reported as onSuccess(null), like the other Completable helpers.
        handleCompletable(transformer, co.weldania.core.ChatSdk.getCoreApi().disEnablePush(), callback);
    }

    /**
     * Emits one CloudAnchorModel per anchor, in list order. Each User is loaded on io and each
     * model goes to onSuccess on the main thread. The returned Disposable stops the loop. An error
     * ends the stream without calling onFail, and completion calls nothing.
     */
    public static Disposable fetchUserOneByOne(List<co.weldania.core.types.AnchorInfo> list, final ApiCallback<CloudAnchorModel> callback) {
        return Observable.fromIterable(list)
                .filter(r -> !TextUtils.isEmpty(r.jid))
                .map(new Function<co.weldania.core.types.AnchorInfo, CloudAnchorModel>() {
                    @Override
                    public CloudAnchorModel apply(co.weldania.core.types.AnchorInfo r) throws Exception {
                        String jid = r.jid;
                        if (TextUtils.isEmpty(jid)) return null;
                        // Lookups run one after another on the io thread, one per remaining
                        // anchor, so a long list means that many sequential loads.
                        User user = co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                        return new CloudAnchorModel(r.status, user, jid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<CloudAnchorModel>() {
                    @Override
                    public void onNext(CloudAnchorModel anchor) {
                        new StringBuilder("fetchUserOneByOne ").append(anchor.jid);
                        if (callback != null) callback.onSuccess(anchor);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("fetchUserOneByOne ").append(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same one-by-one pattern as fetchUserOneByOne, applied to UserStatus entries whose a field is
     * non-empty. Each entry becomes a RecentPayUser built from the jid, the status entry and the
     * loaded User.
     */
    public static Disposable fetchActiveUserOneByOne(List<UserStatus> list, final ApiCallback<RecentPayUser> callback) {
        return Observable.fromIterable(list)
                .filter(r -> !TextUtils.isEmpty(r.a))
                .map(new Function<UserStatus, RecentPayUser>() {
                    @Override
                    public RecentPayUser apply(UserStatus r) throws Exception {
                        String jid = r.a;
                        if (TextUtils.isEmpty(jid)) return null;
                        User user = co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                        return new RecentPayUser(jid, r, user);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<RecentPayUser>() {
                    @Override
                    public void onNext(RecentPayUser item) {
                        new StringBuilder("fetchActiveUser ").append(item.jid);
                        // Called once per item, and there is no call when the list is exhausted.
                        // The callback cannot tell when the last item has arrived.
                        if (callback != null) callback.onSuccess(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        new StringBuilder("fetchActiveUser ").append(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps the response to its gameToken string before subscribing. callBack is used without a
     * null check, so it must be non-null. Errors are passed as throwable.toString(), which
     * includes the exception class name.
     */
    public static Disposable requestGameToken(LifecycleTransformer transformer, final ApiCallback<String> callBack) {
        return RxHelper.subscribe(ApiProvider.requestGameToken(null).map(new Function<VCProto.GameTokenResponse, String>() {
            @Override
            public String apply(VCProto.GameTokenResponse gameTokenResponse) throws Exception {
                return gameTokenResponse.gameToken;
            }
        }), transformer, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                callBack.onSuccess(s);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callBack.onFail(throwable.toString());
            }
        });
    }

    @SuppressLint("CheckResult")
    @SuppressWarnings("unchecked")
    public static void requestGameLobbyInfo(LifecycleTransformer transformer, final ApiCallback<GameLobbyInfo> callBack) {

        // Observable.just("") always yields an empty jid, so this always takes the currentUser()
        // branch and never calls loadUserFromJid.
        final Observable<UserProfile> requestCurrentUserProfile = Observable.just("")
                .map(new Function<String, User>() {
                    @Override
                    public User apply(String jid) throws Exception {
                        if (TextUtils.isEmpty(jid)) return co.weldania.core.ChatSdk.currentUser();
                        return co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                    }
                })
                .map(new Function<User, UserProfile>() {
                    @Override
                    public UserProfile apply(User user) throws Exception {
                        return UserProfile.convert(user);
                    }
                });

        // A separate User stream, because the account request needs the user's entity id and not
        // the converted profile.
        final Observable<User> requestCurrentUser = Observable.just("")
                .map(new Function<String, User>() {
                    @Override
                    public User apply(String jid) throws Exception {
                        if (TextUtils.isEmpty(jid)) return co.weldania.core.ChatSdk.currentUser();
                        return co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                    }
                });

        // Sends the user's entity id as a one-element targetJid array.
        Function<User, ObservableSource<VCProto.AccountServiceResponse>> accountServiceMapper =
                new Function<User, ObservableSource<VCProto.AccountServiceResponse>>() {
                    @Override
                    public ObservableSource<VCProto.AccountServiceResponse> apply(User user) throws Exception {
                        return ApiProvider.requestAccountService(RequestParams.create()
                                .put("targetJid", new String[]{user.getEntityID()}));
                    }
                };

        // concatMap with a prefetch of 2, mapping scalar sources directly
        ObjectHelper.requireNonNull(accountServiceMapper, "mapper is null");
        ObjectHelper.verifyPositive(2, "prefetch");
        final Observable<VCProto.AccountServiceResponse> requestCurrentAccountService;
        // If the user source is a ScalarCallable, its single value is read now, at assembly time,
        // and given to accountServiceMapper directly, with no concat operator. Otherwise the
        // ObservableConcatMap branch below is built. A null value takes the Observable.empty() branch,
        // and the mapper is never called for it.
        if (requestCurrentUser instanceof ScalarCallable) {
            User user = ((ScalarCallable<User>) requestCurrentUser).call();
            requestCurrentAccountService = user == null
                    ? Observable.<VCProto.AccountServiceResponse>empty()
                    : ObservableScalarXMap.scalarXMap(user, accountServiceMapper);
        } else {
            // ErrorMode.IMMEDIATE ends the concat on the first error from either the user lookup
            // or the account request. That error then fails the zip below.
            requestCurrentAccountService = RxJavaPlugins.onAssembly(
                    new ObservableConcatMap<>(requestCurrentUser, accountServiceMapper, 2, ErrorMode.IMMEDIATE));
        }

        // Built here but not requested until zip subscribes, along with the other three sources.
        final Observable<VCProto.GameTokenResponse> requestGameTokenResponse = ApiProvider.requestGameToken(null);

        final Observable<String> requestGameLobby = ApiProvider.requestGameLobby();

        // zip needs one item from every source. If any source completes with no item, no
        // GameLobbyInfo is built and neither callback runs.
        Observable.zip(requestCurrentUserProfile, requestCurrentAccountService, requestGameTokenResponse, requestGameLobby,
                new Function4<UserProfile, VCProto.AccountServiceResponse, VCProto.GameTokenResponse, String, GameLobbyInfo>() {
                    @Override
                    public GameLobbyInfo apply(UserProfile userProfile, VCProto.AccountServiceResponse response, VCProto.GameTokenResponse gameTokenResponse, String info) throws Exception {
                        GameLobbyInfo _gameLobby = new GameLobbyInfo();
                        _gameLobby.userInfo = new GameUserInfo();
                        _gameLobby.userInfo.jid = userProfile.getJId();
                        _gameLobby.userInfo.gameToken = gameTokenResponse.gameToken;
                        // Taken from LanguageManager's current locale: an English locale gives
                        // "en".
                        String cus = LanguageManager.getInstance().getLocale().getLanguage();
                        _gameLobby.userInfo.language = cus;
                        _gameLobby.userInfo.extraParams = GameHelper.getExtraParams();
                        // Coins are set only when status is 1 and at least one accountInfo entry
                        // exists, and then only from the first entry. Otherwise coins keeps
                        // whatever value a new GameUserInfo starts with.
                        if (response != null && response.status == 1 && response.accountInfo != null && response.accountInfo.length > 0) {
                            _gameLobby.userInfo.coins = CoinManager.getRetainCoins(response.accountInfo[0]);
                        }

                        _gameLobby.lobby = info;
                        _gameLobby.avatarUrl = userProfile.getAvatarUrl();
                        return _gameLobby;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<GameLobbyInfo>() {
                    @Override
                    public void accept(GameLobbyInfo gameLobbyInfo) throws Exception {
                        // callBack is not null-checked in either consumer, so it must be non-null.
                        callBack.onSuccess(gameLobbyInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onFail(throwable.toString());
                    }
                });
    }

    public static void requestPhoneBinding(LifecycleTransformer transformer, final ApiCallback<VCProto.PhoneBindingResponse> callback, String openId, String phone, String token) {

        // The three strings are sent as the openId, phone and token params, unchecked, so a null
        // value is passed on as given.
        RequestParams params = RequestParams.create();
        params.put("openId", openId);
        params.put("phone", phone);
        params.put("token", token);

        Observable<VCProto.PhoneBindingResponse> err = ApiProvider.requestPhoneBinding(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        (transformer != null ? err.compose(transformer) : err).subscribe(new Consumer<VCProto.PhoneBindingResponse>() {
            @Override
            public void accept(VCProto.PhoneBindingResponse phoneBindingResponse) throws Exception {
                if (callback != null) {
                    callback.onSuccess(phoneBindingResponse);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (callback != null) {
                    callback.onFail(throwable.toString());
                }

            }
        });
    }

    @SuppressLint("CheckResult")
    public static void requestActivity(LifecycleTransformer transformer, final ApiCallback<VCProto.ActivityResponse> callback) {

        Observable<VCProto.ActivityResponse> err = ApiProvider.requestActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        (transformer != null ? err.compose(transformer) : err).subscribe(new Consumer<VCProto.ActivityResponse>() {
            @Override
            public void accept(VCProto.ActivityResponse response) throws Exception {
                if (callback != null) {
                    callback.onSuccess(response);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                if (callback != null) {
                    callback.onFail(throwable.toString());
                }

            }
        });
    }


    /**
     * Zips the game token with a game server URL for the given version into a Pair of token and
     * URL. If the plain server request fails, the force-update server request for the same version
     * replaces it.
     */
    public static void requestStartGameInfo(LifecycleTransformer transformer, final ApiCallback<Pair<String, String>> callback, final String version) {
        final Observable<String> requestGameToken = ApiProvider.requestGameToken(null).map(new Function<VCProto.GameTokenResponse, String>() {
            @Override
            public String apply(VCProto.GameTokenResponse response) throws Exception {
                return response.gameToken;
            }
        });

        final Observable<String> requestGameServer = ApiProvider.requestGameServer(version);

        Function<Throwable, ObservableSource<? extends String>> forceUpdate = new Function<Throwable, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                return ApiProvider.requestGameServerForceUpdate(version);
            }
        };
        // on error, resume with the force-update game server request
        ObjectHelper.requireNonNull(forceUpdate, "resumeFunction is null");

        // false matches onErrorResumeNext, so any Throwable from requestGameServer, not only an
        // Exception, switches to the fallback. Only a failure of the token request, or of both
        // server requests, reaches onFail.
        Observable.zip(requestGameToken, RxJavaPlugins.onAssembly(new ObservableOnErrorNext<>(requestGameServer, forceUpdate, false)),
                new BiFunction<String, String, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(String token, String url) throws Exception {
                        // The token is first and the URL second, so callers read them through
                        // Pair.first and Pair.second in that order.
                        return new Pair<>(token, url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<Pair<String, String>>() {
                    @Override
                    public void accept(Pair<String, String> o) throws Exception {
                        callback.onSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void requestAnchorListHot(final LifecycleTransformer transformer, String language, String pageKey, int pageIndex, int pageSize, final ApiCallback<VCProto.AnchorListHotResponse> callback) {
        RequestParams param = new RequestParams();
        param.put("language", language);

        // pageKey and pageIndex are sent together, and only when pageKey is non-empty. The first
        // page is therefore requested with language and pageSize alone: pageKey "" with pageIndex
        // 3 sends no index at all.
        if (!TextUtils.isEmpty(pageKey)) {
            param.put("pageKey", pageKey);
            param.put("pageIndex", pageIndex);
        }
        param.put("pageSize", pageSize);

        // transformer must be non-null here: compose rejects null by throwing at call time, before
        // the request starts.
        ApiProvider.requestAnchorListHot(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<VCProto.AnchorListHotResponse>() {
                    @Override
                    public void accept(VCProto.AnchorListHotResponse response) throws Exception {
                        new StringBuilder("AnchorListHotResponse:").append(response.status);
                        // callback is not null-checked, so it must be non-null. The response goes
                        // through whatever its status is.
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.getStackTraceString(throwable);
                        callback.onFail(throwable.toString());
                    }
                });

    }


    @SuppressLint("CheckResult")
    public static void requestAnchorListNew(final LifecycleTransformer transformer, String language, String pageKey, int pageIndex, int pageSize, final ApiCallback<VCProto.AnchorListNewResponse> callback) {
        RequestParams param = new RequestParams();
        param.put("language", language);

        // Same paging rule as requestAnchorListHot: no pageKey means no pageIndex is sent.
        if (!TextUtils.isEmpty(pageKey)) {
            param.put("pageKey", pageKey);
            param.put("pageIndex", pageIndex);
        }
        param.put("pageSize", pageSize);

        ApiProvider.requestAnchorListNew(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<VCProto.AnchorListNewResponse>() {
                    @Override
                    public void accept(VCProto.AnchorListNewResponse response) throws Exception {
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });

    }

    public static void requestAutoGreetList(final LifecycleTransformer transformer, final String version, final ApiCallback<VCProto.UserAutoGreetResponse> callback) {
        // Only the version string is sent. compose has no null check, so transformer must be
        // non-null.
        ApiProvider.requestUserAutoGreet(version).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<VCProto.UserAutoGreetResponse>() {
                    @Override
                    public void accept(VCProto.UserAutoGreetResponse response) throws Exception {
                        if (callback != null) callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passes getMessage(), which can be null, where the nearby helpers pass
                        // toString().
                        if (callback != null) callback.onFail(throwable.getMessage());
                    }
                });
    }


    public static void requestGoddlessList(final LifecycleTransformer composables, final String language, final String pageKey, final int pageIndex, final int pageSize, final ApiCallback<VeegoProto.GetGoddessResponse> callback) {
        RequestParams param = new RequestParams();
        param.put("language", language);

        // Same paging rule as the anchor list requests. composables is applied through compose and
        // must be non-null.
        if (!TextUtils.isEmpty(pageKey)) {
            param.put("pageKey", pageKey);
            param.put("pageIndex", pageIndex);
        }
        param.put("pageSize", pageSize);

        ApiProvider.requestGoddessList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(composables)
                .subscribe(new Consumer<VeegoProto.GetGoddessResponse>() {
                    @Override
                    public void accept(VeegoProto.GetGoddessResponse response) throws Exception {
                        new StringBuilder("requestGoddlessList:").append(response.toString());
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        new StringBuilder("requestGoddlessList error").append(throwable.toString());
                        callback.onFail(throwable.toString());
                    }
                });
    }

    public static void requestFriendRelative(final LifecycleTransformer transformer, final String targetJid, final ApiCallback<VeegoProto.FriendRelativeResponse> callback) {

        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        // Sends only targetJid. transformer and callback must both be non-null.
        ApiProvider.friendRelativeRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<VeegoProto.FriendRelativeResponse>() {
                    @Override
                    public void accept(VeegoProto.FriendRelativeResponse friendRelativeResponse) throws Exception {
                        callback.onSuccess(friendRelativeResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });
    }

    public static void requestFriendInvite(final String targetJid, final String source, final ApiCallback<VeegoProto.FriendRequestResponse> callback) {
        // Delegates with an empty sessionId, which is still sent as a param.
        requestFriendInvite(targetJid, source, "", callback);
    }

    public static void requestFriendInvite(final String targetJid, final String source, final String sessionId, final ApiCallback<VeegoProto.FriendRequestResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        params.put("source", source);
        params.put("sessionId", sessionId);

        // No LifecycleTransformer is passed, so the callback can run after the caller's lifecycle
        // has ended. A null callback is tolerated.
        RxHelper.subscribe(ApiProvider.friendInvite(params),
                new Consumer<VeegoProto.FriendRequestResponse>() {
                    @Override
                    public void accept(VeegoProto.FriendRequestResponse response) throws Exception {
                        if (callback != null) callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) callback.onFail(throwable.toString());
                    }
                });
    }

    public static void requestFriendHandle(final LifecycleTransformer transformer, final String targetJid, final boolean isAccept, final String source, final String sessionId, final ApiCallback<VeegoProto.HandleFriendResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("targetJid", targetJid);
        // isAccept is sent as the boolean param "accept". The response goes to a callback that
        // must be non-null.
        params.put("accept", isAccept);
        params.put("source", source);
        params.put("sessionId", sessionId);

        RxHelper.subscribe(ApiProvider.handleFriendRequest(params), transformer,
                new Consumer<VeegoProto.HandleFriendResponse>() {
                    @Override
                    public void accept(VeegoProto.HandleFriendResponse handleFriendResponse) throws Exception {
                        callback.onSuccess(handleFriendResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });
    }

    public static void requestDeleteFriends(String[] friends, final ApiCallback<VeegoProto.UnFriendResponse> callback) {
        RequestParams params = new RequestParams();
        // The whole array goes as one targetJid param. No transformer is applied and no Disposable
        // is returned, so the caller cannot cancel this request.
        params.put("targetJid", friends);

        ApiProvider.unFriendRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VeegoProto.UnFriendResponse>() {
                    @Override
                    public void accept(VeegoProto.UnFriendResponse un_response) throws Exception {
                        callback.onSuccess(un_response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });
    }

    public static Disposable requestFriendsList(final LifecycleTransformer<VeegoProto.GetAllFriendsListResponse> transformer, String pageJid, int pageSize, final ApiCallback<FriendsData> callback) {
        RequestParams params = new RequestParams();
        params.put("pageJid", pageJid);
        params.put("pageSize", pageSize);
        // compose comes before subscribeOn and observeOn, so the transformer wraps the raw
        // response stream. The returned Disposable lets the caller cancel.
        return ApiProvider.requestGetAllFriendsList(params)
                .compose(transformer)
                .flatMap(friendsResponse -> {
                    // Only friendsResponse is set on the new FriendsData. Its other fields keep
                    // their defaults.
                    FriendsData b_1 = new FriendsData();
                    b_1.friendsResponse = friendsResponse;
                    return Observable.just(b_1);
                }, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, o -> callback.onFail(o.toString()));
    }

    public static Disposable requestFriendsListWithAccountInfo(final LifecycleTransformer<VeegoProto.GetAllFriendsListResponse> transformer, String pageJid, int pageSize, final ApiCallback<FriendsData> callback) {
        RequestParams params = new RequestParams();
        params.put("pageJid", pageJid);
        params.put("pageSize", pageSize);
        // Like requestFriendsList, but a non-empty page triggers a second account-service request
        // for all listed friends. That request's Observable is what reaches onSuccess.
        return ApiProvider.requestGetAllFriendsList(params)
                .compose(transformer)
                .flatMap(friendsResponse -> {
                    FriendsData b_1 = new FriendsData();
                    b_1.friendsResponse = friendsResponse;
                    RequestParams params3 = new RequestParams();
                    List<String> jids = new ArrayList<>();
                    // A null response, a missing friends array or an empty one skips the second
                    // request and emits FriendsData with only the response set. For example, 5
                    // friends give one request with a 5-element targetJid array.
                    if (friendsResponse != null && friendsResponse.friends != null && friendsResponse.friends.length > 0) {
                        for (VeegoProto.VeegoCard card : friendsResponse.friends) {
                            jids.add(card.jid);
                        }
                        params3.put("targetJid", jids.toArray(new String[jids.size()]));
                        params3.put("action", AccountActions.FRIEND_ACCOUNT_INFO);
                        // The FriendsData built above is passed along with the FRIEND_ACCOUNT_INFO
                        // params, so the second request's emission is what the callback receives.
                        return ApiProvider.requestAccountServiceInternal(params3, b_1);
                    } else {
                        return Observable.just(b_1);
                    }
                }, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, o -> callback.onFail(o.toString()));
    }

    public static void requestChangeGoddessVideoChatPrice(final LifecycleTransformer transformer, final int price, final ApiCallback<VeegoProto.ChangeGoddessVideoChatPriceResponse> callback) {
        RequestParams params = new RequestParams();
        // The int price is sent as the "videoChatPrice" param unchanged. transformer and callback
        // must both be non-null.
        params.put("videoChatPrice", price);
        ApiProvider.requestChangeGoddessVideoChatPrice(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Consumer<VeegoProto.ChangeGoddessVideoChatPriceResponse>() {
                    @Override
                    public void accept(VeegoProto.ChangeGoddessVideoChatPriceResponse changeGoddessVideoChatPriceResponse) throws Exception {
                        callback.onSuccess(changeGoddessVideoChatPriceResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFail(throwable.toString());
                    }
                });
    }
}
