/*
 * Applies a page from loadMessages and does nothing once the activity is gone. A batch of at least
 * 30 keeps paging on. The first load replaces all items with the batch plus date dividers, scrolls
 * to the end and reports onLoadStateChanged(false); later pages go to ThreadLoadRunnable after 400
 * ms on uiHandler, so the loading item stays visible until then.
 */
package com.galtavik.happy.module.chat.content;

import io.reactivex.functions.Consumer;

import java.util.List;

final class ThreadLoadConsumer implements Consumer {

    final ChatBaseFragment fragment;


    ThreadLoadConsumer(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        final List messages = (List) o;
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.loadMoreListener.hasMore = messages.size() >= fragment.pageSize;

        if (fragment.firstLoad) {
            fragment.firstLoad = false;
            fragment.messageAdapter.setMessages(ChatBaseFragment.insertDateDividers(messages));
            fragment.recyclerView.scrollToPosition(fragment.messageAdapter.getLastPosition());

            fragment.onLoadStateChanged(fragment.firstLoad);
        } else {
            fragment.uiHandler.postDelayed(new ThreadLoadRunnable(this, messages), 400L);
        }
    }
}
