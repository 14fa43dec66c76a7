/*
 * Rx error handler that runs ErrorConsumer's handling and then reports failure by passing null to
 * the callback, which must be non-null.
 */
package com.galtavik.happy.module.info;

import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.utility.ResponseCallback;

public final class CallbackErrorHandler extends ErrorConsumer {

    final InfoManager infoManager;
    final ResponseCallback callback;

    public CallbackErrorHandler(InfoManager infoManager, ResponseCallback callback) {
        this.infoManager = infoManager;
        this.callback = callback;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        super.accept(throwable);
        callback.onResponse(null);
    }
}
