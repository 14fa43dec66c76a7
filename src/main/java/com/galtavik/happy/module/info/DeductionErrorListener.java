package com.galtavik.happy.module.info;

import io.reactivex.functions.Consumer;

/**
 * A failed invite-count deduction (ChatLimits.deductInviteCount), which already lowered the count
 * locally: the account is reloaded from the server so the local count matches it again.
 */
public final class DeductionErrorListener implements Consumer<Throwable> {
    final CoinManager coinManager;

    public DeductionErrorListener(CoinManager coinManager) {
        this.coinManager = coinManager;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        InfoManager.getInstance().requestAccountInfo(null);
    }
}
