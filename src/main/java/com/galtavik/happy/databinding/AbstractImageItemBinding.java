/*
 * Base binding type for a picture chat row. It holds the send-state view, the image view for the
 * picture and the avatar, plus the protected imageUrl and imageItem values that a concrete binding
 * sets and reads when it binds.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AbstractImageItemBinding extends ViewDataBinding {
    public final SendStateView sendState;
    public final ImageView icon;
    public final RoundedImageView avatar;
    protected String imageUrl;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage imageItem;

    protected AbstractImageItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SendStateView sendState
        , ImageView icon
        , RoundedImageView avatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendState = sendState;
        this.icon = icon;
        this.avatar = avatar;
    }
    /**
     * ChatItemSendPictureBinding implements this by storing the URL and flagging the avatar for
     * reload.
     */
    public abstract void setImageUrl(String imageUrl);
}
