/*
 * Stand-in for the app's backend logic behind the HTTP API (accounts, coins, VIP, anchors, friends,
 * rankings, prices, rewards), which can't be reached from here. It holds its data in memory and
 * answers each api name from the request and that data; ApiStandIn carries the requests to it.
 * Users are told apart by the jid and vcToken of the request's user info. Purchases are never
 * verified here, so every payment call answers "not paid" (status 0).
 */
package com.mecoo.standin.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class ApiState {
    /** The api names served at /api/<name>. */
    static final String[] NAMES = {"get_vcard", "update_vcard", "video_upload_service", "reward_sms_user",
            "reward_sms_anchor", "reward_sms_status", "login", "user_auto_greet", "main_info", "update_version",
            "signout", "account_info", "iab_verify", "translate", "reward", "rank", "vpb_deal", "unit_price",
            "gpay_create_order", "payment_channels", "fpay_web_create_order", "new_user_reward", "check_work_info",
            "confirm_work", "record_profile_update", "deduction_invite", "fpay-confirm", "codapay_create_orders",
            "get_game_token", "anchor_list_hot", "anchor_list_new", "paytm_create_order", "paytm_confirm",
            "ranking_activity", "unlock_private", "ad_reward", "livetoken", "set_friend_video_price",
            "usr_pwd_login", "version_migrate", "get_migrate_code", "match_anchor_list_hot", "new_ayment_channels",
            "draw_activity", "get_recharge_prizes", "get_draw_prize", "phone_binding", "maintenance_status",
            "veegoInfo", "friend_apply", "friend_handler", "friend_list", "get_goddess_list", "friend_dismiss",
            "friend_relative", "friends_relative"};

    /** The XMPP domain of every jid handed out; the XMPP stand-in takes whatever domain it is told. */
    static final String DOMAIN = "localhost";
    /** The anchors' manager, whose chat messages always notify (main info's workInfo.managerJid). */
    static final String MANAGER_JID = "manager@" + DOMAIN;
    /** loginChannel of a visitor login (LoginRequest's default); it gives role 3, the others role 2. */
    static final int VISITOR_CHANNEL = 4;
    static final int ROLE_GODDESS = 1, ROLE_USER = 2, ROLE_GUEST = 3;
    /** A goddess account: an anchor whose login opens the goddess home (user id starting with "goddess"). */
    static final int ROLE_GODDESS_HOME = 101;
    static final int[] VIDEO_CHAT_PRICES = {60, 80, 100, 120};
    static final int[] SMS_REWARD_INCOME = {0, 5, 10, 20, 40};   // by level 1..4
    static final int NEW_USER_GEMS = 50, AD_REWARD_GEMS = 10, PAGE = 20;
    /** The coin packs on sale, and the VIP subscriptions by months. */
    static final int[] COIN_PACKS = {100, 500, 1200}, VIP_MONTHS = {1, 3};
    /** Rating plan 1: the app asks for a rating from the third time the home screen opens. */
    static final int RATING_PLAN = 1, RATING_AFTER = 3;
    /** The recharge draw: open for a day from an account's creation, with a 20% coin bonus. */
    static final int DRAW_SECONDS = 24 * 3600, DRAW_RATE = 20;
    /** The gifts (ids gift_1, gift_2, ...): coins buy them, the crown is for VIPs. */
    static final String[] GIFT_NAMES = {"Rose", "Kiss", "Heart", "Crown"};
    static final int[] GIFT_PRICES = {10, 50, 100, 500};

    /** One account: a user, a visitor or an anchor (jid starting with "anchor"). */
    static final class Account {
        final String jid;
        int role;
        String vcToken = "", password = "", phone = "", channel = "", liveToken = "", gameToken = "";
        long gems, tycoon, charms, income, chatSeconds;
        boolean paid, vip, newUserRewardTaken;
        int freeMsgs = 3, videoChatPrice, goddessWallPrice, inviteVideoCounts;
        String status = "offline";
        VCProto.VCard vcard = new VCProto.VCard();
        VCProto.WorkInfo workInfo;
        final long drawEnds = System.currentTimeMillis() + DRAW_SECONDS * 1000L;

        Account(String jid, int role) {
            this.jid = jid;
            this.role = role;
        }

        boolean isAnchor() {
            return jid.startsWith("anchor");
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();      // jid -> account, oldest first
    private final Map<String, String> logins = new HashMap<>();               // "channel:openId" or "pwd:userId" -> jid
    private final Map<String, String> migrateCodes = new HashMap<>();         // code -> jid
    private final Map<String, Set<String>> friends = new HashMap<>();         // jid -> friend jids
    private final Map<String, Set<String>> applications = new HashMap<>();    // jid -> jids asking to be friends
    private final Map<String, Integer> smsLevels = new HashMap<>();           // "anchor|user" -> level 1..4
    private final Set<String> smsClaimed = new HashSet<>();                   // "anchor|user" rewards paid out
    private final Set<String> unlocked = new HashSet<>();                     // "jid|messageId"
    private final Map<String, List<String>> pages = new HashMap<>();          // pageKey -> anchor jids in page order
    private int nextId = 10001;
    /** The build update_version offers, put by ApiStandIn.putRelease; none at first. */
    volatile VCProto.Release release;

    ApiState() {
        String[] names = {"Mia", "Sofia", "Ava", "Luna", "Chloe", "Aria", "Zoe", "Lily", "Emma", "Nora", "Ivy", "Ruby"};
        String[] countries = {"US", "IN", "BR", "PH", "ID", "VN"};
        String[] statuses = {"idle", "idle", "busy", "offline"};
        for (int i = 0; i < names.length; i++) {
            Account anchor = newAccount("anchor", ROLE_GODDESS);
            anchor.vcard.nickName = names[i];
            anchor.vcard.avatarUrl = "/img/anchor_" + (i + 1) + ".png";
            anchor.vcard.gender = 2;
            anchor.vcard.dateOfBirth = (1994 + i % 8) + "-0" + (1 + i % 9) + "-15";
            anchor.vcard.countryCode = countries[i % countries.length];
            anchor.vcard.about = "Hi, I am " + names[i] + ".";
            anchor.vcard.welcome = "Nice to meet you!";
            // Her profile banner: a video and two album photos.
            anchor.vcard.albums = new String[]{"/img/anchor_" + (i + 1) + "_album_1.png", "/img/anchor_" + (i + 1) + "_album_2.png"};
            VCProto.VideoInfo video = new VCProto.VideoInfo();
            video.thumbnailUrl = "/img/anchor_" + (i + 1) + "_video.png";
            video.videoUrl = "/video/anchor_" + (i + 1) + ".mp4";
            video.checkSum = "anchor_" + (i + 1) + "_video";
            anchor.vcard.publicVideos = new VCProto.VideoInfo[]{video};
            anchor.charms = 5000 - i * 350L;
            anchor.videoChatPrice = VIDEO_CHAT_PRICES[i % VIDEO_CHAT_PRICES.length];
            anchor.status = statuses[i % statuses.length];
        }
        String[] fans = {"Leo", "Max", "Sam", "Ben", "Tom"};
        for (int i = 0; i < fans.length; i++) {
            Account user = newAccount("user", ROLE_USER);
            user.vcard.nickName = fans[i];
            user.vcard.avatarUrl = "/img/user_" + (i + 1) + ".png";
            user.vcard.gender = 1;
            user.tycoon = 20000 - i * 3000L;
            user.paid = true;
            user.vip = i < 2;
        }
    }

    // ---- accounts ------------------------------------------------------------------------------

    private Account newAccount(String prefix, int role) {
        Account account = new Account(prefix + (nextId++) + "@" + DOMAIN, role);
        if (account.isAnchor()) {
            account.videoChatPrice = VIDEO_CHAT_PRICES[0];
            account.goddessWallPrice = 30;
            account.inviteVideoCounts = 3;
            account.workInfo = new VCProto.WorkInfo();
            account.workInfo.editStatus = -1;
            account.workInfo.managerJid = MANAGER_JID;
        }
        accounts.put(account.jid, account);
        return account;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** The account whose jid and vcToken the request carries, or null. */
    private Account caller(VCProto.UserInfo userInfo) {
        Account account = userInfo == null ? null : accounts.get(userInfo.jid);
        return account != null && !account.vcToken.isEmpty() && account.vcToken.equals(userInfo.vcToken) ? account : null;
    }

    /** A new session: the vcToken is also the XMPP password. */
    private VCProto.UserInfo signIn(Account account, String channel) {
        account.vcToken = token();
        account.channel = channel;
        VCProto.UserInfo info = new VCProto.UserInfo();
        info.jid = account.jid;
        info.role = account.role;
        info.vcToken = account.vcToken;
        info.phone = account.phone;
        return info;
    }

    boolean isLiveToken(String jid, String token) {
        synchronized (this) {
            Account account = jid == null ? null : accounts.get(jid);
            return account != null && !account.liveToken.isEmpty() && account.liveToken.equals(token);
        }
    }

    /** Takes the anchor status the status socket reports; true for a known status name. */
    synchronized boolean setAnchorStatus(String jid, String status) {
        Account account = accounts.get(jid);
        if (account == null || !Arrays.asList("online", "offline", "idle", "busy").contains(status)) return false;
        account.status = status;
        return true;
    }

    /** For the XMPP stand-in: an anchor's profile card as the wall shows it; null for other jids. */
    synchronized VCProto.VCard anchorCard(String jid, String base) {
        Account account = accounts.get(jid);
        return account != null && account.isAnchor() ? vcard(account, base) : null;
    }

    /** An anchor whose status (her switch, through the status socket) is online and free. */
    synchronized boolean isFreeAnchor(String jid) {
        Account account = accounts.get(jid);
        return account != null && account.isAnchor() && statusCode(account) == 1;
    }

    /** A gift sent in a chat or a call: its price goes from the sender to the anchor. */
    synchronized void giftSent(String from, String to, String giftId) {
        for (int i = 0; i < GIFT_PRICES.length; i++) {
            if (("gift_" + (i + 1)).equals(giftId) && accounts.containsKey(from)) spend(accounts.get(from), accounts.get(to), GIFT_PRICES[i]);
        }
    }

    /** A private video bought from an anchor: its price goes from the buyer to her, when he has the coins. */
    synchronized boolean videoBought(String buyer, String anchor, int price) {
        Account account = accounts.get(buyer);
        if (account == null || account.gems < price) return false;
        spend(account, accounts.get(anchor), price);
        return true;
    }

    synchronized long income(String jid) {
        Account account = accounts.get(jid);
        return account == null ? 0 : account.income;
    }

    /** 0 offline, 1 free to call, 2 busy. */
    private static int statusCode(Account anchor) {
        return anchor.status.equals("offline") ? 0 : anchor.status.equals("busy") ? 2 : 1;
    }

    // ---- the answers ---------------------------------------------------------------------------

    /** The response to one api call, or null for a name this backend doesn't know. */
    synchronized MessageNano answer(String name, byte[] body, String base, String clientIp) throws IOException {
        VCProto.CommonRequest header = VCProto.CommonRequest.parseFrom(body);
        Account me = caller(header.userInfo);
        switch (name) {
            case "login": {
                VCProto.LoginRequest request = VCProto.LoginRequest.parseFrom(body);
                String openId = request.openId.isEmpty() && header.deviceInfo != null ? header.deviceInfo.deviceId : request.openId;
                String key = request.loginChannel + ":" + openId;
                Account account = accounts.get(logins.get(key));
                if (account == null) {
                    // A visitor who signs in binds the login to the account the app already has.
                    account = accounts.get(request.jid);
                    if (account == null) account = newAccount("user", ROLE_GUEST);
                    logins.put(key, account.jid);
                }
                if (account.role == ROLE_GUEST && request.loginChannel != VISITOR_CHANNEL) account.role = ROLE_USER;
                VCProto.LoginResponse response = new VCProto.LoginResponse();
                response.status = 1;
                response.userInfo = signIn(account, String.valueOf(request.loginChannel));
                return response;
            }
            case "usr_pwd_login": {
                VCProto.UserPwdLoginRequest request = VCProto.UserPwdLoginRequest.parseFrom(body);
                VCProto.UserPwdLoginResponse response = new VCProto.UserPwdLoginResponse();
                if (request.userId.isEmpty() || request.password.isEmpty()) return status(response, -1);
                Account account = accounts.get(logins.get("pwd:" + request.userId));
                if (account == null) {
                    // The first login of a user id registers it with its password.
                    account = request.userId.startsWith("anchor") ? newAccount("anchor", ROLE_GODDESS)
                            : request.userId.startsWith("goddess") ? newAccount("anchor", ROLE_GODDESS_HOME) : newAccount("user", ROLE_USER);
                    account.password = request.password;
                    logins.put("pwd:" + request.userId, account.jid);
                } else if (!account.password.equals(request.password)) {
                    return status(response, -1);
                }
                response.status = 1;
                response.userInfo = signIn(account, "account");
                return response;
            }
            case "get_migrate_code": {
                VCProto.GetMigrateCodeResponse response = new VCProto.GetMigrateCodeResponse();
                if (me == null) return status(response, -1);
                String code = String.valueOf(10000000 + random.nextInt(90000000));
                migrateCodes.put(code, me.jid);
                response.status = 1;
                response.migrateCode = code;
                response.channel = me.channel;
                response.doLogin = true;
                return response;
            }
            case "version_migrate": {
                VCProto.MigrateRequest request = VCProto.MigrateRequest.parseFrom(body);
                VCProto.MigrateResponse response = new VCProto.MigrateResponse();
                Account account = accounts.get(migrateCodes.remove(request.migrateCode));
                if (account == null) return status(response, -1);
                if (!request.openId.isEmpty()) logins.put(request.loginChannel + ":" + request.openId, account.jid);
                response.status = 1;
                response.userInfo = signIn(account, String.valueOf(request.loginChannel));
                return response;
            }
            case "signout":
                if (me != null) me.vcToken = "";
                return status(new VCProto.LogoutResponse(), me == null ? -1 : 1);
            case "main_info":
                return mainInfo(me, base, clientIp);
            case "veegoInfo": {
                VeegoProto.VeegoInfoResponse response = new VeegoProto.VeegoInfoResponse();
                response.status = 1;
                response.ttl = 120;
                response.matchMalePrice = 5;
                response.matchFemalePrice = 5;
                response.matchGoddessPrice = 30;
                response.userShowHangupTimes = 3;
                response.goddessShowHangupTimes = 3;
                response.femaleAvatarUrls = new String[6];
                response.maleAvatarUrls = new String[6];
                for (int i = 0; i < 6; i++) {
                    response.femaleAvatarUrls[i] = base + "/img/avatar_female_" + (i + 1) + ".png";
                    response.maleAvatarUrls[i] = base + "/img/avatar_male_" + (i + 1) + ".png";
                }
                response.goddessVideoChatPrices = VIDEO_CHAT_PRICES.clone();
                response.enableAd = true;
                return response;
            }
            case "account_info": {
                VCProto.AccountServiceRequest request = VCProto.AccountServiceRequest.parseFrom(body);
                VCProto.AccountServiceResponse response = new VCProto.AccountServiceResponse();
                if (me == null) return status(response, -1);
                List<VCProto.AccountInfo> infos = new ArrayList<>();
                List<VCProto.AccountDetails> details = new ArrayList<>();
                for (String jid : request.targetJids) {
                    Account account = accounts.get(jid);
                    if (account == null) continue;
                    infos.add(accountInfo(account));
                    // action 2: the totals, which only the account itself may read.
                    if (request.action == 2 && account == me) {
                        VCProto.AccountDetails detail = new VCProto.AccountDetails();
                        detail.dailyIncomes = detail.weeklyIncomes = detail.monthlyIncomes = detail.totalIncomes = (int) account.income;
                        detail.dailyTimes = detail.weeklyTimes = detail.monthlyTimes = detail.totalTimes = account.chatSeconds;
                        details.add(detail);
                    }
                }
                response.status = 1;
                response.accountInfo = infos.toArray(new VCProto.AccountInfo[0]);
                response.accountDetails = details.toArray(new VCProto.AccountDetails[0]);
                return response;
            }
            case "get_vcard": {
                VCProto.VCardResponse response = new VCProto.VCardResponse();
                if (me == null) return status(response, -1);
                response.status = 1;
                response.vCard = vcard(me, base);
                return response;
            }
            case "update_vcard": {
                VCProto.UpdateVCardRequest request = VCProto.UpdateVCardRequest.parseFrom(body);
                if (me == null || request.vcard == null) return status(new VCProto.UpdateVCardResponse(), -1);
                me.vcard = request.vcard;
                return status(new VCProto.UpdateVCardResponse(), 1);
            }
            case "video_upload_service":
                return status(new VCProto.UploadVideoResponse(), me == null ? -1 : 1);
            case "translate": {
                // No translation service here: the text comes back as it was sent.
                VCProto.TranslateResponse response = new VCProto.TranslateResponse();
                response.status = 1;
                response.translatedText = VCProto.TranslateRequest.parseFrom(body).sourceText;
                return response;
            }
            case "rank":
                return rank(VCProto.RankRequest.parseFrom(body), me, base);
            case "check_work_info": {
                Account account = accounts.get(VCProto.CheckWorkInfoRequest.parseFrom(body).targetJid);
                VCProto.CheckWorkInfoResponse response = new VCProto.CheckWorkInfoResponse();
                if (me == null || account == null || account.workInfo == null) return status(response, -1);
                response.status = 1;
                response.workInfo = account.workInfo;
                return response;
            }
            case "confirm_work":
                if (me == null || me.workInfo == null) return status(new VCProto.ConfirmWorkResponse(), -1);
                me.workInfo.hasConfirm = true;
                return status(new VCProto.ConfirmWorkResponse(), 1);
            case "record_profile_update":
                // The updated profile goes to review: editing is allowed again and not yet approved.
                if (me == null || me.workInfo == null) return status(new VCProto.ConfirmWorkResponse(), -1);
                if (VCProto.RecordProfileUpdateRequest.parseFrom(body).infoType.length > 0) me.workInfo.editStatus = 0;
                return status(new VCProto.ConfirmWorkResponse(), 1);
            case "reward_sms_user": {
                // A user's message to an anchor raises the anchor's reward level for that user.
                Account anchor = accounts.get(VCProto.RewardSMSUserRequest.parseFrom(body).anchorJid);
                if (me == null || anchor == null || !anchor.isAnchor()) return status(new VCProto.RewardSMSUserResponse(), -1);
                smsLevels.merge(anchor.jid + "|" + me.jid, 1, (a, b) -> Math.min(a + b, 4));
                return status(new VCProto.RewardSMSUserResponse(), 1);
            }
            case "reward_sms_anchor": {
                String user = VCProto.RewardSMSAnchorRequest.parseFrom(body).userJid;
                VCProto.RewardSMSAnchorResponse response = new VCProto.RewardSMSAnchorResponse();
                if (me == null || !me.isAnchor()) return status(response, -1);
                String key = me.jid + "|" + user;
                int level = smsLevels.getOrDefault(key, 0);
                if (level < 4 || !smsClaimed.add(key)) return status(response, 0);
                response.status = 1;
                response.income = SMS_REWARD_INCOME[level];
                me.income += response.income;
                return response;
            }
            case "reward_sms_status": {
                VCProto.RewardSMSStatusResponse response = new VCProto.RewardSMSStatusResponse();
                if (me == null || !me.isAnchor()) return status(response, -1);
                List<VCProto.RewardSMSStatus> list = new ArrayList<>();
                for (String user : VCProto.RewardSMSStatusRequest.parseFrom(body).userJids) {
                    String key = me.jid + "|" + user;
                    VCProto.RewardSMSStatus item = new VCProto.RewardSMSStatus();
                    item.userJid = user;
                    item.level = smsLevels.getOrDefault(key, 0);
                    // 1 under way, 2 ready to be paid, 3 paid.
                    item.status = smsClaimed.contains(key) ? 3 : item.level == 4 ? 2 : 1;
                    list.add(item);
                }
                response.status = 1;
                response.rewardSMSStatus = list.toArray(new VCProto.RewardSMSStatus[0]);
                return response;
            }
            case "new_user_reward": {
                // action 1 asks whether the gift is still there (1) or taken (2); action 0 takes it.
                VCProto.NewUserRewardResponse response = new VCProto.NewUserRewardResponse();
                if (me == null || me.isAnchor()) return status(response, 0);
                if (me.newUserRewardTaken) return status(response, 2);
                if (VCProto.NewUserRewardRequest.parseFrom(body).action == 0) {
                    me.newUserRewardTaken = true;
                    me.gems += NEW_USER_GEMS;
                    response.gems = NEW_USER_GEMS;
                }
                return status(response, 1);
            }
            case "ad_reward": {
                VeegoProto.GetAdRewardResponse response = new VeegoProto.GetAdRewardResponse();
                if (me == null) return status(response, -1);
                me.gems += AD_REWARD_GEMS;
                response.status = 1;
                response.rewardCoins = AD_REWARD_GEMS;
                response.accountInfo = accountInfo(me);
                return response;
            }
            case "unlock_private": {
                VCProto.UnlockPrivateRequest request = VCProto.UnlockPrivateRequest.parseFrom(body);
                if (me == null) return status(new VCProto.UnlockPrivateResponse(), -1);
                String key = me.jid + "|" + request.messageId;
                if (!unlocked.contains(key)) {
                    if (!me.vip && me.gems < request.price) return status(new VCProto.UnlockPrivateResponse(), 0);
                    if (!me.vip) spend(me, accounts.get(request.targetJid), request.price);
                    unlocked.add(key);
                }
                return status(new VCProto.UnlockPrivateResponse(), 1);
            }
            case "vpb_deal": {
                // Unlocking a material category: this backend offers none, so there is nothing to buy.
                VCProto.VPBDealResponse response = new VCProto.VPBDealResponse();
                if (me == null) return status(response, -1);
                response.accountInfo = accountInfo(me);
                return status(response, 0);
            }
            case "deduction_invite": {
                Account anchor = accounts.get(VCProto.DeductionRequest.parseFrom(body).targetJid);
                if (me == null || anchor != me || !me.isAnchor() || me.inviteVideoCounts == 0) return status(new VCProto.DeductionResponse(), 0);
                me.inviteVideoCounts--;
                return status(new VCProto.DeductionResponse(), 1);
            }
            case "phone_binding": {
                VCProto.PhoneBindingRequest request = VCProto.PhoneBindingRequest.parseFrom(body);
                if (me == null || request.phone.isEmpty()) return status(new VCProto.PhoneBindingResponse(), -1);
                me.phone = request.phone;
                return status(new VCProto.PhoneBindingResponse(), 1);
            }
            case "user_auto_greet": {
                VCProto.UserAutoGreetResponse response = new VCProto.UserAutoGreetResponse();
                if (me == null) return status(response, -1);
                List<VCProto.MsgToAnchor> greetings = new ArrayList<>();
                for (Account anchor : anchorsBy(Comparator.comparingLong(a -> -a.charms))) {
                    if (statusCode(anchor) == 0 || greetings.size() == 5) continue;
                    VCProto.MsgToAnchor greeting = new VCProto.MsgToAnchor();
                    greeting.jid = anchor.jid;
                    greeting.vcard = vcard(anchor, base);
                    greeting.charms = anchor.charms;
                    greeting.msgId = "greet_" + anchor.jid.substring(0, anchor.jid.indexOf('@'));
                    greeting.msgContent = anchor.vcard.welcome;
                    greetings.add(greeting);
                }
                response.status = 1;
                response.msgToAnchor = greetings.toArray(new VCProto.MsgToAnchor[0]);
                return response;
            }
            case "anchor_list_hot": {
                VCProto.AnchorListRequest request = VCProto.AnchorListRequest.parseFrom(body);
                VCProto.AnchorListHotResponse response = new VCProto.AnchorListHotResponse();
                if (me == null) return status(response, -1);
                response.pageKey = pageKey(request.pageKey, anchorsBy(Comparator.comparingLong(a -> -a.charms)));
                List<Account> page = page(response.pageKey, request.pageIndex, request.pageSize);
                response.anchorInfo = new VCProto.AnchorInfo[page.size()];
                for (int i = 0; i < page.size(); i++) {
                    Account anchor = page.get(i);
                    VCProto.AnchorInfo info = response.anchorInfo[i] = new VCProto.AnchorInfo();
                    info.jid = anchor.jid;
                    info.status = statusCode(anchor);
                    info.vcard = vcard(anchor, base);
                    info.videoChatPrice = anchor.videoChatPrice;
                }
                response.nextPageIndex = hasNext(response.pageKey, request.pageIndex, request.pageSize) ? request.pageIndex + 1 : -1;
                return status(response, 1);
            }
            case "anchor_list_new":
                return status(new VCProto.AnchorListNewResponse(), me == null ? -1 : 1);
            case "match_anchor_list_hot":
                return status(new VCProto.AnchorListMatchResponse(), me == null ? -1 : 1);
            case "get_goddess_list": {
                VeegoProto.GetGoddessRequest request = VeegoProto.GetGoddessRequest.parseFrom(body);
                VeegoProto.GetGoddessResponse response = new VeegoProto.GetGoddessResponse();
                if (me == null) return status(response, -1);
                // The goddess wall: anchors free to call first, then busy, then offline.
                response.pageKey = pageKey(request.pageKey, anchorsBy(Comparator.comparingInt(a -> statusOrder(a))));
                List<Account> page = page(response.pageKey, request.pageIndex, request.pageSize);
                response.goddessesInfo = new VeegoProto.GoddessInfo[page.size()];
                for (int i = 0; i < page.size(); i++) {
                    Account anchor = page.get(i);
                    VeegoProto.GoddessInfo info = response.goddessesInfo[i] = new VeegoProto.GoddessInfo();
                    info.userVcard = card(anchor, base);
                    info.goddessWallPrice = anchor.goddessWallPrice;
                    info.status = statusCode(anchor);
                }
                response.nextPageIndex = hasNext(response.pageKey, request.pageIndex, request.pageSize) ? request.pageIndex + 1 : -1;
                return status(response, 1);
            }
            case "friend_apply": {
                VeegoProto.FriendRequestRequest request = VeegoProto.FriendRequestRequest.parseFrom(body);
                Account target = accounts.get(request.targetJid);
                if (me == null || target == null || target == me) return status(new VeegoProto.FriendRequestResponse(), 0);
                if (set(applications, me.jid).remove(target.jid)) {
                    befriend(me.jid, target.jid);   // they had asked already: now both agree
                } else if (!set(friends, me.jid).contains(target.jid)) {
                    set(applications, target.jid).add(me.jid);
                }
                return status(new VeegoProto.FriendRequestResponse(), 1);
            }
            case "friend_handler": {
                VeegoProto.HandleFriendRequest request = VeegoProto.HandleFriendRequest.parseFrom(body);
                if (me == null || !set(applications, me.jid).remove(request.targetJid)) return status(new VeegoProto.HandleFriendResponse(), 0);
                if (request.accept) befriend(me.jid, request.targetJid);
                return status(new VeegoProto.HandleFriendResponse(), 1);
            }
            case "friend_list": {
                VeegoProto.GetAllFriendsListRequest request = VeegoProto.GetAllFriendsListRequest.parseFrom(body);
                VeegoProto.GetAllFriendsListResponse response = new VeegoProto.GetAllFriendsListResponse();
                if (me == null) return status(response, -1);
                // Friends in jid order, from the one after pageJid.
                List<VeegoProto.VeegoCard> cards = new ArrayList<>();
                TreeSet<String> all = new TreeSet<>(set(friends, me.jid));
                int size = request.pageSize > 0 ? request.pageSize : PAGE;
                for (String jid : request.pageJid.isEmpty() ? all : all.tailSet(request.pageJid, false)) {
                    if (cards.size() == size) break;
                    cards.add(card(accounts.get(jid), base));
                }
                response.status = 1;
                response.friends = cards.toArray(new VeegoProto.VeegoCard[0]);
                String last = cards.isEmpty() ? null : cards.get(cards.size() - 1).jid;
                response.nextPageJid = last != null && all.higher(last) != null ? last : "";
                return response;
            }
            case "friend_dismiss": {
                if (me == null) return status(new VeegoProto.UnFriendResponse(), -1);
                for (String jid : VeegoProto.UnFriendRequest.parseFrom(body).targetJids) {
                    set(friends, me.jid).remove(jid);
                    set(friends, jid).remove(me.jid);
                }
                return status(new VeegoProto.UnFriendResponse(), 1);
            }
            case "friend_relative": {
                VeegoProto.FriendRelativeResponse response = new VeegoProto.FriendRelativeResponse();
                if (me == null) return status(response, -1);
                response.isFriend = set(friends, me.jid).contains(VeegoProto.FriendRelativeRequest.parseFrom(body).targetJid);
                return status(response, 1);
            }
            case "friends_relative": {
                VeegoProto.GetAllFriendRelativeResponse response = new VeegoProto.GetAllFriendRelativeResponse();
                if (me == null) return status(response, -1);
                String[] jids = VeegoProto.GetAllFriendRelativeRequest.parseFrom(body).jids;
                response.friendRelativeInfo = new VeegoProto.FriendRelativeInfo[jids.length];
                for (int i = 0; i < jids.length; i++) {
                    response.friendRelativeInfo[i] = new VeegoProto.FriendRelativeInfo();
                    response.friendRelativeInfo[i].jid = jids[i];
                    response.friendRelativeInfo[i].isFriend = set(friends, me.jid).contains(jids[i]);
                }
                return status(response, 1);
            }
            case "set_friend_video_price": {
                int price = VeegoProto.ChangeGoddessVideoChatPriceRequest.parseFrom(body).videoChatPrice;
                boolean allowed = Arrays.stream(VIDEO_CHAT_PRICES).anyMatch(p -> p == price);
                if (me == null || !me.isAnchor() || !allowed) return status(new VeegoProto.ChangeGoddessVideoChatPriceResponse(), 0);
                me.videoChatPrice = price;
                return status(new VeegoProto.ChangeGoddessVideoChatPriceResponse(), 1);
            }
            case "livetoken": {
                VeegoProto.LiveTokenResponse response = new VeegoProto.LiveTokenResponse();
                if (me == null || !me.isAnchor()) return status(response, 0);
                me.liveToken = token();
                response.token = me.liveToken;
                return status(response, 1);
            }
            case "get_game_token": {
                VCProto.GameTokenResponse response = new VCProto.GameTokenResponse();
                if (me == null) return status(response, -1);
                if (me.gameToken.isEmpty()) me.gameToken = token();
                response.gameToken = me.gameToken;
                return status(response, 1);
            }
            case "get_recharge_prizes": {
                VCProto.RechargePrizeResponse response = new VCProto.RechargePrizeResponse();
                response.prizeWheel = base + "/img/prize_wheel.png";
                response.prizePoint = base + "/img/prize_point.png";
                String[] prizes = {"50 coins", "100 coins", "VIP 1 day", "200 coins", "Rose", "Crown"};
                response.rechargePrizes = new VCProto.RechargePrize[prizes.length];
                for (int i = 0; i < prizes.length; i++) {
                    VCProto.RechargePrize prize = response.rechargePrizes[i] = new VCProto.RechargePrize();
                    prize.id = i + 1;
                    prize.name = prizes[i];
                    prize.description = "Recharge to win " + prizes[i];
                }
                return status(response, me == null ? -1 : 1);
            }
            case "get_draw_prize":
                // A draw comes with a recharge, and nothing is ever paid here.
                return status(new VCProto.DrawPrizeResponse(), 0);
            case "new_ayment_channels": {
                VCProto.NewPaymentChannelsResponse response = new VCProto.NewPaymentChannelsResponse();
                int[] coins = COIN_PACKS;
                String[] prices = {"0.99", "4.99", "9.99"};
                response.codaPayInfos = new VCProto.CodaPInfo[coins.length];
                for (int i = 0; i < coins.length; i++) {
                    VCProto.CodaPInfo info = response.codaPayInfos[i] = new VCProto.CodaPInfo();
                    info.iabSku = new VCProto.IabSku();
                    info.iabSku.sku = "coins_" + coins[i];
                    info.iabSku.type = "inapp";
                    info.iabSku.counts = coins[i];
                    info.price = prices[i];
                    info.currency = "USD";
                }
                return status(response, me == null ? -1 : 1);
            }
            case "payment_channels":
                return status(new VCProto.PaymentChannelsResponse(), me == null ? -1 : 1);
            // Payments: nothing can be paid or verified here.
            case "iab_verify":
                return status(new VCProto.IABVerifyResponse(), 0);
            case "gpay_create_order":
                return status(new VCProto.GpayCreateOrderResponse(), 0);
            case "fpay_web_create_order":
                return status(new VCProto.FPayWebCreateOrderResponse(), 0);
            case "fpay-confirm":
                return status(new VCProto.FortumoConfirmResponse(), 0);
            case "codapay_create_orders":
                return status(new VCProto.CPayCreateOrderResponse(), 0);
            case "paytm_create_order":
                return status(new VCProto.PayTMOrderResponse(), 0);
            case "paytm_confirm":
                return status(new VCProto.PayTMVerifyResponse(), 0);
            case "maintenance_status":
                // 0: no maintenance planned or under way.
                return status(new VCProto.MaintananceStatusResponse(), 1);
            case "update_version": {
                // The release put here, to an app older than it; none otherwise.
                VCProto.UpdateResponse response = new VCProto.UpdateResponse();
                if (release != null && header.clientInfo != null && release.versionCode > header.clientInfo.versionCode) response.release = release;
                return status(response, 1);
            }
            case "unit_price":
                return status(new VCProto.UnitPriceResponse(), me == null ? -1 : 1);
            case "reward":
                return status(new VCProto.RewardResponse(), me == null ? -1 : 1);
            case "ranking_activity":
                return status(new VCProto.ActivityResponse(), me == null ? -1 : 1);
            case "draw_activity": {
                VCProto.DrawActivityResponse response = new VCProto.DrawActivityResponse();
                if (me == null) return status(response, -1);
                // Status 1 while the draw is open, with the seconds left; 0 once it has closed.
                response.countDown = (int) Math.max(0L, (me.drawEnds - System.currentTimeMillis()) / 1000L);
                response.rate = response.countDown > 0 ? DRAW_RATE : 0;
                return status(response, response.countDown > 0 ? 1 : 0);
            }
            default:
                return null;
        }
    }

    private VCProto.MainInfoResponse mainInfo(Account me, String base, String clientIp) {
        VCProto.MainInfoResponse response = new VCProto.MainInfoResponse();
        if (me == null) return status(response, -1);
        response.status = 1;
        response.ttl = 120;
        response.clientIp = clientIp;
        response.serverTime = System.currentTimeMillis();
        response.sight = false;                       // not in review
        response.enableVipChat = true;
        response.thirdPartyPayment = true;             // the coin store offers CodaPay
        response.freeMsgs = me.freeMsgs;
        response.privacyMsgPrice = new int[]{10, 20};
        response.veegoTabInfo = new VCProto.VeegoTabInfo();
        response.veegoTabInfo.enableMatch = true;
        response.veegoTabInfo.enableDiscover = true;
        response.blockInfo = new VCProto.BlockInfo();  // not blocked
        VCProto.ComponentInfo components = response.componentInfo = new VCProto.ComponentInfo();
        components.hubDomain = "vhub." + DOMAIN;
        components.pushDomain = "push." + DOMAIN;
        components.followDomain = "follow." + DOMAIN;
        components.reportDomain = "report." + DOMAIN;
        components.uploadDomain = "upload." + DOMAIN;
        components.helpDomain = "help." + DOMAIN;
        components.anchorlistDomain = "anchorlist." + DOMAIN;
        components.anchorvideoDomain = "anchorvideo." + DOMAIN;
        components.centerPubsubDomain = "pubsub." + DOMAIN;
        components.helpNode = "help_node";
        components.giftDomain = "gift." + DOMAIN;
        components.uploadEjabberdFileDomain = "ejabberdupload." + DOMAIN;
        components.payHelpDomain = "payhelp." + DOMAIN;
        components.userListDomain = "userlist." + DOMAIN;
        components.trumpetNode = "trumpet_node";
        components.matchDomain = "match." + DOMAIN;
        response.accountInfo = accountInfo(me);
        response.workInfo = me.workInfo;
        response.autoReport = new VCProto.AutoReport();
        response.languageInfo = new VCProto.LanguageInfo();
        response.rewardSMSInfo = new VCProto.RewardSMSInfo[4];
        for (int level = 1; level <= 4; level++) {
            VCProto.RewardSMSInfo info = response.rewardSMSInfo[level - 1] = new VCProto.RewardSMSInfo();
            info.level = level;
            info.income = SMS_REWARD_INCOME[level];
        }
        // The gifts.
        VCProto.PropCategory gifts = new VCProto.PropCategory();
        gifts.categoryId = 1;
        gifts.vpbProps = new VCProto.VPBProp[GIFT_NAMES.length];
        for (int i = 0; i < GIFT_NAMES.length; i++) {
            VCProto.VPBProp prop = gifts.vpbProps[i] = new VCProto.VPBProp();
            prop.id = "gift_" + (i + 1);
            prop.title = GIFT_NAMES[i];
            prop.gemsPrice = GIFT_PRICES[i];
            prop.obtainMethod = i == GIFT_NAMES.length - 1 ? 1 : 0;
            prop.isActive = true;
            prop.priority = i;
            prop.thumbUrl = base + "/img/gift_" + (i + 1) + ".png";
        }
        response.propCategories = new VCProto.PropCategory[]{gifts};
        // One free set of emoji stickers (category type 1) for the chat's sticker panel.
        VCProto.MaterialCategory emojis = new VCProto.MaterialCategory();
        emojis.categoryId = 1;
        emojis.categoryType = 1;
        emojis.materials = new VCProto.Material[]{new VCProto.Material()};
        emojis.materials[0].id = "emoji_smile";
        emojis.materials[0].name = "Smile";
        emojis.materials[0].thumbUrl = base + "/img/emoji_smile.png";
        response.materialCategories = new VCProto.MaterialCategory[]{emojis};
        response.ratingInfo = new VCProto.RatingInfo();
        response.ratingInfo.plan = RATING_PLAN;
        response.ratingInfo.delayTime = RATING_AFTER;
        response.iabSkus = iabSkus();
        return response;
    }

    /**
     * The Play products: the coin packs (in-app, the bigger ones with 10% and 20% bonus coins) in
     * the coin store, and the VIP months (subscriptions, the longer one 20% off) in the VIP offer.
     */
    private static VCProto.IabSku[] iabSkus() {
        VCProto.IabSku[] skus = new VCProto.IabSku[COIN_PACKS.length + VIP_MONTHS.length];
        for (int i = 0; i < COIN_PACKS.length; i++) {
            VCProto.IabSku sku = skus[i] = new VCProto.IabSku();
            sku.sku = "coins_" + COIN_PACKS[i];
            sku.type = "inapp";
            sku.counts = COIN_PACKS[i];
            sku.rewardCounts = COIN_PACKS[i] * i / 10;
            sku.priority = i;
            sku.placement = 1;      // SkuPlacement.COINS_STORE
        }
        for (int i = 0; i < VIP_MONTHS.length; i++) {
            VCProto.IabSku sku = skus[COIN_PACKS.length + i] = new VCProto.IabSku();
            sku.sku = "vip_" + VIP_MONTHS[i] + "m";
            sku.type = "subs";
            sku.months = VIP_MONTHS[i];
            sku.discount = i * 0.2f;
            sku.priority = i;
            sku.placement = 2;      // SkuPlacement.SUBSCRIBE
        }
        return skus;
    }

    private VCProto.RankResponse rank(VCProto.RankRequest request, Account me, String base) {
        VCProto.RankResponse response = new VCProto.RankResponse();
        if (me == null) return status(response, -1);
        List<Account> ranked = new ArrayList<>();
        for (Account account : accounts.values()) {
            // 1: the fans among the anchor's friends; 2: the users who spent most; 3: the anchors
            // with most charms.
            if (request.rankType == 1 ? set(friends, me.jid).contains(account.jid) && !account.isAnchor()
                    : request.rankType == 2 ? !account.isAnchor() && account.tycoon > 0 : account.isAnchor()) {
                ranked.add(account);
            }
        }
        ranked.sort(Comparator.comparingLong(a -> request.rankType == 3 ? -a.charms : -a.tycoon));
        int from = Math.min(Math.max(request.index, 0), ranked.size());
        List<Account> page = ranked.subList(from, Math.min(from + PAGE, ranked.size()));
        response.status = 1;
        response.index = from + page.size();
        response.hasMore = response.index < ranked.size();
        if (request.rankType == 3) {
            VCProto.AnchorVCard[] cards = new VCProto.AnchorVCard[page.size()];
            for (int i = 0; i < cards.length; i++) {
                cards[i] = new VCProto.AnchorVCard();
                cards[i].jid = page.get(i).jid;
            }
            response.dailyCharms = cards;
            response.weeklyCharms = cards;
        } else {
            VCProto.UserVCard[] cards = new VCProto.UserVCard[page.size()];
            for (int i = 0; i < cards.length; i++) {
                Account account = page.get(i);
                VCProto.UserVCard card = cards[i] = new VCProto.UserVCard();
                card.jid = account.jid;
                card.nickName = account.vcard.nickName;
                card.avatarUrl = vcard(account, base).avatarUrl;
                card.countryCode = account.vcard.countryCode;
                card.isVip = account.vip;
                card.weeklyTycoons = account.tycoon;
            }
            if (request.rankType == 1) {
                response.topFans = cards;
            } else {
                response.dailyTycoons = cards;
                response.weeklyTycoons = cards;
            }
        }
        return response;
    }

    // ---- helpers -------------------------------------------------------------------------------

    private VCProto.AccountInfo accountInfo(Account account) {
        VCProto.AccountInfo info = new VCProto.AccountInfo();
        info.jid = account.jid;
        info.id = account.jid.substring(0, account.jid.indexOf('@'));
        info.phone = account.phone;
        info.userAccount = new VCProto.UserAccount();
        info.userAccount.gemsBalance = account.gems;
        info.userAccount.paid = account.paid;
        info.userAccount.isVip = account.vip;
        info.userAccount.freeMsgsBalance = account.freeMsgs;
        info.userAccount.tycoonValue = account.tycoon;
        if (account.isAnchor()) {
            info.anchorAccount = new VCProto.AnchorAccount();
            info.anchorAccount.charms = account.charms;
            info.anchorAccount.inviteVideoCounts = account.inviteVideoCounts;
            info.goddessAccount = new VCProto.GoddessAccount();
            info.goddessAccount.videoChatPrice = account.videoChatPrice;
            info.goddessAccount.goddessWallPrice = account.goddessWallPrice;
        }
        return info;
    }

    /** A copy of the account's vCard, its pictures and videos on this host. */
    private static VCProto.VCard vcard(Account account, String base) {
        try {
            VCProto.VCard vcard = MessageNano.mergeFrom(new VCProto.VCard(), MessageNano.toByteArray(account.vcard));
            if (vcard.avatarUrl.startsWith("/")) vcard.avatarUrl = base + vcard.avatarUrl;
            for (int i = 0; i < vcard.albums.length; i++) if (vcard.albums[i].startsWith("/")) vcard.albums[i] = base + vcard.albums[i];
            for (VCProto.VideoInfo video : vcard.publicVideos) {
                if (video.thumbnailUrl.startsWith("/")) video.thumbnailUrl = base + video.thumbnailUrl;
                if (video.videoUrl.startsWith("/")) video.videoUrl = base + video.videoUrl;
            }
            return vcard;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static VeegoProto.VeegoCard card(Account account, String base) {
        VeegoProto.VeegoCard card = new VeegoProto.VeegoCard();
        card.jid = account.jid;
        card.vcard = vcard(account, base);
        return card;
    }

    private List<Account> anchorsBy(Comparator<Account> order) {
        List<Account> anchors = new ArrayList<>();
        for (Account account : accounts.values()) {
            if (account.isAnchor()) anchors.add(account);
        }
        anchors.sort(order);
        return anchors;
    }

    private static int statusOrder(Account anchor) {
        int code = statusCode(anchor);
        return code == 1 ? 0 : code == 2 ? 1 : 2;
    }

    /** The list a paged answer walks through: kept under its key, so later pages stay in step. */
    private String pageKey(String key, List<Account> list) {
        if (!key.isEmpty() && pages.containsKey(key)) return key;
        String newKey = token();
        List<String> jids = new ArrayList<>();
        for (Account account : list) jids.add(account.jid);
        pages.put(newKey, jids);
        return newKey;
    }

    private List<Account> page(String key, int index, int size) {
        List<String> jids = pages.get(key);
        int from = Math.min(Math.max(index, 0) * size(size), jids.size());
        List<Account> page = new ArrayList<>();
        for (String jid : jids.subList(from, Math.min(from + size(size), jids.size()))) page.add(accounts.get(jid));
        return page;
    }

    private boolean hasNext(String key, int index, int size) {
        return (Math.max(index, 0) + 1) * size(size) < pages.get(key).size();
    }

    private static int size(int size) {
        return size > 0 ? size : PAGE;
    }

    /** Coins go from the payer to the anchor's charms. */
    private static void spend(Account payer, Account anchor, long coins) {
        payer.gems -= coins;
        payer.tycoon += coins;
        if (anchor != null && anchor.isAnchor()) {
            anchor.charms += coins;
            anchor.income += coins;
        }
    }

    private void befriend(String a, String b) {
        set(friends, a).add(b);
        set(friends, b).add(a);
        set(applications, a).remove(b);
        set(applications, b).remove(a);
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** Sets the response's status field. */
    private static <T extends MessageNano> T status(T response, int status) {
        try {
            response.getClass().getField("status").setInt(response, status);
            return response;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
