/*
 * Abstract holder for a profile card's seven views plus the MatchAnchor that the subclass renders.
 * The views are public final fields set once by the constructor. profile is protected so the
 * subclass's setVariable can assign it and its executeBindings can read it.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.match.MatchAnchor;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class ProfileInfoBinding extends ViewDataBinding {

    public final TextView tagText;
    public final AppCompatImageView badgeIcon;
    public final RoundedImageView avatarImage;
    public final TextView nickNameText;
    public final TextView statusText;
    public final TextView priceText;
    public final AppCompatImageView verifiedIcon;
    protected MatchAnchor profile;

    /**
     * Parameter order differs from field order: verifiedIcon comes after nickNameText and before
     * statusText, and subclasses must follow the parameter list.
     */
    protected ProfileInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView tagText, AppCompatImageView badgeIcon
            , RoundedImageView avatarImage, TextView nickNameText, AppCompatImageView verifiedIcon
            , TextView statusText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.tagText = tagText;
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.nickNameText = nickNameText;
        this.verifiedIcon = verifiedIcon;
        this.statusText = statusText;
        this.priceText = priceText;
    }

}
