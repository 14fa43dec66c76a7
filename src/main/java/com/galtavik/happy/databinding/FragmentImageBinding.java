/*
 * Binds the image layout, a FrameLayout root holding one ImageView, to ImageBinding2. mapBindings
 * fills a two-slot array, and the private constructor casts slot 1 into the base field before
 * calling invalidateAll. invalidateAll sets mDirtyFlags to 0x1, hasPendingBindings reports it as nonzero, and executeBindings clears it; the image view
 * is never updated here.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;

public final class FragmentImageBinding extends ImageBinding2 {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.md, 1);
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout mRootView;

  public FragmentImageBinding(DataBindingComponent bindingComponent, View root) {
    // 2 is the root slot plus the one ID entry in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 matches the empty switch in onFieldChange(int, Object, int).
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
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
