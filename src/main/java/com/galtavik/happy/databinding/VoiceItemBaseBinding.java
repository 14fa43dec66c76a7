/*
 * Holds the bubble, status icon, send-state, duration text and avatar views, plus the avatar URL
 * and voice message shared by voice chat row bindings. Subclasses pass the views in and implement
 * setImageUrl, then read the protected values during their binding pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class VoiceItemBaseBinding extends ViewDataBinding {

    /**
     * Views are stored once in final fields in this parameter order, so a subclass must cast its
     * bindings slots to match; timeText and bubble are the views the subclass binds data into.
     */
    protected VoiceItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout bubble
        , ImageView statusIcon
        , SendStateView sendState
        , TextView timeText
        , RoundedImageView avatar
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.bubble = bubble;
        this.statusIcon = statusIcon;
        this.sendState = sendState;
        this.timeText = timeText;
        this.avatar = avatar;
    }

    public abstract void setImageUrl(String ImageUrl);

    /**
     * Written by the subclass's setImageUrl; null until set.
     */
    protected String imageUrl;

    /**
     * Set through the subclass's setVariable; a null value means no message is bound.
     */
    protected VoiceMessage messageItem;

    public final LinearLayout bubble;
    public final ImageView statusIcon;
    public final SendStateView sendState;
    public final TextView timeText;
    public final RoundedImageView avatar;
}
