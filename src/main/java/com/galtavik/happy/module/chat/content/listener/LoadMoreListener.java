package com.galtavik.happy.module.chat.content.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages the chat history: when the list is scrolled up to its first row while older messages may
 * exist (hasMore) and no page is loading, it marks a load as running and asks the callback for
 * the next page. The loader clears loading and sets hasMore when the page arrives.
 */
public class LoadMoreListener extends RecyclerView.OnScrollListener {
    public Callback callback;
    public boolean hasMore = true;
    public boolean loading = false;

    public interface Callback {
        void onLoadMore();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy >= 0 || !hasMore || loading || callback == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() == 0) {
            loading = true;
            callback.onLoadMore();
        }
    }
}
