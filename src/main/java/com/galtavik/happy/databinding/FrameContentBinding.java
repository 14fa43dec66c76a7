/*
 * Abstract holder for eight views, handed in by a subclass constructor and kept in public final
 * fields so callers reach them directly without lookups.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FrameContentBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final FrameLayout bottomFrame;
    public final LinearLayout infoLayout;
    public final RelativeLayout headerLayout;
    public final FrameLayout rootFrame;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Subclasses pass views by position, so swapping two arguments of the same type, such as the
     * two ImageViews or the two TextViews, compiles but wires the wrong views.
     */
    protected FrameContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView leftIcon, ImageView rightIcon
            , FrameLayout bottomFrame, LinearLayout infoLayout, RelativeLayout headerLayout
            , FrameLayout rootFrame, TextView titleText, TextView subtitleText) {
        // localFieldCount sizes the base class's table of observed objects; the subclass shown
        // passes zero.
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.bottomFrame = bottomFrame;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
