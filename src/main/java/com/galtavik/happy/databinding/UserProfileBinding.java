/*
 * Abstract base for layouts that show a UserProfile with an avatar, a follow button, and country
 * and name views. The views are fixed at construction. The protected following and userProfile
 * fields hold the bound values. setUserProfile is left to the subclass, which decides how a new
 * profile is observed and redrawn.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.ui.widgets.statelistanimator.StateAnimatorButton;

public abstract class UserProfileBinding extends ViewDataBinding {

    public final RoundedImageView avatarImage;
    public final StateAnimatorButton followButton;
    public final TextView countryText;
    public final TextView nameText;
    protected boolean following;
    protected UserProfile userProfile;

    /**
     * The order is avatar, follow button, country text, name text; the two TextViews can be
     * swapped without a compile error.
     */
    protected UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , RoundedImageView avatarImage, StateAnimatorButton followButton, TextView countryText, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.followButton = followButton;
        this.countryText = countryText;
        this.nameText = nameText;
    }

    public abstract void setUserProfile(UserProfile userProfile);

}
