package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.live.view.GiftsView;

/** Binding of the included layout gift_panel_layout: the views the call screen code reads from it. */
public abstract class GiftPanelBinding extends ViewDataBinding {
    public final View coinLayout;
    public final TextView countDownText;
    public final View demandSendButton;
    public final View demandSendLayout;
    public final TextView demandTitle;
    public final GiftsView giftsView;
    public final View hangupIcon;
    public final EmojisView unlockView;

    protected GiftPanelBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View coinLayout, TextView countDownText, View demandSendButton, View demandSendLayout, TextView demandTitle, GiftsView giftsView, View hangupIcon, EmojisView unlockView) {
        super(bindingComponent, root_, localFieldCount);
        this.coinLayout = coinLayout;
        this.countDownText = countDownText;
        this.demandSendButton = demandSendButton;
        this.demandSendLayout = demandSendLayout;
        this.demandTitle = demandTitle;
        this.giftsView = giftsView;
        this.hangupIcon = hangupIcon;
        this.unlockView = unlockView;
    }
}
