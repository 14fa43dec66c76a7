package com.miraro.chatbot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A chat picture that shows how much of it has arrived: below 100 the part still missing is shaded
 * and the percentage is written in the middle; 100 or more shows the picture plainly. setProgress
 * may be called from any thread.
 */
public class ProcessImageView extends ImageView {
    private final Paint shade = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int progress = 101;

    public ProcessImageView(Context context) {
        this(context, null);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int p = progress;
        if (p >= 100) return;
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height * (100 - Math.max(0, p)) / 100f, shade);
        canvas.drawText(Math.max(0, p) + "%", width / 2f, height / 2f - (text.descent() + text.ascent()) / 2, text);
    }
}
