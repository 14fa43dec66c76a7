/*
 * Base binding for a TabLayout paired with an RtlViewPager. A subclass maps both views from its
 * layout and passes them up, and callers reach them through these final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class RankTabsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final RtlViewPager viewPager;

    protected RankTabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TabLayout tabLayout, RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
