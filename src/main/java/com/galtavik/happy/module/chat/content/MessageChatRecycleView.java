package com.galtavik.happy.module.chat.content;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtavik.happy.module.chat.content.listener.TouchEventListener;

/**
 * The chat's message list. Each touch is first shown to the touch listener (which closes the
 * keyboard and panels) while dispatching is allowed.
 */
public class MessageChatRecycleView extends RecyclerView {
    private TouchEventListener touchEventListener;
    private boolean allowDispatcher = true;

    public MessageChatRecycleView(Context context) {
        super(context);
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageChatRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTouchEventListener(TouchEventListener listener) {
        this.touchEventListener = listener;
    }

    public void setAllowDispatcher(boolean allow) {
        this.allowDispatcher = allow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (allowDispatcher && touchEventListener != null) {
            touchEventListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
