/*
 * Acts only on results that require payment. It drops the pending handler messages 1005 and 1008,
 * then passes the result to the fragment as a MatchResult event with a null third argument. Other
 * result types are ignored.
 */
package com.galtavik.happy.module.match;

import co.weldania.core.events.EventType;
import co.weldania.core.types.WebIQResult;

import com.galtavik.happy.module.discovery.event.MatchResultEvent;

final class MatchResultPaymentRunnable implements Runnable {
    final MatchResultObserver id;
    final WebIQResult rc;

    MatchResultPaymentRunnable(MatchResultObserver matchResultObserver, WebIQResult webIQResult) {
        this.id = matchResultObserver;
        this.rc = webIQResult;
    }

    @Override
    public final void run() {
        if (this.rc.resultType == WebIQResult.ResultType.paymentRequired) {
            this.id.id.handler.removeMessages(1005);
            this.id.id.handler.removeMessages(1008);
            this.id.id.onMatchResult(new MatchResultEvent(EventType.MatchResult, this.rc, null));
        }
    }
}
