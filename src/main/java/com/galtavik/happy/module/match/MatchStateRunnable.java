package com.galtavik.happy.module.match;

final class MatchStateRunnable implements Runnable {
    final MatchFragment id;
    final String jid;
    final String thumbnail;

    /**
     * The first string is the thumbnail and the second the jid, matching playVideo's order.
     */
    MatchStateRunnable(MatchFragment matchFragment, String str, String str2) {
        this.id = matchFragment;
        this.thumbnail = str;
        this.jid = str2;
    }

    @Override
    public final void run() {
        this.id.playVideo(this.thumbnail, this.jid);
    }
}
