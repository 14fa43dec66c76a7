/*
 * Stand-in for the LBE media SDK's com.lbe.media.anim.player.drawable.AnimDrawable (a loaded
 * animation). The SDK is not served here and the stand-in AnimPlayer never loads one; the play
 * settings are kept.
 */
package com.lbe.media.anim.player.drawable;

public class AnimDrawable {
    private int playCount;
    private int loopCount;
    private AnimListener listener;

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }
}
