/*
 * Holds the views of a call chat row (a name text, an avatar, a badge image and a container) and
 * the CallChatItem bound to it. The constructor only stores the views, in the order the subclass
 * takes them from its bindings array.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileBindingBase2 extends ViewDataBinding {
  public final RoundedImageView avatar;

  public final ImageView badge;

  public final LinearLayout container;

  public final TextView name;

  /**
   * Assigned by the subclass's setVariable; ChatItemReceiverVideoCallBinding stores it but takes
   * the views' values from other sources.
   */
  protected CallChatItem profile;

  protected ProfileBindingBase2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView name,
      RoundedImageView avatar, ImageView badge, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
  }
}
