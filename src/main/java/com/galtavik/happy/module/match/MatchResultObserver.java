/*
 * Forwards each match result to the fragment's handler as a MatchResultPaymentRunnable. Errors are
 * only printed, and subscription and completion are ignored.
 */
package com.galtavik.happy.module.match;

import co.weldania.core.types.WebIQResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class MatchResultObserver implements Observer {
    final MatchFragment id;

    MatchResultObserver(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void onNext(Object obj) {
        // Each item must be a WebIQResult, or this cast throws.
        this.id.handler.post(new MatchResultPaymentRunnable(this, (WebIQResult) obj));
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
