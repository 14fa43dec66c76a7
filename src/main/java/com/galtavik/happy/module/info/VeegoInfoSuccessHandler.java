/*
 * Rx success handler for Veego info: a status 1 response replaces and persists InfoManager's copy
 * before reaching the callback.
 */
package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

public final class VeegoInfoSuccessHandler implements Consumer<VeegoProto.VeegoInfoResponse> {

    final InfoManager infoManager;
    final ResponseCallback callback;

    public VeegoInfoSuccessHandler(
            InfoManager infoManager,
            ResponseCallback callback
    ) {
        this.infoManager = infoManager;
        this.callback = callback;
    }

    @Override
    public void accept(VeegoProto.VeegoInfoResponse response) throws Exception {
        // Other statuses or null leave the stored info untouched and never call back, so a waiting
        // caller gets no answer.
        if (response != null && response.status == 1) {
            infoManager.veegoInfo = response;
            infoManager.saveVeegoInfo();
            callback.onResponse(response);
        }
    }
}
