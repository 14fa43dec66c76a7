/*
 * Base binding type for a gift row built on a ConstraintLayout. It exposes the container, icon,
 * send state, title and avatar views and keeps the GiftMessage and avatar URL that a subclass
 * binds. Both setters are abstract, so a caller can assign either value through this type while
 * the subclass records the change and schedules the bind pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class VideoBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView icon;
    public final SendStateView sendState;
    public final TextView title;
    public final RoundedImageView avatar;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage cardItem;
    protected String imageUrl;

    protected VideoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , ImageView icon
        , SendStateView sendState
        , TextView title
        , RoundedImageView avatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
        this.sendState = sendState;
        this.title = title;
        this.avatar = avatar;
    }
    /**
     * ChatItemSendGiftBinding implements this by storing the item and marking the gift icon for
     * reload.
     */
    public abstract void setCardItem(com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage cardItem);
    public abstract void setImageUrl(String imageUrl);
}
