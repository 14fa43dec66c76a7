/*
 * Binds a chat row's text bubble, avatar and send-state view to a text message and an avatar URL.
 * Setters store a value, set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes a copy of the bits, clears them and updates only the views those
 * bits affect. Bit 0x1 marks the avatar URL, 0x2 the message, and 0x4 a full refresh that also
 * reapplies the bubble background chosen by layout direction. The view references live in the base
 * class and are filled once in the constructor.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendTextBinding extends TextItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.yv to slot 3 of the bindings array, which is how the send-state view is found;
     * slots 0 to 2 are filled by mapBindings from tagged views.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.yv, 3);
    }
    private final FrameLayout rootFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ChatItemSendTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the base constructor expects. Slot numbers must stay
     * below the array size of 4 passed above, so adding a view means raising that count and the
     * index together.
     */
    private ChatItemSendTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SendStateView) bindings[3]
            , (TextView) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the text, the background and the avatar.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Example: with mDirtyFlags at 0x4, executeBindings finds 0x4&0x6, 0x4&0x4 and 0x4&0x5
            // all non-zero, so every view is bound even though bits 0x1 and 0x2 are clear.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 57 : {
                setImageUrl((String) variable);
                return true;
            }
            case 38 : {
                this.textItem = (TextMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(38);
                super.requestRebind();
                return true;
            }
            default: {
                return false;
            }
        }
    }
    @Override
    public final void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a setter that runs during binding
            // sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
        String text = null;
        TextMessage messageItem = this.textItem;
        boolean backgroundDirty = false;

        long extraFlags = 0L;

        backgroundDirty = (dirtyFlags & 0x4L) != 0L;

        if (backgroundDirty) {
            if (backgroundDirty) {
                if (DisplayUtils.isRtl()) {
                    extraFlags |= 0x10;
                } else {
                    extraFlags |= 0x8;
                }
            }
        }

        dirtyFlags = (dirtyFlags | extraFlags);

        if ((dirtyFlags & 0x6L) != 0L) {
            // With a null message the text stays null, and the TextView is given null.
            if (messageItem != null) {

                text = messageItem.text;
            }
        }

        // The background is reapplied only on a full refresh, so a change of layout direction
        // shows after invalidateAll, not after setting a message or URL.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (DisplayUtils.isRtl()) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentText, getDrawableFromResource(this.contentText, R.drawable.yy));
            }
            else {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentText, getDrawableFromResource(this.contentText, R.drawable.yv));
            }
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, text);
        }

        // Mask 0x5: the avatar reloads when the URL changes or on a full refresh, but not when
        // only the message changes.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageBindingAdapter.loadImage(this.avatar, imageUrl);
        }
    }
}
