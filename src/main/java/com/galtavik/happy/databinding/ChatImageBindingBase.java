/*
 * Holds the views of an image chat row and one visibility flag. Subclasses pass the views to the
 * constructor and must implement setVisible to store the flag and schedule a rebind.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatImageBindingBase extends ViewDataBinding {
  public final RoundedImageView badge;

  public final TextView caption;

  public final FrameLayout frame;

  public final MultiLayerImageView image;

  /**
   * Written through setVisible and read by the subclass's executeBindings. It starts as false,
   * which ChatItemReceiverPictureBinding turns into a hidden caption.
   */
  protected boolean visible;

  protected ChatImageBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, MultiLayerImageView image, TextView caption, RoundedImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.image = image;
    this.caption = caption;
    this.badge = badge;
  }

  public abstract void setVisible(boolean visible);
}
