/*
 * Stand-in for the LBE media SDK's com.lbe.media.anim.player.callback.LoadCallback (result of an
 * AnimPlayer load). The SDK is not served here; written from the code's implementations.
 */
package com.lbe.media.anim.player.callback;

import com.lbe.media.anim.player.drawable.AnimDrawable;

public interface LoadCallback {
    void onFailed();

    void onLoaded(AnimDrawable drawable);
}
