/*
 * Success end of the average-colour chain: forwards the Integer colour from AverageColorMapper to
 * the callback and does nothing when the callback is null.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

final class AverageColorConsumer implements Consumer {
    final ResponseCallback callback;

    AverageColorConsumer(ResponseCallback back) {
        this.callback = back;
    }

    public final void accept(Object object) throws Exception {
        Integer color = (Integer) object;
        if (callback != null) {
            callback.onResponse(color);
        }
    }
}
