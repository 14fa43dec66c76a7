package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when a page could not load: why, and a button to try again.
 */
public class LoadFailView extends LinearLayout {

    private final TextView messageView;
    private final Button retryButton;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        retryButton = new Button(context);
        retryButton.setText(android.R.string.search_go);
        addView(retryButton);
    }

    /**
     * Runs on a retry tap.
     */
    public void setListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void showNoNetWork() {
        messageView.setText("No network connection");
        setVisibility(VISIBLE);
    }

    public void showLoadFail() {
        messageView.setText("Loading failed");
        setVisibility(VISIBLE);
    }
}
