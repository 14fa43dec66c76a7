package com.galtavik.happy.base;

import android.databinding.ViewDataBinding;

/**
 * A pager page that loads only when shown: initContent runs as usual, refresh runs the first time
 * the page is shown and each time it is asked to reload.
 */
public abstract class BaseLazyFragment<B extends ViewDataBinding> extends BaseBindingFragment<B> {

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onPageVisible() {
        refresh();
    }

    public void refresh() {
    }
}
