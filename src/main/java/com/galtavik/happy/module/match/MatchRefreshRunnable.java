/*
 * Turns the fragment's video mode off, reaching the fragment through the response callback that
 * created this runnable.
 */
package com.galtavik.happy.module.match;

final class MatchRefreshRunnable implements Runnable {
    final MatchResponseCallback id;

    MatchRefreshRunnable(MatchResponseCallback matchResponseCallback) {
        this.id = matchResponseCallback;
    }

    @Override
    public final void run() {
        this.id.id.switchVideoMode(false);
    }
}
