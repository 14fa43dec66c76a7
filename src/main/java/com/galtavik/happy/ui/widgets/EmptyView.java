package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What a list shows when it has nothing: a message and, unless hidden, a retry button.
 */
public class EmptyView extends LinearLayout {

    private final TextView textView;
    private final Button retryButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        retryButton = new Button(context);
        retryButton.setText(android.R.string.search_go);
        addView(retryButton);
        setVisibility(GONE);
    }

    public void setEmptyText(String text) {
        textView.setText(text);
    }

    public void hideRetry() {
        retryButton.setVisibility(GONE);
    }

    public void showEmptyData() {
        setVisibility(VISIBLE);
    }
}
