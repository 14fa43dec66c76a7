/*
 * Base binding for a page with a linear layout, a title and subtitle TextView, and an
 * RtlViewPager, all resolved by a subclass. The two TextView parameters share a type, so swapping
 * them in a subclass call would still compile and only show up as swapped fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class RankPageBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RtlViewPager viewPager;

    protected RankPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout linearLayout, TextView titleView, TextView subtitleView, RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }
}
