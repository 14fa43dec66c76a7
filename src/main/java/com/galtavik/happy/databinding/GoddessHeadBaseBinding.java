/*
 * Stores eleven view references and one included binding that a subclass pulls out of its
 * mapped-bindings array, and keeps the int mode that the subclass turns into an image and a text.
 * The constructor assigns every field and then registers the included head binding as a contained
 * binding, so it is linked to this binding as its container.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract base for the goddess header. It holds six views, one included binding, the header,
 * match and filter-guide views the match screen drives, and the int mode variable.
 */
public abstract class GoddessHeadBaseBinding extends ViewDataBinding {
    // views
    public final LinearLayout firstRow;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ImageView badgeImage;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ViewGoddessHeadBinding headBinding;
    public final LinearLayout headerLayout;
    public final FrameLayout matchLayout;
    public final LinearLayout filterGuideLayout;
    public final ImageView filterGuideArrow;
    public final ImageView filterGuideIcon;
    // variables
    protected int mode;

    protected GoddessHeadBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout firstRow
            , ImageView avatarImage
            , TextView nameText
            , ImageView badgeImage
            , LinearLayout secondRow
            , LinearLayout thirdRow
            , ViewGoddessHeadBinding headBinding
            , LinearLayout headerLayout
            , FrameLayout matchLayout
            , LinearLayout filterGuideLayout
            , ImageView filterGuideArrow
            , ImageView filterGuideIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstRow = firstRow;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.headBinding = headBinding;
        this.headerLayout = headerLayout;
        this.matchLayout = matchLayout;
        this.filterGuideLayout = filterGuideLayout;
        this.filterGuideArrow = filterGuideArrow;
        this.filterGuideIcon = filterGuideIcon;
        // Has to follow the assignment above, because it registers the value already stored in
        // headBinding.
        setContainedBinding(this.headBinding);
    }
    //getters and abstract setters

    public abstract void setMode(int mode);

    /**
     * Returns the last value stored by setMode, or 0 if none was set; reading it triggers no
     * rebind.
     */
    public final int getMode() {
        return mode;
    }
}
