package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding of the included layout user_info_layout: the views the call screen code reads from it. */
public abstract class UserInfoLayoutBinding extends ViewDataBinding {
    public final ImageView countryFlag;
    public final View countryLayout;
    public final TextView countryName;
    public final TextView nameText;
    public final ImageView profileImage;

    protected UserInfoLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView countryFlag, View countryLayout, TextView countryName, TextView nameText, ImageView profileImage) {
        super(bindingComponent, root_, localFieldCount);
        this.countryFlag = countryFlag;
        this.countryLayout = countryLayout;
        this.countryName = countryName;
        this.nameText = nameText;
        this.profileImage = profileImage;
    }
}
