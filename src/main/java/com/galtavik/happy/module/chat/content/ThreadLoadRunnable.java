/*
 * Prepends an older page on the UI thread. It removes position 0, which onLoadMore filled with the
 * loading item, inserts the page with its date dividers at the top and notifies exactly that
 * range. It then sets loadMoreListener.loading back to false and reports the load state.
 */
package com.galtavik.happy.module.chat.content;

import com.galtavik.happy.module.chat.content.adapter.MessageAdapter;

import java.util.List;

final class ThreadLoadRunnable implements Runnable {

    final ThreadLoadConsumer consumer;
    final List messages;


    ThreadLoadRunnable(ThreadLoadConsumer consumer,List messages) {
        this.consumer = consumer;
        this.messages=messages;
    }

    @Override
    public final void run() {
        consumer.fragment.messageAdapter.removeMessage(0);
        MessageAdapter adapter = consumer.fragment.messageAdapter;
        List items = ChatBaseFragment.insertDateDividers(messages);
        adapter.items.addAll(0, items);
        adapter.notifyItemRangeInserted(0, items.size());
        consumer.fragment.loadMoreListener.loading = false;
        consumer.fragment.onLoadStateChanged(consumer.fragment.firstLoad);
    }
}
