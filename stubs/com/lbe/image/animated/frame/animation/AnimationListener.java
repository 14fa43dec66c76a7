/*
 * Stand-in for the LBE image SDK's com.lbe.image.animated.frame.animation.AnimationListener (end of
 * a frame animation). The SDK is not served here; written from the code's implementation.
 */
package com.lbe.image.animated.frame.animation;

public interface AnimationListener {
    void onFinish();
}
