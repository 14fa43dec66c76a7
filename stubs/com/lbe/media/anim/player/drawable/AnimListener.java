/*
 * Stand-in for the LBE media SDK's com.lbe.media.anim.player.drawable.AnimListener (end of an
 * animation). The SDK is not served here; written from the code's implementations.
 */
package com.lbe.media.anim.player.drawable;

public interface AnimListener {
    void onEnd();
}
