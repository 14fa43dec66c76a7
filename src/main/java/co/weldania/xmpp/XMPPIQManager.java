package co.weldania.xmpp;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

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
import co.weldania.xmpp.iq.GiftIQ;
import co.weldania.xmpp.iq.MatchExIQ;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.iq.OnlineNumIQ;
import co.weldania.xmpp.iq.PushIQ;
import co.weldania.xmpp.iq.QueryReportMonitorIQ;
import co.weldania.xmpp.iq.ReportMonitorIQ;

import io.reactivex.CompletableEmitter;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.json.JSONObject;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.impl.JidCreate;
import org.xmlpull.v1.XmlPullParser;

/**
 * The request side of the custom IQs. Each method sends one IQ to the service that main_info names
 * for it and hands the answer to the emitter it was given. Nothing blocks: the answer arrives on
 * Smack's thread. An error IQ, a timeout or a missing connection ends the emitter with an error.
 *
 * Match, online count, report monitor and gift use the IQ classes of co.weldania.xmpp.iq. The rest
 * use one shape, a query element:
 * {@code <query xmlns='vshow:NAME' action='ACTION' attr='…'><item attr='…'/>…</query>}.
 * The answer (type result) carries its values the same way, as attributes of its child element
 * and of the elements inside it. An empty result means done.
 */
public class XMPPIQManager {

    public static final String NS_REPORT = "vshow:report";
    public static final String NS_ANCHOR_LIST = "vshow:anchorlist";
    public static final String NS_ANCHOR_VIDEO = "vshow:anchorvideo";
    public static final String NS_FOLLOW = "vshow:follow";
    public static final String NS_USER_LIST = "vshow:userlist";

    private static final XMPPIQManager instance = new XMPPIQManager();

    /**
     * This client's full JID. Call IQs (BaseRtcInfo) are sent from it. initFullJId fills it.
     */
    public EntityFullJid fullFromJid;

    public static XMPPIQManager share() {
        return instance;
    }

    public void initFullJId() {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection != null) {
            fullFromJid = connection.getUser();
        }
    }

    // ---------------------------------------------------------------- report, push, gift

    /** {@code <query xmlns='vshow:report' action='Report' jid sex device/>} to the report service. */
    public void reportYou(String jid, int sex, String device, final CompletableEmitter emitter) {
        QueryIQ iq = new QueryIQ(NS_REPORT, "Report", IQ.Type.set, XMPPManager.REPORT_SERVICE)
                .attr("jid", jid).attr("sex", sex).attr("device", device);
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /**
     * {@code <push-service xmlns='urn:xmpp:push:0' action='enable' token lang pkgName os-type os
     * version/>} to the push service.
     */
    public void enablePush(String tag, String language, String package_name, int version_code,
                           final CompletableEmitter emitter) {
        QueryIQ iq = new QueryIQ(PushIQ.PUSH_SERVICE, PushIQ.NAMESPACE, "enable", IQ.Type.set,
                XMPPManager.PUSH_SERVICE)
                .attr(PushIQ.TOKEN, tag)
                .attr(PushIQ.LANG, language)
                .attr(PushIQ.PACKAGE_NAME, package_name)
                .attr(PushIQ.OS_TYPE, "android")
                .attr(PushIQ.OS, Build.VERSION.SDK_INT)
                .attr(PushIQ.VERSION, version_code);
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /** {@code <push-service xmlns='urn:xmpp:push:0' action='disable'/>} to the push service. */
    public void disEnablePush(final CompletableEmitter emitter) {
        QueryIQ iq = new QueryIQ(PushIQ.PUSH_SERVICE, PushIQ.NAMESPACE, "disable", IQ.Type.set,
                XMPPManager.PUSH_SERVICE);
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /**
     * {@code <gift-service xmlns='vshow:gift-service' action='GiftSend'><gift-info to gift num price
     * txid/></gift-service>} (GiftIQ) to the gift service.
     */
    public void sendAnchorGift(String jid, String goods_id, String goods_num, String goods_price, String txid,
                               final CompletableEmitter emitter) {
        GiftIQ iq = new GiftIQ(jid, goods_id, goods_num, goods_price, txid);
        iq.setTo(service(XMPPManager.GIFT_SERVICE));
        send(iq, completes(emitter), emitter::tryOnError);
    }

    // ---------------------------------------------------------------- anchors

    /**
     * {@code <query xmlns='vshow:anchorlist' action='SetHideType' node><item countryCode city/>…}
     * to the anchor-list service.
     */
    public void setAnchorHideType(String node, List<AnchorHideType> hideType, final CompletableEmitter emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_LIST, "SetHideType", IQ.Type.set, XMPPManager.ANCHOR_LIST_SERVICE)
                .attr("node", node);
        if (hideType != null) {
            for (AnchorHideType type : hideType) {
                iq.item().attr("countryCode", type.countryCode).attr("city", type.city);
            }
        }
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /** action GetHideType, attribute node. The answer lists {@code <item countryCode city/>}. */
    public void getAnchorHideType(String node, final ObservableEmitter<List<AnchorHideType>> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_LIST, "GetHideType", IQ.Type.get, XMPPManager.ANCHOR_LIST_SERVICE)
                .attr("node", node);
        send(iq, answer -> {
            List<AnchorHideType> types = new ArrayList<>();
            for (Element item : read(answer, "item")) {
                types.add(new AnchorHideType(item.get("countryCode"), item.get("city")));
            }
            emitter.onNext(types);
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /** action SetStatus with status, type and mode ("auto"). */
    public void setAnchorStatus(AnchorStatus status, String type, String mode, final CompletableEmitter emitter) {
        setAnchorStatus(status, type, mode, null, emitter);
    }

    /** action SetStatus with status, type, mode ("auto") and language. */
    public void setAnchorStatus(AnchorStatus status, String type, String mode, String language,
                                final CompletableEmitter emitter) {
        send(statusIQ(status, type, mode, language), completes(emitter), emitter::tryOnError);
    }

    /** action SetStatus with status, type, mode ("manual") and language. */
    public void setAnchorStatusWithSync(AnchorStatus status, String type, String mode, String language,
                                        final ObservableEmitter<AnchorStatusSyncResult> emitter) {
        send(statusIQ(status, type, mode, language), answer -> {
            emitter.onNext(new AnchorStatusSyncResult());
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    private QueryIQ statusIQ(AnchorStatus status, String type, String mode, String language) {
        return new QueryIQ(NS_ANCHOR_LIST, "SetStatus", IQ.Type.set, XMPPManager.ANCHOR_LIST_SERVICE)
                .attr("status", status).attr("type", type).attr("mode", mode).attr("language", language);
    }

    /**
     * action GetList with type, ip and language. The answer lists {@code <item jid status
     * language/>}.
     */
    public void getAnchorList(AnchorType type, String visit_ip, String language,
                              final ObservableEmitter<List<AnchorInfo>> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_LIST, "GetList", IQ.Type.get, XMPPManager.ANCHOR_LIST_SERVICE)
                .attr("type", type).attr("ip", visit_ip).attr("language", language);
        send(iq, anchors(emitter), emitter::tryOnError);
    }

    /** action GetStatus with one {@code <item jid/>} per anchor. The answer is as for GetList. */
    public void getAnchorStatus(List<String> jids, final ObservableEmitter<List<AnchorInfo>> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_LIST, "GetStatus", IQ.Type.get, XMPPManager.ANCHOR_LIST_SERVICE);
        for (String jid : jids) {
            iq.item().attr("jid", jid);
        }
        send(iq, anchors(emitter), emitter::tryOnError);
    }

    /** action GetExtra with platform. The answer is as for GetList. */
    public void getExtraAnchors(String platform, final ObservableEmitter<List<AnchorInfo>> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_LIST, "GetExtra", IQ.Type.get, XMPPManager.ANCHOR_LIST_SERVICE)
                .attr("platform", platform);
        send(iq, anchors(emitter), emitter::tryOnError);
    }

    private Answer anchors(final ObservableEmitter<List<AnchorInfo>> emitter) {
        return answer -> {
            List<AnchorInfo> anchors = new ArrayList<>();
            for (Element item : read(answer, "item")) {
                AnchorInfo info = new AnchorInfo();
                info.jid = item.get("jid");
                if (!TextUtils.isEmpty(item.get("status"))) {
                    info.status = AnchorStatus.valueOf(item.get("status"));
                }
                info.language = item.get("language");
                anchors.add(info);
            }
            emitter.onNext(anchors);
            emitter.onComplete();
        };
    }

    /**
     * {@code <query xmlns='vshow:anchorvideo' action='Update'><item cover url checkSum price
     * public/>…} to the anchor-video service.
     */
    public void updateAnchorVideo(List<AnchorVideoInfo> anchorVideoInfos, final CompletableEmitter emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_VIDEO, "Update", IQ.Type.set, XMPPManager.ANCHOR_VIDEO_SERVICE);
        for (AnchorVideoInfo info : anchorVideoInfos) {
            iq.item().attr("cover", info.coverUrl).attr("url", info.url).attr("checkSum", info.checkSum)
                    .attr("price", info.price).attr("public", info.isPublic ? "1" : "0");
        }
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /** action Get with jid. The answer lists items as Update sends them. */
    public void getAnchorVideo(String jid, final ObservableEmitter<List<AnchorVideoInfo>> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_VIDEO, "Get", IQ.Type.get, XMPPManager.ANCHOR_VIDEO_SERVICE)
                .attr("jid", jid);
        send(iq, answer -> {
            List<AnchorVideoInfo> videos = new ArrayList<>();
            for (Element item : read(answer, "item")) {
                AnchorVideoInfo info = new AnchorVideoInfo(item.get("cover"), item.get("url"),
                        item.get("checkSum"), "1".equals(item.get("public")));
                info.price = item.getInt("price");
                videos.add(info);
            }
            emitter.onNext(videos);
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /**
     * action Purchase with video and jid. The answer's url attribute is the playable url; it is
     * emitted when the answer has one.
     */
    public void purchaseVideo(String videoId, String anchorId, final ObservableEmitter<String> emitter) {
        QueryIQ iq = new QueryIQ(NS_ANCHOR_VIDEO, "Purchase", IQ.Type.set, XMPPManager.ANCHOR_VIDEO_SERVICE)
                .attr("video", videoId).attr("jid", anchorId);
        send(iq, answer -> {
            String url = read(answer).get("url");
            if (url != null) {
                emitter.onNext(url);
            }
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    // ---------------------------------------------------------------- follows

    /**
     * {@code <query xmlns='vshow:follow' action='Follow' jid/>} to the follow service. The answer's
     * node attribute names the anchor's pubsub node, which is emitted when present.
     */
    public void follow(String jid, final ObservableEmitter<String> emitter) {
        followIQ("Follow", jid, emitter);
    }

    /** action UnFollow with jid; answered as Follow. */
    public void unFollow(String jid, final ObservableEmitter<String> emitter) {
        followIQ("UnFollow", jid, emitter);
    }

    private void followIQ(String action, String jid, final ObservableEmitter<String> emitter) {
        QueryIQ iq = new QueryIQ(NS_FOLLOW, action, IQ.Type.set, XMPPManager.FOLLOW_SERVICE).attr("jid", jid);
        send(iq, answer -> {
            String node = read(answer).get("node");
            if (!TextUtils.isEmpty(node)) {
                emitter.onNext(node);
            }
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /**
     * action Following with start and step. The answer has attributes next (the next page's start)
     * and more ("1" when another page follows), and lists {@code <item jid vip/>}.
     */
    public void getFollowingList(int start, int step, final ObservableEmitter<FollowUserList> emitter) {
        followList("Following", start, step, emitter);
    }

    /** action Follower; as Following. */
    public void getFollowerList(int start, int step, final ObservableEmitter<FollowUserList> emitter) {
        followList("Follower", start, step, emitter);
    }

    private void followList(String action, int start, int step, final ObservableEmitter<FollowUserList> emitter) {
        QueryIQ iq = new QueryIQ(NS_FOLLOW, action, IQ.Type.get, XMPPManager.FOLLOW_SERVICE)
                .attr("start", start).attr("step", step);
        send(iq, answer -> {
            FollowUserList list = new FollowUserList();
            Element page = read(answer);
            list.a = page.getInt("next");
            list.d = "1".equals(page.get("more"));
            for (Element item : read(answer, "item")) {
                FollowUserList.a_2 entry = new FollowUserList.a_2();
                entry.a = item.get("jid");
                entry.b = "1".equals(item.get("vip"));
                list.c.add(entry);
            }
            emitter.onNext(list);
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /** action Count. The answer has attributes following and follower. */
    public void getFollowCount(final ObservableEmitter<FollowCount> emitter) {
        QueryIQ iq = new QueryIQ(NS_FOLLOW, "Count", IQ.Type.get, XMPPManager.FOLLOW_SERVICE);
        send(iq, answer -> {
            Element counts = read(answer);
            FollowCount count = new FollowCount();
            count.a = counts.getInt("following");
            count.b = counts.getInt("follower");
            emitter.onNext(count);
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /** action Status with jid. The answer's following attribute is "1" while this user follows jid. */
    public void getFollowStatus(String jid, final ObservableEmitter<Boolean> emitter) {
        QueryIQ iq = new QueryIQ(NS_FOLLOW, "Status", IQ.Type.get, XMPPManager.FOLLOW_SERVICE).attr("jid", jid);
        send(iq, answer -> {
            emitter.onNext("1".equals(read(answer).get("following")));
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    // ---------------------------------------------------------------- call-quality monitor

    /**
     * QueryReportMonitorIQ (get) to the report service. The answer's status, interval, quality and
     * firstframe are kept in the chat SDK's preferences as report_monitor_status, _interval,
     * _quality and _firstframe, which the call screen reads.
     */
    public void queryReportMonitor(final CompletableEmitter emitter) {
        QueryReportMonitorIQ iq = new QueryReportMonitorIQ(QueryReportMonitorIQ.ELEMENT, QueryReportMonitorIQ.NAMESPACE);
        iq.setType(IQ.Type.get);
        iq.setTo(service(XMPPManager.REPORT_SERVICE));
        send(iq, answer -> {
            if (answer instanceof QueryReportMonitorIQ) {
                QueryReportMonitorIQ monitor = (QueryReportMonitorIQ) answer;
                SharedPreferences.Editor editor = co.weldania.core.e.a_2.a().b().edit();
                putIfSet(editor, "report_monitor_status", monitor.getStatus());
                putIfSet(editor, "report_monitor_interval", monitor.getInterval());
                putIfSet(editor, "report_monitor_quality", monitor.getQuality());
                putIfSet(editor, "report_monitor_firstframe", monitor.getFirstFrame());
                editor.apply();
            }
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    private static void putIfSet(SharedPreferences.Editor editor, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            editor.putString(key, value);
        }
    }

    /**
     * ReportMonitorIQ (set) to the report service. The element is named by monitorType; peer is
     * resource_id, text is monitorUrl and extra a JSON object of os, version, pkgName,
     * callerMatchType, matchId, videoType, sid (task_id) and md5 (token).
     */
    public void reportMonitor(String monitorType, String monitorUrl, String matchType, final CompletableEmitter emitter,
                              String package_name, int version_code, String video_type, String match_id,
                              String task_id, String token, String resource_id) {
        ReportMonitorIQ iq = new ReportMonitorIQ(monitorType, ReportMonitorIQ.NAMESPACE);
        iq.setType(IQ.Type.set);
        iq.setTo(service(XMPPManager.REPORT_SERVICE));
        iq.setPeer(resource_id);
        iq.setText(monitorUrl);
        try {
            JSONObject extra = new JSONObject();
            extra.put(ReportMonitorIQ.EXTRA_OS, "android");
            extra.put(ReportMonitorIQ.EXTRA_VERSION, version_code);
            extra.put(ReportMonitorIQ.EXTRA_PACKAGE_NAME, package_name);
            extra.put(ReportMonitorIQ.EXTRA_MATCH_TYPE, matchType);
            extra.put(ReportMonitorIQ.EXTRA_MATCH_ID, match_id);
            extra.put(ReportMonitorIQ.EXTRA_VIDEO_TYPE, video_type);
            extra.put(ReportMonitorIQ.EXTRA_SID, task_id);
            extra.put(ReportMonitorIQ.EXTRA_MD5, token);
            iq.setExtra(extra.toString());
        } catch (Exception e) {
            emitter.tryOnError(e);
            return;
        }
        send(iq, completes(emitter), emitter::tryOnError);
    }

    // ---------------------------------------------------------------- users, work report

    /**
     * {@code <query xmlns='vshow:userlist' action='Status' from><item jid/>…} to the user-list
     * service. The answer lists {@code <item jid/>}.
     */
    public void getUserStatus(List<String> jids, String from, final ObservableEmitter<List<UserStatus>> emitter) {
        QueryIQ iq = new QueryIQ(NS_USER_LIST, "Status", IQ.Type.get, XMPPManager.USER_LIST_SERVICE)
                .attr("from", from);
        for (String jid : jids) {
            iq.item().attr("jid", jid);
        }
        send(iq, users(emitter), emitter::tryOnError);
    }

    /** action PaidUsers with matchType; answered as Status. */
    public void getPaidUsers(String match_type, final ObservableEmitter<List<UserStatus>> emitter) {
        QueryIQ iq = new QueryIQ(NS_USER_LIST, "PaidUsers", IQ.Type.get, XMPPManager.USER_LIST_SERVICE)
                .attr("matchType", match_type);
        send(iq, users(emitter), emitter::tryOnError);
    }

    private Answer users(final ObservableEmitter<List<UserStatus>> emitter) {
        return answer -> {
            List<UserStatus> users = new ArrayList<>();
            for (Element item : read(answer, "item")) {
                UserStatus status = new UserStatus();
                status.a = item.get("jid");
                users.add(status);
            }
            emitter.onNext(users);
            emitter.onComplete();
        };
    }

    /**
     * {@code <query xmlns='vshow:report' action='WorkReport' pkgName version/>} to the report
     * service. The answer holds {@code <report type='daily|weekly' start total><item name value
     * show/>…</report>…}.
     */
    public void getWorkReport(String package_name, String version_code, final ObservableEmitter<List<WorkReport>> emitter) {
        QueryIQ iq = new QueryIQ(NS_REPORT, "WorkReport", IQ.Type.get, XMPPManager.REPORT_SERVICE)
                .attr("pkgName", package_name).attr("version", version_code);
        send(iq, answer -> {
            List<WorkReport> reports = new ArrayList<>();
            WorkReport report = null;
            for (Element element : read(answer, null)) {
                if ("report".equals(element.name)) {
                    report = new WorkReport();
                    report.a = WorkReport.reportType.valueOf(element.get("type"));
                    report.b = Long.valueOf(element.get("start"));
                    report.c = element.getInt("total");
                    reports.add(report);
                } else if ("item".equals(element.name) && report != null) {
                    WorkReport.reportItem item = new WorkReport.reportItem();
                    item.a = element.get("name");
                    item.b = element.get("value");
                    item.c = element.get("show");
                    report.d.add(item);
                }
            }
            emitter.onNext(reports);
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    // ---------------------------------------------------------------- match

    /**
     * MatchExIQ (set) to the match service: {@code <query xmlns='vshow:veegomatch'><request>
     * <self-info …/><target-info …/></request></query>}. The peer comes later, in the match
     * service's own IQ (MatchIQRequestHandler). A customError answer is emitted as a WebIQResult
     * whose resultType is the error's type; an empty answer completes.
     */
    public void matchUsers(String session_id, String match_type, String package_name, List<String> tags,
                           int total_call_cnt, int average_call_duration_mins, int daily_talking_time_mins,
                           int gems, String veteran, int version_code, int register_days, String response_paid,
                           int kiulHelpNum, final ObservableEmitter<WebIQResult> emitter) {
        MatchExIQ iq = new MatchExIQ(null, null, tags, null, null, total_call_cnt, average_call_duration_mins,
                daily_talking_time_mins, 0, 0, gems, veteran, version_code, kiulHelpNum, package_name,
                "1".equals(response_paid) ? 1 : 0);
        iq.setMatchType(match_type);
        iq.setTo(service(XMPPManager.MATCH_SERVICE));
        send(iq, answer -> {
            if (answer instanceof MatchIQ && !TextUtils.isEmpty(((MatchIQ) answer).getErrorType())) {
                WebIQResult result = new WebIQResult();
                result.resultType = WebIQResult.ResultType.valueOf(((MatchIQ) answer).getErrorType());
                emitter.onNext(result);
            }
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    /** MatchIQ quit: {@code <query xmlns='vshow:veegomatch'><quit/></query>}. */
    public void matchCancel(final CompletableEmitter emitter) {
        MatchIQ iq = new MatchIQ(true);
        iq.setTo(service(XMPPManager.MATCH_SERVICE));
        send(iq, completes(emitter), emitter::tryOnError);
    }

    /**
     * MatchIQ online count (get): {@code <query xmlns='vshow:veegomatch' action='OnlineNum'/>}. The
     * answer is {@code <onlineNum xmlns='vshow:veegomatch' num='…'/>}.
     */
    public void getOnlineNum(final ObservableEmitter<Integer> emitter) {
        MatchIQ iq = new MatchIQ(MatchIQ.NAMESPACE);
        iq.setTo(service(XMPPManager.MATCH_SERVICE));
        send(iq, answer -> {
            emitter.onNext(Integer.valueOf(((OnlineNumIQ) answer).getNum()));
            emitter.onComplete();
        }, emitter::tryOnError);
    }

    // ---------------------------------------------------------------- sending and reading

    private interface Answer {
        void accept(IQ answer) throws Exception;
    }

    private interface Failure {
        void accept(Throwable error);
    }

    private static Answer completes(final CompletableEmitter emitter) {
        return answer -> emitter.onComplete();
    }

    private static org.jxmpp.jid.Jid service(String key) {
        String name = XMPPManager.shared().serviceName(key);
        return TextUtils.isEmpty(name) ? null : JidCreate.fromOrThrowUnchecked(name);
    }

    /**
     * Sends the request and passes its result IQ to the answer. An error IQ, no answer within the
     * reply timeout, or a failing answer go to the failure.
     */
    private static void send(IQ request, final Answer answer, final Failure failure) {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            failure.accept(new SmackException.NotConnectedException());
            return;
        }
        try {
            connection.sendIqWithResponseCallback(request, (Stanza result) -> {
                try {
                    answer.accept((IQ) result);
                } catch (Exception e) {
                    failure.accept(e);
                }
            }, failure::accept);
        } catch (Exception e) {
            failure.accept(e);
        }
    }

    /** One element of an answer: its name and attributes. */
    private static class Element {
        final String name;
        final Map<String, String> attributes = new LinkedHashMap<>();

        Element(String name) {
            this.name = name;
        }

        Element(XmlPullParser parser) {
            name = parser.getName();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
        }

        String get(String attribute) {
            return attributes.get(attribute);
        }

        int getInt(String attribute) {
            String value = attributes.get(attribute);
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        }
    }

    /**
     * The elements of an answer that no provider parsed, in document order: the child element
     * itself first, then those inside it. With a name, only the inner elements of that name. An
     * empty result has none.
     */
    private static List<Element> read(IQ answer, String name) throws Exception {
        List<Element> elements = new ArrayList<>();
        if (!(answer instanceof UnparsedIQ)) {
            return elements;
        }
        XmlPullParser parser = PacketParserUtils.getParserFor(((UnparsedIQ) answer).getContent().toString());
        int depth = parser.getDepth();
        if (name == null) {
            elements.add(new Element(parser));
        }
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && (name == null || name.equals(parser.getName()))) {
                elements.add(new Element(parser));
            }
        }
        return elements;
    }

    /** The answer's child element, or an element with no attributes for an empty result. */
    private static Element read(IQ answer) throws Exception {
        if (answer instanceof UnparsedIQ) {
            return read(answer, null).get(0);
        }
        return new Element((String) null);
    }

    /**
     * A request in the query shape: attributes on the element, then one item element per item.
     */
    private static class QueryIQ extends IQ {
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final List<Map<String, String>> items = new ArrayList<>();
        private Map<String, String> current = attributes;

        QueryIQ(String namespace, String action, Type type, String serviceKey) {
            this("query", namespace, action, type, serviceKey);
        }

        QueryIQ(String element, String namespace, String action, Type type, String serviceKey) {
            super(element, namespace);
            setType(type);
            setTo(service(serviceKey));
            attributes.put("action", action);
        }

        /** Adds an attribute to the element, or to the item started last. Null values are left out. */
        QueryIQ attr(String name, Object value) {
            if (value != null) {
                current.put(name, String.valueOf(value));
            }
            return this;
        }

        /** Starts an item; the attributes that follow go to it. */
        QueryIQ item() {
            current = new LinkedHashMap<>();
            items.add(current);
            return this;
        }

        @Override
        protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                xml.attribute(attribute.getKey(), attribute.getValue());
            }
            xml.rightAngleBracket();
            for (Map<String, String> item : items) {
                xml.halfOpenElement("item");
                for (Map.Entry<String, String> attribute : item.entrySet()) {
                    xml.attribute(attribute.getKey(), attribute.getValue());
                }
                xml.closeEmptyElement();
            }
            return xml;
        }
    }
}
