/*
 * Exposes the WebIQApi operations as lazy RxJava streams over XMPP IQ requests. Each method
 * returns a Completable or Observable whose subscribe callback passes its arguments and the
 * emitter to the shared XMPPIQManager, or delegates to another method here that does. The manager
 * is then responsible for emitting the values, completion or error. Nothing is sent until
 * subscription, and each new subscriber triggers a fresh request. Following and unfollowing add a
 * second step: any pubsub node name emitted by the IQ is used to subscribe or unsubscribe the
 * logged-in user through Smack's PubSubManager, on the connection held by XMPPManager.
 */
package co.weldania.xmpp.handlers;

import co.weldania.core.handlers.WebIQApi;
import co.weldania.core.types.AnchorHideType;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.AnchorStatus;
import co.weldania.core.types.AnchorStatusSyncResult;
import co.weldania.core.types.AnchorType;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.FollowCount;
import co.weldania.core.types.FollowUserList;
import co.weldania.core.types.UserStatus;
import co.weldania.core.types.WebIQResult;
import co.weldania.core.types.WorkReport;
import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smackx.pubsub.Node;
import org.jivesoftware.smackx.pubsub.PubSubManager;
import org.jxmpp.jid.impl.JidCreate;

/**
 * Holds no fields, so instances share nothing except the XMPPIQManager and XMPPManager singletons
 * reached through share() and shared().
 */
public class XMPPWebIQHandler implements WebIQApi {
    
    @Override
    public Completable reportYou(final String jid, final int sex, final String device) {
        // Completable.create defers the call to subscription time, and the manager must call
        // onComplete or onError on the emitter or the Completable never terminates; the same holds
        // for every wrapper below.
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // The parameters are declared final because the anonymous subscriber reads them
                // when it runs, which is later than the call to reportYou.
                XMPPIQManager.share().reportYou(jid, sex, device, emitter);
            }
        });
    }
    
    @Override
    public Completable enablePush(final String tag, final String language, final String package_name, final int version_code){
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().enablePush(tag, language, package_name, version_code, emitter);
            }
        });
    }
    
    @Override
    public Completable disEnablePush(){
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().disEnablePush(emitter);
            }
        });
    }
    
    @Override
    public Completable sendAnchorGift(final String jid, final String goods_id, final String goods_num, final String goods_price, final String txid){
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                XMPPIQManager.share().sendAnchorGift(jid, goods_id, goods_num, goods_price, txid, emitter);
            }
        });
    }
    
    @Override
    public Completable setAnchorHideType(final String node, final List<AnchorHideType> hideType) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completable) throws Exception {
                // The hideType list is handed to the manager as the same reference, so changes the
                // caller makes to it before subscription are seen by the request.
                XMPPIQManager.share().setAnchorHideType(node, hideType, completable);
            }
        });
    }
    
    @Override
    public Observable<List<AnchorHideType>> getAnchorHideType(final String node) {
        return Observable.create(new ObservableOnSubscribe<List<AnchorHideType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorHideType>> emitter) throws Exception {
                // The manager supplies the emitted List of AnchorHideType; this wrapper neither
                // filters nor checks it.
                XMPPIQManager.share().getAnchorHideType(node, emitter);
            }
        });
    }
    
    public Completable setAnchorStatus(final AnchorStatus status, final String type) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completable) throws Exception {
                // The fixed "auto" is passed in the third position, between type and the emitter;
                // the sync variant below passes "manual" in that position instead.
                XMPPIQManager.share().setAnchorStatus(status, type, "auto", completable);
            }
        });
    }
    public Completable setAnchorStatus(final AnchorStatus status, final String type, final String language) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completable) throws Exception {
                // Matches the two-argument overload and also sends "auto", adding the caller's
                // language before the emitter.
                XMPPIQManager.share().setAnchorStatus(status, type, "auto", language, completable);
            }
        });
    }
    
    public Observable<AnchorStatusSyncResult> setAnchorStatusWithSync(
        final AnchorStatus status,
        final String type) {
     // Fills language with an empty string, so the request goes through the four-argument
     // XMPPIQManager call with language "".
     return setAnchorStatusWithSync(status, type, "");
    }
    public Observable<AnchorStatusSyncResult> setAnchorStatusWithSync(
            final AnchorStatus status,
            final String type,
            final String language){
        return Observable.create(new ObservableOnSubscribe<AnchorStatusSyncResult>() {
            @Override
            public void subscribe(ObservableEmitter<AnchorStatusSyncResult> emitter) throws Exception {
                // Unlike setAnchorStatus, this uses "manual" and an Observable, so the manager can
                // emit AnchorStatusSyncResult values rather than only signal completion.
                XMPPIQManager.share().setAnchorStatusWithSync(status, type, "manual", language, emitter);
            }
        });
    }
    
    @Override
    public Observable<List<AnchorInfo>> getAnchorList(final AnchorType type, final String visit_ip, final String language) {
        return Observable.create(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                // The anchor type, visit IP and language are forwarded unchanged; the overload
                // below supplies "" for language.
                XMPPIQManager.share().getAnchorList(type,visit_ip, language, emitter);
            }
        });
    }
    
    public Observable<List<AnchorInfo>> getAnchorList(final AnchorType type, final String visit_ip){
        // Delegates to the three-argument version with an empty language, so both overloads reach
        // the same manager call.
        return getAnchorList(type, visit_ip, "");
    }
    
    @Override
    public Observable<List<AnchorInfo>> getAnchorStatus(final List<String> jids) {
        return Observable.create(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                // The list of JIDs is forwarded as given; an empty or null list reaches the
                // manager unchanged.
                XMPPIQManager.share().getAnchorStatus(jids, emitter);
            }
        });
    }
    
    @Override
    public Completable updateAnchorVideo(final List<AnchorVideoInfo> anchorVideoInfos) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completable) throws Exception {
                XMPPIQManager.share().updateAnchorVideo(anchorVideoInfos, completable);
            }
        });
    }
    @Override
    public Observable<List<AnchorVideoInfo>> getAnchorVideo(final String jid){
        return Observable.create(new ObservableOnSubscribe<List<AnchorVideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorVideoInfo>> emitter) throws Exception {
                // Emits whatever video list the manager produces for this JID, possibly several
                // times if the manager calls onNext more than once.
                XMPPIQManager.share().getAnchorVideo(jid, emitter);
            }
        });
    }
    
    @Override
    public Observable<String> purchaseVideo(final String videoId, final String anchorId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Emits String results from the purchase; their meaning is defined by
                // XMPPIQManager.purchaseVideo.
                XMPPIQManager.share().purchaseVideo(videoId, anchorId, emitter);
            }
        });
    }
    
    // Follows via IQ, then subscribes to the returned pubsub node if there is one.
    @Override
    public Completable followSomeone(String jid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // The inner follow stream is subscribed inside the outer Completable's callback,
                // and its results are funnelled into the outer emitter by the Observer below.
                follow(jid).subscribe(new Observer<String>() {
                    // Keeps the last node name from onNext; if follow emits twice, only the second
                    // value is used, and it stays null when nothing is emitted.
                    String node;

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        node = s;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Checks isDisposed before forwarding so that an IQ failure after the
                        // outer subscriber has gone is not passed to the emitter.
                        if(!emitter.isDisposed())emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Example: if follow emits "n1" and completes, the pubsub subscribe runs
                        // for node "n1"; if it completes without a value, the Completable
                        // completes with no pubsub step.
                        if(node != null){
                            pubSubscribe(node, emitter);
                        }else{
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Runs synchronously on whatever thread delivered the inner onComplete, so the blocking pubsub
     * calls happen there. Completion or error is reported on the caller's emitter.
     */
    private void pubSubscribe(final String node, CompletableEmitter emitter){
        try {
            // Binds a PubSubManager to the current connection and to the bare JID of the pubsub
            // service reported by XMPPManager; an invalid service name throws and is routed to
            // onError.
            PubSubManager mgr = PubSubManager.getInstance(XMPPManager.shared().getConnection(), JidCreate
                    .bareFrom(XMPPManager.shared().getPubSubServiceName()));
            // getNode queries the service for the node, so a node that does not exist fails here,
            // before any subscribe attempt.
            Node pnode = mgr.getNode(node);
            // Subscribes with the bare-JID string of the connected user, so the subscription
            // belongs to the account rather than to one resource.
            pnode.subscribe(XMPPManager.shared().getConnection().getUser().asEntityBareJidIfPossible().toString());
            emitter.onComplete();
        }catch (Exception e){
            e.printStackTrace();
            // Every exception from the lookup or subscribe becomes an error of the outer
            // Completable, guarded by isDisposed.
            if(!emitter.isDisposed())emitter.onError(e);
        }
    }
    
    
    /**
     * Emits the node name, if any, that XMPPIQManager.follow returns; followSomeone relies on it
     * completing after that value.
     */
    private Observable<String> follow(final String jid){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter){
                XMPPIQManager.share().follow(jid, emitter);
            }
        });
    }
    
    
    
    
    // Unfollows via IQ, then unsubscribes from the returned pubsub node if there is one.
    @Override
    public Completable unFollowSomeone(String jid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Mirrors followSomeone: the last emitted node name is kept and used for the
                // unsubscribe step once the IQ completes.
                unFollow(jid).subscribe(new Observer<String>() {
                    String node;
                    
                    @Override
                    public void onSubscribe(Disposable d) {
                    
                    }
                    
                    @Override
                    public void onNext(String s) {
                        node = s;
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        if(!emitter.isDisposed())emitter.onError(e);
                    }
                    
                    @Override
                    public void onComplete() {
                        // When unFollow emits no node name, the Completable completes straight
                        // away without touching pubsub.
                        if(node != null){
                            pubUnSubscribe(node, emitter);
                        }else{
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Same PubSubManager and node lookup as pubSubscribe, but removes the user's bare-JID
     * subscription, and treats one specific pubsub error as success.
     */
    private void pubUnSubscribe(final String node, CompletableEmitter emitter){
        try {
            PubSubManager mgr = PubSubManager.getInstance(XMPPManager.shared().getConnection(), JidCreate
                    .bareFrom(XMPPManager.shared().getPubSubServiceName()));
            Node pnode = mgr.getNode(node);
            // Unsubscribes the bare JID string, matching the form used in pubSubscribe so that
            // both steps refer to the same subscriber.
            pnode.unsubscribe(XMPPManager.shared().getConnection().getUser().asEntityBareJidIfPossible().toString());
            emitter.onComplete();
        }catch (Exception e){
            e.printStackTrace();
            // Not being subscribed already counts as success.
            if(e instanceof XMPPException.XMPPErrorException){
                XMPPError e1 = ((XMPPException.XMPPErrorException) e).getXMPPError();
                if(e1 != null){
                    // Looks for the not-subscribed condition in the pubsub#errors namespace; this
                    // is the only error condition handled specially here.
                    ExtensionElement extension = e1.getExtension("not-subscribed", "http://jabber.org/protocol/pubsub#errors");
                    if(extension  != null) {
                        emitter.onComplete();
                        return;
                    }
                }
            }
            // Any other exception, including an XMPPErrorException with no error element or a
            // different condition, fails the Completable.
            if(!emitter.isDisposed())emitter.onError(e);
        }
    }
    
    
    private Observable<String> unFollow(final String jid){
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter){
                XMPPIQManager.share().unFollow(jid, emitter);
            }
        });
    }
    
    @Override
    public Observable<FollowUserList> getFollowingList(final int start, final int step){
        return Observable.create(new ObservableOnSubscribe<FollowUserList>() {
            @Override
            public void subscribe(ObservableEmitter<FollowUserList> emitter) throws Exception {
                // start and step are forwarded as given; they are assumed to be an offset and page
                // size, but nothing here checks for negatives or zero.
                XMPPIQManager.share().getFollowingList(start, step, emitter);
            }
        });
    }
    
    @Override
    public Observable<FollowUserList> getFollowerList(final int start, final int step){
        return Observable.create(new ObservableOnSubscribe<FollowUserList>() {
            @Override
            public void subscribe(ObservableEmitter<FollowUserList> emitter) throws Exception {
                XMPPIQManager.share().getFollowerList(start, step, emitter);
            }
        });
    }
    
    @Override
    public Observable<FollowCount> getFollowCount(){
        return Observable.create(new ObservableOnSubscribe<FollowCount>() {
            @Override
            public void subscribe(ObservableEmitter<FollowCount> emitter) throws Exception {
                // Takes no arguments; the counts come solely from the manager's reply for the
                // current connection.
                XMPPIQManager.share().getFollowCount(emitter);
            }
        });
    }
    
    @Override
    public Observable<Boolean> isFollowing(final String jid){
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // isFollowing maps onto getFollowStatus, which emits the Boolean result for the
                // given JID.
                XMPPIQManager.share().getFollowStatus(jid, emitter);
            }
        });
    }
    
    @Override
    public Completable getQueryReportMonitorIQ() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Wraps the monitor-report query as a Completable, so the caller learns only
                // whether the query succeeded, not what it returned.
                XMPPIQManager.share().queryReportMonitor(emitter);
            }
        });
    }
    
    @Override
    public Completable reportMonitor(
            final String monitorType,
            final String monitorUrl,
            final String matchType,
            final String package_name,
            final int version_code,
            final String video_type,
            final String match_id,
            final String task_id,
            final String token,
            final String resource_id
    ) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // The manager's signature places the emitter fourth, in the middle of the
                // arguments; because most arguments are Strings, reordering them would still
                // compile but send wrong values.
                XMPPIQManager.share().reportMonitor(monitorType, monitorUrl, matchType, emitter, package_name,
                        version_code, video_type, match_id, task_id, token, resource_id);
            }
        });
    }
    
    
    public Observable<List<UserStatus>> getUserStatus(final List<String> jids, final String from){
        return Observable.create(new ObservableOnSubscribe<List<UserStatus>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserStatus>> emitter) throws Exception {
                // Forwards the JIDs together with the from value; the manager interprets from.
                XMPPIQManager.share().getUserStatus(jids, from, emitter);
            }
        });
    }
    
    @Override
    public Observable<List<WorkReport>> getWorkReport(final String package_name, final String version_code) {
        return Observable.create(new ObservableOnSubscribe<List<WorkReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WorkReport>> emitter) throws Exception {
                // version_code is a String here, unlike the int version_code that enablePush,
                // reportMonitor and matchUsers take.
                XMPPIQManager.share().getWorkReport(package_name, version_code, emitter);
            }
        });
    }
    
    public Observable<List<AnchorInfo>> getExtraAnchors(final String platform){
        return Observable.create(new ObservableOnSubscribe<List<AnchorInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AnchorInfo>> emitter) throws Exception {
                // Forwards the platform string unchanged and emits the manager's AnchorInfo list.
                XMPPIQManager.share().getExtraAnchors(platform, emitter);
            }
        });
    }
    
    @Override
    public Observable<WebIQResult> matchUsers(
            final String session_id,
            final String match_type,
            final String package_name,
            final List<String> tags,
            final int total_call_cnt,
            final int average_call_duration_mins,
            final int daily_talking_time_mins,
            final int gems,
            final boolean veteran,
            final int version_code,
            final int register_days,
            final String response_paid,
            final int kiulHelpNum
    ) {
        return Observable.create(new ObservableOnSubscribe<WebIQResult>() {
            @Override
            public void subscribe(ObservableEmitter<WebIQResult> emitter) throws Exception {
                // veteran is converted to the string "1" for true and "0" for false, so a veteran
                // caller sends "1"; all other arguments keep their order and types, and the
                // emitter comes last.
                XMPPIQManager.share().matchUsers(session_id, match_type, package_name, tags, total_call_cnt,
                        average_call_duration_mins, daily_talking_time_mins, gems, veteran?"1":"0", version_code,
                        register_days, response_paid, kiulHelpNum, emitter);
            }
        });
    }
    
    @Override
    public Observable<List<UserStatus>> getPaidUsers(final String match_type){
        return Observable.create(new ObservableOnSubscribe<List<UserStatus>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserStatus>> emitter) throws Exception {
                // Emits UserStatus lists for the given match type, using the same element type as
                // getUserStatus.
                XMPPIQManager.share().getPaidUsers(match_type, emitter);
            }
        });
    }
    
    @Override
    public Completable matchCancel() {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                // Completes once the manager confirms the cancellation; nothing here ties it to a
                // particular matchUsers subscription.
                XMPPIQManager.share().matchCancel(emitter);
            }
        });
    }
    
    public Observable<Integer> getOnlineNum(){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Emits Integer values supplied by the manager; this wrapper does not convert or
                // validate them.
                XMPPIQManager.share().getOnlineNum(emitter);
            }
        });
    }
    
    
}
