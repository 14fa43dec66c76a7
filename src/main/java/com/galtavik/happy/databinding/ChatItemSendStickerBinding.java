/*
 * Binds a sent sticker row, loading the StickerMessage link into the image view and the URL string
 * into the avatar. A new item sets bit 0x2, a new URL sets 0x1 and invalidateAll sets 0x4, and
 * each of these requests a rebind. executeBindings snapshots and clears the bits under the lock,
 * then calls loadSticker and loadAvatar only when their masks match. This row has no
 * direction-dependent background.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.content.adapter.SendStateView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;

public final class ChatItemSendStickerBinding extends AbstractVideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * The send-state view is located by id at slot 3; the image view and avatar come from tagged
     * views at slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.yv, 3);
    }
    private final FrameLayout rootLayout;

    public ChatItemSendStickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: root, image view, avatar and send state.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatItemSendStickerBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SendStateView) bindings[3]
            , (ImageView) bindings[1]
            , (RoundedImageView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first pass loads both sticker and avatar.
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 57 is routed through setImageUrl; id 38 stores the sticker item inline and sets
            // bit 0x2.
            if (57 == variableId) {
                setImageUrl((String) variable);
            }
            else if (38 == variableId) {
                this.videoItem = (com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(38);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setImageUrl(String ImageUrl) {
        // Sets bit 0x1, so the next pass reloads only the avatar.
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same locked step as the read keeps a concurrent setter's bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = this.imageUrl;
        java.lang.String videoItemLink = null;
        com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage videoItem = this.videoItem;

        // A null sticker item leaves the link null, and loadSticker still receives that null.
        if ((dirtyFlags & 0x6L) != 0 && videoItem != null) {

                // read videoItem.link
                videoItemLink = videoItem.link;
        }
        // Example: after only a new sticker item the flags are 0x2, so 0x2 & 0x6 passes here while
        // 0x2 & 0x5 is 0 and the avatar is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadSticker(this.icon, videoItemLink);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter.loadAvatar(this.avatar, imageUrl);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }
    // bit 0x1: imageUrl changed, bit 0x2: videoItem changed, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
