/*
 * Binds a sent short-video chat row: the message's image URL goes to a multi-layer image view, and
 * a separate avatar URL goes to the avatar. Setters record bit 0x1 (avatar URL) or 0x2 (message)
 * under the lock and request a rebind, while invalidateAll sets 0x4. executeBindings takes a copy
 * of the bits, clears them and reloads only the images whose mask overlaps those bits. No
 * background is chosen here, so bit 0x4 only forces both images to load.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.ui.widgets.MultiLayerImageView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemSendVideoBinding extends ImageItemBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Three views are found by id into slots 3 to 5 (send state, container, status icon);
        // slots 0 to 2 come from tagged views, matching the array size of 6.
        sViewsWithIds.put(R.id.yv, 3);
        sViewsWithIds.put(R.id.v9, 4);
        sViewsWithIds.put(R.id.ov, 5);
    }
    private final FrameLayout rootFrame;

    private long mDirtyFlags = -1L;

    public ChatItemSendVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatItemSendVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[4]
            , (SendStateView) bindings[3]
            , (MultiLayerImageView) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.multiImage.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x4, so the first pass loads both the message image and the avatar.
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
        // The message variable uses id 72 here, so setting id 38 on this binding returns false and
        // stores nothing.
        switch(variableId) {
            case 57 : {
                setImageUrl((String) variable);
                return true;
            }
            case 72 : {
                this.messageItem = (ShortVideoMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(72);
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
            // Bits are copied and reset under the lock, so a setter that runs during binding keeps
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String imageUrl = this.imageUrl;
        String messageImageUrl = null;
        // The ShortVideoMessage is held through its ImageItemModel type, and only resourceUrl is read
        // from it.
        ImageItemModel messageItem = this.messageItem;

        if ((dirtyFlags & 0x6L) != 0L) {
            // With no message bound, messageImageUrl stays null and is passed to
            // loadMultiLayerImage as null.
            if (messageItem != null) {

                messageImageUrl = messageItem.resourceUrl;
            }
        }

        // Example: after setVariable(72, m), the dirty bits are 0x2; 0x2&0x6 is non-zero, so the
        // multi-layer image reloads, while 0x2&0x5 is zero, so the avatar is left alone.
        if ((dirtyFlags & 0x6L) != 0L) {
            ImageBindingAdapter.loadMultiLayerImage(this.multiImage, messageImageUrl);
        }

        if ((dirtyFlags & 0x5L) != 0L) {
            ImageBindingAdapter.loadImage(this.avatar, imageUrl);
        }
    }
}
