/*
 * Holds a card with a title, a subtitle and an action button for bindings that bind no data.
 * Subclasses pass the four views in, and the public final fields keep them for callers to use
 * directly.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class CardActionBaseBinding extends ViewDataBinding {

    /**
     * titleText and subtitleText are both TextViews, so swapping them at a call site compiles but
     * wires the wrong view.
     */
    protected CardActionBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Button actionButton
        , CardView card
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.actionButton = actionButton;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final Button actionButton;
    public final CardView card;
    public final TextView titleText;
    public final TextView subtitleText;
}
