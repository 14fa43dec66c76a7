/*
 * Acts only on results that require payment. It removes the pending messages 1005 and 1008 from
 * the fragment's handler, then hands the result to onMatchResult as a MatchResult event with a
 * null third argument. Any other result type does nothing.
 */
package com.galtavik.happy.module.match;

import co.weldania.core.events.EventType;
import co.weldania.core.types.WebIQResult;

import com.galtavik.happy.module.discovery.event.MatchResultEvent;

final class MatchTrackPaymentRunnable implements Runnable {
    final MatchTrackObserver observer;
    final WebIQResult rc;

    MatchTrackPaymentRunnable(MatchTrackObserver matchTrackObserver, WebIQResult webIQResult) {
        this.observer = matchTrackObserver;
        this.rc = webIQResult;
    }

    @Override
    public final void run() {
        if (this.rc.resultType == WebIQResult.ResultType.paymentRequired) {
            this.observer.id.handler.removeMessages(1005);
            this.observer.id.handler.removeMessages(1008);
            this.observer.id.onMatchResult(new MatchResultEvent(EventType.MatchResult, this.rc, null));
        }
    }
}
