package com.galtavik.happy.base.list;

import android.databinding.ViewDataBinding;

import com.galtavik.happy.base.BaseBindingFragment;

/**
 * A page showing one refreshable list.
 */
public abstract class BaseListFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {

    /**
     * Fetches the list again.
     */
    public abstract void loadRankData();

    /**
     * Scrolls the list to its top and fetches it again.
     */
    public abstract void scrollToTopAndRefresh();
}
