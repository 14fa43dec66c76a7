package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.video.VideoPlayerView;

/** Binding of the included layout calling_layout: the views the call screen code reads from it. */
public abstract class CallingLayoutBinding extends ViewDataBinding {
    public final View root;
    public final ImageView avatarImage;
    public final ImageView avatarView;
    public final ImageView backgroundView;
    public final TextView descText;
    public final View infoLayout;
    public final TextView nameText;
    public final View rootLayout;
    public final VideoPlayerView videoView;

    protected CallingLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View root, ImageView avatarImage, ImageView avatarView, ImageView backgroundView, TextView descText, View infoLayout, TextView nameText, View rootLayout, VideoPlayerView videoView) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
        this.avatarImage = avatarImage;
        this.avatarView = avatarView;
        this.backgroundView = backgroundView;
        this.descText = descText;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.videoView = videoView;
    }
}
