/*
 * Holds a single image view that a subclass passes in, stored in a public final field.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageBinding2 extends ViewDataBinding {
  public final ImageView imageView;
  /**
   * The only view is plain, so nothing is passed to b.
   */
  protected ImageBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
