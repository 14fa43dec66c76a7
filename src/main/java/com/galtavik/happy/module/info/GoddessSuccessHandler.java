package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

/**
 * Answer to the unit-price request sent on ready: a refusal (status other than 1) clears the
 * manager's request flag, so that the next onReady asks again.
 */
final class GoddessSuccessHandler implements Consumer<VCProto.UnitPriceResponse> {
    final GoddessManager goddessManager;

    GoddessSuccessHandler(GoddessManager goddessManager) {
        this.goddessManager = goddessManager;
    }

    @Override
    public void accept(VCProto.UnitPriceResponse response) throws Exception {
        if (response == null || response.status != 1) {
            goddessManager.unitPriceRequested.set(false);
        }
    }
}
