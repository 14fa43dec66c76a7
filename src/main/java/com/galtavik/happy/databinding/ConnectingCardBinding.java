package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.galtavik.happy.model.UserProfile;

/** Binding of the included layout connecting_card: the views the call screen code reads from it. */
public abstract class ConnectingCardBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final View rootLayout;
    protected UserProfile profile;

    protected ConnectingCardBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView closeButton, View rootLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setProfile(UserProfile profile);
}
