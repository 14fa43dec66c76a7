/*
 * Ignores the response value and, 200 ms later on the fragment's handler, switches video mode off
 * through MatchRefreshRunnable.
 */
package com.galtavik.happy.module.match;

import com.galtavik.happy.utility.ResponseCallback;

final class MatchResponseCallback implements ResponseCallback {
    final MatchFragment id;

    MatchResponseCallback(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        this.id.handler.postDelayed(new MatchRefreshRunnable(this), 200);
    }
}
