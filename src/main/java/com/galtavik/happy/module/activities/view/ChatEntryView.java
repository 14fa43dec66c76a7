package com.galtavik.happy.module.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The entry to an activity shown on the chat (match) screen. MatchFragment finds the layout that
 * holds the entries by looking for a child of this type.
 */
public class ChatEntryView extends FrameLayout {
    public ChatEntryView(Context context) {
        super(context);
    }

    public ChatEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
