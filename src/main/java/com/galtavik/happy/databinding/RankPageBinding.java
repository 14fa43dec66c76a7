/*
 * Base binding for the daily/weekly rank page: the tab bar, its daily and weekly tabs, and an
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
    public final LinearLayout tabBar;
    public final TextView dailyTab;
    public final TextView weeklyTab;
    public final RtlViewPager viewPager;

    protected RankPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout tabBar, TextView dailyTab, TextView weeklyTab, RtlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabBar = tabBar;
        this.dailyTab = dailyTab;
        this.weeklyTab = weeklyTab;
        this.viewPager = viewPager;
    }
}
