/*
 * Binds the game-center layout to the WebViewBinding fields; the layout has no bound variables.
 * mapBindings fills a six-slot array: slot 0 is the root LinearLayout and slots 1 to 5 are the
 * views with IDs. The private constructor casts these into the base fields in the superclass's
 * parameter order, then calls invalidateAll. mDirtyFlags is the only state: invalidateAll sets it to 0x1, hasPendingBindings reports it as
 * nonzero, and executeBindings clears it without touching any view.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.EmptyView;
import com.galtavik.happy.ui.widgets.HeadView;

public final class FragmentGameCenterBinding extends WebViewBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because this layout includes no other layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ls, 1);
    sViewsWithIds.put(R.id.kq, 2);
    sViewsWithIds.put(R.id.a88, 3);
    sViewsWithIds.put(R.id.kp, 4);
    sViewsWithIds.put(R.id.a7x, 5);
  }
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout mRootView;

  public FragmentGameCenterBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is one root slot plus the five ID entries. An ID mapped to slot 6 or above would need a
    // larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentGameCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange(int, Object, int) has no cases and always
    // returns false.
    super(bindingComponent, root, 0
        , (WebView) bindings[4]
        , (TextView) bindings[2]
        , (HeadView) bindings[1]
        , (EmptyView) bindings[5]
        , (SwipeRefreshLayout) bindings[3]
        );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    // The root's tag is cleared first, and invalidateAll is called only after every field is set.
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
