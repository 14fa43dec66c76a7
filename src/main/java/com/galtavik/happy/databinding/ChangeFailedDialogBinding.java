/*
 * Holds a primary and a secondary text view for a dialog-style layout. A subclass passes both in
 * to be stored in public final fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ChangeFailedDialogBinding extends ViewDataBinding {
  public final TextView primaryText;
  public final TextView secondaryText;
  /**
   * Primary text comes first. Neither view is passed to b.
   */
  protected ChangeFailedDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView primaryText, TextView secondaryText) {
    super(bindingComponent, root, localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
