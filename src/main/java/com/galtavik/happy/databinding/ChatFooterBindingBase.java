/*
 * Holds the views of a chat footer row (a container, an icon, a divider, a label and an action
 * avatar) and the VoiceMessage bound to it. The constructor only stores the views, in the order a
 * subclass takes them from its bindings array.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatFooterBindingBase extends ViewDataBinding {
  public final RoundedImageView action;

  public final LinearLayout container;

  public final View divider;

  /**
   * Protected so a subclass can assign and read the bound VoiceMessage; it stays null until then.
   */
  protected com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage footer;

  public final ImageView icon;

  public final TextView label;

  protected ChatFooterBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView icon, View divider, TextView label,
      RoundedImageView action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.divider = divider;
    this.label = label;
    this.action = action;
  }
}
