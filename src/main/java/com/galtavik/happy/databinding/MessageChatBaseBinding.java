/*
 * Holds the chat screen's views as public final fields, set once by a subclass constructor from
 * its mapped views, so callers reach them without lookups. It declares no variables or abstract
 * setters. Apart from storing views, the constructor registers the included gift panel binding as
 * a contained binding so it is tied to this one. A subclass must pass the views in exactly the
 * declared order, since each argument is stored in the field at its position.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatAnchorFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

public abstract class MessageChatBaseBinding extends ViewDataBinding {

    // views
    public final MessageChatAnchorFooter anchorFooter;

    public final MessageGiftsView giftsView;
    public final MessageChatHeader chatHeader;
    public final EmojisView emojisView;

    public final RelativeLayout inputBar;

    public final TextView hintText;
    public final LinearLayout bottomBar;
    public final FloatLayout floatLayout;
    public final LinearLayout optionsLayout;
    public final FrameLayout overlayFrame;
    public final HollowLayout hollowLayout;
    public final LinearLayout toolbarLayout;

    /**
     * A binding of an included layout rather than a view; its own views are reached through it.
     */
    public final SmsStatusBinding giftPanelBinding;


    public final ImageView emojiButton;

    public final TextView sendText;
    public final FrameLayout sendButtonFrame;
    public final MessageChatRecycleView messageList;
    public final FrameLayout anchorFrame;
    public final FrameLayout footerFrame;
    public final TextView unreadText;
    public final TextView counterText;
    public final ImageView moreButton;

    /**
     * localFieldCount goes to the base unchanged, and the view arguments are stored as given, with
     * no checks.
     */
    protected MessageChatBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , MessageChatAnchorFooter anchorFooter
            , MessageGiftsView giftsView
            , MessageChatHeader chatHeader
            , EmojisView emojisView
            , RelativeLayout inputBar
            , TextView hintText
            , LinearLayout bottomBar
            , FloatLayout floatLayout
            , LinearLayout optionsLayout
            , FrameLayout overlayFrame
            , HollowLayout hollowLayout
            , LinearLayout toolbarLayout
            , SmsStatusBinding giftPanelBinding
            , ImageView emojiButton
            , TextView sendText
            , FrameLayout sendButtonFrame
            , MessageChatRecycleView messageList
            , FrameLayout anchorFrame
            , FrameLayout footerFrame
            , TextView unreadText
            , TextView counterText
            , ImageView moreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.anchorFooter = anchorFooter;

        this.giftsView = giftsView;
        this.chatHeader = chatHeader;
        this.emojisView = emojisView;

        this.inputBar = inputBar;

        this.hintText = hintText;
        this.bottomBar = bottomBar;
        this.floatLayout = floatLayout;
        this.optionsLayout = optionsLayout;
        this.overlayFrame = overlayFrame;
        this.hollowLayout = hollowLayout;
        this.toolbarLayout = toolbarLayout;
        this.giftPanelBinding = giftPanelBinding;
        // Registers the included binding with this one as its container; it runs right after the
        // field is set, because the field is final and assigned only here.
        setContainedBinding(this.giftPanelBinding);
        this.emojiButton = emojiButton;

        this.sendText = sendText;
        this.sendButtonFrame = sendButtonFrame;
        this.messageList = messageList;
        this.anchorFrame = anchorFrame;
        this.footerFrame = footerFrame;
        this.unreadText = unreadText;
        this.counterText = counterText;
        this.moreButton = moreButton;
    }
}
