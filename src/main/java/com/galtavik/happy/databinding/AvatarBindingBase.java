/*
 * Keeps the avatar and badge views of a chat row and the StickerMessage bound to it. The
 * constructor only stores the views; a subclass assigns user and reads it when it binds.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AvatarBindingBase extends ViewDataBinding {
  public final ImageView avatar;

  public final RoundedImageView badge;

  /**
   * Null until a subclass sets it; ChatItemReceiverStickerBinding then passes a null image URL.
   */
  protected com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage user;

  protected AvatarBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, RoundedImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
  }
}
