/*
 * Error end of the same chain: ignores the error value and reports 0 to the callback, so callers
 * receive a colour instead of an exception.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

final class AverageColorErrorConsumer implements Consumer {
    final ResponseCallback callback;

    AverageColorErrorConsumer(ResponseCallback back) {
        this.callback = back;
    }

    public final void accept(Object object) throws Exception {
        if (callback != null) {
            callback.onResponse(0);
        }
    }
}
