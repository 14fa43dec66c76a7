/*
 * Sends Play purchase tokens to the server for verification and classifies the replies. verifyIab
 * always answers through the callback, with null when input is missing or the request fails, so
 * callers have a single path for results. isVerifiedOk and isVerifiedPaid read the status and
 * owner type of the reply.
 */
package com.galtavik.happy.module.bi;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.ResponseCallback;

public final class BillingUtils {

    /**
     * Verifies a purchase with the server; the callback receives null when the
     * sku or token is missing or the request fails.
     */
    @Nullable
    public static io.reactivex.disposables.Disposable verifyIab(String sku, String purchaseToken, String type, final ResponseCallback<VCProto.IABVerifyResponse> callback) {
        if (TextUtils.isEmpty(sku) || TextUtils.isEmpty(purchaseToken)) {
            // With missing input, the callback runs at once on the calling thread and no request
            // is made, so there is no Disposable to return.
            dispatchResult(callback, null);
            return null;
        }
        // The returned Disposable lets the caller cancel the pending request.
        return RxHelper.subscribe(ApiProvider.requestIabVerify(RequestParams.create()
                        .put("sku", sku)
                        .put("purchaseToken", purchaseToken)
                        .put("type", type)), response -> notifyVerifyResult(callback, response),
                new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) throws Exception {
                        // The base handler runs first, then the callback gets null, so a failed
                        // request still produces one response.
                        super.onError(throwable);
                        dispatchResult(callback, null);
                    }
                });
    }

    private static void notifyVerifyResult(ResponseCallback<VCProto.IABVerifyResponse> callback, VCProto.IABVerifyResponse response) throws Exception {
        dispatchResult(callback, response);
    }

    /**
     * A null callback is allowed; the result is then dropped.
     */
    static <D> void dispatchResult(ResponseCallback<D> callback, D data) {
        if (callback != null) {
            callback.onResponse(data);
        }
    }

    public static boolean isVerifiedOk(VCProto.IABVerifyResponse response) {
        // Accepts status 1 with any owner type except OWNER_TYPE_OTHER. Status 1 with
        // OWNER_TYPE_NEW passes both checks, while other accepted owner types pass only this one.
        return response != null && response.status == 1 && response.ownerType != AccountActions.OWNER_TYPE_OTHER;
    }

    public static boolean isVerifiedPaid(VCProto.IABVerifyResponse response) {
        // Narrower than isVerifiedOk: passes only for status 1 with OWNER_TYPE_NEW.
        return response != null && response.status == 1 && response.ownerType == AccountActions.OWNER_TYPE_NEW;
    }
}
