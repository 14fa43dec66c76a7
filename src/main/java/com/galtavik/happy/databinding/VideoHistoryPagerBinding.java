/*
 * Holds an RTL view pager and a tab layout for a subclass. The constructor takes the pager first
 * and stores both in public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public abstract class VideoHistoryPagerBinding extends ViewDataBinding {
  public final TabLayout tabLayout;
  public final RtlViewPager viewPager;
  /**
   * The parameter order, pager then tabs, is the reverse of the field order.
   */
  protected VideoHistoryPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RtlViewPager viewPager, TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }
}
