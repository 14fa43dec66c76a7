/*
 * Error handler for the account info request. Both accept and onError pass the throwable straight
 * to ErrorConsumer's onError, so it adds no handling of its own.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.support.rx.ErrorConsumer;

final class AccountErrorConsumer extends ErrorConsumer {

    final CloudAnchorDialog dialog;

    AccountErrorConsumer(CloudAnchorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        super.onError(throwable);
    }

    @Override
    public final void onError(Throwable throwable) throws Exception {
        super.onError(throwable);
    }
}
