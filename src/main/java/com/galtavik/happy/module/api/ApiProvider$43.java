/*
 * Consumer for a main-info response whose accept method is empty and ignores each response it is
 * given.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

final class ApiProvider$43 implements Consumer<VCProto.MainInfoResponse> {
    @Override
    public final void accept(VCProto.MainInfoResponse response) throws Exception {
    }
}
