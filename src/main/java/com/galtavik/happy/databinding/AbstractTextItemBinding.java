/*
 * Base binding type for a text chat row. It holds the send-state view, message text view and
 * avatar, plus the protected imageUrl and textItem values that a concrete binding fills and reads
 * during its bind pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class AbstractTextItemBinding extends ViewDataBinding {
    public final SendStateView sendState;
    public final TextView contentText;
    public final RoundedImageView avatar;
    protected String imageUrl;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage textItem;

    protected AbstractTextItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SendStateView sendState
        , TextView contentText
        , RoundedImageView avatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendState = sendState;
        this.contentText = contentText;
        this.avatar = avatar;
    }
    /**
     * ChatItemSendChatInviteBinding implements this by storing the URL and marking the avatar for
     * reload on the next pass.
     */
    public abstract void setImageUrl(String imageUrl);
}
