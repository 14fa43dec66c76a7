package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The gifts a user received, under a title; hidden while there are none.
 */
public class DetailGiftsView extends LinearLayout {

    private final TextView titleView;
    private final TextView giftsText;

    public DetailGiftsView(Context context) {
        this(context, null);
    }

    public DetailGiftsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        giftsText = new TextView(context);
        addView(titleView);
        addView(giftsText);
        setVisibility(GONE);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setGifts(Object[] gifts) {
        if (gifts == null || gifts.length == 0) {
            setVisibility(GONE);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Object gift : gifts) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(gift);
        }
        giftsText.setText(text);
        setVisibility(VISIBLE);
    }
}
