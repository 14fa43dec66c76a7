/*
 * Base binding type for a text chat row. It stores the send-state view, message text view and
 * avatar, and keeps the protected TextMessage and avatar URL that a subclass binds. Only
 * setImageUrl is declared for callers, so the text item is assigned through the subclass's own
 * variable handling.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public abstract class TextItemBaseBinding extends ViewDataBinding {
    public final SendStateView sendState;
    public final TextView contentText;
    public final RoundedImageView avatar;
    protected com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage textItem;
    protected String imageUrl;

    protected TextItemBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
     * A subclass implements this to store the URL and schedule the avatar load in its next bind
     * pass.
     */
    public abstract void setImageUrl(String imageUrl);
}
