/*
 * Consumer for a login response whose accept method is empty, so every response it receives is
 * ignored.
 */
package com.galtavik.happy.module.api;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

final class ApiProvider$40 implements Consumer<VCProto.LoginResponse> {
    @Override
    public final void accept(VCProto.LoginResponse response) throws Exception {
    }
}
