/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (the refresh
 * container's interface), which no registry here serves. Implemented by the stand-in
 * SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    boolean isRefreshing();

    boolean autoRefresh();

    RefreshLayout finishRefresh();
}
