package com.galtavik.happy.module.match;

final class MatchStateRunnable implements Runnable {
    final MatchFragment id;
    final String jid;
    final String videoUrl;

    /**
     * The first string is the jid and the second the robot video url, in playRobotVideo's order.
     */
    MatchStateRunnable(MatchFragment matchFragment, String str, String str2) {
        this.id = matchFragment;
        this.jid = str;
        this.videoUrl = str2;
    }

    @Override
    public final void run() {
        this.id.playRobotVideo(this.jid, this.videoUrl);
    }
}
