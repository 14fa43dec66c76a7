package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Me screen's row for messages from the manager, with their unread count.
 */
public class MgrMsgItemView extends UserItemView {

    public MgrMsgItemView(Context context) {
        super(context);
    }

    public MgrMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the count, or nothing when there are no unread messages; more than 99 shows "99+".
     */
    public void updateUnread(int unreadCount) {
        setRightText(unreadCount <= 0 ? "" : unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
    }
}
