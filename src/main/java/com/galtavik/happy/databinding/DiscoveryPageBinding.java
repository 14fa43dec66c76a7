/*
 * Exposes four views of a discovery layout as final fields: a frame, a coordinator, a tab strip
 * and an RtlViewPager. It also holds two protected binding values, pageTitle and discoveryHandler,
 * for a concrete subclass to use. The subclass supplies the views through the constructor and
 * implements setDiscoveryHandler.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import com.galtavik.happy.module.discovery.DiscoveryFragment;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class DiscoveryPageBinding extends ViewDataBinding {
    protected String pageTitle;
    protected DiscoveryFragment discoveryHandler;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabLayout;
    public final RtlViewPager viewPager;

    protected DiscoveryPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout contentFrame, CoordinatorLayout coordinator, TabLayout tabLayout, RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Abstract, so the subclass decides how the handler is stored and when the views rebind.
     */
    public abstract void setDiscoveryHandler(DiscoveryFragment discoveryHandler);
}
