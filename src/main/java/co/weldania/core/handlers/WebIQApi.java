package co.weldania.core.handlers;

import co.weldania.core.types.AnchorHideType;
import co.weldania.core.types.AnchorInfo;
import co.weldania.core.types.AnchorType;
import co.weldania.core.types.AnchorVideoInfo;
import co.weldania.core.types.FollowCount;
import co.weldania.core.types.FollowUserList;
import co.weldania.core.types.UserStatus;
import co.weldania.core.types.WebIQResult;
import co.weldania.core.types.WorkReport;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * The custom IQ requests of the app's XMPP services (follows, anchors, videos, push, match,
 * reports). co.weldania.xmpp.handlers.XMPPWebIQHandler implements it; ChatSdk.getCoreApi()
 * hands it out.
 */
public interface WebIQApi {

    Completable reportYou(String jid, int sex, String device);

    Completable enablePush(String tag, String language, String package_name, int version_code);

    Completable disEnablePush();

    Completable sendAnchorGift(String jid, String goods_id, String goods_num, String goods_price, String txid);

    Completable setAnchorHideType(String node, List<AnchorHideType> hideType);

    Observable<List<AnchorHideType>> getAnchorHideType(String node);

    Observable<List<AnchorInfo>> getAnchorList(AnchorType type, String visit_ip, String language);

    Observable<List<AnchorInfo>> getAnchorStatus(List<String> jids);

    Completable updateAnchorVideo(List<AnchorVideoInfo> anchorVideoInfos);

    Observable<List<AnchorVideoInfo>> getAnchorVideo(String jid);

    Observable<String> purchaseVideo(String videoId, String anchorId);

    Completable followSomeone(String jid);

    Completable unFollowSomeone(String jid);

    Observable<FollowUserList> getFollowingList(int start, int step);

    Observable<FollowUserList> getFollowerList(int start, int step);

    Observable<FollowCount> getFollowCount();

    Observable<Boolean> isFollowing(String jid);

    Completable getQueryReportMonitorIQ();

    Completable reportMonitor(String monitorType, String monitorUrl, String matchType, String package_name,
            int version_code, String video_type, String match_id, String task_id, String token, String resource_id);

    Observable<List<WorkReport>> getWorkReport(String package_name, String version_code);

    Observable<WebIQResult> matchUsers(String session_id, String match_type, String package_name, List<String> tags,
            int total_call_cnt, int average_call_duration_mins, int daily_talking_time_mins, int gems, boolean veteran,
            int version_code, int register_days, String response_paid, int kiulHelpNum);

    Observable<List<UserStatus>> getPaidUsers(String match_type);

    Completable matchCancel();
}
