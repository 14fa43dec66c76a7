/*
 * Binds the goddess-connecting layout, rooted in a RevealFrameLayout, to the
 * GoddessConnectingBinding fields. It is the only one of these bindings whose executeBindings changes views.
 * mapBindings fills an 18-slot array, and the private constructor casts slots 1 to 17 into the
 * superclass's parameters. invalidateAll sets mDirtyFlags to 0x1, and executeBindings reads and clears the flags in one
 * locked step. When bit 0x1 was set, executeBindings gives both animated images a state-list animator from
 * ViewAnimations. hasPendingBindings reports true while any flag is set.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.circulareveal.widget.RevealFrameLayout;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorRoundedImageView;
import com.galtavik.happy.utility.ViewAnimations;

public final class FragmentGoddessConnectingBinding extends GoddessConnectingBinding {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fifteen ID entries fill slots 3 to 17. Slots 1 and 2 have no ID entry; mapBindings fills
    // them with the two StateAnimatorRoundedImageView views.
    sViewsWithIds.put(R.id.gz, 3);
    sViewsWithIds.put(R.id.ne, 4);
    sViewsWithIds.put(R.id.oj, 5);
    sViewsWithIds.put(R.id.o5, 6);
    sViewsWithIds.put(R.id.a47, 7);
    sViewsWithIds.put(R.id.qp, 8);
    sViewsWithIds.put(R.id.no, 9);
    sViewsWithIds.put(R.id.a2x, 10);
    sViewsWithIds.put(R.id.a56, 11);
    sViewsWithIds.put(R.id.a2e, 12);
    sViewsWithIds.put(R.id.a4f, 13);
    sViewsWithIds.put(R.id.ql, 14);
    sViewsWithIds.put(R.id.a2b, 15);
    sViewsWithIds.put(R.id.qz, 16);
    sViewsWithIds.put(R.id.a3n, 17);
  }
  private long mDirtyFlags = -1L;
  // views
  private final RevealFrameLayout mRootView;

  public FragmentGoddessConnectingBinding(DataBindingComponent bindingComponent, View root) {
    // 18 is the root slot plus slots 1 to 17. It must cover the highest slot, 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentGoddessConnectingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[3]
        , (StateAnimatorRoundedImageView) bindings[1]
        , (ImageView) bindings[4]
        , (ImageView) bindings[9]
        , (RoundedImageView) bindings[6]
        , (StateAnimatorRoundedImageView) bindings[2]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[15]
        , (TextView) bindings[12]
        , (TextView) bindings[10]
        , (TextView) bindings[17]
        , (TextView) bindings[7]
        , (TextView) bindings[13]
        , (TextView) bindings[11]
        );
    // These two views are reached through the superclass fields and have their tags cleared, like
    // the root, since they are the ones executeBindings later updates.
    this.animatedImage.setTag(null);
    this.secondAnimatedImage.setTag(null);
    this.mRootView = (RevealFrameLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    // invalidateAll sets bit 0x1, so the first executeBindings after construction applies the animators.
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
    // Copying and zeroing the flags under one lock means an invalidateAll that runs during the view updates
    // marks the binding dirty again instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The starting value -1 also has bit 0x1 set, so this runs on the first pass even before invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {

        // getStateListAnimator is called once for each image rather than once for both.
        animatedImage.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
        this.secondAnimatedImage.setStateListAnimatorCompat(ViewAnimations.getStateListAnimator());
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
