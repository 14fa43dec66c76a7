package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.RecyclerView;

/** Binding of the included layout video_layout: the views the call screen code reads from it. */
public abstract class VideoLayoutBinding extends ViewDataBinding {
    public final RecyclerView messageList;
    public final View sidePanel;
    public final View videoControls;

    protected VideoLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, RecyclerView messageList, View sidePanel, View videoControls) {
        super(bindingComponent, root_, localFieldCount);
        this.messageList = messageList;
        this.sidePanel = sidePanel;
        this.videoControls = videoControls;
    }
}
