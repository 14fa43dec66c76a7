/*
 * Binds the goddess layout to DiscoveryBinding's tab layout and pager. mapBindings fills a
 * three-slot array: the root LinearLayout in slot 0, the tab layout in slot 1 and the pager in
 * slot 2. The private constructor casts these in slot order into the base fields, then calls invalidateAll. invalidateAll
 * sets mDirtyFlags to 0x1, hasPendingBindings reports it as nonzero, and executeBindings clears it with no view updates.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mecoo.chat.R;

public final class FragmentGoddessBinding extends DiscoveryBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a0l, 1);
    sViewsWithIds.put(R.id.a8l, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout mRootView;

  public FragmentGoddessBinding(DataBindingComponent bindingComponent, View root) {
    // 3 covers the root slot and the two ID entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentGoddessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 matches the empty switch in onFieldChange(int, Object, int).
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (ViewPager) bindings[2]
        );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    // invalidateAll runs only after both base fields and the root are set.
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
