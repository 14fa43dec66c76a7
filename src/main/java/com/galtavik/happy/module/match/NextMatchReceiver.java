/*
 * Broadcast receiver that stops the fragment's video playback when it receives the next-match
 * action.
 */
package com.galtavik.happy.module.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class NextMatchReceiver extends BroadcastReceiver {
    final MatchFragment f;

    NextMatchReceiver(MatchFragment matchFragment) {
        this.f = matchFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, which just does not match.
        if (TextUtils.equals("com.galtavik.rtc_next_match", intent.getAction())) {
            new StringBuilder("receive next match\uff1a").append(this.f.isMatched);
            this.f.stopVideoPlayback();
        }
    }
}
