/*
 * Holds the views of a buddy-list layout for a concrete subclass. The subclass finds an included
 * add-buddy binding, a recycler view, a constraint root and an empty-state text, and passes them
 * through the constructor into public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class BuddyListBinding extends ViewDataBinding {
  public final AddBuddyItemBinding addBuddyItem;
  public final OneRecyclerView recyclerView;
  public final TextView emptyText;
  public final ConstraintLayout rootLayout;
  protected BuddyListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AddBuddyItemBinding addBuddyItem, OneRecyclerView recyclerView, ConstraintLayout rootLayout, TextView emptyText) {
    super(bindingComponent, root, localFieldCount);
    this.addBuddyItem = addBuddyItem;
    // Of the four values, only the nested add-buddy binding is passed to setContainedBinding, right after it is
    // assigned.
    setContainedBinding(this.addBuddyItem);
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
  }
}
