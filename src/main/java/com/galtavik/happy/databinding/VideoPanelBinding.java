package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtavik.happy.ui.widgets.video.VideoPlayerView;

/** Binding of the included layout video_panel: the views the call screen code reads from it. */
public abstract class VideoPanelBinding extends ViewDataBinding {
    public final VideoPlayerView videoView;

    protected VideoPanelBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, VideoPlayerView videoView) {
        super(bindingComponent, root_, localFieldCount);
        this.videoView = videoView;
    }
}
