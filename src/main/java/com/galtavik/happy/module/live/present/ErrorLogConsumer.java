/*
 * Rx error consumer that only prints the throwable's stack trace; the presenter it stores is not
 * used.
 */
package com.galtavik.happy.module.live.present;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {

    final BasePresenter view;

    public ErrorLogConsumer(BasePresenter view) {
        this.view = view;
    }

    @Override
    public final void accept(Object data) throws Exception {
        ((Throwable) data).printStackTrace();
    }

}
