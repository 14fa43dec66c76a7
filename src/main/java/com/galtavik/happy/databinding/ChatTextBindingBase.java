/*
 * Holds the views of a chat text row and the ManagerMessage shown in it. A subclass takes the
 * views out of its bindings array and passes them to the constructor, which stores each in a
 * public final field. The protected item field is then set and read by that subclass when it
 * binds.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatTextBindingBase extends ViewDataBinding {
  public final LinearLayout actionContainer;

  public final RoundedImageView avatarView;

  public final LinearLayout container;

  public final View divider;

  public final TextView label;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Stays null until the subclass's setVariable assigns it. That subclass reads it outside any
   * lock, once per binding pass.
   */
  protected com.galtavik.happy.module.chat.content.adapter.model.item.ManagerMessage item;

  protected ChatTextBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label, View divider, TextView titleView,
      TextView subtitleView, LinearLayout actionContainer, RoundedImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionContainer = actionContainer;
    this.avatarView = avatarView;
  }
}
