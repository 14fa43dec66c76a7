/*
 * Builds analytics events and sends them to the reporter that getAnalytics returns. Nearly every
 * public method takes a fresh map from newCommonParamMap, which stamps channel, version, paid
 * state and user id, then adds event fields and passes the map to trackEventWithUser, which writes
 * user_jid again and calls report. A few paths differ: trackEvent, trackEventWithSource,
 * trackFirstOpenApp, trackAttributionError and reportBuildConfig call report directly, and several
 * match methods change a map the caller supplies. Purchases go through reportPurchase, gated by a
 * server switch and a one-shot flag stored in AppPreferences. logAppsFlyerAttribution cleans
 * attribution data, reports it while a stored flag is unset, remembers the ad network, campaign
 * and ad group, and forwards a whitelisted subset. Many call and match events pick a goddess_ or
 * plain event name from whether the current user is an anchor; the class's only own state is the
 * attributionKeys set.
 */
package com.galtavik.happy.module.track;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.webrtc.xmpp.Call;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BillingHelper;
import com.galtavik.happy.module.bi.BillingUtils;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.billing.fpay.FortumoVO;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 事件上报
 */
public final class EventTracker {

    /**
     * Resolves the reporter from the application instance on every call rather than caching it, so
     * every track method goes through EventReporter.getInstance with MiApp's context. The same
     * reporter also exposes the appsFlyer sender that logAppsFlyerAttribution uses for its
     * filtered attribution map.
     */
    public static EventReporter getAnalytics() {
        return EventReporter.getInstance(MiApp.getInstance());
    }

    /**
     * Returns the session timeout in milliseconds. When DisplayUtils reports test mode it is 5
     * minutes (300000 ms); otherwise it is 4 hours (14400000 ms), so test builds expire sessions
     * far sooner. The mode is checked on each call.
     */
    public static final long getSessionTimeout() {
        return DisplayUtils.isTestMode() ?  TimeUnit.MINUTES.toMillis(5): TimeUnit.HOURS.toMillis(4);
    }

    /**
     * Sends only the common parameters and calls report directly, skipping trackEventWithUser.
     * user_jid therefore keeps the String.valueOf form set by addCommonParams, which is the text
     * "null" when getCurrentJid returns null, instead of the raw value that trackEventWithUser
     * would write.
     */
    public static void trackEvent(String event) {
        Map<String, String> params = newCommonParamMap();
        getAnalytics().report(event, params);
    }

    /**
     * Same direct path as trackEvent with one extra "source" entry, so user_jid is again the
     * String.valueOf form from addCommonParams rather than the value trackEventWithUser would
     * write.
     */
    public static void trackEventWithSource(String event, String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        getAnalytics().report(event, params);
    }

    /**
     * Copies each pair as key pair[0] to value pair[1] on top of the common parameters, so a pair
     * can replace a common key such as channel, and a later pair with the same key wins over an
     * earlier one. Example: {{"a","1"},{"a","2"}} leaves a=2. Each inner array needs at least two
     * elements, or the indexing throws ArrayIndexOutOfBoundsException before anything is sent.
     */
    public static void trackEventWithPairs(String event, String[][] pairs) {
        Map<String, String> params = newCommonParamMap();
        for (String[] pair : pairs) {
            params.put(pair[0], pair[1]);
        }
        trackEventWithUser(event, params);
    }

    /**
     * The last step for most events. It writes user_jid straight from InfoManager.getCurrentJid(),
     * replacing the String.valueOf value from addCommonParams, so a null jid ends up as a null map
     * value rather than the text "null". It changes the caller's map in place, so a caller that
     * passes its own map sees the added key afterwards.
     */
    public static void trackEventWithUser(String event, Map<String, String> params) {
        params.put("user_jid", InfoManager.getCurrentJid());
        getAnalytics().report(event, params);
    }

    /**
     * Reports a purchase only when the main-info response exists and its logOtherPurchase switch
     * is on. With logPurchaseType 1, the has_record_facebook_billing flag lets only the first
     * purchase through; with any other type every purchase is reported. The flag is set on every
     * path that gets past the checks, so once any purchase has passed this point, type 1 blocks
     * all later ones.
     */
    public static void trackPurchaseOnce(double price, String currency, Map<String, String> params) {
        // Main info comes from InfoManager and may be null, for example before it has loaded; the
        // null test in the next line guards the field reads that follow.
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        boolean isLogOtherPurchase = response != null && response.logOtherPurchase;
        if (!isLogOtherPurchase) return;

        // Type 1 means one-shot. Example: the first purchase finds the flag false, sets it and
        // reports; the second purchase finds it true and returns here with nothing sent.
        if (response.logPurchaseType == 1) {
            if (AppPreferences.getInstance().getBoolean("has_record_facebook_billing")) {
                return;
            }
        }
        // Written before reportPurchase, so the flag counts a purchase as recorded even if the
        // report call itself fails afterwards.
        AppPreferences.getInstance().putBoolean("has_record_facebook_billing", true);
        getAnalytics().reportPurchase(price, currency, params);
    }

    /**
     * Variant gated on logPurchaseType instead of logOtherPurchase. A missing response or type 0,
     * which the inline note marks as the default of not reporting, disables it. Type 1 reports
     * once per stored flag; any other non-zero type reports every purchase and still sets the
     * flag, which it shares with trackPurchaseOnce.
     */
    public static void trackPurchase(double price, String currency, Map<String, String> params) {
        VCProto.MainInfoResponse response = InfoManager.getInstance().getMainInfo();
        if (response == null || response.logPurchaseType == 0) return; //默认不上报！

        if (response.logPurchaseType == 1) {
            if (AppPreferences.getInstance().getBoolean("has_record_facebook_billing")) {
                return;
            }
        }
        AppPreferences.getInstance().putBoolean("has_record_facebook_billing", true);
        getAnalytics().reportPurchase(price, currency, params);
    }

    /**
     * Sends the caller's map as event_purchase without adding the common parameters; only user_jid
     * is added, and the caller's map is changed in place.
     */
    public static void trackPurchaseEvent(Map<String, String> params) {
        trackEventWithUser("event_purchase", params);
    }

    //100以内的随机数值
    public static int getRandomBucket(Context context) {
        // Picks the identifier behind the bucket in three steps: the DisplayUtils device id if it
        // is non-empty, else an id stored under a Settings.System key, else a fresh random id
        // saved to that key. Because the chosen id is persisted or stable, repeated calls on the
        // same device land in the same bucket.
        String deviceId = DisplayUtils.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            // Fallback read from system settings, consulted only when the device id is empty; the
            // stored value survives between calls, so the bucket does not change on each call.
            deviceId = Settings.System.getString(context.getContentResolver(), "com.mecoo.chat.random_id");
            if (TextUtils.isEmpty(deviceId)) {
                // 130 random bits from SecureRandom, written in base 32, give a string of at most
                // 26 characters (130 / 5). It is written back so the next call reuses it instead
                // of drawing a new bucket.
                deviceId = new BigInteger(130, new SecureRandom()).toString(32);
                Settings.System.putString(context.getContentResolver(), "com.mecoo.chat.random_id", deviceId);
            }
        }
        // Maps the id's String hashCode to a bucket by taking the absolute value modulo 100.
        // Example: a hash of -12345 becomes 12345, and 12345 % 100 = 45, so user_dimen is "45".
        return Math.abs(deviceId.hashCode()) % 100;
    }

    /**
     * Sends report_build_config directly through report. It puts channel, version_code and
     * version_name again with the same values addCommonParams already set, adds flavor, and adds
     * user_dimen as the device bucket from getRandomBucket. initInBackground runs it on a worker
     * thread, so the settings read and write in getRandomBucket happen off the caller's thread.
     */
    public static void reportBuildConfig(Context context) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", "B1");
        params.put("flavor", "B1");
        params.put("version_code", "2");
        params.put("version_name", "1.0.4153");
        params.put("user_dimen", String.valueOf(getRandomBucket(context)));
        getAnalytics().report("report_build_config", params);
    }


    /**
     * Static synchronized, so two calls of this method run one after the other. Two attribution
     * callbacks therefore cannot both see has_log_apps_flyer_attribution unset and report twice,
     * and the stored network, campaign and ad group change one call at a time. Null or empty data
     * skips everything except the final send, which then passes a null map.
     */
    public static synchronized void logAppsFlyerAttribution(Map<String, String> data) {
        Map<String, String> filteredData = null;
        Map<String, String> attributionData = null;

        if (data != null && data.size() > 0) {
            //首次且attribution数据有效才上报。
            attributionData = new ArrayMap<>();
            // Builds the cleaned copy: keys gain the af_ prefix through addAfPrefix, and values
            // that are empty or the text "null" in any case are dropped. Example:
            // {campaign:"spring", agency:"null"} becomes {af_campaign:"spring"}.
            for (String key : data.keySet()) {
                String value = data.get(key);
                //因为有些value为null，而不是null对象。
                if (!TextUtils.isEmpty(value) && !"null".equalsIgnoreCase(value)) {
                    attributionData.put(addAfPrefix(key), value);
                }
            }

            // When the source has no usable media_source but af_status is Organic (any case),
            // fills af_media_source with "Organic" so organic records still carry a source.
            // Example: {af_status:"organic", media_source:"null"} gives af_media_source="Organic"
            // next to af_status="organic".
            String media_source = data.get("media_source");
            String af_status = data.get("af_status");
            if (isEmptyValue(media_source) && "Organic".equalsIgnoreCase(af_status)) {
                attributionData.put(addAfPrefix("media_source"), "Organic");
            }

            // One-shot gate. The attribution event and the stored channel fields below are written
            // only while this flag is false, and the flag is set at the end of the block. Later
            // calls skip all of this but still reach the filtered send at the bottom.
            boolean has = AppPreferences.getInstance().getBoolean("has_log_apps_flyer_attribution");
            if (!has) {
                // Reports the full cleaned map, not the whitelisted subset, under
                // event_apps_flyer_attribution. It goes through report directly, and the map was
                // not built by newCommonParamMap, so no common parameters or user_jid are added.
                EventReporter.getInstance(MiApp.getInstance()).report("event_apps_flyer_attribution", attributionData);

                if (data != null && data.size() > 0) {
                    // Resolves the network: an explicit network value wins. Otherwise it is
                    // Organic when media_source is empty and af_status is Organic, else
                    // media_source itself. Example: {media_source:"netA", af_status:"Non-organic"}
                    // with no network gives network "netA".
                    String network = data.get("network");
                    if (isEmptyValue(network)) {
                        media_source = data.get("media_source");
                        af_status = data.get("af_status");
                        if (isEmptyValue(media_source) && "Organic".equalsIgnoreCase(af_status)) {
                            network = "Organic";
                        } else {
                            network = media_source;
                        }
                    }
                    // Rules for the stored ad_channel_net_work, compared case-insensitively. Store
                    // when nothing usable is stored; replace a stored Organic with any non-Organic
                    // network; replace a different non-Organic network. An incoming Organic never
                    // replaces a stored non-Organic value. Example: stored "netA" with incoming
                    // "Organic" keeps "netA"; stored "Organic" with incoming "netA" becomes
                    // "netA".
                    if (!isEmptyValue(network)) {
                        String oldNetWork = AppPreferences.getInstance().getString("ad_channel_net_work");
                        if (isEmptyValue(oldNetWork)) {
                            AppPreferences.getInstance().putString("ad_channel_net_work", network);
                        } else if ("Organic".equalsIgnoreCase(oldNetWork) && !"Organic".equalsIgnoreCase(network)) {
                            AppPreferences.getInstance().putString("ad_channel_net_work", network);
                        } else if (!"Organic".equalsIgnoreCase(network) && !network.equalsIgnoreCase(oldNetWork)) {
                            AppPreferences.getInstance().putString("ad_channel_net_work", network);
                        }
                    }
                    // Campaign and ad group replace their stored values whenever they are present,
                    // independent of the network rules. They are read from the raw keys "campaign"
                    // and "adgroup" in data, not from the af_-prefixed copies.
                    String campaign = data.get("campaign");
                    if (!isEmptyValue(campaign)) {
                        AppPreferences.getInstance().putString("ad_channel_campaign", campaign);
                    }
                    String ad_group = data.get("adgroup");
                    if (!isEmptyValue(ad_group)) {
                        AppPreferences.getInstance().putString("ad_channel_ad_group", ad_group);
                    }
                }
                AppPreferences.getInstance().putBoolean("has_log_apps_flyer_attribution", true);
            }
        }


        // Runs on every call, including calls after the first report. It builds a whitelisted
        // subset of the cleaned map using attributionKeys; filteredData stays null when data was
        // null or empty, or when the cleaned map ended up empty.
        if (attributionData != null && attributionData.size() > 0) {
            filteredData = new HashMap<>();
            for (String key : attributionData.keySet()) {
                if (attributionKeys.contains(key)) {
                    filteredData.put(key, attributionData.get(key));
                }
            }
        }
        // The subset is passed to the reporter's appsFlyer sender even when it is null.
        getAnalytics().appsFlyer.sendAttribution(filteredData);
    }

    /**
     * Whitelist of prefixed attribution keys that logAppsFlyerAttribution forwards. It is built
     * with double-brace initialization: an anonymous HashSet subclass fills itself in its instance
     * initializer. addAfPrefix leaves "af_status" as it is because it already starts with af_,
     * while the other entries become af_campaign_id, af_agency and so on. The set is public and
     * mutable, so other code can change what gets forwarded.
     */
    public static Set<String> attributionKeys = new HashSet<String>() {{
        add(addAfPrefix("campaign_id"));
        add(addAfPrefix("agency"));
        add(addAfPrefix("adgroup"));
        add(addAfPrefix("adset_id"));
        add(addAfPrefix("adgroup_id"));
        add(addAfPrefix("install_time"));
        add(addAfPrefix("asset"));
        add(addAfPrefix("media_source"));
        add(addAfPrefix("campaign"));
        add(addAfPrefix("af_status"));
    }};

    /**
     * Adds "af_" to a key unless it is null, empty or already prefixed, so applying it twice
     * changes nothing. Example: "adgroup" becomes "af_adgroup", "af_status" stays "af_status", and
     * "" stays "".
     */
    private static String addAfPrefix(String key) {
        if (!TextUtils.isEmpty(key) && !key.startsWith("af_")) {
            return "af_" + key;
        }
        return key;
    }

    /**
     * Treats null, the empty string and the text "null" in any case as absent, the same test used
     * when the cleaned attribution map is built.
     */
    private static boolean isEmptyValue(String value) {
        return TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value);
    }


    /**
     * Sends attribution errors directly through report, so user_jid keeps the addCommonParams
     * form. trackMatchRobotLoadResultWithError reuses the same attributionErrorMsg key for a
     * different event.
     */
    public static void trackAttributionError(String msg) {
        Map<String, String> params = newCommonParamMap();
        params.put("attributionErrorMsg", msg);
        getAnalytics().report("event_attribution_error", params);
    }

    /**
     * 必要参数！
     * channel 渠道
     * version app版本号
     * is_paid 是否购买
     * user_jid 用户id
     */
    private static void addCommonParams(Map<String, String> params) {
        // Sets fixed constants plus values read live. Methods that later put "channel", such as
        // trackMeShareClick, trackSigninClick and the sign-in failure dialogs, replace the B1
        // constant because put overwrites an existing key. The same holds for
        // trackSendEventWithMap and tinyEvent merges that carry these keys.
        params.put("channel", "B1");
        params.put("version_name", "1.0.4153");
        params.put("version_code", "2");
        // is_paid and user_jid are read when the event is built, so each event reflects the
        // account state at that moment rather than when the app started.
        params.put("is_paid", String.valueOf(InfoManager.getInstance().isPaid()));
        // String.valueOf turns a null jid into the text "null". trackEventWithUser later replaces
        // this entry, so only the methods that call report directly keep the text form.
        params.put("user_jid", String.valueOf(InfoManager.getCurrentJid()));
    }

    /**
     * A fresh ArrayMap for each event keeps parameters from leaking between events; ArrayMap
     * trades lookup speed for a smaller memory footprint, which suits short-lived maps like these.
     */
    private static Map<String, String> newCommonParamMap() {
        Map<String, String> params = new ArrayMap<>();
        addCommonParams(params);
        return params;
    }

    public static void trackFirstOpenApp() {
        // Sent directly through report like trackEvent, so user_jid keeps the String.valueOf form
        // and is not written again.
        Map<String, String> params = newCommonParamMap();
        getAnalytics().report("event_first_open_app", params);
    }

    public static void trackBeautyChange(String settingsName, int value) {
        // setting_cate carries the caller's settings name as is, and the integer value is turned
        // into text, for example 35 becomes "35".
        Map<String, String> params = newCommonParamMap();
        params.put("setting_cate", settingsName);
        params.put("setting_value", String.valueOf(value));
        trackEventWithUser("event_beauty_change", params);
    }

    public static void trackResult(String event, boolean result) {
        Map<String, String> params = newCommonParamMap();
        // Maps the boolean to "Success" or "Failure". Other methods here use "success"/"failed",
        // "Success"/"failed" or "true"/"false", so the result labels are not uniform across
        // events.
        params.put("result", result ? "Success" : "Failure");
        trackEventWithUser(event, params);
    }

    public static void trackSuccessWithData(String event, String data) {
        // Success variant that carries a free-form data string; trackSuccessWithTime adds a
        // caller-formatted time string, and trackFailureWithReason is the Failure counterpart with
        // a reason.
        Map<String, String> params = newCommonParamMap();
        params.put("data", data);
        params.put("result", "Success");
        trackEventWithUser(event, params);
    }

    public static void trackSuccessWithTime(String event, String data, String time) {
        Map<String, String> params = newCommonParamMap();
        params.put("time", time);
        params.put("data", data);
        params.put("result", "Success");
        trackEventWithUser(event, params);
    }

    public static void trackFailureWithReason(String event, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("reason", reason);
        params.put("result", "Failure");
        trackEventWithUser(event, params);
    }

    public static void trackMeShareClick(String result) {
        Map<String, String> params = newCommonParamMap();
        // The share result goes under "channel", replacing the B1 constant from the common
        // parameters for this event only.
        params.put("channel", result);
        trackEventWithUser("event_me_share_click", params);
    }

    public static void trackReportDialogShow(String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser("event_report_dialog_show", params);
    }

    public static void trackReportDialogResult(String reason, String extra, boolean result, String targetJid, String source) {
        // Records the reporting user (jid, the current user) and the reported target. is_goddess
        // is looked up for the target through UIHelper when the event is built, and the boolean
        // result becomes "Success" or "Failure".
        Map<String, String> params = newCommonParamMap();
        params.put("reason", reason);
        params.put("extra", extra);
        params.put("result", result ? "Success" : "Failure");
        params.put("jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        trackEventWithUser("event_report_dialog_result", params);
    }

    public static void trackNewUserGuideVideoClose(String source, long duration) {
        // duration is turned into text as given, so its unit is whatever the caller measured in.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("duration", String.valueOf(duration));
        trackEventWithUser("event_new_user_guide_video_close", params);
    }

    public static void trackSigninShow(String source, boolean hasVistor) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        // hasVistor is reported under the corrected key has_visitor as "yes" or "no".
        params.put("has_visitor", hasVistor ? "yes" : "no");
        trackEventWithUser("event_signin_show", params);
    }

    public static void trackSigninClick(String channel) {
        Map<String, String> params = newCommonParamMap();
        // Like trackMeShareClick, the channel argument replaces the common B1 channel value for
        // this event.
        params.put("channel", channel);
        trackEventWithUser("event_signin_click", params);
    }

    public static void trackSigninFailure(String channel, String reason) {
        // Failure and success share event_signin_result and differ in the result field; the
        // failure path adds the reason and carries no anchor status.
        Map<String, String> params = newCommonParamMap();
        params.put("channel", channel);
        params.put("reason", reason);
        params.put("result", "Failure");
        trackEventWithUser("event_signin_result", params);
    }

    public static void trackSigninSuccess(String channel) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", channel);
        params.put("result", "Success");
        // anchor_status is added only for anchor users, as "offline" or "online" from
        // InfoManager.isAnchorOffline(); other users' sign-in events have no such key.
        if (InfoManager.isAnchorUser()) {
            String status = InfoManager.isAnchorOffline() ? "offline" : "online";
            params.put("anchor_status", status);
        }
        trackEventWithUser("event_signin_result", params);
    }

    /**
     * 个人详情页
     */
    public static void trackDetailsPageShow(String source, String targetJid) {
        // friend_state and is_goddess describe the profile being viewed, while the event name
        // depends on the viewer: anchors send event_goddess_details_page_show and everyone else
        // event_details_page_show. Example: a regular user opening an anchor's page sends
        // event_details_page_show with is_goddess=true.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_details_page_show", params);
        } else {
            trackEventWithUser("event_details_page_show", params);
        }
    }

    /**
     * 详情页播放私密视频
     */
    public static void trackDetailsPrivatePlay(String targetJid, String url) {
        Map<String, String> params = newCommonParamMap();
        // The target goes under star_jid rather than target_jid, like the other star-video and
        // video-chat click events here.
        params.put("star_jid", targetJid);
        params.put("url", url);
        trackEventWithUser("event_details_private_play", params);
    }

    public static void trackDetailsClickVideoChat(String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        trackEventWithUser("event_details_click_video_chat", params);
    }

    public static void trackFollowersPageShow(String count) {
        Map<String, String> params = newCommonParamMap();
        // count arrives as text from the caller, not as a number, so it is passed through
        // unchanged.
        params.put("count", count);
        trackEventWithUser("event_me_followers_page_show", params);
    }

    public static void trackFollowedPageShow(String count) {
        Map<String, String> params = newCommonParamMap();
        params.put("count", count);
        trackEventWithUser("event_me_followed_page_show", params);
    }

    public static void trackEditInformationSave(UserProfile userProfile) {
        // Nothing is reported for a null profile, not even a failure event.
        if (userProfile == null) {
            return;
        }

        Map<String, String> params = newCommonParamMap();
        String result = "Success";
        params.put("result", result);

        // Gender code 1 maps to "M", 2 to "F", and any other value stays "?". Example: gender 0 is
        // reported as "?".
        String genderInfo = "?";
        int gender = userProfile.getGender();
        if (gender == 1) {
            genderInfo = "M";
        } else if (gender == 2) {
            genderInfo = "F";
        }

        // The birthday is the profile's formatted string, or an empty string when the profile has
        // none.
        String birthdayInfo = "";
        if (userProfile.getBirthday() != null) {
            birthdayInfo = userProfile.getBirthday().toFormatedString();
        }

        params.put("portrait", userProfile.getAvatarUrl());
        params.put("name", userProfile.getName());
        params.put("gender", genderInfo);
        params.put("birthday", birthdayInfo);
        params.put("about_me", userProfile.getAbout());
        params.put("talent", userProfile.getTalent());
        params.put("country", userProfile.getCountryCode());
        params.put("welcome", userProfile.getWelcome());

        trackEventWithUser("event_edit_information_save", params);
    }

    public static void trackEditInformationFailure(String reason) {
        // Shares event_edit_information_save with the success path; only result and reason tell
        // them apart, and no profile fields are sent.
        Map<String, String> params = newCommonParamMap();
        params.put("result", "Failure");
        params.put("reason", reason);
        trackEventWithUser("event_edit_information_save", params);
    }

    /* 公聊 */

    public static void trackChatroomShow(String source, String targetJid) {
        // Chatroom entry event: target_jid plus is_goddess, looked up for that target through
        // UIHelper.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        trackEventWithUser("event_chatroom_show", params);
    }

    public static void trackChatroomSendMessage(String type, String isVipExlusive, String emojiName, String giftName,
                                                String giftId, String result, String reason, long myCoins, String fromJid, String toJid, int price,
                                                int remainInviteTimes) {
        // Passes an empty source; the isEmpty check in the sourced variant then leaves the source
        // key out entirely.
        trackChatroomSendMessageWithSource(type, isVipExlusive, emojiName, giftName, giftId, result, reason, myCoins, fromJid,
                toJid, price, remainInviteTimes, "");
    }

    public static void trackChatroomSendMessageWithSource(String type, String isVipExlusive, String emojiName, String giftName,
                                                          String giftId, String result, String reason, long myCoins, String fromJid, String toJid, int price,
                                                          int remainInviteTimes, String source) {
        // All numeric arguments are turned into text. fromJid and toJid go through String.valueOf,
        // so a null becomes the text "null" rather than a null value, unlike the other string
        // fields.
        Map<String, String> params = newCommonParamMap();
        params.put("type", type);
        params.put("is_vip", isVipExlusive);
        params.put("emoji_name", emojiName);
        params.put("gift_name", giftName);
        params.put("gift_id", giftId);
        params.put("result", result);
        params.put("reason", reason);
        params.put("my_coins", String.valueOf(myCoins));
        params.put("from_jid", String.valueOf(fromJid));
        params.put("to_jid", String.valueOf(toJid));
        params.put("price", String.valueOf(price));
        params.put("remain_invite_times", String.valueOf(remainInviteTimes));
        // source is added only when non-empty, so events from the unsourced overload have no
        // source key at all.
        if(!TextUtils.isEmpty(source)){
            params.put("source", source);
        }
        trackEventWithUser("event_chatroom_send_message", params);

        new StringBuilder("logSendMessage() type:").append(type).append(" giftname:").append(giftName).append("  result:")
                .append(result).append("  reason:").append(reason).append("  coins:").append(myCoins).append(" price:").append(price)
                .append(" remainInviteTimes:").append(remainInviteTimes);
    }

    public static void trackTranslateUsed(String status) {
        Map<String, String> params = newCommonParamMap();
        // The translate status is sent under "af_status", the same key name the attribution
        // whitelist uses, but here it is a plain field of a chatroom event.
        params.put("af_status", status);
        trackEventWithUser("event_chatroom_use_translate", params);
    }

    public static void trackDiscoverHotShow() {
        // The hot, new and followed discover tab events carry only the common parameters plus the
        // user_jid that trackEventWithUser writes.
        trackEventWithUser("event_discover_hot_show", newCommonParamMap());
    }

    public static void trackDiscoverNewShow() {
        trackEventWithUser("event_discover_new_show", newCommonParamMap());
    }

    public static void trackDiscoverFollowedShow() {
        trackEventWithUser("event_discover_followed_show", newCommonParamMap());
    }

    public static void trackDiscoverStarListClick(String discoverySource, String starJid) {
        // discovery_source tells which discover list the click came from; the star is sent as
        // star_jid.
        Map<String, String> params = newCommonParamMap();
        params.put("discovery_source", discoverySource);
        params.put("star_jid", starJid);
        trackEventWithUser("event_discover_star_list_click", params);
    }

    public static void trackDiscoverFollowedUserClick(String starJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        trackEventWithUser("event_discover_followed_user_list_click", params);
    }

    public static void trackStarDiscoverStatusChange(String status) {
        Map<String, String> params = newCommonParamMap();
        // anchor_status here is the caller's string as given, not an AnchorStatus converted
        // through anchorStatusToString.
        params.put("anchor_status", status);
        trackEventWithUser("event_star_discover_status_change", params);
    }

    /* 计费点 */

    public static void trackBillingPageShow(String source) {
        Map<String, String> params = newCommonParamMap();
        // The billing and VIP page events carry only the entry source besides the common
        // parameters.
        params.put("source", source);
        trackEventWithUser("event_billing_page_show", params);
    }

    public static void trackVipPageShow(String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser("event_vip_page_show", params);
    }

    public static void trackRankingCharmingShow() {
        // The two ranking tab events carry only the common parameters plus user_jid.
        trackEventWithUser("event_ranking_charming_show", newCommonParamMap());
    }

    public static void trackRankingTopGiverShow() {
        trackEventWithUser("event_ranking_topgiver_show", newCommonParamMap());
    }

    /**
     * 点击star视频播放
     */
    public static void trackStarVideoPageShow(String starJid, String source) {
        // Star video page, play and private play events share star_jid and source; the play events
        // add the video url.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        trackEventWithUser("event_star_video_page_show", params);
    }

    public static void trackStarVideoPlay(String starJid, String source, String videoUrl) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        params.put("url", videoUrl);
        trackEventWithUser("event_star_video_play", params);
    }

    public static void trackStarPrivateVideoPlay(String starJid, String source, String videoUrl) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        params.put("url", videoUrl);
        trackEventWithUser("event_star_video_privatevideo_play", params);
    }

    public static void trackUnlockPrivateVideoPageShow(String starJid, String source, String checksum) {
        // The caller's checksum is sent under check_sum next to the star and source.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        params.put("check_sum", checksum);
        trackEventWithUser("event_unlock_privatevideo_page_show", params);
    }

    public static void trackUnlockPrivateVideoPaid(String starJid, String source, String pay_type) {
        // pay_type goes under "type"; the result variant adds result and sends errorMsg under
        // reason.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        params.put("type", pay_type);
        trackEventWithUser("event_unlock_private_video_paid", params);
    }

    public static void trackUnlockPrivateVideoPaidResult(String starJid, String source, String pay_type, String result, String errorMsg) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("source", source);
        params.put("type", pay_type);
        params.put("result", result);
        params.put("reason", errorMsg);
        trackEventWithUser("event_unlock_private_video_paid_result", params);
    }

    /**
     * 通过star视频聊天
     */
    public static void trackStarVideoClickVideoChat(String targetJid) {
        // Video chat started from a star video, keyed by star_jid.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        trackEventWithUser("event_star_video_click_video_chat", params);
    }

    /**
     * 充值的公共事件
     */
    public static void trackVideoChatCoinsInsufficient(String targetJid, String source) {
        // The insufficient-coins flow has three events (shown, paid, closed) with the same
        // star_jid and source fields.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("source", source);
        trackEventWithUser("event_video_chat_coins_insufficient", params);
    }

    public static void trackVideoChatCoinsInsufficientPaid(String targetJid, String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("source", source);
        trackEventWithUser("event_video_chat_coins_insufficient_paid", params);
    }

    public static void trackVideoChatCoinsInsufficientClose(String targetJid, String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("source", source);
        trackEventWithUser("event_video_chat_coins_insufficient_close", params);
    }

    /* 用户请求通话后，直到收到结果，显示页面 */

    public static void trackUserConnectPage(String targetJid, String source) {
        // Page shown while the user waits for a call result, keyed by star_jid and source.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("source", source);
        trackEventWithUser("event_user_connect_page", params);
    }

    public static void trackUserConnectFailed(String targetJid, String reason, long waitTime, String source, long realConnectingTime, AnchorStatus anchorStatus, String root) {
        // waitTime goes under wait_time_millis next to real_connecting_time; a null anchor status
        // becomes "unknown" through anchorStatusToString, and root is passed through as given.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("reason", reason);
        params.put("source", source);
        params.put("wait_time_millis", String.valueOf(waitTime));
        params.put("real_connecting_time", String.valueOf(realConnectingTime));
        params.put("anchor_status", anchorStatusToString(anchorStatus));
        params.put("root", root);
        trackEventWithUser("event_user_connect_failed", params);
    }

    public static void trackUserConnectCancel(String targetJid, long waitTime, long realConnectingTime, AnchorStatus anchorStatus, String root, String source) {
        // Cancel counterpart of trackUserConnectFailed with the same timing and status fields but
        // no reason.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        params.put("wait_time_millis", String.valueOf(waitTime));
        params.put("real_connecting_time", String.valueOf(realConnectingTime));
        params.put("anchor_status", anchorStatusToString(anchorStatus));
        params.put("source", source);
        params.put("root", root);
        trackEventWithUser("event_user_connect_click_cancel", params);
    }

    private static String anchorStatusToString(AnchorStatus status) {
        // Null-safe status text: null gives "unknown", anything else gives String.valueOf, which
        // calls toString on the status.
        if (status == null) {
            return "unknown";
        }
        return String.valueOf(status);
    }

    /* 展示主播连接中页面消息 */

    public static void trackStarConnectPage(String targetJid, String source, String callSource) {
        // target_jid with is_goddess, plus separate source and call_source fields taken from the
        // arguments.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        params.put("call_source", callSource);
        trackEventWithUser("event_star_connect_page", params);
    }

    /**
     * 挂断视频通话
     */
    public static void trackVideoHangup(String targetJid, String reason, long durationSeconds,
                                        AnchorStatus anchorStatus, String matchGender, String matchType, String source, boolean faceDistinguish, String phoneSource) {
        // Builds the hangup event from the target's anchor and friend state. friend_type is
        // "goddess" or "user" only when UIHelper reports the target as a friend, otherwise an
        // empty string. Example: a non-friend anchor target gives friend_state=noFriend,
        // friend_type="" and is_goddess=true.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("reason", reason);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("duration", String.valueOf(durationSeconds));
        params.put("match_type", matchType);
        params.put("source", source);
        params.put("phone_source", phoneSource);
        params.put("anchor_status", anchorStatusToString(anchorStatus));
        // faceDistinguish is reported as "on" or "off".
        params.put("face_distinguish", faceDistinguish ? "on" : "off");
        // When MiApp's flag is set the call is tagged connect_type=match and carries match_gender;
        // otherwise neither key is added, so matchGender is not sent.
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
            params.put("match_gender", matchGender);
        }

        // The event name depends on the current user: anchors send event_goddess_video_hangup and
        // others event_video_hangup, with the same fields.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_hangup", params);
        } else {
            trackEventWithUser("event_video_hangup", params);
        }

    }

    public static void trackVideoBlurStatus(String targetJid, boolean blurStatus) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", targetJid);
        // blur_status is the text "true" or "false".
        params.put("blur_status", String.valueOf(blurStatus));
        trackEventWithUser("event_video_blur_status", params);
    }

    public static void trackVideoUseSticker() {
        Map<String, String> params = newCommonParamMap();
        // The sticker name is read from the value last saved under current_sticker_name in
        // AppPreferences rather than taken as an argument.
        params.put("sticker_name", AppPreferences.getInstance().getString("current_sticker_name"));
        trackEventWithUser("event_video_use_sticker", params);
    }

    public static void trackVideoUseBeauty(String beautyStatus) {
        Map<String, String> params = newCommonParamMap();
        params.put("type", beautyStatus);
        trackEventWithUser("event_video_use_beauty", params);
    }

    public static void trackSendEmoji(String targetJid, String emojiName) {
        // Emoji sent during a chat, with the target and its anchor flag.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("emoji_name", emojiName);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        trackEventWithUser("event_send_emoji", params);
    }

    /**
     * 赠送礼物
     */
    public static void trackGiftSentFromItem(String event, String targetJid, String source, GiftMessage gift, String sourcePage) {
        // gift must not be null. Its state's name() becomes the result value, and vip and
        // giftPrice are turned into text. The event name comes from the caller, so these fields
        // serve several gift events.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("gift_id", gift.giftId);
        params.put("gift_name", gift.name);
        params.put("source", source);
        params.put("is_vip", String.valueOf(gift.vip));
        params.put("price", String.valueOf(gift.giftPrice));
        params.put("result", gift.state.name());
        params.put("source_page", sourcePage);
        trackEventWithUser(event, params);
    }

    public static void trackGiftSentFromProp(String event, String targetJid, String source, VCProto.VPBProp prop, String sourcePage) {
        // Prop variant: is_vip is true exactly when obtainMethod equals 1, and price is the prop's
        // gemsPrice. Example: obtainMethod 2 gives is_vip=false. There is no result field, unlike
        // the message variant.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("gift_id", prop.id);
        params.put("gift_name", prop.title);
        params.put("is_vip", String.valueOf(prop.obtainMethod == 1));
        params.put("source", source);
        params.put("source_page", sourcePage);
        params.put("price", String.valueOf(prop.gemsPrice));
        trackEventWithUser(event, params);
    }

    /**
     * 视频中触发充值页显示
     */
    public static void trackVideoBillingShow(String source, long myCoins) {
        Map<String, String> params = newCommonParamMap();
        // my_coins is the caller's coin count at the moment the billing page was triggered during
        // video.
        params.put("source", source);
        params.put("my_coins", String.valueOf(myCoins));
        trackEventWithUser("event_video_billing_show", params);
    }

    /**
     * 触发vip弹窗显示
     */
    public static void trackVideoVipDialogShow(String giftname) {
        Map<String, String> params = newCommonParamMap();
        // Only the gift name that triggered the VIP dialog is recorded.
        params.put("gift_name", giftname);
        trackEventWithUser("event_video_vip_dialog_show", params);
    }

    /**
     * 启动计费服务
     */
    public static void trackBillingSetup(BillingResult billingResult, String source) {
        // billingResult must not be null; its getResult() and responseCode are turned into text
        // and sent as result and response.
        Map<String, String> params = newCommonParamMap();
        String result = String.valueOf(billingResult.getResult());
        params.put("result", result);
        String response = String.valueOf(billingResult.responseCode);
        params.put("response", response);
        params.put("source", source);
        trackEventWithUser("event_billing_setup", params);
    }

    public static void trackBillingDisconnected(String source) {
        // Records that the billing service disconnected, tagged with the caller's source.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser("event_billing_disconnected", params);
    }

    /**
     * 点击商品触发购买
     */
    public static void trackBillingClick(SkuItem skuItem, List<String> oldSkus, boolean isBillingReady, String source) {
        Map<String, String> params = newCommonParamMap();
        // A null skuItem is recorded as sku "empty_sku" with no type or name keys.
        if (skuItem != null) {
            params.put("type", skuItem.getType().toString());
            params.put("sku", skuItem.getProductId());
            params.put("name", skuItem.getTitle());
        } else {
            params.put("sku", "empty_sku");
        }

        // Previous SKUs are joined with ";" and no trailing separator. Example: ["a","b","c"]
        // gives "a;b;c"; a null or empty list leaves old_skus out.
        if (oldSkus != null && !oldSkus.isEmpty()) {
            StringBuilder skusBuilder = new StringBuilder();
            for (int i = 0; i < oldSkus.size(); i++) {
                skusBuilder.append(oldSkus.get(i));
                if (i != oldSkus.size() - 1) {
                    skusBuilder.append(";");
                }
            }
            params.put("old_skus", skusBuilder.toString());
        }

        params.put("source", source);
        // is_ready records whether billing was ready when the item was clicked.
        params.put("is_ready", String.valueOf(isBillingReady));
        trackEventWithUser("event_billing_click", params);
    }

    /**
     * 收到billing购买结果
     */
    public static void trackBillingPurchase(BillingResult<Map<String, Purchase>> billingResult, String source, String price, String currency) {
        Map<String, String> params = newCommonParamMap();

        // Only the first purchase in the result map's iteration order is reported; with several
        // purchases, which comes first depends on the map implementation. With no data, the
        // purchase keys are left out.
        Purchase purchase = null;
        if (billingResult.data != null && billingResult.data.size() > 0) {
            Set<Map.Entry<String, Purchase>> entries = billingResult.data.entrySet();
            purchase = entries.iterator().next().getValue();
        }

        if (purchase != null) {
            params.put("sku", purchase.getSku());
            params.put("orderId", purchase.getOrderId());
            params.put("token", purchase.getPurchaseToken());
            params.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
            params.put("auto_renewing", String.valueOf(purchase.isAutoRenewing()));
        }

        String result = String.valueOf(billingResult.getResult());
        params.put("result", result);
        int responseCode = billingResult.responseCode;
        String desc;
        // Turns responseCode into a label. Codes outside -2 to 8 keep their number, for example 12
        // becomes "unknown response 12".
        switch (responseCode) {
            case -2:
                desc = "feature_not_supported";
                break;
            case -1:
                desc = "service_disconnected";
                break;
            case 0:
                desc = "Success";
                break;
            case 1:
                desc = "user_canceled";
                break;
            case 2:
                desc = "service_unavailable";
                break;
            case 3:
                desc = "billing_unavailable";
                break;
            case 4:
                desc = "item_unavailable";
                break;
            case 5:
                desc = "developer_error";
                break;
            case 6:
                desc = "error";
                break;
            case 7:
                desc = "item_already_owned";
                break;
            case 8:
                desc = "item_not_owned";
                break;
            default:
                desc = "unknown response " + responseCode;
                break;
        }
        params.put("desc", desc);
        params.put("source", source);

        // price and currency come from the caller as text, not from the Purchase object.
        params.put("price", price);
        params.put("currency", currency);

        trackEventWithUser("event_billing_purchase", params);
    }

    /**
     * 收到后台校验结果
     */
    public static void trackBillingVerify(Purchase purchase, VCProto.IABVerifyResponse response, String source, String price, String currency) {
        Map<String, String> params = newCommonParamMap();

        // The pass or fail decision is made by BillingUtils.isVerifiedOk, which also receives a
        // null response.
        String result = BillingUtils.isVerifiedOk(response) ? "Success" : "Failure";
        params.put("result", result);

        // ownerType 1, 2 and 3 map to named labels; any other value keeps its number, for example
        // 5 becomes "unknown_owner_type:5", and a null response gives an empty string. Locale.US
        // keeps the digits in ASCII whatever the device locale.
        String ownerType;
        if (response == null) {
            ownerType = "";
        } else {
            switch (response.ownerType) {
                case 1:
                    ownerType = "current_user";
                    break;
                case 2:
                    ownerType = "not_current_user";
                    break;
                case 3:
                    ownerType = "no_master";
                    break;
                default:
                    ownerType = String.format(Locale.US, "unknown_owner_type:%d", response.ownerType);
                    break;
            }
        }
        params.put("owner_type", ownerType);

        // desc is "null_response", or "status:" followed by the server status, for example
        // "status:0".
        String desc = response == null ? "null_response" : String.format(Locale.US, "status:%d", response.status);
        params.put("desc", desc);

        // purchase must not be null, because its sku, token, order id and purchase time are read
        // without a check.
        params.put("sku", purchase.getSku());
        params.put("token", purchase.getPurchaseToken());
        params.put("orderId", purchase.getOrderId());
        params.put("purchase_time", String.valueOf(purchase.getPurchaseTime()));
        params.put("source", source);

        //当前账号下的金币数。
        CoinManager.getInstance();
        // my_coins is read from CoinManager when this method runs, so it shows the balance at the
        // moment the verify result is reported.
        params.put("my_coins", String.valueOf(CoinManager.getInstance().getCoins()));

        params.put("price", price);
        params.put("currency", currency);

        trackEventWithUser("event_billing_verify", params);
    }

    /**
     * 收到 billing 消耗结果
     */
    public static void trackBillingConsume(BillingResult<String> billingResult, String source) {
        Map<String, String> params = newCommonParamMap();
        // Accepts a null result: it counts as Failure with an empty token. Success requires
        // responseCode 0, and the token is the result's data string or empty when that is null.
        String result = billingResult != null && billingResult.responseCode == 0 ? "Success" : "Failure";
        params.put("result", result);
        params.put("token", billingResult != null && billingResult.data != null ? billingResult.data : "");
        params.put("source", source);
        trackEventWithUser("event_billing_consume", params);
    }

    /**
     * p2p通话
     */
    public static void trackP2pCall(String result, boolean hasTerminate, Call call, AnchorStatus anchorStatus, String root, String source, String targetJid, String price) {
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        params.put("price", price);
        // call may be null, which gives an empty call_sid.
        params.put("call_sid", call == null ? "" : call.getSid());
        params.put("has_terminate", String.valueOf(hasTerminate));
        // anchor_is_idle uses String.valueOf directly, so a null status appears here as the text
        // "null" rather than "unknown" as in methods that use anchorStatusToString.
        params.put("anchor_is_idle", String.valueOf(anchorStatus));
        // current_time is the wall clock when the event is built, formatted by DisplayUtils.
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("source", source);
        params.put("target_jid", targetJid);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("root", root);
        // connect_type=match is added only while MiApp's flag is set; the other call events use
        // the same rule.
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }
        trackEventWithUser("event_p2p_call", params);
    }

    /**
     * 获取ICE
     */
    public static void trackRtcGetIce(String callSid, String callerJid, String calleeJid, String callType, String callsource) {
        // ICE event: identifies the call by sid, both parties, call type and call source, stamped
        // with the formatted current time.
        Map<String, String> params = newCommonParamMap();
        params.put("caller_jid", callerJid);
        params.put("callee_jid", calleeJid);
        params.put("call_type", callType);
        params.put("call_sid", callSid);
        params.put("call_source", callsource);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }
        trackEventWithUser("event_rtc_get_ice", params);
    }

    /**
     * 推流结果
     */
    public static void trackPublishResult(String callSid, boolean result, String errorDetail, String callerJid, String calleeJid, String callType, String callSource) {
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", callSid);
        params.put("caller_jid", callerJid);
        params.put("callee_jid", calleeJid);
        params.put("call_type", callType);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        // result is the text "true" or "false" from String.valueOf, not Success/Failure, and
        // errorDetail is passed through as given.
        params.put("result", String.valueOf(result));
        params.put("error_detail", errorDetail);
        params.put("call_source", callSource);
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }
        trackEventWithUser("event_publish_result", params);
    }

    public static void trackStreamAdd(String callSid, String callerJid, String calleeJid, String callType, String callSource) {
        // Remote stream added: the same call identity fields as the ICE event, without a result.
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", callSid);
        params.put("caller_jid", callerJid);
        params.put("callee_jid", calleeJid);
        params.put("call_type", callType);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("call_source", callSource);
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }
        trackEventWithUser("event_stream_add", params);
    }

    /**
     * 呼叫双方状态变化
     */
    public static void trackCallStateChange(String callSid, String oldState, String newState, String callSource) {
        // Records one state change of a call as the caller-supplied old_state and new_state
        // strings.
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", callSid);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("old_state", oldState);
        params.put("new_state", newState);
        params.put("call_source", callSource);
        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }
        trackEventWithUser("event_call_state_change", params);
    }

    /**
     * 视频通话连接成功
     */
    public static void trackVideoConnectSuccess(String call_sid, long waitTime, boolean hasSticker,
                                                boolean hasFilter, String targetJid, String callType, long realConnectingTime,
                                                String callSource, AnchorStatus anchorStatus, String root, boolean isFriend, String source,
                                                boolean isFaceDistinglish, String phoneSource, String matchType, boolean isRobot, boolean isAlive, String price) {
        // The largest call event. connect_time carries waitTime, real_connecting_time is separate,
        // and the camera and microphone permission states are checked live through LiveUtils when
        // the event is built.
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", call_sid);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("call_type", callType);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("connect_time", String.valueOf(waitTime));
        params.put("has_sticker", String.valueOf(hasSticker));
        params.put("has_filter", String.valueOf(hasFilter));
        params.put("has_permission_camera", String.valueOf(LiveUtils.hasPermission(MiApp.getInstance(), Manifest.permission.CAMERA)));
        params.put("has_permission_record", String.valueOf(LiveUtils.hasPermission(MiApp.getInstance(), Manifest.permission.RECORD_AUDIO)));
        // blur_status is read from the blur_switcher preference, not taken from an argument; the
        // local variable is named for beauty but holds the blur switch.
        boolean beautyStatus = AppPreferences.getInstance().getBoolean("blur_switcher");
        params.put("blur_status", String.valueOf(beautyStatus));
        params.put("real_connecting_time", String.valueOf(realConnectingTime));
        params.put("call_source", callSource);
        params.put("anchor_status", anchorStatusToString(anchorStatus));
        // friend_state comes from the isFriend argument, while friend_type below is decided by
        // UIHelper.isFriend, so the two are computed from different sources.
        String state = isFriend ? "friend" : "noFriend";
        params.put("friend_state", state);
        params.put("root", root);
        params.put("source", source);
        params.put("phone_source", phoneSource);
        params.put("match_type", matchType);
        params.put("price", price);
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_alive", String.valueOf(isAlive));

        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }

        params.put("face_distinguish", isFaceDistinglish ? "on" : "off");

        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }

        // Anchors send event_goddess_video_connect_success, everyone else
        // event_video_connect_success.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_connect_success", params);
        } else {
            trackEventWithUser("event_video_connect_success", params);
        }

    }

    public static void trackEndVideo(String call_sid, long chatSeconds, String errorReason, String errorDetail, long waitTime, String caller, String callee, String callType, long realConnectingTime, String callSource, boolean privateCall, long privateTime, String targetJid, boolean isRobot, String phoneSource, String price) {
        // chat_time carries chatSeconds and connect_time carries waitTime; privateCall and
        // privateTime are sent as vip_chat_mode and vip_chat_time.
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", call_sid);
        params.put("price", price);
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("call_type", callType);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("chat_time", String.valueOf(chatSeconds));
        params.put("error_reason", errorReason);
        params.put("error_detail", errorDetail);
        params.put("connect_time", String.valueOf(waitTime));
        params.put("real_connecting_time", String.valueOf(realConnectingTime));
        params.put("call_source", callSource);
        params.put("target_jid", targetJid);
        params.put("phone_source", phoneSource);
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("vip_chat_mode", String.valueOf(privateCall));
        params.put("vip_chat_time", String.valueOf(privateTime));

        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }

        // The end-of-call event name follows the current user's anchor status, like the other
        // split call events.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_end_video", params);
        } else {
            trackEventWithUser("event_end_video", params);
        }

    }

    public static void trackCallError(String call_sid, String errorReason, String errorDetail, long waitTime, String callSource, String targetJid, String matchType, boolean isRobot, String phoneSource) {
        // Call error event: reason and detail, the wait time under connect_time, and the target's
        // anchor and friend state; robot calls are flagged with is_robot.
        Map<String, String> params = newCommonParamMap();
        params.put("call_sid", call_sid);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("error_reason", errorReason);
        params.put("error_detail", errorDetail);
        params.put("connect_time", String.valueOf(waitTime));
        params.put("call_source", callSource);
        params.put("match_type", matchType);
        params.put("phone_source", phoneSource);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);

        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }

        // Anchors send event_goddess_call_error, others event_call_error.
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_call_error", params);
        } else {
            trackEventWithUser("event_call_error", params);
        }

    }

    /**
     * callee收到呼叫
     */
    public static void trackCallIn(boolean success, String source, String callSource, String reason, Call call) {
        Map<String, String> params = newCommonParamMap();
        // result is "true" or "false". The call fields (phone_source, sid, both jids and call
        // type) are added only when call is not null.
        params.put("result", String.valueOf(success));
        params.put("source", source);
        params.put("current_time", DisplayUtils.formatTime(System.currentTimeMillis()));
        params.put("call_source", callSource);
        params.put("reason", reason);
        if (call != null) {
            params.put("phone_source", call.getGPhoneType());
            params.put("call_sid", call.getSid());
            params.put("callee_jid", call.getCallee());
            params.put("caller_jid", call.getCaller());
            params.put("call_type", call.getCallType().toString());
        }

        if (MiApp.getInstance().flag) {
            params.put("connect_type", "match");
        }

        trackEventWithUser("event_call_in", params);
    }

    /**
     * 计费服务的状态
     */
    public static void trackBillingServiceState(String billingServiceState, String SOURCE, BillingHelper.ServiceState serviceState, SkuItem skuItem) {
        // The first argument is the event name, not a state; the state's name() goes under
        // billing_service_state. serviceState and skuItem must not be null.
        Map<String, String> params = newCommonParamMap();
        params.put("source", SOURCE);
        params.put("billing_service_state", serviceState.name());
        params.put("sku", skuItem.getProductId());
        trackEventWithUser(billingServiceState, params);
    }

    public static void trackSourcedEvent(String key, String source) {
        // Generic helper for any event name with a source; the sibling below adds target_jid.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser(key, params);
    }

    public static void trackSourcedEventWithTarget(String key, String source, String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        trackEventWithUser(key, params);
    }

    /**
     * 公聊直接显示的充值页
     */
    public static void trackChatroomShowRecharge(String giftId, String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        // gift_id is added only when giftId is not null; an empty string is still sent.
        if (giftId != null) {
            params.put("gift_id", giftId);
        }
        trackEventWithUser("event_chatroom_show_recharge", params);
    }

    public static void trackLimitedTimeOfferShow(String sku, boolean passive, String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("sku", sku);
        params.put("source", source);
        // passive true is sent as "passive" and false as "initiative" under type.
        params.put("type", passive ? "passive" : "initiative");
        trackEventWithUser("event_limited_time_offer_show", params);
    }

    public static void trackFilterUse(int filterType) {
        Map<String, String> params = newCommonParamMap();
        // The filter type integer is sent under filter_index.
        params.put("filter_index", String.valueOf(filterType));
        trackEventWithUser("event_use_filter", params);
    }

    public static void trackMultiPaymentShow(boolean isFragmentManagerValid, String source, boolean enable, SkuItem item) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        // A null item gives an empty sku; the fragment-manager and enable flags are booleans
        // turned into text.
        params.put("sku", item == null ? "" : item.getProductId());
        params.put("valid_fragment_manager", String.valueOf(isFragmentManagerValid));
        params.put("enable", String.valueOf(enable));
        trackEventWithUser("trigger_multi_payment_show", params);
    }

    public static void trackMultiPaymentItemClick(String source, String flag, String sku) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        // The flag argument goes under "type".
        params.put("type", flag);
        params.put("sku", sku);
        trackEventWithUser("click_multi_payment_item", params);
    }

    public static void trackGpayItemClick(String source, String paymentName, String gPayProductId) {
        // The payment name, the product id under sku, and the source.
        Map<String, String> params = newCommonParamMap();
        params.put("payment_name", paymentName);
        params.put("sku", gPayProductId);
        params.put("source", source);
        trackEventWithUser("click_gpay_item", params);
    }

    public static void trackGpayOrderCreateResult(VCProto.GpayCreateOrderResponse code, String source, String paymentName, String gPayProductId) {
        Map<String, String> params = newCommonParamMap();
        // result is "success" only for a non-null response with status 1. String.valueOf of the
        // conditional gives the number as text, such as "1" or "3", or "null_response". The
        // product id goes under "site".
        params.put("result", code != null && code.status == 1 ? "success" : "failed");
        params.put("status", String.valueOf(code != null ? code.status : "null_response"));
        params.put("source", source);
        params.put("payment_name", paymentName);
        params.put("site", gPayProductId);
        trackEventWithUser("event_gpay_order_create_result", params);
    }

    public static void trackSourceUrlEvent(String eventKey, String source, String url) {
        // Generic event with a source and a url.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("url", url);

        trackEventWithUser(eventKey, params);
    }

    private static String bundleString(Bundle bundle, String key) {
        // Null-safe Bundle read: a null bundle gives "", while a key missing from a present bundle
        // gives null from getString.
        return bundle != null ? bundle.getString(key) : "";
    }

    public static void trackPaymentResult(String eventName, String result, String msg, Bundle bundle) {
        // Every order detail comes from the bundle through bundleString, so a null bundle still
        // produces the event, with empty fields.
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        params.put("msg", msg);
        params.put("sku", bundleString(bundle, "extra_sku"));
        params.put("payment_name", bundleString(bundle, "extra_payment"));
        params.put("orderId", bundleString(bundle, "extra_order_id"));
        params.put("source", bundleString(bundle, "source"));
        params.put("url", bundleString(bundle, "EXTRA_URL"));

        trackEventWithUser(eventName, params);
    }

    public static void trackRatingDialogShow(String source) {
        // Only the source that showed the rating dialog is recorded.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);

        trackEventWithUser("event_rating_dialog_show", params);
    }

    public static void trackCloudAnchorClick(CloudAnchorModel model, String source) {
        // model must not be null; only its jid is sent, as target_jid.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", model.jid);
        trackEventWithUser("event_click_cloud_anchor", params);
    }

    public static void trackCloudAnchorsResult(String result) {
        // The result string passes through unchanged.
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        trackEventWithUser("event_try_show_cloud_anchors_result", params);
    }

    public static void trackUnlockMessageShow(UnlockMessageModel model) {
        Map<String, String> params = newCommonParamMap();
        // Reads price, message id, target, category and url from the model; the target goes under
        // the camel-case key "targetJid" rather than target_jid.
        params.put("price", String.valueOf(model.price));
        params.put("message_id", model.messageId);
        params.put("targetJid", model.targetJid);
        params.put("category", model.category);
        params.put("url", model.url);
        params.put("jid", InfoManager.getCurrentJid());
        trackEventWithUser("event_unlock_message_show", params);
    }

    public static void trackUnlockMessageResult(UnlockMessageModel model, boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("price", String.valueOf(model.price));
        params.put("message_id", model.messageId);
        params.put("targetJid", model.targetJid);
        params.put("category", model.category);
        params.put("url", model.url);
        params.put("jid", InfoManager.getCurrentJid());
        params.put("result", result ? "Success" : "Failure");
        // reason is added only when result is false; successful unlocks carry no reason key.
        if (!result) {
            params.put("reason", reason);
        }

        trackEventWithUser("event_unlock_message_result", params);
    }

    public static void trackStarInviteVideoClick(String starJid, String targetJid) {
        // The invite click and the invite show/click events below carry star_jid and the
        // camel-case targetJid.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("targetJid", targetJid);
        trackEventWithUser("event_star_invite_video_click", params);
    }

    public static void trackUserReceiveVideoInviteClick(String starJid, String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("targetJid", targetJid);
        // The name is joined into event_user_receive_video_invite_click_videochat.
        trackEventWithUser("event_user_receive_video_invite_click_" + "videochat", params);
    }

    public static void trackUserReceiveVideoInviteShow(String starJid, String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", starJid);
        params.put("targetJid", targetJid);
        trackEventWithUser("event_user_receive_video_invite_show", params);
    }

    public static void trackPayHelpClick(String uid, String source) {
        // Payment help click with the caller's uid and source.
        Map<String, String> params = newCommonParamMap();
        params.put("uid", uid);
        params.put("source", source);
        trackEventWithUser("event_pay_help_click", params);
    }

    /**
     * fortumo sdk 调用成功/失败的回调报告
     */
    public static void trackFortumoReportSdkResult(String result, String msg, Bundle bundle) {
        Map<String, String> params = newCommonParamMap();
        // bundle must not be null here, because several fields call bundle.getString directly;
        // only some fields go through bundleString.
        params.put("fortumo_product_id", bundle.getString("sku"));
        params.put("source", bundleString(bundle, "source"));
        params.put("url", bundleString(bundle, "EXTRA_URL"));
        params.put("payment_name", bundleString(bundle, "extra_payment"));
        params.put("name", bundle.getString("EXTRA_TITLE"));
        params.put("countrycode", bundle.getString("country_code"));
        params.put("count", bundle.getString("count"));

        params.put("result", result);
        params.put("msg", msg);

        params.put("service_id", bundle.getString("service_id"));
        params.put("type", bundle.getString("type"));


        trackEventWithUser("event_fortumo_report_sdk_result", params);
    }

    /**
     * 创建 fortumo 订单的结果。
     */
    public static void trackFortumoOrderCreateResult(String result, String source, String id, String countryCode, String count) {
        // The order-creation result is tagged with the product id, country code and count as text.
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        params.put("source", source);
        params.put("fortumo_product_id", id);
        params.put("countrycode", countryCode);
        params.put("count", count);

        trackEventWithUser("event_fortumo_order_create_result", params);
    }

    /**
     * 打开 fortumo 网页支付页面
     */
    public static void trackFortumoWebPayPageShow(String source, String id, String countryCode, String count) {
        // Web payment page shown, with the same product, country and count fields.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("fortumo_product_id", id);
        params.put("countrycode", countryCode);
        params.put("count", count);

        trackEventWithUser("event_fortumo_web_pay_page_show", params);
    }

    /**
     * 接收到确认支付订单信息
     */
    public static void trackPayConfirmMessage(FortumoVO mFortumoVO, String payType, String pay_info) {
        Map<String, String> params = newCommonParamMap();
        // pay_type and pay_info are sent on every call; the VO's fields are added only when
        // mFortumoVO is not null.
        params.put("pay_type", payType);
        params.put("pay_info", pay_info);

        if (mFortumoVO != null) {
            params.put("fortumo_product_id", mFortumoVO.sku);
            params.put("payment_code", mFortumoVO.payment_code);
            params.put("service_id", mFortumoVO.service_id);
            params.put("user_id", mFortumoVO.user_id);
            params.put("billing_type", mFortumoVO.billing_type);
            params.put("price", mFortumoVO.price);
            // The VO's gems value goes under coins and message_id under msg_id.
            params.put("coins", mFortumoVO.gems);
            params.put("country", mFortumoVO.country);
            params.put("operator", mFortumoVO.operator);
            params.put("msg_id", mFortumoVO.message_id);
        }

        trackEventWithUser("event_report_receive_pay_confirm_message", params);
    }

    /**
     * 打开fortumo国家页面
     */
    public static void trackFortumoCountryPageShow(String source, int size) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        // country_size is the number of countries listed, turned into text.
        params.put("country_size", String.valueOf(size));

        trackEventWithUser("event_fortumo_country_page_show", params);
    }

    /**
     * 点击fortumo国家项目
     */
    public static void trackFortumoCountryClick(String source, String countryCode) {
        Map<String, String> params = newCommonParamMap();
        // The country picked from the list goes under countrycode.
        params.put("source", source);
        params.put("countrycode", countryCode);

        trackEventWithUser("event_fortumo_item_click_country", params);
    }

    public static void trackCountrySizeEvent(String event, String source, String countryCode, int size) {
        // Generic country event with a caller-chosen event name and a size count.
        Map<String, String> params = newCommonParamMap();
        params.put("countrycode", countryCode);
        params.put("source", source);
        params.put("size", String.valueOf(size));

        trackEventWithUser(event, params);
    }

    public static void trackCodaItemClick(VCProto.CodaPInfo codaPInfo, String source, String countryCode) {
        // A missing iabSku gives an empty product id and count; the price passes through from the
        // info object before delegating to trackCodaPurchaseClick.
        String codaProductId = codaPInfo.iabSku == null ? "" : codaPInfo.iabSku.sku;
        String count = codaPInfo.iabSku == null ? "" : String.valueOf(codaPInfo.iabSku.counts);

        trackCodaPurchaseClick(codaProductId, codaPInfo.price, count, source, countryCode);
    }

    public static void trackCodaPurchaseClick(String codaProductId, String price, String count, String source, String countryCode) {
        // Fields sent for a purchase click, whether it comes from trackCodaItemClick or from a
        // direct call.
        Map<String, String> params = newCommonParamMap();
        params.put("coda_product_id", codaProductId);
        params.put("source", source);
        params.put("countrycode", countryCode);
        params.put("price", price);
        params.put("count", count);

        trackEventWithUser("event_coda_item_click_purchase", params);
    }

    public static void trackFortumoItemPurchaseClick(VCProto.FTProduct ftProduct, String source, String countryCode) {
        Map<String, String> params = newCommonParamMap();
        // A missing iabSku gives an empty product id and count; ftProduct itself must not be null.
        params.put("fortumo_product_id", ftProduct.iabSku == null ? "" : ftProduct.iabSku.sku);
        params.put("source", source);
        params.put("countrycode", countryCode);
        params.put("price", ftProduct.price);
        params.put("count", ftProduct.iabSku == null ? "" : String.valueOf(ftProduct.iabSku.counts));
        trackEventWithUser("event_fortumo_item_click_purchase", params);
    }


    //======================账号冻结

    private static Map<String, String> newAccountParamMap() {
        // Common parameters plus account data. target_jid is set to the current user's jid, and
        // my_coins and is_vip ("yes"/"no") are added only when both the account info and its
        // userAccount exist. my_coins comes from CoinManager.getGems applied to that account
        // object.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", InfoManager.getCurrentJid());
        VCProto.AccountInfo accountInfo = InfoManager.getInstance().getAccountInfo();
        if (accountInfo != null) {
            VCProto.UserAccount account = accountInfo.userAccount;
            if (account != null) {
                params.put("my_coins", String.valueOf(CoinManager.getGems(account)));

                String isVip = account.isVip ? "yes" : "no";
                params.put("is_vip", isVip);
            }
        }
        return params;
    }

    public static void trackAccountFrozenShow() {
        // The frozen-account show and contact-click events carry only the account parameters plus
        // user_jid.
        trackEventWithUser("event_user_account_be_frozen_show", newAccountParamMap());
    }

    public static void trackAccountFrozenContactClick() {
        trackEventWithUser("event_user_account_be_frozen_click_contact_zakzak", newAccountParamMap());
    }

    public static void trackVideoChatUserBlocked(String targetJid, long blockMillis) {
        Map<String, String> params = newCommonParamMap();
        // The account map is merged over the common map, then target_jid is replaced by the
        // blocked user's jid. The order matters because newAccountParamMap sets target_jid to the
        // current user. duration carries blockMillis.
        params.putAll(newAccountParamMap());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));

        params.put("duration", String.valueOf(blockMillis));

        trackEventWithUser("event_video_chat_user_blocked", params);
    }

    public static void trackAnchorBlurUser(String source, String targetJid, boolean isBlur) {
        // Anchor's blur toggle for a user, with the target's anchor flag and the new blur state as
        // text.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("blur_status", String.valueOf(isBlur));

        trackEventWithUser("event_anchor_blur_user", params);
    }

    public static void trackVideoChatGiftMenuClick(String targetJid, boolean isRobot) {
        Map<String, String> params = newCommonParamMap();
        // is_user is the inverse of LiveUtils.isCurrentUserGoddess, while the event name is chosen
        // by UIHelper.isAnchor on the current jid.
        params.put("is_user", String.valueOf(!LiveUtils.isCurrentUserGoddess()));
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_click_gift_menu", params);
        } else {
            trackEventWithUser("event_video_chat_click_gift_menu", params);
        }

    }

    public static void trackChatroomGiftFooterShow(boolean isUser) {
        Map<String, String> params = newCommonParamMap();
        // The caller decides is_user; it is not looked up here.
        params.put("is_user", String.valueOf(isUser));
        trackEventWithUser("event_chatroom_gift_footer_show", params);
    }

    //------------------------block list---------------------

    public static void trackBlockListUnblockDialogShow(String targetJid) {
        Map<String, String> params = newCommonParamMap();
        // The unblock dialog and its result record the current user under jid and the unblocked
        // target with its anchor flag.
        params.put("jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        trackEventWithUser("event_block_list_unblock_dialog_show", params);
    }

    public static void trackBlockListUnblockResult(String targetJid, boolean result) {
        Map<String, String> params = newCommonParamMap();
        params.put("jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("result", result ? "Success" : "Failure");
        trackEventWithUser("event_block_list_unblock_dialog_click_unblock_result", params);
    }

    public static void trackRequesterCoins(String eventName, String targetJid, String source, boolean isRequester, boolean isAnchor) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_requester", String.valueOf(isRequester));

        //当前人的金币数量。
        CoinManager.getInstance();
        // coins is the current user's balance from CoinManager when the event is built; isAnchor
        // is the caller's flag, separate from is_goddess, which is looked up for the target.
        params.put("coins", String.valueOf(CoinManager.getInstance().getCoins()));
        params.put("is_anchor", String.valueOf(isAnchor));

        trackEventWithUser(eventName, params);
    }

    //------------------------------公用，source,targetJid---------------------

    public static void trackSourceTargetEvent(String eventName, String targetJid, String source) {
        // Generic helper: caller's event name with source, target and the target's anchor flag.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        trackEventWithUser(eventName, params);
    }

    //------------------support statistics
    public static void trackSupportEvent(String eventName, String targetJid, String source, boolean isTargetSupportBtnShow, boolean supportBtnShow) {
        // Both support-button visibility flags are sent as "true"/"false": is_target_support for
        // the target and is_support for the current user.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_target_support", String.valueOf(isTargetSupportBtnShow));
        params.put("is_support", String.valueOf(supportBtnShow));
        trackEventWithUser(eventName, params);
    }

    /**
     * @param tinyEvent      附加参数
     * @param connectStatus  当前连接状态
     */
    public static void trackAutoHandleFcmNotifyCall(Map<String, String> tinyEvent, String connectStatus) {
        Map<String, String> params = newCommonParamMap();
        // tinyEvent entries are merged after the common parameters, so they may replace common
        // keys; connect_status and anchor_settings_status are put afterwards and therefore win
        // over same-named tinyEvent entries.
        if (tinyEvent != null && !tinyEvent.isEmpty()) {
            params.putAll(tinyEvent);
        }
        params.put("connect_status", connectStatus);
        AnchorStatus anchorStatus = InfoManager.getAnchorStatus();
        // The anchor status comes from InfoManager, with null reported as "unknown".
        params.put("anchor_settings_status", anchorStatusToString(anchorStatus));
        trackEventWithUser("event_auto_handle_fcm_notify_call", params);
    }

    public static void trackFcmCallAutoLoginResult(Map<String, String> tinyEvent, String result, String message) {
        // Same merge order as the notify-call event; message goes under error_reason.
        Map<String, String> params = newCommonParamMap();
        if (tinyEvent != null && !tinyEvent.isEmpty()) {
            params.putAll(tinyEvent);
        }
        params.put("result", result);
        params.put("error_reason", message);
        AnchorStatus anchorStatus = InfoManager.getAnchorStatus();
        params.put("anchor_settings_status", anchorStatusToString(anchorStatus));
        trackEventWithUser("event_fcm_call_auto_login_result", params);
    }

    public static void trackCodaPayOrderResult(VCProto.CPayCreateOrderResponse response, String source, String codaPriceSku, String msg) {
        Map<String, String> params = newCommonParamMap();
        // Same pattern as trackGpayOrderCreateResult but labelled "Success"/"Failure"; status is
        // the number as text or "null_response".
        params.put("result", response != null && response.status == 1 ? "Success" : "Failure");
        params.put("status", String.valueOf(response == null ? "null_response" : response.status));
        params.put("msg", msg);
        params.put("source", source);
        params.put("sku", codaPriceSku);
        trackEventWithUser("event_request_coda_pay_order_result", params);
    }

    /**
     * 发现页语言列表展示
     * @param language 多语言列表展示时的语言
     */
    public static void trackDiscoverLanguageListShow(String reason,String language) {
        Map<String, String> params = newCommonParamMap();
        // The reason argument goes under "type".
        params.put("type", reason);
        params.put("language", language);
        trackEventWithUser("event_discover_language_list_show", params);
    }


    public static void trackMessageRewardSmsRulesShow(String source){
      // Only the source that opened the SMS reward rules is recorded.
      Map<String, String> params = newCommonParamMap();
      params.put("source", source);
      trackEventWithUser("event_message_reward_sms_rules_show", params);
    }

  public static void trackMessageRewardSmsStatusShow(int status,int maxInviteCount,String targetJid){
      Map<String, String> params = newCommonParamMap();
      // The status argument goes under "level" and maxInviteCount under "status"; star_jid is the
      // current user and target_jid the other party.
      params.put("level", String.valueOf(status));
      params.put("status", String.valueOf(maxInviteCount));
      params.put("star_jid", InfoManager.getCurrentJid());
      params.put("target_jid", targetJid);
      params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
      trackEventWithUser("event_message_reward_sms_status_show", params);
    }

  public static void trackMessageRewardSmsBottomStateShow(String type,String targetJid){
      Map<String, String> params = newCommonParamMap();
      // type is the bottom state shown, with the current user as star_jid.
      params.put("type", type);
      params.put("star_jid", InfoManager.getCurrentJid());
      params.put("target_jid", targetJid);
      params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
      trackEventWithUser("event_message_reward_sms_bottom_state_show", params);
    }

  public static void trackMessageRewardSmsCoinsResult(boolean result,String reason,int coins,String targetJid){
      Map<String, String> params = newCommonParamMap();
      // The coin-reward result uses "Success"/"Failure", with reason and the coin count as text.
      params.put("result", result ? "Success" : "Failure");
      params.put("reason",reason);
      params.put("coins", String.valueOf(coins));
      params.put("star_jid", InfoManager.getCurrentJid());
      params.put("target_jid", targetJid);
      params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
      trackEventWithUser("event_message_reward_sms_get_coins_result", params);
    }
  public static void trackSetLanguageSave(String language){
      Map<String, String> params = newCommonParamMap();
      // A null or empty language is reported as "system".
      if (TextUtils.isEmpty(language)) {
        language = "system";
      }
      params.put("language", language);
      trackEventWithUser("event_set_language_save", params);
    }


    public static void trackUserClickVideoChat(String root) {
        Map<String, String> params = newCommonParamMap();
        // root is passed through as given.
        params.put("root", root);
        trackEventWithUser("event_user_click_video_chat", params);
    }

    public static void trackChooseGift(String giftId, long price, String giftName, String fromJid, String toJid, String chatStatus) {
        Map<String, String> params = newCommonParamMap();
        params.put("gift_id", giftId);
        params.put("price", String.valueOf(price));
        params.put("gift_name", giftName);
        params.put("from_jid", fromJid);
        params.put("to_jid", toJid);
        // chatStatus goes under "source".
        params.put("source", chatStatus);
        trackEventWithUser("event_star_choose_gift", params);
    }

    /**
     * star 发送 gift 消息的结果
     */

    public static void trackGiftMessageResult(DemandGiftMessage message, String to_jid) {
        // message must not be null; result is its state's name(), and from_jid is the current
        // user.
        Map<String, String> params = newCommonParamMap();
        params.put("gift_id", message.giftId);
        params.put("gift_name", message.name);
        params.put("price", String.valueOf(message.giftPrice));
        params.put("result", message.state.name());
        params.put("from_jid", InfoManager.getCurrentJid());
        params.put("to_jid", to_jid);
        trackEventWithUser("event_star_send_gift_message_result", params);
    }

    /*
       用户点击发送gift message
     */
    public static void trackUserClickSendGiftMessage(DemandGiftMessage demandGiftMessage, String from_jid, String source, String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("gift_id", demandGiftMessage.giftId);
        params.put("gift_name", demandGiftMessage.name);
        params.put("price", String.valueOf(demandGiftMessage.giftPrice));
        // from_jid is the current user while to_jid receives the from_jid argument.
        params.put("from_jid", InfoManager.getCurrentJid());
        params.put("to_jid", from_jid);
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        trackEventWithUser("event_user_click_send_gift_message", params);
    }

    /*
     用户接收gift message show
   */
    public static void trackVideoChatGiftMessageShow(DemandGiftMessage message, String from_jid, boolean result, String reason, String targetJid) {
        // Receiver-side show event: from_jid is the argument and to_jid is the current user, the
        // reverse of the send-side events.
        Map<String, String> params = newCommonParamMap();
        params.put("gift_id", message.giftId);
        params.put("gift_name", message.name);
        params.put("price", String.valueOf(message.giftPrice));
        params.put("from_jid", from_jid);
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("to_jid", InfoManager.getCurrentJid());
        params.put("result", result ? "Success" : "Failure");
        params.put("reason", reason);
        trackEventWithUser("event_user_video_chat_gift_message_show", params);
    }

    public static void trackSendEventWithMap(String eventName, Map<String, String> params) {
        // Caller entries are merged over the common parameters, so they can replace channel,
        // version or is_paid; a null map sends the common parameters alone, and user_jid is
        // written last by trackEventWithUser.
        Map<String, String> commonParams = newCommonParamMap();
        if (params != null) {
            commonParams.putAll(params);
        }
        trackEventWithUser(eventName, commonParams);
    }

    public static void trackClubEntranceClick(String source) {
        Map<String, String> params = newCommonParamMap();
        // The source argument goes under game_value.
        params.put("game_value", source);
        trackEventWithUser("event_club_entrance_click", params);
    }

    public static void trackStartMatch(Map<String, String> params) {
        // Works on the caller's map in place: no common parameters are added, only user_time and
        // user_jid, and the map keeps those keys after the call. trackMatchError follows the same
        // pattern.
        params.put("user_time", DisplayUtils.formatUserTime(System.currentTimeMillis()));
        trackEventWithUser("event_start_match", params);
    }

    public static void trackMatchError(Map<String, String> params) {
        params.put("user_time", DisplayUtils.formatUserTime(System.currentTimeMillis()));
        trackEventWithUser("event_match_error", params);
    }

    public static void trackMatchSuccess(Map<String, String> params, String match_jid, String target_os, String target_version) {
        // Puts the match and version details first and then calls addCommonParams, so any channel,
        // version_name, version_code, is_paid or user_jid already in the caller's map is
        // overwritten; own_os and own_version are fixed values.
        params.put("user_time", DisplayUtils.formatUserTime(System.currentTimeMillis()));
        params.put("match_jid", match_jid);
        params.put("own_os", "android");
        params.put("own_version", "2");
        params.put("target_os", target_os);
        params.put("target_version", target_version);
        addCommonParams(params);
        trackEventWithUser("event_match_success", params);
    }

    public static void trackTransmitChatCancel(Map<String, String> params, String type) {
        // Puts type, then adds the common parameters to the caller's map, which replaces caller
        // entries with the same common keys.
        params.put("type", type);
        addCommonParams(params);
        trackEventWithUser("event_transmit_chatcancel", params);
    }

    public static void trackMeAccountCopyClick(String s) {
        Map<String, String> params = newCommonParamMap();
        // The argument replaces the common channel value; trackRemoveSuccessDialogShow does the
        // same.
        params.put("channel", s);
        trackEventWithUser("event_me_account_copy_click", params);
    }

    public static void trackRemoveSuccessDialogShow(String s) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", s);
        trackEventWithUser("event_remove_success_dialog_show", params);
    }

    public static void trackStarQuickMatchMessageClick() {
        // Quick-match message and me clicks carry only the common parameters plus user_jid.
        trackEventWithUser("event_star_quick_match_message_click", newCommonParamMap());
    }

    public static void trackStarQuickMatchMeClick() {
        trackEventWithUser("event_star_quick_match_me_click", newCommonParamMap());
    }

    public static void trackQuickMatchFilterDialogShow() {
        trackEventWithUser("event_quick_match_filter_condition_dialog_show", newCommonParamMap());
    }

    public static void trackQuickMatchFilterChoose(String type, int coins) {
        Map<String, String> params = newCommonParamMap();
        params.put("type", type);
        // The chosen filter type and the current coin count as text.
        params.put("my_coins", String.valueOf(coins));
        trackEventWithUser("event_quick_match_filter_condition_dialog_choose", params);
    }

    public static void trackMatchingSkip(String jid, String matchType, long waitTime, boolean isRobot, boolean isAlive) {
        // Skip during matching: connect_time carries waitTime, plus robot and alive flags and
        // friend state; the event name follows the current user's anchor status.
        Map<String, String> params = newCommonParamMap();
        params.put("match_type", matchType);
        params.put("target_jid", jid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        params.put("connect_time", String.valueOf(waitTime));

        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(jid) ? "friend" : "noFriend";
        params.put("friend_state", state);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_videochat_connect_skip_click", params);
        } else {
            trackEventWithUser("event_matching_videochat_connect_skip_click", params);
        }
    }

    public static void trackSigninFailRetryClick(String status) {
        Map<String, String> params = newCommonParamMap();
        // The sign-in failure dialogs (retry click, skip-retry click, dialog show, skip dialog
        // show) send the status under channel, replacing B1.
        params.put("channel", status);

        trackEventWithUser("event_signin_fail_dialog_retry_click", params);
    }

    public static void trackSigninFailSkipRetryClick(String status) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", status);

        trackEventWithUser("event_signin_fail_skip_dialog_retry_click", params);
    }

    public static void trackSigninFailDialogShow(String status) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", status);

        trackEventWithUser("event_signin_fail_dialog_show", params);
    }

    public static void trackSigninFailSkipDialogShow(String status) {
        Map<String, String> params = newCommonParamMap();
        params.put("channel", status);

        trackEventWithUser("event_signin_fail_skip_dialog_show", params);
    }

    //for paytm
    public static void trackPaytmItemClick(String sku) {
        Map<String, String> params = newCommonParamMap();
        // Only the sku is added for this item click.
        params.put("sku", sku);
        trackEventWithUser("event_paytm_item_click_purchase", params);
    }

    public static void trackPaytmReportSdkResult(String result, String source, String sku, String msg, String orderId, String response, String responseMessage, String type) {
        // response goes under reason, responseMessage under error_detail and msg under desc; the
        // verify-result variant uses the same mapping.
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        params.put("source", source);
        params.put("sku", sku);
        params.put("desc", msg);
        params.put("orderId", orderId);
        params.put("reason", response);
        params.put("error_detail", responseMessage);
        params.put("type", type);

        trackEventWithUser("event_paytm_report_sdk_result", params);
    }

    public static void trackPaytmReportVerifyResult(String result, String source, String sku, String msg, String orderId, String response, String responseMessage, String type) {
        Map<String, String> params = newCommonParamMap();
        params.put("result", result);
        params.put("source", source);
        params.put("sku", sku);
        params.put("desc", msg);
        params.put("orderId", orderId);
        params.put("reason", response);
        params.put("type", type);
        params.put("error_detail", responseMessage);

        trackEventWithUser("event_paytm_report_verify_result", params);
    }

    public static void trackMainPaymentClick(String source, String sku, String type) {
        // Main payment click with source, sku and type.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("sku", sku);
        params.put("type", type);

        trackEventWithUser("event_main_payment_click_purchase", params);
    }

    public static void trackGpayProductsPageShow(String countryCode) {
        Map<String, String> params = newCommonParamMap();
        // The country code argument is sent under payment_name.
        params.put("payment_name", countryCode);

        trackEventWithUser("event_gpay_products_page_show", params);
    }

    public static void trackGpayItemPurchaseClick(String sku, String countryCode) {
        Map<String, String> params = newCommonParamMap();
        // sku with the country code under payment_name, like the products page event.
        params.put("sku", sku);
        params.put("payment_name", countryCode);

        trackEventWithUser("event_gpay_item_click_purchase", params);
    }

  public static void trackFbLevelAchieved(String lv) {
        // Uses a plain HashMap instead of newCommonParamMap, so this event carries only LEVEL and
        // the user_jid added by trackEventWithUser.
        Map<String, String> params = new HashMap<>(1);
        params.put("LEVEL", lv);
        trackEventWithUser("fb_mobile_level_achieved", params);
   }

    public static void trackRatingClick(int star) {
        Map<String, String> params = newCommonParamMap();
        // The star rating goes under count.
        params.put("count", String.valueOf(star));
        trackEventWithUser("event_ratingn_rate_click", params);
    }

    public static void trackActivityPageProfileClick(String jid) {
        Map<String, String> params = newCommonParamMap();
        // aim is "anchor" or "user" from InfoManager.isAnchorJid, and aim_ID is the jid itself.
        params.put("aim", InfoManager.isAnchorJid(jid) ? "anchor" : "user");
        params.put("aim_ID", jid);
        trackEventWithUser("event_activity_page_profile_click_result", params);
    }

    public static void trackActivityDetailLoadStart(long nanos, String ua) {
        Map<String, String> params = newCommonParamMap();
        // Nanoseconds are converted to whole milliseconds with truncation, for example 2500999999
        // ns becomes 2500 ms. The load-finish and first-track events below use the same
        // conversion.
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(nanos)));
        params.put("userAgent", ua);
        trackEventWithUser("event_activity_detail_load_start", params);
    }

    public static void trackActivityDetailLoadFinish(long nanos) {
        Map<String, String> params = newCommonParamMap();
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(nanos)));
        trackEventWithUser("event_activity_detail_load_finish", params);
    }

    public static void trackActivityDetailFirstTrack(long nanos) {
        Map<String, String> params = newCommonParamMap();
        params.put("duration", String.valueOf(TimeUnit.NANOSECONDS.toMillis(nanos)));
        trackEventWithUser("event_activity_detail_first_track", params);
    }

    public static void trackDrawDialogShow(String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser("event_draw_dialog_show", params);
    }

    public static void trackDrawResult(VCProto.DrawPrizeResponse response) {
        Map<String, String> params = newCommonParamMap();
        // A null response reports "failed" with no type or id; otherwise rechargePrize must not be
        // null, since its name and id are read.
        if (response == null) {

            params.put("result", "failed");
        } else {
            params.put("result", "success");
            params.put("type", response.rechargePrize.name);
            params.put("id", String.valueOf(response.rechargePrize.id));
        }
        trackEventWithUser("event_draw_result", params);
    }

    public static void trackMePhoneClick() {
        // The phone menu click and the bind-click events carry only the common parameters plus
        // user_jid.
        trackEventWithUser("event_me_phone_click", newCommonParamMap());
    }

    public static void trackMePhoneBindShow(boolean hasBound) {
        Map<String, String> params = newCommonParamMap();
        // The bound state is reported as "bind" or "unbound".
        if (hasBound) {
            params.put("state", "bind");
        } else {
            params.put("state", "unbound");
        }
        trackEventWithUser("event_me_phone_bind_show", params);
    }

    public static void trackMePhoneBindClick() {
        trackEventWithUser("event_me_phone_bind_click", newCommonParamMap());
    }

    public static void trackBillingPhoneBindShow() {
        trackEventWithUser("event_billing_phone_bind_show", newCommonParamMap());
    }

    public static void trackBillingPhoneBindClick() {
        trackEventWithUser("event_billing_phone_bind_click", newCommonParamMap());
    }

    public static void trackPhoneBindSuccessShow(String source) {
        // The bind success and failure events share the source field; failure adds the reason.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        trackEventWithUser("event_phone_bind_success_show", params);
    }

    public static void trackPhoneBindFailShow(String source, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("reason", reason);
        trackEventWithUser("event_phone_bind_fail_show", params);
    }

    public static void trackRequestCoinsServer(boolean result,String reason,String source) {
        Map<String, String> params = newCommonParamMap();
        // user_jid is put here, and trackEventWithUser then writes the same value again.
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("result", result ? "Success":"Failure");
        params.put("reason", reason);
        params.put("source", source);
        trackEventWithUser("event_request_coins_server",params);
    }

    public static void trackNewPersonalInfoSubmission(boolean result,int gender,String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("result", result ? "Success":"Failure");
        // Gender 0 is reported as "male" and any other value as "female", for example 1 becomes
        // "female".
        params.put("gender", gender == 0 ? "male":"female");
        params.put("reason", reason);
        trackEventWithUser("event_new_personal_information_submission",params);
    }

    public static void trackMatchScreenChoose(String matchType) {
        Map<String, String> params = newCommonParamMap();
        // The chosen match type goes under match_type.
        params.put("match_type", matchType);
        trackEventWithUser("event_match_screen_choose",params);
    }

    public static void trackMatchingProcessPage(long time,String matchType,String source) {
        // match_time is the caller's duration; anchors get the goddess_ event name. The stop-click
        // and stop events follow the same split.
        Map<String, String> params = newCommonParamMap();
        params.put("match_type", matchType);
        params.put("source", source);
        params.put("match_time", String.valueOf(time));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_process_page", params);
        } else {
            trackEventWithUser("event_matching_process_page", params);
        }
    }

    public static void trackMatchingProcessStopClick(long time,String matchType) {
        Map<String, String> params = newCommonParamMap();
        params.put("match_type", matchType);
        params.put("match_time", String.valueOf(time));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_process_stop_click", params);
        } else {
            trackEventWithUser("event_matching_process_stop_click", params);
        }
    }

    public static void trackMatchingProcessStop(long time,String matchType,String source) {
        Map<String, String> params = newCommonParamMap();
        params.put("match_type", matchType);
        params.put("source", source);
        params.put("match_time", String.valueOf(time));
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_process_stop", params);
        } else {
            trackEventWithUser("event_matching_process_stop", params);
        }
    }

    public static void trackMatchingProcessResult(boolean result,long time,String targetJid,String matchType,String reason, boolean isRobot) {
        Map<String, String> params = newCommonParamMap();
        // result is the text "true" or "false"; the target's anchor flag and the robot flag come
        // with the caller's reason.
        params.put("result", String.valueOf(result));
        params.put("match_time", String.valueOf(time));
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("match_type", matchType);
        params.put("reason", reason);
        params.put("is_robot", String.valueOf(isRobot));

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_process_result", params);
        } else {
            trackEventWithUser("event_matching_process_result", params);
        }
    }

    public static void trackVideoChatConnectPage(String targetJid,String source,String phoneType,String phoneSource, String price) {
        // Connect page event: target anchor and friend state, with friend_type left empty for
        // non-friends, plus phone_type and phone_source from the caller.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        params.put("price", price);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_type", phoneType);
        params.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_connect_page", params);
        } else {
            trackEventWithUser("event_video_chat_connect_page", params);
        }
    }

    public static void trackVideoChatConnectCancel(long waitTime,String targetJid,String source,String phoneType,String phoneSource, String price) {
        // The cancel variant sends waitTime under connect_time.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("price", price);
        params.put("connect_time", String.valueOf(waitTime));
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_type", phoneType);
        params.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_connect_click_cancel", params);
        } else {
            trackEventWithUser("event_video_chat_connect_click_cancel", params);
        }
    }

    public static void trackVideoChatConnectFailed(String source,String reason,String phoneType,String targetJid,String phoneSource, String price) {
        // Failure variant with reason; fields match the connect page event, without a wait time.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("reason", reason);
        params.put("price", price);
        params.put("phone_source", phoneSource);
        params.put("target_jid", targetJid);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }

        params.put("phone_type", phoneType);
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_videochat_connect_failed", params);
        } else {
            trackEventWithUser("event_videochat_connect_failed", params);
        }
    }

    public static void trackAddFriendRequest(String source,String targetJid,String type,String state,boolean isRobot,String phoneSource,String videoType) {
        // type goes under match_type and state under friend_state as given; anchors send
        // event_goddess_video_chat_add_friend and others event_send_addfriend_request.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("match_type",type);
        params.put("friend_state", state);
        params.put("phone_source", phoneSource);
        params.put("video_type", videoType);
        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_add_friend", params);
        } else {
            trackEventWithUser("event_send_addfriend_request", params);
        }
    }

    public static void trackAddFriendRequestResult(String source,String targetJid,String type,boolean result,String phoneSource,boolean isRobot,String videoType) {
        // The boolean result is sent as "Success" or "Failure"; the name splits on the current
        // user's anchor status.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("target_jid", targetJid);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        params.put("match_type",type);
        params.put("phone_source", phoneSource);
        params.put("result",result ? "Success":"Failure");
        params.put("video_type", videoType);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_send_addfriend_request_result", params);
        } else {
            trackEventWithUser("event_send_addfriend_request_result", params);
        }

    }

    public static void trackBecomeFriend(String source,String targetJid,String matchType,String phoneSource,boolean isRobot,String videoType) {
        // Becoming friends and receiving a request share source, phone source, both jids, the
        // robot flag and the match and video types.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("phone_source", phoneSource);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        params.put("match_type", matchType);
        params.put("video_type", videoType);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_become_friend", params);
        } else {
            trackEventWithUser("event_become_friend", params);
        }
    }

    public static void trackReceivedAddFriendRequest(String source,String targetJid,String matchType,String phoneSource,boolean isRobot,String videoType) {
        // Received-request variant with the same fields; anchors get the goddess_ name.
        Map<String, String> params = newCommonParamMap();
        params.put("source", source);
        params.put("phone_source", phoneSource);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        params.put("match_type", matchType);
        params.put("video_type", videoType);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_received_addfriend_request", params);
        } else {
            trackEventWithUser("event_received_addfriend_request", params);
        }
    }

    public static void trackGoddessListShow(String language) {
        Map<String, String> params = newCommonParamMap();
        // The selected language for the goddess list.
        params.put("language", language);
        trackEventWithUser("event_goddess_list_show", params);
    }

    public static void trackGoddessCardClick(String jid) {
        Map<String, String> params = newCommonParamMap();
        // Card click with the clicked jid and its anchor flag.
        params.put("target_jid", jid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(jid)));
        trackEventWithUser("event_goddess_card_click", params);
    }

    public static void trackGoddessRelieveFriendsResult(String targetJid,boolean result, String reason) {
        // result is the text "true" or "false", and the name splits on the current user.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("result", String.valueOf(result));
        params.put("reason", reason);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_details_relieve_friends_result", params);
        } else {
            trackEventWithUser("event_details_relieve_friends_result", params);
        }
    }

    public static void trackGoddessPersonalInfoSubmission(boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        // result is "true" or "false" here, not Success/Failure.
        params.put("result", String.valueOf(result));
        params.put("reason", reason);

        trackEventWithUser("event_goddess_new_personal_information_submission",params);
    }

    public static void trackGoddessOnlineClick(String state) {
        // The state passes through as given for the online click and the match room page events.
        Map<String, String> params = newCommonParamMap();
        params.put("state", state);

        trackEventWithUser("event_goddess_online_click",params);
    }

    public static void trackGoddessMatchRoomPageShow(String state) {
        Map<String, String> params = newCommonParamMap();
        params.put("state", state);

        trackEventWithUser("event_goddess_match_room_page_show",params);
    }

    public static void trackFaceDistinguishCloseClick(String caller,String callee,String matchType,String targetJid) {
        // The face-distinguish close click, trigger and receive-close events, plus the remove-blur
        // show, share caller, callee, match type, user_jid and target_jid.
        Map<String, String> params = newCommonParamMap();
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("match_type", matchType);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);

        trackEventWithUser("event_videochat_face_distinguish_close_click",params);
    }

    public static void trackFaceDistinguish(String caller,String callee,String matchType,String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("match_type", matchType);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);

        trackEventWithUser("event_videochat_face_distinguish",params);
    }

    public static void trackFaceDistinguishReceiveClose(String caller,String callee,String matchType,String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("match_type", matchType);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);

        trackEventWithUser("event_videochat_face_distinguish_receive_close",params);
    }

    public static void trackRemoveBlurShow(String caller,String callee,String matchType,String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("match_type", matchType);
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);

        trackEventWithUser("event_videochat_remove_blur_show",params);
    }

    public static void trackAnchorViolationEnd(String liveId,String sid,String targetId) {
        // star_jid is the current user; the four violation events share liveId and sid and differ
        // only in name.
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetId);
        params.put("liveId", liveId);
        params.put("sid", sid);

        trackEventWithUser("event_video_chat_anchor_violation_end",params);
    }
    public static void trackAnchorViolationSystemDialog(String liveId,String sid,String targetId) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetId);
        params.put("liveId", liveId);
        params.put("sid", sid);

        trackEventWithUser("event_anchor_violation_system_dialog",params);
    }

    public static void trackGoddessViolationEnd(String liveId,String sid,String targetId) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetId);
        params.put("liveId", liveId);
        params.put("sid", sid);

        trackEventWithUser("event_goddess_video_chat_anchor_violation_end",params);
    }
    public static void trackGoddessViolationSystemDialog(String liveId,String sid,String targetId) {
        Map<String, String> params = newCommonParamMap();
        params.put("star_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetId);
        params.put("liveId", liveId);
        params.put("sid", sid);

        trackEventWithUser("event_goddess_violation_system_dialog",params);
    }
    public static void trackMatchingVideoChatConnect(String targetJid, String matchType,boolean isRobot,boolean isAlive) {
        // Matching connect event; the name splits on the current user's anchor status, and
        // friend_state is looked up for the target.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("match_type", matchType);
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_videochat_connect", params);
        } else {
            trackEventWithUser("event_matching_videochat_connect", params);
        }
    }

    public static void trackMatchingVideoChatConnectResult(long connectTime,long waitConnectTime,long temp, String targetJid, String matchType,boolean result,String reason,boolean isRobot,boolean isAlive) {
        Map<String, String> params = newCommonParamMap();
        // The temp argument goes under goddess_connect_time; result is "Success" or "failed".
        params.put("connect_time", String.valueOf(connectTime));
        params.put("wait_connect_time", String.valueOf(waitConnectTime));
        params.put("goddess_connect_time", String.valueOf(temp));
        params.put("target_jid", targetJid);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("match_type", matchType);
        params.put("reason",reason);
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_alive", String.valueOf(isAlive));
        params.put("result", result ? "Success":"failed");
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_matching_videochat_connect_result", params);
        } else {
            trackEventWithUser("event_matching_videochat_connect_result", params);
        }
    }

    public static void trackMatchClick(String state) {
        Map<String, String> params = newCommonParamMap();
        // The state argument is sent as match_type.
        params.put("match_type", state);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_match_click", params);
        } else {
            trackEventWithUser("event_match_click", params);
        }
    }

    public static void trackGoddessExamineResult(boolean adopt) {
        Map<String, String> params = newCommonParamMap();
        // adopt true is "adopt", false is "refuse".
        params.put("result", adopt ? "adopt" : "refuse");
        trackEventWithUser("event_goddess_examine_result", params);
    }

    public static void trackActionMatchEvent(String eventName, String action, String matchType) {
        // Generic match event with a caller-chosen name, an action and a match type.
        Map<String, String> params = newCommonParamMap();
        params.put("action", action);
        params.put("match_type", matchType);
        trackEventWithUser(eventName, params);
    }

    public static void trackMatchConnectTimeOutSkip(String targetJid, boolean isRobot,String matchType, boolean isAlive) {
        // Timeout skip: there is no anchor-based name split here; the goddess-side variant below
        // has its own event name.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("match_type", matchType);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        params.put("is_alive", String.valueOf(isAlive));
        trackEventWithUser("event_match_connect_time_out_skip", params);
    }

    public static void trackVideoChatConnectClickAnswer(long waitConnectTime,String targetJid,String source,String phoneType,String phoneSource, String price) {
        Map<String, String> params = newCommonParamMap();
        // The answer click sends waitConnectTime under waiting_time.
        params.put("waiting_time", String.valueOf(waitConnectTime));
        params.put("target_jid", targetJid);
        params.put("price", price);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_type", phoneType);
        params.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_videochat_connect_click_answer", params);
        } else {
            trackEventWithUser("event_videochat_connect_click_answer", params);
        }
    }

    public static void trackVideoChatHangUpByPassive(long waitTime,String targetJid,String source,String phoneType,String phoneSource,String reason,String price) {
        Map<String, String> params = newCommonParamMap();
        // Passive hang-up: waiting time, reason and price, with the same friend fields as the
        // connect page.
        params.put("waiting_time", String.valueOf(waitTime));
        params.put("target_jid", targetJid);
        params.put("price", price);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        params.put("reason", reason);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_type", phoneType);
        params.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_hang_up_by_passive", params);
        } else {
            trackEventWithUser("event_video_chat_hang_up_by_passive", params);
        }
    }

    public static void trackVideoChatRingShow(String targetJid,String source,String phoneSource, String price) {
        Map<String, String> params = newCommonParamMap();
        // Ring shown: target anchor and friend state, price and phone source.
        params.put("target_jid", targetJid);
        params.put("price", price);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("source", source);
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        if (UIHelper.isFriend(targetJid)) {
            String type = UIHelper.isAnchor(targetJid) ? "goddess" : "user";
            params.put("friend_type", type);
        } else {
            params.put("friend_type", "");
        }
        params.put("phone_source", phoneSource);

        if (UIHelper.isAnchor(InfoManager.getCurrentJid())) {
            trackEventWithUser("event_goddess_video_chat_ring_show", params);
        } else {
            trackEventWithUser("event_video_chat_ring_show", params);
        }
    }

    public static void trackMatchGoddessConnectTimeOutSkip(String targetJid, boolean isRobot,String matchType, boolean isAlive) {
        // Goddess-side timeout skip with the same fields as the user-side one.
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("match_type", matchType);
        params.put("is_goddess", String.valueOf(UIHelper.isAnchor(targetJid)));
        params.put("is_robot", String.valueOf(isRobot));
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        trackEventWithUser("event_match_goddess_connect_time_out_skip", params);
    }

    public static void trackFaceDistinguishResult(boolean faceStatue,String targetJid,String caller,String callee,String sid,String videoType,boolean isWaitingVideo,int frameAll,int frameHasDetection,int hasFace,int noFace) {
        Map<String, String> params = newCommonParamMap();
        params.put("target_jid", targetJid);
        params.put("user_jid", InfoManager.getCurrentJid());
        // result is "face" or "noface"; the frame counters are sent as given under frame_all,
        // frame_detection, frame_face and frame_noFace.
        params.put("result", faceStatue ? "face" : "noface");
        params.put("caller_jid", caller);
        params.put("callee_jid", callee);
        params.put("video_type", videoType);
        params.put("waiting_video", String.valueOf(isWaitingVideo));
        params.put("sid", sid);
        params.put("frame_all", String.valueOf(frameAll));
        params.put("frame_detection", String.valueOf(frameHasDetection));
        params.put("frame_face", String.valueOf(hasFace));
        params.put("frame_noFace", String.valueOf(noFace));

        trackEventWithUser("event_videochat_face_distinguish_result", params);
    }

    public static void trackMatchRobotStartLoad(long hasConnectTime,String url,String targetJid,boolean isAlive) {
        Map<String, String> params = newCommonParamMap();
        // The wait so far goes under has_wait_connect_time, next to the video url and the alive
        // flag.
        params.put("has_wait_connect_time", String.valueOf(hasConnectTime));
        params.put("video_url", url);
        params.put("target_jid", targetJid);
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        trackEventWithUser("event_match_robot_start_load", params);
    }

    public static void trackMatchRobotLoadResult(boolean result,long loadTime,String videoUrl,String targetJid,int frameworkError, int implError,boolean isAlive) {
        Map<String, String> params = newCommonParamMap();
        // result is "true" or "false"; the framework and implementation error codes are turned
        // into text.
        params.put("load_time", String.valueOf(loadTime));
        params.put("video_url", videoUrl);
        params.put("result", String.valueOf(result));
        params.put("target_jid", targetJid);
        params.put("framework_err", String.valueOf(frameworkError));
        params.put("impl_err", String.valueOf(implError));
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        trackEventWithUser("event_match_robot_load_result", params);
    }

    public static void trackMatchRobotLoadResultWithError(boolean result, long loadTime,String videoUrl,String targetJid,String error,boolean isAlive) {
        Map<String, String> params = newCommonParamMap();
        params.put("load_time", String.valueOf(loadTime));
        params.put("video_url", videoUrl);
        params.put("result", String.valueOf(result));
        params.put("target_jid", targetJid);
        // The error text goes under attributionErrorMsg, and the event name is the same as in
        // trackMatchRobotLoadResult, so both variants land in event_match_robot_load_result.
        params.put("attributionErrorMsg", error);
        params.put("is_alive", String.valueOf(isAlive));
        String state = UIHelper.isFriend(targetJid) ? "friend" : "noFriend";
        params.put("friend_state", state);
        trackEventWithUser("event_match_robot_load_result", params);
    }

    public static void trackOnlyPaidUsersDialogClick(String type) {
        Map<String, String> params = newCommonParamMap();
        // The dialog button type passes through as given.
        params.put("type", type);
        trackEventWithUser("event_only_paid_users_dialog_click", params);
    }

    public static void trackPromptSingleDeductionShow(boolean hasFreeCoin) {
        Map<String, String> params = newCommonParamMap();
        // has_free_coin is "true" or "false".
        params.put("has_free_coin", String.valueOf(hasFreeCoin));

        trackEventWithUser("event_prompt_single_deduction_show",params);
    }

    public static void trackAddFriendPageShow(int count) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("count", String.valueOf(count));
        // Picks the event by InfoManager.isAnchorUser() rather than UIHelper.isAnchor on the
        // current jid, which most other split events use.
        if (InfoManager.isAnchorUser()) {
            trackEventWithUser("event_goddess_addfriend_page_show", params);
        } else {
            trackEventWithUser("event_addfriend_page_show", params);
        }
    }

    public static void trackFreeCoinVideoClick(boolean hasVideo) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        // Whether a video is available is reported as "have" or "nohave".
        params.put("video", hasVideo ? "have" : "nohave");
        trackEventWithUser("event_free_coin_video_click", params);
    }

    public static void trackFreeCoinVideoResult(boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        // The click and reward results use "success"/"failed" with a reason.
        params.put("result", result ? "success" : "failed");
        params.put("reason", reason);
        trackEventWithUser("event_click_free_coin_video_result", params);
    }

    public static void trackFreeCoinVideoPageShow() {
        // The free-coin page show, watch result ("finished") and reward dialog show events carry
        // the current user only.
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        trackEventWithUser("event_free_coin_video_page_show", params);
    }

    public static void trackWatchFreeCoinVideoResult() {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("result", "finished");
        trackEventWithUser("event_watch_free_coin_video_result", params);
    }

    public static void trackFreeCoinVideoRewardResult(boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("reason",reason);
        params.put("result", result ? "success": "failed");
        trackEventWithUser("event_free_coin_video_reward_receive_result", params);
    }

    public static void trackFreeCoinVideoRewardDialogShow() {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        trackEventWithUser("event_free_coin_video_reward_dialog_show", params);
    }

    public static void trackSendEventWithUserParams(String eventName,Map<String, String> params) {
        // Adds the common parameters to the caller's map in place, overwriting any same-named keys
        // the caller set, then writes user_jid again.
        addCommonParams(params);
        trackEventWithUser(eventName,params);
    }

    public static void trackRecordVideo(VCProto.WebrtcRecordInfo info) {
        Map<String, String> params = newCommonParamMap();
        // info must not be null; its bitrate, frame-rate, time, face-rate and interval settings
        // are each turned into text under their own key.
        params.put("audioBitRate",String.valueOf(info.audioBitRate));
        params.put("videoBitRate",String.valueOf(info.videoBitRate));
        params.put("videoFrameRate",String.valueOf(info.videoFrameRate));
        params.put("minTime",String.valueOf(info.minTime));
        params.put("maxTime",String.valueOf(info.maxTime));
        params.put("faceRate",String.valueOf(info.faceRate));
        params.put("interval",String.valueOf(info.interval));
        trackEventWithUser("event_record_video", params);
    }

    public static void trackRecordVideoResult(boolean result, String errorMessage) {
        Map<String, String> params = newCommonParamMap();
        // result is "success" or "failed", with the error message under reason.
        params.put("result",result ? "success" : "failed");
        params.put("reason", errorMessage);

        trackEventWithUser("event_record_video_result", params);
    }

    public static void trackUploadVideo(JSONObject tinyInfo, boolean success, String msg) {
        Map<String, String> params = newCommonParamMap();
        // Missing keys read as "" through optString and 0 through optInt, so the event is sent
        // even for a partial JSON object; tinyInfo itself must not be null.
        params.put("videoMd5", tinyInfo.optString("videoMd5"));
        params.put("videoTime", String.valueOf(tinyInfo.optInt("videoTime")));
        params.put("targetJid", tinyInfo.optString("targetJid"));
        params.put("sid", tinyInfo.optString("sid"));
        params.put("liveId", tinyInfo.optString("liveId"));
        params.put("videoFace", tinyInfo.optString("videoFace"));
        params.put("result",success ? "success" : "failed");
        params.put("reason", msg);

        trackEventWithUser("event_upload_video", params);
    }

    public static void trackComingSoonMaintenanceDialogShow() {
        // The maintenance dialog events carry only the current user.
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());

        trackEventWithUser("event_coming_soon_system_maintenance_dialog_show", params);
    }

    public static void trackMaintenanceDialogShow() {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());

        trackEventWithUser("event_system_maintenance_dialog_show", params);
    }

    public static void trackReceiveAutoRequestFriend(String targetJid) {
        // Automatic friend-request and message receipts record the current user and the target;
        // the result variants add "Success"/"Failure" and a reason.
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        trackEventWithUser("event_receive_auto_request_friend", params);
    }

    public static void trackReceiveAutoSendMsg(String targetJid) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        trackEventWithUser("event_receive_auto_send_msg", params);
    }

    public static void trackReceiveAutoRequestFriendResult(String targetJid,boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("result", result? "Success":"Failure");
        params.put("reason", reason);
        trackEventWithUser("event_receive_auto_request_friend_result", params);
    }

    public static void trackReceiveAutoSendMsgResult(String targetJid,boolean result, String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        params.put("result", result? "Success":"Failure");
        params.put("reason", reason);
        trackEventWithUser("event_receive_auto_send_msg_result", params);
    }

    public static void trackXmppConnectionNull(String source) {
        // XMPP diagnostics: a null connection with its source, or a stream-manager reason.
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("source", source);
        trackEventWithUser("event_xmpp_connection_null", params);
    }

    public static void trackXmppStreamManager(String reason) {
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("reason", reason);
        trackEventWithUser("event_xmpp_stream_manager", params);
    }

    public static void trackAiHelpClick() {
        // AI help click with only the common parameters plus user_jid.
        trackEventWithUser("event_my_manager_ai_help_click", newCommonParamMap());
    }

    public static void trackReceiveFriendRequest(String targetJid) {
        // Friend request received, with the current user and the requester.
        Map<String, String> params = newCommonParamMap();
        params.put("user_jid", InfoManager.getCurrentJid());
        params.put("target_jid", targetJid);
        trackEventWithUser("event_receive_friend_request", params);
    }

    public static void initInBackground(final Context context) {
        // Creates a single-thread executor for each call, runs reportBuildConfig on it, then calls
        // shutdown, which lets the queued task finish and the thread end without accepting more
        // work. The caller does not wait for the report.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                reportBuildConfig(context);
            }
        });
        executor.shutdown();
    }
}
