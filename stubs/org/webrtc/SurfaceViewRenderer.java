/*
 * Stand-in for the app's WebRTC fork's org.webrtc.SurfaceViewRenderer (a SurfaceView that draws
 * video frames, with a pluggable RtcDrawer). WebRTC is not served here and no frames arrive, so
 * this is a plain SurfaceView that never draws.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView {

    /** Draws one camera texture frame; the fork lets the app put its own filters in this step. */
    public interface RtcDrawer {
        void drawFrame(int textureName, int frameWidth, int frameHeight, int inputRotation,
                       int rotatedWidth, int rotatedHeight, float[] rotateMatrix);

        void setOutputSize(int width, int height);
    }

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
    }

    public void release() {
    }
}
