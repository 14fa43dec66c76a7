/*
 * Stand-in for the LBE image SDK's com.lbe.image.animated.frame.animation.FrameAnimation (a decoded
 * animation being played). The SDK is not served here and the stand-in Frame never decodes one;
 * the listener is kept.
 */
package com.lbe.image.animated.frame.animation;

public class FrameAnimation {
    private AnimationListener listener;

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }
}
