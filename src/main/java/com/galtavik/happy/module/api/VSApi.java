package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.google.protobuf.nano.MessageNano;

import io.reactivex.Observable;

/**
 * The server calls, one per api name: each POSTs the request message to the url and emits the
 * answer parsed as the declared response type. ApiRepository.getApi() implements it.
 */
public interface VSApi {
    /** get_vcard */
    Observable<VCProto.VCardResponse> requestVCard(String url, MessageNano request);

    /** update_vcard */
    Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(String url, MessageNano request);

    /** reward_sms_user */
    Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(String url, MessageNano request);

    /** reward_sms_anchor */
    Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(String url, MessageNano request);

    /** reward_sms_status */
    Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(String url, MessageNano request);

    /** login */
    Observable<VCProto.LoginResponse> requestLogin(String url, MessageNano request);

    /** user_auto_greet */
    Observable<VCProto.UserAutoGreetResponse> requestUserAutoGreet(String url, MessageNano request);

    /** main_info */
    Observable<VCProto.MainInfoResponse> requestMainInfo(String url, MessageNano request);

    /** update_version */
    Observable<VCProto.UpdateResponse> requestUpdate(String url, MessageNano request);

    /** account_info */
    Observable<VCProto.AccountServiceResponse> requestAccountService(String url, MessageNano request);

    /** iab_verify */
    Observable<VCProto.IABVerifyResponse> requestIabVerify(String url, MessageNano request);

    /** translate */
    Observable<VCProto.TranslateResponse> requestTranslate(String url, MessageNano request);

    /** reward */
    Observable<VCProto.RewardResponse> requestReward(String url, MessageNano request);

    /** rank */
    Observable<VCProto.RankResponse> requestRank(String url, MessageNano request);

    /** vpb_deal */
    Observable<VCProto.VPBDealResponse> requestVpbDeal(String url, MessageNano request);

    /** unit_price */
    Observable<VCProto.UnitPriceResponse> requestUnitPrice(String url, MessageNano request);

    /** gpay_create_order */
    Observable<VCProto.GpayCreateOrderResponse> requestGPayCreateOrder(String url, MessageNano request);

    /** payment_channels */
    Observable<VCProto.PaymentChannelsResponse> requestPaymentChannels(String url, MessageNano request);

    /** fpay_web_create_order */
    Observable<VCProto.FPayWebCreateOrderResponse> requestFPayWebPayOrder(String url, MessageNano request);

    /** new_user_reward */
    Observable<VCProto.NewUserRewardResponse> requestNewUserReward(String url, MessageNano request);

    /** check_work_info */
    Observable<VCProto.CheckWorkInfoResponse> requestWorkInfo(String url, MessageNano request);

    /** deduction_invite */
    Observable<VCProto.DeductionResponse> requestDeduction(String url, MessageNano request);

    /** fpay-confirm */
    Observable<VCProto.FortumoConfirmResponse> requestFortumoConfirm(String url, MessageNano request);

    /** codapay_create_orders */
    Observable<VCProto.CPayCreateOrderResponse> requestCodaOrder(String url, MessageNano request);

    /** get_game_token */
    Observable<VCProto.GameTokenResponse> requestGameToken(String url, MessageNano request);

    /** anchor_list_hot */
    Observable<VCProto.AnchorListHotResponse> requestAnchorListHot(String url, MessageNano request);

    /** anchor_list_new */
    Observable<VCProto.AnchorListNewResponse> requestAnchorListNew(String url, MessageNano request);

    /** paytm_create_order */
    Observable<VCProto.PayTMOrderResponse> requestPayTMOrder(String url, MessageNano request);

    /** paytm_confirm */
    Observable<VCProto.PayTMVerifyResponse> requestPayTMVerify(String url, MessageNano request);

    /** ranking_activity */
    Observable<VCProto.ActivityResponse> requestActivity(String url, MessageNano request);

    /** ad_reward */
    Observable<VeegoProto.GetAdRewardResponse> requestAdReward(String url, MessageNano request);

    /** signout */
    Observable<VCProto.LogoutResponse> requestLogout(String url, MessageNano request);

    /** confirm_work */
    Observable<VCProto.ConfirmWorkResponse> requestConfirmWork(String url, MessageNano request);

    /** record_profile_update */
    Observable<VCProto.ConfirmWorkResponse> requestRecordProfileUpdate(String url, MessageNano request);

    /** unlock_private */
    Observable<VCProto.UnlockPrivateResponse> requestUnlockMessage(String url, MessageNano request);

    /** livetoken */
    Observable<VeegoProto.LiveTokenResponse> requestLiveToken(String url, MessageNano request);

    /** set_friend_video_price */
    Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> requestChangeGoddessVideoChatPrice(String url, MessageNano request);

    /** usr_pwd_login */
    Observable<VCProto.UserPwdLoginResponse> requestUserPwdLogin(String url, MessageNano request);

    /** version_migrate */
    Observable<VCProto.MigrateResponse> requestMigrate(String url, MessageNano request);

    /** video_upload_service */
    Observable<VCProto.UploadVideoResponse> requestUploadVideo(String url, MessageNano request);

    /** get_migrate_code */
    Observable<VCProto.GetMigrateCodeResponse> requestMigrateCode(String url, MessageNano request);

    /** match_anchor_list_hot */
    Observable<VCProto.AnchorListMatchResponse> requestAnchorMatch(String url, MessageNano request);

    /** new_ayment_channels */
    Observable<VCProto.NewPaymentChannelsResponse> requestNewPaymentChannels(String url, MessageNano request);

    /** draw_activity */
    Observable<VCProto.DrawActivityResponse> requestDrawActivity(String url, MessageNano request);

    /** get_recharge_prizes */
    Observable<VCProto.RechargePrizeResponse> requestRechargePrize(String url, MessageNano request);

    /** get_draw_prize */
    Observable<VCProto.DrawPrizeResponse> requestPrize(String url, MessageNano request);

    /** phone_binding */
    Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(String url, MessageNano request);

    /** maintenance_status */
    Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus(String url, MessageNano request);

    /** veegoInfo */
    Observable<VeegoProto.VeegoInfoResponse> requestVeegoInfo(String url, MessageNano request);

    /** friend_apply */
    Observable<VeegoProto.FriendRequestResponse> requestFriendRequest(String url, MessageNano request);

    /** friend_handler */
    Observable<VeegoProto.HandleFriendResponse> handleFriendRequest(String url, MessageNano request);

    /** friend_list */
    Observable<VeegoProto.GetAllFriendsListResponse> requestAllFriendsList(String url, MessageNano request);

    /** get_goddess_list */
    Observable<VeegoProto.GetGoddessResponse> requestGoddess(String url, MessageNano request);

    /** friend_dismiss */
    Observable<VeegoProto.UnFriendResponse> unFriendRelative(String url, MessageNano request);

    /** friend_relative */
    Observable<VeegoProto.FriendRelativeResponse> requestFriendRelative(String url, MessageNano request);

    /** friends_relative */
    Observable<VeegoProto.GetAllFriendRelativeResponse> requestFriendsRelative(String url, MessageNano request);
}
