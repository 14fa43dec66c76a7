/*
 * Stand-in for AOSP's android.support.rastermill.FrameSequence (a native animated GIF/WebP
 * decoder), which no registry serves. Without the native decoder this plain stand-in decodes the
 * stream's first frame with BitmapFactory; a stream it cannot decode gives a sequence with no frame.
 */
package android.support.rastermill;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class FrameSequence {
    final Bitmap firstFrame;

    private FrameSequence(Bitmap firstFrame) {
        this.firstFrame = firstFrame;
    }

    public static FrameSequence decodeStream(InputStream stream) {
        return new FrameSequence(BitmapFactory.decodeStream(stream));
    }
}
