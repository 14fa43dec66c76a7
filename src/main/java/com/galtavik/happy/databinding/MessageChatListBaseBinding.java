/*
 * The base of MessageChatListBinding (layout activity_billing): the views that binding finds, in
 * the order its constructor passes them. No other code reads them.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.FixHorScrollRecyclerView;

public abstract class MessageChatListBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final MessageChatHeader chatHeader;
    public final TextView tipText;
    public final CountDownView countDownView;
    public final ImageView firstIcon;
    public final FixHorScrollRecyclerView recyclerView;
    public final ImageView secondIcon;

    protected MessageChatListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout, MessageChatHeader chatHeader, TextView tipText, CountDownView countDownView,
            ImageView firstIcon, FixHorScrollRecyclerView recyclerView, ImageView secondIcon) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.chatHeader = chatHeader;
        this.tipText = tipText;
        this.countDownView = countDownView;
        this.firstIcon = firstIcon;
        this.recyclerView = recyclerView;
        this.secondIcon = secondIcon;
    }
}
