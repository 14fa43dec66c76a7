/*
 * Holds the views of a video chat row (an icon, a frame, a layered image, a caption and a badge)
 * plus one visibility flag. Subclasses pass the views to the constructor and implement setVisible
 * to store the flag and schedule a rebind.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatMediaBindingBase extends ViewDataBinding {
  public final RoundedImageView badge;

  public final TextView caption;

  public final FrameLayout frame;

  public final MultiLayerImageView image;

  public final ImageView icon;

  /**
   * Set through setVisible and read by the subclass's executeBindings; it starts as false.
   */
  protected boolean visible;

  protected ChatMediaBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout frame, MultiLayerImageView image, TextView caption, RoundedImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.frame = frame;
    this.image = image;
    this.caption = caption;
    this.badge = badge;
  }

  /**
   * Implementations must store the flag, mark the binding dirty and request a rebind so the views
   * change.
   */
  public abstract void setVisible(boolean visible);
}
