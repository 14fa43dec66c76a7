/*
 * An EditText that draws a 2-pixel line along its bottom edge, in a colour read from the styleable
 * attribute lineColorEt. Every constructor calls initData, which reads the colour once. onDraw
 * paints the line after the normal text drawing, so the line sits on top of the text.
 */
package com.miraro.chatbot.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.miraro.chatbot.utils.ResourceUtils;

// 在eidittext设置一个下划线
public class LineEditText
    extends EditText {
    private int mLineColor; // 底线的颜色
    private Paint mPaint; // 画笔

    public LineEditText(Context context) {
        super(context);
        initData(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        // The styleable array and its index are looked up by name at runtime through
        // ResourceUtils. With null attrs, as from the one-argument constructor, the given default
        // colour applies.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceUtils.getStyleable(context, "LineEditeText"));
        mPaint = new Paint();

        // 底线颜色
        mLineColor = typedArray.getColor(ResourceUtils.getStyleableIndex(context, "LineEditeText", "lineColorEt"), 0xfff);
        // Recycled right away because only the colour is kept.
        typedArray.recycle();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE); // 描边
        mPaint.setStrokeWidth(2.0F); // 宽度
        mPaint.setColor(mLineColor); // 画笔颜色
        // The line runs at y = height - 1, the last pixel row, from x = 0 to width - 1. It is
        // redrawn on every draw pass.
        canvas.drawLine(0.0F, getHeight() - 1, getWidth() - 1, getHeight() - 1, mPaint); // 画线(起始x 起始y 终点x 终点y)
    }
}
