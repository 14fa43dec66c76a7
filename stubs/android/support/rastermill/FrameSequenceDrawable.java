/*
 * Stand-in for AOSP's android.support.rastermill.FrameSequenceDrawable (plays a FrameSequence),
 * which no registry serves. Without the native decoder it shows the sequence's first frame, still,
 * scaled to its bounds; the loop settings are kept.
 */
package android.support.rastermill;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class FrameSequenceDrawable extends Drawable {
    private final FrameSequence frameSequence;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int loopBehavior;
    private int loopCount;

    public FrameSequenceDrawable(FrameSequence frameSequence) {
        this.frameSequence = frameSequence;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frameSequence != null && frameSequence.firstFrame != null) {
            canvas.drawBitmap(frameSequence.firstFrame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frameSequence != null && frameSequence.firstFrame != null ? frameSequence.firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return frameSequence != null && frameSequence.firstFrame != null ? frameSequence.firstFrame.getHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
