/*
 * Base binding type for a sticker chat row. It holds the send-state view, the image view for the
 * sticker and the avatar, plus the protected StickerMessage and avatar URL that a concrete binding
 * sets and reads in its bind pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AbstractVideoItemBinding extends ViewDataBinding {
    public final SendStateView sendState;
    public final ImageView icon;
    public final RoundedImageView avatar;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage videoItem;
    protected String imageUrl;

    protected AbstractVideoItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
     * ChatItemSendStickerBinding implements this by storing the URL and marking the avatar for
     * reload.
     */
    public abstract void setImageUrl(String imageUrl);
}
