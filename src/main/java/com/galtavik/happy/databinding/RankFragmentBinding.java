/*
 * Base binding for a refreshable list screen: an image view, a TipsView, a RecyclerView and a
 * SmartRefreshLayout. Subclasses find these views in their layout and pass them to the
 * constructor. The order of the constructor's parameters decides which field each view ends up in.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.ui.widgets.TipsView;

public abstract class RankFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final TipsView emptyLayout;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    protected RankFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, TipsView emptyLayout, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
