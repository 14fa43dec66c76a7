package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Builds the request message of each api name: the client, device and user info, then each
 * RequestParams value on the field of the same name (message_id goes to messageId; the keys named
 * otherwise are in fieldName). A null value leaves its field unset.
 */
public class DefaultRequestBuilder extends absRequestBuilder {

    public static DefaultRequestBuilder create() {
        return new DefaultRequestBuilder();
    }

    @Override
    public MessageNano buildRequest(String apiName, Object payload) {
        MessageNano request = newRequest(apiName);
        try {
            set(request, "clientInfo", buildClientInfo());
            set(request, "deviceInfo", buildDeviceInfo());
            set(request, "userInfo", buildUserInfo());
            if (payload != null) {
                for (Map.Entry<String, Object> entry : ((RequestParams) payload).params.entrySet()) {
                    if (entry.getValue() != null) {
                        set(request, fieldName(apiName, entry.getKey()), entry.getValue());
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(apiName + ": no field " + e.getMessage(), e);
        }
        return request;
    }

    private static MessageNano newRequest(String apiName) {
        switch (apiName) {
            case "login":
                return new VCProto.LoginRequest();
            case "usr_pwd_login":
                return new VCProto.UserPwdLoginRequest();
            case "version_migrate":
                return new VCProto.MigrateRequest();
            case "update_vcard":
                return new VCProto.UpdateVCardRequest();
            case "reward_sms_user":
                return new VCProto.RewardSMSUserRequest();
            case "reward_sms_anchor":
                return new VCProto.RewardSMSAnchorRequest();
            case "reward_sms_status":
                return new VCProto.RewardSMSStatusRequest();
            case "user_auto_greet":
                return new VCProto.UserAutoGreetRequest();
            case "account_info":
                return new VCProto.AccountServiceRequest();
            case "iab_verify":
                return new VCProto.IABVerifyRequest();
            case "translate":
                return new VCProto.TranslateRequest();
            case "rank":
                return new VCProto.RankRequest();
            case "vpb_deal":
                return new VCProto.VPBDealRequest();
            case "new_user_reward":
                return new VCProto.NewUserRewardRequest();
            case "check_work_info":
                return new VCProto.CheckWorkInfoRequest();
            case "record_profile_update":
                return new VCProto.RecordProfileUpdateRequest();
            case "deduction_invite":
                return new VCProto.DeductionRequest();
            case "codapay_create_orders":
                return new VCProto.CPayCreateOrderRequest();
            case "anchor_list_hot":
            case "anchor_list_new":
                return new VCProto.AnchorListRequest();
            case "unlock_private":
                return new VCProto.UnlockPrivateRequest();
            case "phone_binding":
                return new VCProto.PhoneBindingRequest();
            case "veegoInfo":
                return new VeegoProto.VeegoInfoRequest();
            case "friend_apply":
                return new VeegoProto.FriendRequestRequest();
            case "friend_handler":
                return new VeegoProto.HandleFriendRequest();
            case "friend_list":
                return new VeegoProto.GetAllFriendsListRequest();
            case "get_goddess_list":
                return new VeegoProto.GetGoddessRequest();
            case "friend_dismiss":
                return new VeegoProto.UnFriendRequest();
            case "friend_relative":
                return new VeegoProto.FriendRelativeRequest();
            case "friends_relative":
                return new VeegoProto.GetAllFriendRelativeRequest();
            case "set_friend_video_price":
                return new VeegoProto.ChangeGoddessVideoChatPriceRequest();
            case "livetoken":
                return new VeegoProto.LiveTokenRequest();
            case "ad_reward":
                return new VeegoProto.GetAdRewardRequest();
            default:
                // The calls that send no values of their own.
                return new VCProto.CommonRequest();
        }
    }

    private static String fieldName(String apiName, String key) {
        if (key.equals("targetJid") && (apiName.equals("account_info") || apiName.equals("friend_dismiss"))) {
            return "targetJids";
        }
        if (key.equals("userJids") && apiName.equals("friends_relative")) {
            return "jids";
        }
        StringBuilder name = new StringBuilder();
        for (String part : key.split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    private static void set(MessageNano message, String field, Object value) throws ReflectiveOperationException {
        message.getClass().getField(field).set(message, value);
    }
}
