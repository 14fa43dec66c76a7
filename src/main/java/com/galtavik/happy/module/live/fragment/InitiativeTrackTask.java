/*
 * Runs when the user confirms the hang-up dialog built in LiveChatFragment.onClick. It tracks the
 * hang-up as initiative, with the seconds since presenter.lastTickTime, the peer's gender (empty
 * without a profile) and the call's sources. It then ends the call through terminateCall(true).
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;

final class InitiativeTrackTask implements Runnable {
    final LiveChatFragment fragment;

    InitiativeTrackTask(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String gender = fragment.userProfile != null ? fragment.userProfile.getGenderStr()
                : "";

        EventTracker.trackVideoHangup(fragment.getPeerJid(), "initiative", LiveUtils.elapsedSeconds(fragment.presenter.lastTickTime)
                , fragment.anchorStatus, gender
                , fragment.getCallSource(), fragment.matchType
                , fragment.isPremium(), fragment.call == null ? "" : fragment.call.getPhoneSource());
        fragment.terminateCall(true);
    }
}
