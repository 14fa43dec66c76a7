/*
 * Binds the friend-list layout to the BuddyListBinding fields and tracks with bit flags whether
 * work is pending. The public constructor has mapBindings fill a five-slot array; the private one
 * casts slots 1 to 4 into the base fields and keeps slot 0 as the root, then calls invalidateAll. invalidateAll sets
 * mDirtyFlags to 0x2, and a change in field 0 of the included add-buddy binding ORs in 0x1. hasPendingBindings
 * reports true while either this binding or the included one has flags set. executeBindings clears the flags and
 * passes the included binding to executeBindingsOn.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public final class FragmentFriendListBinding extends BuddyListBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 includes the item_add_buddy layout into slot 1. The array size 5 must equal the count
    // passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
      new String[] {"item_add_buddy"},
      new int[] {1},
      new int[] {R.layout.gy});
    // These three view IDs fill slots 2, 3 and 4, which the private constructor casts to the
    // constraint root, the empty text and the recycler view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.a1e, 2);
    sViewsWithIds.put(R.id.a5a, 3);
    sViewsWithIds.put(R.id.ur, 4);
  }
  /**
   * Starts at -1, every bit set, so the binding reads as pending until invalidateAll or executeBindings overwrites it.
   */
  private long mDirtyFlags = -1L;
  // views
  private final LinearLayout mRootView;

  public FragmentFriendListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentFriendListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, matching the single localFieldId, 0, that a(int, Object,
    // int) handles.
    super(bindingComponent, root, 1
        , (AddBuddyItemBinding) bindings[1]
        , (OneRecyclerView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    // invalidateAll runs last because it calls addBuddyItem.invalidateAll, which needs the field already set by the super
    // constructor.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 from the included binding is dropped here.
        mDirtyFlags = 0x2L;
    }
    addBuddyItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked outside the lock, only when this binding's own flags are zero.
    if (addBuddyItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onAddBuddyChanged((AddBuddyItemBinding) variable, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets bit 0x1 and returns true. Any other id returns false and leaves the flags
   * unchanged.
   */
  private boolean onAddBuddyChanged(AddBuddyItemBinding AddBuddy, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
            // Clears every bit without reading it, because no view here is updated from a flag.
            mDirtyFlags = 0x0L;
    }
    executeBindingsOn(addBuddyItem);
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
