/*
 * Holds typed references to fourteen views of one chat item layout, so callers can reach them
 * without looking them up. A concrete subclass resolves the views and passes them to the
 * constructor, which stores each one in a final public field. The class declares no binding
 * variables and no binding logic of its own, so it only exposes views and leaves the rebind cycle
 * to ViewDataBinding.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.galtavik.happy.module.chat.header.MessageChatHeader;

public abstract class ChatItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CardView cardView;
    public final TextView titleText;
    public final View divider;
    public final Space spacer;
    public final MessageChatHeader chatHeader;
    public final ImageView iconImage;
    public final TextView timeText;
    public final TextView countText;
    public final Group badgeGroup;
    public final TextView unreadText;
    public final TextView previewText;
    public final TextView nameText;
    public final TextView statusText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed objects
     * from it. The view arguments are stored unchanged, so a subclass must pass them in this
     * parameter order, and a null argument leaves its field null.
     */
    protected ChatItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, CardView cardView, TextView titleText, View divider, Space spacer, MessageChatHeader chatHeader, ImageView iconImage, TextView timeText, TextView countText, Group badgeGroup, TextView unreadText, TextView previewText, TextView nameText, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.titleText = titleText;
        this.divider = divider;
        this.spacer = spacer;
        this.chatHeader = chatHeader;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.countText = countText;
        this.badgeGroup = badgeGroup;
        this.unreadText = unreadText;
        this.previewText = previewText;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
