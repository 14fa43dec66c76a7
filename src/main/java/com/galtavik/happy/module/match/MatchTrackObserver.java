/*
 * Posts each match result to the fragment's handler as a MatchTrackPaymentRunnable. On error it
 * records the reason in the fragment's shared trackParams before reporting a match error.
 */
package com.galtavik.happy.module.match;

import co.weldania.core.types.WebIQResult;

import com.galtavik.happy.module.track.EventTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class MatchTrackObserver implements Observer {
    final MatchFragment id;

    MatchTrackObserver(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void onError(Throwable th) {
        // error_reason is written into the map before trackMatchError reads it.
        this.id.trackParams.put("error_reason", th.toString());
        EventTracker.trackMatchError(this.id.trackParams);
    }

    @Override
    public final void onNext(Object obj) {
        this.id.handler.post(new MatchTrackPaymentRunnable(this, (WebIQResult) obj));
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
