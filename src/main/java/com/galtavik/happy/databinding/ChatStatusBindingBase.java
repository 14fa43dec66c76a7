/*
 * Declares the views of a text chat row (a container, two text views, a TranslationStateView and
 * an avatar) and the TextMessage bound to it. The constructor stores the views in the order its
 * subclass takes them from the bindings array. The protected status field is set by that subclass
 * and read while binding.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.TranslationStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ChatStatusBindingBase extends ViewDataBinding {
  public final RoundedImageView avatar;

  public final LinearLayout container;

  public final TextView nameText;

  /**
   * Holds the TextMessage whose originalText and translatedText the subclass shows; while it is
   * null both text views receive null.
   */
  protected com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage status;

  public final TextView timeText;

  public final TranslationStateView translationState;

  protected ChatStatusBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView timeText, TextView nameText,
      TranslationStateView translationState, RoundedImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.timeText = timeText;
    this.nameText = nameText;
    this.translationState = translationState;
    this.avatar = avatar;
  }
}
