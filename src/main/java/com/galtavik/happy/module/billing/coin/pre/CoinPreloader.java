/*
 * Loads the third-party payment channels (new_ayment_channels: the CodaPay products) once the
 * user's Google Play currency is known, so a coin purchase can offer them at once. isLoaded turns
 * true with the first good answer; a new currency loads again.
 */
package com.galtavik.happy.module.billing.coin.pre;

import android.text.TextUtils;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

public final class CoinPreloader {
    private static volatile CoinPreloader instance;

    public volatile VCProto.NewPaymentChannelsResponse paymentChannels;
    private volatile String currency;
    private volatile boolean loading;

    public static CoinPreloader getInstance() {
        if (instance == null) {
            synchronized (CoinPreloader.class) {
                if (instance == null) {
                    instance = new CoinPreloader();
                }
            }
        }
        return instance;
    }

    public boolean isLoaded() {
        return paymentChannels != null;
    }

    /** Nothing is asked before the currency is known, nor again for the currency already loaded. */
    public void preload(final String gpCurrency) {
        if (TextUtils.isEmpty(gpCurrency) || loading || (isLoaded() && gpCurrency.equals(currency))) {
            return;
        }
        loading = true;
        RxHelper.subscribe(ApiProvider.requestNewPaymentChannels(RequestParams.create()), response -> {
            loading = false;
            if (response != null && response.status == 1) {
                currency = gpCurrency;
                paymentChannels = response;
            }
        }, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) throws Exception {
                super.onError(throwable);
                loading = false;
            }
        });
    }
}
