/*
 * Binds a sent video-call chat row: it loads the avatar from a URL and gives the container a
 * background chosen by layout direction. setImageUrl records dirty bit 0x1 and requests a rebind,
 * and invalidateAll sets 0x4. executeBindings takes a copy of the bits under the lock and clears
 * them. It reloads the avatar for 0x1 or 0x4 and picks the container background only for 0x4.
 * Nothing in executeBindings reads the call item.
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
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.galtavik.happy.utility.DisplayUtils;

public final class ChatItemSendVideoCallBinding extends ProfileItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // The name text is found by id into slot 3 and the badge into slot 4; the container (slot
        // 1) and avatar (slot 2) come from tagged views, within the array size of 5.
        sViewsWithIds.put(R.id.yw, 3);
        sViewsWithIds.put(R.id.a73, 4);
    }
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    public ChatItemSendVideoCallBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChatItemSendVideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (RoundedImageView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.avatar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass loads the avatar and applies the container background.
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
                // Only stores the call item: unlike setImageUrl, it sets no dirty bit and requests
                // no rebind, so no view changes here.
                this.messageItem = (CallChatItem) variable;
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
            // The copy and reset happen under the lock, so a URL set during binding keeps bit 0x1
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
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

        // Example: after setImageUrl the bits are 0x1; 0x1&0x5 is non-zero, so the avatar reloads,
        // while 0x1&0x4 is zero, so the background is kept.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageBindingAdapter.loadImage(this.avatar, imageUrl);
        }

        // On a full refresh, DisplayUtils.isRtl() chooses R.drawable.yy when it returns true and
        // R.drawable.yv otherwise.
        if ((dirtyFlags & 0x4L) != 0L) {
            if (DisplayUtils.isRtl()) {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, getDrawableFromResource(this.container, R.drawable.yy));
            }
            else {
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, getDrawableFromResource(this.container, R.drawable.yv));
            }
        }
    }
}
