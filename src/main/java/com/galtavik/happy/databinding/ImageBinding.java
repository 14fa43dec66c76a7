/*
 * Base binding type for a gift-request row built on a LinearLayout. It exposes the container,
 * icon, send state, title and avatar views and keeps the DemandGiftMessage and avatar URL that a
 * subclass binds. Both setters are abstract, so a caller can set either value through this type
 * and let the subclass mark its dirty bits and schedule the rebind.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ImageBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final SendStateView sendState;
    public final TextView title;
    public final RoundedImageView avatar;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage linkItem;
    protected String imageUrl;

    protected ImageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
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
     * ChatItemSendDemandGiftBinding implements this to store the item and flag the icon for reload
     * on the next pass.
     */
    public abstract void setLinkItem(com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage linkItem);
    public abstract void setImageUrl(String imageUrl);
}
