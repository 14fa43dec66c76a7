/*
 * Applies the newest batch that onResume reloads after a live call, unless the activity is gone.
 * It clears liveCallPending, keeps paging on only for a batch of at least 30, marks the first load
 * done and replaces every adapter item with the batch plus date dividers before scrolling to the
 * end.
 */
package com.galtavik.happy.module.chat.content;

import io.reactivex.functions.Consumer;

import java.util.List;

final class InitialLoadConsumer implements Consumer {

    final ChatBaseFragment fragment;


    InitialLoadConsumer(ChatBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        final List messages = (List) o;
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed() || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.liveCallPending = false;

        fragment.loadMoreListener.hasMore = messages.size() >= fragment.pageSize;

        fragment.firstLoad = false;
        fragment.messageAdapter.setMessages(ChatBaseFragment.insertDateDividers(messages));
        fragment.recyclerView.scrollToPosition(fragment.messageAdapter.getLastPosition());

    }
}
