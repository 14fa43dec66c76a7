/*
 * Holds the three views of a tab-and-pager layout: a TabLayout, a divider View and a ViewPager.
 * They are passed in once by a subclass and exposed as final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The subclass must pass the views in this order. No included binding or variable is declared
     * here.
     */
    protected TabPagerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TabLayout tabLayout
        , @NonNull View divider
        , @NonNull ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }
}
