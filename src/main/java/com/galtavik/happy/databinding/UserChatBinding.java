/*
 * Holds the views of the user chat screen: header, gift and emoji panels, the message list,
 * footer, float and hollow layouts, and several containers and labels. A subclass finds all 18
 * views and passes them once through the constructor, and they are exposed as final fields. No
 * variables or included bindings are declared, so this type only gives typed access to views.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.MessageChatRecycleView;
import com.galtavik.happy.module.chat.footer.MessageChatUserFooter;
import com.galtavik.happy.module.chat.footer.gift.MessageGiftsView;
import com.galtavik.happy.module.chat.footer.sticker.EmojisView;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.FloatLayout;
import com.galtavik.happy.ui.widgets.HollowLayout;

/**
 * The fields have no setters and are never replaced after construction. Code that needs a
 * different view must inflate a new binding.
 */
public abstract class UserChatBinding extends ViewDataBinding {

    @NonNull
    public final MessageChatUserFooter userFooter;
    @NonNull
    public final MessageGiftsView gifts;
    @NonNull
    public final MessageChatHeader header;
    @NonNull
    public final EmojisView emojis;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FloatLayout floatLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Two HollowLayout fields are distinct views, passed as separate constructor arguments.
     */
    @NonNull
    public final HollowLayout hollowTop;
    @NonNull
    public final HollowLayout hollowBottom;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final FrameLayout frameRight;
    /**
     * The chat message list view. Its content is not bound here, so callers fill it themselves.
     */
    @NonNull
    public final MessageChatRecycleView recycleView;
    @NonNull
    public final FrameLayout frameBottom;
    @NonNull
    public final ImageView arrowImage;

    /**
     * There are 18 view parameters and their order is fixed. The subclass's casts must line up one
     * for one, or a view lands in the wrong field or a cast fails. Nothing is registered with
     * setContainedBinding because no included binding is passed.
     */
    protected UserChatBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull MessageChatUserFooter userFooter
        , @NonNull MessageGiftsView gifts
        , @NonNull MessageChatHeader header
        , @NonNull EmojisView emojis
        , @NonNull LinearLayout contentLayout
        , @NonNull TextView titleView
        , @NonNull LinearLayout bottomLayout
        , @NonNull FloatLayout floatLayout
        , @NonNull LinearLayout actionLayout
        , @NonNull FrameLayout frameContainer
        , @NonNull HollowLayout hollowTop
        , @NonNull HollowLayout hollowBottom
        , @NonNull ImageView avatarImage
        , @NonNull TextView nameView
        , @NonNull FrameLayout frameRight
        , @NonNull MessageChatRecycleView recycleView
        , @NonNull FrameLayout frameBottom
        , @NonNull ImageView arrowImage
    ) {
        // The view fields are assigned only after the base constructor has run with the root and
        // localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.userFooter = userFooter;
        this.gifts = gifts;
        this.header = header;
        this.emojis = emojis;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.bottomLayout = bottomLayout;
        this.floatLayout = floatLayout;
        this.actionLayout = actionLayout;
        this.frameContainer = frameContainer;
        this.hollowTop = hollowTop;
        this.hollowBottom = hollowBottom;
        this.avatarImage = avatarImage;
        this.nameView = nameView;
        this.frameRight = frameRight;
        this.recycleView = recycleView;
        this.frameBottom = frameBottom;
        this.arrowImage = arrowImage;
    }
}
