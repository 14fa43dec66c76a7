/*
 * Holds a circle indicator and an RTL view pager for a subclass. The subclass passes both in,
 * indicator first, to be stored in public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class CircleIndicatorBinding extends ViewDataBinding {
  public final CircleIndicator indicator;
  public final RtlViewPager viewPager;
  /**
   * Neither value is a nested binding, so nothing is passed to b.
   */
  protected CircleIndicatorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircleIndicator indicator, RtlViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.indicator = indicator;
    this.viewPager = viewPager;
  }
}
