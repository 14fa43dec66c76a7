package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A guide overlay: a dim layer over the screen with holes that show what the guide points at.
 * The listener draws the holes; whatever it paints with the given paint is cut out.
 */
public class HollowLayout extends FrameLayout {

    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDrawHollowListener listener;

    public HollowLayout(Context context) {
        this(context, null);
    }

    public HollowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setOnDrawHollowListener(OnDrawHollowListener listener) {
        this.listener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
        if (listener != null) {
            listener.onDrawHollow(canvas, holePaint);
        }
    }

    public interface OnDrawHollowListener {
        void onDrawHollow(Canvas canvas, Paint paint);
    }
}
