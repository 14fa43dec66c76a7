/*
 * Binds a sent voice chat row, formatting the message's duration into the time text, loading the
 * avatar from a URL and choosing a bubble background by layout direction. Setters record bit 0x1
 * (avatar URL) or 0x2 (message) under the lock and request a rebind, and invalidateAll sets 0x4.
 * executeBindings takes a copy of the bits, clears them and updates only the views whose mask
 * overlaps them. The bubble background is reapplied only on a full refresh.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.AgeCalculator;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendVoiceBinding extends VoiceItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // The send-state view goes to slot 4 and the status icon to slot 5 by id; slots 1 to 3
        // (bubble, time text, avatar) come from tagged views, within the array size of 6.
        sViewsWithIds.put(R.id.yv, 4);
        sViewsWithIds.put(R.id.vb, 5);
    }
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    public ChatItemSendVoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatItemSendVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[5]
            , (SendStateView) bindings[4]
            , (TextView) bindings[2]
            , (RoundedImageView) bindings[3]
            );
        // Slot 0 is the root frame; clearing the tags of the root and bound views happens before
        // setRootTag links the root to this binding.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.bubble.setTag(null);
        this.timeText.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass formats the duration, sets the background and loads the
        // avatar.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
                this.messageItem = (VoiceMessage) variable;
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
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps a bit set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
        String durationText = null;
        VoiceMessage messageItem = this.messageItem;
        long duration = 0;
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

        // Mask 0x6: the duration text is recomputed when the message changes or on a full refresh.
        if ((dirtyFlags & 0x6L) != 0L) {
            // With no message bound, duration stays 0, and formatDuration(0) is still called, so
            // the time text is always set on these passes.
            if (messageItem != null) {

                duration = messageItem.duration;
            }
            durationText = AgeCalculator.formatDuration(duration);
        }

        // On a full refresh, R.drawable.yy is used when DisplayUtils.isRtl() is true and
        // R.drawable.yv otherwise.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (DisplayUtils.isRtl()) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.bubble, getDrawableFromResource(this.bubble, R.drawable.yy));
            }
            else {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.bubble, getDrawableFromResource(this.bubble, R.drawable.yv));
            }
        }

        if ((dirtyFlags & 0x6L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, durationText);
        }

        // Example: after setImageUrl the bits are 0x1; 0x1&0x5 is non-zero, so the avatar reloads,
        // while 0x1&0x6 and 0x1&0x4 are zero, so the text and bubble are left alone.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageBindingAdapter.loadImage(this.avatar, imageUrl);
        }
    }
}
