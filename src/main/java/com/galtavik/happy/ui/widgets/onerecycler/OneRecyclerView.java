package com.galtavik.happy.ui.widgets.onerecycler;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list that loads its next page when scrolled to the end. Rows come from
 * AdapterFactory instances; a text shows when the list is empty, and an optional footer row ends
 * the list.
 */
public class OneRecyclerView extends SwipeRefreshLayout {

    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_LOADING = -2;

    private final RecyclerView recyclerView;
    private final TextView emptyView;
    private OneAdapter adapter;
    private OnRefreshListener refreshListener;
    private OneLoadingLayout.OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private int spanCount = 1;

    public OneRecyclerView(Context context) {
        this(context, null);
    }

    public OneRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * Sets the list up: refreshListener runs on a pull, loadMoreListener at the end of the list,
     * and the factories make the rows.
     */
    @SafeVarargs
    public final void init(OnRefreshListener refreshListener, OneLoadingLayout.OnLoadMoreListener loadMoreListener, AdapterFactory<?>... factories) {
        setOnRefreshListener(refreshListener);
        this.refreshListener = refreshListener;
        this.loadMoreListener = loadMoreListener;
        adapter = new OneAdapter(factories);
        recyclerView.setAdapter(adapter);
        onRefresh();
    }

    public OneAdapter getAdapter() {
        return adapter;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.getItemViewType(position) < 0 ? OneRecyclerView.this.spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    /**
     * The picture above the empty text; 0 shows none.
     */
    public void setEmptyImage(int resId) {
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setEmptyText(int resId) {
        emptyView.setText(resId);
    }

    public void setFooter(OneRecyclerHolder<?> footer) {
        adapter.footer = footer;
        adapter.notifyDataSetChanged();
    }

    public void setData(List<?> data) {
        adapter.items.clear();
        if (data != null) adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        updateEmptyView();
        setRefreshing(false);
    }

    public void addData(List<?> data) {
        if (data != null) adapter.items.addAll(data);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void stopLoadingMore() {
        if (loadingMore) {
            loadingMore = false;
            adapter.notifyItemRemoved(adapter.items.size());
        }
    }

    /**
     * Refreshes as a pull would, showing the spinner.
     */
    public void onRefresh() {
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void loadMore() {
        if (!loadMoreEnabled || loadingMore || isRefreshing() || loadMoreListener == null || adapter.items.isEmpty()) {
            return;
        }
        loadingMore = true;
        adapter.notifyItemInserted(adapter.items.size());
        loadMoreListener.onLoadMore();
    }

    private void updateEmptyView() {
        emptyView.setVisibility(adapter.items.isEmpty() && emptyView.getText().length() > 0 ? VISIBLE : GONE);
    }

    /**
     * The list's rows: the items, then the loading row while a page loads, then the footer.
     */
    public final class OneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List items = new ArrayList<>();
        private final AdapterFactory[] factories;
        private OneRecyclerHolder footer;

        OneAdapter(AdapterFactory[] factories) {
            this.factories = factories;
        }

        @Override
        public int getItemCount() {
            return items.size() + (loadingMore ? 1 : 0) + (footer != null ? 1 : 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        public int getItemViewType(int position) {
            if (position >= items.size()) {
                return loadingMore && position == items.size() ? TYPE_LOADING : TYPE_FOOTER;
            }
            for (int i = 0; i < factories.length; i++) {
                if (factories[i].isForViewType(position, items.get(position))) {
                    return i;
                }
            }
            throw new IllegalStateException("No row factory for item " + position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return footer;
            }
            if (viewType == TYPE_LOADING) {
                OneLoadingLayout loading = new OneLoadingLayout(parent.getContext());
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(loading) {
                };
            }
            return factories[viewType].createHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OneRecyclerHolder) {
                ((OneRecyclerHolder) holder).bind(position, position < items.size() ? items.get(position) : null);
            }
        }
    }
}
