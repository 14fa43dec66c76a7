/*
 * Abstract holder for the matching overlay: its root, the eight views among them a MatchLoadView
 * and an UpMarqueeView, and the loading, failed-text and action views the match screen
 * drives, each stored once by the constructor as public final fields for direct access.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.random.UpMarqueeView;
import com.galtavik.happy.ui.widgets.MatchLoadView;

public abstract class MatchingOverlayBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView countdownText;
    public final LinearLayout infoLayout;
    public final TextView hintText;
    public final MatchLoadView loadingView;
    public final ImageView coverImage;
    public final UpMarqueeView marqueeView;
    public final AppCompatImageView actionIcon;
    public final FrameLayout rootLayout;
    public final LinearLayout loadingLayout;
    public final TextView failedText;
    public final LinearLayout actionButton;
    public final TextView actionText;
    public final TextView priceText;

    /**
     * The three TextViews are title, countdown and hint, in that order among the other types, so
     * subclasses must pass them in that order.
     */
    protected MatchingOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView countdownText, LinearLayout infoLayout, TextView hintText
            , MatchLoadView loadingView, ImageView coverImage, UpMarqueeView marqueeView, AppCompatImageView actionIcon
            , FrameLayout rootLayout, LinearLayout loadingLayout, TextView failedText
            , LinearLayout actionButton, TextView actionText, TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.countdownText = countdownText;
        this.infoLayout = infoLayout;
        this.hintText = hintText;
        this.loadingView = loadingView;
        this.coverImage = coverImage;
        this.marqueeView = marqueeView;
        this.actionIcon = actionIcon;
        this.rootLayout = rootLayout;
        this.loadingLayout = loadingLayout;
        this.failedText = failedText;
        this.actionButton = actionButton;
        this.actionText = actionText;
        this.priceText = priceText;
    }

}
