/*
 * The add-buddy row of the friend list (BuddyListBinding.addBuddyItem): the clickable row,
 * its icon, title and request badge. ItemAddBuddyBinding binds it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AddBuddyItemBinding extends ViewDataBinding {
    public final LinearLayout btnAddBuddy;
    public final ImageView ivAction;
    public final TextView tvTitle;
    public final TextView tvBadge;

    protected AddBuddyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout btnAddBuddy, ImageView ivAction, TextView tvTitle, TextView tvBadge) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddBuddy = btnAddBuddy;
        this.ivAction = ivAction;
        this.tvTitle = tvTitle;
        this.tvBadge = tvBadge;
    }
}
