/*
 * Binds the history layout to VideoHistoryPagerBinding's pager and tab layout. mapBindings fills a
 * three-slot array: slot 0 the root FrameLayout, slot 1 the tab layout and slot 2 the pager. The
 * private constructor passes slot 2 before slot 1 to match the superclass order, then calls invalidateAll.
 * mDirtyFlags is the only state: invalidateAll sets 0x1, hasPendingBindings reports nonzero, and executeBindings clears it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public final class FragmentHistoryBinding extends VideoHistoryPagerBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lw, 1);
    sViewsWithIds.put(R.id.lv, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout mRootView;

  public FragmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
    // 3 covers the root slot and the two ID entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2, the pager, goes first because the superclass takes the pager before the tabs.
    super(bindingComponent, root, 0
        , (RtlViewPager) bindings[2]
        , (TabLayout) bindings[1]
        );
    this.mRootView = (FrameLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observed fields, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
            mDirtyFlags = 0x0L;
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and ignores the value.
    boolean variableSet = true;
    return variableSet;
  }
}
