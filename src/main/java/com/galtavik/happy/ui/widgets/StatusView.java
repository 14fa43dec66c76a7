package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A list's state over it: no network (0), nothing found (1) or a failed load (2), with a retry
 * button. While the list shows data the state is told by a toast instead, when asked.
 */
public class StatusView extends LinearLayout {

    private static final String[] MESSAGES = {"No network connection", "Nothing here yet", "Loading failed"};

    private final TextView messageView;
    private final Button retryButton;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        retryButton = new Button(context);
        retryButton.setText(android.R.string.search_go);
        addView(retryButton);
        setVisibility(GONE);
    }

    /**
     * Runs on a retry tap.
     */
    public void setListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Shows the state: over the list when it has no data, else as a toast if toastWhenData; with
     * retry unless the state is "nothing found" or hideRetry.
     */
    public void showStatus(int status, boolean hasData, boolean toastWhenData, boolean hideRetry) {
        String message = MESSAGES[Math.max(0, Math.min(status, MESSAGES.length - 1))];
        if (hasData) {
            setVisibility(GONE);
            if (toastWhenData && status != 1) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        messageView.setText(message);
        retryButton.setVisibility(status == 1 || hideRetry ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }
}
