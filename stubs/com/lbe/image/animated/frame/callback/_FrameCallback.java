/*
 * Stand-in for the LBE image SDK's com.lbe.image.animated.frame.callback._FrameCallback (result of
 * a Frame load). The SDK is not served here; written from the code's implementation.
 */
package com.lbe.image.animated.frame.callback;

import com.lbe.image.animated.frame.animation.FrameAnimation;

public interface _FrameCallback {
    void onReady(FrameAnimation animation);

    void onError();
}
