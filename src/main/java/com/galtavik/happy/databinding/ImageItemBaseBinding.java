/*
 * Holds the view references and bound values shared by image-style chat row bindings. Subclasses
 * pass their views in from their bindings arrays and implement setImageUrl, then read imageUrl and
 * messageItem during their binding pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ImageItemBaseBinding extends ViewDataBinding {

    /**
     * Stores each view once in a final field, so a subclass must cast its bindings slots in
     * exactly this parameter order; a view cannot be replaced after construction.
     */
    protected ImageItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , ImageView statusIcon
        , FrameLayout container
        , SendStateView sendState
        , MultiLayerImageView multiImage
        , RoundedImageView avatar
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.statusIcon = statusIcon;
        this.container = container;
        this.sendState = sendState;
        this.multiImage = multiImage;
        this.avatar = avatar;
    }

    public abstract void setImageUrl(String ImageUrl);

    /**
     * Written by the subclass's setImageUrl and read when binding; null until set.
     */
    protected String imageUrl;

    /**
     * Assigned through the subclass's setVariable; null means no message is bound yet.
     */
    protected ShortVideoMessage messageItem;

    public final ImageView statusIcon;
    public final FrameLayout container;
    public final SendStateView sendState;
    public final MultiLayerImageView multiImage;
    public final RoundedImageView avatar;
}
