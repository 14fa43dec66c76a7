package com.galtavik.happy.module.chat.content.listener;

import android.view.MotionEvent;

/**
 * Told about every touch on the chat's message list (MessageChatRecycleView), e.g. to close the
 * keyboard and panels.
 */
public interface TouchEventListener {
    void onTouch(MotionEvent event);
}
