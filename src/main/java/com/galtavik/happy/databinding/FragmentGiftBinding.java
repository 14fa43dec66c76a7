/*
 * Binds the gift layout to CircleIndicatorBinding's indicator and pager. mapBindings fills a
 * three-slot array: slot 0 the root FrameLayout, slot 1 the pager and slot 2 the indicator. The
 * private constructor casts them into the base fields and then calls invalidateAll. mDirtyFlags alone holds
 * state: invalidateAll sets it to 0x1, hasPendingBindings reports any nonzero value, and executeBindings clears it without updating a view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentGiftBinding extends CircleIndicatorBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a84, 1);
    sViewsWithIds.put(R.id.ev, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout mRootView;

  public FragmentGiftBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the root slot plus the two ID entries, slots 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed before slot 1 because the superclass takes the indicator first and the
    // pager second.
    super(bindingComponent, root, 0
        , (CircleIndicator) bindings[2]
        , (RtlViewPager) bindings[1]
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
    // No local fields are observed, so every id falls through to false.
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
