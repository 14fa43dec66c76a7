/*
 * Binds the illegal-name layout, rooted in a CardView, to ChangeFailedDialogBinding's two text
 * views. mapBindings fills a three-slot array; slot 1 becomes the primary text and slot 2 the
 * secondary text. invalidateAll sets mDirtyFlags to 0x1, hasPendingBindings reports it as nonzero, and executeBindings clears it without
 * updating either view, so the texts are left to whatever sets them from outside.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class FragmentIllegalNameBinding extends ChangeFailedDialogBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a7r, 1);
    sViewsWithIds.put(R.id.a7t, 2);
  }
  private long mDirtyFlags = -1L;
  // views
  private final CardView mRootView;

  public FragmentIllegalNameBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the root slot plus the two ID entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentIllegalNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in order, 1 then 2, matching the superclass's primary-then-secondary
    // parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mRootView = (CardView) bindings[0];
    // The root's tag is cleared once it is captured in slot 0.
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
