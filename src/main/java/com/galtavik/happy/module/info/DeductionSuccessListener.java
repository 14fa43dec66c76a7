package com.galtavik.happy.module.info;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

/**
 * Answer of the server to an invite-count deduction (ChatLimits.deductInviteCount), which already
 * lowered the count locally: a refusal (status other than 1) reloads the account from the server
 * so the local count matches it again.
 */
public final class DeductionSuccessListener implements Consumer<VCProto.DeductionResponse> {
    final CoinManager coinManager;

    public DeductionSuccessListener(CoinManager coinManager) {
        this.coinManager = coinManager;
    }

    @Override
    public void accept(VCProto.DeductionResponse response) throws Exception {
        if (response == null || response.status != 1) {
            InfoManager.getInstance().requestAccountInfo(null);
        }
    }
}
