package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/** Binding of the included layout incoming_layout: the views the call screen code reads from it. */
public abstract class IncomingLayoutBinding extends ViewDataBinding {
    public final View answerContainer;
    public final TextView callTypeText;
    public final View extraAction;
    public final View extraInfo;
    public final TextView priceText;
    public final TextView titleText;

    protected IncomingLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View answerContainer, TextView callTypeText, View extraAction, View extraInfo, TextView priceText, TextView titleText) {
        super(bindingComponent, root_, localFieldCount);
        this.answerContainer = answerContainer;
        this.callTypeText = callTypeText;
        this.extraAction = extraAction;
        this.extraInfo = extraInfo;
        this.priceText = priceText;
        this.titleText = titleText;
    }
}
