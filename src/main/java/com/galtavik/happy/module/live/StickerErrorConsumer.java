package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that ignores what it receives and reports null to the ResponseCallback, if
 * present, so callers must handle a null response.
 */
public final class StickerErrorConsumer
        implements Consumer {
    final ResponseCallback callback;

    public StickerErrorConsumer(ResponseCallback responsecallback) {
        callback = responsecallback;
    }

    @Override
    public final void accept(Object obj)
            throws Exception {
        if (callback != null) {
            callback.onResponse(null);
        }
    }
}
