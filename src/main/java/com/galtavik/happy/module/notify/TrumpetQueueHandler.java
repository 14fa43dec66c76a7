/*
 * Holds pending trumpet gifts and shows the queue's head on the view. The head stays queued while
 * on screen; dismissCurrent drops it and sends message 0, whose handling shows the new head.
 */
package com.galtavik.happy.module.notify;

import android.os.Handler;
import android.os.Message;

import co.weldania.core.types.GiftInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

public final class TrumpetQueueHandler extends Handler {

    Queue<GiftInfo> queue;
    /**
     * Weak, so a pending message does not keep a detached view alive; a cleared reference makes
     * handleMessage do nothing.
     */
    private WeakReference<TrumpetQueueView> viewRef;

    public TrumpetQueueHandler(TrumpetQueueView view) {
        viewRef = new WeakReference<>(view);
        queue = new LinkedList<>();
    }

    /** 移除当前项并展示下一项 */
    public final void dismissCurrent() {
        // On an empty queue poll returns null, and the following message finds no gift to show.
        queue.poll();
        sendEmptyMessage(0);
    }

    @Override
    public final void handleMessage(Message msg) {
        TrumpetQueueView view = viewRef.get();
        if (view != null) {
            // peek rather than poll: the gift remains the head until dismissCurrent removes it.
            GiftInfo gift = queue.peek();
            if (gift != null)
                view.setGift(gift);
        }
    }
}
