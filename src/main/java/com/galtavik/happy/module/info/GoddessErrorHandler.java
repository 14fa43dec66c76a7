package com.galtavik.happy.module.info;

import com.galtavik.happy.support.rx.ErrorConsumer;

/**
 * Logs a failed unit-price request and clears the request flag, so that the next onReady retries.
 */
final class GoddessErrorHandler extends ErrorConsumer {
    final GoddessManager goddessManager;

    GoddessErrorHandler(GoddessManager goddessManager) {
        this.goddessManager = goddessManager;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        super.accept(throwable);
        goddessManager.unitPriceRequested.set(false);
    }
}
