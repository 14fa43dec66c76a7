package com.mecoo.start;

import static android.os.Build.VERSION_CODES.R;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.animation.RenderNodeAnimator;
import android.view.Choreographer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part for a RenderNodeAnimator (a view's circular reveal, a render node's property
 * animation) under native graphics on SDK 35. On a device the render thread runs one and, after its
 * start delay and duration, calls back its onFinished; here the frame clock (Choreographer) does, so
 * an animator set that waits on one ends as on a phone. Its natives stay the native graphics
 * runtime's, so it serves a test in GraphicsMode NATIVE.
 */
@Implements(value = RenderNodeAnimator.class, minSdk = R, isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowRenderNodeAnimatorOnFrames {
    @RealObject
    private RenderNodeAnimator realObject;
    private long endMillis = -1;

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!realObject.isRunning()) return;
            long now = frameTimeNanos / 1_000_000;
            if (endMillis < 0) endMillis = now + realObject.getTotalDuration();
            if (now < endMillis) {
                Choreographer.getInstance().postFrameCallback(this);
            } else {
                reflector(Animator.class, realObject).onFinished();
            }
        }
    };

    @Implementation
    protected void doStart() {
        reflector(Animator.class, realObject).doStart();
        Choreographer.getInstance().postFrameCallback(frame);
    }

    @ForType(RenderNodeAnimator.class)
    interface Animator {
        @Direct
        void doStart();

        void onFinished();
    }
}
