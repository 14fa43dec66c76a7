/*
 * Holds the name text, avatar, badge and container views, plus the avatar URL and call item shared
 * by call-style chat row bindings. Subclasses supply the views and implement setImageUrl.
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

public abstract class ProfileItemBaseBinding extends ViewDataBinding {

    /**
     * Views arrive in the order nameText, avatar, badge, container and are kept in final fields,
     * so a subclass must cast its bindings slots to match this order.
     */
    protected ProfileItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView nameText
        , RoundedImageView avatar
        , ImageView badge
        , LinearLayout container
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.nameText = nameText;
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
    }

    public abstract void setImageUrl(String ImageUrl);

    /**
     * Set through the subclass's setImageUrl and read when binding; null until then.
     */
    protected String imageUrl;

    /**
     * Assigned by the subclass's setVariable; may be null.
     */
    protected CallChatItem messageItem;

    public final TextView nameText;
    public final RoundedImageView avatar;
    public final ImageView badge;
    public final LinearLayout container;
}
