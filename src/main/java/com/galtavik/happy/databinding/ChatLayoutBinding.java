package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.View;

import com.galtavik.happy.ui.widgets.FloatLayout;

/** Binding of the included layout chat_layout: the views the call screen code reads from it. */
public abstract class ChatLayoutBinding extends ViewDataBinding {
    public final ViewStubProxy bottomPanelStub;
    public final ViewStubProxy secondaryPanelStub;
    public final ViewStubProxy toolbarStub;
    public final View controlBar;
    public final View topBar;
    public final FloatLayout floatView;
    public final View giftGuideView;

    protected ChatLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ViewStubProxy bottomPanelStub, ViewStubProxy secondaryPanelStub, ViewStubProxy toolbarStub, View controlBar, View topBar, FloatLayout floatView, View giftGuideView) {
        super(bindingComponent, root_, localFieldCount);
        this.bottomPanelStub = bottomPanelStub;
        this.secondaryPanelStub = secondaryPanelStub;
        this.toolbarStub = toolbarStub;
        this.controlBar = controlBar;
        this.topBar = topBar;
        this.floatView = floatView;
        this.giftGuideView = giftGuideView;
    }
}
