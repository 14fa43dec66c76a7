/*
 * Exposes each server endpoint as a static method that pairs an endpoint name with a protobuf
 * message from the shared DefaultRequestBuilder and sends it through the VSApi returned by
 * ApiRepository.getApi. Most methods return an Observable from ApiClient.requestApi, whose
 * function receives a string, uses it as the url and builds the message only when applied; these
 * pass the response on without checking its status. Callback-style methods go through the private
 * request helper instead. That helper finds the VSApi call by name in requestByName, subscribes
 * via RxHelper with an optional lifecycle transformer, and reports to an ApiCallback after reading
 * the response's status field. Each method passes the same endpoint name to requestApi and to
 * buildRequest.
 */
package com.galtavik.happy.module.api;

import android.util.ArrayMap;

import com.google.protobuf.nano.MessageNano;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.module.login.LoginRequest;
import com.galtavik.happy.module.messages.FriendsData;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, and the only shared state is requestBuilder.
 */
public class ApiProvider {
    private static final String TAG = ApiProvider.class.getSimpleName();

    /**
     * Created once when the class loads and used by every method here to turn an endpoint name
     * plus optional RequestParams into a MessageNano.
     */
    private static DefaultRequestBuilder requestBuilder = DefaultRequestBuilder.create();

    /**
     * Empty body, so calling it sends nothing and has no effect.
     */
    public static void test() {
    }

    /**
     * Callback variant of get_vcard that sends no parameters; through request, the response
     * reaches onSuccess only when its status field reads 1 or is absent.
     */
    public static void requestVCard(LifecycleTransformer lifecycle, ApiCallback<VCProto.VCardResponse> callback) {
        request(lifecycle, "get_vcard", null, callback);
    }

    /**
     * Observable variant of get_vcard; the message is built only when ApiClient applies the
     * function below, not when this method returns.
     */
    public static Observable<VCProto.VCardResponse> requestVCard() {
        return ApiClient.requestApi("get_vcard", new Function<String, Observable<VCProto.VCardResponse>>() {
            @Override
            public Observable<VCProto.VCardResponse> apply(String url) throws Exception {
                // The string ApiClient hands to apply is passed as the url argument of the VSApi
                // call, and params are null because get_vcard sends no fields.
                MessageNano request = requestBuilder.buildRequest("get_vcard", null);
                return ApiRepository.getApi().requestVCard(url, request);
            }
        });
    }

    /**
     * Puts the card under the single key vcard, the same key the Observable overload uses, then
     * sends it through request.
     */
    public static void requestUpdateVCard(LifecycleTransformer lifecycle, VCProto.VCard vCard, ApiCallback<VCProto.UpdateVCardResponse> callback) {
        RequestParams rp = RequestParams.create()
                .put("vcard", vCard);

        request(lifecycle, "update_vcard", rp, callback);
    }

    /**
     * Forwards caller-built params unchanged; requestByName maps video_upload_service to
     * VSApi.requestUploadVideo.
     */
    public static void requestUploadVideo(LifecycleTransformer lifecycle, RequestParams rp, ApiCallback<VCProto.UploadVideoResponse> callback) {
        request(lifecycle, "video_upload_service", rp, callback);
    }

    /**
     * Observable overload of update_vcard; rp is filled now, but buildRequest reads it only inside
     * apply.
     */
    public static Observable<VCProto.UpdateVCardResponse> requestUpdateVCard(VCProto.VCard vCard) {
        RequestParams rp = RequestParams.create()
                .put("vcard", vCard);

        return ApiClient.requestApi("update_vcard", new Function<String, Observable<VCProto.UpdateVCardResponse>>() {
            @Override
            public Observable<VCProto.UpdateVCardResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("update_vcard", rp);
                return ApiRepository.getApi().requestUpdateVCard(url, request);
            }
        });
    }

    /**
     * Sends only anchorJid to reward_sms_user; the three-argument overload below calls the same
     * endpoint with msgType and msgId added.
     */
    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(String anchorJid) {
        RequestParams rp = RequestParams.create()
                .put("anchorJid", anchorJid);
        return ApiClient.requestApi("reward_sms_user", new Function<String, Observable<VCProto.RewardSMSUserResponse>>() {
            @Override
            public Observable<VCProto.RewardSMSUserResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("reward_sms_user", rp);
                return ApiRepository.getApi().requestRewardSMSUser(url, request);
            }
        });
    }

    /**
     * Same endpoint as the overload above, with msgType and msgId added under exactly those keys.
     */
    public static Observable<VCProto.RewardSMSUserResponse> requestRewardSMSUser(String anchorJid, int msgType, String msgId) {
        RequestParams rp = RequestParams.create()
                .put("anchorJid", anchorJid)
                .put("msgType", msgType)
                .put("msgId", msgId);

        return ApiClient.requestApi("reward_sms_user", new Function<String, Observable<VCProto.RewardSMSUserResponse>>() {
            @Override
            public Observable<VCProto.RewardSMSUserResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("reward_sms_user", rp);
                return ApiRepository.getApi().requestRewardSMSUser(url, request);
            }
        });
    }

    /**
     * Sends a single userJid to reward_sms_anchor.
     */
    public static Observable<VCProto.RewardSMSAnchorResponse> requestRewardSMSAnchor(String userJid) {
        RequestParams rp = RequestParams.create()
                .put("userJid", userJid);
        return ApiClient.requestApi("reward_sms_anchor", new Function<String, Observable<VCProto.RewardSMSAnchorResponse>>() {
            @Override
            public Observable<VCProto.RewardSMSAnchorResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("reward_sms_anchor", rp);
                return ApiRepository.getApi().requestRewardSMSAnchor(url, request);
            }
        });
    }

    /**
     * The whole array goes under one key, userJids, so one call covers several users; how a null
     * or empty array is encoded is left to RequestParams and the builder.
     */
    public static Observable<VCProto.RewardSMSStatusResponse> requestRewardSMSStatus(String[] userJids) {
        RequestParams rp = RequestParams.create()
                .put("userJids", userJids);
        return ApiClient.requestApi("reward_sms_status", new Function<String, Observable<VCProto.RewardSMSStatusResponse>>() {
            @Override
            public Observable<VCProto.RewardSMSStatusResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("reward_sms_status", rp);
                return ApiRepository.getApi().requestRewardSMSStatus(url, request);
            }
        });
    }

    /**
     * Takes ready-made params, unlike the callback overload below, which builds them from a
     * LoginRequest; both use the login endpoint.
     */
    public static Observable<VCProto.LoginResponse> requestLogin(RequestParams rp) {
        return ApiClient.requestApi("login", new Function<String, Observable<VCProto.LoginResponse>>() {
            @Override
            public Observable<VCProto.LoginResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("login", rp);
                return ApiRepository.getApi().requestLogin(url, request);
            }
        });
    }


    /**
     * Sends the language string as the only field of user_auto_greet.
     */
    public static Observable<VCProto.UserAutoGreetResponse> requestUserAutoGreet(String language) {
        RequestParams rp = RequestParams.create().put("language", language);
        return ApiClient.requestApi("user_auto_greet", new Function<String, Observable<VCProto.UserAutoGreetResponse>>() {
            @Override
            public Observable<VCProto.UserAutoGreetResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("user_auto_greet", rp);
                return ApiRepository.getApi().requestUserAutoGreet(url, request);
            }
        });
    }

    /**
     * Maps userId to openId, accessToken to loginToken, channel to loginChannel and extraInfo to
     * jid. Null fields are passed through as they are, unlike requestRealMigrate, which swaps a
     * null id or token for an empty string.
     */
    public static void requestLogin(LifecycleTransformer lifecycle, LoginRequest loginRequest, ApiCallback<VCProto.LoginResponse> callback) {

        RequestParams rp = RequestParams.create()
                .put("openId", loginRequest.userId)
                .put("loginToken", loginRequest.accessToken)
                .put("loginChannel", loginRequest.channel)
                .put("jid", loginRequest.extraInfo);
        request(lifecycle, "login", rp, callback);
    }

    /**
     * Observable form of main_info with no params; the callback form below sends the same name
     * through requestByName.
     */
    public static Observable<VCProto.MainInfoResponse> requestMainInfo() {
        return ApiClient.requestApi("main_info", new Function<String, Observable<VCProto.MainInfoResponse>>() {
            @Override
            public Observable<VCProto.MainInfoResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("main_info", null);
                return ApiRepository.getApi().requestMainInfo(url, request);
            }
        });
    }

    /**
     * The endpoint name is update_version, not the method name, and no params are sent.
     */
    public static Observable<VCProto.UpdateResponse> requestUpdate() {
        return ApiClient.requestApi("update_version", new Function<String, Observable<VCProto.UpdateResponse>>() {
            @Override
            public Observable<VCProto.UpdateResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("update_version", null);
                return ApiRepository.getApi().requestUpdate(url, request);
            }
        });
    }

    /**
     * Callback form of main_info; a response whose status field is not 1 is reported through
     * onFail as text such as status: 0.
     */
    public static void requestMainInfo(LifecycleTransformer lifecycle, ApiCallback<VCProto.MainInfoResponse> callback) {
        request(lifecycle, "main_info", null, callback);
    }

    /**
     * Logout uses the endpoint name signout, which requestByName routes to VSApi.requestLogout.
     */
    public static void requestLogout(LifecycleTransformer lifecycle, ApiCallback<VCProto.LogoutResponse> callback) {
        request(lifecycle, "signout", null, callback);
    }

    /**
     * Observable form of account_info; requestAccountServiceInternal builds on it to fill a
     * FriendsData.
     */
    public static Observable<VCProto.AccountServiceResponse> requestAccountService(RequestParams rp) {
        return ApiClient.requestApi("account_info", new Function<String, Observable<VCProto.AccountServiceResponse>>() {
            @Override
            public Observable<VCProto.AccountServiceResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("account_info", rp);
                return ApiRepository.getApi().requestAccountService(url, request);
            }
        });
    }

    /**
     * Chains account_info into the given FriendsData, changing that same instance and emitting it
     * again rather than a new object.
     */
    public static Observable<FriendsData> requestAccountServiceInternal(RequestParams rp, FriendsData friendsData) {
        return requestAccountService(rp)
                .flatMap(response -> {
                    // Both maps are replaced with fresh ArrayMaps on each emission, so entries
                    // from an earlier call do not carry over.
                    friendsData.accountResponse = response;
                    friendsData.paidMap = new ArrayMap<>();
                    friendsData.gemsBalanceMap = new ArrayMap<>();
                    // A null response or null accountInfo array leaves both maps empty, while
                    // accountResponse still holds whatever response arrived.
                    if (response != null && response.accountInfo != null) {
                        for (VCProto.AccountInfo accountInfo : response.accountInfo) {
                            // Entries without a userAccount are skipped; if two entries share a
                            // jid, the later one overwrites the earlier in both maps.
                            if (accountInfo != null && accountInfo.userAccount != null) {
                                friendsData.paidMap.put(accountInfo.jid, accountInfo.userAccount.paid);
                                // The explicit int cast decides the value type stored in
                                // gemsBalanceMap.
                                friendsData.gemsBalanceMap.put(accountInfo.jid, (int) accountInfo.userAccount.gemsBalance);
                            }
                        }
                    }

                    // The false passed to flatMap is RxJava's delayErrors flag, so an error from
                    // account_info is emitted at once instead of being held back.
                    return Observable.just(friendsData);
                }, false);
    }

    /**
     * Callback form of account_info; status checking and error reporting come from request.
     */
    public static void requestAccountService(LifecycleTransformer lifecycle, RequestParams rp, ApiCallback<VCProto.AccountServiceResponse> callback) {
        request(lifecycle, "account_info", rp, callback);
    }


    /**
     * Sends caller-built params to iab_verify and returns its response without a status check.
     */
    public static Observable<VCProto.IABVerifyResponse> requestIabVerify(RequestParams rp) {
        return ApiClient.requestApi("iab_verify", new Function<String, Observable<VCProto.IABVerifyResponse>>() {
            @Override
            public Observable<VCProto.IABVerifyResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("iab_verify", rp);
                return ApiRepository.getApi().requestIabVerify(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to translate.
     */
    public static Observable<VCProto.TranslateResponse> requestTranslate(RequestParams rp) {
        return ApiClient.requestApi("translate", new Function<String, Observable<VCProto.TranslateResponse>>() {
            @Override
            public Observable<VCProto.TranslateResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("translate", rp);
                return ApiRepository.getApi().requestTranslate(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to the reward endpoint.
     */
    public static Observable<VCProto.RewardResponse> requestReward(RequestParams rp) {
        return ApiClient.requestApi("reward", new Function<String, Observable<VCProto.RewardResponse>>() {
            @Override
            public Observable<VCProto.RewardResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("reward", rp);
                return ApiRepository.getApi().requestReward(url, request);
            }
        });
    }

    /**
     * General rank call with caller-built params; requestTopFans below is a callback shortcut that
     * sets the params itself.
     */
    public static Observable<VCProto.RankResponse> requestRank(RequestParams rp) {
        return ApiClient.requestApi("rank", new Function<String, Observable<VCProto.RankResponse>>() {
            @Override
            public Observable<VCProto.RankResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("rank", rp);
                return ApiRepository.getApi().requestRank(url, request);
            }
        });
    }

    /**
     * Fixes rankType at 1 and sends start as the index field, then goes through request under the
     * name rank.
     */
    public static void requestTopFans(LifecycleTransformer lifecycle, int start, ApiCallback<VCProto.RankResponse> callback) {
        RequestParams rp = RequestParams.create()
                .put("rankType", 1)
                .put("index", start);
        request(lifecycle, "rank", rp, callback);
    }

    /**
     * Sends caller-built params to vpb_deal.
     */
    public static Observable<VCProto.VPBDealResponse> requestVpbDeal(RequestParams rp) {
        return ApiClient.requestApi("vpb_deal", new Function<String, Observable<VCProto.VPBDealResponse>>() {
            @Override
            public Observable<VCProto.VPBDealResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("vpb_deal", rp);
                return ApiRepository.getApi().requestVpbDeal(url, request);
            }
        });
    }

    /**
     * Asks unit_price with null params.
     */
    public static Observable<VCProto.UnitPriceResponse> requestUnitPrice() {
        return ApiClient.requestApi("unit_price", new Function<String, Observable<VCProto.UnitPriceResponse>>() {
            @Override
            public Observable<VCProto.UnitPriceResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("unit_price", null);
                return ApiRepository.getApi().requestUnitPrice(url, request);
            }
        });
    }

    /**
     * Creates an order through gpay_create_order from caller-built params.
     */
    public static Observable<VCProto.GpayCreateOrderResponse> requestGPayCreateOrder(RequestParams rp) {
        return ApiClient.requestApi("gpay_create_order", new Function<String, Observable<VCProto.GpayCreateOrderResponse>>() {
            @Override
            public Observable<VCProto.GpayCreateOrderResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("gpay_create_order", rp);
                return ApiRepository.getApi().requestGPayCreateOrder(url, request);
            }
        });
    }

    /**
     * The parameter is named requestParams here but is built into the message the same way as rp
     * elsewhere.
     */
    public static Observable<VCProto.PaymentChannelsResponse> requestPaymentChannels(RequestParams requestParams) {
        return ApiClient.requestApi("payment_channels", new Function<String, Observable<VCProto.PaymentChannelsResponse>>() {
            @Override
            public Observable<VCProto.PaymentChannelsResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("payment_channels", requestParams);
                return ApiRepository.getApi().requestPaymentChannels(url, request);
            }
        });
    }

    /**
     * The endpoint fpay_web_create_order is sent through VSApi.requestFPayWebPayOrder, whose name
     * differs from this method's.
     */
    public static Observable<VCProto.FPayWebCreateOrderResponse> requestFPayWebCreateOrder(RequestParams rp) {
        return ApiClient.requestApi("fpay_web_create_order", new Function<String, Observable<VCProto.FPayWebCreateOrderResponse>>() {
            @Override
            public Observable<VCProto.FPayWebCreateOrderResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("fpay_web_create_order", rp);
                return ApiRepository.getApi().requestFPayWebPayOrder(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to new_user_reward.
     */
    public static Observable<VCProto.NewUserRewardResponse> requestNewUserReward(RequestParams requestParams) {
        return ApiClient.requestApi("new_user_reward", new Function<String, Observable<VCProto.NewUserRewardResponse>>() {
            @Override
            public Observable<VCProto.NewUserRewardResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("new_user_reward", requestParams);
                return ApiRepository.getApi().requestNewUserReward(url, request);
            }
        });
    }

    /**
     * Does not use request: it subscribes with only a success consumer and the typed lifecycle, so
     * no status check is made and no error consumer is passed from here.
     */
    public static void requestWorkInfo(LifecycleTransformer<VCProto.CheckWorkInfoResponse> lifecycle, String targetJid, Consumer<VCProto.CheckWorkInfoResponse> onSuccess) {
        RequestParams rp = RequestParams.create()
                .put("targetJid", targetJid);

        Observable<VCProto.CheckWorkInfoResponse> observable =
                ApiClient.requestApi("check_work_info", new Function<String, Observable<VCProto.CheckWorkInfoResponse>>() {
                    @Override
                    public Observable<VCProto.CheckWorkInfoResponse> apply(String url) throws Exception {
                        MessageNano request = requestBuilder.buildRequest("check_work_info", rp);
                        return ApiRepository.getApi().requestWorkInfo(url, request);
                    }
                });
        // Whatever RxHelper.subscribe returns is not kept, so this method gives the caller no
        // handle to the subscription.
        RxHelper.subscribe(observable, lifecycle, onSuccess);
    }

    /**
     * Sends confirm_work with no params; its ConfirmWorkResponse type is also used by the
     * record_profile_update methods below.
     */
    public static void requestConfirmWork(LifecycleTransformer lifecycle, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        request(lifecycle, "confirm_work", null, callback);
    }

    /**
     * Wraps the single type in a one-element array, so both overloads send infoType as an array;
     * an infoType of 3 becomes [3].
     */
    public static void requestRecordProfileUpdate(LifecycleTransformer lifecycle, int infoType, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams rp = RequestParams.create()
                .put("infoType", new int[]{infoType});
        request(lifecycle, "record_profile_update", rp, callback);
    }

    /**
     * Sends the given array unchanged under infoType; an empty array is not rejected here.
     */
    public static void requestRecordProfileUpdate(LifecycleTransformer lifecycle, int[] infoTypes, ApiCallback<VCProto.ConfirmWorkResponse> callback) {
        RequestParams rp = RequestParams.create()
                .put("infoType", infoTypes);
        request(lifecycle, "record_profile_update", rp, callback);
    }

    /**
     * The endpoint deduction_invite is sent through VSApi.requestDeduction.
     */
    public static Observable<VCProto.DeductionResponse> requestDeductionInvite(RequestParams rp) {
        return ApiClient.requestApi("deduction_invite", new Function<String, Observable<VCProto.DeductionResponse>>() {
            @Override
            public Observable<VCProto.DeductionResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("deduction_invite", rp);
                return ApiRepository.getApi().requestDeduction(url, request);
            }
        });
    }

    /**
     * This endpoint name uses a hyphen, fpay-confirm, unlike the underscore names elsewhere, and
     * both uses here must stay identical.
     */
    public static Observable<VCProto.FortumoConfirmResponse> requestFortumoConfirm(RequestParams rp) {
        return ApiClient.requestApi("fpay-confirm", new Function<String, Observable<VCProto.FortumoConfirmResponse>>() {
            @Override
            public Observable<VCProto.FortumoConfirmResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("fpay-confirm", rp);
                return ApiRepository.getApi().requestFortumoConfirm(url, request);
            }
        });
    }

    /**
     * The plural endpoint codapay_create_orders is sent through VSApi.requestCodaOrder.
     */
    public static Observable<VCProto.CPayCreateOrderResponse> requestCodaPayOrder(RequestParams rp) {
        return ApiClient.requestApi("codapay_create_orders", new Function<String, Observable<VCProto.CPayCreateOrderResponse>>() {
            @Override
            public Observable<VCProto.CPayCreateOrderResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("codapay_create_orders", rp);
                return ApiRepository.getApi().requestCodaOrder(url, request);
            }
        });
    }

    /**
     * Builds no message: the string ApiClient supplies for game_lobby is emitted unchanged.
     */
    public static Observable<String> requestGameLobby() {
        return ApiClient.requestApi("game_lobby", new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String url) {
                return Observable.just(url);
            }
        });
    }

    /**
     * Treats the string supplied for game_apis as a JSON object and emits the value stored under
     * gameIndex.
     */
    public static Observable<String> requestGameServer(final String gameIndex) {
        return ApiClient.requestApi("game_apis", new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String result) {
                // Starts as an empty string, so malformed JSON or a missing key ends in an emitted
                // empty string instead of an error.
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // For the input {"g1":"abc"} and gameIndex g1 this yields abc; for g2,
                    // getString throws, the catch swallows it, and url stays empty.
                    url = jsonObject.getString(gameIndex);
                } catch (JSONException e) {}
                return Observable.just(url);
            }
        });
    }

    /**
     * Same parsing and empty-string fallback as requestGameServer, but the string comes from
     * ApiClient.requestApiForceUpdate instead of requestApi.
     */
    public static Observable<String> requestGameServerForceUpdate(final String gameIndex) {
        return ApiClient.requestApiForceUpdate("game_apis", new Function<String, Observable<String>>() {
            @Override
            public Observable<String> apply(String result) {
                String url = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    url = jsonObject.getString(gameIndex);
                } catch (JSONException e) {}
                return Observable.just(url);
            }
        });

    }

    /**
     * Sends caller-built params to get_game_token.
     */
    public static Observable<VCProto.GameTokenResponse> requestGameToken(RequestParams rp) {
        return ApiClient.requestApi("get_game_token", new Function<String, Observable<VCProto.GameTokenResponse>>() {
            @Override
            public Observable<VCProto.GameTokenResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("get_game_token", rp);
                return ApiRepository.getApi().requestGameToken(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to anchor_list_hot.
     */
    public static Observable<VCProto.AnchorListHotResponse> requestAnchorListHot(RequestParams rp) {
        return ApiClient.requestApi("anchor_list_hot", new Function<String, Observable<VCProto.AnchorListHotResponse>>() {
            @Override
            public Observable<VCProto.AnchorListHotResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("anchor_list_hot", rp);
                return ApiRepository.getApi().requestAnchorListHot(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to anchor_list_new.
     */
    public static Observable<VCProto.AnchorListNewResponse> requestAnchorListNew(RequestParams rp) {
        return ApiClient.requestApi("anchor_list_new", new Function<String, Observable<VCProto.AnchorListNewResponse>>() {
            @Override
            public Observable<VCProto.AnchorListNewResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("anchor_list_new", rp);
                return ApiRepository.getApi().requestAnchorListNew(url, request);
            }
        });
    }

    /**
     * Creates an order through paytm_create_order from caller-built params.
     */
    public static Observable<VCProto.PayTMOrderResponse> requestPayTMOrder(RequestParams rp) {
        return ApiClient.requestApi("paytm_create_order", new Function<String, Observable<VCProto.PayTMOrderResponse>>() {
            @Override
            public Observable<VCProto.PayTMOrderResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("paytm_create_order", rp);
                return ApiRepository.getApi().requestPayTMOrder(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to paytm_confirm.
     */
    public static Observable<VCProto.PayTMVerifyResponse> requestPayTMVerify(RequestParams rp) {
        return ApiClient.requestApi("paytm_confirm", new Function<String, Observable<VCProto.PayTMVerifyResponse>>() {
            @Override
            public Observable<VCProto.PayTMVerifyResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("paytm_confirm", rp);
                return ApiRepository.getApi().requestPayTMVerify(url, request);
            }
        });
    }

    /**
     * Passes an empty, non-null RequestParams to buildRequest, where other parameterless calls
     * here pass null.
     */
    public static Observable<VCProto.ActivityResponse> requestActivity() {
        final RequestParams rp = RequestParams.create();
        return ApiClient.requestApi("ranking_activity", new Function<String, Observable<VCProto.ActivityResponse>>() {
            @Override
            public Observable<VCProto.ActivityResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("ranking_activity", rp);
                return ApiRepository.getApi().requestActivity(url, request);
            }
        });
    }


    /**
     * Copies five model fields into params; messageId goes under the key message_id while
     * targetJid keeps its camel-case key.
     */
    public static Disposable requestUnlockMessage(UnlockMessageModel model, ApiCallback<VCProto.UnlockPrivateResponse> callback) {
        RequestParams rp = RequestParams.create();
        rp.put("price", model.price);
        rp.put("message_id", model.messageId);
        rp.put("targetJid", model.targetJid);
        rp.put("category", model.category);
        rp.put("url", model.url);
        // A null lifecycle is passed, so the returned Disposable is what the caller holds to
        // cancel; the result still goes through request's status check.
        return request(null, "unlock_private", rp, callback);
    }

    /**
     * Sends empty, non-null params to ad_reward and returns a VeegoProto response.
     */
    public static Observable<VeegoProto.GetAdRewardResponse> requestAdReward() {
        final RequestParams rp = RequestParams.create();
        return ApiClient.requestApi("ad_reward", new Function<String, Observable<VeegoProto.GetAdRewardResponse>>() {
            @Override
            public Observable<VeegoProto.GetAdRewardResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("ad_reward", rp);
                return ApiRepository.getApi().requestAdReward(url, request);
            }
        });
    }

    /**
     * Shared path for every callback-style method: it builds the message inside apply, picks the
     * VSApi call by apiName through requestByName, and returns the Disposable from
     * RxHelper.subscribe.
     */
    private static <T> Disposable request(LifecycleTransformer lifecycle, final String apiName, final RequestParams rp, final ApiCallback<T> callback) {

        Observable<T> observable =
                ApiClient.requestApi(apiName, new Function<String, Observable<T>>() {
                    @Override
                    public Observable<T> apply(String url) {
                        MessageNano request = requestBuilder.buildRequest(apiName, rp);
                        // The cast depends on the VSApi method chosen for apiName returning
                        // Observable of the callback's type T; an apiName with no case in
                        // requestByName gives null here.
                        return (Observable<T>) requestByName(apiName, url, request);
                    }
                });


        return RxHelper.subscribe(observable, lifecycle, new Consumer<T>() {
            @Override
            public void accept(T response) throws Exception {
                // A null callback does not stop the call; the response is simply dropped.
                if (callback == null) return;
                if (response != null) {
                    // Defaults to 1, so a response type without a readable int status field counts
                    // as success.
                    int status = 1;
                    try {
                        // Reflection reads the public field named status; a missing field or a
                        // non-integer value throws, the trace is printed, and status stays 1.
                        status = response.getClass().getField("status").getInt(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Example: status 1 calls onSuccess; status 0 calls onFail with the text
                    // status: 0.
                    if (status == 1)
                        callback.onSuccess(response);
                    else
                        callback.onFail("status: " + status);
                } else {
                    // A null response is reported as a failure with the text empty response, never
                    // as success.
                    callback.onFail("empty response");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                // getMessage may return null, and that value is passed to onFail unchanged.
                if (callback != null) callback.onFail(error.getMessage());
            }
        });
    }

    /**
     * Maps an endpoint name to its VSApi call for request; every name sent through request needs a
     * case here, and any other name returns null.
     */
    private static Object requestByName(String apiName, String url, MessageNano nano) {
        // Fetched once per call, so the chosen case uses this one VSApi reference.
        VSApi api = ApiRepository.getApi();
        switch (apiName) {
            // 用户资料
            case "get_vcard":
                return api.requestVCard(url, nano);
            case "update_vcard":
                return api.requestUpdateVCard(url, nano);

            // 登录和登出
            case "login":
                return api.requestLogin(url, nano);
            case "signout":
                return api.requestLogout(url, nano);

            case "account_info":
                return api.requestAccountService(url, nano);

            case "main_info":
                return api.requestMainInfo(url, nano);

            case "rank":
                return api.requestRank(url, nano);

            case "check_work_info":
                return api.requestWorkInfo(url, nano);
            case "confirm_work":
                return api.requestConfirmWork(url, nano);

            //成员信息录入和更新
            case "record_profile_update":
                return api.requestRecordProfileUpdate(url, nano);

            case "unlock_private":
                return api.requestUnlockMessage(url, nano);

            // Serves the callback form of requestLiveToken; the Observable form calls VSApi
            // directly.
            case "livetoken":
                return api.requestLiveToken(url, nano);

            // Routed here as well, although requestChangeGoddessVideoChatPrice calls VSApi
            // directly, so a change to this VSApi method touches both paths.
            case "set_friend_video_price":
                return api.requestChangeGoddessVideoChatPrice(url, nano);
            case "usr_pwd_login":
                return api.requestUserPwdLogin(url, nano);
            case "version_migrate":
                return api.requestMigrate(url, nano);
            // Serves requestUploadVideo, whose params come whole from the caller.
            case "video_upload_service":
                return api.requestUploadVideo(url, nano);
            default:
                return null;
        }
    }

    /**
     * Sends the user name under userId and the password under password to usr_pwd_login through
     * request.
     */
    public static void requestUserPwdLogin(LifecycleTransformer lifecycle, String userName, String password, ApiCallback<VCProto.UserPwdLoginResponse> callback) {
        RequestParams rp = RequestParams.create().put("userId", userName).put("password", password);
        request(lifecycle, "usr_pwd_login", rp, callback);
    }

    /**
     * Fetches a code from get_migrate_code; the migration itself goes through requestRealMigrate
     * and the separate version_migrate endpoint.
     */
    public static Observable<VCProto.GetMigrateCodeResponse> requestMigrate() {
        return ApiClient.requestApi("get_migrate_code", new Function<String, Observable<VCProto.GetMigrateCodeResponse>>() {
            @Override
            public Observable<VCProto.GetMigrateCodeResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("get_migrate_code", null);
                return ApiRepository.getApi().requestMigrateCode(url, request);
            }
        });
    }

    /**
     * A null userId or accessToken becomes an empty string before sending, while channel and
     * migrateCode are passed unchanged; the code goes under migrate_code.
     */
    public static void requestRealMigrate(LifecycleTransformer lifecycle, LoginRequest loginRequest, ApiCallback<VCProto.MigrateResponse> callback) {
        RequestParams rp = RequestParams.create()
                .put("openId", loginRequest.userId == null ? "" : loginRequest.userId)
                .put("loginToken", loginRequest.accessToken == null ? "" : loginRequest.accessToken)
                .put("loginChannel", loginRequest.channel)
                .put("migrate_code", loginRequest.migrateCode);
        request(lifecycle, "version_migrate", rp, callback);
    }

    /**
     * The endpoint match_anchor_list_hot is sent through VSApi.requestAnchorMatch.
     */
    public static Observable<VCProto.AnchorListMatchResponse> requestAnchorMatchList(RequestParams rp) {
        return ApiClient.requestApi("match_anchor_list_hot", new Function<String, Observable<VCProto.AnchorListMatchResponse>>() {
            @Override
            public Observable<VCProto.AnchorListMatchResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("match_anchor_list_hot", rp);
                return ApiRepository.getApi().requestAnchorMatch(url, request);
            }
        });
    }

    /**
     * The endpoint string new_ayment_channels is used exactly as written in both requestApi and
     * buildRequest.
     */
    public static Observable<VCProto.NewPaymentChannelsResponse> requestNewPaymentChannels(RequestParams rp) {
        return ApiClient.requestApi("new_ayment_channels", new Function<String, Observable<VCProto.NewPaymentChannelsResponse>>() {
            @Override
            public Observable<VCProto.NewPaymentChannelsResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("new_ayment_channels", rp);
                return ApiRepository.getApi().requestNewPaymentChannels(url, request);
            }
        });
    }

    /**
     * Sends draw_activity with null params.
     */
    public static Observable<VCProto.DrawActivityResponse> requestDrawActivity() {
        return ApiClient.requestApi("draw_activity", new Function<String, Observable<VCProto.DrawActivityResponse>>() {
            @Override
            public Observable<VCProto.DrawActivityResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("draw_activity", null);
                return ApiRepository.getApi().requestDrawActivity(url, request);
            }
        });
    }

    /**
     * This method calls get_recharge_prizes through VSApi.requestRechargePrize, while requestPrize
     * below uses get_draw_prize.
     */
    public static Observable<VCProto.RechargePrizeResponse> requestDrawPrize() {
        return ApiClient.requestApi("get_recharge_prizes", new Function<String, Observable<VCProto.RechargePrizeResponse>>() {
            @Override
            public Observable<VCProto.RechargePrizeResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("get_recharge_prizes", null);
                return ApiRepository.getApi().requestRechargePrize(url, request);
            }
        });
    }

    /**
     * Sends get_draw_prize with null params through VSApi.requestPrize.
     */
    public static Observable<VCProto.DrawPrizeResponse> requestPrize() {
        return ApiClient.requestApi("get_draw_prize", new Function<String, Observable<VCProto.DrawPrizeResponse>>() {
            @Override
            public Observable<VCProto.DrawPrizeResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("get_draw_prize", null);
                return ApiRepository.getApi().requestPrize(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to phone_binding.
     */
    public static Observable<VCProto.PhoneBindingResponse> requestPhoneBinding(RequestParams rp) {
        return ApiClient.requestApi("phone_binding", new Function<String, Observable<VCProto.PhoneBindingResponse>>() {
            @Override
            public Observable<VCProto.PhoneBindingResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("phone_binding", rp);
                return ApiRepository.getApi().requestPhoneBinding(url, request);
            }
        });
    }


    /**
     * Builds params with new RequestParams() rather than RequestParams.create(), and they stay
     * empty.
     */
    public static Observable<VCProto.MaintananceStatusResponse> requestMaintenanceStatus() {
        final RequestParams rp = new RequestParams();
        return ApiClient.requestApi("maintenance_status", new Function<String, Observable<VCProto.MaintananceStatusResponse>>() {
            @Override
            public Observable<VCProto.MaintananceStatusResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("maintenance_status", rp);
                return ApiRepository.getApi().requestMaintenanceStatus(url, request);
            }
        });
    }

    /**************Veego about********************/
    public static Observable<VeegoProto.VeegoInfoResponse> requestVeegoInfo() {
        // Sends veegoInfo with null params and returns a VeegoProto response.
        return ApiClient.requestApi("veegoInfo", new Function<String, Observable<VeegoProto.VeegoInfoResponse>>() {
            @Override
            public Observable<VeegoProto.VeegoInfoResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("veegoInfo", null);
                return ApiRepository.getApi().requestVeegoInfo(url, request);
            }
        });
    }



    /**
     * Sends caller-built params to friend_apply through VSApi.requestFriendRequest.
     */
    public static Observable<VeegoProto.FriendRequestResponse> friendInvite(RequestParams rp) {
        return ApiClient.requestApi("friend_apply", new Function<String, Observable<VeegoProto.FriendRequestResponse>>() {
            @Override
            public Observable<VeegoProto.FriendRequestResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friend_apply", rp);
                return ApiRepository.getApi().requestFriendRequest(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to friend_handler.
     */
    public static Observable<VeegoProto.HandleFriendResponse> handleFriendRequest(RequestParams rp) {
        return ApiClient.requestApi("friend_handler", new Function<String, Observable<VeegoProto.HandleFriendResponse>>() {
            @Override
            public Observable<VeegoProto.HandleFriendResponse> apply(String url) throws Exception {
                MessageNano handleFriendRequest = requestBuilder.buildRequest("friend_handler", rp);
                return ApiRepository.getApi().handleFriendRequest(url, handleFriendRequest);
            }
        });
    }

    /**
     * Sends caller-built params to friend_list through VSApi.requestAllFriendsList.
     */
    public static Observable<VeegoProto.GetAllFriendsListResponse> requestGetAllFriendsList(RequestParams rp) {
        return ApiClient.requestApi("friend_list", new Function<String, Observable<VeegoProto.GetAllFriendsListResponse>>() {
            @Override
            public Observable<VeegoProto.GetAllFriendsListResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friend_list", rp);
                return ApiRepository.getApi().requestAllFriendsList(url, request);
            }
        });
    }

    /**
     * Sends caller-built params to get_goddess_list through VSApi.requestGoddess.
     */
    public static Observable<VeegoProto.GetGoddessResponse> requestGoddessList(RequestParams rp) {
        return ApiClient.requestApi("get_goddess_list", new Function<String, Observable<VeegoProto.GetGoddessResponse>>() {
            @Override
            public Observable<VeegoProto.GetGoddessResponse> apply(String url) throws Exception {
                MessageNano getGoddessRequest = requestBuilder.buildRequest("get_goddess_list", rp);
                return ApiRepository.getApi().requestGoddess(url, getGoddessRequest);
            }
        });
    }

    /**
     * The endpoint friend_dismiss is sent through VSApi.unFriendRelative.
     */
    public static Observable<VeegoProto.UnFriendResponse> unFriendRequest(RequestParams rp) {
        return ApiClient.requestApi("friend_dismiss", new Function<String, Observable<VeegoProto.UnFriendResponse>>() {
            @Override
            public Observable<VeegoProto.UnFriendResponse> apply(String url) throws Exception {
                MessageNano friendDismiss = requestBuilder.buildRequest("friend_dismiss", rp);
                return ApiRepository.getApi().unFriendRelative(url, friendDismiss);
            }
        });
    }

    /**
     * Singular friend_relative; friendsRelativeRequest below calls the plural friends_relative,
     * which has its own response type.
     */
    public static Observable<VeegoProto.FriendRelativeResponse> friendRelativeRequest(RequestParams rp) {
        return ApiClient.requestApi("friend_relative", new Function<String, Observable<VeegoProto.FriendRelativeResponse>>() {
            @Override
            public Observable<VeegoProto.FriendRelativeResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friend_relative", rp);
                return ApiRepository.getApi().requestFriendRelative(url, request);
            }
        });
    }

    /**
     * Plural friends_relative endpoint, returning GetAllFriendRelativeResponse.
     */
    public static Observable<VeegoProto.GetAllFriendRelativeResponse> friendsRelativeRequest(RequestParams rp) {
        return ApiClient.requestApi("friends_relative", new Function<String, Observable<VeegoProto.GetAllFriendRelativeResponse>>() {
            @Override
            public Observable<VeegoProto.GetAllFriendRelativeResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("friends_relative", rp);
                return ApiRepository.getApi().requestFriendsRelative(url, request);
            }
        });
    }

    /**
     * 更新女神状态的服务器地址
     */
    public static void requestUpdateAnchorStatusUrl(ApiCallback<String> callback) {

        // Builds and sends no message; it only takes the value ApiClient.getApiUrlByName gives for
        // update_goddess_status.
        Observable<String> observable =
                ApiClient.getApiUrlByName("update_goddess_status");

        // This RxHelper overload takes no lifecycle, the returned value is not kept, and each url
        // emitted goes straight to callback.onSuccess.
        RxHelper.subscribe(observable, new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                if (callback != null) callback.onSuccess(url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                if (callback != null) callback.onFail(error.getMessage());
            }
        });
    }


    /**
     * Callback form with empty params and no lifecycle; the response passes request's status check
     * before reaching onSuccess.
     */
    public static Disposable requestLiveToken(ApiCallback<VeegoProto.LiveTokenResponse> callback) {
        RequestParams rp = RequestParams.create();
        return request(null, "livetoken", rp, callback);
    }

    /**
     * Observable form of livetoken; unlike the callback form, it skips request's status check.
     */
    public static Observable<VeegoProto.LiveTokenResponse> requestLiveToken() {
        final RequestParams rp = RequestParams.create();
        return ApiClient.requestApi("livetoken", new Function<String, Observable<VeegoProto.LiveTokenResponse>>() {
            @Override
            public Observable<VeegoProto.LiveTokenResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("livetoken", rp);
                return ApiRepository.getApi().requestLiveToken(url, request);
            }
        });
    }

    /**
     * Observable form of set_friend_video_price using caller-built params.
     */
    public static Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> requestChangeGoddessVideoChatPrice(RequestParams rp) {
        return ApiClient.requestApi("set_friend_video_price", new Function<String, Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse>>() {
            @Override
            public Observable<VeegoProto.ChangeGoddessVideoChatPriceResponse> apply(String url) throws Exception {
                MessageNano request = requestBuilder.buildRequest("set_friend_video_price", rp);
                return ApiRepository.getApi().requestChangeGoddessVideoChatPrice(url, request);
            }
        });
    }

}
